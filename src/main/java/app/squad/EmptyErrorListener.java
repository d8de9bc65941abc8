/*
 * Volley error listener that ignores every error; its constructor keeps nothing from the fragment
 * it receives.
 */
package app.squad;

public class EmptyErrorListener implements com.android.volley.Response.ErrorListener {

    public EmptyErrorListener(SquadFragment2 squadFragment2) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
