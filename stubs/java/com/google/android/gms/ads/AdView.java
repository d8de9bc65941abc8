/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): a banner view that never loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new NoFill() {
            @Override
            AdListener listener() {
                return listener;
            }
        };
    }
}
