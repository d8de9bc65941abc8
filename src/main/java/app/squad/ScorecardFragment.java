/*
 * Shows a cricket match scorecard in up to four collapsible innings panels and keeps it current by
 * fetching one JSON document from matchUrl again and again. loadHeader reads the match state and
 * innings count into fields and parallel lists. Those values decide which panels are visible and,
 * through setLabels, what their headers say. Each getInningsN clears and refills its panel's
 * batsman, bowler and fall-of-wicket lists from one entry of the "Innings" object, then reattaches
 * adapters to that panel's views. The three adapter classes pick whose lists to draw from the
 * static currentPanel, so a panel switch must set currentPanel before its load's response binds
 * rows. Pull-to-refresh, panel taps and a repeating 15000 ms timer start these loads.
 */
package app.squad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.ads.AdManager;
import app.model.BatsmanScore;
import app.model.BowlerScore;
import app.model.PlayerRecord;
import app.model.TeamSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is public fields that the request callbacks, panel listeners and adapters read
 * and write directly. The four panels share adapter instances. What an adapter draws depends on
 * the static currentPanel, not on which RecyclerView it is attached to.
 */
public class ScorecardFragment extends Fragment {

    /**
     * Header views of panel 1. inn1name gets the batting team plus the innings description,
     * inn1Score the "runs-wickets(overs)" line, inn1extras the extras breakdown and inn1yettobat
     * the "nextbatsman" text. The inn2, inn3 and inn4 groups below follow the same pattern for
     * their panels.
     */
    public TextView inn1name;
    public TextView inn1Score;
    public TextView inn1extras;
    public TextView inn1yettobat;

    public TextView inn2name;
    public TextView inn2Score;
    public TextView inn2extras;
    public TextView inn2yettobat;

    public TextView inn3name;
    public TextView inn3Score;
    public TextView inn3extras;
    public TextView inn3yettobat;

    public TextView inn4name;
    public TextView inn4Score;
    public TextView inn4extras;
    public TextView inn4yettobat;

    /**
     * Each totalExtrasN receives only the "total" field of its panel's extras object. It is set
     * before the breakdown fields are read, so the total updates even when a later extras field is
     * missing.
     */
    public TextView totalExtras1;
    public TextView totalExtras2;
    public TextView totalExtras3;
    public TextView totalExtras4;
    public NestedScrollView ns;
    /**
     * Hidden in onCreateView and made visible again only in a successful getInnings1 response. The
     * scorecard body therefore stays hidden until panel 1 has parsed data.
     */
    public LinearLayout main_layout;
    /**
     * Tappable header rows of the four panels. Each one is given its own click listener in
     * onCreateView.
     */
    public LinearLayout panale_1;
    public LinearLayout panale_2;
    public LinearLayout panale_3;
    public LinearLayout panale_4;

    /**
     * Row lists of panel 1. Each successful getInnings1 gives them a fresh vertical
     * LinearLayoutManager and reattaches the shared adapters.
     */
    public RecyclerView rvInn1Batsmen;
    public RecyclerView rvInn1Bowler;
    public RecyclerView rvInn1Fow;
    /**
     * Attached to panels 1, 2 and 4 by their load methods. Because each adapter reads
     * currentPanel, one instance can serve several RecyclerViews and renders whichever panel is
     * expanded when it binds.
     */
    public BatsmanAdapter batsmanAdapter;
    public BowlerAdapter bowlerAdapter;
    public FowAdapter fowAdapter;

    public RecyclerView rvInn2Batsmen;
    public RecyclerView rvInn2Bowler;
    public RecyclerView rvInn2Fow;
    /**
     * Attached only by getInnings3, to panel 3's views.
     */
    public BatsmanAdapter batsmanAdapter2;
    public BowlerAdapter bowlerAdapter2;
    public FowAdapter fowAdapter2;

    public RecyclerView rvInn3Batsmen;
    public RecyclerView rvInn3Bowler;
    public RecyclerView rvInn3Fow;

    public RecyclerView rvInn4Batsmen;
    public RecyclerView rvInn4Bowler;
    public RecyclerView rvInn4Fow;

    /**
     * Shown whenever a load starts. It is hidden by the panel loads' response and error callbacks,
     * and also by the 4000 ms timers in the refresh and poll paths.
     */
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * The same Handler the poll loop reposts itself on. It is kept as a field so onDestroyView can
     * drop the pending tick.
     */
    public Handler pollHandler;

    // currently expanded innings panel (1-4), read by the adapters
    public static int currentPanel = 1;
    /**
     * Shows the header's "status" text, coloured according to mchState, with a "Stumps:  " prefix
     * in the stump state.
     */
    public TextView match_status;
    /**
     * Every load method GETs this single URL and then picks its own part out of the whole
     * document.
     */
    public String matchUrl;

    /**
     * Innings count from the header's "NoOfIngs", or 0 when that value cannot be parsed. It hides
     * panels and also maps each panel to an innings key: panel p loads key innings - p + 1.
     * Example: with 3 innings, panel 1 loads "3", panel 2 loads "2", panel 3 loads "1" and panel 4
     * loads nothing.
     */
    public int innings;

    /**
     * Arrow icons next to the panel headers. The inner panel click handlers set drop-up on the
     * expanded panel and drop-down on the other three.
     */
    public ImageView lytstate1;
    public ImageView lytstate2;
    public ImageView lytstate3;
    public ImageView lytstate4;

    /**
     * Collapsible panel bodies. The inner click handlers show the tapped panel's body and hide the
     * other three.
     */
    public LinearLayout layout1;
    public LinearLayout layout2;
    public LinearLayout layout3;
    public LinearLayout layout4;

    /**
     * Whole-panel containers. loadHeader shows the first N of them for N innings from 1 to 4, and
     * hides all four for 0 or for any larger count.
     */
    public LinearLayout inn1;
    public LinearLayout inn2;
    public LinearLayout inn3;
    public LinearLayout inn4;


    /**
     * Fills the four panel headers from the parallel lists. Index 0 holds the most recent innings,
     * because loadHeader adds them from the highest key down. Each panel has its own try,
     * so a missing index leaves that panel's old text in place instead of stopping the rest.
     * Example: runs "250", wickets "7", overs "50.0" shows "250-7(50.0)".
     */
    public final void setLabels() {
        try {
            inn1name.setText(battingteam.get(0) + " " + innDesc.get(0));
            inn1Score.setText(runs.get(0) + "-" + wickets.get(0) + "(" + overs.get(0) + ")");
        } catch (Exception e) {
        }

        try {
            inn2name.setText(battingteam.get(1) + " " + innDesc.get(1));
            inn2Score.setText(runs.get(1) + "-" + wickets.get(1) + "(" + overs.get(1) + ")");
        } catch (Exception e) {
        }

        try {
            inn3name.setText(battingteam.get(2) + " " + innDesc.get(2));
            inn3Score.setText(runs.get(2) + "-" + wickets.get(2) + "(" + overs.get(2) + ")");
        } catch (Exception e) {
        }

        try {
            inn4name.setText(battingteam.get(3) + " " + innDesc.get(3));
            inn4Score.setText(runs.get(3) + "-" + wickets.get(3) + "(" + overs.get(3) + ")");
        } catch (Exception e) {
        }
    }

    /**
     * Header values per innings, newest first: index 0 holds the highest innings key. They are
     * rebuilt on each header response and read by setLabels. The alias fields declared near the
     * end refer to these same list objects.
     */
    public List<String> battingteam = new ArrayList<>();
    public List<String> runs = new ArrayList<>();
    public List<String> wickets = new ArrayList<>();
    public List<String> overs = new ArrayList<>();
    /**
     * Static, unlike its sibling lists. It is shared across instances but still cleared and
     * refilled with them in loadHeader.
     */
    public static List<String> innDesc = new ArrayList<>();

    /**
     * Starts empty, so the first poll tick goes ahead. It is replaced with the header's "mchState"
     * on each header response that parses that far.
     */
    public String mchState= "";

