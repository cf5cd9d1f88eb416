/*
 * Lets a host receive each item's check change, plus an optional adapter-refresh hook.
 */
package com.lanriza.clean.ui.home.view;

public interface CheckCountCallback<D> {
    void countCallback(D data, boolean checked);

    default void notifyAdapter() {
    }
}
