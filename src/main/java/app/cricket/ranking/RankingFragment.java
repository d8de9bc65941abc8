/*
 * Shows a ranked list of all-rounders for one of three cricket formats, fetched from one JSON feed
 * whose address is entry 25 of the app's config list. onCreateView wires three tab views, a
 * pull-to-refresh container and a RecyclerView, then starts the Test load. Each tab click or
 * refresh calls one of three load methods, and each queues a Volley GET on that same address. A
 * reply is parsed from the Player object's section for its format into the matching list, and a
 * new adapter over that list is set on the RecyclerView. The static selectedFormat ties these
 * steps together: handlers set it, refresh reads it, and reply callbacks drop data for any other
 * format.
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

import app.ads.AdManager;
import app.match.model.MatchRecord;
import app.match.model.SeriesRecord;
import app.match.model.TeamRecord;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The All Rounders page: three ranking tabs (TEST, ODI, T20) over one RecyclerView. All three load from the same
 * feed and read different sections of the response.
 */
public class RankingFragment extends Fragment {
    /**
     * Tab containers. Each one is the click target for its format, and its background shows
     * whether it is the chosen tab.
     */
    public LinearLayout testButton, odiButton, t20Button;
    /**
     * Labels inside the tabs. The chosen tab's text is set to white and the other two to black.
     */
    public TextView testText, odiText, t20Text;
    /**
     * One list serves all three formats. Changing tab swaps the adapter, while the data stays in
     * three separate lists.
     */
    public RecyclerView recyclerView;
    /**
     * Rows for the TEST format. Only the Test loader's reply callback writes to it, and the
     * matching adapter reads it directly on every bind and count.
     */
    public List<SeriesRecord> testList = new ArrayList();
    /**
     * Rows for the ODI format, held as TeamRecord objects with the same five fields the loaders
     * set.
     */
    public List<TeamRecord> odiList = new ArrayList();
    /**
     * Rows for the T20 format, held as MatchRecord objects with the same five fields.
     */
    public List<MatchRecord> t20List = new ArrayList();
    /**
     * Made visible before a load. Each reply and error callback hides it again.
     */
    public ProgressBar progressBar;
    /**
     * Hidden when a load starts and shown with the somthing_wrong string when a reply fails or
     * cannot be parsed.
     */
    public TextView errorText;
    /**
     * Pull-to-refresh wrapper around the list. Its spinner is stopped with setRefreshing(false) in
     * every reply and error callback.
     */
    public SwipeRefreshLayout swipeContainer;
    /**
     * Static, so the selected tab is shared by every instance of this fragment and outlives the
     * fragment itself. A new view starts on the Test load and sets it back to Test, the
     * highlighted tab.
     */
    public static int selectedFormat = 0;
    /**
     * Feed address set in onCreateView. All three load methods GET this same address, so none of
     * them may run before onCreateView has stored it.
     */
    public String rankingUrl;

