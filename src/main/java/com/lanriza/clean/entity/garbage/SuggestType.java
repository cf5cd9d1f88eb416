/*
 * A single suggestion kind with a flag value. getName ignores its argument and always returns the
 * needs-cleanup string.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.R;
import com.lanriza.kit.base.BaseApplication;

public enum SuggestType {



    clean (0x1);

    private int value;


    SuggestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static String getName(SuggestType type){
        return BaseApplication.getInstance().getString(R.string.needs_cleanup);
    }
}
