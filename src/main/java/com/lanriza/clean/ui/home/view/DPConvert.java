/*
 * Maps a data type to a list row position, which VTodoList uses to find a row.
 */
package com.lanriza.clean.ui.home.view;

public interface DPConvert<D> {
    int getPosition(D dataType);
}
