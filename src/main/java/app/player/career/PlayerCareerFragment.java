/*
 * Shows a player's debut and most recent match in five formats. onCreateView binds ten text views,
 * a progress bar and a pull-to-refresh layout, then calls loadCareer. loadCareer sends a GET
 * request through the application's shared request queue for the player id held statically by
 * Player_info_Activity. The JSON response fills each view with "vs <opponent>, <date>, <venue>" or
 * "--". Each path of both callbacks ends by hiding the progress bar and clearing the refresh
 * state, and swiping down repeats the same request.
 */
package app.player.career;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

import com.spinbitapps.mplguide.R;

import app.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerCareerFragment extends Fragment {

    /**
     * Debut views, one for each format key in the response's "debut" object: t20, test, odi, ipl
     * and cl.
     */
    public TextView debutT20View,debutTestView,debutOdiView,debutIplView,debutClView;
    /**
     * Same five formats, filled from the response's "last_played" object.
     */
    public TextView lastPlayedT20View,lastPlayedTestView,lastPlayedOdiView,lastPlayedIplView,lastPlayedClView;
    public SwipeRefreshLayout  swipeRefreshLayout;
    /**
     * Each path of both request callbacks hides this bar and stops the swipe layout's refresh
     * animation.
     */
    public ProgressBar  progressBar;
    /**
     * Builds the career endpoint URL; it is created in onCreateView, so loadCareer must not run
     * before the view is created.
     */
    public ApiClient apiClient;

    /**
     * Sends one asynchronous request; nothing here cancels or merges earlier ones, so each
     * pull-to-refresh adds another request to the queue.
     */
    public void loadCareer(){
        String url = apiClient.getCareerUrl(Player_info_Activity.playerId);
        JsonObjectRequest jsonObjectRequestCareer = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject debut;
                JSONObject lastPlayed;
                try {
                    // getJSONObject throws JSONException when "debut" is missing or not an object;
                    // that jumps to the outer catch and skips the last_played section too, so all
                    // ten views keep their previous text.
                    debut = response.getJSONObject("debut");
                    // Each format has its own try, so one missing or malformed entry only turns
                    // that view into "--". For example, with against "X", date "D" and at "Y" the
                    // view reads "vs X, D, Y". If "at" is absent, getString throws and the whole
                    // line becomes "--" rather than a partial string.
                    try {
                        JSONObject debutTest = debut.getJSONObject("test");
                        String date = debutTest.getString("date");
                        String against = debutTest.getString("against");
                        String at = debutTest.getString("at");
                        debutTestView.setText("vs " + against + ", " + date + ", " + at);
                    } catch (Exception e) {
                        debutTestView.setText("--");
                    }
                    try {
                        JSONObject odi = debut.getJSONObject("odi");
                        String date = odi.getString("date");
                        String against = odi.getString("against");
                        String at = odi.getString("at");
                        debutOdiView.setText("vs " + against + ", " + date + ", " + at);
                    } catch (Exception e) {
                        debutOdiView.setText("--");
                    }
                    try {
                        JSONObject t20 = debut.getJSONObject("t20");
                        String date = t20.getString("date");
                        String against = t20.getString("against");
                        String at = t20.getString("at");
                        debutT20View.setText("vs " + against + ", " + date + ", " + at);
                    } catch (Exception e) {
                        debutT20View.setText("--");
                    }

                    try {
                        JSONObject ipl = debut.getJSONObject("ipl");
                        String date = ipl.getString("date");
                        String against = ipl.getString("against");
                        String at = ipl.getString("at");
                        debutIplView.setText("vs " + against + ", " + date + ", " + at);
                    } catch (Exception e) {
                        debutIplView.setText("--");
                    }

                    try {
                        JSONObject cl = debut.getJSONObject("cl");
                        String date = cl.getString("date");
                        String against = cl.getString("against");
                        String at = cl.getString("at");
                        debutClView.setText("vs " + against + ", " + date + ", " + at);
                    } catch (Exception e) {
                        debutClView.setText("--");
                    }

                    // Nested inside the debut try, so last-played parsing runs only after the
                    // debut object was found; a missing "last_played" leaves the five debut views
                    // filled and the last-played views unchanged.
                    try{
                        lastPlayed = response.getJSONObject("last_played");

                        try {
                            JSONObject test = lastPlayed.getJSONObject("test");
                            String date = test.getString("date");
                            String against = test.getString("against");
                            String at = test.getString("at");
                            lastPlayedTestView.setText("vs " + against + ", " + date + ", " + at);
                        } catch (Exception e) {
                            lastPlayedTestView.setText("--");
                        }
                        try {
                            JSONObject odi = lastPlayed.getJSONObject("odi");
                            String date = odi.getString("date");
                            String against = odi.getString("against");
                            String at = odi.getString("at");
                            lastPlayedOdiView.setText("vs " + against + ", " + date + ", " + at);
                        } catch (Exception e) {
                            lastPlayedOdiView.setText("--");
                        }
                        try {
                            JSONObject t20 = lastPlayed.getJSONObject("t20");
                            String date = t20.getString("date");
                            String against = t20.getString("against");
                            String at = t20.getString("at");
                            lastPlayedT20View.setText("vs " + against + ", " + date + ", " + at);
                        } catch (Exception e) {
                            lastPlayedT20View.setText("--");
                        }

                        try {
                            JSONObject ipl = lastPlayed.getJSONObject("ipl");
                            String date = ipl.getString("date");
                            String against = ipl.getString("against");
                            String at = ipl.getString("at");
                            lastPlayedIplView.setText("vs " + against + ", " + date + ", " + at);
                        } catch (Exception e) {
                            lastPlayedIplView.setText("--");
                        }
                        try {
                            JSONObject cl = lastPlayed.getJSONObject("cl");
                            String date = cl.getString("date");
                            String against = cl.getString("against");
                            String at = cl.getString("at");
                            lastPlayedClView.setText("vs " + against + ", " + date + ", " + at);
                        } catch (Exception e) {
                            lastPlayedClView.setText("--");
                        }
                        // Reached after all ten entries have been attempted, because the
                        // per-format catches absorb their own failures.
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }catch (JSONException e){
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    // Outer catch for a missing or non-object "debut"; it only resets the loading
                    // indicators.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts, HTTP error statuses and unparseable bodies arrive
                // here; the views keep what they showed before, so a failed refresh does not clear
                // earlier data.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Volley runs the request on its own worker threads and delivers both callbacks on the
        // main thread, which is why they can update views directly.
        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequestCareer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_player_career, container, false);
        // Must exist before loadCareer runs, because loadCareer uses it to build the URL.
        apiClient = new ApiClient();
        debutT20View = rootView.findViewById(R.id.debut_t20);
        debutTestView = rootView.findViewById(R.id.debut_test);
        debutOdiView = rootView.findViewById(R.id.debut_odi);
        debutIplView = rootView.findViewById(R.id.debut_ipl);
        debutClView = rootView.findViewById(R.id.debut_cl);

        lastPlayedT20View = rootView.findViewById(R.id.lp_t20);
        lastPlayedTestView = rootView.findViewById(R.id.lp_test);
        lastPlayedOdiView = rootView.findViewById(R.id.lp_odi);
        lastPlayedIplView = rootView.findViewById(R.id.lp_ipl);
        lastPlayedClView = rootView.findViewById(R.id.lp_cl);
        // The request is queued before swipeRefreshLayout and progressBar are looked up just
        // below. Its callbacks read those fields only when Volley delivers the result later on the
        // main thread, after this method has returned.
        loadCareer();
        swipeRefreshLayout =  rootView.findViewById(R.id.swip);
        progressBar = rootView.findViewById(R.id.progress);
        // Shown for the first load only; later refreshes rely on the swipe layout's own spinner,
        // because nothing sets this bar visible again.
        progressBar.setVisibility(View.VISIBLE);
        // Each pull calls loadCareer again; the callbacks clear the refreshing state once a
        // response or an error arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> loadCareer());

        return rootView;
    }

}
