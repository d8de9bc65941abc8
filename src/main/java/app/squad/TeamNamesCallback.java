/*
 * Fills the two team tab labels of SquadFragment2 with each team's s_name from the response.
 */
package app.squad;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class TeamNamesCallback implements Response.Listener<JSONObject> {
        public final SquadFragment2 fragment;

        public TeamNamesCallback(SquadFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            // Both names are read before either label is set, so a missing team object or s_name
            // key throws JSONException, neither label changes, and only the stack trace is
            // printed.
            try {
                String team1Name = jsonObject.getJSONObject("team1").getString("s_name");
                String team2Name = jsonObject.getJSONObject("team2").getString("s_name");
                fragment.team1TabText.setText(team1Name);
                fragment.team2TabText.setText(team2Name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
