/*
 * Fetches one player's bowling career figures and shows them as a table, with one row per stat and
 * one column for each of the test, odi, t20 and ipl formats. onCreateView attaches an inner
 * adapter to a RecyclerView and calls loadStats, which also runs on every swipe-to-refresh.
 * loadStats empties fifteen shared lists and queues a Volley GET. Its success listener refills the
 * row labels and, format by format, appends one value to each of the fourteen stat lists. The
 * adapter reads those same outer-class lists at bind time: row position picks the list, and list
 * index 0 to 3 picks the column, so the lists must be filled in format order.
 */
package app.player.career;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.spinbitapps.mplguide.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed data in its own fields, and the inner adapter reads those fields directly
 * rather than keeping copies.
 */
public class PlayerBowlingFragment extends Fragment {
    public RecyclerView statsList;
    /**
     * Row headings taken from the response's "title" array. Its size is the adapter's item count,
     * so it alone decides how many rows appear.
     */
    public List<String> labels;
    public BowlingAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ApiClient apiClient;
    public ProgressBar progressBar;
    /**
     * The most recently queued stats request, kept so that the next loadStats call can cancel it.
     */
    public JsonObjectRequest pending;
    /**
     * Each list holds one stat row, with index 0 for test, 1 for odi, 2 for t20 and 3 for ipl.
     * Example: after a full load with 14 labels, matches holds four strings, and matches.get(2) is
     * the t20 value shown in row 0.
     */
    public List<String> matches, innings, balls, runs, maidens, wickets, average, economy, strikeRate, bestInnings, bestMatch, fourWickets, fiveWickets, tenWickets;


