package com.lanriza.kit.platform;

import android.app.Activity;
import android.os.Bundle;

/**
 * What a build flavor supplies to the kit: platform services, ads, account, analytics, store
 * rating and the server address. BaseApplication creates one from its type argument.
 */
public interface IFlavors {
    /**
     * Called once when the flavor is created.
     */
    void init();

    /**
     * Asks the user to install or update the platform services the flavor needs.
     */
    void makePlatformServicesAvailable(Activity activity);

    boolean isPlatformServicesAvailable(Activity activity);

    void configAds();

    /**
     * Called for every activity the application sees destroyed.
     */
    void onActivitysDestory(Activity activity);

    void loginAccount();

    void logEvent(String eventName, Bundle bundle);

    void auth(Activity activity);

    void rateInMarket(Activity activity);

    /**
     * Base address of the app's server, ending in a slash.
     */
    String getBaseUrl();
}
