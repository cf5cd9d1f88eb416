/*
 * Lets an item ask its section header to recount its checked children.
 */
package com.lanriza.clean.ui.home.view;

public interface SectionCheckedNotifyer<D> {
    void sectionCheckNotify();
}
