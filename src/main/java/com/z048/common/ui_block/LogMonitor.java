/*
 * Runs one background HandlerThread that captures the main thread's stack, logs it and hands it to
 * the listener once a message outlasts the threshold. startMonitor schedules that dump, and
 * removeMonitor cancels it if the message ends first.
 */
package com.z048.common.ui_block;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.z048.common.utils.Logger;

public class LogMonitor {

  private static LogMonitor sInstance = new LogMonitor();
  /**
   * The threshold is in milliseconds and is read on every startMonitor call, so a value set by
   * setsTimeBlock applies from the next message on.
   */
  private static long sTimeBlock = 500L;
  private Handler mIoHandler;
  private HandlerThread mLogThread = new HandlerThread("log");
  private static Runnable mLogRunnable = () -> {
    StringBuilder sb = new StringBuilder();
    // This runs on the log thread, so it samples the main thread's stack while the main thread is
    // still blocked.
    StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
    for (StackTraceElement s : stackTrace) {
      sb.append(s.toString() + "\n");
    }
    Logger.errorWithTag(LogMonitor.TAG, "UI卡顿开始");
    Logger.debugWithTag(LogMonitor.TAG, sb.toString());
    OnUiBlockListener listener = LogMonitor.sListener;
    if (listener != null) {
      listener.onUiBlock(sb.toString());
    }
    Logger.errorWithTag(LogMonitor.TAG, "UI卡顿结束");
  };
  private static final String TAG = "LogMonitor";
  static OnUiBlockListener sListener;

  private LogMonitor() {
    mLogThread.start();
    mIoHandler = new Handler(mLogThread.getLooper());
  }

  public static LogMonitor getInstance() {
    return sInstance;
  }

  public void startMonitor() {
    mIoHandler.postDelayed(mLogRunnable, sTimeBlock);
  }

  public void removeMonitor() {
    mIoHandler.removeCallbacks(mLogRunnable);
  }

  public static void setListener(OnUiBlockListener listener) {
    sListener = listener;
  }

  public static void setsTimeBlock(long sTimeBlock) {
    LogMonitor.sTimeBlock = sTimeBlock;
  }
}
