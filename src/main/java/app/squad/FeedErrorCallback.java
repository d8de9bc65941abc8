package app.squad;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for feed requests; the error is ignored and the fragment is not kept.
 */
public class FeedErrorCallback implements Response.ErrorListener {

        public FeedErrorCallback(FeedFragment feedFragment) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
