package ui.listeners;

import com.velsario.livescore.activity.Splash_Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors entirely, so on failure the splash stays where it is.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public SplashErrorListener(Splash_Activity splash_activity) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