    /**
     * Queues an asynchronous GET and returns at once. innings, mchState and the header lists
     * change only when the response arrives. Code that reads innings right after calling this
     * therefore still sees the count from the previous response.
     */
    public void loadHeader() {

        try {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, matchUrl,
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // The lists are cleared before parsing. A response that throws partway leaves
                    // them holding only the innings read so far, and setLabels is then skipped, so
                    // the old header text stays on screen.
                    runs.clear();
                    wickets.clear();
                    overs.clear();
                    battingteam.clear();
                    innDesc.clear();

                    try {
                        JSONObject header = response.getJSONObject("header");
                        String status = header.getString("status");
                        mchState = header.getString("mchState");
                        // Only "preview" is compared ignoring case; the other states must match
                        // exactly. Any unrecognised state falls into the last branch, which uses
                        // its own colour.
                        if (mchState.equalsIgnoreCase("preview")) {
                            matchNotStartedLayout.setVisibility(View.VISIBLE);
                        } else if (mchState.equals("complete")) {
                            matchNotStartedLayout.setVisibility(View.GONE);
                            match_status.setTextColor(Color.parseColor("#f44336"));
                            match_status.setText(status);
                        } else if (mchState.equals("inprogress")) {
                            matchNotStartedLayout.setVisibility(View.GONE);
                            match_status.setTextColor(Color.parseColor("#FF0000"));
                            match_status.setText(status);
                        } else if (mchState.equals("stump")) {
                            matchNotStartedLayout.setVisibility(View.GONE);
                            match_status.setTextColor(Color.parseColor("#FF0000"));
                            match_status.setText("Stumps:  " + status);
                        } else {
                            matchNotStartedLayout.setVisibility(View.GONE);
                            match_status.setTextColor(Color.parseColor("#3A7DCA"));
                            match_status.setText(status);
                        }

                        // The count arrives as a string. Integer.valueOf throws on non-numeric
                        // text such as an empty value, and the catch treats that as zero innings.
                        String inningsCnt = header.getString("NoOfIngs");

                        //getting number of innings

                        try {
                            // inningsCache always receives the same value as innings, including
                            // the 0 set on a parse failure.
                            innings = Integer.valueOf(inningsCnt);
                            inningsCache = Integer.valueOf(inningsCnt);
                        } catch (Exception e) {
                            innings = 0;
                            inningsCache = 0;
                        }

                        // Example: a count of 2 shows inn1 and inn2 and hides inn3 and inn4.
                        // Counts above 4 hide every container, although the loop below still tries
                        // to read that many innings.
                        if (innings == 0) {
                            inn1.setVisibility(View.GONE);
                            inn2.setVisibility(View.GONE);
                            inn3.setVisibility(View.GONE);
                            inn4.setVisibility(View.GONE);
                        } else if (innings == 1) {
                            inn1.setVisibility(View.VISIBLE);
                            inn2.setVisibility(View.GONE);
                            inn3.setVisibility(View.GONE);
                            inn4.setVisibility(View.GONE);
                        } else if (innings == 2) {
                            inn1.setVisibility(View.VISIBLE);
                            inn2.setVisibility(View.VISIBLE);
                            inn3.setVisibility(View.GONE);
                            inn4.setVisibility(View.GONE);
                        } else if (innings == 3) {
                            inn1.setVisibility(View.VISIBLE);
                            inn2.setVisibility(View.VISIBLE);
                            inn3.setVisibility(View.VISIBLE);
                            inn4.setVisibility(View.GONE);
                        } else if (innings == 4) {
                            inn1.setVisibility(View.VISIBLE);
                            inn2.setVisibility(View.VISIBLE);
                            inn3.setVisibility(View.VISIBLE);
                            inn4.setVisibility(View.VISIBLE);
                        } else {
                            inn1.setVisibility(View.GONE);
                            inn2.setVisibility(View.GONE);
                            inn3.setVisibility(View.GONE);
                            inn4.setVisibility(View.GONE);

                        }

                        JSONObject inningsJson = response.getJSONObject("Innings");
                        // Walks the keys from highest to lowest, so for 3 innings it reads "3",
                        // "2", "1" and index 0 of every list is the newest innings, which panel 1
                        // shows. A missing key throws JSONException, which skips setLabels.
                        for (int i = innings; i > 0; i--) {

                            JSONObject inningJson = inningsJson.getJSONObject("" + i);

                            // These locals shadow the fragment's list fields, which is why the
                            // adds below qualify the lists with ScorecardFragment.this.
                            String battingteam = inningJson.getString("battingteam");
                            String runs = inningJson.getString("runs");
                            String wicket = inningJson.getString("wickets");
                            String over = inningJson.getString("overs");
                            String desc = inningJson.getString("innDesc");

                            ScorecardFragment.this.battingteam.add(battingteam);
                            ScorecardFragment.this.runs.add(runs);
                            ScorecardFragment.this.wickets.add(wicket);
                            ScorecardFragment.this.overs.add(over);
                            ScorecardFragment.innDesc.add(desc);
                        }

                        setLabels();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);

                        // org.json reports an absent key with the message "No value for header".
                        // That case means the document has no header yet, so the not-started
                        // layout is shown. Any other parse failure hides that layout.
                        if (e.getMessage().equals("No value for header")) {
                            matchNotStartedLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            matchNotStartedLayout.setVisibility(View.GONE);
                        }

                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server failure is shown as the not-started layout, and both
                    // loading indicators are cleared.
                    matchNotStartedLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            });

