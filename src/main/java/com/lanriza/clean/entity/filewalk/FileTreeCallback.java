/*
 * Receives scan events: optional results per File or DocumentFile entry, directory changes and
 * progress, plus the required isScanBreak poll that lets a caller stop a walk early.
 */
package com.lanriza.clean.entity.filewalk;

public interface FileTreeCallback {
    default void onFileResult(WalkFile info, Object... params) {}

    default void onDocumentFileResult(WalkDocumentFile info, Object... params) {}

    // 当前扫描的目录改变了
    default void onScanDirChange(String dir) {}

    // 扫描进度回调
    default void onScanProgress(float progress) {}

    /**
     * 当需要打断搜索时
     * @return 返回 true 则停止扫描
     */
    boolean isScanBreak();
}
