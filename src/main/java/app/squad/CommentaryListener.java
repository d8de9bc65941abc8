/*
 * Handles a commentary response for one innings of the highlights screen. The owner's highlights
 * list is rebuilt from comm_lines, keeping only lines whose innings matches index and whose event
 * kind matches HighlightsFragment.selectedOption. Then the static highlightCount, the loading
 * views and the adapter are updated. A JSON failure hides the loaders and shows the no-match
 * layout instead.
 */
package app.squad;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScoreTriple;

import java.util.Arrays;

public class CommentaryListener implements com.android.volley.Response.Listener<JSONObject> {
    public final HighlightsFragment owner;
    public final int index;

    public CommentaryListener(HighlightsFragment owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResponse(JSONObject response) {
        {

            try {

                JSONArray jsonArray = response.getJSONArray("comm_lines");
                ScoreTriple triple;
                // The list shows this answer's lines only.
                owner.highlights.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // i_id is compared as a 1-based string. For example, index 0 matches "1" and
                    // index 1 matches "2". The picked option keeps wickets, fours, sixes or (3) any other event.
                    int kind = Arrays.asList("wicket", "four", "six").indexOf(jsonObject.getString("evt").toLowerCase());
                    // evt is lowercased first, so "Six" and "SIX" both map to kind 2. With
                    // selectedOption 2 and index 0, a line with i_id "1" and evt "Six" is kept.
                    if (("" + (index + 1)).equalsIgnoreCase(jsonObject.getString("i_id")) && (kind < 0 ? 3 : kind) == HighlightsFragment.selectedOption) {
                        triple = new ScoreTriple();
                        triple.ballNumber = jsonObject.getString("o_no");
                        triple.commentary = jsonObject.getString("comm");
                        triple.eventType = jsonObject.getString("evt");
                        owner.highlights.add(triple);
                    }

                }

                // highlightCount is static, so it holds the count from the most recent response of
                // any instance.
                HighlightsFragment.highlightCount = owner.highlights.size();

                owner.progressBar.setVisibility(View.GONE);
                owner.refreshLayout.setRefreshing(false);

                owner.highlightsAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // Lines added before the failing entry stay in highlights, but the adapter is not
                // notified on this path.
                owner.progressBar.setVisibility(View.GONE);
                owner.refreshLayout.setRefreshing(false);

                owner.noMatchLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
