/*
 * Error callback for the match-details request; it keeps no reference to the fragment and has no
 * effect on any failure.
 */
package app.squad;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MatchInfoErrorListener implements Response.ErrorListener {

    public MatchInfoErrorListener(MatchDetailsFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {


    }

}
