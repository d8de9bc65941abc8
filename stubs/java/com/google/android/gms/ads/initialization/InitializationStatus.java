/* Stand-in for Google Mobile Ads (an ad service, not rebuilt). */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