    /**
     * The lists are created once here and only cleared afterwards. The adapter and the response
     * listener therefore always work on the same list objects across refreshes.
     */
    public PlayerBowlingFragment() {
        labels = new ArrayList<>();
        matches = new ArrayList<>();
        innings = new ArrayList<>();
        balls = new ArrayList<>();
        runs = new ArrayList<>();
        maidens = new ArrayList<>();
        wickets = new ArrayList<>();
        average = new ArrayList<>();
        economy = new ArrayList<>();
        strikeRate = new ArrayList<>();
        bestInnings = new ArrayList<>();
        bestMatch = new ArrayList<>();
        fourWickets = new ArrayList<>();
        fiveWickets = new ArrayList<>();
        tenWickets = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the RecyclerView, SwipeRefreshLayout and ProgressBar ids looked
        // up below, or the later calls on them would hit null.
        View view = inflater.inflate(R.layout.fragment_player_bowling, container, false);
        apiClient = new ApiClient();

        statsList = view.findViewById(R.id.battig_details_rv);






        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        statsList.setLayoutManager(layoutManager);


        // The adapter is created and attached before loadStats runs, because loadStats calls
        // adapter.notifyDataSetChanged straight away and would fail on a null adapter.
        adapter = new BowlingAdapter();
        statsList.setAdapter(adapter);

        loadStats();

        refreshLayout = view.findViewById(R.id.swip);

        progressBar = view.findViewById(R.id.progress);
        // The spinner stays visible until a success, parse-failure or network-error path hides it.
        progressBar.setVisibility(View.VISIBLE);


        // A pull-to-refresh repeats the whole load. The refresh indicator is switched off by the
        // same callbacks that hide the progress bar.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStats();
            }
        });


        return view;
    }


    /**
     * Resets the table and requests fresh figures. The results land asynchronously in the
     * listeners below, which fill the lists and notify the adapter.
     */
    public void loadStats(){
        labels.clear();
        matches.clear();
        innings.clear();
        balls.clear();
        runs.clear();
        maidens.clear();
        wickets.clear();
        average.clear();
        economy.clear();
        strikeRate.clear();
        bestInnings.clear();
        bestMatch.clear();
        fourWickets.clear();
        fiveWickets.clear();
        tenWickets.clear();
        // The adapter reads these lists live, so it is told at once that they are empty.
        adapter.notifyDataSetChanged();

        // The player id is read from a static field at call time, so each refresh fetches whatever
        // id is set at that moment.
        String url = apiClient.getPlayerStatsUrl(Player_info_Activity.playerId);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url , null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The "bowling" object: its "title"
                    // array gives the row headings and its "stats" object the per-format values.
                    JSONObject bowling = response.getJSONObject("bowling");

                    // Labels are appended in array order, and that order must line up with the
                    // fixed row-to-key mapping used further down.
                    JSONArray jsonArray = bowling.getJSONArray("title");

                    // Example: a "title" array of 14 strings gives labels.size() of 14 and 14
                    // table rows. An array of 10 leaves the last four stat lists empty and their
                    // rows absent.
                    for(int i = 0; i < jsonArray.length(); i++){
                        String label = jsonArray.getString(i);
                        labels.add(label);
                    }

                    // A missing "stats" object throws JSONException here. The outer catch then
                    // runs with labels already filled, and the adapter is not notified on that
                    // path.
                    JSONObject stats = bowling.getJSONObject("stats");
                    // one column per format: test, odi, t20, ipl
                    for(int format = 0; format < 4; format++){
                        // A format missing from "stats" leaves formatStats null, so every getString
                        // below throws and is caught, and that format's column shows "0" in every
                        // row instead of the load being aborted.
                        JSONObject formatStats = null;
                        try {
                            // The format index fixes the list position each value will take, so
                            // this key order must match the column order the adapter reads (0
                            // test, 1 odi, 2 t20, 3 ipl).
                            if (format == 0) formatStats = stats.getJSONObject("test");
                            else if (format == 1) formatStats = stats.getJSONObject("odi");
                            else if (format == 2) formatStats = stats.getJSONObject("t20");
                            else formatStats = stats.getJSONObject("ipl");
                        }
                        catch (Exception e){

                        }


                        // Walks exactly as many rows as there are labels, so a short "title" array
                        // also limits how many stat lists receive values.
                        for (int row = 0; row < labels.size(); row++) {
                            // Defaults to "0", so a single missing key fills only that one cell
                            // with "0", while the rest of the format's column still loads.
                            String result = "0";
                            try {
                                // The row index picks the JSON key, and it must match both the
                                // label order in "title" and the list chosen below. Rows past
                                // index 13 read no key and store nothing, so only the first 14
                                // labels can carry values.
                                if (row == 0) result = formatStats.getString("matches");
                                else if (row == 1) result = formatStats.getString("innings");
                                else if (row == 2) result = formatStats.getString("balls");
                                else if (row == 3) result = formatStats.getString("runs");
                                else if (row == 4) result = formatStats.getString("maidens");
                                else if (row == 5) result = formatStats.getString("wickets");
                                else if (row == 6) result = formatStats.getString("avg");
                                else if (row == 7) result = formatStats.getString("eco");
                                else if (row == 8) result = formatStats.getString("sr");
                                else if (row == 9) result = formatStats.getString("bbi");
                                else if (row == 10) result = formatStats.getString("bbm");
                                else if (row == 11) result = formatStats.getString("4w");
                                else if (row == 12) result = formatStats.getString("5w");
                                else if (row == 13) result = formatStats.getString("10w");
                            }
                            catch (Exception e){

                            }
                            // Each pass appends to exactly one list. Each format adds one entry
                            // per row, so after format k the lists for rows below labels.size()
                            // hold k + 1 entries in format order.
                            if(row == 0) matches.add(result);
                            else if(row == 1) innings.add(result);
                            else if(row == 2) balls.add(result);
                            else if(row == 3) runs.add(result);
                            else if(row == 4) maidens.add(result);
                            else if(row == 5) wickets.add(result);
                            else if(row == 6) average.add(result);
                            else if(row == 7) economy.add(result);
                            else if(row == 8) strikeRate.add(result);
                            else if(row == 9) bestInnings.add(result);
                            else if(row == 10) bestMatch.add(result);
                            else if(row == 11) fourWickets.add(result);
                            else if(row == 12) fiveWickets.add(result);
                            else if(row == 13) tenWickets.add(result);
                        }

                        // Runs once per format inside the loop, so the table redraws after each
                        // column is filled. The first pass already hides the spinner and the
                        // refresh indicator.
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    // Reached when "bowling", "title" or "stats" is missing or malformed. The
                    // lists keep whatever was added before the throw, and loading indicators are
                    // cleared so the UI does not spin forever.
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the lists stay as loadStats cleared them, so the
                // table shows no rows once the adapter next redraws.
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);



            }
        });

        // A load still on its way is dropped, or its reply would append to the lists this one fills.
        if (pending != null) pending.cancel();
        // The new request replaces the old one as the request that the following load will cancel.
        pending = objectRequest;
        // Queues the request on the app-wide Volley queue, and the listeners above handle the
        // reply.
        ApplicationClass.getInstance().addToRequestQueue(objectRequest);

    }
    /**
     * Renders one stat row per label, each with a heading and four format columns.
     */
    public class BowlingAdapter extends RecyclerView.Adapter<BowlingAdapter.StatViewHolder>{

        @Override
        public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Uses the fragment's inflater to build a row layout with a heading and four value
            // TextViews.
            View view =  getLayoutInflater().inflate(R.layout.custom_player_info_data, parent,false);
            StatViewHolder viewHolder = new StatViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(StatViewHolder holder, int position) {

            // Position picks which stat list feeds the row, following the same 0 to 13 mapping
            // used when parsing. Positions above 13 match no branch, so bind writes nothing to
            // their views.
            if(position==0){
                try{
                    // Each read sits in its own try. If a list is shorter than four entries, as
                    // happens mid-load after only some formats are parsed, the failed get leaves
                    // that TextView's current text unchanged and the other columns still update.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    // Index 0 is the test value, because the test format is parsed first and
                    // appends first.
                    holder.test.setText(matches.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(matches.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(matches.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(matches.get(3));
                }
                catch (Exception e){

                }
            } else if(position==1){
                try{
                    // Row 1 reads innings, with columns again taken from list indexes 0 to 3 in
                    // format order.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(innings.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(innings.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(innings.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(innings.get(3));
                }
                catch (Exception e){

                }
            } else if(position==2){
                try{
                    // Row 2 reads balls, appended from the "balls" key for each format.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(balls.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(balls.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(balls.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(balls.get(3));
                }
                catch (Exception e){

                }
            } else if(position==3){
                try{
                    // Row 3 reads runs, which come from the "runs" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(runs.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(runs.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(runs.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(runs.get(3));
                }
                catch (Exception e){

                }
            } else if(position==4){
                try{
                    // Row 4 reads maidens, which come from the "maidens" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(maidens.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(maidens.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(maidens.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(maidens.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==5){
                try{
                    // Row 5 reads wickets, which come from the "wickets" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(wickets.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(wickets.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(wickets.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(wickets.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==6){
                try{
                    // Row 6 reads average, which is parsed from the "avg" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(average.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(average.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(average.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(average.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==7){
                try{
                    // Row 7 reads economy, which is parsed from the "eco" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(economy.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(economy.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(economy.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(economy.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==8){
                try{
                    // Row 8 reads strikeRate, which is parsed from the "sr" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(strikeRate.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(strikeRate.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(strikeRate.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(strikeRate.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==9){
                try{
                    // Row 9 reads bestInnings, which is parsed from the "bbi" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(bestInnings.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(bestInnings.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(bestInnings.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(bestInnings.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==10){
                try{
                    // Row 10 reads bestMatch, which is parsed from the "bbm" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(bestMatch.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(bestMatch.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(bestMatch.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(bestMatch.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==11){
                try{
                    // Row 11 reads fourWickets, which is parsed from the "4w" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(fourWickets.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(fourWickets.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(fourWickets.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(fourWickets.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==12){
                try{
                    // Row 12 reads fiveWickets, which is parsed from the "5w" key.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(fiveWickets.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(fiveWickets.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(fiveWickets.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(fiveWickets.get(3));
                }
                catch (Exception e){

                }
            }
            else if(position==13){
                try{
                    // Row 13 reads tenWickets, which is parsed from the "10w" key, and it is the
                    // last row the bind has a branch for.
                    holder.heading.setText(labels.get(position));
                }
                catch (Exception e){

                }
                try {
                    holder.test.setText(tenWickets.get(0));
                }
                catch (Exception e){

                }

                try {
                    holder.odi.setText(tenWickets.get(1));
                }
                catch (Exception e){

                }
                try {
                    holder.t20.setText(tenWickets.get(2));
                }
                catch (Exception e){

                }
                try {
                    holder.ipl.setText(tenWickets.get(3));
                }
                catch (Exception e){

                }
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows labels. Right after loadStats clears the lists this is 0, and
            // the earlier notify empties the table until a response arrives.
            return labels.size();
        }

        /**
         * Caches the five TextViews of a row so that binding does not repeat the view lookups.
         */
        public class StatViewHolder extends RecyclerView.ViewHolder{
            public TextView heading, test, odi, t20, ipl;
            /**
             * The view ids must exist in the row layout, or the matching field stays null and
             * setText on it throws. The per-cell try blocks in onBindViewHolder catch that throw.
             */
            public StatViewHolder(View itemView) {
                super(itemView);
                heading = itemView.findViewById(R.id.heding);
                test = itemView.findViewById(R.id.test);
                odi = itemView.findViewById(R.id.odi);
                t20 = itemView.findViewById(R.id.t20);
                ipl = itemView.findViewById(R.id.ipl);
            }
        }
    }
}
