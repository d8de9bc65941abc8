/*
 * Lists the teams of a series. The series id comes from Points_table_Activity.itemId, and the
 * fetched JSON fills three parallel lists of id, name and captain that TeamAdapter binds by
 * position. Loads run on creation, on pull-to-refresh and every 15 seconds from a Handler that
 * onDestroyView stops. Each row gets a TeamClickListener holding its position.
 */
package app.squad;

import android.annotation.SuppressLint;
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
import com.velsario.livescore.activity.Points_table_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesTeamFragment extends Fragment {

    public RecyclerView recyclerView;
    public TeamAdapter adapter;
    public ApiClient apiClient;
    public ProgressBar progressBar;
    /**
     * teamIds, teamNames and captains are parallel: entry i of each belongs to the same team.
     * Every parsed team adds one entry to each list, or "" where a key is missing, so the three
     * sizes stay equal.
     */
    public List<String> teamIds = new ArrayList<>();
    public List<String> teamNames = new ArrayList<>();
    public List<String> captains = new ArrayList<>();
    public TextView errorText;
    public SwipeRefreshLayout swipeRefresh;
    // Runs the 15 s refresh; its callbacks are removed when the view goes.
    public Handler refreshHandler;

    public SeriesTeamFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_serise_team, container, false);
        apiClient = new ApiClient();
        progressBar = v.findViewById(R.id.progress_bar);
        errorText = v.findViewById(R.id.error_textview);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.viewPager);
        swipeRefresh = v.findViewById(R.id.swipe_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        loadTeams();

        // Neither the swipe nor the timer clears the lists before fetching, so the old rows stay
        // visible until a response replaces them.
        swipeRefresh.setOnRefreshListener(() -> {
            errorText.setVisibility(View.GONE);
            loadTeams();
        });

        final Handler handler = new Handler();
        refreshHandler = handler;
        // First runs 15000 ms after creation and reposts itself on every run, until onDestroyView
        // removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadTeams();
                handler.postDelayed(this, 15000);
            }
        }, 15000);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending reload so it does not run after this view is gone; a new view posts
        // its own.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public void loadTeams() {
        try {
            String teamsUrl = apiClient.teamsUrl;
            // Every '*' in the template becomes the series id; a null itemId throws, and the outer
            // catch drops the load silently.
            teamsUrl = teamsUrl.replace("*", Points_table_Activity.itemId);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, teamsUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Clearing when the response arrives means overlapping loads replace the lists
                    // rather than append to them.
                    teamIds.clear();
                    teamNames.clear();
                    captains.clear();
                    try {
                        // A missing teams array throws JSONException and goes to the catch below.
                        JSONArray jsonArray = response.getJSONArray("teams");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject teamJson = jsonArray.getJSONObject(i);
                            // Each field is read separately, so a team missing one key still gets
                            // a row, with "" in that column. For example, {"id":"5","name":"X"}
                            // adds "5", "X" and "".
                            try {
                                String id = teamJson.getString("id");
                                teamIds.add(id);
                            } catch (Exception e) {
                                teamIds.add("");
                            }
                            try {
                                String name = teamJson.getString("name");
                                teamNames.add(name);
                            } catch (Exception e) {
                                teamNames.add("");
                            }
                            try {
                                String captain = teamJson.getString("captain");
                                captains.add(captain);
                            } catch (Exception e) {
                                captains.add("");
                            }
                        }
                        // A new adapter makes the RecyclerView rebind every row from the refilled
                        // lists.
                        swipeRefresh.setRefreshing(false);
                        adapter = new TeamAdapter();
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        // The lists were emptied above, so the list is shown empty.
                        adapter = new TeamAdapter();
                        recyclerView.setAdapter(adapter);
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The lists are not touched on failure, so the previous rows stay visible
                    // under the error text.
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

    public class TeamAdapter extends RecyclerView.Adapter {

        // outer fragment, used by TeamClickListener
        public final SeriesTeamFragment owner = SeriesTeamFragment.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.serise_team_custom, parent, false);
            return new TeamViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
            // Binding any row hides the first-load spinner.
            progressBar.setVisibility(View.GONE);
            // The flag is loaded by team id through ApiClient.flagUrl, showing the placeholder
            // until the image arrives.
            String teamFlag = apiClient.flagUrl(teamIds.get(position));
            Glide.with(getActivity()).load(teamFlag).placeholder(R.drawable.glide_placehoder).into(teamViewHolder.flag);
            teamViewHolder.captain.setText(captains.get(position));
            teamViewHolder.teamName.setText(teamNames.get(position));

            // Each bind creates a listener holding this adapter and the row's current position.
            teamViewHolder.itemView.setOnClickListener(new TeamClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // teamIds sets the row count, which is valid for the other two lists because all three
            // always have the same length.
            return teamIds.size();
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {
            public ImageView flag;
            public TextView teamName, captain;

            public TeamViewHolder(@NonNull View itemView) {
                super(itemView);
                flag = itemView.findViewById(R.id.flag);
                teamName = itemView.findViewById(R.id.team_name);
                captain = itemView.findViewById(R.id.captain);
            }
        }
    }
}
