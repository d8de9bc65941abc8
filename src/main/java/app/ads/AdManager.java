/*
 * Loads banner and native ads from the Google Mobile Ads SDK (AdMob) and the Facebook Audience
 * Network SDK and places them into ViewGroups the caller passes in. The constructor copies AdMob
 * unit ids and click settings from the "admobad" preferences into static fields of
 * ApplicationClass. The Facebook placement ids and the per-network enable flags are read from the
 * same preferences at call time. toggleBanner and toggleNative pick a network, alternating between
 * the two through static flags in ApplicationClass when both are on. Each show method starts an
 * asynchronous load, and only its success callback hands the ad to a populate method that
 * inflates, fills and attaches a layout.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import b.w.AppUtils;

import com.velsario.livescore.ApplicationClass;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.spinbitapps.mplguide.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance is kept in a static field, so every screen that goes through getInstance
 * uses the context of whichever caller created it first.
 */
public class AdManager {
    /**
     * Static and rebuilt on every constructor run, so a direct new AdManager(...) replaces the
     * dialog that every other reader of this field sees.
     */
    public static ProgressDialog progressDialog;
    public static AdManager instance;

    /**
     * Used for every preferences lookup, layout inflation, ad view and ad loader in this class.
     */
    public Context context;
    public String logTag = "ad_manager";

    public AdManager(Context context) {
        this.context = context;

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Ad is loading, please wait.");

        //Ads id
        final SharedPreferences sharedPreferences = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        ApplicationClass.adClickInterval = sharedPreferences.getInt("", 2);
        ApplicationClass.adClickLimit = sharedPreferences.getInt("", 5);
        ApplicationClass.admobInterstitialId = sharedPreferences.getString("admob_ins", "");
        ApplicationClass.admobBannerId = sharedPreferences.getString("admob_banner", "");
        ApplicationClass.admobNativeId = sharedPreferences.getString("admob_nativ", "");
        ApplicationClass.admobVideoId = sharedPreferences.getString("admob_video", "");
        ApplicationClass.appnextAppId = sharedPreferences.getString("appnext_app", "");
    }

