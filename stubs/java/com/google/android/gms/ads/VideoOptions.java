/* Stand-in for Google Mobile Ads (an ad service, not rebuilt). */
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
