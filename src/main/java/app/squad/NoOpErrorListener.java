/*
 * Volley error listener that ignores every failure; it does not keep the HomeFragment passed to
 * its constructor.
 */
package app.squad;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(HomeFragment home) {}

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
