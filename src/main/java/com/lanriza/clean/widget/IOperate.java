/*
 * Callback through which the delete overlay reports a cancel or a finished operation.
 */
package com.lanriza.clean.widget;

public interface IOperate {
    void cancel();
    void compeleted();
}
