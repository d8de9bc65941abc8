/* Stand-in for Facebook Audience Network (an ad service, not rebuilt): reports "no fill" later, on the main looper, as the service does when it has no ad. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class NoFill implements Runnable {
    NoFill() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    abstract AdListener listener();

    @Override
    public void run() {
        if (listener() != null) {
            // The service passes the ad, not null.
            listener().onError(null, AdError.NO_FILL);
        }
    }
}
