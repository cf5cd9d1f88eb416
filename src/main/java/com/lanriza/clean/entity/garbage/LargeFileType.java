/*
 * Categories for large files. Each bundles a key string with string, drawable and description
 * resource ids and a scanBackup value, and the accessors just return them.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.R;

public enum LargeFileType {
    IMAGE("image",R.string.image, R.mipmap.ic_images, R.string.clean_images_sub,0),
    VIDEO("video",R.string.video, R.mipmap.ic_videos,R.string.clean_videos_sub,0),
    AUDIO("audio",R.string.audio,R.mipmap.ic_voice_notes,R.string.clean_audios_sub,0),
    /**
     * The key here is the standard Android package archive MIME type, while the other keys are
     * short words. A resource id of 0 marks a missing description or icon.
     */
    APK("application/vnd.android.package-archive",R.string.apk_files, R.mipmap.ic_apk_files,0,0),
    OTHER("other",R.string.document, R.mipmap.ic_documents,R.string.clean_documents_sub,0),
    BACKUP("backup",R.string.backup, R.mipmap.ic_documents,R.string.clean_documents_sub,0),

    /**
     * Empty key, and no icon or description; scanBackup is 0 for every constant.
     */
    APPLICATION("",R.string.unknow, 0,0,0);

    public int getStringRes() {
        return stringRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getDescribe() {
        return describe;
    }

    public int getScanBackup() {
        return scanBackup;
    }

    String key;
    int stringRes;
    int drawableRes;
    int describe;
    int scanBackup;

    LargeFileType(String key,int stringRes, int drawableRes, int describe,  int scanBackup) {
        this.key = key;
        this.stringRes=stringRes;
        this.drawableRes = drawableRes;
        this.describe = describe;
        this.scanBackup = scanBackup;
    }

    public String getKey() {
        return key;
    }
}
