/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): reports "no fill" later, on the main looper, as the service does when it has no ad. */
package com.google.android.gms.ads;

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
            listener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
