/*
 * Receives Volley errors for team requests and takes no action, so the team tabs stay unchanged.
 */
package app.squad;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TeamErrorCallback implements Response.ErrorListener {

        public TeamErrorCallback(SquadFragment2 fragment) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