            // Hands the request to the application's shared queue. The listeners above run only
            // when it completes or fails.
            ApplicationClass.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
        }

    }

    /**
     * Holds the last "nextbatsman" value parsed by any getInnings method, so it is shared by all
     * panels. Each load also writes the text straight into its own panel's view.
     */
    public String nextBatsman;

    /**
     * Returns the hosting activity, which is null whenever the fragment is not attached to one.
     */
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        View root = inflater.inflate(R.layout.fragment_scorcard_fragment, container, false);

        //load native ad from admanager

        adPlaceholder = root.findViewById(R.id.fl_adplaceholder);
        AdManager.getInstance(getActivity()).toggleNative(adPlaceholder);

        swipeRefresh = root.findViewById(R.id.swipe_container);


        apiClient = new ApiClient();
        // currentPanel is static, so it would otherwise keep a value left by an earlier instance.
        // Resetting it makes panel 1 the expanded panel, which matches the lists the adapters read
        // first.
        currentPanel = 1;
        // String.replace substitutes every "*" in the template with the match's data path. The
        // result is the one URL all loads use.
        matchUrl = "" + apiClient.scorecardUrl.replace("*", Open_match_Activity.dataPath);


        main_layout = root.findViewById(R.id.main_layout);
        progressBar = root.findViewById(R.id.progrss);

        match_status = root.findViewById(R.id.match_status);
        ns = root.findViewById(R.id.ns);

        panale_1 = root.findViewById(R.id.panale_1);
        inn1name = root.findViewById(R.id.inn1_name_desc);
        inn1Score = root.findViewById(R.id.inn1_score);
        lytstate1 = root.findViewById(R.id.layout_state_1);

        rvInn1Batsmen = root.findViewById(R.id.rv_batsmen_1);
        inn1extras = root.findViewById(R.id.extra_inn1);
        inn1yettobat = root.findViewById(R.id.yet_to_bat_inn1);
        rvInn1Bowler = root.findViewById(R.id.rv_bowler_1);
        rvInn1Fow = root.findViewById(R.id.rv_fow_1);
        layout1 = root.findViewById(R.id.layout_1);
        inn1 = root.findViewById(R.id.inn1);


        panale_2 = root.findViewById(R.id.panale_2);
        inn2name = root.findViewById(R.id.inn2_name_desc);
        inn2Score = root.findViewById(R.id.inn2_score);
        lytstate2 = root.findViewById(R.id.layout_state_2);

        rvInn2Batsmen = root.findViewById(R.id.rv_batsmen_2);
        inn2extras = root.findViewById(R.id.extra_inn2);
        inn2yettobat = root.findViewById(R.id.yet_to_bat_inn2);
        rvInn2Bowler = root.findViewById(R.id.rv_bowler_2);
        rvInn2Fow = root.findViewById(R.id.rv_fow_2);
        layout2 = root.findViewById(R.id.layout_2);
        inn2 = root.findViewById(R.id.inn2);

        panale_3 = root.findViewById(R.id.panale_3);
        inn3name = root.findViewById(R.id.inn3_name_desc);
        inn3Score = root.findViewById(R.id.inn3_score);
        lytstate3 = root.findViewById(R.id.layout_state_3);

        rvInn3Batsmen = root.findViewById(R.id.rv_batsmen_3);
        inn3extras = root.findViewById(R.id.extra_inn3);
        inn3yettobat = root.findViewById(R.id.yet_to_bat_inn3);
        rvInn3Bowler = root.findViewById(R.id.rv_bowler_3);
        rvInn3Fow = root.findViewById(R.id.rv_fow_3);
        layout3 = root.findViewById(R.id.layout_3);
        inn3 = root.findViewById(R.id.inn3);

        panale_4 = root.findViewById(R.id.panale_4);
        inn4name = root.findViewById(R.id.inn4_name_desc);
        inn4Score = root.findViewById(R.id.inn4_score);
        lytstate4 = root.findViewById(R.id.layout_state_4);

        rvInn4Batsmen = root.findViewById(R.id.rv_batsmen_4);
        inn4extras = root.findViewById(R.id.extra_inn4);
        inn4yettobat = root.findViewById(R.id.yet_to_bat_inn4);
        rvInn4Bowler = root.findViewById(R.id.rv_bowler_4);
        rvInn4Fow = root.findViewById(R.id.rv_fow_4);
        layout4 = root.findViewById(R.id.layout_4);
        inn4 = root.findViewById(R.id.inn4);

        totalExtras4 = root.findViewById(R.id.total_extar4);
        totalExtras3 = root.findViewById(R.id.total_extar3);
        totalExtras2 = root.findViewById(R.id.total_extar2);
        totalExtras1 = root.findViewById(R.id.total_extar1);

        matchNotStartedLayout = root.findViewById(R.id.match_not_start);

        // The same views under the names the top-level panel listeners and ScoreResponseHandler use
        scrollView = ns;
        matchStatus = match_status;
        panel1 = panale_1;
        panel2 = panale_2;
        panel3 = panale_3;
        panel4 = panale_4;
        innings1Layout = layout1;
        innings2Layout = layout2;
        innings3Layout = layout3;
        innings4Layout = layout4;
        innings1Title = inn1name;
        innings2Title = inn2name;
        innings3Title = inn3name;
        innings4Title = inn4name;
        innings1Score = inn1Score;
        innings2Score = inn2Score;
        innings3Score = inn3Score;
        innings4Score = inn4Score;
        innings1StateIcon = lytstate1;
        innings2StateIcon = lytstate2;
        innings3StateIcon = lytstate3;
        innings4StateIcon = lytstate4;
        innings1Container = inn1;
        innings2Container = inn2;
        innings3Container = inn3;
        innings4Container = inn4;


        // The adapters hold no data of their own and read the fragment's lists directly. Creating
        // them before any data exists is therefore harmless: their item count stays 0 until a load
        // fills the lists.
        batsmanAdapter = new BatsmanAdapter();
        bowlerAdapter = new BowlerAdapter();
        fowAdapter = new FowAdapter();

        new BatsmanAdapter();
        new BowlerAdapter();
        new FowAdapter();

        batsmanAdapter2 = new BatsmanAdapter();
        bowlerAdapter2 = new BowlerAdapter();
        fowAdapter2 = new FowAdapter();

        // Only panel 1's batsman and bowler views get adapters at this point. Every panel's views
        // also receive a layout manager and adapters when that panel's load succeeds.
        rvInn1Batsmen.setAdapter(batsmanAdapter);
        rvInn1Bowler.setAdapter(bowlerAdapter);
        rvInn1Bowler.setAdapter(bowlerAdapter);

        // Each header row's listener is constructed with this fragment, giving it access to the
        // public fields and load methods.
        panale_1.setOnClickListener(new app.squad.TabOneClickListener(this));
        panale_2.setOnClickListener(new app.squad.TabTwoClickListener(this));
        panale_3.setOnClickListener(new app.squad.TabThreeClickListener(this));
        panale_4.setOnClickListener(new app.squad.TabFourClickListener(this));

        // The first load reads the header, the panel labels and the player names. ScoreResponseHandler
        // then loads the latest innings into panel 1 and each older one into the panel after it.
        try {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, matchUrl,
                    null, new app.squad.ScoreResponseHandler(this), new app.squad.ErrorHandler(ScorecardFragment.this));
            ApplicationClass.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
        }

        main_layout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Pull-to-refresh reloads the header and the expanded panel, using the same panel-to-key
        // mapping as the poll loop below.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);
                loadHeader();

                // A fixed 4000 ms timer clears the spinner and the refresh indicator whether or
                // not the requests have finished. The panel load's own callbacks also clear them
                // when it completes.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }
                }, 4000);

                // innings still holds the count from the previous header response, because
                // loadHeader above has only queued its request. Example: with innings 4 and panel
                // 2 expanded, getInnings2("3") reloads the third innings.
                if (currentPanel == 1) {
                    if (innings == 1) {
                        getInnings1("1");
                    } else if (innings == 2) {
                        getInnings1("2");
                    } else if (innings == 3) {
                        getInnings1("3");
                    } else if (innings == 4) {
                        getInnings1("4");
                    }

                } else if (currentPanel == 2) {
                    if (innings == 2) {
                        getInnings2("1");
                    } else if (innings == 3) {
                        getInnings2("2");
                    } else if (innings == 4) {
                        getInnings2("3");
                    }

                } else if (currentPanel == 3) {
                    if (innings == 3) {
                        getInnings3("1");
                    } else if (innings == 4) {
                        getInnings3("2");
                    }

                } else if (currentPanel == 4) {
                    if (innings == 4) {
                        getInnings4("1");
                    }

                }


            }
        });

        // Poll loop on the handler's thread. Every 15000 ms it reloads the header and the expanded
        // panel, then reschedules itself. It stops only once mchState equals "complete", ignoring
        // case, or when onDestroyView removes it.
        final Handler handler = new Handler();
        pollHandler = handler;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Leaving this branch without reposting is what ends the loop, because no later
                // tick gets scheduled.
                if (mchState.equalsIgnoreCase("complete")) {
                    // polling stops once the match is complete
                } else {

                    progressBar.setVisibility(View.VISIBLE);
                    loadHeader();

                    // A separate Handler on the same thread clears the indicators 4000 ms later,
                    // well before the next 15000 ms tick.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                        }
                    }, 4000);

                    if (currentPanel == 1) {
                        if (innings == 1) {
                            getInnings1("1");
                        } else if (innings == 2) {
                            getInnings1("2");
                        } else if (innings == 3) {
                            getInnings1("3");
                        } else if (innings == 4) {
                            getInnings1("4");
                        }

                    } else if (currentPanel == 2) {
                        if (innings == 2) {
                            getInnings2("1");
                        } else if (innings == 3) {
                            getInnings2("2");
                        } else if (innings == 4) {
                            getInnings2("3");
                        }

                    } else if (currentPanel == 3) {
                        if (innings == 3) {
                            getInnings3("1");
                        } else if (innings == 4) {
                            getInnings3("2");
                        }

                    } else if (currentPanel == 4) {
                        if (innings == 4) {
                            getInnings4("1");
                        }

                    }

                    // Reposting the same runnable on the saved handler keeps a single tick pending
                    // at a time, which is what lets onDestroyView cancel it through pollHandler.
                    handler.postDelayed(this, 15000);
                }
            }
        }, 15000);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message on this handler. That stops the
        // poll loop once the view is gone, so no later tick touches destroyed views.
        pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the player list the adapters use to label rows. Squad entries come from teams "1" and
     * "2" under "squad". Each top-level player whose id matches a squad entry then has its name
     * copied into that entry, and the entry is added to players. The handler ends by loading
     * innings key "1" into panel 1.
     */
    private class ScoreResponseHandler implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            List<TeamSummary> squad = new ArrayList<>();

            progressBar.setVisibility(View.GONE);

            try {

                JSONObject squadJson = response.getJSONObject("squad");
                // Teams are keyed "1" and "2", and players "1" through n, where n is the number of
                // keys. A gap in the numbering throws, which ends this block with the entries read
                // so far.
                for (int i = 1; i <= 2; i++) {
                    JSONObject squadTeam = squadJson.getJSONObject("" + i);

                    JSONObject players = squadTeam.getJSONObject("players");
                    for (int j = 1; j <= players.length(); j++) {

                        JSONObject playerJson = players.getJSONObject("" + j);
                        String id = playerJson.getString("id");
                        String name = playerJson.getString("name");
                        String role = playerJson.getString("role");
                        TeamSummary teamSummary = new TeamSummary();
                        teamSummary.id = id;
                        teamSummary.name = name;
                        if (role == null) {
                            teamSummary.role = "(BAT)";
                        } else {
                            teamSummary.role = role;
                        }

                        // squad is local. Only entries matched in the top-level "players" object below
                        // reach the shared list.
                        squad.add(teamSummary);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                JSONObject playersJson = response.getJSONObject("players");
                for (int i = 1; i <= playersJson.length(); i++) {
                    JSONObject playerJson = playersJson.getJSONObject("" + i);
                    String id = playerJson.getString("id");
                    String name = playerJson.getString("name");


                    // Each top-level id is compared with every squad entry. An id matching two
                    // entries adds both, and an id with no squad entry adds nothing. Example:
                    // squad entry id "7" with role "(BOWL)" and top-level player "7" named "P" add
                    // one entry named "P" with role "(BOWL)".
                    for (int j = 0; j < squad.size(); j++) {
                        TeamSummary team = squad.get(j);
                        if (team.id.equals(id)) {
                            team.name = name;
                            // In this block players is the fragment's list, because the JSONObject
                            // of the same name above was local to the first loop.
                            players.add(team);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Runs outside both try blocks, so panel 1 loads key "1" even when both parses fail.
            getInnings1("1");

        }
    }

    public FrameLayout adPlaceholder;

    /**
     * Clears only the two indicators. main_layout stays hidden, so a failed first load leaves the
     * scorecard body empty.
     */
    private class ErrorHandler implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    public ApiClient apiClient;
    public int inningsCache;
    public LinearLayout matchNotStartedLayout;

    // Names the top-level panel listeners and ScoreResponseHandler use: the same views, lists and loads
    public NestedScrollView scrollView;
    public TextView matchStatus;
    public LinearLayout panel1, panel2, panel3, panel4;
    public LinearLayout innings1Layout, innings2Layout, innings3Layout, innings4Layout;
    public TextView innings1Title, innings2Title, innings3Title, innings4Title;
    public TextView innings1Score, innings2Score, innings3Score, innings4Score;
    public ImageView innings1StateIcon, innings2StateIcon, innings3StateIcon, innings4StateIcon;
    public LinearLayout innings1Container, innings2Container, innings3Container, innings4Container;
    /**
     * Field initialisers run in textual order, so these names refer to the list objects created
     * above. Adds and clears through either name are seen through both. Assigning a new list to
     * either field later would break that link.
     */
    public List<String> battingTeams = battingteam;
    public List<String> inningsRuns = runs;
    public List<String> inningsWickets = wickets;
    public List<String> inningsOvers = overs;
    /**
     * Static initialisers also run in textual order, so this refers to the same static list as
     * innDesc.
     */
    public static List<String> inningsDescriptions = innDesc;

    /**
     * Static entry point that redraws the four panel headers from the current header lists.
     */
    public static void refreshScores(ScorecardFragment fragment) {
        fragment.setLabels();
    }

    /**
     * Public wrappers so code holding the fragment can start a panel load. pos is the innings key
     * as text, not the panel number.
     */
    public void loadInnings1(String pos) {
        getInnings1(pos);
    }

    public void loadInnings2(String pos) {
        getInnings2(pos);
    }

    public void loadInnings3(String pos) {
        getInnings3(pos);
    }

    public void loadInnings4(String pos) {
        getInnings4(pos);
    }


    /**
     * Expands panel 1 and collapses the others. currentPanel is set before the load is queued, so
     * the adapters read panel 1's lists when the response rebinds them. Panel 1 shows the newest
     * innings, whose key equals innings.
     */
    private class TabOneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            layout1.setVisibility(View.VISIBLE);
            lytstate1.setImageResource(R.drawable.ic_arrow_drop_up);

            layout2.setVisibility(View.GONE);
            lytstate2.setImageResource(R.drawable.ic_arrow_drop_down);

            layout3.setVisibility(View.GONE);
            lytstate3.setImageResource(R.drawable.ic_arrow_drop_down);

            layout4.setVisibility(View.GONE);
            lytstate4.setImageResource(R.drawable.ic_arrow_drop_down);

            currentPanel = 1;

            progressBar.setVisibility(View.VISIBLE);

            if (innings == 1) {
                getInnings1("1");
            } else if (innings == 2) {
                getInnings1("2");
            } else if (innings == 3) {
                getInnings1("3");
            } else if (innings == 4) {
                getInnings1("4");
            }
        }
    }

    /**
     * Panel 2 shows the second-newest innings, so it loads key innings - 1 and loads nothing with
     * fewer than two innings. Example: innings 3 loads "2".
     */
    private class TabTwoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            layout1.setVisibility(View.GONE);
            lytstate1.setImageResource(R.drawable.ic_arrow_drop_down);

            layout2.setVisibility(View.VISIBLE);
            lytstate2.setImageResource(R.drawable.ic_arrow_drop_up);

            layout3.setVisibility(View.GONE);
            lytstate3.setImageResource(R.drawable.ic_arrow_drop_down);

            layout4.setVisibility(View.GONE);
            lytstate4.setImageResource(R.drawable.ic_arrow_drop_down);

            currentPanel = 2;

            progressBar.setVisibility(View.VISIBLE);

            if (innings == 2) {
                getInnings2("1");
            } else if (innings == 3) {
                getInnings2("2");
            } else if (innings == 4) {
                getInnings2("3");
            }
        }
    }

    /**
     * Panel 3 loads key innings - 2, and only when there are three or four innings. Example:
     * innings 4 loads "2".
     */
    private class TabThreeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            layout1.setVisibility(View.GONE);
            lytstate1.setImageResource(R.drawable.ic_arrow_drop_down);

            layout2.setVisibility(View.GONE);
            lytstate2.setImageResource(R.drawable.ic_arrow_drop_down);

            layout3.setVisibility(View.VISIBLE);
            lytstate3.setImageResource(R.drawable.ic_arrow_drop_up);

            layout4.setVisibility(View.GONE);
            lytstate4.setImageResource(R.drawable.ic_arrow_drop_down);

            currentPanel = 3;

            progressBar.setVisibility(View.VISIBLE);


            if (innings == 3) {
                getInnings3("1");
            } else if (innings == 4) {
                getInnings3("2");
            }


        }
    }

    /**
     * Panel 4 holds the oldest of four innings, so it loads key "1" only when there are exactly
     * four.
     */
    private class TabFourClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            layout1.setVisibility(View.GONE);
            lytstate1.setImageResource(R.drawable.ic_arrow_drop_down);

            layout2.setVisibility(View.GONE);
            lytstate2.setImageResource(R.drawable.ic_arrow_drop_down);

            layout3.setVisibility(View.GONE);
            lytstate3.setImageResource(R.drawable.ic_arrow_drop_down);

            layout4.setVisibility(View.VISIBLE);
            lytstate4.setImageResource(R.drawable.ic_arrow_drop_up);

            currentPanel = 4;

            progressBar.setVisibility(View.VISIBLE);

            if (innings == 4) {
                getInnings4("1");
            }

        }
    }

    /**
     * Loads one innings into panel 2's lists and views. pos is a key in the response's "Innings"
     * object, chosen by the caller from the innings count. Each section below has its own try, so
     * one malformed section does not stop the others from being read.
     */
    public void getInnings2(String pos) {

        try {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, matchUrl,
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Clearing first makes a reload replace the rows rather than append to
                        // them.
                        inn2Batsmen.clear();
                        inn2FOW.clear();
                        inn2bowler.clear();

                        JSONObject inningsByKey = response.getJSONObject("Innings");
                        JSONObject inningJson = inningsByKey.getJSONObject("" + pos);
                        JSONArray batsmen = inningJson.getJSONArray("batsmen");


                        try {
                            // A missing field in any batsman ends this loop with the earlier rows
                            // kept. Parsing then continues with the next section.
                            for (int i = 0; i < batsmen.length(); i++) {
                                JSONObject batsmanJson = batsmen.getJSONObject(i);


                                String batsmanId = batsmanJson.getString("batsmanId");
                                String outdescription = batsmanJson.getString("outdescription");
                                String run = batsmanJson.getString("run");
                                String ball = batsmanJson.getString("ball");
                                String four = batsmanJson.getString("four");
                                String six = batsmanJson.getString("six");
                                String sr = batsmanJson.getString("sr");
                                BatsmanScore batsman = new BatsmanScore();
                                batsman.id = batsmanId;
                                batsman.dismissal = outdescription;
                                batsman.runs = run;
                                batsman.balls = ball;
                                batsman.fours = four;
                                batsman.sixes = six;
                                batsman.strikeRate = sr;
                                inn2Batsmen.add(batsman);

                            }
                        } catch (Exception e) {
                        }

                        try {

                            // If "nextbatsman" is missing, nobody is shown as yet to bat. Bowlers,
                            // fall of wickets and extras are still parsed and the lists rebound.
                            nextBatsman = inningJson.getString("nextbatsman");
                            inn2yettobat.setText(nextBatsman);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            inn2yettobat.setText("");
                        }


                        try {
                            // Each bowler's economy column is filled from the "sr" field, and its
                            // overs from "over".
                            JSONArray bowlers = inningJson.getJSONArray("bowlers");
                            for (int i = 0; i < bowlers.length(); i++) {
                                JSONObject bowlerJson = bowlers.getJSONObject(i);
                                String bowlerId = bowlerJson.getString("bowlerId");
                                String maiden = bowlerJson.getString("maiden");
                                String run = bowlerJson.getString("run");
                                String wkt = bowlerJson.getString("wicket");
                                String economy = bowlerJson.getString("sr");
                                String bowlerOvers = bowlerJson.getString("over");

                                BowlerScore bowlerScores = new BowlerScore();
                                bowlerScores.id = bowlerId;
                                bowlerScores.overs = bowlerOvers;
                                bowlerScores.maidens = maiden;
                                bowlerScores.runs = run;
                                bowlerScores.wickets = wkt;
                                bowlerScores.economy = economy;


                                inn2bowler.add(bowlerScores);
                            }
                        } catch (Exception e) {
                        }


                        try {
                            // Each wicket keeps the dismissed batsman's id so the adapter can look
                            // up a name. Runs and wicket number are joined as "runs-wicket" when
                            // the row is bound.
                            JSONArray fow = inningJson.getJSONArray("fow");

                            for (int i = 0; i < fow.length(); i++) {
                                JSONObject fowObject = fow.getJSONObject(i);

                                String outBatsmanId = fowObject.getString("outBatsmanId");
                                String wRuns = fowObject.getString("run");
                                String wWickets = fowObject.getString("wicketnbr");
                                String wOver = fowObject.getString("overnbr");

                                PlayerRecord record = new PlayerRecord();
                                record.id = outBatsmanId;
                                record.runs = wRuns;
                                record.wickets = wWickets;
                                record.overs = wOver;
                                inn2FOW.add(record);

                            }
                        } catch (Exception e) {
                        }


                        try {
                            // Example: byes 1, legByes 2, wideBalls 3, noBalls 0 and penalty 0
                            // give "b 1,lb 2,w 3,nb 0,p 0". A missing part leaves the old
                            // breakdown text, but the total above is already set.
                            JSONObject extras = inningJson.getJSONObject("extras");

                            String total = extras.getString("total");
                            totalExtras2.setText(total);

                            String byes = extras.getString("byes");
                            String legByes = extras.getString("legByes");
                            String wideBalls = extras.getString("wideBalls");
                            String noBalls = extras.getString("noBalls");
                            String penalty = extras.getString("penalty");


                            inn2extras.setText("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p " + penalty);
                        } catch (Exception e) {
                        }
                    } catch (JSONException e) {
                        // Reached when "Innings", the requested key or the "batsmen" array is
                        // missing. The lists have already been cleared, and the return skips
                        // rebinding the views.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }


                    // A new layout manager and a reattached adapter make the RecyclerView rebuild
                    // its rows from the refilled lists. Which list each row comes from is decided
                    // by currentPanel at bind time.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn2Batsmen.setLayoutManager(mLayoutManager);
                    rvInn2Batsmen.setAdapter(batsmanAdapter);
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn2Bowler.setLayoutManager(mLayoutManager1);
                    rvInn2Bowler.setAdapter(bowlerAdapter);

                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn2Fow.setLayoutManager(mLayoutManager2);
                    rvInn2Fow.setAdapter(fowAdapter);

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            });

            ApplicationClass.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
        }

    }

    /**
     * Follows the same steps as getInnings2, with panel 3's lists and views, and reattaches the
     * batsmanAdapter2, bowlerAdapter2 and fowAdapter2 instances.
     */
    public void getInnings3(String pos) {

        try {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, matchUrl,
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        inn3Batsmen.clear();
                        inn3FOW.clear();
                        inn3bowler.clear();

                        JSONObject inningsByKey = response.getJSONObject("Innings");
                        JSONObject inningJson = inningsByKey.getJSONObject("" + pos);
                        JSONArray batsmen = inningJson.getJSONArray("batsmen");


                        try {
                            for (int i = 0; i < batsmen.length(); i++) {
                                JSONObject batsmanJson = batsmen.getJSONObject(i);


                                String batsmanId = batsmanJson.getString("batsmanId");
                                String outdescription = batsmanJson.getString("outdescription");
                                String run = batsmanJson.getString("run");
                                String ball = batsmanJson.getString("ball");
                                String four = batsmanJson.getString("four");
                                String six = batsmanJson.getString("six");
                                String sr = batsmanJson.getString("sr");
                                BatsmanScore batsman = new BatsmanScore();
                                batsman.id = batsmanId;
                                batsman.dismissal = outdescription;
                                batsman.runs = run;
                                batsman.balls = ball;
                                batsman.fours = four;
                                batsman.sixes = six;
                                batsman.strikeRate = sr;
                                inn3Batsmen.add(batsman);

                            }
                        } catch (Exception e) {
                        }

                        try {

                            nextBatsman = inningJson.getString("nextbatsman");
                            inn3yettobat.setText(nextBatsman);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            inn3yettobat.setText("");
                        }


                        try {
                            JSONArray bowlers = inningJson.getJSONArray("bowlers");
                            for (int i = 0; i < bowlers.length(); i++) {
                                JSONObject bowlerJson = bowlers.getJSONObject(i);
                                String bowlerId = bowlerJson.getString("bowlerId");
                                String maiden = bowlerJson.getString("maiden");
                                String run = bowlerJson.getString("run");
                                String wkt = bowlerJson.getString("wicket");
                                String economy = bowlerJson.getString("sr");
                                String bowlerOvers = bowlerJson.getString("over");

                                BowlerScore bowlerScores = new BowlerScore();
                                bowlerScores.id = bowlerId;
                                bowlerScores.overs = bowlerOvers;
                                bowlerScores.maidens = maiden;
                                bowlerScores.runs = run;
                                bowlerScores.wickets = wkt;
                                bowlerScores.economy = economy;


                                inn3bowler.add(bowlerScores);
                            }
                        } catch (Exception e) {
                        }

                        try {
                            JSONArray fow = inningJson.getJSONArray("fow");

                            for (int i = 0; i < fow.length(); i++) {
                                JSONObject fowObject = fow.getJSONObject(i);

                                String outBatsmanId = fowObject.getString("outBatsmanId");
                                String wRuns = fowObject.getString("run");
                                String wWickets = fowObject.getString("wicketnbr");
                                String wOver = fowObject.getString("overnbr");

                                PlayerRecord record = new PlayerRecord();
                                record.id = outBatsmanId;
                                record.runs = wRuns;
                                record.wickets = wWickets;
                                record.overs = wOver;
                                inn3FOW.add(record);

                            }
                        } catch (Exception e) {
                        }


                        try {
                            JSONObject extras = inningJson.getJSONObject("extras");

                            String total = extras.getString("total");
                            totalExtras3.setText(total);

                            String byes = extras.getString("byes");
                            String legByes = extras.getString("legByes");
                            String wideBalls = extras.getString("wideBalls");
                            String noBalls = extras.getString("noBalls");
                            String penalty = extras.getString("penalty");


                            inn3extras.setText("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p " + penalty);
                        } catch (Exception e) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }


                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn3Batsmen.setLayoutManager(mLayoutManager);
                    // Panel 3 is the only panel given the second adapter instances.
                    rvInn3Batsmen.setAdapter(batsmanAdapter2);
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn3Bowler.setLayoutManager(mLayoutManager1);
                    rvInn3Bowler.setAdapter(bowlerAdapter2);

                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn3Fow.setLayoutManager(mLayoutManager2);
                    rvInn3Fow.setAdapter(fowAdapter2);

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            });

            ApplicationClass.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
        }

    }

    /**
     * Follows the same steps as getInnings2, with panel 4's lists and views and the first adapter
     * instances.
     */
    public void getInnings4(String pos) {

        try {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, matchUrl,
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        inn4Batsmen.clear();
                        inn4FOW.clear();
                        inn4bowler.clear();

                        JSONObject inningsByKey = response.getJSONObject("Innings");
                        JSONObject inningJson = inningsByKey.getJSONObject("" + pos);
                        JSONArray batsmen = inningJson.getJSONArray("batsmen");


                        try {
                            for (int i = 0; i < batsmen.length(); i++) {
                                JSONObject batsmanJson = batsmen.getJSONObject(i);


                                String batsmanId = batsmanJson.getString("batsmanId");
                                String outdescription = batsmanJson.getString("outdescription");
                                String run = batsmanJson.getString("run");
                                String ball = batsmanJson.getString("ball");
                                String four = batsmanJson.getString("four");
                                String six = batsmanJson.getString("six");
                                String sr = batsmanJson.getString("sr");
                                BatsmanScore batsman = new BatsmanScore();
                                batsman.id = batsmanId;
                                batsman.dismissal = outdescription;
                                batsman.runs = run;
                                batsman.balls = ball;
                                batsman.fours = four;
                                batsman.sixes = six;
                                batsman.strikeRate = sr;
                                inn4Batsmen.add(batsman);

                            }
                        } catch (Exception e) {
                        }

                        try {

                            nextBatsman = inningJson.getString("nextbatsman");
                            inn4yettobat.setText(nextBatsman);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            inn4yettobat.setText("");
                        }


                        try {
                            JSONArray bowlers = inningJson.getJSONArray("bowlers");

                            for (int i = 0; i < bowlers.length(); i++) {
                                JSONObject bowlerJson = bowlers.getJSONObject(i);

                                String bowlerId = bowlerJson.getString("bowlerId");
                                String maiden = bowlerJson.getString("maiden");
                                String run = bowlerJson.getString("run");
                                String wkt = bowlerJson.getString("wicket");
                                String economy = bowlerJson.getString("sr");
                                String bowlerOvers = bowlerJson.getString("over");

                                BowlerScore bowlerScores = new BowlerScore();
                                bowlerScores.id = bowlerId;
                                bowlerScores.overs = bowlerOvers;
                                bowlerScores.maidens = maiden;
                                bowlerScores.runs = run;
                                bowlerScores.wickets = wkt;
                                bowlerScores.economy = economy;
                                inn4bowler.add(bowlerScores);
                            }
                        } catch (Exception e) {
                        }


                        try {
                            JSONArray fow = inningJson.getJSONArray("fow");

                            for (int i = 0; i < fow.length(); i++) {
                                JSONObject fowObject = fow.getJSONObject(i);

                                String outBatsmanId = fowObject.getString("outBatsmanId");
                                String wRuns = fowObject.getString("run");
                                String wWickets = fowObject.getString("wicketnbr");
                                String wOver = fowObject.getString("overnbr");

                                PlayerRecord record = new PlayerRecord();
                                record.id = outBatsmanId;
                                record.runs = wRuns;
                                record.wickets = wWickets;
                                record.overs = wOver;


                                inn4FOW.add(record);

                            }
                        } catch (Exception e) {
                        }


                        try {
                            JSONObject extras = inningJson.getJSONObject("extras");

                            String total = extras.getString("total");
                            totalExtras4.setText(total);

                            String byes = extras.getString("byes");
                            String legByes = extras.getString("legByes");
                            String wideBalls = extras.getString("wideBalls");
                            String noBalls = extras.getString("noBalls");
                            String penalty = extras.getString("penalty");


                            inn4extras.setText("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p " + penalty);
                        } catch (Exception e) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }


                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn4Batsmen.setLayoutManager(mLayoutManager);
                    rvInn4Batsmen.setAdapter(batsmanAdapter);
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn4Bowler.setLayoutManager(mLayoutManager1);
                    rvInn4Bowler.setAdapter(bowlerAdapter);

                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn4Fow.setLayoutManager(mLayoutManager2);
                    rvInn4Fow.setAdapter(fowAdapter);

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            });

            ApplicationClass.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
        }

    }

    /**
     * Loads one innings into panel 1. The first response handler calls it with key "1", and later
     * callers pass the current innings count. It is also the step that reveals the scorecard body.
     */
    public void getInnings1(String pos) {

        try {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, matchUrl,
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    try {
                        inn1Batsmen.clear();
                        inn1FOW.clear();
                        inn1bowler.clear();

                        JSONObject inningsByKey = response.getJSONObject("Innings");
                        JSONObject inningJson = inningsByKey.getJSONObject("" + pos);
                        JSONArray batsmen = inningJson.getJSONArray("batsmen");


                        // This batsman loop has no inner try, unlike the other panels. A missing
                        // field in any batsman goes to the outer catch, so bowlers, fall of
                        // wickets and extras are not read and the views are not rebound.
                        for (int i = 0; i < batsmen.length(); i++) {
                            JSONObject batsmanJson = batsmen.getJSONObject(i);


                            String batsmanId = batsmanJson.getString("batsmanId");
                            String outdescription = batsmanJson.getString("outdescription");
                            String run = batsmanJson.getString("run");
                            String ball = batsmanJson.getString("ball");
                            String four = batsmanJson.getString("four");
                            String six = batsmanJson.getString("six");
                            String sr = batsmanJson.getString("sr");
                            BatsmanScore batsman = new BatsmanScore();
                            batsman.id = batsmanId;
                            batsman.dismissal = outdescription;
                            batsman.runs = run;
                            batsman.balls = ball;
                            batsman.fours = four;
                            batsman.sixes = six;
                            batsman.strikeRate = sr;
                            inn1Batsmen.add(batsman);

                        }

                        try {

                            nextBatsman = inningJson.getString("nextbatsman");
                            inn1yettobat.setText(nextBatsman);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            inn1yettobat.setText("");
                        }


                        try {
                            JSONArray bowlers = inningJson.getJSONArray("bowlers");
                            for (int i = 0; i < bowlers.length(); i++) {
                                JSONObject bowlerJson = bowlers.getJSONObject(i);
                                String bowlerId = bowlerJson.getString("bowlerId");
                                String maiden = bowlerJson.getString("maiden");
                                String run = bowlerJson.getString("run");
                                String wkt = bowlerJson.getString("wicket");
                                String economy = bowlerJson.getString("sr");
                                String bowlerOvers = bowlerJson.getString("over");

                                BowlerScore bowlerScores = new BowlerScore();
                                bowlerScores.id = bowlerId;
                                bowlerScores.overs = bowlerOvers;
                                bowlerScores.maidens = maiden;
                                bowlerScores.runs = run;
                                bowlerScores.wickets = wkt;
                                bowlerScores.economy = economy;


                                inn1bowler.add(bowlerScores);
                            }
                        } catch (Exception e) {
                        }


                        try {
                            JSONArray fow = inningJson.getJSONArray("fow");

                            for (int i = 0; i < fow.length(); i++) {
                                JSONObject fowObject = fow.getJSONObject(i);

                                String outBatsmanId = fowObject.getString("outBatsmanId");
                                String wRuns = fowObject.getString("run");
                                String wWickets = fowObject.getString("wicketnbr");
                                String wOver = fowObject.getString("overnbr");

                                PlayerRecord record = new PlayerRecord();
                                record.id = outBatsmanId;
                                record.runs = wRuns;
                                record.wickets = wWickets;
                                record.overs = wOver;

                                inn1FOW.add(record);

                            }
                        } catch (Exception e) {
                        }


                        try {
                            JSONObject extras = inningJson.getJSONObject("extras");

                            String total = extras.getString("total");
                            totalExtras1.setText(total);

                            String byes = extras.getString("byes");
                            String legByes = extras.getString("legByes");
                            String wideBalls = extras.getString("wideBalls");
                            String noBalls = extras.getString("noBalls");
                            String penalty = extras.getString("penalty");


                            inn1extras.setText("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p " + penalty);
                        } catch (Exception e) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }


                    // The only place main_layout becomes visible, so the scorecard body first
                    // appears once a panel 1 innings has parsed.
                    progressBar.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn1Batsmen.setLayoutManager(mLayoutManager);
                    rvInn1Batsmen.setAdapter(batsmanAdapter);
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn1Bowler.setLayoutManager(mLayoutManager1);
                    rvInn1Bowler.setAdapter(bowlerAdapter);

                    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvInn1Fow.setLayoutManager(mLayoutManager2);
                    rvInn1Fow.setAdapter(fowAdapter);

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setRefreshing(false);


                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);


                }
            });

            ApplicationClass.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
        }


    }

    /**
     * Batsman rows for whichever panel is expanded. getItemCount and onBindViewHolder both switch
     * on the static currentPanel, so it must not change between the count and the binds of one
     * layout pass.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<BatsmanAdapter.BatsmanViewHolder> {

        // Outer fragment, used by the row click listener
        final ScorecardFragment fragment = ScorecardFragment.this;


        @Override
        public int getItemCount() {
            // A currentPanel of 0, or any value above 4, gives no rows.
            if (currentPanel == 0) {
                return 0;
            } else {
                if (currentPanel == 1) {
                    return inn1Batsmen.size();
                } else if (currentPanel == 2) {
                    return inn2Batsmen.size();
                } else if (currentPanel == 3) {
                    return inn3Batsmen.size();
                } else if (currentPanel == 4) {
                    return inn4Batsmen.size();
                } else return 0;
            }
        }

        @Override
        public BatsmanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.batsmen_scorcard_custom, parent, false);

            return new BatsmanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BatsmanViewHolder holder, int position) {


            if (currentPanel == 0) {
            } else {
                if (currentPanel == 1) {
                    // The name from the score entry is set first. A matching players entry then
                    // replaces it with the name followed directly by the role, for example "P" and
                    // "(BAT)" give "P(BAT)". If several entries match, the last one wins.
                    holder.name.setText(inn1Batsmen.get(position).name);
                    // A dismissal text of "batting", in any letter case, marks the player as not
                    // out and shows the indicator.
                    if (inn1Batsmen.get(position).dismissal.equalsIgnoreCase("batting")) {
                        holder.bating.setVisibility(View.VISIBLE);
                    } else {
                        holder.bating.setVisibility(View.GONE);
                    }
                    // The animation is loaded and started on every bind, so rows animate again
                    // each time they are rebound or scroll back into view.
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn1Batsmen.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder.reason.setText(inn1Batsmen.get(position).dismissal);
                    holder.r.setText(inn1Batsmen.get(position).runs);
                    holder.b.setText(inn1Batsmen.get(position).balls);
                    holder._4s.setText(inn1Batsmen.get(position).fours);
                    holder._6s.setText(inn1Batsmen.get(position).sixes);
                    holder.sr.setText(inn1Batsmen.get(position).strikeRate);
                } else if (currentPanel == 2) {
                    // Panels 2 to 4 follow the same steps, but set the name only when a players
                    // entry matches the batsman's id.
                    if (inn2Batsmen.get(position).dismissal.equalsIgnoreCase("batting")) {
                        holder.bating.setVisibility(View.VISIBLE);
                    } else {
                        holder.bating.setVisibility(View.GONE);
                    }
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn2Batsmen.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder.reason.setText(inn2Batsmen.get(position).dismissal);
                    holder.r.setText(inn2Batsmen.get(position).runs);
                    holder.b.setText(inn2Batsmen.get(position).balls);
                    holder._4s.setText(inn2Batsmen.get(position).fours);
                    holder._6s.setText(inn2Batsmen.get(position).sixes);
                    holder.sr.setText(inn2Batsmen.get(position).strikeRate);
                } else if (currentPanel == 3) {
                    if (inn3Batsmen.get(position).dismissal.equalsIgnoreCase("batting")) {
                        holder.bating.setVisibility(View.VISIBLE);
                    } else {
                        holder.bating.setVisibility(View.GONE);
                    }
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn3Batsmen.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder.reason.setText(inn3Batsmen.get(position).dismissal);
                    holder.r.setText(inn3Batsmen.get(position).runs);
                    holder.b.setText(inn3Batsmen.get(position).balls);
                    holder._4s.setText(inn3Batsmen.get(position).fours);
                    holder._6s.setText(inn3Batsmen.get(position).sixes);
                    holder.sr.setText(inn3Batsmen.get(position).strikeRate);
                } else if (currentPanel == 4) {
                    if (inn4Batsmen.get(position).dismissal.equalsIgnoreCase("batting")) {
                        holder.bating.setVisibility(View.VISIBLE);
                    } else {
                        holder.bating.setVisibility(View.GONE);
                    }
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn4Batsmen.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder.reason.setText(inn4Batsmen.get(position).dismissal);
                    holder.r.setText(inn4Batsmen.get(position).runs);
                    holder.b.setText(inn4Batsmen.get(position).balls);
                    holder._4s.setText(inn4Batsmen.get(position).fours);
                    holder._6s.setText(inn4Batsmen.get(position).sixes);
                    holder.sr.setText(inn4Batsmen.get(position).strikeRate);
                }
            }

            // Setting the listener on every bind replaces the one left from the holder's previous
            // position, so a click refers to the row's current position.
            try {
                // The row click listener opens the player screen for this position.
                holder.itemView.setOnClickListener(new app.squad.ScorecardBatsmanClickListener(this, position));
            } catch (Exception e) {
            }
        }

        private class PlayerTabClickListener implements View.OnClickListener {

            private int position;

            PlayerTabClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {


            }
        }


        /**
         * Finds the row's views once per created holder, so binding only has to set text. The ids
         * come from the batsman row layout.
         */
        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView name, reason, r, b, _4s, _6s, sr;
            public TextView bating;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                reason = itemView.findViewById(R.id.reson);
                r = itemView.findViewById(R.id.r);
                b = itemView.findViewById(R.id.b);
                _4s = itemView.findViewById(R.id._4s);
                _6s = itemView.findViewById(R.id._6s);
                sr = itemView.findViewById(R.id.sr);
                bating = itemView.findViewById(R.id.batting);

            }
        }
    }

    /**
     * Bowler rows for the expanded panel, using the same currentPanel switch as the batsman
     * adapter over the bowler lists.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> {

        // Outer fragment, used by the row click listener
        final ScorecardFragment owner = ScorecardFragment.this;


        @Override
        public int getItemCount() {
            if (currentPanel == 0) {
                return 0;
            } else {
                if (currentPanel == 1) {
                    return inn1bowler.size();
                } else if (currentPanel == 2) {
                    return inn2bowler.size();
                } else if (currentPanel == 3) {
                    return inn3bowler.size();
                } else if (currentPanel == 4) {
                    return inn4bowler.size();
                }

            }


            return 0;
        }

        @Override
        public BowlerAdapter.BowlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.bowller_scorcard_custom, parent, false);

            return new BowlerAdapter.BowlerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BowlerAdapter.BowlerViewHolder holder, int position) {


            if (currentPanel == 0) {
            } else {
                if (currentPanel == 1) {
                    // The name from the score entry is replaced by a matching players entry,
                    // formatted as name followed directly by role, as in the batsman rows.
                    holder.name.setText(inn1bowler.get(position).name);
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn1bowler.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    // Columns in order: overs, maidens, runs, wickets, and the value parsed from
                    // the bowler's "sr" field.
                    holder._o.setText(inn1bowler.get(position).overs);
                    holder._m.setText(inn1bowler.get(position).maidens);
                    holder._r.setText(inn1bowler.get(position).runs);
                    holder._w.setText(inn1bowler.get(position).wickets);
                    holder._er.setText(inn1bowler.get(position).economy);
                } else if (currentPanel == 2) {
                    holder.name.setText(inn2bowler.get(position).name);
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);


                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn2bowler.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder._o.setText(inn2bowler.get(position).overs);
                    holder._m.setText(inn2bowler.get(position).maidens);
                    holder._r.setText(inn2bowler.get(position).runs);
                    holder._w.setText(inn2bowler.get(position).wickets);
                    holder._er.setText(inn2bowler.get(position).economy);
                } else if (currentPanel == 3) {
                    holder.name.setText(inn3bowler.get(position).name);
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn3bowler.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();

                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder._o.setText(inn3bowler.get(position).overs);
                    holder._m.setText(inn3bowler.get(position).maidens);
                    holder._r.setText(inn3bowler.get(position).runs);
                    holder._w.setText(inn3bowler.get(position).wickets);
                    holder._er.setText(inn3bowler.get(position).economy);
                } else if (currentPanel == 4) {
                    holder.name.setText(inn4bowler.get(position).name);
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);


                    for (int i = 0; i < players.size(); i++) {

                        if (players.get(i).id.equals(inn4bowler.get(position).id)) {

                            StringBuilder stringBuilder = new StringBuilder();


                            stringBuilder.append(players.get(i).name);

                            try {
                                stringBuilder.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(stringBuilder);
                        }
                    }

                    holder._o.setText(inn4bowler.get(position).overs);
                    holder._m.setText(inn4bowler.get(position).maidens);
                    holder._r.setText(inn4bowler.get(position).runs);
                    holder._w.setText(inn4bowler.get(position).wickets);
                    holder._er.setText(inn4bowler.get(position).economy);
                }

            }


            // holder.main is looked up by id in the row layout. The attached listener opens the
            // player screen.
            holder.main.setOnClickListener(new app.squad.PlayerClickListener3(this, position));
        }

        private class PlayerClickListener3 implements View.OnClickListener {
            private int position;

            PlayerClickListener3(int position) {
                this.position = position;


            }

            @Override
            public void onClick(View view) {


            }
        }

        /**
         * main is the row container that receives the click listener on each bind.
         */
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView name, _o, _m, _r, _w, _er;
            public LinearLayout main;


            public BowlerViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                _o = itemView.findViewById(R.id._o);
                _m = itemView.findViewById(R.id._m);
                _r = itemView.findViewById(R.id._r);
                _w = itemView.findViewById(R.id._w);
                _er = itemView.findViewById(R.id._er);
                main = itemView.findViewById(R.id.main);

            }
        }
    }

    /**
     * Fall-of-wicket rows for the expanded panel. The name column is filled only from a players
     * entry that matches the dismissed batsman's id.
     */
    public class FowAdapter extends RecyclerView.Adapter<FowAdapter.FowViewHolder> {

        // Outer fragment, used by the row click listener
        final ScorecardFragment owner = ScorecardFragment.this;


        @Override
        public int getItemCount() {
            if (currentPanel == 0) {
                return 0;
            } else {
                if (currentPanel == 1) {
                    return inn1FOW.size();
                } else if (currentPanel == 2) {
                    return inn2FOW.size();
                } else if (currentPanel == 3) {
                    return inn3FOW.size();
                } else if (currentPanel == 4) {
                    return inn4FOW.size();
                }

            }
            return 0;
        }

        @Override
        public FowAdapter.FowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.fow_custom, parent, false);


            return new FowAdapter.FowViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FowAdapter.FowViewHolder holder, int position) {

            if (currentPanel == 0) {

            } else {
                if (currentPanel == 1) {

                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).id.equals(inn1FOW.get(position).id)) {
                            StringBuilder name = new StringBuilder();
                            name.append(players.get(i).name);
                            try {
                                name.append(players.get(i).role);
                            } catch (Exception e) {
                            }
                            holder.name.setText(name);
                        }
                    }

                    holder.over.setText(inn1FOW.get(position).overs);
                    // Example: runs "120" and wicket number "3" show "120-3", and over shows the
                    // over number text as received.
                    holder.score.setText(inn1FOW.get(position).runs + "-" + inn1FOW.get(position).wickets);


                } else if (currentPanel == 2) {

                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).id.equals(inn2FOW.get(position).id)) {

                            StringBuilder name = new StringBuilder();
                            name.append(players.get(i).name);
                            try {
                                name.append(players.get(i).role);
                            } catch (Exception e) {
                            }

                            holder.name.setText(name);

                        }
                    }

                    holder.over.setText(inn2FOW.get(position).overs);
                    holder.score.setText(inn2FOW.get(position).runs + "-" + inn2FOW.get(position).wickets);


                } else if (currentPanel == 3) {

                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).id.equals(inn3FOW.get(position).id)) {

                            StringBuilder name = new StringBuilder();
                            name.append(players.get(i).name);
                            try {
                                name.append(players.get(i).role);
                            } catch (Exception e) {
                            }


                            holder.name.setText(name);


                        }
                    }

                    holder.over.setText(inn3FOW.get(position).overs);
                    holder.score.setText(inn3FOW.get(position).runs + "-" + inn3FOW.get(position).wickets);
                } else if (currentPanel == 4) {

                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.move_bottom);
                    holder.itemView.startAnimation(animation1);

                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).id.equals(inn4FOW.get(position).id)) {

                            StringBuilder name = new StringBuilder();
                            name.append(players.get(i).name);
                            try {
                                name.append(players.get(i).role);
                            } catch (Exception e) {
                            }


                            holder.name.setText(name);


                        }
                    }

                    holder.over.setText(inn4FOW.get(position).overs);
                    holder.score.setText(inn4FOW.get(position).runs + "-" + inn4FOW.get(position).wickets);
                }
            }

            // Replaced on each bind, so the listener carries this row's current position.
            holder.main.setOnClickListener(new app.squad.PlayerSecondClickListener(this, position));
        }

        private class PlayerSecondClickListener implements View.OnClickListener {
            private int position;

            PlayerSecondClickListener(int position) {
                this.position = position;


            }

            @Override
            public void onClick(View view) {


            }
        }

        /**
         * Finds the row's name, over and score views and its clickable container once per created
         * holder.
         */
        public class FowViewHolder extends RecyclerView.ViewHolder {
            public TextView name, over, score;
            public LinearLayout main;

            public FowViewHolder(View itemView) {
                super(itemView);


                name = itemView.findViewById(R.id.name);
                over = itemView.findViewById(R.id.over);
                score = itemView.findViewById(R.id.score);
                main = itemView.findViewById(R.id.main);


            }
        }
    }

    /**
     * Players with resolved names, filled by the first response handler. Every adapter scans this
     * list by id to label its rows.
     */
    public List<TeamSummary> players = new ArrayList<>();
    /**
     * These lists belong to panels, not innings numbers: the inn1 lists hold whichever innings
     * panel 1 shows, which is the newest. Each getInningsN clears and refills only its own three
     * lists.
     */
    public List<BatsmanScore> inn1Batsmen = new ArrayList<>();
    public List<BowlerScore> inn1bowler = new ArrayList<>();
    public List<PlayerRecord> inn1FOW = new ArrayList<>();
    public List<BatsmanScore> inn2Batsmen = new ArrayList<>();
    public List<BowlerScore> inn2bowler = new ArrayList<>();
    public List<PlayerRecord> inn2FOW = new ArrayList<>();

    public List<BatsmanScore> inn3Batsmen = new ArrayList<>();
    public List<BowlerScore> inn3bowler = new ArrayList<>();
    public List<PlayerRecord> inn3FOW = new ArrayList<>();


    public List<BatsmanScore> inn4Batsmen = new ArrayList<>();
    public List<BowlerScore> inn4bowler = new ArrayList<>();
    public List<PlayerRecord> inn4FOW = new ArrayList<>();

}
