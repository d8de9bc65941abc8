/*
 * Shows the matches of the selected series as a pull-to-refresh list. loadMatches queues a Volley
 * request. On success the response listener clears the shared matches list, turns each JSON match
 * into a MatchInfo and appends it; on failure the error listener shows the not-started layout
 * instead. ScheduleAdapter binds each MatchInfo to a row, loads both team flags with Glide,
 * colours the status by match state and attaches click listeners that read the same list by
 * position. onCreateView assigns the views and the adapter before calling loadMatches, because
 * both listeners use them.
 */
package app.squad;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.model.MatchInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter, which sizes and binds rows from it, and by the row click listeners,
     * which read it by position when tapped; only the response listener rewrites it.
     */
    public List<MatchInfo> matches = new ArrayList<>();
    public ScheduleAdapter adapter;
    public ApiClient apiClient;
    public LinearLayout notStartedLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    /**
     * Pull-to-refresh just reissues the request; the old rows stay until a successful response
     * clears them, and on an error they remain.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        RefreshListener() {
        }

        @Override
        public void onRefresh() {
            ScheduleFragment.this.loadMatches();
        }
    }

    class MatchesResponseListener implements com.android.volley.Response.Listener<JSONObject> {
        MatchesResponseListener() {
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            // The not-started layout is hidden and the list emptied first, so a refresh replaces
            // the rows instead of appending to them; each parsed match is then added and the
            // adapter notified one match at a time.
            try {
                ScheduleFragment.this.notStartedLayout.setVisibility(View.GONE);
                ScheduleFragment.this.matches.clear();
                ScheduleFragment.this.adapter.notifyDataSetChanged();
                // A missing "matches" key, or one that is not an array, throws JSONException,
                // which the catch below handles, leaving the list empty; a failure on a later
                // match keeps the matches already added.
                JSONArray matchArray = jsonObject.getJSONArray("matches");
                for (int i = 0; i < matchArray.length(); i++) {
                    MatchInfo matchInfo = new MatchInfo();
                    JSONObject matchJson = matchArray.getJSONObject(i);
                    // The id, series, data path, header and team fields are required: any missing
                    // one throws and ends parsing of this match and of every match after it.
                    matchInfo.matchId = matchJson.getString("match_id");
                    matchInfo.seriesId = matchJson.getString("series_id");
                    matchInfo.seriesName = matchJson.getString("series_name");
                    matchInfo.dataPath = matchJson.getString("data_path");
                    JSONObject jsonHeader = matchJson.getJSONObject("header");
                    matchInfo.startTime = jsonHeader.getString("start_time");
                    matchInfo.matchDesc = jsonHeader.getString("match_desc");
                    matchInfo.status = jsonHeader.getString("status");
                    matchInfo.type = jsonHeader.getString("type");
                    matchInfo.state = jsonHeader.getString("state");
                    JSONObject jsonTeam1 = matchJson.getJSONObject("team1");
                    String team1Id = jsonTeam1.getString("id");
                    String team1Sname = jsonTeam1.getString("s_name");
                    JSONObject jsonTeam2 = matchJson.getJSONObject("team2");
                    String team2Id = jsonTeam2.getString("id");
                    String team2Sname = jsonTeam2.getString("s_name");
                    matchInfo.team2Id = team2Id;
                    String team1Name = matchJson.getString("team1_name");
                    String team2Name = matchJson.getString("team2_name");
                    matchInfo.setTeam1Name(team1Name);
                    matchInfo.setTeam2Name(team2Name);
                    // team1Id becomes team1's id only if team1_name matches team1's s_name,
                    // ignoring case; otherwise it takes team2's id. For example, team1_name "AUS"
                    // with team1 s_name "ENG" gives team1Id the team2 id. team2Id is chosen the
                    // same way and falls back to team1's id.
                    if (team1Name.equalsIgnoreCase(team1Sname)) {
                        matchInfo.team1Id = team1Id;
                    } else {
                        matchInfo.team1Id = team2Id;
                    }
                    if (team2Name.equalsIgnoreCase(team2Sname)) {
                        matchInfo.team2Id = team2Id;
                    } else {
                        matchInfo.team2Id = team1Id;
                    }
                    // Scores are optional. If bat_team, bow_team or any innings field is missing,
                    // the catch stops the refresh spinner and the match is still added, but
                    // neither score is assigned, because both are set only at the end of this
                    // block.
                    try {
                        JSONObject jsonBatting = matchJson.getJSONObject("bat_team");
                        String batTeamName = jsonBatting.getString("name");
                        String battingTeam;
                        // battingTeam is the prefix of the batting side's name that has the same
                        // length as team1_name: "Australia" with team1_name "AUS" gives "Aus". If
                        // the name is shorter, substring throws and team1_name is used, so the
                        // batting side counts as team 1.
                        try {
                            battingTeam = batTeamName.substring(0, team1Name.length());
                        } catch (Exception e) {
                            battingTeam = team1Name;
                        }
                        JSONArray jsonInnings1 = jsonBatting.getJSONArray("innings");
                        StringBuilder scoreBuilder1 = new StringBuilder();
                        // Each innings is shown as score/wkts, and the one at index 1 is preceded
                        // by " & ", so innings of 250/10 and 120/3 give "250/10 & 120/3". An empty
                        // innings array gives an empty string.
                        for (int k = 0; k < jsonInnings1.length(); k++) {
                            JSONObject jsonInning = jsonInnings1.getJSONObject(k);
                            String score = jsonInning.getString("score");
                            String wkts = jsonInning.getString("wkts");
                            if (k == 1) {
                                scoreBuilder1.append(" & " + score + "/" + wkts);
                            } else {
                                scoreBuilder1.append(score + "/" + wkts);
                            }
                        }
                        // The bowling side's innings are formatted the same way into
                        // scoreBuilder2, which then goes to whichever team did not bat.
                        JSONObject jsonBowling = matchJson.getJSONObject("bow_team");
                        JSONArray jsonInnings2 = jsonBowling.getJSONArray("innings");
                        StringBuilder scoreBuilder2 = new StringBuilder();
                        for (int i2 = 0; i2 < jsonInnings2.length(); i2++) {
                            JSONObject jsonInning2 = jsonInnings2.getJSONObject(i2);
                            String score2 = jsonInning2.getString("score");
                            String wkts2 = jsonInning2.getString("wkts");
                            if (i2 == 1) {
                                scoreBuilder2.append(" & " + score2 + "/" + wkts2);
                            } else {
                                scoreBuilder2.append(score2 + "/" + wkts2);
                            }
                        }
                        // The batting team's scores go to team 1 only when it is team 1
                        if (team1Name.equalsIgnoreCase(battingTeam)) {
                            matchInfo.team1Score = String.valueOf(scoreBuilder1);
                            matchInfo.team2Score = String.valueOf(scoreBuilder2);
                        } else {
                            matchInfo.team1Score = String.valueOf(scoreBuilder2);
                            matchInfo.team2Score = String.valueOf(scoreBuilder1);
                        }
                    } catch (Exception e2) {
                        ScheduleFragment.this.swipeRefreshLayout.setRefreshing(false);
                    }
                    ScheduleFragment.this.matches.add(matchInfo);
                    ScheduleFragment.this.adapter.notifyDataSetChanged();
                }
                // This point is reached only after every match has parsed; it hides the first-load
                // progress bar and ends any refresh.
                ScheduleFragment.this.progressBar.setVisibility(View.GONE);
                ScheduleFragment.this.swipeRefreshLayout.setRefreshing(false);
            } catch (JSONException e) {
                e.printStackTrace();
                ScheduleFragment.this.swipeRefreshLayout.setRefreshing(false);
                ScheduleFragment.this.progressBar.setVisibility(View.GONE);
            }
        }
    }

    class MatchesErrorListener implements com.android.volley.Response.ErrorListener {
        MatchesErrorListener() {
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError volleyError) {
            // Any Volley error ends both indicators and shows the not-started layout; the list
            // keeps the rows it had before.
            ScheduleFragment.this.swipeRefreshLayout.setRefreshing(false);
            ScheduleFragment.this.progressBar.setVisibility(View.GONE);
            ScheduleFragment.this.notStartedLayout.setVisibility(View.VISIBLE);
        }
    }

    public class ScheduleAdapter extends RecyclerView.Adapter {
        /**
         * Holds the outer fragment so that click listeners created by this adapter can reach its
         * activity and its match list.
         */
        public final ScheduleFragment scheduleFragment = ScheduleFragment.this;

        public ScheduleAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from R.layout.adapter without being attached, because
            // RecyclerView attaches rows itself.
            return new MatchViewHolder(ScheduleFragment.this.getLayoutInflater().inflate(R.layout.adapter, parent, false));
        }

        @Override
        @SuppressLint({"ResourceAsColor"})
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder creates only MatchViewHolder instances.
            MatchViewHolder matchViewHolder = (MatchViewHolder) viewHolder;
            // The schedule view is hidden on every bind, although a listener is still attached to
            // it below.
            matchViewHolder.schedule.setVisibility(View.GONE);
            // Flag URLs come from ApiClient and use the team ids chosen during parsing; the
            // placeholder shows until Glide finishes loading each image.
            String url = ScheduleFragment.this.apiClient.getImageUrl(ScheduleFragment.this.matches.get(position).team1Id);
            String url2 = ScheduleFragment.this.apiClient.getImageUrl(ScheduleFragment.this.matches.get(position).getTeam2Id());
            com.bumptech.glide.Glide.with(ScheduleFragment.this.getActivity()).load(url).placeholder(R.drawable.glide_placehoder).into(matchViewHolder.flag1);
            com.bumptech.glide.Glide.with(ScheduleFragment.this.getActivity()).load(url2).placeholder(R.drawable.glide_placehoder).into(matchViewHolder.flag2);
            matchViewHolder.heading.setText(ScheduleFragment.this.matches.get(position).seriesName);
            matchViewHolder.matchNo.setText(ScheduleFragment.this.matches.get(position).matchDesc);
            // Type matching is exact and case-sensitive; any type other than T20, TEST or ODI gets
            // the generic match icon.
            if (ScheduleFragment.this.matches.get(position).type.equals("T20")) {
                matchViewHolder.matchType.setImageResource(R.mipmap.t20);
            } else if (ScheduleFragment.this.matches.get(position).type.equals("TEST")) {
                matchViewHolder.matchType.setImageResource(R.mipmap.test);
            } else if (ScheduleFragment.this.matches.get(position).type.equals("ODI")) {
                matchViewHolder.matchType.setImageResource(R.mipmap.odi);
            } else {
                matchViewHolder.matchType.setImageResource(R.mipmap.match);
            }
            // The state picks the status colour. complete and unrecognised states share one
            // colour; inprogress and stump share the other, and stump also puts "Stumps:  " before
            // the status text. These comparisons are case-sensitive.
            if (ScheduleFragment.this.matches.get(position).state.equals("complete")) {
                matchViewHolder.status.setTextColor(Color.parseColor("#3A7DCA"));
                matchViewHolder.status.setText(ScheduleFragment.this.matches.get(position).status);
            } else if (ScheduleFragment.this.matches.get(position).state.equals("inprogress")) {
                matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
                matchViewHolder.status.setText(ScheduleFragment.this.matches.get(position).status);
            } else if (ScheduleFragment.this.matches.get(position).state.equals("stump")) {
                matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
                matchViewHolder.status.setText("Stumps:  " + ScheduleFragment.this.matches.get(position).status);
            } else {
                matchViewHolder.status.setTextColor(Color.parseColor("#3A7DCA"));
                matchViewHolder.status.setText(ScheduleFragment.this.matches.get(position).status);
            }
            // For the upcomming or Preview states, in any letter case, the status text is replaced
            // by the start date and the colour is set to the in-progress colour, overriding the
            // branch above.
            if (ScheduleFragment.this.matches.get(position).state.equalsIgnoreCase("upcomming") || ScheduleFragment.this.matches.get(position).state.equalsIgnoreCase("Preview")) {
                ScheduleFragment.this.showStartTime(ScheduleFragment.this.matches.get(position).getStartTime(), matchViewHolder.status);
                matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
            }
            matchViewHolder.teamName1.setText(ScheduleFragment.this.matches.get(position).team1Name.toUpperCase());
            matchViewHolder.teamName2.setText(ScheduleFragment.this.matches.get(position).team2Name.toUpperCase());
            // A match whose bat_team data failed to parse never had its scores assigned during
            // parsing.
            matchViewHolder.score1.setText(ScheduleFragment.this.matches.get(position).team1Score);
            matchViewHolder.score2.setText(ScheduleFragment.this.matches.get(position).team2Score);
            // New listeners are created on every bind, so each one captures the row's current
            // position; the match itself is looked up only when the row is clicked.
            matchViewHolder.cardView.setOnClickListener(new MatchOpenClickListener(this, position));
            matchViewHolder.pointTable.setOnClickListener(new PointsTableTabClickListener(this));
            matchViewHolder.schedule.setOnClickListener(new PointsTableClick(this, position));
        }

        @Override
        public int getItemCount() {
            return ScheduleFragment.this.matches.size();
        }

        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public TextView heading;
            public TextView matchNo;
            public TextView status;
            public ImageView matchType;
            public TextView teamName1;
            public TextView teamName2;
            public ImageView flag1;
            public ImageView flag2;
            public CardView cardView;
            public TextView pointTable;
            public TextView schedule;
            public TextView score1;
            public TextView score2;

            public MatchViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.cardView);
                this.flag1 = view.findViewById(R.id.flag_1);
                this.flag2 = view.findViewById(R.id.flag_2);
                this.heading = view.findViewById(R.id.heding);
                this.status = view.findViewById(R.id.status);
                this.teamName1 = view.findViewById(R.id.team_name_1);
                this.teamName2 = view.findViewById(R.id.team_name_2);
                this.score1 = view.findViewById(R.id.score_1);
                this.score2 = view.findViewById(R.id.score_2);
                this.pointTable = view.findViewById(R.id.point_table);
                this.schedule = view.findViewById(R.id.schedule);
                this.matchNo = view.findViewById(R.id.match_no);
                this.matchType = view.findViewById(R.id.match_type);
            }
        }
    }

    /**
     * Issues a GET request (Volley method 0) and returns at once; results arrive through the two
     * listeners. A null Points_table_Activity.itemId makes replace throw. If building or queueing
     * the request throws, the catch swallows it, neither listener runs and the spinners stay as
     * they are.
     */
    public void loadMatches() {
        try {
            // '*' in the URL template stands for the selected series
            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(0, "" + this.apiClient.seriesMatchesUrl.replace("*", Points_table_Activity.itemId), null, new MatchesResponseListener(), new MatchesErrorListener());
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_schedule_frag, viewGroup, false);
        this.apiClient = new ApiClient();
        this.recyclerView = view.findViewById(R.id.viewPager);
        this.progressBar = view.findViewById(R.id.progress);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ScheduleAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // The progress bar is shown only for this first load; later refreshes rely on the swipe
        // indicator.
        this.progressBar.setVisibility(View.VISIBLE);
        this.notStartedLayout = view.findViewById(R.id.match_not_start);
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        // The adapter, the progress bar and the two layouts are already assigned at this point,
        // since a response calls notifyDataSetChanged and toggles these views.
        loadMatches();
        this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
        return view;
    }

    /**
     * startTime is a start time in epoch seconds, shown on textView as a formatted date.
     */
    public final void showStartTime(String startTime, TextView textView) {
        // The hours/minutes countdown is built but only the start date is shown
        int secondsLeft = (int) ((Long.parseLong(new StringBuilder().append(startTime).append("000").toString()) - System.currentTimeMillis()) / 1000);
        // secondsLeft comes from appending "000" to the epoch-second string to get milliseconds,
        // subtracting the current time and dividing by 1000. For example, 5400 seconds left gives
        // hours 1 and then minutes 30, formatted as "01h 30m". A startTime that is not a number
        // makes parseLong throw.
        int hours = secondsLeft / 3600;
        secondsLeft -= hours * 3600;
        int minutes = secondsLeft / 60;
        String countdown = "" + (hours < 10 ? "0" + hours : Integer.valueOf(hours)) + "h " + (minutes < 10 ? "0" + minutes : Integer.valueOf(minutes)) + "m";
        // AppUtils.formatDate is given the pattern and the millisecond string, and its result is
        // wrapped as "Starts on ...".
        textView.setText(String.format("Starts on %s", b.w.AppUtils.formatDate("EEE, MMM dd - hh:mm a", String.format("%s000", startTime))));
    }
}
