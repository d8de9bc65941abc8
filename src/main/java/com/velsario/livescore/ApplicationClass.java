/*
 * Android application class that starts the ad SDKs (AdMob, Audience Network, Unity Ads) and
 * OneSignal, wipes the "ad_prefs" store once on first run, and reports the install to a server
 * until one report succeeds. Its static helpers put an interstitial before starting an Intent,
 * reading enable flags, unit ids and the click interval from the "admobad" preferences. Calls
 * share state through static fields: the two loaded interstitials, the click counter and the
 * rotation index, which `showNextAd` and `showRotatedAdThenLaunch` both advance.
 * `admobInterstitial` and `facebookInterstitial` must be assigned, for example through the create
 * helpers, before any show helper runs, because each dereferences them. `getRequestQueue` depends
 * on `instance`, which `onCreate` sets.
 */
package com.velsario.livescore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.spinbitapps.mplguide.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationClass extends androidx.multidex.MultiDexApplication {
    /**
     * Holds the "clear_pref1" store. Its "clear_or_not" flag records whether "ad_prefs" has
     * already had its one wipe.
     */
    public static SharedPreferences clearPrefs;
    // The one URL list (prefs "URLS" of preferences), filled by MainActivity; the screens read it under each of these names.
    public static final ArrayList<String> urlList = new ArrayList<>();
    /**
     * All six final names point at the same list object, so an element added through one name is
     * seen through every other.
     */
    public static final ArrayList<String> apiUrls = urlList, configValues = urlList, configList = urlList, config = urlList,
            urlParts = urlList, headerValues = urlList;
    /**
     * Set in `onCreate` to the same object as `adPrefs`, so the two names share one store.
     */
    public static SharedPreferences preferences;
    public static boolean bannerToggle, nativeToggle;
    public static String admobInterstitialId, admobBannerId, admobNativeId, admobVideoId, appnextAppId;
    public static int adClickInterval, adClickLimit;
    public static boolean adsLoading;
    public static SharedPreferences adPrefs;
    public static boolean adsReady;
    public static int initialDelay = 5;
    public static int adFrequency = 2;
    /**
     * Shared by `showAdmobThenLaunch` and `showAdmobOrLaunch`. After each close, and whenever it
     * is found not loaded, it is replaced by a freshly loading instance from
     * `createAdmobInterstitial`.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Overwritten from "adclickcount" (default 1) at the start of every `showNextAd` call, so any
     * value set elsewhere lasts only until the next call.
     */
    public static int adClickCount = 1;
    /**
     * Counts gated calls since the last ad. It starts at 1 and is set back to 1 each time an ad is
     * due.
     */
    public static int clickCounter = 1;
    /**
     * Chooses the next network: 0, 1 or 2 when all three are enabled, and 0 or anything else when
     * two are. Both rotating helpers read and advance it, so one sequence runs across both.
     */
    public static int adRotation = 0;
    public static InterstitialAd facebookInterstitial;
    /**
     * Created lazily by `getRequestQueue` on the instance stored in `instance`.
     */
    public RequestQueue requestQueue;
    public static ApplicationClass instance;
    /**
     * Unlike the final aliases above, this field can be reassigned. After that it would no longer
     * share the list.
     */
    public static ArrayList<String> stringList = urlList;
    public SharedPreferences myPrefs;
    public static String unusedStringP="";
    public static String unusedStringQ="";
    public static String unusedStringR="";
    public static String unusedStringS="";
    public static String unusedStringT="";

    /**
     * If the AdMob interstitial is loaded, pauses the player and shows the ad, then starts the
     * Intent and calls `MobileAds.initialize` once the ad closes. If it is not loaded, it requests
     * a new one and starts the Intent right away. A 5-second countdown dialog comes before the ad
     * only when `intent` is null. With an Intent the ad shows at once.
     */
    public static void showAdmobThenLaunch(final Context context, final Intent intent, ExoPlayer adCallBack) {
        if (admobInterstitial.isLoaded()) {
            try {
                // `adCallBack` may be null. The resulting exception is swallowed, so callers
                // without a player still go on to the ad.
                adCallBack.setPlayWhenReady(false);
            } catch (Exception e) {
            }
            if (intent == null) {
                final Dialog dialog = new Dialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent. The window size is then set explicitly after
                // `show()`, here as WRAP_CONTENT in both directions.
                View view = inflater.inflate(R.layout.adloadinground, null);
                dialog.setContentView(view);
                // Not cancelable, so back cannot close it. It goes away only through `dismiss` in
                // `onFinish`.
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
                indicator.setProgress(0, 100);
                // Runs for 5000 ms in total and ticks every 100 ms, so the ring gets about 50
                // updates.
                new CountDownTimer(5 * 1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Uses long integer division before widening to double. At 5000 ms left:
                        // 5000/10 = 500, then 500/5 = 100, a full ring. At 2500 ms it is 50. At
                        // 4999 ms it is 499/5 = 99. The ring drains from 100 toward 0.
                        double progress = millisUntilFinished / 10 / 5;
                        indicator.setProgress(progress, 100);
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // Any exception from dismissing is swallowed, so the ad still shows.
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        admobInterstitial.show();
                        // Replaces any earlier listener, including the empty one from
                        // `createAdmobInterstitial`. Only `onAdClosed` leads on to the Intent.
                        admobInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Starts loading the next ad before the launch, so a later call
                                // may find one ready.
                                admobInterstitial = createAdmobInterstitial(context);
                                try {
                                    context.startActivity(intent);
                                    // Shares the try with `startActivity`, so it is skipped if the
                                    // launch throws.
                                    MobileAds.initialize(context);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }.start();
            } else {
                admobInterstitial.show();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        admobInterstitial = createAdmobInterstitial(context);
                        try {
                            context.startActivity(intent);
                            MobileAds.initialize(context);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } else {
            // No ad is ready. It requests one for next time and does not make the user wait.
            admobInterstitial = createAdmobInterstitial(context);
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception ee) {
            }
        }
    }

    // Rotates between the ad networks enabled in the "admobad" preferences
    public static void showRotatedAdThenLaunch(Context context, Intent intent, ExoPlayer adCallBack) {
        // Each enable flag is a string compared to "1" ignoring case. A missing key defaults to
        // "1", so a network counts as enabled unless its flag is set to something else.
        SharedPreferences adprefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
        if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1") && adprefs.getString("unityenable", "1").equalsIgnoreCase("1") && adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            // With all three enabled the order is 0 → Facebook, 1 → AdMob, 2 → Unity, then back to
            // 0.
            if (adRotation == 0) {
                adRotation = 1;
                showFacebookThenLaunch(context, intent, adCallBack);
            } else if (adRotation == 1) {
                adRotation = 2;
                showAdmobThenLaunch(context, intent, adCallBack);
            } else {
                adRotation = 0;
                showUnityThenLaunch(context, intent, adCallBack);
            }
        } else if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1") && adprefs.getString("unityenable", "1").equalsIgnoreCase("1")) {
            if (adRotation == 0) {
                adRotation = 1;
                showAdmobThenLaunch(context, intent, adCallBack);
            } else {
                adRotation = 0;
                showUnityThenLaunch(context, intent, adCallBack);
            }
        } else if (adprefs.getString("unityenable", "1").equalsIgnoreCase("1") && adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (adRotation == 0) {
                adRotation = 1;
                showFacebookThenLaunch(context, intent, adCallBack);
            } else {
                adRotation = 0;
                showUnityThenLaunch(context, intent, adCallBack);
            }
        } else if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1") && adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (adRotation == 0) {
                adRotation = 1;
                showFacebookThenLaunch(context, intent, adCallBack);
            } else {
                adRotation = 0;
                showAdmobThenLaunch(context, intent, adCallBack);
            }
        } else if (adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            // Once only one network is enabled, every call shows that network's ad and
            // `adRotation` is left unchanged. When all three flags are off, no branch matches and
            // neither an ad nor the Intent is started.
            showFacebookThenLaunch(context, intent, adCallBack);
        } else if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1")) {
            showAdmobThenLaunch(context, intent, adCallBack);
        } else if (adprefs.getString("unityenable", "1").equalsIgnoreCase("1")) {
            showUnityThenLaunch(context, intent, adCallBack);
        }
    }

    /**
     * If the Facebook interstitial is loaded, pauses the player, runs the 5-second countdown
     * dialog whatever `intent` is, then shows the ad and starts the Intent on dismissal. Otherwise
     * it reloads and launches right away.
     */
    public static void showFacebookThenLaunch(Context context, Intent intent, ExoPlayer adCallBack) {
        if (facebookInterstitial.isAdLoaded()) {
            try {
                adCallBack.setPlayWhenReady(false);
            } catch (Exception e) {
            }
            final Dialog dialog = new Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.adloadinground, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
            indicator.setProgress(0, 100);
            new CountDownTimer(5 * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    double progress = millisUntilFinished / 10 / 5;
                    indicator.setProgress(progress, 100);
                }

                @Override
                public void onFinish() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    facebookInterstitial.show();
                    // Set after `show()` and replaces any earlier listener. Only the dismissal
                    // callback leads on to the Intent.
                    facebookInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            // A new instance is created and starts loading, so the dismissed one
                            // is not reused.
                            facebookInterstitial = createFacebookInterstitial(context);
                            try {
                                context.startActivity(intent);
                                MobileAds.initialize(context);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }.start();
        } else {
            // Replaces the unloaded instance with a new one that starts loading, then launches
            // without waiting.
            facebookInterstitial = createFacebookInterstitial(context);
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Unity version of the same flow. `context` must be an Activity because it is cast for
     * `UnityAds.show` and `UnityAds.initialize`. As in the AdMob helper, the countdown appears
     * only when `intent` is null.
     */
    public static void showUnityThenLaunch(Context context, Intent intent, ExoPlayer adCallBack) {
        if (UnityAds.isReady()) {
            try {
                adCallBack.setPlayWhenReady(false);
            } catch (Exception e) {
            }
            if (intent == null) {
                final Dialog dialog = new Dialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.adloadinground, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
                indicator.setProgress(0, 100);
                new CountDownTimer(5 * 1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        double progress = millisUntilFinished / 10 / 5;
                        // Logs every tick's progress at error level under the tag "Volley".
                        Log.e("Volley", "onTimerTick: " + progress);
                        indicator.setProgress(progress, 100);
                    }

                    @Override
                    public void onFinish() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        // The listener is registered right after the show call. The launch waits
                        // for the finish or error callback.
                        UnityAds.show((Activity) context);
                        // Of its callbacks, only finish and error act. Both start the Intent, so a
                        // skipped, completed or failed ad all lead to the launch.
                        UnityAds.setListener(new IUnityAdsExtendedListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsClick(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                try {
                                    context.startActivity(intent);
                                    MobileAds.initialize(context);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                try {
                                    context.startActivity(intent);
                                    MobileAds.initialize(context);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }.start();
            } else {
                UnityAds.show((Activity) context);
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        try {
                            context.startActivity(intent);
                            MobileAds.initialize(context);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        try {
                            context.startActivity(intent);
                            MobileAds.initialize(context);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } else {
            // Not ready: it starts Unity Ads with the app id stored under "unityappid", with test
            // mode off, so a later call may find an ad ready.
            SharedPreferences adprefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
            UnityAds.initialize((Activity) context, adprefs.getString("unityappid", ""), false);
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onCreate() {
        // `instance` must be set before `reportDownload` runs, because that method reaches the
        // request queue through `getInstance()`.
        super.onCreate();
        instance = this;
        // `MobileAds.initialize` is called here, again a few lines below, and after each launch in
        // the helpers. The completion callbacks do nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(this);
        clearPrefs = getSharedPreferences("clear_pref1", MODE_PRIVATE);
        // The editor is created now but used only in the one-time wipe below.
        SharedPreferences.Editor cprefedit = clearPrefs.edit();
        adPrefs = getSharedPreferences("ad_prefs", MODE_PRIVATE);
        preferences = adPrefs;
        SharedPreferences.Editor ed = adPrefs.edit();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        myPrefs = getSharedPreferences("my_pref", MODE_PRIVATE);
        // The flag becomes 1 only after the server answers with status "true". Until then, every
        // start sends the report again.
        if (myPrefs.getInt("isadd_indownload", 0) == 0) {
            reportDownload();
        }
        // On the first run only, it empties "ad_prefs" and then records 1 in "clear_pref1", so the
        // wipe is not repeated. `commit` writes synchronously on the main thread.
        if (clearPrefs.getInt("clear_or_not", 0) == 0) {
            ed.clear();
            ed.commit();
            cprefedit.putInt("clear_or_not", 1);
            cprefedit.commit();
        }
        // The first level sets verbose logcat output and the second turns off visual alerts for
        // SDK log messages.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // The device stays subscribed even if the user turns off notifications.
        builder.unsubscribeWhenNotificationsAreDisabled(false);
        builder.init();
    }


    /**
     * Facebook ad before the Intent, with no player to pause. When loaded it always runs a
     * 3-second countdown, full width this time, then shows the ad and launches on dismissal.
     * Otherwise it reloads and launches at once.
     */
    public static void showFacebookOrLaunch(final Context context, final Intent intent) {
        if (facebookInterstitial.isAdLoaded()) {
            final Dialog dialog = new Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.adloadinground, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
            indicator.setProgress(0, 100);
            // 3000 ms in total with 100 ms ticks, about 30 updates.
            new CountDownTimer(3 * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Dividing by 3 matches the 3-second timer. 3000 ms → 300/3 = 100, 1500 ms →
                    // 150/3 = 50, 2999 ms → 299/3 = 99.
                    double progress = millisUntilFinished / 10 / 3;
                    indicator.setProgress(progress, 100);
                }

                @Override
                public void onFinish() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    facebookInterstitial.show();
                    facebookInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            facebookInterstitial = createFacebookInterstitial(context);
                            try {
                                context.startActivity(intent);
                                MobileAds.initialize(context);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }.start();
        } else {
            facebookInterstitial = createFacebookInterstitial(context);
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception ee) {
            }
        }
    }

    /**
     * AdMob ad before the Intent, with no player. The 3-second countdown dialog appears only when
     * `intent` is null. A loaded ad with an Intent shows at once, and the launch waits for
     * `onAdClosed`.
     */
    public static void showAdmobOrLaunch(final Context context, final Intent intent) {
        if (admobInterstitial.isLoaded()) {
            if (intent == null) {
                final Dialog dialog = new Dialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.adloadinground, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
                indicator.setProgress(0, 100);
                new CountDownTimer(3 * 1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        double progress = millisUntilFinished / 10 / 3;
                        indicator.setProgress(progress, 100);
                    }

                    @Override
                    public void onFinish() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        admobInterstitial.show();
                        // Overrides the listener from `createAdmobInterstitial`. Without this,
                        // closing the ad would never start the Intent.
                        admobInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                admobInterstitial = createAdmobInterstitial(context);
                                try {
                                    context.startActivity(intent);
                                    MobileAds.initialize(context);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }.start();
            } else {
                admobInterstitial.show();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        admobInterstitial = createAdmobInterstitial(context);
                        try {
                            context.startActivity(intent);
                            MobileAds.initialize(context);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } else {
            // Nothing is loaded, so the launch does not wait. A new request is made for the next
            // call.
            admobInterstitial = createAdmobInterstitial(context);
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Unity ad before the Intent, with no player. `context` must be an Activity for the casts. The
     * countdown is used only when `intent` is null. Both the finish and error callbacks launch.
     */
    public static void showUnityOrLaunch(final Context context, final Intent intent) {
        if (UnityAds.isReady()) {
            if (intent == null) {
                final Dialog dialog = new Dialog(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.adloadinground, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                final CircularProgressIndicator indicator = view.findViewById(R.id.circular_progress);
                indicator.setProgress(0, 100);
                new CountDownTimer(3 * 1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        double progress = millisUntilFinished / 10 / 3;
                        Log.e("Volley", "onTimerTick: " + progress);
                        indicator.setProgress(progress, 100);
                    }

                    @Override
                    public void onFinish() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        // If `context` is not an Activity, the cast throws inside the timer
                        // callback, outside any try.
                        UnityAds.show((Activity) context);
                        UnityAds.setListener(new IUnityAdsExtendedListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsClick(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                try {
                                    context.startActivity(intent);
                                    MobileAds.initialize(context);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                try {
                                    context.startActivity(intent);
                                    MobileAds.initialize(context);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }.start();
            } else {
                // The Intent is started by the finish or error callback below, not at this point.
                UnityAds.show((Activity) context);
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        try {
                            context.startActivity(intent);
                            MobileAds.initialize(context);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        try {
                            context.startActivity(intent);
                            MobileAds.initialize(context);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } else {
            SharedPreferences adprefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
            // The Unity app id comes from "unityappid". Until initialization completes, later
            // `isReady()` checks keep taking this direct-launch path.
            UnityAds.initialize((Activity) context, adprefs.getString("unityappid", ""), false);
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null until `onCreate` has run.
     */
    public static synchronized ApplicationClass getInstance() {
        return instance;
    }


    // Shows an ad only on every "adclickcount"-th call, otherwise launches the intent directly
    // The names the screens call the ad gate by.
    public static void openActivity(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void openScreen(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void launchActivity(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void showAd(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void openAfterAd(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    /**
     * Touches no cache. It runs the same ad gate as the other aliases.
     */
    public static void resetCache(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void onUserAction(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void onTabClicked(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    public static void handlePageChange(Context context, Intent intent) {
        showNextAd(context, intent);
    }

    /**
     * The overload with a player skips the click counter. Each call goes to the rotating show
     * helpers, so an ad is offered on every call when one is loaded.
     */
    public static void openAfterAd(Context context, Intent intent, ExoPlayer player) {
        showRotatedAdThenLaunch(context, intent, player);
    }

    /**
     * Ad gate behind all the alias methods. It counts calls and offers an ad only when the counter
     * reaches "adclickcount", rotating among the enabled networks. On other calls it launches
     * directly and advances the counter.
     */
    public static void showNextAd(Context context, Intent intent) {
        SharedPreferences adprefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
        // Read fresh on every call, so a changed preference takes effect on the next call.
        adClickCount = adprefs.getInt("adclickcount", 1);
        // If the interval was lowered below the current count, the counter is pulled down. With a
        // 0 or negative interval it is clamped to that value, equals it, and an ad is offered on
        // every call.
        if (clickCounter > adClickCount) {
            clickCounter = adClickCount;
        }
        if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1") && adprefs.getString("unityenable", "1").equalsIgnoreCase("1") && adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            // With "adclickcount" = 3 and the counter at 1: call 1 launches and sets the counter
            // to 2, call 2 launches and sets 3, call 3 matches, resets to 1 and offers an ad. With
            // the default of 1, every call offers an ad.
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                // Same 0 → Facebook, 1 → AdMob, 2 → Unity cycle as `showRotatedAdThenLaunch`, on
                // the shared `adRotation`.
                if (adRotation == 0) {
                    adRotation = 1;
                    showFacebookOrLaunch(context, intent);
                } else if (adRotation == 1) {
                    adRotation = 2;
                    showAdmobOrLaunch(context, intent);
                } else {
                    adRotation = 0;
                    showUnityOrLaunch(context, intent);
                }
            } else {
                // A plain launch that counts toward the next ad.
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1") && adprefs.getString("unityenable", "1").equalsIgnoreCase("1")) {
            // Two networks alternate. A value of 2 left over from the three-way cycle counts as
            // "not 0" and picks the second network.
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                if (adRotation == 0) {
                    adRotation = 1;
                    showAdmobOrLaunch(context, intent);
                } else {
                    adRotation = 0;
                    showUnityOrLaunch(context, intent);
                }
            } else {
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else if (adprefs.getString("unityenable", "1").equalsIgnoreCase("1") && adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                if (adRotation == 0) {
                    adRotation = 1;
                    showFacebookOrLaunch(context, intent);
                } else {
                    adRotation = 0;
                    showUnityOrLaunch(context, intent);
                }
            } else {
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1") && adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                if (adRotation == 0) {
                    adRotation = 1;
                    showFacebookOrLaunch(context, intent);
                } else {
                    adRotation = 0;
                    showAdmobOrLaunch(context, intent);
                }
            } else {
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else if (adprefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            // One enabled network gets every due ad, and the rotation index is left unchanged.
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                showFacebookOrLaunch(context, intent);
            } else {
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else if (adprefs.getString("admobenable", "1").equalsIgnoreCase("1")) {
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                showAdmobOrLaunch(context, intent);
            } else {
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else if (adprefs.getString("unityenable", "1").equalsIgnoreCase("1")) {
            if (clickCounter == adClickCount) {
                clickCounter = 1;
                showUnityOrLaunch(context, intent);
            } else {
                clickCounter = clickCounter + 1;
                try {
                    context.startActivity(intent);
                    MobileAds.initialize(context);
                } catch (Exception e) {
                }
            }
        } else {
            // With every network disabled the Intent is launched directly and the counter is not
            // touched, so the count resumes where it stopped once a network is enabled again.
            try {
                context.startActivity(intent);
                MobileAds.initialize(context);
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Builds a Facebook interstitial for the placement id stored under "facebook_ins" and starts
     * loading at once. The returned ad reports `isAdLoaded()` false until that load finishes.
     */
    public static InterstitialAd createFacebookInterstitial(Context context) {
        SharedPreferences adprefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
        InterstitialAd interstitial = new InterstitialAd(context, adprefs.getString("facebook_ins", ""));
        interstitial.loadAd();
        return interstitial;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The common "Volley" tag lets every request queued here be cancelled together by tag.
        req.setTag("Volley");
        getRequestQueue().add(req);
    }

    /**
     * Static, but it stores the queue on `instance` and builds it from the application context, so
     * it needs `onCreate` to have run first. Creation is not synchronized.
     */
    public static RequestQueue getRequestQueue() {
        if (instance.requestQueue == null) {
            instance.requestQueue = Volley.newRequestQueue(instance.getApplicationContext());
        }
        return instance.requestQueue;
    }

    /**
     * Builds an AdMob interstitial for the unit stored under "admob_ins" and starts a default
     * request. The empty listener set here is replaced by each show helper before the ad is shown.
     */
    public static com.google.android.gms.ads.InterstitialAd createAdmobInterstitial(Context context) {
        SharedPreferences adprefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
        com.google.android.gms.ads.InterstitialAd admobInterStitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterStitial.setAdUnitId(adprefs.getString("admob_ins", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts before the listener is attached. The callbacks are empty, so nothing
        // depends on that order.
        admobInterStitial.loadAd(adRequest);
        admobInterStitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        return admobInterStitial;
    }

    // Reports this install once to the download counter endpoint
    public void reportDownload() {
        // The endpoint comes from a string resource, so changing it needs no code change.
        String ROOT_LINK = getResources().getString(R.string.download_count_url);
        // A form POST whose body is built by `getParams`. The response is handled on the main
        // thread by Volley.
        StringRequest notifyAdd = new StringRequest(Request.Method.POST, ROOT_LINK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject responseObj;
                try {
                    responseObj = new JSONObject(response);
                    // `getString` throws if "status" is missing. The catch below then leaves the
                    // flag at 0, and the report is sent again on the next start.
                    String isSuccess = responseObj.getString("status");
                    // Only a status of "true", in any case, records success. Any other value
                    // leaves the report pending.
                    if (isSuccess.equalsIgnoreCase("true")) {
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("isadd_indownload", 1);
                        editor.commit();
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Sends only this app's package name as the form field "package_name".
                Map<String, String> params = new HashMap<>();
                params.put("package_name", getPackageName());
                return params;
            }
        };
        // At this point `getInstance()` returns this object, because `onCreate` sets `instance`
        // before calling this method.
        getInstance().addToRequestQueue(notifyAdd);
    }

}
