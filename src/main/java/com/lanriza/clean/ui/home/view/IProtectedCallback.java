/*
 * Receives a garbage entry together with a protected flag.
 */
package com.lanriza.clean.ui.home.view;

import com.lanriza.clean.entity.garbage.IGarbage;

public interface IProtectedCallback {
    void onFuncProtected(IGarbage garbage, boolean protected_);
}
