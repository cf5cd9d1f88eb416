/*
 * Called on LogMonitor's background thread with the blocked main thread's stack text.
 */
package com.z048.common.ui_block;

/**
 * 通知主线程卡顿的监听
 */
public interface OnUiBlockListener
{
    void onUiBlock(String stackTrace);
}
