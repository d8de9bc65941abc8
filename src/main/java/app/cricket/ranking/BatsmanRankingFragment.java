/*
 * Shows three batting rankings (Test, ODI and T20) in one list that the user switches between with
 * three button-like layouts, and reloads the chosen one on a swipe to refresh. onCreateView reads
 * the ranking URL from ApplicationClass.configList, wires the views and starts the Test load; each
 * button handler starts its format's load, sets selectedFormat and restyles the buttons. Each load
 * method sends a Volley GET to the same URL, parses its own format's "batting" array into the
 * matching list, and installs a fresh adapter that binds rows from that list. The static
 * selectedFormat is read by the reply callbacks and the refresh listener, and a reply for any
 * other format is dropped.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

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
 * Holds the views found in onCreateView and one list per format; the lists live on the fragment,
 * so each adapter reads its list at bind time rather than keeping a copy.
 */
public class BatsmanRankingFragment extends Fragment {
    /**
     * errorText is hidden whenever a load starts and shows R.string.somthing_wrong when a request
     * or a parse fails.
     */
    public TextView testText,odiText,t20Text,errorText;
    /**
     * Each LinearLayout acts as a button: the chosen one gets the #f44336 background with white
     * text, and the other two get white with black text.
     */
    public LinearLayout testButton,odiButton,t20Button;
    public RecyclerView recyclerView;
    /**
     * Set once in onCreateView from config entry 25; all three load methods request this same URL
     * and differ only in the JSON key they read from the reply.
     */
    public String rankingUrl;

    /**
     * Its refresh listener reloads only the format in selectedFormat, and every reply, parse
     * failure and error turns its spinner off.
     */
    public SwipeRefreshLayout swipeContainer;
    /**
     * One list per format, each with its own record type but the same five fields set: id,
     * shortName, countryName, trend and points. A loader clears its list only when a reply for the
     * chosen format arrives.
     */
    public List<SeriesRecord> testPlayers=new ArrayList<>();
    public List<TeamRecord> odiPlayers =new ArrayList<>();
    public List<MatchRecord> t20Players=new ArrayList<>();
    /**
     * Shown when onCreateView runs and on each button press; hidden by every reply, parse failure
     * and request error.
     */
    public ProgressBar progressBar;
    // 0 = Test, 1 = ODI, 2 = T20
    public static int selectedFormat;


