/* Stand-in for Facebook Audience Network (an ad service, not rebuilt): a banner view that never loads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new NoFill() {
            @Override
            AdListener listener() {
                return listener;
            }
        };
    }

    public void destroy() {
    }
}
