package com.z048.common.language;

import java.util.Locale;

/**
 * One supported app language: its display title, the value stored as the app language preference
 * and its Locale. Two LangInfo are equal when their values are.
 */
public class LangInfo {
    private final String title;
    private final String value;
    private final Locale locale;

    public LangInfo(String title, String value, Locale locale) {
        this.title = title;
        this.value = value;
        this.locale = locale;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LangInfo)) {
            return false;
        }
        LangInfo other = (LangInfo) o;
        return value == null ? other.value == null : value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
