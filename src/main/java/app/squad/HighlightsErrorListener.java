/*
 * On a failed highlights request, stops the progress bar and the pull-to-refresh spinner. The list
 * and the no-match layout are left as they were.
 */
package app.squad;

import android.view.View;

public class HighlightsErrorListener implements com.android.volley.Response.ErrorListener {
    public final HighlightsFragment owner;

    public HighlightsErrorListener(HighlightsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        owner.progressBar.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(false);

    }
}