    /**
     * Requests rankingUrl and, if ODI is still chosen when the reply comes, fills odiPlayers from
     * Player.ODI.batting and shows it through a new OdiAdapter. The request is asynchronous, so
     * the method returns before the list changes.
     */
    public void loadOdiBatting() {
        try {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,  rankingUrl, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A reply for a format that is no longer chosen is dropped, so a late one cannot
                    // replace the chosen format's rows.
                    if (selectedFormat != 1) return;
                    try {
                        // The path Player, ODI, batting must exist; getJSONObject or getJSONArray
                        // throws JSONException when a key is missing, and the catch below turns
                        // that into the error text.
                        JSONArray array = response.getJSONObject("Player").getJSONObject("ODI").getJSONArray("batting");
                        // Cleared just before refilling, so repeated loads never stack duplicate
                        // rows; rows keep the reply's order, and the adapter numbers them from
                        // that order.
                        odiPlayers.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject player = array.getJSONObject(i);
                            TeamRecord record=new TeamRecord();
                            // getString throws JSONException if a key is absent, so one bad entry
                            // aborts the whole parse; entries added before it stay in odiPlayers,
                            // but no adapter is set.
                            String id=player.getString("id");
                            String shortName=player.getString("name");
                            String countryName=player.getString("country");
                            String points=player.getString("rating");
                            // The fields read here carry no trend, so every row gets "Flat" and
                            // the adapter shows the flat icon.
                            String trend="Flat";

                            record.id=id;
                            record.shortName=shortName;
                            record.countryName=countryName;
                            record.trend=trend;
                            record.points=points;

                            odiPlayers.add(record);

                        }

                        // Setting a new adapter makes the RecyclerView bind every row again from
                        // the refilled odiPlayers.
                        recyclerView.setAdapter(null);
                        recyclerView.setAdapter(new OdiAdapter());
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                    } catch (JSONException e) {
                        // On a parse failure both loading indicators stop and the error text
                        // shows, as on a failed request.
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure leaves odiPlayers as it was; the button or refresh
                    // handler has already removed the adapter, so only the error text shows.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeContainer.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The request goes through the queue from ApplicationClass; its callback runs later,
            // after the calling handler has set selectedFormat.
            ApplicationClass.getRequestQueue().add(jsonObjectRequest);
        }catch (Exception e)
        {

        }
    }
    /**
     * Same flow as loadOdiBatting for T20: key Player.T20.batting, list t20Players, MatchRecord
     * rows and T20Adapter, and the reply is used only while selectedFormat is 2.
     */
    public void loadT20Batting()
    {
        try {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,  rankingUrl, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A T20 reply that arrives after the user has switched to Test or ODI is
                    // ignored, leaving the current list and adapter untouched.
                    if (selectedFormat != 2) return;
                    try {
                        // A missing "Player", "T20" or "batting" key throws JSONException and
                        // lands in the catch below.
                        JSONArray array = response.getJSONObject("Player").getJSONObject("T20").getJSONArray("batting");
                        // Cleared only once a T20 reply is accepted, so t20Players always holds
                        // the rows of a single reply.
                        t20Players.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject player = array.getJSONObject(i);
                            MatchRecord record=new MatchRecord();
                            String id=player.getString("id");
                            String shortName=player.getString("name");
                            String countryName=player.getString("country");
                            String points=player.getString("rating");
                            // Every T20 row gets "Flat", as in the other two loaders.
                            String trend="Flat";

                            record.id=id;
                            record.shortName=shortName;
                            record.countryName=countryName;
                            record.trend=trend;
                            record.points=points;

                            t20Players.add(record);

                        }

                        // The new T20Adapter reads t20Players, which is fully filled by this
                        // point.
                        recyclerView.setAdapter(null);
                        recyclerView.setAdapter(new T20Adapter());
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request t20Players keeps its contents, and both loading
                    // indicators stop.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeContainer.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Queued here; the format check in onResponse is what separates this reply from
            // replies to the other two loaders.
            ApplicationClass.getRequestQueue().add(jsonObjectRequest);
        }catch (Exception e)
        {

        }
    }

