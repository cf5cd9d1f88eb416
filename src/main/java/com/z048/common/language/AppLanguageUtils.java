package com.z048.common.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers and the switch of a Context to one of them.
 */
public class AppLanguageUtils {
    private static final List<LangInfo> sSupportLanguageList = new ArrayList<>();

    /**
     * Sets the supported languages: entry i is titles[i] / values[i] / locales[i]; entries beyond
     * the shortest array are left out. A later call replaces the list.
     */
    public static void init(String[] titles, String[] values, Locale[] locales) {
        int count = Math.min(titles.length, Math.min(values.length, locales.length));
        List<LangInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new LangInfo(titles[i], values[i], locales[i]));
        }
        synchronized (sSupportLanguageList) {
            sSupportLanguageList.clear();
            sSupportLanguageList.addAll(list);
        }
    }

    /**
     * The languages in init order; empty before init. Not modifiable.
     */
    public static List<LangInfo> getSupportLanguageList() {
        synchronized (sSupportLanguageList) {
            return Collections.unmodifiableList(new ArrayList<>(sSupportLanguageList));
        }
    }

    /**
     * The supported language stored under that value; null when there is none.
     */
    public static LangInfo getLangInfo(String value) {
        for (LangInfo info : getSupportLanguageList()) {
            if (info.getValue().equals(value)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A Context whose resources use the locale (for attachBaseContext); base itself when locale is
     * null, so the system language stays.
     */
    public static Context attachLanguage(Context base, Locale locale) {
        if (locale == null) {
            return base;
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
