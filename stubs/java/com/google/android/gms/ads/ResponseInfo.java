// Stand-in for Google Mobile Ads (not served): details of an ad response.
package com.google.android.gms.ads;

public class ResponseInfo {
    @Override
    public String toString() {
        return "ResponseInfo{placeholder}";
    }
}
