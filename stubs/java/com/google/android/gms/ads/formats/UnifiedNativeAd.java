/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): the native ad that the loader would hand over. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract Object getVideoController();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
