/*
 * Compression presets, each pairing a percentage to scale width and height to with a JPEG quality,
 * a multiplier and a mark. HIGH, for example, scales a 1000-pixel width to 550 and encodes at
 * quality 70. The mark ends the output file name, as in "_zl_compressed_high.jpg".
 */
package com.lanriza.clean.smasher;

public enum  ImageCompressLevel {
    LOW(75, 80,5, "low"),
    MEDIUM(65, 75, 9,"medium"),
    HIGH(55, 70, 15,"high"),
    VERYHIGH(45, 65, 19, "v_high");
    int targetLevel;
    int quality;
    int multipe;
    String mark;
    ImageCompressLevel(int level, int quality, int multipe, String mark) {
        this.targetLevel = level;
        this.quality = quality;
        this.multipe = multipe;
        this.mark = mark;
    }

    public int getMultipe() {
        return multipe;
    }

    public String getMark() {
        return mark;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public int getQuality() {
        return quality;
    }
}