    /**
     * Same flow for Test: Player.TEST.batting into testPlayers as SeriesRecord rows, shown by
     * TestAdapter. It is the loader onCreateView calls for the first screen.
     */
    public void loadTestBatting() {
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,  rankingUrl, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // 0 is the Test value, so a Test reply that lands after ODI or T20 was chosen
                    // is dropped.
                    if (selectedFormat != 0) return;
                    try {
                        // The format key here is upper-case "TEST", while the other loaders read
                        // "ODI" and "T20".
                        JSONArray array = response.getJSONObject("Player").getJSONObject("TEST").getJSONArray("batting");
                        testPlayers.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject player = array.getJSONObject(i);
                            SeriesRecord record=new SeriesRecord();
                            String id=player.getString("id");
                            String shortName=player.getString("name");
                            String countryName=player.getString("country");
                            String points=player.getString("rating");
                            // Every Test row gets "Flat", so TestAdapter shows the flat icon.
                            String trend="Flat";

                            record.id=id;
                            record.shortName=shortName;
                            record.countryName=countryName;
                            record.trend=trend;
                            record.points=points;

                            testPlayers.add(record);

                        }

                        // The new TestAdapter binds all rows from the refilled testPlayers.
                        recyclerView.setAdapter(null);
                        recyclerView.setAdapter(new TestAdapter());
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same handling as the other two error listeners: the error text shows and
                    // both indicators stop.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeContainer.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Queued on the queue from ApplicationClass; the reply is handled later on the
            // callback above.
            ApplicationClass.getRequestQueue().add(jsonObjectRequest);
        }catch (Exception e)
        {

        }
    }

    /**
     * Inflates the layout, toggles the ad banner in R.id.layout, reads rankingUrl, binds the
     * views, sets up the refresh listener and layout manager, starts the Test load and installs
     * the three button handlers. The RecyclerView has no adapter until the first accepted reply.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_iccranking_fragment, container, false);
        FrameLayout layout=view.findViewById(R.id.layout);
        AdManager.getInstance(getActivity()).toggleBanner(layout);
        // Reads config entries 0 to 31 by index into locals named after them; entry 25 is the one
        // copied into the rankingUrl field below.
        String playerCoverImageUrl = ApplicationClass.configList.get(0);
        String teamFlagUrl = ApplicationClass.configList.get(1);
        String playerFaceImageUrl = ApplicationClass.configList.get(2);
        String playerInfoUrl = ApplicationClass.configList.get(3);
        String seriesMostRunsUrl = ApplicationClass.configList.get(4);
        String seriesMostWicketsUrl = ApplicationClass.configList.get(5);
        String seriesMostFiftiesUrl = ApplicationClass.configList.get(6);
        String seriesMostHundredsUrl = ApplicationClass.configList.get(7);
        String seriesMostFoursUrl = ApplicationClass.configList.get(8);
        String seriesMostSixesUrl = ApplicationClass.configList.get(9);
        String seriesHighestScoresUrl = ApplicationClass.configList.get(10);
        String seriesBestBowlingUrl = ApplicationClass.configList.get(11);
        String seriesTeamMatchesUrl = ApplicationClass.configList.get(12);
        String seriesTeamSquadUrl = ApplicationClass.configList.get(13);
        String teamNewsUrl = ApplicationClass.configList.get(14);
        String matchDetailsUrl = ApplicationClass.configList.get(15);
        String commentaryUrl = ApplicationClass.configList.get(16);
        String scorecardUrl = ApplicationClass.configList.get(17);
        String matchHighlightsUrl = ApplicationClass.configList.get(18);
        String bannersUrl = ApplicationClass.configList.get(19);
        String currentMatchesUrl = ApplicationClass.configList.get(20);
        String runningSeriesUrl = ApplicationClass.configList.get(21);
        String recentMatchesUrl = ApplicationClass.configList.get(22);
        String allNewsUrl = ApplicationClass.configList.get(23);
        String newsDetailsUrl = ApplicationClass.configList.get(24);
        String rankingUrl = ApplicationClass.configList.get(25);
        String popularPlayersUrl = ApplicationClass.configList.get(26);
        String searchPlayerUrl = ApplicationClass.configList.get(27);
        String seriesMatchesUrl = ApplicationClass.configList.get(28);
        String seriesTeamsUrl = ApplicationClass.configList.get(29);
        String pointsTableUrl = ApplicationClass.configList.get(30);
        String newsSeriesUrl = ApplicationClass.configList.get(31);

        // The local rankingUrl shadows the field, so this. is needed to reach the field.
        this.rankingUrl=rankingUrl+"";

        // In this class the batsman, bowler and all_round views serve as the Test, ODI and T20
        // buttons.
        testButton=view.findViewById(R.id.batsman);
        testText=view.findViewById(R.id.batsman_text);
        odiButton=view.findViewById(R.id.bowler);
        odiText=view.findViewById(R.id.bowler_text);
        t20Button=view.findViewById(R.id.all_round);
        t20Text=view.findViewById(R.id.all_round_text);
        recyclerView=view.findViewById(R.id.recycal_view);
        progressBar=view.findViewById(R.id.progress_bar);
        errorText=view.findViewById(R.id.error_textview);

        // The initial Test load starts with the progress bar shown and the error text hidden.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        swipeContainer = view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties all three lists so no stale rows remain for any format, then reloads
                // only the chosen one; the other two refill when their button is pressed.
                errorText.setVisibility(View.GONE);
                testPlayers.clear();
                odiPlayers.clear();
                t20Players.clear();
                // The adapter reads these lists live, so it is dropped until the reply sets a new one.
                recyclerView.setAdapter(null);

                if (selectedFormat==0)
                {
                    loadTestBatting();

                }else if (selectedFormat==1)
                {
                    loadOdiBatting();

                }else if(selectedFormat==2){
                    loadT20Batting();
                }

            }
        });

        // Rows stack vertically in list order, with rank 1 at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Test is loaded first, the highlighted format. selectedFormat is static, so it is reset
        // here, or a refresh after recreation would follow the format chosen last.
        selectedFormat=0;
        loadTestBatting();

        // All three handlers follow the same order: reset the cache and notify AdManager, start
        // the load, set selectedFormat, remove the adapter, show the progress bar, hide the error
        // and restyle the buttons.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationClass.resetCache(getActivity(), null);
                AdManager.getInstance(getActivity()).onAdFinished();
                // The request is queued before selectedFormat changes, but its reply comes back
                // asynchronously and by then reads 0, so it is kept.
                loadTestBatting();

                selectedFormat=0;

                // Removing the adapter at once keeps the previous format's rows off screen while
                // the Test list loads.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // #f44336 marks the chosen button; the other two go back to a white background
                // with black text.
                testButton.setBackgroundColor(Color.parseColor("#f44336"));
                testText.setTextColor(Color.parseColor("#ffffff"));
                odiButton.setBackgroundColor(Color.parseColor("#ffffff"));
                t20Button.setBackgroundColor(Color.parseColor("#ffffff"));
                odiText.setTextColor(Color.parseColor("#000000"));
                t20Text.setTextColor(Color.parseColor("#000000"));

            }
        });
        // ODI handler: the same steps with selectedFormat 1, so any Test or T20 reply still
        // pending when this runs is discarded by its own format check.
        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationClass.resetCache(getActivity(), null);
                AdManager.getInstance(getActivity()).onAdFinished();
                loadOdiBatting();

                selectedFormat=1;

                // The old rows disappear at once, and the progress bar stays until the ODI reply
                // or an error arrives.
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

        // T20 handler: the same steps with selectedFormat 2, and T20 becomes the highlighted
        // button.
        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationClass.resetCache(getActivity(), null);
                AdManager.getInstance(getActivity()).onAdFinished();
                loadT20Batting();
                selectedFormat=2;

                // No adapter is attached until loadT20Batting's reply installs a T20Adapter.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                t20Button.setBackgroundColor(Color.parseColor("#f44336"));
                t20Text.setTextColor(Color.parseColor("#ffffff"));
                testButton.setBackgroundColor(Color.parseColor("#ffffff"));
                testText.setTextColor(Color.parseColor("#000000"));
                odiButton.setBackgroundColor(Color.parseColor("#ffffff"));
                odiText.setTextColor(Color.parseColor("#000000"));
            }
        });

        return view;

    }

    /**
     * Binds testPlayers rows into R.layout.ranking_custom items; getItemCount follows the list's
     * current size, so the adapter is attached only after the list is filled.
     */
    public class TestAdapter extends RecyclerView.Adapter {
        /**
         * Exposes the enclosing fragment as a public field of the adapter.
         */
        public final BatsmanRankingFragment fragment = BatsmanRankingFragment.this;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder uses the same ranking_custom layout, inflated with the fragment's own
            // inflater.
            View view = getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
            return new TestViewHolder(view);
        }

        /**
         * Position 4, the fifth row, is type 1, and every other row, including position 0, is type
         * 0. onCreateViewHolder inflates the same layout for both, so the type only gives the
         * fifth row's holder its own recycling pool.
         */
        @Override
        public int getItemViewType(int position) {
            if (position>0)
            {
                if (position==4)
                {
                    return 1;
                }else {
                    return 0;
                }

            }else{
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            TestViewHolder viewHolder = (TestViewHolder) holder;
            // position + 1 is added first and "." appended after, so position 0 shows "1." and
            // position 9 shows "10.".
            viewHolder.rank.setText(position + 1 + ".");
            viewHolder.name.setText(testPlayers.get(position).shortName);
            viewHolder.countryName.setText(testPlayers.get(position).countryName);
            viewHolder.points.setText(testPlayers.get(position).points);

            // Reads all 32 config entries again on every bind; entry 2 is the player image
            // template used below.
            String playerCoverImageUrl = ApplicationClass.configList.get(0);
            String teamFlagUrl = ApplicationClass.configList.get(1);
            String playerFaceImageUrl = ApplicationClass.configList.get(2);
            String playerInfoUrl = ApplicationClass.configList.get(3);
            String seriesMostRunsUrl = ApplicationClass.configList.get(4);
            String seriesMostWicketsUrl = ApplicationClass.configList.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.configList.get(6);
            String seriesMostHundredsUrl = ApplicationClass.configList.get(7);
            String seriesMostFoursUrl = ApplicationClass.configList.get(8);
            String seriesMostSixesUrl = ApplicationClass.configList.get(9);
            String seriesHighestScoresUrl = ApplicationClass.configList.get(10);
            String seriesBestBowlingUrl = ApplicationClass.configList.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.configList.get(12);
            String seriesTeamSquadUrl = ApplicationClass.configList.get(13);
            String teamNewsUrl = ApplicationClass.configList.get(14);
            String matchDetailsUrl = ApplicationClass.configList.get(15);
            String commentaryUrl = ApplicationClass.configList.get(16);
            String scorecardUrl = ApplicationClass.configList.get(17);
            String matchHighlightsUrl = ApplicationClass.configList.get(18);
            String bannersUrl = ApplicationClass.configList.get(19);
            String currentMatchesUrl = ApplicationClass.configList.get(20);
            String runningSeriesUrl = ApplicationClass.configList.get(21);
            String recentMatchesUrl = ApplicationClass.configList.get(22);
            String allNewsUrl = ApplicationClass.configList.get(23);
            String newsDetailsUrl = ApplicationClass.configList.get(24);
            String rankingUrl = ApplicationClass.configList.get(25);
            String popularPlayersUrl = ApplicationClass.configList.get(26);
            String searchPlayerUrl = ApplicationClass.configList.get(27);
            String seriesMatchesUrl = ApplicationClass.configList.get(28);
            String seriesTeamsUrl = ApplicationClass.configList.get(29);
            String pointsTableUrl = ApplicationClass.configList.get(30);
            String newsSeriesUrl = ApplicationClass.configList.get(31);

            // The player image URL is config entry 2 with the row's id in place of its "*".
            // An id that is not in the form that template expects still loads, and the placeholder
            // is shown until it succeeds.
            String imageUrl = playerFaceImageUrl.replace("*", testPlayers.get(position).id);
            // Glide.with(getActivity()) ties the load to the activity's lifecycle, and into()
            // replaces any earlier load still running for this recycled ImageView.
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(viewHolder.playerImage);

            // Trend maps to an icon: Flat and any unknown value show flate, Down shows down, Up
            // shows up and New shows new_player. equals is called on trend, so it must be
            // non-null; the loaders set it on every row.
            if(testPlayers.get(position).trend.equals("Flat"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.flate);
            }else if (testPlayers.get(position).trend.equals("Down"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.down);
            }else if (testPlayers.get(position).trend.equals("Up"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.up);
            }else if (testPlayers.get(position).trend.equals("New"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.new_player);
            }else {
                viewHolder.trendIcon.setImageResource(R.drawable.flate);

            }


            // The listener gets this adapter and the position at bind time; each load installs a
            // new adapter over the refilled list, so that position still indexes the list being
            // shown.
            viewHolder.itemView.setOnClickListener(new BatsmanTestClickListener(TestAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            // Reads the size on each call, so a list emptied by a refresh reports zero rows.
            return testPlayers.size();
        }

        /**
         * Caches the six child views of ranking_custom so each bind skips the findViewById
         * lookups.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder{
            public TextView rank,name,countryName,points;
            public ImageView playerImage,trendIcon;

            public TestViewHolder(@NonNull View itemView) {
                super(itemView);
                rank=itemView.findViewById(R.id.rank);
                name=itemView.findViewById(R.id.name);
                countryName=itemView.findViewById(R.id.country_name);
                points=itemView.findViewById(R.id.point);
                trendIcon=itemView.findViewById(R.id.trend);
                playerImage=itemView.findViewById(R.id.image);

            }
        }
    }

    /**
     * Same binding as TestAdapter but over odiPlayers; it has no getItemViewType override, so
     * every row shares one view type.
     */
    public class OdiAdapter extends RecyclerView.Adapter {
        public final BatsmanRankingFragment fragment = BatsmanRankingFragment.this;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
            return new OdiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            OdiViewHolder viewHolder = (OdiViewHolder) holder;
            // Rank comes from the list position, so position 2 shows "3.".
            viewHolder.rank.setText(position+1+".");
            viewHolder.name.setText(odiPlayers.get(position).shortName);
            viewHolder.countryName.setText(odiPlayers.get(position).countryName);
            viewHolder.points.setText(odiPlayers.get(position).points);

            // Entry 2 is the player image template used below; the other 31 reads are repeated on
            // every bind.
            String playerCoverImageUrl = ApplicationClass.configList.get(0);
            String teamFlagUrl= ApplicationClass.configList.get(1);
            String playerFaceImageUrl= ApplicationClass.configList.get(2);
            String playerInfoUrl = ApplicationClass.configList.get(3);
            String seriesMostRunsUrl = ApplicationClass.configList.get(4);
            String seriesMostWicketsUrl = ApplicationClass.configList.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.configList.get(6);
            String seriesMostHundredsUrl = ApplicationClass.configList.get(7);
            String seriesMostFoursUrl = ApplicationClass.configList.get(8);
            String seriesMostSixesUrl = ApplicationClass.configList.get(9);
            String seriesHighestScoresUrl = ApplicationClass.configList.get(10);
            String seriesBestBowlingUrl = ApplicationClass.configList.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.configList.get(12);
            String seriesTeamSquadUrl = ApplicationClass.configList.get(13);
            String teamNewsUrl = ApplicationClass.configList.get(14);
            String matchDetailsUrl = ApplicationClass.configList.get(15);
            String commentaryUrl = ApplicationClass.configList.get(16);
            String scorecardUrl = ApplicationClass.configList.get(17);
            String matchHighlightsUrl = ApplicationClass.configList.get(18);
            String bannersUrl = ApplicationClass.configList.get(19);
            String currentMatchesUrl = ApplicationClass.configList.get(20);
            String runningSeriesUrl = ApplicationClass.configList.get(21);
            String recentMatchesUrl = ApplicationClass.configList.get(22);
            String allNewsUrl = ApplicationClass.configList.get(23);
            String newsDetailsUrl = ApplicationClass.configList.get(24);
            String rankingUrl = ApplicationClass.configList.get(25);
            String popularPlayersUrl = ApplicationClass.configList.get(26);
            String searchPlayerUrl = ApplicationClass.configList.get(27);
            String seriesMatchesUrl = ApplicationClass.configList.get(28);
            String seriesTeamsUrl = ApplicationClass.configList.get(29);
            String pointsTableUrl = ApplicationClass.configList.get(30);
            String newsSeriesUrl = ApplicationClass.configList.get(31);

            // String.replace swaps every "*" in the template for the row's id, so for id "42" each
            // "*" becomes "42".
            String imageUrl= playerFaceImageUrl.replace("*", odiPlayers.get(position).id);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(viewHolder.playerImage);

            // Same icon mapping as TestAdapter, with flate for Flat and for any unknown value.
            if(odiPlayers.get(position).trend.equals("Flat"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.flate);
            }else if (odiPlayers.get(position).trend.equals("Down"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.down);
            }else if (odiPlayers.get(position).trend.equals("Up"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.up);
            }else if (odiPlayers.get(position).trend.equals("New"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.new_player);
            }else{
                viewHolder.trendIcon.setImageResource(R.drawable.flate);
            }

            // ODI rows use BatsmanOdiClickListener, Test rows use BatsmanTestClickListener and T20
            // rows use BatsmanT20ClickListener.
            viewHolder.itemView.setOnClickListener(new BatsmanOdiClickListener(OdiAdapter.this,position));
        }

        @Override
        public int getItemCount() {
            // Follows odiPlayers live, so the row count changes as soon as the list is cleared or
            // refilled.
            return odiPlayers.size();
        }

        /**
         * Holds the same six child views as TestViewHolder, looked up once per inflated row.
         */
        public class OdiViewHolder extends RecyclerView.ViewHolder {
            public TextView rank,name,countryName,points;
            public ImageView playerImage,trendIcon;
            public OdiViewHolder(@NonNull View itemView) {
                super(itemView);
                rank=itemView.findViewById(R.id.rank);
                name=itemView.findViewById(R.id.name);
                countryName=itemView.findViewById(R.id.country_name);
                points=itemView.findViewById(R.id.point);
                trendIcon=itemView.findViewById(R.id.trend);
                playerImage=itemView.findViewById(R.id.image);

            }
        }
    }

    /**
     * Same binding as OdiAdapter, but over t20Players, with a single view type for all rows.
     */
    public class T20Adapter extends RecyclerView.Adapter {
        public final BatsmanRankingFragment fragment = BatsmanRankingFragment.this;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
            return new T20ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            T20ViewHolder viewHolder = (T20ViewHolder) holder;
            // Rank is position + 1, so position 0 shows "1.".
            viewHolder.rank.setText(position+1+".");
            viewHolder.name.setText(t20Players.get(position).shortName);
            viewHolder.countryName.setText(t20Players.get(position).countryName);
            viewHolder.points.setText(t20Players.get(position).points);

            // Entry 2 supplies the image template for this row.
            String playerCoverImageUrl = ApplicationClass.configList.get(0);
            String teamFlagUrl= ApplicationClass.configList.get(1);
            String playerFaceImageUrl= ApplicationClass.configList.get(2);
            String playerInfoUrl = ApplicationClass.configList.get(3);
            String seriesMostRunsUrl = ApplicationClass.configList.get(4);
            String seriesMostWicketsUrl = ApplicationClass.configList.get(5);
            String seriesMostFiftiesUrl = ApplicationClass.configList.get(6);
            String seriesMostHundredsUrl = ApplicationClass.configList.get(7);
            String seriesMostFoursUrl = ApplicationClass.configList.get(8);
            String seriesMostSixesUrl = ApplicationClass.configList.get(9);
            String seriesHighestScoresUrl = ApplicationClass.configList.get(10);
            String seriesBestBowlingUrl = ApplicationClass.configList.get(11);
            String seriesTeamMatchesUrl = ApplicationClass.configList.get(12);
            String seriesTeamSquadUrl = ApplicationClass.configList.get(13);
            String teamNewsUrl = ApplicationClass.configList.get(14);
            String matchDetailsUrl = ApplicationClass.configList.get(15);
            String commentaryUrl = ApplicationClass.configList.get(16);
            String scorecardUrl = ApplicationClass.configList.get(17);
            String matchHighlightsUrl = ApplicationClass.configList.get(18);
            String bannersUrl = ApplicationClass.configList.get(19);
            String currentMatchesUrl = ApplicationClass.configList.get(20);
            String runningSeriesUrl = ApplicationClass.configList.get(21);
            String recentMatchesUrl = ApplicationClass.configList.get(22);
            String allNewsUrl = ApplicationClass.configList.get(23);
            String newsDetailsUrl = ApplicationClass.configList.get(24);
            String rankingUrl = ApplicationClass.configList.get(25);
            String popularPlayersUrl = ApplicationClass.configList.get(26);
            String searchPlayerUrl = ApplicationClass.configList.get(27);
            String seriesMatchesUrl = ApplicationClass.configList.get(28);
            String seriesTeamsUrl = ApplicationClass.configList.get(29);
            String pointsTableUrl = ApplicationClass.configList.get(30);
            String newsSeriesUrl = ApplicationClass.configList.get(31);

            // Each "*" in the template becomes the row's id before Glide loads the URL.
            String imageUrl= playerFaceImageUrl.replace("*", t20Players.get(position).id);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(viewHolder.playerImage);

            // Same trend-to-icon mapping as the other two adapters, falling back to flate.
            if(t20Players.get(position).trend.equals("Flat"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.flate);
            }else if (t20Players.get(position).trend.equals("Down"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.down);
            }else if (t20Players.get(position).trend.equals("Up"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.up);
            }else if (t20Players.get(position).trend.equals("New"))
            {
                viewHolder.trendIcon.setImageResource(R.drawable.new_player);
            }else{
                viewHolder.trendIcon.setImageResource(R.drawable.flate);
            }

            // T20 rows use BatsmanT20ClickListener with the bound position.
            viewHolder.itemView.setOnClickListener(new BatsmanT20ClickListener(T20Adapter.this,position));
        }

        @Override
        public int getItemCount() {
            // Row count is read from t20Players on each call, so it matches the list the loader
            // last filled.
            return t20Players.size();
        }

        /**
         * Holds the six child views of ranking_custom for one T20 row.
         */
        public class T20ViewHolder extends RecyclerView.ViewHolder{
            public TextView rank,name,countryName,points;
            public ImageView playerImage,trendIcon;

            public T20ViewHolder(@NonNull View itemView) {
                super(itemView);
                rank=itemView.findViewById(R.id.rank);
                name=itemView.findViewById(R.id.name);
                countryName=itemView.findViewById(R.id.country_name);
                points=itemView.findViewById(R.id.point);
                trendIcon=itemView.findViewById(R.id.trend);
                playerImage=itemView.findViewById(R.id.image);

            }
        }


    }
}