    /**
     * Inflates the page, wires the tabs and the refresh gesture, and starts the first Test load.
     * It must run before any load method, because it sets rankingUrl and every view the callbacks
     * write to.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.test_ranking_fragment, container, false);

        FrameLayout layout = v.findViewById(R.id.layout);
        // The layout's FrameLayout with id layout is handed to the shared ad manager's banner
        // toggle.
        AdManager.getInstance(requireActivity()).toggleBanner(layout);
        // every config entry up to index 31 is read; entry 25 is the rankings feed
        String playerCoverImageUrl = ApplicationClass.configValues.get(0);
        String teamFlagUrl = ApplicationClass.configValues.get(1);
        String playerFaceImageUrl = ApplicationClass.configValues.get(2);
        String playerInfoUrl = ApplicationClass.configValues.get(3);
        String seriesMostRunsUrl = ApplicationClass.configValues.get(4);
        String seriesMostWicketsUrl = ApplicationClass.configValues.get(5);
        String seriesMostFiftiesUrl = ApplicationClass.configValues.get(6);
        String seriesMostHundredsUrl = ApplicationClass.configValues.get(7);
        String seriesMostFoursUrl = ApplicationClass.configValues.get(8);
        String seriesMostSixesUrl = ApplicationClass.configValues.get(9);
        String seriesHighestScoresUrl = ApplicationClass.configValues.get(10);
        String seriesBestBowlingUrl = ApplicationClass.configValues.get(11);
        String seriesTeamMatchesUrl = ApplicationClass.configValues.get(12);
        String seriesTeamSquadUrl = ApplicationClass.configValues.get(13);
        String teamNewsUrl = ApplicationClass.configValues.get(14);
        String matchDetailsUrl = ApplicationClass.configValues.get(15);
        String commentaryUrl = ApplicationClass.configValues.get(16);
        String scorecardUrl = ApplicationClass.configValues.get(17);
        String matchHighlightsUrl = ApplicationClass.configValues.get(18);
        String bannersUrl = ApplicationClass.configValues.get(19);
        String currentMatchesUrl = ApplicationClass.configValues.get(20);
        String runningSeriesUrl = ApplicationClass.configValues.get(21);
        String recentMatchesUrl = ApplicationClass.configValues.get(22);
        String allNewsUrl = ApplicationClass.configValues.get(23);
        String newsDetailsUrl = ApplicationClass.configValues.get(24);
        String rankingUrl = ApplicationClass.configValues.get(25);
        String popularPlayersUrl = ApplicationClass.configValues.get(26);
        String searchPlayerUrl = ApplicationClass.configValues.get(27);
        String seriesMatchesUrl = ApplicationClass.configValues.get(28);
        String seriesTeamsUrl = ApplicationClass.configValues.get(29);
        String pointsTableUrl = ApplicationClass.configValues.get(30);
        String newsSeriesUrl = ApplicationClass.configValues.get(31);
        // A local variable with the same name shadows the field here, so the explicit this is
        // needed to store the value where the load methods can read it.
        this.rankingUrl = "" + rankingUrl;
        // The views with ids batsman, bowler and all_round act as the TEST, ODI and T20 tabs on
        // this page.
        testButton = v.findViewById(R.id.batsman);
        testText = v.findViewById(R.id.batsman_text);

        odiButton = v.findViewById(R.id.bowler);
        odiText = v.findViewById(R.id.bowler_text);

        t20Button = v.findViewById(R.id.all_round);
        t20Text = v.findViewById(R.id.all_round_text);


        recyclerView = v.findViewById(R.id.recycal_view);
        // Vertical and not reversed, so position 0, the first entry of the feed's array, sits at
        // the top with rank 1.
        LinearLayoutManager manager=new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        progressBar=v.findViewById(R.id.progress_bar);
        errorText=v.findViewById(R.id.error_textview);
        // The first load starts further down, so the indicator is shown and any earlier error text
        // is hidden before the request goes out.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        swipeContainer=v.findViewById(R.id.swipe_container);
        // Refresh reloads only the tab stored in selectedFormat. Any other value leaves the lists
        // empty and starts no request.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All three lists are cleared, not only the chosen one, so no list keeps rows from
                // an earlier reply.
                errorText.setVisibility(View.GONE);
                testList.clear();
                odiList.clear();
                t20List.clear();
                // The adapter reads these lists live, so it is dropped until the reply sets a new one.
                recyclerView.setAdapter(null);
                if (selectedFormat == 0) {
                    loadTestAllRounders();
                } else if (selectedFormat == 1) {
                    loadOdiAllRounders();
                }else if (selectedFormat == 2) {
                    loadT20AllRounders();
                }
            }
        });

        // The initial load is always Test, the highlighted tab, so selectedFormat is set back to it and
        // a refresh reloads what is shown.
        selectedFormat = 0;
        loadTestAllRounders();
        // The three tab handlers follow one pattern: show an ad, start the load, record the
        // format, drop the old adapter, show the progress bar, then recolor all three tabs.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad call and onAdFinished run on every tab click, including a click on the
                // tab that is already chosen.
                ApplicationClass.showAd(requireActivity(), null);
                AdManager.getInstance(requireActivity()).onAdFinished();
                // Volley delivers the reply later. When the reply's selectedFormat check runs, it
                // therefore sees the value set on the next line, even though the load starts
                // first.
                loadTestAllRounders();
                selectedFormat = 0;
                // Setting a null adapter removes the old format's rows at once. The new adapter
                // arrives only with the reply.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The chosen tab gets a #f44336 background with white text. The other two get
                // white backgrounds with black text.
                testButton.setBackgroundColor(Color.parseColor("#f44336"));
                testText.setTextColor(Color.parseColor("#ffffff"));
                odiButton.setBackgroundColor(Color.parseColor("#ffffff"));
                t20Button.setBackgroundColor(Color.parseColor("#ffffff"));
                odiText.setTextColor(Color.parseColor("#000000"));
                t20Text.setTextColor(Color.parseColor("#000000"));

            }
        });
        // Same steps as the Test tab, using format 1 and highlighting the ODI views.
        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationClass.showAd(requireActivity(), null);
                AdManager.getInstance(requireActivity()).onAdFinished();
                loadOdiAllRounders();
                selectedFormat = 1;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                odiButton.setBackgroundColor(Color.parseColor("#f44336"));
                odiText.setTextColor(Color.parseColor("#ffffff"));
                testButton.setBackgroundColor(Color.parseColor("#ffffff"));
                t20Button.setBackgroundColor(Color.parseColor("#ffffff"));
                testText.setTextColor(Color.parseColor("#000000"));
                t20Text.setTextColor(Color.parseColor("#000000"));

            }
        });
        // Same steps again, using format 2 and highlighting the T20 views.
        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationClass.showAd(requireActivity(), null);
                AdManager.getInstance(requireActivity()).onAdFinished();
                loadT20AllRounders();
                selectedFormat = 2;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                t20Button.setBackgroundColor(Color.parseColor("#f44336"));
                t20Text.setTextColor(Color.parseColor("#ffffff"));
                testButton.setBackgroundColor(Color.parseColor("#ffffff"));
                odiButton.setBackgroundColor(Color.parseColor("#ffffff"));
                testText.setTextColor(Color.parseColor("#000000"));
                odiText.setTextColor(Color.parseColor("#000000"));

            }
        });

        // Returned before any reply has arrived. The list stays empty behind the progress bar
        // until the Test callback sets an adapter.
        return v;
    }
    /**
     * Queues a GET on rankingUrl and fills testList from Player.TEST.allrounder. Callers are
     * responsible for showing the progress bar and hiding the error text before calling it.
     */
    public void loadTestAllRounders() {
        try {
            // A GET with no body. The first callback handles the parsed JSON object and
            // the second handles transport or HTTP errors.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, rankingUrl, null,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A reply for a tab that is no longer chosen is dropped, so a late one cannot replace
                    // the chosen tab's rows.
                    if (selectedFormat != 0) return;
                    try {
                        // Expected shape: an object named Player that holds TEST, ODI and T20
                        // objects, each with an allrounder array whose entries carry id, name,
                        // country and rating.
                        JSONObject players = response.getJSONObject("Player");
                        JSONObject formatRankings = players.getJSONObject("TEST");
                            JSONArray allRounders = formatRankings.getJSONArray("allrounder");
                            // The list is cleared inside the callback, just before it is
                            // refilled.
                            testList.clear();
                            // Array order is kept. The first entry becomes row 0, which the
                            // adapter shows as rank 1.
                            for (int i = 0; i < allRounders.length(); i++) {
                                JSONObject player = allRounders.getJSONObject(i);
                                SeriesRecord record = new SeriesRecord();
                                record.id = player.getString("id");
                                record.name = player.getString("name");
                                record.country = player.getString("country");
                                // The feed's own trend is not read. Every record gets "Flat", so
                                // the adapter's icon lookup picks the flat icon for every row.
                                record.trend = "Flat";
                                record.rating = player.getString("rating");
                                testList.add(record);
                            }
                            recyclerView.setAdapter(null);
                            // A new adapter is built over the refilled list for each reply. Its
                            // row count comes from testList.size() at that moment.
                            recyclerView.setAdapter(new TestRankAdapter());
                        // On success, both the progress bar and the pull-to-refresh spinner are
                        // stopped, as they are on failure.
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport or HTTP failures reach this callback, which shows the error text.
                    // The old adapter, if any, stays in place.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeContainer.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The request joins the application-wide request queue held by ApplicationClass.
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);

        } catch (Exception ignored) {

        }
    }


