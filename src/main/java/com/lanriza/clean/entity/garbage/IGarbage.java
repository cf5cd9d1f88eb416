/*
 * Contract for a cleanable scan item: display fields, size and item count, whitelist, enable and
 * cleanable flags, a progress listener, and clean itself. T is the scanned data and Icon is
 * whatever the item uses as its icon.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.entity.OnProgressListener;

/**
 * 垃圾接口
 */
public interface IGarbage<T, Icon> {
    String getName();

    Icon getIcon();

    /**
     * Does nothing by default, so items without a settable icon need not override it.
     */
    default void setIcon(Icon icon) {
    }

    void setName(String  name);

    void setSuggestType(SuggestType type);

    long getSize();

    int getGarbageNumber();

    void clean();

    GarbageType getType();

    String getUnitSize();

    void setUnitSize(String unitSize);

    SuggestType getSuggestType();

    boolean isWhited();

    void setWhited(boolean whited);

    void setEnable(boolean enable);

    boolean isEnable();

    void setCleanable(boolean cleanable);

    boolean isCleanable();

    String getSubText();

    void setProgressListener(OnProgressListener listener);

    T getData();
}
