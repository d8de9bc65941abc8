package ui.listeners;

import android.view.View;

import com.velsario.livescore.activity.Splash_Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a request error shows the splash's retry view, whose button starts the splash again.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final Splash_Activity activity;

    public SplashErrorListener(Splash_Activity splash_activity) {
        this.activity = splash_activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.retryView.setVisibility(View.VISIBLE);
    }
}
