/*
 * Parses the "players" array of a JSON response into TeamSummary objects and appends each one to
 * the static SquadFragment2.players list.
 */
package app.squad;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TeamSummary;

public class PlayersResponseHandler implements Response.Listener<JSONObject> {

    /**
     * The fragment argument is not kept; results go only to the static list.
     */
    public PlayersResponseHandler(SquadFragment2 squadFragment2) {
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            JSONArray playersArray = json.getJSONArray("players");
            for (int k = 0; k < playersArray.length(); k++) {
                TeamSummary player = new TeamSummary();
                JSONObject playerJson = playersArray.getJSONObject(k);
                player.id = playerJson.getString("id");
                player.name = playerJson.getString("f_name");
                player.speciality = playerJson.getString("speciality");
                player.role = playerJson.getString("role");
                // This handler never clears the list, so each response appends; a missing key ends
                // parsing at that entry and keeps the earlier ones.
                SquadFragment2.players.add(player);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
