/* Stand-in for Google Mobile Ads (an ad service, not rebuilt). */
package com.google.android.gms.ads;

public interface MediaContent {
}
