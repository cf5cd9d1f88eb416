// Stand-in for Google Mobile Ads (not served): video options of native ads (placeholder ads have no video).
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
