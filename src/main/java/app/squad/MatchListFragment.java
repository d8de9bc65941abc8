/*
 * Shows a team's matches in a series as a refreshable list. loadMatches fills the URL template
 * with ids held statically on team_detais_activity and fetches JSON through the app-wide Volley
 * queue. It parses each match into a MatchInfo in the static matches list and installs a fresh
 * MatchAdapter. The adapter binds flags, type icon, coloured state text and scores for each row,
 * and attaches a MatchClickListener that reads the same static list by position. Reloads run on
 * pull-to-refresh and every 15 seconds from a Handler that onDestroyView stops; both clear the
 * list before fetching.
 */
package app.squad;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.team_detais_activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.model.MatchInfo;
import b.w.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchListFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Static, so MatchClickListener can read it by position without a fragment reference; each
     * successful response clears and refills it.
     */
    public static List<MatchInfo> matches = new ArrayList<MatchInfo>();
    /**
     * Null until the first successful parse, then replaced by a new instance after each one, which
     * is why callers check it before notifying.
     */
    public MatchAdapter adapter;
    public ProgressBar progressBar;
    public TextView errorText;
    public ApiClient apiClient;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Kept so onDestroyView can remove the repeating reload posted in onCreateView.
     */
    public Handler refreshHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.team_match, container, false);

        apiClient = new ApiClient();
        progressBar = v.findViewById(R.id.progress_bar);
        errorText = v.findViewById(R.id.error_textview);
        // The spinner stays until a row is bound (onBindViewHolder hides it) or a request fails.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.viewPager);
        swipeRefresh = v.findViewById(R.id.swipe_container);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        // The first load starts at once; later loads come from the swipe listener and the timer
        // below.
        loadMatches();

        swipeRefresh.setOnRefreshListener(() -> {
            errorText.setVisibility(View.GONE);
            // Emptying the list and notifying before the fetch removes stale rows while the
            // request runs; with no adapter yet there is nothing to notify.
            matches.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            loadMatches();
        });

        final Handler handler = new Handler();
        refreshHandler = handler;
        // First runs 15000 ms after the view is created, then reposts itself at the end of each
        // run, so it repeats until its callbacks are removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                matches.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                loadMatches();
                handler.postDelayed(this, 15000);
            }
        }, 15000);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the 15 s reload goes with the view; the next view posts its own
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public void loadMatches() {
        // An exception while building or queuing the request is swallowed and leaves the view as
        // it was, for example a null team or series id making replace throw NullPointerException.
        try {
            String matchesString = apiClient.matchesUrl;
            // The URL template marks the team id with '*' and the series id with '#'. Every
            // occurrence of each is replaced.
            matchesString = matchesString.replace("*", team_detais_activity.teamId);
            matchesString = matchesString.replace("#", team_detais_activity.seriesId);
            // Volley delivers both callbacks on the main thread, so they can touch views directly;
            // onErrorResponse covers network and HTTP failures.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, matchesString, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Clearing at response time means overlapping loads, such as a swipe during a
                    // timed reload, replace the list instead of appending duplicate rows.
                    matches.clear();
                    try {
                        // A missing matches array, or any missing key read before the score block,
                        // throws JSONException and abandons the parse: matches added so far stay
                        // in the list, but no new adapter is installed.
                        JSONArray jsonArray = response.getJSONArray("matches");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MatchInfo matchInfo = new MatchInfo();
                            JSONObject matchJson = jsonArray.getJSONObject(i);
                            String matchId = matchJson.getString("match_id");
                            String seriesId = matchJson.getString("series_id");
                            String seriesName = matchJson.getString("series_name");
                            String dataPath = matchJson.getString("data_path");
                            matchInfo.setMatchId(matchId);
                            matchInfo.setSeriesId(seriesId);
                            matchInfo.setSeriesName(seriesName);
                            matchInfo.setDataPath(dataPath);
                            JSONObject header = matchJson.getJSONObject("header");
                            String startTime = header.getString("start_time");
                            String matchDesc = header.getString("match_desc");
                            String status = header.getString("status");
                            String type = header.getString("type");
                            String state = header.getString("state");
                            matchInfo.setStartTime(startTime);
                            matchInfo.setMatchDesc(matchDesc);
                            matchInfo.setStatus(status);
                            matchInfo.setType(type);
                            matchInfo.setState(state);
                            JSONObject team1 = matchJson.getJSONObject("team1");
                            String team1Id = team1.getString("id");
                            String team1ShortName = team1.getString("s_name");
                            JSONObject team2 = matchJson.getJSONObject("team2");
                            String team2Id = team2.getString("id");
                            String team2ShortName = team2.getString("s_name");
                            matchInfo.setTeam2Id(team2Id);
                            String team1Name = matchJson.getString("team1_name");
                            String team2Name = matchJson.getString("team2_name");
                            matchInfo.setTeam1Name(team1Name);
                            matchInfo.setTeam2Name(team2Name);
                            // Each team's id comes from comparing its full name with the s_name of
                            // the team1 object, ignoring case. If team1_name equals that short
                            // name, team 1 keeps team1's id; otherwise it takes team2's id. For
                            // example, team1_name "IND" against s_name "AUS" gives team 1 the
                            // team2 id.
                            if (team1Name.equalsIgnoreCase(team1ShortName)) {
                                matchInfo.setTeam1Id(team1Id);
                            } else {
                                matchInfo.setTeam1Id(team2Id);
                            }
                            // Checked independently of team 1: a match with team2's s_name keeps
                            // team2's id, otherwise team 2 takes team1's id.
                            if (team2Name.equalsIgnoreCase(team2ShortName)) {
                                matchInfo.setTeam2Id(team2Id);
                            } else {
                                matchInfo.setTeam2Id(team1Id);
                            }
                            try {
                                JSONObject batTeam = matchJson.getJSONObject("bat_team");
                                String name = batTeam.getString("name");
                                String batTeamPrefix;
                                // batTeamPrefix is the first team1Name.length() characters of the batting
                                // team's name. If the name is shorter, substring throws and batTeamPrefix
                                // falls back to team1Name, so the batting team is then treated as
                                // team 1.
                                try {
                                    batTeamPrefix = name.substring(0, team1Name.length());
                                } catch (Exception e) {
                                    batTeamPrefix = team1Name;
                                }
                                JSONArray batInnings = batTeam.getJSONArray("innings");
                                StringBuilder scoreTeam1 = new StringBuilder();
                                // Innings are joined as score/wickets, with " & " before the
                                // second one; innings 250/8 then 120/3 give "250/8 & 120/3".
                                for (int j = 0; j < batInnings.length(); j++) {
                                    JSONObject batInning = batInnings.getJSONObject(j);
                                    String score = batInning.getString("score");
                                    String wickets = batInning.getString("wkts");
                                    if (j == 1) {
                                        scoreTeam1.append(" & " + score + "/" + wickets);
                                    } else {
                                        scoreTeam1.append(score + "/" + wickets);
                                    }
                                }

                                JSONObject bowlTeam = matchJson.getJSONObject("bow_team");
                                JSONArray bowlInnings = bowlTeam.getJSONArray("innings");
                                StringBuilder scoreTeam2 = new StringBuilder();
                                // Built the same way as the batting string, but from the bow_team
                                // innings.
                                for (int j = 0; j < bowlInnings.length(); j++) {
                                    JSONObject bowlInning = bowlInnings.getJSONObject(j);
                                    String bowlScore = bowlInning.getString("score");
                                    String bowlWickets = bowlInning.getString("wkts");
                                    if (j == 1) {
                                        scoreTeam2.append(" & " + bowlScore + "/" + bowlWickets);
                                    } else {
                                        scoreTeam2.append(bowlScore + "/" + bowlWickets);
                                    }
                                }

                                // If the batting team's name starts with team1Name (ignoring
                                // case), batting scores go to score1 and bowling scores to score2;
                                // otherwise the two are swapped. For example, team1Name "India"
                                // and batting name "India A" give the prefix "India", so the
                                // batting team is team 1.
                                if (team1Name.equalsIgnoreCase(batTeamPrefix)) {
                                    matchInfo.setScore1(String.valueOf(scoreTeam1));
                                    matchInfo.setScore2(String.valueOf(scoreTeam2));
                                } else {
                                    matchInfo.setScore1(String.valueOf(scoreTeam2));
                                    matchInfo.setScore2(String.valueOf(scoreTeam1));
                                }
                            } catch (Exception e) {
                                // scores are optional; the match is listed without them
                            }
                            matches.add(matchInfo);
                        }
                        // A new adapter over the refilled static list makes the RecyclerView
                        // rebind every row.
                        swipeRefresh.setRefreshing(false);
                        adapter = new MatchAdapter();
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        swipeRefresh.setRefreshing(false);
                        // A parse failure hides both spinners but sets no error text, unlike the
                        // network error path below.
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // matches is not touched here, so after a swipe or timed reload, which emptied
                    // it first, the list stays empty under the error text.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }

    /**
     * Binds rows straight from the static matches list by position and holds no copy, so any
     * change to that list needs a notify call or a new adapter.
     */
    public class MatchAdapter extends RecyclerView.Adapter {

        // outer fragment, used by MatchClickListener
        final MatchListFragment fragment = MatchListFragment.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.team_match_custom, parent, false);
            return new MatchViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
            // Binding any row hides the first-load spinner, so it disappears once the first row is
            // shown.
            progressBar.setVisibility(View.GONE);
            // Flags are loaded by team id through ApiClient.flagUrl, with the placeholder drawable
            // shown until each image arrives.
            String team_1 = apiClient.flagUrl(matches.get(position).getTeam1Id());
            Glide.with(getActivity()).load(team_1).placeholder(R.drawable.glide_placehoder).into(matchViewHolder.team1Flag);
            String team_2 = apiClient.flagUrl(matches.get(position).getTeam2Id());
            Glide.with(getActivity()).load(team_2).placeholder(R.drawable.glide_placehoder).into(matchViewHolder.team2Flag);
            matchViewHolder.heading.setText(matches.get(position).getSeriesName());
            matchViewHolder.matchNo.setText(matches.get(position).getMatchDesc());
            // The type is compared exactly, including case; any other value, lower-case forms
            // included, gets the generic match icon.
            if (matches.get(position).getType().equals("T20")) {
                matchViewHolder.matchType.setImageResource(R.mipmap.t20);
            } else if (matches.get(position).getType().equals("TEST")) {
                matchViewHolder.matchType.setImageResource(R.mipmap.test);
            } else if (matches.get(position).getType().equals("ODI")) {
                matchViewHolder.matchType.setImageResource(R.mipmap.odi);
            } else {
                matchViewHolder.matchType.setImageResource(R.mipmap.match);
            }
            // The upcoming state is matched against "upcomming" as spelled, ignoring case, and
            // shows the start time instead of the status text. The other states are compared
            // exactly, and an unknown state falls to the last branch in blue.
            if (matches.get(position).getState().equalsIgnoreCase("upcomming")) {
                String dateString = matches.get(position).getStartTime();
                try {
                showStartTime(dateString, matchViewHolder.status);
                } catch (NumberFormatException e) {
                    // a start time that is no number shows the status text instead
                    matchViewHolder.status.setText(matches.get(position).getStatus());
                }
            }
            else if(matches.get(position).getState().equals("complete")){
                matchViewHolder.status.setTextColor(Color.parseColor("#3A7DCA"));
                matchViewHolder.status.setText(matches.get(position).getStatus());
            } else if(matches.get(position).getState().equals("inprogress")){
                matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
                matchViewHolder.status.setText(matches.get(position).getStatus());
            } else if(matches.get(position).getState().equals("stump")){
                matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
                // A status of "Day 1" shows as "Stumps:  Day 1" in red.
                matchViewHolder.status.setText("Stumps:  " + matches.get(position).getStatus());
            } else {
                matchViewHolder.status.setTextColor(Color.parseColor("#3A7DCA"));
                matchViewHolder.status.setText(matches.get(position).getStatus());
            }
            matchViewHolder.team1Name.setText(matches.get(position).getTeam1Name().toUpperCase());
            matchViewHolder.team2Name.setText(matches.get(position).getTeam2Name().toUpperCase());
            matchViewHolder.score1.setText(matches.get(position).getScore1());
            matchViewHolder.score2.setText(matches.get(position).getScore2());
            // Each bind creates a listener that captures this row's current position, so a
            // recycled view always points at the match it now shows.
            matchViewHolder.itemView.setOnClickListener(new MatchClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // The row count is read from the shared static list each time it is asked.
            return matches.size();
        }

        /**
         * Looks up each row's views once, so binding only has to set them.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public ImageView team1Flag, team2Flag, matchType;
            public TextView heading, status, team1Name, team2Name, score1, score2, matchNo;

            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);
                team1Flag = itemView.findViewById(R.id.flag_1);
                team2Flag = itemView.findViewById(R.id.flag_2);
                heading = itemView.findViewById(R.id.heding);
                status = itemView.findViewById(R.id.status);
                team1Name = itemView.findViewById(R.id.team_name_1);
                team2Name = itemView.findViewById(R.id.team_name_2);
                score1 = itemView.findViewById(R.id.score_1);
                score2 = itemView.findViewById(R.id.score_2);
                matchNo = itemView.findViewById(R.id.match_no);
                matchType = itemView.findViewById(R.id.match_type);
            }
        }
    }

    /**
     * startTime is a start time in epoch seconds as a digit string. Appending "000" turns it into
     * milliseconds, e.g. "1600" becomes 1600000. A non-numeric startTime makes Long.parseLong throw
     * NumberFormatException.
     */
    public final void showStartTime(String startTime, TextView textView) {
        String milli = startTime + "000";
        long milliSeconds = Long.parseLong(milli);
        int secondsLeft = (int) ((milliSeconds - System.currentTimeMillis()) / 1000);
        int hours = secondsLeft / 3600;
        int minutes = (secondsLeft - hours * 3600) / 60;
        String timeMsg = (hours < 10 ? "0" + hours : hours) + "h " + (minutes < 10 ? "0" + minutes : minutes) + "m";
        // The label is "Starts on " followed by the start time, formatted by AppUtils.formatDate
        // with a day-of-week, month, day, hour, minute and AM/PM pattern.
        String date = AppUtils.formatDate("EEE, MMM dd - hh:mm a", String.format("%s000", startTime));
        String finalDate = String.format("Starts on %s", date);
        textView.setText(finalDate);
    }
}
