/*
 * Volley error listener for the scorecard request. On any failure it shows the match-not-started
 * panel, hides the progress bar and ends the swipe-refresh spinner.
 */
package app.squad;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorHandler implements Response.ErrorListener {
    public final ScorecardFragment detail;

    public ErrorHandler(ScorecardFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        detail.matchNotStartedLayout.setVisibility(View.VISIBLE);
        detail.progressBar.setVisibility(View.GONE);
        detail.swipeRefresh.setRefreshing(false);
    }
}
