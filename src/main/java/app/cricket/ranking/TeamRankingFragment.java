/*
 * Fetches one ranking feed and shows the Test, ODI or T20 team table from it in a single list,
 * with one tab per format. onCreateView reads the feed address from the shared config, wires up
 * the three tabs and pull-to-refresh, and starts the Test load. Each tab click or refresh calls
 * one of three load methods. Each of them sends the same GET request and, on reply, reads a
 * different array under "Team" into that format's list, then attaches a new adapter for it. The
 * static selectedFormat holds the chosen tab, and each reply checks it, so only the chosen
 * format's reply fills the table.
 */
package app.cricket.ranking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import app.ads.AdManager;
import app.match.model.MatchRecord;
import app.match.model.SeriesRecord;
import app.match.model.TeamRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows Test, ODI and T20 team rankings from one feed. The three tabs (the views batsman, bowler
 * and all_round) load Test, ODI and T20 data in that order. One RecyclerView is
 * reused, and each load swaps in a fresh adapter.
 */
public class TeamRankingFragment extends Fragment {

    /**
     * Each list is owned by its own adapter type and is refilled in place by its load method. The
     * lists hold records of different model classes, but each parser fills only id, name, points
     * and rating, plus matches.
     */
    public List<SeriesRecord> testList = new ArrayList<>();
    /**
     * Rows keep the order of the feed's array, and that order alone sets the rank number each row
     * shows.
     */
    public List<TeamRecord> odiList = new ArrayList<>();
    public List<MatchRecord> t20List = new ArrayList<>();

    /**
     * After any tab click, the clicked button has the accent background and the other two are
     * white, so exactly one tab looks selected.
     */
    public LinearLayout testButton, odiButton, t20Button;
    public TextView testText, odiText, t20Text;
    /**
     * Between a tab click or refresh and its reply, this view has no adapter, so the old tab's
     * rows do not stay on screen.
     */
    public RecyclerView recyclerView;

    /**
     * Shown for the first load and for tab clicks. A pull-to-refresh uses the swipe indicator
     * instead. Every reply path, success or failure, hides both.
     */
    public ProgressBar progressBar;
    public TextView errorText;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 0 is Test, 1 is ODI and 2 is T20, the values each load's reply compares against and the
     * refresh switch reads. Because it is static, every instance of this fragment shares one
     * value.
     */
    public static int selectedFormat;

    /**
     * Set once in onCreateView from config index 25. All three loads request this same address and
     * differ only in which array of the reply they read.
     */
    public String rankingUrl;

