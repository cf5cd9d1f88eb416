package com.lanriza.clean;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.lanriza.clean";
  public static final String FLAVOR = "_touch_foreign_google";
  public static final String FLAVOR_platform = "_google";
  public static final String FLAVOR_operate = "_touch";
  public static final String FLAVOR_country = "_foreign";
  public static final int VERSION_CODE = 59;
  public static final String VERSION_NAME = "1.0.59";

  public static final boolean screenForcePortrait = true;
  public static final String TERMIS_OF_SERVICE = "http://www.app-terms-of-service.example";
  public static final String PRIVACY_POLICY = "http://www.app-privacy-policy.example";
  public static final String SENCOND_METHOD = "/aserver";
  public static final String CHANNEL = "GOOGLE";
  public static final boolean isFocus = false;
}
