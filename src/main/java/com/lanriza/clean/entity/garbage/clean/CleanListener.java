/*
 * Callback that is handed a path string whenever the path being cleaned changes.
 */
package com.lanriza.clean.entity.garbage.clean;

public interface CleanListener {
    void onCleanPathChange(String path);
}
