package app.squad;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for feed requests; it ends the load, so a later scroll or refresh can load again.
 */
public class FeedErrorCallback implements Response.ErrorListener {
        public final FeedFragment feedFragment;

        public FeedErrorCallback(FeedFragment feedFragment) {
            this.feedFragment = feedFragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            feedFragment.isLoading = false;
            feedFragment.mAdapter.removeNullItems();
            feedFragment.setRefreshing(false);
        }
    }
