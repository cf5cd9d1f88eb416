package com.lanriza.kit.bean;

/**
 * How the account signed in. Each type carries the auth provider id it stands for and the name a
 * sign-in list shows for it.
 */
public enum AccountType {
    ANONYMOUS("firebase", null),
    GOOGLE("google.com", "Google"),
    FACEBOOK("facebook.com", "Facebook");

    private final String providerId;
    private final String label;

    AccountType(String providerId, String label) {
        this.providerId = providerId;
        this.label = label;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getLabel() {
        return label;
    }
}
