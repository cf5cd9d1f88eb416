/*
 * Holds extra Locale constants for languages that java.util.Locale has no constant for, used in
 * the supported-language list.
 */
package com.lanriza.clean.ui.me;

import java.util.Locale;

public class LanguageConfig {
    public  static final Locale SPAIN = new Locale("es", "ES");
    public  static final Locale INDONESIAN = new Locale("in", "ID");
    public  static final Locale MALAYSIA = new Locale("ms");
    public  static final Locale PORTUGAL = new Locale("pt");
    public  static final Locale RUSSIA = new Locale("ru");
    public  static final Locale THAILAND = new Locale("th");
}
