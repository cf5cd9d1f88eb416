/*
 * Holds one shared string constant, ACTION_BILLING, naming the billing purchases action.
 */
package com.google.billing.constant;

public class Constant {

    public static final String ACTION_BILLING = "com.google.billing.ACTION_PURCHASES";

}
