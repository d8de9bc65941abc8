/*
 * Turns a scorecard JSON response into state and views on a ScorecardFragment. The header sets the
 * status line; players are appended to the fragment's list; the innings count decides which
 * containers show. The "Innings" object is then read from the last innings down to the first to
 * fill the score lists and the static descriptions list. After refreshScores, the panels load so
 * that panel 1 shows the latest innings. A JSONException stops the progress indicators and decides
 * whether the not-started layout shows.
 */
package app.squad;

import android.graphics.Color;
import android.view.View;

import app.model.TeamSummary;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreResponseHandler implements Response.Listener<JSONObject> {
    public final ScorecardFragment detail;

    public ScoreResponseHandler(ScorecardFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            JSONObject header = response.getJSONObject("header");
            String matchStatus = header.getString("status");
            String mchState = header.getString("mchState");
            // "preview" is matched ignoring case, but the other states must match exactly. Only
            // the preview branch leaves the status text and its colour untouched.
            if (mchState.equalsIgnoreCase("preview")) {
                detail.matchNotStartedLayout.setVisibility(View.VISIBLE);
            } else if (mchState.equals("complete")) {
                detail.matchNotStartedLayout.setVisibility(View.GONE);
                detail.matchStatus.setTextColor(Color.parseColor("#f44336"));
                detail.matchStatus.setText(matchStatus);
            } else if (mchState.equals("inprogress")) {
                detail.matchNotStartedLayout.setVisibility(View.GONE);
                detail.matchStatus.setTextColor(Color.parseColor("#FF0000"));
                detail.matchStatus.setText(matchStatus);
            } else if (mchState.equals("stump")) {
                detail.matchNotStartedLayout.setVisibility(View.GONE);
                detail.matchStatus.setTextColor(Color.parseColor("#FF0000"));
                // For example, a status of "Day 1" is shown as "Stumps:  Day 1", with two spaces
                // after the colon.
                detail.matchStatus.setText("Stumps:  " + matchStatus);
            } else {
                // Any other state, including an unknown one, gets the blue colour and the plain
                // status text.
                detail.matchNotStartedLayout.setVisibility(View.GONE);
                detail.matchStatus.setTextColor(Color.parseColor("#3A7DCA"));
                detail.matchStatus.setText(matchStatus);
            }

            JSONArray players_json = response.getJSONArray("players");

            for (int i = 0; i < players_json.length(); i++) {
                TeamSummary player = new TeamSummary();
                JSONObject playerJson = players_json.getJSONObject(i);
                // A missing or unreadable field falls back to an empty string, so one bad player
                // entry is still added and does not abort the whole response.
                try {
                    player.id = playerJson.getString("id");
                } catch (Exception e) {
                    player.id = "";
                }
                try {
                    player.name = playerJson.getString("name");
                } catch (Exception e) {
                    player.name = "";
                }
                try {
                    player.role = playerJson.getString("role");
                } catch (Exception e) {
                    player.role = "";
                }
                // The handler only appends to players and never clears it.
                detail.players.add(player);
            }

            // A missing NoOfIngs throws to the outer catch. A present but non-numeric value, such
            // as "two", falls back to 0 innings.
            String noOfInnings = header.getString("NoOfIngs");
            try {
                // innings later drives the container visibility, the loop bound and the panel
                // loads; inningsCache keeps the same number.
                detail.innings = Integer.valueOf(noOfInnings);
                detail.inningsCache = Integer.valueOf(noOfInnings);
            } catch (Exception e) {
                detail.innings = 0;
                detail.inningsCache = 0;
            }


            // Containers show in prefix order: with 3 innings, containers 1 to 3 are visible and 4
            // is hidden. A count of 0 or above 4 hides all four.
            if (detail.innings == 0) {

                detail.innings1Container.setVisibility(View.GONE);
                detail.innings2Container.setVisibility(View.GONE);
                detail.innings3Container.setVisibility(View.GONE);
                detail.innings4Container.setVisibility(View.GONE);
            } else if (detail.innings == 1) {
                detail.innings1Container.setVisibility(View.VISIBLE);
                detail.innings2Container.setVisibility(View.GONE);
                detail.innings3Container.setVisibility(View.GONE);
                detail.innings4Container.setVisibility(View.GONE);
            } else if (detail.innings == 2) {
                detail.innings1Container.setVisibility(View.VISIBLE);
                detail.innings2Container.setVisibility(View.VISIBLE);
                detail.innings3Container.setVisibility(View.GONE);
                detail.innings4Container.setVisibility(View.GONE);
            } else if (detail.innings == 3) {
                detail.innings1Container.setVisibility(View.VISIBLE);
                detail.innings2Container.setVisibility(View.VISIBLE);
                detail.innings3Container.setVisibility(View.VISIBLE);
                detail.innings4Container.setVisibility(View.GONE);
            } else if (detail.innings == 4) {
                detail.innings1Container.setVisibility(View.VISIBLE);
                detail.innings2Container.setVisibility(View.VISIBLE);
                detail.innings3Container.setVisibility(View.VISIBLE);
                detail.innings4Container.setVisibility(View.VISIBLE);
            } else {
                detail.innings1Container.setVisibility(View.GONE);
                detail.innings2Container.setVisibility(View.GONE);
                detail.innings3Container.setVisibility(View.GONE);
                detail.innings4Container.setVisibility(View.GONE);
            }

            JSONObject inningsJsonObject = response.getJSONObject("Innings");
            ScorecardFragment.inningsDescriptions.clear();
            // The loop counts down, so index 0 of each list holds the latest innings; with 3
            // innings it reads keys "3", "2", "1". A count of 0 skips the loop.
            for (int i = detail.innings; i > 0; i--) {
                // A missing innings key throws to the outer catch, leaving the lists partly
                // filled.
                JSONObject inningJson = inningsJsonObject.getJSONObject("" + i);
                String batTeam = inningJson.getString("battingteam");
                String runs = inningJson.getString("runs");
                String wickets = inningJson.getString("wickets");
                String overs = inningJson.getString("overs");
                String inningsDesc = inningJson.getString("innDesc");

                // These four lists are appended to without clearing, unlike inningsDescriptions.
                detail.battingTeams.add(batTeam);
                detail.inningsRuns.add(runs);
                detail.inningsWickets.add(wickets);
                detail.inningsOvers.add(overs);
                // inningsDescriptions is static, so it is shared across fragment instances and
                // was cleared above, lest another match's descriptions stay in front.
                ScorecardFragment.inningsDescriptions.add(inningsDesc);


            }
            // Called only after the loop has filled the lists for every innings.
            ScorecardFragment.refreshScores(detail);

            // Panel numbers count back from the latest innings: with 4 innings, panels 1 to 4 load
            // "4", "3", "2", "1". A count outside 1 to 4 loads nothing.
            if (detail.innings == 1) {
                detail.loadInnings1("1");
            } else if (detail.innings == 2) {
                detail.loadInnings1("2");
                detail.loadInnings2("1");
            } else if (detail.innings == 3) {
                detail.loadInnings1("3");
                detail.loadInnings2("2");
                detail.loadInnings3("1");
            } else if (detail.innings == 4) {
                detail.loadInnings1("4");
                detail.loadInnings2("3");
                detail.loadInnings3("2");
                detail.loadInnings4("1");
            }


        } catch (JSONException e) {

            // The success path does not touch the progress bar or spinner; only this failure path
            // stops them.
            e.printStackTrace();
            detail.progressBar.setVisibility(View.GONE);
            detail.swipeRefresh.setRefreshing(false);

            // Only a missing header object is treated as a match not yet started. Any other JSON
            // failure hides that layout.
            if (e.getMessage().equals("No value for header")) {

                detail.matchNotStartedLayout.setVisibility(View.VISIBLE);
                detail.progressBar.setVisibility(View.GONE);
            } else {
                detail.matchNotStartedLayout.setVisibility(View.GONE);
            }
        }


    }
}