    /**
     * Queues a request for the feed and returns. The listeners run when the request completes. If
     * Test is still the chosen tab then, testList is rebuilt from the "TEST" array and a new
     * TestAdapter is attached.
     */
    public void loadTestRanking(){

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A reply for a tab that is no longer chosen is dropped, so a late one cannot replace
                // the chosen tab's rows.
                if (selectedFormat != 0) return;
                // Any missing key, from "Team" down to an entry's "matches", throws JSONException
                // and jumps to the catch, so one bad entry fails the whole load.
                try {
                    JSONArray list = response.getJSONObject("Team").getJSONArray("TEST");

                    // The list is cleared in the reply rather than when the request is sent. Two
                    // Test replies in a row, for example after two clicks on the tab, each leave
                    // the feed's rows once, not twice. An empty array gives zero rows: the list is
                    // blank, the progress bar hides and no error text shows.
                    testList.clear();
                    for (int i=0;i<list.length();i++){

                        JSONObject data = list.getJSONObject(i);

                        SeriesRecord record = new SeriesRecord();

                        record.id = data.getString("id");
                        record.name = data.getString("name");
                        record.points = data.getString("points");
                        record.rating = data.getString("rating");
                        record.matches = data.getString("matches");

                        // If a later entry throws, the rows added before it stay in testList. No
                        // adapter is attached on that path, so they are not shown until a later
                        // reply clears them.
                        testList.add(record);
                    }

                    // The new adapter reads testList directly, so it is built only after the loop
                    // has finished filling the list.
                    recyclerView.setAdapter(null);
                    recyclerView.setAdapter(new TestAdapter());

                    // Both indicators are stopped because this reply may follow the first load, a
                    // tab click or a pull-to-refresh.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                }catch (JSONException e){
                    // On a parse failure both loading indicators stop and the error text shows,
                    // as on a failed request.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure ends the same way as a parse failure. testList and
                // the recycler's adapter are left untouched.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.somthing_wrong);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // The request completes in the background and its listeners fire later. That is why a
        // caller may set selectedFormat just after calling a load method.
        ApplicationClass.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Binds testList rows into the ranking_team layout. It keeps no copy of its own, so each row
     * shows whatever testList holds when that row is bound.
     */
    public class TestAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with the RecyclerView as parent but without attaching gives the row the
            // parent's layout params and leaves adding the row to RecyclerView.
            View view = getLayoutInflater().inflate(R.layout.ranking_team, parent, false);
            return new TestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TestViewHolder testViewHolder = (TestViewHolder) holder;

            // Rank is position plus one. The feed's first entry (position 0) shows "1" and the
            // fifth shows "5". Rank follows feed order, not the points or rating values.
            testViewHolder.rankText.setText(""+(position+1));
            testViewHolder.nameText.setText(testList.get(position).name);
            // The match count is the feed's "matches" value, read by the parsers.
            testViewHolder.matchText.setText("Matches:"+testList.get(position).matches);
            // Points and rating are shown as the strings the feed sent, with no parsing or
            // formatting.
            testViewHolder.pointsText.setText(testList.get(position).points);
            testViewHolder.ratingText.setText(testList.get(position).rating);

            // every config entry is read, only the flag base is used here
            String playerCoverImageUrl = ApplicationClass.config.get(0);
            // These reads repeat on every bind, once for each row that comes into view.
            String teamFlagUrl = ApplicationClass.config.get(1);
            String playerFaceImageUrl = ApplicationClass.config.get(2);
            String playerInfoUrl = ApplicationClass.config.get(3);
            String seriesMostRunsUrl = ApplicationClass.config.get(4);
            String seriesMostWicketsUrl = ApplicationClass.config.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.config.get(6);
            String seriesMostHundredsUrl = ApplicationClass.config.get(7);
            String seriesMostFoursUrl = ApplicationClass.config.get(8);
            String seriesMostSixesUrl = ApplicationClass.config.get(9);
            String seriesHighestScoresUrl = ApplicationClass.config.get(10);
            String seriesBestBowlingUrl = ApplicationClass.config.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.config.get(12);
            String seriesTeamSquadUrl = ApplicationClass.config.get(13);
            String teamNewsUrl = ApplicationClass.config.get(14);
            String matchDetailsUrl = ApplicationClass.config.get(15);
            String commentaryUrl = ApplicationClass.config.get(16);
            String scorecardUrl = ApplicationClass.config.get(17);
            String matchHighlightsUrl = ApplicationClass.config.get(18);
            String bannersUrl = ApplicationClass.config.get(19);
            String currentMatchesUrl = ApplicationClass.config.get(20);
            String runningSeriesUrl = ApplicationClass.config.get(21);
            String recentMatchesUrl = ApplicationClass.config.get(22);
            String allNewsUrl = ApplicationClass.config.get(23);
            String newsDetailsUrl = ApplicationClass.config.get(24);
            String rankingUrl = ApplicationClass.config.get(25);
            String popularPlayersUrl = ApplicationClass.config.get(26);
            String searchPlayerUrl = ApplicationClass.config.get(27);
            String seriesMatchesUrl = ApplicationClass.config.get(28);
            String seriesTeamsUrl = ApplicationClass.config.get(29);
            String pointsTableUrl = ApplicationClass.config.get(30);
            String newsSeriesUrl = ApplicationClass.config.get(31);

            // The flag address is the flag template with the team id in place of its "*".
            String flagUrl = teamFlagUrl.replace("*", testList.get(position).id);
            // String.replace swaps every "*", so a template "a*b" with id "7" gives "a7b". Glide
            // shows the placeholder drawable until the flag image has loaded.
            Glide.with(getActivity()).load(flagUrl).placeholder(R.drawable.glide_placehoder).into(testViewHolder.flagImage);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 for position 4 and 0 for every other position. Position 0 fails the outer
            // test, and positions 1 to 3 and 5 onward fail the inner one.
            int viewType = 0;
            // The inner if is the whole body of this one, so both conditions must hold.
            // RecyclerView pools holders by type, so the holder made for row five is reused only
            // for row five.
            if(position>0)
            if(position==4){
                viewType = 1;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // Read live from testList each time RecyclerView asks, so the count always matches the
            // list the reply filled.
            return testList.size();
        }

        /**
         * Looks up the row's five text views and flag image once per inflated row, so binding does
         * not search the view tree again.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder{

            public TextView rankText, nameText, matchText, ratingText, pointsText;
            public ImageView flagImage;

            public TestViewHolder(View itemView) {
                super(itemView);

                rankText = itemView.findViewById(R.id.rank);
                nameText = itemView.findViewById(R.id.name);
                matchText = itemView.findViewById(R.id.match);
                ratingText = itemView.findViewById(R.id.rating);
                pointsText = itemView.findViewById(R.id.point);

                flagImage = itemView.findViewById(R.id.flag);
            }
        }
    }

    /**
     * Follows the same flow as loadTestRanking with the same request. The reply is kept only while
     * selectedFormat is 1, fills odiList from the "ODI" array and attaches an OdiAdapter.
     */
    public void loadOdiRanking(){

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (selectedFormat != 1) return;
                try {
                    JSONArray list = response.getJSONObject("Team").getJSONArray("ODI");

                    // Clearing in the reply means a repeated ODI reply replaces the rows instead
                    // of appending to them.
                    odiList.clear();
                    for (int i=0;i<list.length();i++){

                        JSONObject data = list.getJSONObject(i);

                        TeamRecord record = new TeamRecord();

                        record.id = data.getString("id");
                        record.name = data.getString("name");
                        record.points = data.getString("points");
                        record.rating = data.getString("rating");
                        record.matches = data.getString("matches");

                        odiList.add(record);
                    }

                    // A reply that throws partway never reaches these lines, so partial rows are
                    // never attached.
                    recyclerView.setAdapter(null);
                    recyclerView.setAdapter(new OdiAdapter());
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                }catch (JSONException e){
                    // A parse failure ends like a network failure: both indicators stop and the
                    // error text shows.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // odiList and the recycler's adapter are left untouched here.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.somthing_wrong);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Each call queues a new request on the shared queue, even when a request for the same tab
        // is still pending.
        ApplicationClass.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Binds odiList rows the way TestAdapter binds testList, with the same row layout. It does not
     * override the view type, so every row is type 0.
     */
    public class OdiAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ranking_team, parent, false);
            return new OdiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            OdiViewHolder odiViewHolder = (OdiViewHolder) holder;

            // Rank is position plus one. For example, the third ODI entry shows "3".
            odiViewHolder.rankText.setText(""+(position+1));
            odiViewHolder.nameText.setText(odiList.get(position).name);
            odiViewHolder.matchText.setText("Matches:"+odiList.get(position).matches);
            odiViewHolder.pointsText.setText(odiList.get(position).points);
            odiViewHolder.ratingText.setText(odiList.get(position).rating);

            // every config entry is read, only the flag base is used here
            String playerCoverImageUrl = ApplicationClass.config.get(0);
            // Read again on every bind, as in TestAdapter.
            String teamFlagUrl = ApplicationClass.config.get(1);
            String playerFaceImageUrl = ApplicationClass.config.get(2);
            String playerInfoUrl = ApplicationClass.config.get(3);
            String seriesMostRunsUrl = ApplicationClass.config.get(4);
            String seriesMostWicketsUrl = ApplicationClass.config.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.config.get(6);
            String seriesMostHundredsUrl = ApplicationClass.config.get(7);
            String seriesMostFoursUrl = ApplicationClass.config.get(8);
            String seriesMostSixesUrl = ApplicationClass.config.get(9);
            String seriesHighestScoresUrl = ApplicationClass.config.get(10);
            String seriesBestBowlingUrl = ApplicationClass.config.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.config.get(12);
            String seriesTeamSquadUrl = ApplicationClass.config.get(13);
            String teamNewsUrl = ApplicationClass.config.get(14);
            String matchDetailsUrl = ApplicationClass.config.get(15);
            String commentaryUrl = ApplicationClass.config.get(16);
            String scorecardUrl = ApplicationClass.config.get(17);
            String matchHighlightsUrl = ApplicationClass.config.get(18);
            String bannersUrl = ApplicationClass.config.get(19);
            String currentMatchesUrl = ApplicationClass.config.get(20);
            String runningSeriesUrl = ApplicationClass.config.get(21);
            String recentMatchesUrl = ApplicationClass.config.get(22);
            String allNewsUrl = ApplicationClass.config.get(23);
            String newsDetailsUrl = ApplicationClass.config.get(24);
            String rankingUrl = ApplicationClass.config.get(25);
            String popularPlayersUrl = ApplicationClass.config.get(26);
            String searchPlayerUrl = ApplicationClass.config.get(27);
            String seriesMatchesUrl = ApplicationClass.config.get(28);
            String seriesTeamsUrl = ApplicationClass.config.get(29);
            String pointsTableUrl = ApplicationClass.config.get(30);
            String newsSeriesUrl = ApplicationClass.config.get(31);

            // The flag address is the flag template with the team id, as in the Test rows.
            String flagUrl = teamFlagUrl.replace("*", odiList.get(position).id);
            // Each "*" in the template becomes the team id. The placeholder shows while the flag
            // loads.
            Glide.with(getActivity()).load(flagUrl).placeholder(R.drawable.glide_placehoder).into(odiViewHolder.flagImage);
        }

        @Override
        public int getItemCount() {
            return odiList.size();
        }

        /**
         * Looks up the same view ids as TestViewHolder, since both inflate ranking_team.
         */
        public class OdiViewHolder extends RecyclerView.ViewHolder{

            public TextView rankText, nameText, matchText, ratingText, pointsText;
            public ImageView flagImage;

            public OdiViewHolder(View itemView) {
                super(itemView);

                rankText = itemView.findViewById(R.id.rank);
                nameText = itemView.findViewById(R.id.name);
                matchText = itemView.findViewById(R.id.match);
                ratingText = itemView.findViewById(R.id.rating);
                pointsText = itemView.findViewById(R.id.point);

                flagImage = itemView.findViewById(R.id.flag);
            }
        }
    }

    /**
     * The third copy of the load flow. The reply is kept only while selectedFormat is 2, reads the
     * "T20" array into t20List as MatchRecord objects and attaches a T20Adapter.
     */
    public void loadT20Ranking(){

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (selectedFormat != 2) return;
                try {
                    // The key must be exactly "T20". A feed without it under "Team" goes to the
                    // catch and shows the error text.
                    JSONArray list = response.getJSONObject("Team").getJSONArray("T20");

                    // Clearing here makes a repeated T20 reply replace the rows rather than add to
                    // them.
                    t20List.clear();
                    for (int i = 0; i<list.length(); i++){

                        JSONObject data = list.getJSONObject(i);

                        MatchRecord record = new MatchRecord();

                        record.id = data.getString("id");
                        record.name = data.getString("name");
                        record.points = data.getString("points");
                        record.rating = data.getString("rating");
                        record.matches = data.getString("matches");

                        t20List.add(record);
                    }

                    // Reached only after every entry parsed, so the adapter never sees a partial
                    // list from this reply.
                    recyclerView.setAdapter(null);
                    recyclerView.setAdapter(new T20Adapter());
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                }catch (JSONException e){
                    // Same ending as the other parse failures: both indicators stop and the error
                    // text shows.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // t20List and the recycler's adapter are left as they were.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.somthing_wrong);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Each call queues its own request, so repeated clicks on the T20 tab each send one.
        ApplicationClass.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Binds t20List rows like the other two adapters, with the same layout and the same field
     * order.
     */
    public class T20Adapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.ranking_team, parent, false);
            return new T20ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            T20ViewHolder t20ViewHolder = (T20ViewHolder) holder;

            // Rank is position plus one, taken from feed order.
            t20ViewHolder.rankText.setText(""+(position+1));
            t20ViewHolder.nameText.setText(t20List.get(position).name);
            t20ViewHolder.matchText.setText("Matches:"+t20List.get(position).matches);
            t20ViewHolder.pointsText.setText(t20List.get(position).points);
            t20ViewHolder.ratingText.setText(t20List.get(position).rating);

            // every config entry is read, only the flag base is used here
            String playerCoverImageUrl = ApplicationClass.config.get(0);
            // Read again on every bind, as in the other adapters.
            String teamFlagUrl = ApplicationClass.config.get(1);
            String playerFaceImageUrl = ApplicationClass.config.get(2);
            String playerInfoUrl = ApplicationClass.config.get(3);
            String seriesMostRunsUrl = ApplicationClass.config.get(4);
            String seriesMostWicketsUrl = ApplicationClass.config.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.config.get(6);
            String seriesMostHundredsUrl = ApplicationClass.config.get(7);
            String seriesMostFoursUrl = ApplicationClass.config.get(8);
            String seriesMostSixesUrl = ApplicationClass.config.get(9);
            String seriesHighestScoresUrl = ApplicationClass.config.get(10);
            String seriesBestBowlingUrl = ApplicationClass.config.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.config.get(12);
            String seriesTeamSquadUrl = ApplicationClass.config.get(13);
            String teamNewsUrl = ApplicationClass.config.get(14);
            String matchDetailsUrl = ApplicationClass.config.get(15);
            String commentaryUrl = ApplicationClass.config.get(16);
            String scorecardUrl = ApplicationClass.config.get(17);
            String matchHighlightsUrl = ApplicationClass.config.get(18);
            String bannersUrl = ApplicationClass.config.get(19);
            String currentMatchesUrl = ApplicationClass.config.get(20);
            String runningSeriesUrl = ApplicationClass.config.get(21);
            String recentMatchesUrl = ApplicationClass.config.get(22);
            String allNewsUrl = ApplicationClass.config.get(23);
            String newsDetailsUrl = ApplicationClass.config.get(24);
            String rankingUrl = ApplicationClass.config.get(25);
            String popularPlayersUrl = ApplicationClass.config.get(26);
            String searchPlayerUrl = ApplicationClass.config.get(27);
            String seriesMatchesUrl = ApplicationClass.config.get(28);
            String seriesTeamsUrl = ApplicationClass.config.get(29);
            String pointsTableUrl = ApplicationClass.config.get(30);
            String newsSeriesUrl = ApplicationClass.config.get(31);

            // The flag address is the flag template with the team id.
            String flagUrl = teamFlagUrl.replace("*", t20List.get(position).id);
            // The flag address is the template with each "*" replaced by the team id. Glide shows
            // the placeholder until the image arrives.
            Glide.with(getActivity()).load(flagUrl).placeholder(R.drawable.glide_placehoder).into(t20ViewHolder.flagImage);
        }

        @Override
        public int getItemCount() {
            // Read live from t20List each time RecyclerView asks.
            return t20List.size();
        }

        /**
         * Holds the same view ids as the other two holders, since all three inflate ranking_team.
         */
        public class T20ViewHolder extends RecyclerView.ViewHolder{

            public TextView rankText, nameText, matchText, ratingText, pointsText;
            public ImageView flagImage;

            public T20ViewHolder(View itemView) {
                super(itemView);

                rankText = itemView.findViewById(R.id.rank);
                nameText = itemView.findViewById(R.id.name);
                matchText = itemView.findViewById(R.id.match);
                ratingText = itemView.findViewById(R.id.rating);
                pointsText = itemView.findViewById(R.id.point);

                flagImage = itemView.findViewById(R.id.flag);
            }
        }
    }

