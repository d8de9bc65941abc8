/* Stand-in for Unity Ads (an ad service, not rebuilt): it never has an ad ready. */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }

    /**
     * Drops the listener; nothing calls it.
     */
    public static void setListener(IUnityAdsListener listener) {
    }
}
