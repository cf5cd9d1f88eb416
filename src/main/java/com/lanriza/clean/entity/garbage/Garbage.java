/*
 * Base for items found by a scan. It holds the data given to the constructor, the display fields
 * (name, icon, sub text, unit size, suggest type) and the state flags, and leaves size, item count
 * and cleaning to subclasses. Subclasses that clean read the stored progress listener through
 * getListener to report progress. isCleanable combines the whitelist flag with the cleanable flag,
 * so callers get the real answer only through that method and not from either field alone.
 */
package com.lanriza.clean.entity.garbage;

import com.lanriza.clean.entity.OnProgressListener;

public abstract class Garbage<T, Icon> implements IGarbage<T, Icon> {

    /**
     * New items start enabled and cleanable until a caller changes them.
     */
    private boolean enable = true;
    private boolean cleanable = true;
    private OnProgressListener listener;

    public OnProgressListener getListener() {
        return listener;
    }

    public Garbage(T data) {
        this.data = data;
    }

    private T data;
    private String name;
    private Icon icon;

    public T getData() {
        return data;
    }

    @Override
    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public SuggestType getSuggestType() {
        return suggestType;
    }
    @Override
    public void setSuggestType(SuggestType suggestType) {
        this.suggestType = suggestType;
    }

    private SuggestType suggestType;

    public String getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(String unitSize) {
        this.unitSize = unitSize;
    }

    private String unitSize;
    private boolean isWhited = false;

    public boolean isWhited() {
        return isWhited;
    }

    public void setWhited(boolean whited) {
        isWhited = whited;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setCleanable(boolean cleanable) {
        this.cleanable = cleanable;
    }

    @Override
    public boolean isCleanable() {
        // whitelisted garbage is never cleanable
        if (isWhited) {
            return false;
        }
        // Whitelisting does not overwrite this flag, so setWhited(false) brings back whatever
        // setCleanable last stored.
        return cleanable;
    }

    private String subText;

    @Override
    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    @Override
    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null unless a subclass overrides it, so a subclass that leaves it alone reports no
     * type.
     */
    @Override
    public GarbageType getType() {
        return null;
    }
}
