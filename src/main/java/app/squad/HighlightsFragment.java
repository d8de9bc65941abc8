/*
 * Shows a match's highlight events in a list that the user filters by innings and by event type
 * through two spinners. On view creation it fetches the match info to fill the innings spinner,
 * and every spinner change, swipe-to-refresh and a 15-second repeating timer call loadHighlights,
 * which clears highlights and sends a request whose reply goes to CommentaryListener. State is
 * shared through static fields: selectedInnings and selectedOption hold the spinner positions, and
 * savedInnings is the innings that the swipe and timer reloads use. The adapter reads highlights
 * but takes its row count from the static highlightCount.
 */
package app.squad;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiClient;
import app.model.ScoreTriple;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HighlightsFragment extends Fragment {
    /**
     * Static, so the chosen innings and option outlive this fragment and are shared by every
     * instance; both hold spinner positions, selectedOption being an index into options.
     */
    public static int selectedInnings = 0;
    public static int selectedOption = 0;
    /**
     * Innings count parsed from the match header; it stays 0 when NoOfIngs does not parse, and 0
     * is what makes the response handlers show the no-match layout.
     */
    public static int totalInnings = 0;
    /**
     * Set elsewhere; the adapter shows exactly this many rows, whatever the size of
     * highlights.
     */
    public static int highlightCount;
    /**
     * Innings position used by the swipe and timer reloads; each spinner listener copies
     * selectedInnings here after its selection.
     */
    public static int savedInnings = 0;
    public static int savedOption = 0;
    /**
     * inningsList and innings are filled in step, so index k of each refers to innings k+1: the
     * first holds the bare innDesc, the second the "battingteam innDesc" label that the spinner
     * shows.
     */
    public List<String> inningsList = new ArrayList<>();
    public List<String> innings = new ArrayList<>();
    public List<ScoreTriple> highlights = new ArrayList<>();
    public HighlightsAdapter highlightsAdapter;
    public ArrayAdapter inningsAdapter;
    public ArrayAdapter optionAdapter;
    public ProgressBar progressBar;
    public LinearLayout noMatchLayout;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView highlightsRecycler;
    public Spinner inningsSpinner;
    public Spinner optionSpinner;
    public int inningsCount = 0;
    /**
     * Labels for the event-type spinner; a selection keeps only its index, 0 to 3, in
     * selectedOption.
     */
    public String[] options = {"Wickets", "Fours", "Sixes", "Others"};
    public ApiClient apiClient;
    /**
     * Kept so onDestroyView can cancel the repeating reload posted in onCreateView.
     */
    public Handler refreshHandler;

    public HighlightsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_higlight, container, false);
        apiClient = new ApiClient();
        inningsSpinner = view.findViewById(R.id.spinner_inn);
        optionSpinner = view.findViewById(R.id.spinner_highliht_option);
        highlightsRecycler = view.findViewById(R.id.highlights);
        noMatchLayout = view.findViewById(R.id.match_not_start);
        refreshLayout = view.findViewById(R.id.swipe_container);
        progressBar = view.findViewById(R.id.progrss);


        // A swipe reloads the innings last saved by a spinner and hides the no-match layout, then
        // stops both loading indicators after a fixed 4 seconds, whether or not the reply has
        // arrived.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progressBar.setVisibility(View.VISIBLE);
                loadHighlights(savedInnings);
                noMatchLayout.setVisibility(View.GONE);

                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);

                    }
                }, 4000);
            }

        });

        // Created on the main thread, so the runnables it posts run there and may touch views.
        final Handler handler = new Handler();
        refreshHandler = handler;
        // Period in ms of the timed reload; the first run also waits this long, and each run
        // reposts itself, so reloads come every 15 s until onDestroyView removes the callbacks.
        final int delay = 15000;

        // reloads the highlights periodically
        handler.postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                noMatchLayout.setVisibility(View.GONE);

                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);

                    }
                }, 4000);
                // Reposting through the shared handler, which refreshHandler also points to, is
                // what lets onDestroyView cancel the cycle.
                loadHighlights(savedInnings);
                handler.postDelayed(this, delay);

            }
        }, delay);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        highlightsRecycler.setLayoutManager(layoutManager);
        highlightsAdapter = new HighlightsAdapter();
        highlightsRecycler.setAdapter(highlightsAdapter);

        // The innings spinner is backed by the innings list itself, so clearing and refilling that
        // list in the response and then calling notifyDataSetChanged updates the spinner in place.
        inningsAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, innings);
        inningsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inningsSpinner.setAdapter(inningsAdapter);
        optionAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, options);
        optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionSpinner.setAdapter(optionAdapter);

        try {

            // The "*" in the match-info URL template is replaced by Open_match_Activity.dataPath;
            // any exception while building or queueing the request is swallowed by the outer
            // catch, and the innings spinner then stays empty.
            String url = "" + apiClient.matchInfoUrl.replace("*", Open_match_Activity.dataPath);

            JsonObjectRequest stringRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Both "Innings" and "header" must be present; a missing one jumps to the
                        // JSONException handler before either list is touched.
                        JSONObject inningsObj = response.getJSONObject("Innings");
                        JSONObject headerObj = response.getJSONObject("header");
                        String noOfInns = headerObj.getString("NoOfIngs");
                        try {
                            // NoOfIngs arrives as a string; "2" gives totalInnings 2, while a
                            // value that does not parse as an integer gives 0.
                            totalInnings = Integer.valueOf(noOfInns);
                            inningsCount = Integer.valueOf(noOfInns);
                        } catch (Exception e) {
                            totalInnings = 0;
                            inningsCount = 0;
                        }

                        // a view made again on this fragment gets the innings once more, so the old ones go
                        inningsList.clear();
                        innings.clear();
                        // Innings are keyed "1" up to totalInnings; with 2, the keys "1" and "2"
                        // are read, and battingteam "AUS" with innDesc "1st Inns" yields the label
                        // "AUS 1st Inns". A missing key throws and leaves the lists partly filled.
                        for (int i = 1; i <= totalInnings; i++) {
                            JSONObject inningJson = inningsObj.getJSONObject("" + i);
                            String battingTeam = inningJson.getString("battingteam");
                            String innName = inningJson.getString("innDesc");
                            String label = battingTeam + " " + innName;

                            inningsList.add(innName);
                            innings.add(label);
                        }
                        // Reached only after the whole loop; a JSONException inside the loop skips
                        // this notification.
                        inningsAdapter.notifyDataSetChanged();
                        inningsSpinner.setSelection(0);
                        if (totalInnings == 0) {
                            progressBar.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }


                    } catch (JSONException e) {
                        // A parse failure shows the no-match layout only when no innings count has
                        // been taken yet; the progress bar is hidden either way.
                        if (totalInnings == 0) {
                            progressBar.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // When an earlier reply already set an innings count, a network failure leaves
                    // the screen unchanged.
                    if (totalInnings == 0) {
                        progressBar.setVisibility(View.GONE);
                        noMatchLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(stringRequest);

        } catch (Exception e) {

        }

        // Spinner also calls this for its initial selection once it is laid out, so the first
        // highlights load happens without user input.
        inningsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                // The position is stored before loading and copied to savedInnings afterwards, so
                // later swipe and timer reloads use this innings.
                selectedInnings = position;
                loadHighlights(selectedInnings);
                savedInnings = selectedInnings;
                savedOption = selectedOption;
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                progressBar.setVisibility(View.VISIBLE);
                selectedOption = position;
                // Changing the event type reloads the currently selected innings after
                // selectedOption has taken the new index.
                loadHighlights(selectedInnings);
                savedInnings = selectedInnings;
                savedOption = selectedOption;
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the 15 s reload goes with the view; the next view posts its own
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empties highlights before the request is even sent, then asks the highlights feed for
     * Open_match_Activity.matchId. The innings position i travels to CommentaryListener together
     * with the reply, and failures go to HighlightsErrorListener; exceptions while building or
     * queueing are swallowed.
     */
    public void loadHighlights(int i) {
        try {
            highlights.clear();
            String url = "" + apiClient.highlightsUrl.replace("*", Open_match_Activity.matchId);
            JsonObjectRequest stringRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new CommentaryListener(this, i), new HighlightsErrorListener(this));
            ApplicationClass.getInstance().addToRequestQueue(stringRequest);

        } catch (Exception e) {

        }
    }

    public class HighlightsAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.highlights_custom, parent, false);
            return new HighlightViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
            // Any exception while binding, for instance a position beyond the end of highlights,
            // is swallowed, so that row keeps whatever its recycled views last showed.
            try {

                highlightViewHolder.ballNoView.setText(highlights.get(position).ballNumber);
                // Commentary is parsed as HTML, so markup in the feed text renders as styled text
                // rather than as tags.
                highlightViewHolder.commentaryView.setText(Html.fromHtml(highlights.get(position).commentary));

                // Event types match case-insensitively, so "Wicket" and "SIX" both get icons;
                // fifty and hundred also get icons, although they are not among the spinner
                // options.
                if (highlights.get(position).eventType.equalsIgnoreCase("wicket")) {
                    highlightViewHolder.eventImage.setImageResource(R.mipmap.wi);
                } else if (highlights.get(position).eventType.equalsIgnoreCase("four")) {
                    highlightViewHolder.eventImage.setImageResource(R.mipmap.four);
                } else if (highlights.get(position).eventType.equalsIgnoreCase("six")) {
                    highlightViewHolder.eventImage.setImageResource(R.mipmap.six);
                } else if (highlights.get(position).eventType.equalsIgnoreCase("fifty")) {
                    highlightViewHolder.eventImage.setImageResource(R.mipmap.fifty);
                } else if (highlights.get(position).eventType.equalsIgnoreCase("hundred")) {
                    highlightViewHolder.eventImage.setImageResource(R.mipmap.century);
                } else {
                    // Resource 0 clears the icon, which a recycled holder may otherwise still
                    // carry from an earlier row.
                    highlightViewHolder.eventImage.setImageResource(0);
                }

            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            return highlightCount;
        }

        public class HighlightViewHolder extends RecyclerView.ViewHolder {
            public TextView ballNoView;
            public TextView commentaryView;
            public ImageView eventImage;

            public HighlightViewHolder(View itemView) {
                super(itemView);
                ballNoView = itemView.findViewById(R.id.ball_no);
                commentaryView = itemView.findViewById(R.id.commentry);
                eventImage = itemView.findViewById(R.id.event_img);

            }
        }

    }
}
