/*
 * Maps each media garbage category to the class that computes its results, and builds a new
 * instance of that class on each call through reflection.
 */
package com.lanriza.clean.entity.image;

public enum MediaGarbageFloder {
    APPDATASVIDEO(AppDataVideoResults.class), APPDATAS(AppDataImageResults.class), BACKUP(BackupComplexResults.class),
    DOWNLOAD(DownloadComplexResults.class), SCREENSHOTS(ScreenImageResults.class), CLIPS(ClipsVideoResults.class),
    BIG(BigComplexResults.class), FUZZY(FuzzyImageResults.class),
    DUPLICATE(DuplicateComplexResults.class), CAMERA(CameraComplexResults.class), ALL(AllComplexResults.class);

    Class<? extends IMediaGarbageResults> resultClass;


    MediaGarbageFloder(Class<? extends IMediaGarbageResults> clz) {
        resultClass = clz;
    }


    <T extends IMediaGarbageResults> T getResults() {
        try {
            // Needs an accessible no-argument constructor; any failure is printed and null is
            // returned. The cast to T is unchecked.
            return (T) resultClass.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