    /**
     * Builds the view, reads the ranking URL, wires up the tabs and refresh, then starts the Test
     * load, with selectedFormat set back to 0 to match it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the view returned from onCreateView is attached by
        // the framework.
        View view = inflater.inflate(R.layout.team_ranking, container,false);

        FrameLayout layout = view.findViewById(R.id.layout);
        AdManager.getInstance(getActivity()).toggleBanner(layout);

        // every config entry is read, only the ranking url is used here
        String playerCoverImageUrl = ApplicationClass.config.get(0);
        String teamFlagUrl = ApplicationClass.config.get(1);
        String playerFaceImageUrl = ApplicationClass.config.get(2);
        String playerInfoUrl = ApplicationClass.config.get(3);
        String seriesMostRunsUrl = ApplicationClass.config.get(4);
        String seriesMostWicketsUrl = ApplicationClass.config.get(5);
        String seriesMostFiftiesUrl = ApplicationClass.config.get(6);
        String seriesMostHundredsUrl = ApplicationClass.config.get(7);
        String seriesMostFoursUrl = ApplicationClass.config.get(8);
        String seriesMostSixesUrl = ApplicationClass.config.get(9);
        String seriesHighestScoresUrl = ApplicationClass.config.get(10);
        String seriesBestBowlingUrl = ApplicationClass.config.get(11);
        String seriesTeamMatchesUrl = ApplicationClass.config.get(12);
        String seriesTeamSquadUrl = ApplicationClass.config.get(13);
        String teamNewsUrl = ApplicationClass.config.get(14);
        String matchDetailsUrl = ApplicationClass.config.get(15);
        String commentaryUrl = ApplicationClass.config.get(16);
        String scorecardUrl = ApplicationClass.config.get(17);
        String matchHighlightsUrl = ApplicationClass.config.get(18);
        String bannersUrl = ApplicationClass.config.get(19);
        String currentMatchesUrl = ApplicationClass.config.get(20);
        String runningSeriesUrl = ApplicationClass.config.get(21);
        String recentMatchesUrl = ApplicationClass.config.get(22);
        String allNewsUrl = ApplicationClass.config.get(23);
        String newsDetailsUrl = ApplicationClass.config.get(24);
        String rankingUrl = ApplicationClass.config.get(25);
        String popularPlayersUrl = ApplicationClass.config.get(26);
        String searchPlayerUrl = ApplicationClass.config.get(27);
        String seriesMatchesUrl = ApplicationClass.config.get(28);
        String seriesTeamsUrl = ApplicationClass.config.get(29);
        String pointsTableUrl = ApplicationClass.config.get(30);
        String newsSeriesUrl = ApplicationClass.config.get(31);

        // The local rankingUrl shadows the field, hence this. on the left. Joining with "" means a
        // null config value becomes the text "null", not a null field.
        this.rankingUrl = ""+rankingUrl;

        testButton = view.findViewById(R.id.batsman);
        testText = view.findViewById(R.id.batsman_text);

        odiButton = view.findViewById(R.id.bowler);
        odiText = view.findViewById(R.id.bowler_text);

        t20Button = view.findViewById(R.id.all_round);
        t20Text = view.findViewById(R.id.all_round_text);

        recyclerView = view.findViewById(R.id.recycal_view);
        // A vertical, non-reversed layout puts position 0, rank 1, at the top.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.error_textview);

        // The first load shows the spinner at once. errorText starts hidden here, whatever the
        // layout sets.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);

        // A refresh does not show the progress bar. The swipe indicator is the only sign of
        // loading, and every reply path stops it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All three lists are cleared, not just the active one. Only the tab in selectedFormat is
                // then reloaded.
                errorText.setVisibility(View.GONE);
                testList.clear();
                odiList.clear();
                t20List.clear();
                // The adapter reads these lists live, so it is dropped until the reply sets a new one.
                recyclerView.setAdapter(null);

                // A selectedFormat value outside 0 to 2 reloads nothing, and the refresh indicator keeps
                // spinning.
                switch (selectedFormat){
                    // Each case reloads the format already chosen, so selectedFormat does not
                    // change here.
                    case 0: loadTestRanking();
                        break;
                    case 1: loadOdiRanking();
                        break;
                    case 2: loadT20Ranking();
                        break;
                }
            }
        });

        // The initial load always targets Test, the highlighted tab, and selectedFormat follows it.
        selectedFormat=0;
        // The reply comes back later, so its check sees 0 unless a tab has been clicked in the
        // meantime.
        loadTestRanking();

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad calls run before the load on every tab click, including a click on the
                // tab already shown.
                ApplicationClass.showAd(getActivity(), null);
                AdManager.getInstance(getActivity()).onAdFinished();

                // The load runs before selectedFormat is set. Because the reply comes later, this
                // tab's reply still passes its check, and any reply still pending for another tab
                // fails it.
                loadTestRanking();

                // selectedFormat is updated so a later pull-to-refresh reloads Test.
                selectedFormat=0;

                // Detaching the adapter hides the previous tab's rows at once, and the spinner
                // shows until this tab's reply arrives.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);

                // The clicked tab takes the accent background with white text. The other two get a
                // white background with black text.
                testButton.setBackgroundColor(Color.parseColor("#f44336"));
                testText.setTextColor(Color.parseColor("#ffffff"));

                odiButton.setBackgroundColor(Color.parseColor("#ffffff"));
                t20Button.setBackgroundColor(Color.parseColor("#ffffff"));
                odiText.setTextColor(Color.parseColor("#000000"));
                t20Text.setTextColor(Color.parseColor("#000000"));
            }
        });

        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationClass.showAd(getActivity(), null);
                AdManager.getInstance(getActivity()).onAdFinished();

                // This loads ODI data even though the tab's view is named bowler.
                loadOdiRanking();

                // selectedFormat is updated so a later refresh reloads ODI.
                selectedFormat=1;

                // Hides the previous rows and shows the spinner until the ODI reply arrives.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);

                // Only the ODI tab keeps the accent color after this click.
                odiButton.setBackgroundColor(Color.parseColor("#f44336"));
                odiText.setTextColor(Color.parseColor("#ffffff"));

                testButton.setBackgroundColor(Color.parseColor("#ffffff"));
                t20Button.setBackgroundColor(Color.parseColor("#ffffff"));
                testText.setTextColor(Color.parseColor("#000000"));
                t20Text.setTextColor(Color.parseColor("#000000"));
            }
        });

        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationClass.showAd(getActivity(), null);
                AdManager.getInstance(getActivity()).onAdFinished();

                // This loads T20 data even though the tab's view is named all_round.
                loadT20Ranking();

                // selectedFormat is updated so a later refresh reloads T20.
                selectedFormat=2;

                // Hides the previous rows and shows the spinner until the T20 reply arrives.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);

                // Only the T20 tab keeps the accent color after this click.
                t20Button.setBackgroundColor(Color.parseColor("#f44336"));
                t20Text.setTextColor(Color.parseColor("#ffffff"));

                testButton.setBackgroundColor(Color.parseColor("#ffffff"));
                odiButton.setBackgroundColor(Color.parseColor("#ffffff"));
                testText.setTextColor(Color.parseColor("#000000"));
                odiText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // The load listeners, tab clicks and refresh all write to the view fields set above, so
        // those fields are assigned before any of them can run.
        return view;
    }
}
