/*
 * Startup screen that checks connectivity and requests app data. onCreate shows a retry view when
 * offline and starts a Runnable that re-checks the connection every second. The Runnable keeps
 * running on the Handler until onDestroy removes it. onCreate then queues an EmptyHeadersRequest
 * whose response and error go to SplashResponseListener and SplashErrorListener, both built with
 * this activity. The retry button either restarts this activity or opens system settings,
 * depending on the last poll result. showUpdateDialog opens a non-cancelable dialog whose button
 * launches a given package or opens a store page for it.
 */
package com.velsario.livescore.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import com.bumptech.glide.Glide;

import ui.listeners.EmptyHeadersRequest;
import ui.listeners.SplashErrorListener;
import ui.listeners.SplashResponseListener;

import java.security.MessageDigest;
import java.util.ArrayList;

public class Splash_Activity extends AppCompatActivity {

    /**
     * Written by the poll and by the offline check in onCreate, read by the retry button; false
     * until one of them sets it.
     */
    public boolean connected;
    public LinearLayout retryView;
    public CardView retryButton;
    public TextView retryText;
    public ImageView noInternetImage;
    public Handler handler;
    public Runnable connectionChecker;
    public ArrayList<String> items = new ArrayList<>();
    /**
     * Thin static wrapper over hasNetworkConnection, used by the polling Runnable.
     */
    public static boolean isOnline(Splash_Activity activity) {
        if (activity.hasNetworkConnection())
            return true;
        else
            return false;
    }

    /**
     * The button launches the package if it is installed; otherwise it opens a URI made from the
     * playstorurl_front string resource followed by the package name. Failures of either start are
     * swallowed.
     */
    public void showUpdateDialog(final String packageName) {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);

        final View dialogView = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);

        final TextView button = dialogView.findViewById(R.id.update);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageInstalled(Splash_Activity.this, packageName)){
                    try {
                        // Any exception while launching, including when no launch intent is found,
                        // is caught and ignored.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(launchIntent);
                    } catch (Exception e) {

                    }
                } else{
                    try {
                        Uri uri = Uri.parse(getResources().getString(R.string.playstorurl_front) + packageName);
                        Intent gotoPlaystore= new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(gotoPlaystore);
                    } catch (ActivityNotFoundException anfe) {
                    }
                }
            }
        });

        // On API 21 and up the dialog is created explicitly before show().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The width is set after show() so that the dialog's window fills the screen width.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The activity also draws full screen, with no status bar, for its whole life.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_acticity);

        retryView = findViewById(R.id.retry_view);
        retryButton = findViewById(R.id.retry_buttton);
        noInternetImage = findViewById(R.id.image_nointernet);
        retryText = findViewById(R.id.retry_text);

        // Glide loads the animated image from the app's assets into the no-internet view.
        Glide.with(Splash_Activity.this).load("file:///android_asset/no_internet.gif").into(noInternetImage);

        // Checks once at once so the retry view shows without waiting a second for the first poll.
        if (!hasNetworkConnection()) {
            connected = false;
            retryView.setVisibility(View.VISIBLE);
        }

        handler = new Handler();
        // Polls the connection state every second
        connectionChecker = new Runnable() {
            @Override
            public void run() {
                if (Splash_Activity.isOnline(Splash_Activity.this)) {
                    connected = true;
                    retryText.setText("Retry");
                } else {
                    // Once shown, the retry view is not hidden again here; when the connection
                    // returns, only its text goes back to "Retry".
                    retryView.setVisibility(View.VISIBLE);
                    connected = false;
                    retryText.setText("Please Connect To Internet");
                }
                // Reposts itself so that the check repeats every second; onDestroy's
                // removeCallbacks is what ends the loop.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(connectionChecker, 1000);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, this starts a fresh splash screen so the whole startup,
                // including the data request, runs again, then finishes this one. Otherwise it
                // opens the system settings screen.
                if (connected) {
                    startActivity(new Intent(Splash_Activity.this, Splash_Activity.class));
                    Splash_Activity.this.finish();
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                }
            }
        });

        String json_url = getSharedPreferences("admobad",
                MODE_PRIVATE).getString("data_link",
               "http://apps-data.example/api/");
        // The signature hash of the app is sent as the api key
        json_url = "https://app-auth.example/api/get_app_data?package_name="+getPackageName()+"&api_key="+getPrettySignatureSHA2();
        // Both listeners get this activity, so the response and error handling can act on the
        // splash screen.
        SplashResponseListener splashResponseListener = new SplashResponseListener(this);

        SplashErrorListener splashErrorListener = new SplashErrorListener(this);

        EmptyHeadersRequest emptyHeadersRequest = new EmptyHeadersRequest(this, Request.Method.GET, json_url, splashResponseListener, splashErrorListener);
        // The request starts only when added to the shared queue; its result reaches the listeners
        // above, not this method.
        ApplicationClass.getRequestQueue().add(emptyHeadersRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the once-a-second loop; without this the Handler would keep running the Runnable
        // after the activity is gone.
        handler.removeCallbacks(connectionChecker);
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline,
     * as does a network that is present but not connected.
     */
    public final boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when PackageManager has info for the name and false on NameNotFoundException.
     */
    public static boolean isPackageInstalled(Splash_Activity c, String packagename) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

   /**
    * Returns null when the package lookup fails, when there is no signature, or when hashing
    * fails. The URL built in onCreate then carries the text "api_key=null".
    */
   private String getPrettySignatureSHA2() {
        final Signature[] sigs;
        String currentSignature = null;
        try {
            // Reads signatures for the package name written in this call, not the one from
            // getPackageName().
            sigs = getPackageManager().getPackageInfo("com.spinbitapps.mplguide", PackageManager.GET_SIGNATURES).signatures;

            if (sigs.length > 0) {
                // Only the first signature is hashed.
                currentSignature = getSignatureHashSHA(sigs[0], "SHA");
            }
        } catch (Exception e) {
        }
        return currentSignature;
    }

    private String getSignatureHashSHA(Signature sig, String algorithm) {
     StringBuilder signatureHex = new StringBuilder();
        signatureHex.append("");
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
            digest.update(sig.toByteArray());
            // Base64 flag 2 is NO_WRAP, so the digest has no line break. Each '+' becomes '*', so
            // a digest starting "ab+c" is sent as "ab*c"; '/' and '=' are left as they are.
            signatureHex.append(Base64.encodeToString(digest.digest(), 2).replace("+", "*"));
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, returns null instead of a partial
            // string.
            return null;
        }
        return signatureHex.toString();
}}
