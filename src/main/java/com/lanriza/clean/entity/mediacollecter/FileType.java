/*
 * Lists the seven file categories, each with its label, colour and icon resources and the
 * collecter class that gathers it. getResults builds that collecter reflectively from a data list,
 * so each collecter class needs a constructor taking a single List. All seven are flagged
 * isJoinAll and so appear in full scans.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.R;
import com.z048.common.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.List;

public enum  FileType {
    IMAGE(R.string.image,R.color.color27,R.drawable.ic_myfiles_photo,ImageCollecter.class,true),
    VIDEO(R.string.video,R.color.color30,R.drawable.ic_myfiles_video,VideoCollecter.class,true),
    AUDIO(R.string.audio,R.color.color28,R.drawable.ic_myfiles_music,AudioCollecter.class,true),
    DOCUMENT(R.string.document,R.color.color23,R.drawable.ic_myfiles_files,DocumentCollecter.class,true),
    DOWNLOAD(R.string.download,R.color.color48,R.drawable.ic_myfiles_download,DownloadCollecter.class,true),
    ZIP(R.string.archive,R.color.color29,R.drawable.ic_myfiles_zip,ZipCollecter.class,true),
    APK(R.string.apk,R.color.color25,R.drawable.ic_myfiles_app,ApkCollecter.class,true),
    ;

    public int getThemeColor() {
        return themeColor;
    }

    public int getSrc() {
        return src;
    }

    int themeColor;
    int label;

    public int getLabel() {
        return label;
    }

    FileType(int label, int themeColor, int src, Class cls, boolean isJoinAll){
        this.themeColor = themeColor;
        this.src = src;
        this.label = label;
        this.collecterClass = cls;
        this.isJoinAll = isJoinAll;
    }

    Class collecterClass;
    int src;
    /**
     * Always overwritten by the constructor, so this default never takes effect.
     */
    boolean isJoinAll = true;


    <D,T extends ICollecter<D>> T  getResults(List<D> data) {
        // The collecter's constructor does the filtering, so construction and classification
        // happen in one call. Any failure, including one thrown inside that constructor, is logged
        // and yields null.
        try {
            Constructor constructor = collecterClass.getDeclaredConstructor(List.class);
            constructor.setAccessible(true);
            return (T) constructor.newInstance(data);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("e >"+e.getMessage());

        }
        return null;
    }
}
