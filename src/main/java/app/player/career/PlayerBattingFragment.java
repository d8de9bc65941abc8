/*
 * Shows a player's batting figures as a table, with one row per label the server sends and four
 * value columns read from the test, odi, t20 and ipl objects. loadBattingStats empties the
 * seventeen lists, gets the URL from ApiClient for Player_info_Activity.playerId and queues a
 * Volley GET. The reply fills labels and then appends one value per format to each stat list, so
 * indices 0 to 3 of every list are the columns. StatsAdapter binds straight from those same lists,
 * so every change to them must be followed by notifyDataSetChanged. A swipe reruns the load, and
 * the indicators are turned off on success, on a JSON error and on a network error.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerBattingFragment extends Fragment {
   public RecyclerView statsView;
   public StatsAdapter adapter;
   /**
    * Row headings in the order of the reply's title array. Its size is the row count.
    */
   public List<String> labels = new ArrayList<>();
   /**
    * Each stat list below gets one entry per format, in the order test, odi, t20, ipl. Which JSON
    * key feeds which list is fixed by the row index in loadBattingStats, never by the label text.
    */
   public List<String> matches = new ArrayList<>();
   public List<String> innings = new ArrayList<>();
   public List<String> runs = new ArrayList<>();
   public List<String> balls = new ArrayList<>();
   public List<String> highest = new ArrayList<>();
   public List<String> average = new ArrayList<>();
   public List<String> strikeRate = new ArrayList<>();
   public List<String> notOuts = new ArrayList<>();
   public List<String> fours = new ArrayList<>();
   public List<String> sixes = new ArrayList<>();
   public List<String> zeros = new ArrayList<>();
   public List<String> fifties = new ArrayList<>();
   public List<String> hundreds = new ArrayList<>();
   public List<String> twoHundreds = new ArrayList<>();
   public List<String> threeHundreds = new ArrayList<>();
   public List<String> fourHundreds = new ArrayList<>();
   public SwipeRefreshLayout refreshLayout;

   public ProgressBar progressBar;
   /**
    * The last request handed to the queue. It is null until the first load.
    */
   public JsonObjectRequest pending;
   public ApiClient apiClient;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_player_batting, container, false);
        // apiClient and adapter must exist before loadBattingStats runs, because that method
        // builds the URL and calls notifyDataSetChanged straight away.
        apiClient = new ApiClient();
        statsView = view.findViewById(R.id.battig_details_rv);


        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        statsView.setLayoutManager(layoutManager);
        adapter = new StatsAdapter();
        statsView.setAdapter(adapter);
        // The first load is queued before refreshLayout and progressBar are looked up. Its
        // listeners use both fields, so they must be assigned by the time a reply or an error is
        // delivered.
        loadBattingStats();
        refreshLayout = view.findViewById(R.id.swip);
        progressBar = view.findViewById(R.id.progress);
        // The spinner is shown only for this first load. A swipe relies on SwipeRefreshLayout's
        // own indicator, which the listeners turn off with setRefreshing(false).
        progressBar.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBattingStats();
            }
        });

        return view;
    }

    /**
     * Clears the table and refills it from one fresh request. Together with cancelling any earlier
     * request, this lets only the latest reply append to the lists.
     */
    public void loadBattingStats(){
        // All seventeen lists are cleared together so that index i of every list keeps lining up
        // with labels.get(i).
        labels.clear();
        matches.clear();
        innings.clear();
        runs.clear();
        balls.clear();
        highest.clear();
        average.clear();
        strikeRate.clear();
        notOuts.clear();
        fours.clear();
        sixes.clear();
        zeros.clear();
        fifties.clear();
        hundreds.clear();
        twoHundreds.clear();
        threeHundreds.clear();
        fourHundreds.clear();
        // The adapter reads these lists live, so it is told at once that they are empty.
        adapter.notifyDataSetChanged();
        // The player id is read from a static field on Player_info_Activity, so that field must be
        // set before this fragment loads.
        String apiUrl = apiClient.getPlayerStatsUrl(Player_info_Activity.playerId);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                JSONObject batting;
                try {
                    // If batting, title or stats is absent, getJSONObject or getJSONArray throws
                    // JSONException. Control jumps to the outer catch, and the lists keep only
                    // what had been added so far.
                    batting = response.getJSONObject("batting");
                    JSONArray title = batting.getJSONArray("title");

                    // Labels keep the array's order. A title array of 16 entries gives 16 rows,
                    // and row i shows labels.get(i).
                    for (int i = 0; i < title.length(); i++) {
                        final String label = title.getString(i);
                        labels.add(label);

                    }


                    JSONObject stats = batting.getJSONObject("stats");

                    // Passes 0 to 3 read test, odi, t20 and ipl. Each pass appends one value to
                    // every stat list whose index is below labels.size(), so after the fourth pass
                    // runs holds [test, odi, t20, ipl] and column j reads get(j).
                    for (int format = 0; format < 4; format++) {
                        // If a format object is missing, formatStats stays null and every lookup below
                        // throws, leaving "0" in that column.
                        JSONObject formatStats = null;
                        try {
                            if (format == 0) {
                                formatStats = stats.getJSONObject("test");
                            } else if (format == 1) {
                                formatStats = stats.getJSONObject("odi");
                            } else if (format == 2) {
                                formatStats = stats.getJSONObject("t20");
                            } else {
                                formatStats = stats.getJSONObject("ipl");
                            }
                        } catch (Exception ignored) {
                        }

                        // The inner loop runs once per label, not once per stat key. With 10
                        // labels only the lists for indices 0 to 9, matches through sixes, get
                        // values, and the other six stay empty.
                        for (int i = 0; i < labels.size(); i++) {
                            String value = "0";
                            try {
                                // The index-to-key mapping is fixed: 0 matches, 1 innings, 2 runs,
                                // 3 balls, 4 highest, 5 avg, 6 sr, 7 no, 8 4s, 9 6s, 10 0s, 11
                                // 50s, 12 100s, 13 200s, 14 300s, 15 400s. The server's title
                                // array must list its headings in this same order.
                                if (i == 0) {
                                    value = formatStats.getString("matches");
                                } else if (i == 1) {
                                    value = formatStats.getString("innings");
                                } else if (i == 2) {
                                    value = formatStats.getString("runs");
                                } else if (i == 3) {
                                    value = formatStats.getString("balls");
                                } else if (i == 4) {
                                    value = formatStats.getString("highest");
                                } else if (i == 5) {
                                    value = formatStats.getString("avg");
                                } else if (i == 6) {
                                    value = formatStats.getString("sr");
                                } else if (i == 7) {
                                    value = formatStats.getString("no");
                                } else if (i == 8) {
                                    value = formatStats.getString("4s");
                                } else if (i == 9) {
                                    value = formatStats.getString("6s");
                                } else if (i == 10) {
                                    value = formatStats.getString("0s");
                                } else if (i == 11) {
                                    value = formatStats.getString("50s");
                                } else if (i == 12) {
                                    value = formatStats.getString("100s");
                                } else if (i == 13) {
                                    value = formatStats.getString("200s");
                                } else if (i == 14) {
                                    value = formatStats.getString("300s");
                                } else if (i == 15) {
                                    value = formatStats.getString("400s");
                                } else {
                                    // Indices past 15 get null, and the chain below has no list
                                    // for them, so nothing is added.
                                    value = null;
                                }
                            } catch (Exception exception) {
                                // a missing stat keeps "0"
                            }

                            // The same index picks the target list. This chain and the one above
                            // must stay aligned, or a value lands under the wrong heading.
                            if (i == 0) {
                                matches.add(value);
                            } else if (i == 1) {
                                innings.add(value);
                            } else if (i == 2) {
                                runs.add(value);
                            } else if (i == 3) {
                                balls.add(value);
                            } else if (i == 4) {
                                highest.add(value);
                            } else if (i == 5) {
                                average.add(value);
                            } else if (i == 6) {
                                strikeRate.add(value);
                            } else if (i == 7) {
                                notOuts.add(value);
                            } else if (i == 8) {
                                fours.add(value);
                            } else if (i == 9) {
                                sixes.add(value);
                            } else if (i == 10) {
                                zeros.add(value);
                            } else if (i == 11) {
                                fifties.add(value);
                            } else if (i == 12) {
                                hundreds.add(value);
                            } else if (i == 13) {
                                twoHundreds.add(value);
                            } else if (i == 14) {
                                threeHundreds.add(value);
                            } else if (i == 15) {
                                fourHundreds.add(value);
                            }


                        }
                        // Notifying inside the format loop redraws after every pass, so the
                        // columns fill one format at a time. The spinner and refresh indicator are
                        // already cleared after the first pass.
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);


                    }
                } catch (JSONException e) {
                    // Only the indicators are reset here. Rows already bound keep their text.
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                }


            }
        }, new Response.ErrorListener() {

            // On a network or HTTP failure, the lists stay as they were cleared at the start of
            // the load, so the table shows no rows.
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        });

        // A load still on its way is dropped, or its reply would append to the lists this one fills.
        if (pending != null) pending.cancel();
        pending = jsonObjectRequest;
        // Hands the request to the queue kept by ApplicationClass.
        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Holds no copies. It binds from the fragment's lists as they stand when a row is drawn.
     */
    public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {
        @Override
        public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses custom_player_info_data, which has a heading cell and four value
            // cells.
            View view = getLayoutInflater().inflate(R.layout.custom_player_info_data, parent, false);
            return new StatsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StatsViewHolder holder, final int position) {


            // Positions 0 to 15 each pair a heading with one stat list, in the same index order
            // loadBattingStats fills. A position past 15 matches no branch and gets no text set.
            if (position == 0) {
                // Each get is wrapped on its own so one short list does not block the other cells.
                // If only the test pass has run, matches.get(1) throws IndexOutOfBoundsException,
                // and the odi cell keeps the text it already had while the test cell updates.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    // Column order is test, odi, t20, ipl, matching passes 0 to 3 of the format
                    // loop.
                    holder.test.setText(matches.get(0));

                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(matches.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(matches.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(matches.get(3));
                } catch (Exception e) {
                }
            } else if (position == 1) {
                // Row 1 shows the innings list, filled from the "innings" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(innings.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(innings.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(innings.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(innings.get(3));
                } catch (Exception e) {
                }
            } else if (position == 2) {
                // Row 2 shows runs, filled from the "runs" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(runs.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(runs.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(runs.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(runs.get(3));
                } catch (Exception e) {
                }
            } else if (position == 3) {
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(balls.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(balls.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(balls.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(balls.get(3));
                } catch (Exception e) {
                }
            } else if (position == 4) {
                // Row 4 shows highest, filled from the "highest" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(highest.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(highest.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(highest.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(highest.get(3));
                } catch (Exception e) {
                }
            } else if (position == 5) {
                // Row 5 shows average, which is filled from the "avg" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(average.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(average.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(average.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(average.get(3));
                } catch (Exception e) {
                }
            } else if (position == 6) {
                // Row 6 shows strikeRate, which is filled from the "sr" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(strikeRate.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(strikeRate.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(strikeRate.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(strikeRate.get(3));
                } catch (Exception e) {
                }
            } else if (position == 7) {
                // Row 7 shows notOuts, which is filled from the "no" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(notOuts.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(notOuts.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(notOuts.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(notOuts.get(3));
                } catch (Exception e) {
                }
            } else if (position == 8) {
                // Row 8 shows fours, which is filled from the "4s" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(fours.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(fours.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(fours.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(fours.get(3));
                } catch (Exception e) {
                }
            } else if (position == 9) {
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(sixes.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(sixes.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(sixes.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(sixes.get(3));
                } catch (Exception e) {
                }
            } else if (position == 10) {
                // Row 10 shows zeros, which is filled from the "0s" key.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(zeros.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(zeros.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(zeros.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(zeros.get(3));
                } catch (Exception e) {
                }
            } else if (position == 11) {
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(fifties.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(fifties.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(fifties.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(fifties.get(3));
                } catch (Exception e) {
                }
            } else if (position == 12) {
                // Row 12 shows hundreds, filled from the "100s" key, and the rows after it follow
                // the same pattern with 200s and 300s.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(hundreds.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(hundreds.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(hundreds.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(hundreds.get(3));
                } catch (Exception e) {
                }
            } else if (position == 13) {
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(twoHundreds.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(twoHundreds.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(twoHundreds.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(twoHundreds.get(3));
                } catch (Exception e) {
                }
            } else if (position == 14) {
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(threeHundreds.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(threeHundreds.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(threeHundreds.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(threeHundreds.get(3));
                } catch (Exception e) {
                }
            } else if (position == 15) {
                // Row 15 is the last row with a branch. fourHundreds is filled from "400s" and
                // stays empty unless the title array has at least 16 entries.
                try {
                    holder.heading.setText(labels.get(position));
                } catch (Exception e) {
                }
                try {
                    holder.test.setText(fourHundreds.get(0));
                } catch (Exception e) {
                }
                try {
                    holder.odi.setText(fourHundreds.get(1));
                } catch (Exception e) {
                }
                try {
                    holder.t20.setText(fourHundreds.get(2));
                } catch (Exception e) {
                }
                try {
                    holder.ipl.setText(fourHundreds.get(3));
                } catch (Exception e) {
                }
            }
        }

         /**
          * Looks up the five cells once per inflated row, so binding only sets text. The heading
          * id is heding, as defined in the row layout.
          */
         public class StatsViewHolder extends RecyclerView.ViewHolder {
            public TextView heading;
            public TextView test;
            public TextView odi;
            public TextView t20;
            public TextView ipl;

            public StatsViewHolder(View itemView) {
                super(itemView);
                heading = itemView.findViewById(R.id.heding);
                test = itemView.findViewById(R.id.test);
                odi = itemView.findViewById(R.id.odi);
                t20 = itemView.findViewById(R.id.t20);
                ipl = itemView.findViewById(R.id.ipl);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the title array, not the stats. With 16 labels and every
            // format object missing, all 16 rows appear and each cell shows "0".
            return labels.size();
        }
    }




}
