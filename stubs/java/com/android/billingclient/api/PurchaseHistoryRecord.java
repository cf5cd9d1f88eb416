// Stand-in for Google Play Billing (not served): a past purchase (the stand-in client has none).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
