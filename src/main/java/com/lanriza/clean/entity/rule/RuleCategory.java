/*
 * String constants naming rule categories, from cache to download.
 */
package com.lanriza.clean.entity.rule;

public interface RuleCategory {
    String CACHE = "cache";
    String THMUB = "thumb";
    String IMAGE = "image";
    String VIDEO = "video";
    String AUDIO = "audio";
    String DOWNLOAD = "download";
}
