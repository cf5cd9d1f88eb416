package com.z048.common.utils;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class StringUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Size with the largest fitting unit (base 1024), e.g. 0 gives "0B", 1536 gives "1.50KB" and
     * 5242880 gives "5.00MB".
     */
    public static String formatFileSize(long size) {
        String[] strings = formatFileUnitSize(size);
        return strings[0] + strings[1];
    }

    /**
     * Number and unit apart, base 1024: {"1.50", "KB"} for 1536.
     */
    public static String[] formatFileUnitSize(long size) {
        return formatFileUnitSize(size, 1024);
    }

    /**
     * Number and unit apart, e.g. 1536 with base 1024 gives {"1.50", "KB"}. Bytes have no
     * decimals: 512 gives {"512", "B"}.
     */
    public static String[] formatFileUnitSize(long size, int base) {
        if (size < base) {
            return new String[]{String.valueOf(size), UNITS[0]};
        }
        double value = size;
        int unit = 0;
        while (value >= base && unit < UNITS.length - 1) {
            value /= base;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.2f", value), UNITS[unit]};
    }

    /**
     * Size always in GB (base 1024), e.g. 1610612736 gives "1.50GB".
     */
    public static String formatFileGBSize(long size) {
        return String.format(Locale.US, "%.2f", size / (1024.0 * 1024 * 1024)) + UNITS[3];
    }

    /**
     * The text in defColor, with every occurrence of each TextColor's string in that entry's
     * color. Colors are resource ids.
     */
    public static CharSequence createMultiColorCharSequence(Resources resources, String text, int defColor, TextColor... textColors) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(defColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (TextColor textColor : textColors) {
            String part = resources.getString(textColor.getTextRes());
            if (part.isEmpty()) {
                continue;
            }
            int start = text.indexOf(part);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(resources.getColor(textColor.getColorRes())),
                        start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(part, start + part.length());
            }
        }
        return spannable;
    }

    /**
     * The string resource is a format whose placeholders (%1$s, %2$s ...) take the TextColor
     * strings in order; they are shown in their colors, the rest in defColor.
     */
    public static CharSequence createMultiColorCharSequencePlaceholder(Resources resources, int textRes, int defColor, TextColor... textColors) {
        Object[] parts = new Object[textColors.length];
        for (int i = 0; i < textColors.length; i++) {
            parts[i] = resources.getString(textColors[i].getTextRes());
        }
        return createMultiColorCharSequence(resources, resources.getString(textRes, parts), defColor, textColors);
    }
}