    /**
     * Works like loadTestAllRounders, but reads Player.ODI and fills odiList. Its reply is used
     * only while selectedFormat is 1.
     */
    public void loadOdiAllRounders() {
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, rankingUrl, null,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Example: if the user taps ODI and then T20 before this reply lands,
                    // selectedFormat is 2, so the ODI rows are discarded and the T20 view is left
                    // alone.
                    if (selectedFormat != 1) return;
                    try {
                        JSONObject players = response.getJSONObject("Player");
                        JSONObject formatRankings = players.getJSONObject("ODI");
                            JSONArray allRounders = formatRankings.getJSONArray("allrounder");
                            // Cleared here, as in the Test loader, so a second ODI reply replaces
                            // the rows of the first instead of appending to them.
                            odiList.clear();
                            for (int i = 0; i < allRounders.length(); i++) {
                                JSONObject player = allRounders.getJSONObject(i);
                                TeamRecord record = new TeamRecord();
                                record.id = player.getString("id");
                                record.name = player.getString("name");
                                record.country = player.getString("country");
                                // As in the Test loader, the trend is fixed at "Flat" and not
                                // taken from the feed.
                                record.trend = "Flat";
                                record.rating = player.getString("rating");
                                odiList.add(record);
                            }
                            recyclerView.setAdapter(null);
                            // A new OdiRankAdapter reads odiList as it stands after the loop.
                            recyclerView.setAdapter(new OdiRankAdapter());
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport or HTTP failure: the error text is shown and both indicators are
                    // stopped.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeContainer.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                }
            });
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);

        } catch (Exception ignored) {

        }
    }

    /**
     * Works like the other two loaders, but reads Player.T20 and fills t20List. Its reply is used
     * only while selectedFormat is 2.
     */
    public void loadT20AllRounders() {
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, rankingUrl, null,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Example: if the user taps T20 and then Test, selectedFormat is 0 by the time
                    // this reply arrives, so nothing is written to t20List.
                    if (selectedFormat != 2) return;
                    try {
                        JSONObject players = response.getJSONObject("Player");
                        JSONObject formatRankings = players.getJSONObject("T20");
                            JSONArray allRounders = formatRankings.getJSONArray("allrounder");
                            // Cleared inside the callback so the list holds only this reply's
                            // entries.
                            t20List.clear();
                            for (int i = 0; i < allRounders.length(); i++) {
                                JSONObject player = allRounders.getJSONObject(i);
                                MatchRecord record = new MatchRecord();
                                record.id = player.getString("id");
                                record.name = player.getString("name");
                                record.country = player.getString("country");
                                // The trend is fixed at "Flat", as in the other loaders.
                                record.trend = "Flat";
                                record.rating = player.getString("rating");
                                t20List.add(record);
                            }
                            recyclerView.setAdapter(null);
                            // A new T20RankAdapter reads t20List as it stands after the loop.
                            recyclerView.setAdapter(new T20RankAdapter());
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A request failure shows the error text and stops both indicators.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeContainer.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                }
            });
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);

        } catch (Exception ignored) {

        }
    }

    /**
     * Binds testList entries into the ranking_custom row layout. It keeps no copy of the data, so
     * its count and contents follow testList whenever it is read.
     */
    public class TestRankAdapter extends RecyclerView.Adapter<TestRankAdapter.TestViewHolder> {
        /**
         * Public handle to the enclosing fragment, reachable by anything that is given this
         * adapter.
         */
        public final RankingFragment fragment = RankingFragment.this;
        @Override
        public TestViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflates with the fragment's inflater, and every row gets the same ranking_custom
            // layout.
            LayoutInflater inflater = RankingFragment.this.getLayoutInflater();
            View listItem = inflater.inflate(R.layout.ranking_custom, parent, false);
            return new TestViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(TestViewHolder holder, int position) {
            // The rank comes from the position, not from the feed. Position + 1 is added before
            // the string join, so position 0 shows "1." and position 9 shows "10.".
            holder.rank.setText(position + 1 + ".");
            holder.playerName.setText(testList.get(position).name);
            holder.countryName.setText(testList.get(position).country);
            holder.points.setText(testList.get(position).rating);
            // every config entry up to index 31 is read; entry 2 is the image base
            String playerCoverImageUrl = ApplicationClass.configValues.get(0);
            String teamFlagUrl = ApplicationClass.configValues.get(1);
            String playerFaceImageUrl = ApplicationClass.configValues.get(2);
            String playerInfoUrl = ApplicationClass.configValues.get(3);
            String seriesMostRunsUrl = ApplicationClass.configValues.get(4);
            String seriesMostWicketsUrl = ApplicationClass.configValues.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.configValues.get(6);
            String seriesMostHundredsUrl = ApplicationClass.configValues.get(7);
            String seriesMostFoursUrl = ApplicationClass.configValues.get(8);
            String seriesMostSixesUrl = ApplicationClass.configValues.get(9);
            String seriesHighestScoresUrl = ApplicationClass.configValues.get(10);
            String seriesBestBowlingUrl = ApplicationClass.configValues.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.configValues.get(12);
            String seriesTeamSquadUrl = ApplicationClass.configValues.get(13);
            String teamNewsUrl = ApplicationClass.configValues.get(14);
            String matchDetailsUrl = ApplicationClass.configValues.get(15);
            String commentaryUrl = ApplicationClass.configValues.get(16);
            String scorecardUrl = ApplicationClass.configValues.get(17);
            String matchHighlightsUrl = ApplicationClass.configValues.get(18);
            String bannersUrl = ApplicationClass.configValues.get(19);
            String currentMatchesUrl = ApplicationClass.configValues.get(20);
            String runningSeriesUrl = ApplicationClass.configValues.get(21);
            String recentMatchesUrl = ApplicationClass.configValues.get(22);
            String allNewsUrl = ApplicationClass.configValues.get(23);
            String newsDetailsUrl = ApplicationClass.configValues.get(24);
            String rankingUrl = ApplicationClass.configValues.get(25);
            String popularPlayersUrl = ApplicationClass.configValues.get(26);
            String searchPlayerUrl = ApplicationClass.configValues.get(27);
            String seriesMatchesUrl = ApplicationClass.configValues.get(28);
            String seriesTeamsUrl = ApplicationClass.configValues.get(29);
            String pointsTableUrl = ApplicationClass.configValues.get(30);
            String newsSeriesUrl = ApplicationClass.configValues.get(31);
            // The image address is the config template with the player id in place of its "*".
            String imageUrl = playerFaceImageUrl.replace("*", testList.get(position).id);

            // Loads the player image into flagImage and shows the placeholder until it arrives.
            // Glide is tied to the host activity, so binding requires the fragment to be attached.
            Glide.with(RankingFragment.this.requireActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(holder.flagImage);
            // Trend to icon: Flat, Down, Up and New each map to their own drawable, and any other
            // value falls back to the flat icon. Because the loaders set "Flat", the first branch
            // is the one taken.
            if (testList.get(position).trend.equals("Flat")) {
                holder.trendIcon.setImageResource(R.drawable.flate);
            } else if (testList.get(position).trend.equals("Down")) {
                holder.trendIcon.setImageResource(R.drawable.down);
            } else if (testList.get(position).trend.equals("Up")) {
                holder.trendIcon.setImageResource(R.drawable.up);
            } else if (testList.get(position).trend.equals("New")) {
                holder.trendIcon.setImageResource(R.drawable.new_player);
            } else {
                holder.trendIcon.setImageResource(R.drawable.flate);
            }
            // The listener receives this adapter and the position as it was at bind time. Each
            // bind sets a new listener, replacing the one a recycled row carried.
            holder.itemView.setOnClickListener(new AllRounderTestClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Counts testList directly. It is 0 right after a clear and grows only when a Test
            // reply refills the list.
            return testList.size();
        }

        /**
         * Holds the row views. flagImage is the row's player image, looked up like the other
         * views.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            public TextView rank, playerName, countryName, points;
            public ImageView trendIcon, flagImage;


            /**
             * Looks up the six row views once for each inflated row, so binding does not search
             * the view tree again.
             */
            public TestViewHolder(View v) {
                super(v);
                rank = v.findViewById(R.id.rank);
                playerName = v.findViewById(R.id.name);
                countryName = v.findViewById(R.id.country_name);
                points = v.findViewById(R.id.point);
                trendIcon = v.findViewById(R.id.trend);
                flagImage = v.findViewById(R.id.image);
            }
        }
    }


    /**
     * Binds odiList entries into the same row layout as the Test adapter. Its rows differ only in
     * their data source and click listener.
     */
    public class OdiRankAdapter extends RecyclerView.Adapter<OdiRankAdapter.OdiViewHolder> {
        /**
         * Public handle to the enclosing fragment, as in the Test adapter.
         */
        public final RankingFragment fragment = RankingFragment.this;

        @Override
        public OdiViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = RankingFragment.this.getLayoutInflater();
            View view = inflater.inflate(R.layout.ranking_custom, parent, false);
            return new OdiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OdiViewHolder holder, int position) {
            // Same rank rule as the Test rows: position 3 shows "4.".
            holder.rank.setText(position + 1 + ".");
            holder.playerName.setText(odiList.get(position).name);
            holder.countryName.setText(odiList.get(position).country);
            holder.points.setText(odiList.get(position).rating);
            // every config entry up to index 31 is read; entry 2 is the image base
            String playerCoverImageUrl = ApplicationClass.configValues.get(0);
            String teamFlagUrl = ApplicationClass.configValues.get(1);
            String playerFaceImageUrl = ApplicationClass.configValues.get(2);
            String playerInfoUrl = ApplicationClass.configValues.get(3);
            String seriesMostRunsUrl = ApplicationClass.configValues.get(4);
            String seriesMostWicketsUrl = ApplicationClass.configValues.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.configValues.get(6);
            String seriesMostHundredsUrl = ApplicationClass.configValues.get(7);
            String seriesMostFoursUrl = ApplicationClass.configValues.get(8);
            String seriesMostSixesUrl = ApplicationClass.configValues.get(9);
            String seriesHighestScoresUrl = ApplicationClass.configValues.get(10);
            String seriesBestBowlingUrl = ApplicationClass.configValues.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.configValues.get(12);
            String seriesTeamSquadUrl = ApplicationClass.configValues.get(13);
            String teamNewsUrl = ApplicationClass.configValues.get(14);
            String matchDetailsUrl = ApplicationClass.configValues.get(15);
            String commentaryUrl = ApplicationClass.configValues.get(16);
            String scorecardUrl = ApplicationClass.configValues.get(17);
            String matchHighlightsUrl = ApplicationClass.configValues.get(18);
            String bannersUrl = ApplicationClass.configValues.get(19);
            String currentMatchesUrl = ApplicationClass.configValues.get(20);
            String runningSeriesUrl = ApplicationClass.configValues.get(21);
            String recentMatchesUrl = ApplicationClass.configValues.get(22);
            String allNewsUrl = ApplicationClass.configValues.get(23);
            String newsDetailsUrl = ApplicationClass.configValues.get(24);
            String rankingUrl = ApplicationClass.configValues.get(25);
            String popularPlayersUrl = ApplicationClass.configValues.get(26);
            String searchPlayerUrl = ApplicationClass.configValues.get(27);
            String seriesMatchesUrl = ApplicationClass.configValues.get(28);
            String seriesTeamsUrl = ApplicationClass.configValues.get(29);
            String pointsTableUrl = ApplicationClass.configValues.get(30);
            String newsSeriesUrl = ApplicationClass.configValues.get(31);
            // Same URL rule as the Test rows, with the ODI entry's id.
            String imageUrl = playerFaceImageUrl.replace("*", odiList.get(position).id);

            // Image load into flagImage with the same placeholder. The host activity must still be
            // present when a row binds.
            Glide.with(RankingFragment.this.requireActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(holder.flagImage);
            // Same trend-to-icon mapping as the Test rows, with the flat icon as the fallback for
            // unknown values.
            if (odiList.get(position).trend.equals("Flat")) {
                holder.trendIcon.setImageResource(R.drawable.flate);
            } else if (odiList.get(position).trend.equals("Down")) {
                holder.trendIcon.setImageResource(R.drawable.down);
            } else if (odiList.get(position).trend.equals("Up")) {
                holder.trendIcon.setImageResource(R.drawable.up);
            } else if (odiList.get(position).trend.equals("New")) {
                holder.trendIcon.setImageResource(R.drawable.new_player);
            } else {
                holder.trendIcon.setImageResource(R.drawable.flate);
            }
            // ODI rows use AllRounderOdiClickListener, with this adapter and the bound position.
            holder.itemView.setOnClickListener(new AllRounderOdiClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // Reads odiList live, so the count is 0 right after a clear.
            return odiList.size();
        }

        /**
         * Same six views, found by the same ids, as TestViewHolder.
         */
        public class OdiViewHolder extends RecyclerView.ViewHolder {
            public TextView rank, playerName, countryName, points;
            public ImageView trendIcon, flagImage;

            public OdiViewHolder(View v) {
                super(v);
                rank = v.findViewById(R.id.rank);
                playerName = v.findViewById(R.id.name);
                countryName = v.findViewById(R.id.country_name);
                points = v.findViewById(R.id.point);
                trendIcon = v.findViewById(R.id.trend);
                flagImage = v.findViewById(R.id.image);
            }
        }
    }


    /**
     * Binds t20List entries into the same row layout. It is the only adapter of the three that
     * reports more than one view type.
     */
    public class T20RankAdapter extends RecyclerView.Adapter<T20RankAdapter.T20ViewHolder> {
        /**
         * Public handle to the enclosing fragment, as in the other adapters.
         */
        public final RankingFragment fragment = RankingFragment.this;

        @Override
        public T20RankAdapter.T20ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = RankingFragment.this.getLayoutInflater();
            View view = inflater.inflate(R.layout.ranking_custom, parent, false);
            return new T20RankAdapter.T20ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 4 gets type 1, because the first test is false for every position
            // above 0 and the second is false only at 4. Positions 0 and 3 return 0 here, position
            // 4 falls through to 1, and position 5 returns 0.
            if (position <= 0 || position != 4) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(T20RankAdapter.T20ViewHolder holder, int position) {
            // Same rank rule as the other adapters: position 4 shows "5.".
            holder.rank.setText(position + 1 + ".");
            holder.playerName.setText(t20List.get(position).name);
            holder.countryName.setText(t20List.get(position).country);
            holder.points.setText(t20List.get(position).rating);
            // every config entry up to index 31 is read; entry 2 is the image base
            String playerCoverImageUrl = ApplicationClass.configValues.get(0);
            String teamFlagUrl = ApplicationClass.configValues.get(1);
            String playerFaceImageUrl = ApplicationClass.configValues.get(2);
            String playerInfoUrl = ApplicationClass.configValues.get(3);
            String seriesMostRunsUrl = ApplicationClass.configValues.get(4);
            String seriesMostWicketsUrl = ApplicationClass.configValues.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.configValues.get(6);
            String seriesMostHundredsUrl = ApplicationClass.configValues.get(7);
            String seriesMostFoursUrl = ApplicationClass.configValues.get(8);
            String seriesMostSixesUrl = ApplicationClass.configValues.get(9);
            String seriesHighestScoresUrl = ApplicationClass.configValues.get(10);
            String seriesBestBowlingUrl = ApplicationClass.configValues.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.configValues.get(12);
            String seriesTeamSquadUrl = ApplicationClass.configValues.get(13);
            String teamNewsUrl = ApplicationClass.configValues.get(14);
            String matchDetailsUrl = ApplicationClass.configValues.get(15);
            String commentaryUrl = ApplicationClass.configValues.get(16);
            String scorecardUrl = ApplicationClass.configValues.get(17);
            String matchHighlightsUrl = ApplicationClass.configValues.get(18);
            String bannersUrl = ApplicationClass.configValues.get(19);
            String currentMatchesUrl = ApplicationClass.configValues.get(20);
            String runningSeriesUrl = ApplicationClass.configValues.get(21);
            String recentMatchesUrl = ApplicationClass.configValues.get(22);
            String allNewsUrl = ApplicationClass.configValues.get(23);
            String newsDetailsUrl = ApplicationClass.configValues.get(24);
            String rankingUrl = ApplicationClass.configValues.get(25);
            String popularPlayersUrl = ApplicationClass.configValues.get(26);
            String searchPlayerUrl = ApplicationClass.configValues.get(27);
            String seriesMatchesUrl = ApplicationClass.configValues.get(28);
            String seriesTeamsUrl = ApplicationClass.configValues.get(29);
            String pointsTableUrl = ApplicationClass.configValues.get(30);
            String newsSeriesUrl = ApplicationClass.configValues.get(31);
            // Same URL rule as the other rows, with the T20 entry's id.
            String imageUrl = playerFaceImageUrl.replace("*", t20List.get(position).id);

            // Image load into flagImage with the same placeholder as the other rows.
            Glide.with(RankingFragment.this.requireActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(holder.flagImage);
            // Same trend-to-icon mapping, with unknown values falling back to the flat icon.
            if (t20List.get(position).trend.equals("Flat")) {
                holder.trendIcon.setImageResource(R.drawable.flate);
            } else if (t20List.get(position).trend.equals("Down")) {
                holder.trendIcon.setImageResource(R.drawable.down);
            } else if (t20List.get(position).trend.equals("Up")) {
                holder.trendIcon.setImageResource(R.drawable.up);
            } else if (t20List.get(position).trend.equals("New")) {
                holder.trendIcon.setImageResource(R.drawable.new_player);
            } else {
                holder.trendIcon.setImageResource(R.drawable.flate);
            }
            // T20 rows use AllRounderT20ClickListener, with this adapter and the bound position.
            holder.itemView.setOnClickListener(new AllRounderT20ClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // Reads t20List live, so the count is 0 right after a clear or a refresh.
            return t20List.size();
        }

        /**
         * Same row views as the other holders.
         */
        public class T20ViewHolder extends RecyclerView.ViewHolder {
            public TextView rank, playerName, countryName, points;
            public ImageView trendIcon, flagImage;
            /**
             * Uses the same ids as the Test and ODI holders, so ranking_custom must provide all
             * six views for any of the three adapters.
             */
            public T20ViewHolder(View v) {
                super(v);
                rank = v.findViewById(R.id.rank);
                playerName = v.findViewById(R.id.name);
                countryName = v.findViewById(R.id.country_name);
                points = v.findViewById(R.id.point);
                trendIcon = v.findViewById(R.id.trend);
                flagImage = v.findViewById(R.id.image);
            }
        }
    }
}
