package ui.listeners;

import com.velsario.livescore.activity.Splash_Activity;

import d.a.b.q;
import d.a.b.u;

/**
 * Ignores request errors entirely, so on failure the splash stays where it is.
 */
public class SplashErrorListener implements q.a_2 {
    public SplashErrorListener(Splash_Activity splash_activity) {

    }

    @Override
    public void a(u volleyError) {
    }
}
