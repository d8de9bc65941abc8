package app.squad;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Fills the two team name labels from the "s_name" field of "team1" and "team2".
 */
public class TeamNamesCallback implements Response.Listener {
        public final SquadFragment2 scoreFragment;

        public TeamNamesCallback(SquadFragment2 scoreFragment) {
            this.scoreFragment = scoreFragment;
        }

        @Override
        public void onResponse(Object response) {
            JSONObject jsonObject = (JSONObject) response;
            try {
                // Both names are read before either label is set, so a missing key leaves both
                // labels as they were.
                String first_team_name = jsonObject.getJSONObject("team1").getString("s_name");
                String second_team_name = jsonObject.getJSONObject("team2").getString("s_name");
                scoreFragment.batsman_text.setText(first_team_name);
                scoreFragment.bowler_text.setText(second_team_name);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
