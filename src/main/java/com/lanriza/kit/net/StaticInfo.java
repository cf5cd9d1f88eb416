/*
 * Gson fills these fields from the data of the service/get/static answer.
 */
package com.lanriza.kit.net;

/**
 * URLs of the app's static pages.
 */
public class StaticInfo {
    /**
     * Field names must match the JSON keys.
     */
    private String privacyPolicy;
    private String termsService;
    private String testhtml;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getTermsService() {
        return termsService;
    }

    public String getTesthtml() {
        return testhtml;
    }
}
