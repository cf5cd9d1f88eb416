/*
 * Pushes a checked state down to a single item; section holders call it on their children.
 */
package com.lanriza.clean.ui.home.view;

public interface ItemCheckedNotifyer {
    void itemCheckNotify(boolean checked);
}
