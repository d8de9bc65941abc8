package app.squad;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TeamSummary;

/**
 * Adds each entry of "players" to the static SquadFragment2.players list; the fragment passed to
 * the constructor is not kept.
 */
public class PlayersResponseHandler implements Response.Listener {

    public PlayersResponseHandler(SquadFragment2 squadFragment2) {
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;
        try {
            JSONArray getPlayer = res.getJSONArray("players");
            // Nothing clears the shared list here, so running this twice adds every player a
            // second time; a missing key stops the loop, leaving the players read so far already
            // added.
            for (int k = 0; k < getPlayer.length(); k++) {
                TeamSummary teams = new TeamSummary();
                JSONObject teamData = getPlayer.getJSONObject(k);
                teams.id = teamData.getString("id");
                teams.name = teamData.getString("f_name");
                teams.speciality = teamData.getString("speciality");
                teams.role = teamData.getString("role");
                SquadFragment2.players.add(teams);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