    /**
     * Builds the instance on the first call only; later calls return it unchanged and ignore their
     * context argument.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Each call creates a fresh AdView; the holder keeps its current children and visibility until
     * this banner loads.
     */
    public void showAdmobBanner(final ViewGroup bannerHolder) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ApplicationClass.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means repeated calls on the same holder leave exactly one banner
                // in it, the latest one to load.
                bannerHolder.removeAllViews();
                bannerHolder.setVisibility(View.VISIBLE);
                bannerHolder.addView(adView);
            }
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int e) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Two-step load: loadAd, then onAdLoaded asks for the media, and only onMediaDownloaded draws
     * the banner. The placement id is read from preferences on each call.
     */
    public void showFacebookBanner(final ViewGroup bannerHolder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        final NativeBannerAd bannerAd = new NativeBannerAd(context, sharedPreferences.getString("facebook_banner", ""));
        NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // The holder is cleared here because populateFacebookBanner only appends its
                // layout.
                bannerHolder.removeAllViews();
                bannerHolder.setVisibility(View.VISIBLE);
                populateFacebookBanner(bannerAd, bannerHolder);
            }

            // Errors are dropped silently and the holder is not touched.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignore callbacks for any ad other than this one
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                bannerAd.downloadMedia();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }



            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        bannerAd.setAdListener(nativeAdListener);

        // Request an ad
        bannerAd.loadAd();
    }

    /**
     * Same load chain as showFacebookBanner but for a full native ad; showing and clearing the
     * holder happen inside populateFacebookNative.
     */
    public final void showFacebookNative(final ViewGroup bannerHolder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        final NativeAd nativeAd = new NativeAd(context, sharedPreferences.getString("facebook_nativ", ""));
        NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(logTag, "Native ad finished downloading all assets.");
                populateFacebookNative(nativeAd, bannerHolder);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged, so the holder stays as it was.
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e(logTag, "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for any ad other than this one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                nativeAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(logTag, "Native ad impression logged!");
            }

        };
        nativeAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Empty; SquadFragment2 calls it on every tab click, so anything added here runs on each tab
     * switch.
     */
    public void onAdFinished() {
    }

    /**
     * Enable flags are strings where "1" in any letter case means on, and a missing key counts as
     * on. With both on, calls alternate: if bannerToggle is false, this call shows Facebook and
     * sets it true, the next shows AdMob and sets it false, and so on. With only one on, that
     * network is used every time; with neither on, nothing happens.
     */
    public void toggleBanner(final ViewGroup bannerHolder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("admobenable", "1").equalsIgnoreCase("1") && sharedPreferences.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (ApplicationClass.bannerToggle) {
                ApplicationClass.bannerToggle = false;
                showAdmobBanner(bannerHolder);
            } else {
                ApplicationClass.bannerToggle = true;
                showFacebookBanner(bannerHolder);
            }
        } else if (sharedPreferences.getString("admobenable", "1").equalsIgnoreCase("1")) {
            showAdmobBanner(bannerHolder);
        } else if (sharedPreferences.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            showFacebookBanner(bannerHolder);
        }
    }
    /**
     * Same choice as toggleBanner with its own flag, nativeToggle, and the opposite mapping: true
     * gives Facebook and flips to false, false gives AdMob and flips to true. The banner and
     * native toggles never affect each other.
     */
    public void toggleNative(final ViewGroup bannerHolder) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("admobenable", "1").equalsIgnoreCase("1") && sharedPreferences.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (ApplicationClass.nativeToggle) {
                ApplicationClass.nativeToggle = false;
                showFacebookNative(bannerHolder);
            } else {
                ApplicationClass.nativeToggle = true;
                showAdmobNative(bannerHolder);
            }
        } else if (sharedPreferences.getString("admobenable", "1").equalsIgnoreCase("1")) {
            showAdmobNative(bannerHolder);
        } else if (sharedPreferences.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            showFacebookNative(bannerHolder);
        }
    }

    /**
     * Requests an AdMob unified native ad through an AdLoader; on success populateAdmobNative
     * draws it, and on failure the holder is left alone.
     */
    public final void showAdmobNative(final ViewGroup bannerHolder) {
        Context loaderContext = context;
        String adUnitId = ApplicationClass.admobNativeId;
        AppUtils.checkNotNull(loaderContext, "context cannot be null");
        // The unit id comes from the static copy made by the constructor.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(loaderContext, adUnitId);
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                populateAdmobNative(unifiedNativeAd, bannerHolder);
            }
        };
        loaderBuilder.forUnifiedNativeAd(unifiedNativeAdListener);
        // Video options: flag set on, then passed in the native ad options
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video creatives begin without sound.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        loaderBuilder.withNativeAdOptions(nativeAdOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        loaderBuilder.withAdListener(adListener);
        AdLoader adLoader = loaderBuilder.build();
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    /**
     * Inflates the banner layout and appends it to the holder without clearing it, relying on the
     * caller to have emptied it first. Unregistering first detaches the ad from any views it was
     * bound to before.
     */
    public final void populateFacebookBanner(NativeBannerAd ad, final ViewGroup bannerHolder) {
        // Unregister last ad
        ad.unregisterView();
        View adView = LayoutInflater.from(context).inflate(R.layout.ads_nb_fb_dark, null);
        bannerHolder.addView(adView);
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the ad-choices control first in its container, which is emptied just before
        // so only one control remains.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);

        // Set the Text.
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        // In this layout, the view called social context receives the ad body text.
        nativeAdSocialContext.setText(ad.getAdBodyText());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();

        // Add the views that can be clicked to the list
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);

        // Binds the whole inflated layout to the ad; the icon view renders the icon, and only the
        // four listed views take clicks.
        ad.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }

    /**
     * Fills the full native layout: it shows and clears the holder itself, then sets advertiser
     * name, body, social context, sponsored label and call to action.
     */
    public final void populateFacebookNative(NativeAd ad, final ViewGroup bannerHolder) {
        bannerHolder.setVisibility(View.VISIBLE);
        // Unregister last ad
        ad.unregisterView();
        View adView = LayoutInflater.from(context).inflate(R.layout.ads_nativ_fb_dark, null);
        bannerHolder.removeAllViews();
        bannerHolder.addView(adView);
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        // Set the Text.
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        TextView nativeAdSponsored = adView.findViewById(R.id.native_ad_sponsored_label);
        nativeAdSponsored.setText(ad.getSponsoredTranslation());
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();

        // Add the views that can be clicked to the list
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);

        // The media view is passed separately so the SDK draws the ad's image or video into it; it
        // is not in the clickable list.
        ad.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIconView, clickableViews);

    }

    /**
     * Optional assets that are null are hidden. The icon uses GONE so its space collapses, while
     * body, call to action, stars and advertiser use INVISIBLE so the layout keeps its shape. Each
     * cast requires the matching layout view to be that widget type.
     */
    public final void populateAdmobNative(UnifiedNativeAd nativeAd, ViewGroup frameLayout) {
        frameLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Stays null when the ad has no media content, and that null is then passed to the media
        // view.
        MediaContent mediaContent = null;
        View adLayout = inflater.inflate(R.layout.ads_nativ_admob_dark, null);
        frameLayout.removeAllViews();
        frameLayout.addView(adLayout);
        UnifiedNativeAdView adView = adLayout.findViewById(R.id.uadview);
        // Link the UI elements to the views in our layout.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        MediaView mediaView = adView.getMediaView();
        // Wrap the ad's media content, if it has any
        if (nativeAd.getMediaContent() != null) {
            mediaContent = nativeAd.getMediaContent();
        }
        mediaView.setMediaContent(mediaContent);

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the SDK binds this ad to the
        // finished layout.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController();
    }

}
