/*
 * Callback for scan and clean progress. Only onScanProgress must be implemented; the other
 * callbacks default to doing nothing.
 */
package com.lanriza.clean.entity;

public interface OnProgressListener {

    default void onCleanTotalLengthProgress(long totalCleanLength) {
    }

    /**
     * 大小进度回调
     *
     * @param cleanLength
     */
    default void onCleanByLengthProgress(long cleanLength) {

    }

    /**
     * 数量进度回调
     *
     * @param cleanCount
     */
    default void onCleanCountProgress(int cleanCount) {

    }

    /**
     * 扫描进度回调
     *
     * @param percent
     */
    void onScanProgress(float percent);

    /**
     * Returns false unless an implementation overrides it.
     */
    default boolean isBreak() {
        return false;
    }
}
