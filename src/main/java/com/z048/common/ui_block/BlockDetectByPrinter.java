/*
 * Detects main-thread stalls through the main Looper's message log. Each dispatch-start line arms
 * a delayed stack dump in LogMonitor, and each finish line cancels it, so only messages that run
 * past the threshold are reported.
 */
package com.z048.common.ui_block;

import android.os.Looper;
import android.util.Printer;

public class BlockDetectByPrinter {

  public static void start(long blockThresholdMillis, OnUiBlockListener listener) {
    LogMonitor.setListener(listener);
    LogMonitor.setsTimeBlock(blockThresholdMillis);
    Looper.getMainLooper().setMessageLogging(new Printer() {
      private static final String START = ">>>>> Dispatching";
      private static final String END = "<<<<< Finished";
      @Override
      public void println(String x) {
        // The Looper logs lines with these prefixes around each message it dispatches.
        if (x.startsWith(START)) {
          LogMonitor.getInstance().startMonitor();
        }
        if (x.startsWith(END)) {
          LogMonitor.getInstance().removeMonitor();
        }
      }
    });
  }

}
