/*
 * Shows the second team's squad and bench for the match in Open_match_Activity.matchId, in two
 * RecyclerViews. Two requests go to the same match URL on creation and on each refresh.
 * loadMatchSquads only shows or hides each section from the team2 arrays, while loadSquad fills
 * players, squadIds and benchIds and notifies both adapters. The adapters create one row per id
 * and look that id up in players for the text, so a row's text depends on players having been
 * filled. The two replies may arrive in either order.
 */
package app.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiClient;
import app.model.TeamSummary;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team2SquadFragment extends Fragment {

    /**
     * Squad and bench player ids in reply order; each index is also the row position in its
     * adapter and the index the click listeners read.
     */
    public List<String> squadIds = new ArrayList<String>();
    public List<String> benchIds = new ArrayList<String>();
    /**
     * Every player from the reply's players array, searched by id for each bound row.
     */
    public List<TeamSummary> players = new ArrayList<TeamSummary>();

    public RecyclerView squadRecycler;
    public RecyclerView benchRecycler;

    public SquadAdapter squadAdapter;
    public BenchAdapter benchAdapter;

    public LinearLayout squadTitle;
    public LinearLayout benchTitle;
    public ProgressBar progressBar;

    public ApiClient apiClient;
    public LinearLayout matchNotStarted;

    public SwipeRefreshLayout swipeRefresh;

    public Team2SquadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sqaud_team_2, container,
                false);
        apiClient = new ApiClient();
        squadRecycler = v.findViewById(R.id.squad);
        benchRecycler = v.findViewById(R.id.squad_bench);

        squadTitle = v.findViewById(R.id.title_1);
        benchTitle = v.findViewById(R.id.title_2);
        progressBar = v.findViewById(R.id.progrss);
        matchNotStarted = v.findViewById(R.id.match_not_start);
        swipeRefresh = v.findViewById(R.id.swipe_container);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL,
                false);
        squadRecycler.setLayoutManager(mLayoutManager);

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL,
                false);
        benchRecycler.setLayoutManager(mLayoutManager2);


        // specify an adapter
        squadAdapter = new SquadAdapter();
        // Adapters are attached while the lists are still empty; rows appear only once loadSquad
        // notifies them.
        squadRecycler.setAdapter(squadAdapter);

        benchAdapter = new BenchAdapter();
        benchRecycler.setAdapter(benchAdapter);
        // The spinner stays until the loadSquad reply or failure hides it; loadMatchSquads never
        // touches it.
        progressBar.setVisibility(View.VISIBLE);

        loadMatchSquads();
        loadSquad();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadSquad appends to these lists without clearing them, so clearing here before
                // the reload is what stops a refresh from doubling every row.
                squadIds.clear();
                benchIds.clear();
                players.clear();
                // The adapters are notified right after the clear so that no row is bound to an
                // index that no longer exists.
                squadAdapter.notifyDataSetChanged();
                benchAdapter.notifyDataSetChanged();

                loadMatchSquads();
                loadSquad(

                );
            }
        });
        return v;
    }

    public void loadMatchSquads() {
        try {
            // The URL is built from the static match id on each call, so a refresh fetches
            // whichever match id is current at that moment.
            String url = apiClient.matchUrl(Open_match_Activity.matchId);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A reply without team2, squad or squad_bench throws, and every section
                        // stays as it was.
                        JSONObject team2 = response.getJSONObject("team2");

                        JSONArray squadArray = team2.getJSONArray("squad");


                        JSONArray benchArray = team2.getJSONArray("squad_bench");


                        // Unlike loadSquad, this branch can show a section again, so a section
                        // hidden by an earlier empty list reappears once its array has ids.
                        if (squadArray.length() == 0) {
                            squadTitle.setVisibility(View.GONE);
                            squadRecycler.setVisibility(View.GONE);
                        } else {
                            squadTitle.setVisibility(View.VISIBLE);
                            squadRecycler.setVisibility(View.VISIBLE);
                        }

                        if (benchArray.length() == 0) {
                            benchTitle.setVisibility(View.GONE);
                            // The static accessor returns benchRecycler, so this is the same view
                            // loadSquad hides.
                            getBenchRecycler(Team2SquadFragment.this).setVisibility(View.GONE);
                        } else {
                            benchTitle.setVisibility(View.VISIBLE);
                            getBenchRecycler(Team2SquadFragment.this).setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                    }

                }
            }, new Response.ErrorListener() {
                // A failed request leaves the visibility unchanged.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Adding request to request queue
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    /**
     * Fills players, squadIds and benchIds from the match response, then refreshes both adapters
     * and stops the spinner and the refresh indicator.
     */
    public void loadSquad() {
        // If the URL or the request cannot be built, nothing is queued and the spinner stays
        // visible.
        try {
            String url = apiClient.matchUrl(Open_match_Activity.matchId);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A reply without a players array throws here, before squadIds or benchIds
                        // are touched, so both lists and both adapters stay as they were.
                        JSONArray playersArray = response
                                .getJSONArray("players");
                        for (int i = 0; i < playersArray
                                .length(); i++) {
                            TeamSummary teamSummary = new TeamSummary();
                            JSONObject playerJson = playersArray
                                    .getJSONObject(i);
                            // Each field falls back to an empty string when absent, so an
                            // incomplete player entry still adds a TeamSummary instead of aborting
                            // the loop.
                            String id = "";
                            try {
                                id = playerJson.getString("id");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            teamSummary.id = (id);

                            String firstName = "";
                            try {
                                firstName = playerJson
                                        .getString("f_name");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            teamSummary.name = (firstName);

                            String speciality = "";
                            try {
                                speciality = playerJson
                                        .getString("speciality");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            teamSummary.speciality = (speciality);

                            String role = "";
                            try {
                                role = playerJson
                                        .getString("role");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            teamSummary.role = (role);
                            // Players are appended, never replaced, so duplicate ids are kept and
                            // the bind loop shows the last one.
                            players.add(teamSummary);
                        }

                        JSONObject team2 = response
                                .getJSONObject("team2");

                        JSONArray squadArray = team2
                                .getJSONArray("squad");
                        // An empty squad only hides its section; showing it again is left to
                        // loadMatchSquads.
                        if (squadArray.length() == 0) {
                            squadTitle.setVisibility(View.GONE);
                            squadRecycler.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < squadArray.length(); i++) {
                            // getString turns each array element into text, so numeric ids are
                            // stored as strings and compare equal to the players' string ids.
                            String squadId = squadArray.getString(i);
                            squadIds.add(squadId);
                        }

                        JSONArray benchArray = team2
                                .getJSONArray("squad_bench");


                        // The bench follows the same rule: an empty list hides it, and a non-empty
                        // one leaves its visibility as it is.
                        if (benchArray.length() == 0) {
                            benchTitle.setVisibility(View.GONE);
                            benchRecycler.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < benchArray.length(); i++) {
                            String benchId = benchArray
                                    .getString(i);
                            benchIds.add(benchId);

                        }

                        // Both adapters are notified only after all three lists are filled, so the
                        // next bind sees the finished lists.
                        benchAdapter.notifyDataSetChanged();
                        squadAdapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // A successful load hides the match-not-started panel, which the failure
                        // branch shows.
                        matchNotStarted.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        // A parse failure stops the indicators but neither notifies the adapters
                        // nor changes the panel; entries added before the failure stay in the
                        // lists.
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure shows the match-not-started panel; a later loaded
                    // squad hides it again.
                    matchNotStarted.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Adding request to request queue
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    /**
     * One row per id in squadIds. The photo comes from the id; the text comes from the matching entry
     * in players.
     */
    public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.SquadViewHolder> {

        public class SquadViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public ImageView icon;
            public TextView roleText;

            public SquadViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.b_img);
                LinearLayout main = view.findViewById(R.id.main);
                nameText = view.findViewById(R.id.name);
                roleText = view.findViewById(R.id.role);
            }
        }

        // enclosing fragment, used by the click listener
        public Team2SquadFragment getFragment() {
            return Team2SquadFragment.this;
        }


        @Override
        public SquadViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            // Both adapters inflate the same squad_custom row layout.
            View v = getLayoutInflater().inflate(R.layout.squad_custom,
                    parent, false);
            return new SquadViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final SquadViewHolder holder, final int position) {


            // The photo comes from the id alone, so it appears even when no player entry matches.
            final String imageUrl = apiClient.playerImageUrl(squadIds.get(position));
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(holder.icon);
            // A recycled row keeps nothing of the player it showed before.
            holder.nameText.setText("");
            holder.roleText.setText("");
            // Only the position is stored; the listener reads the id from squadIds when
            // clicked.
            holder.itemView.setOnClickListener(new SquadClickListener(this, position));
            // Linear scan on every bind. If no id matches, the row stays blank.
            for (int k = 0; k < players.size(); k++) {
                // The scan does not stop at the first match, so when two entries share an id the
                // later one's text is shown.
                if (players.get(k).id.equals(squadIds.get(position))) {
                    // Name and role are joined with no separator, so name "Sam" and role "(c)"
                    // give "Sam(c)".
                    StringBuilder nameBuffer = new StringBuilder();
                    nameBuffer.append(players.get(k).name);

                    try {
                        nameBuffer.append(players.get(k).role);
                    } catch (Exception e) {

                    }

                    holder.nameText.setText(nameBuffer);

                    // The second text line shows speciality, not role.
                    holder.roleText.setText(players.get(k).speciality);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows squadIds, not players.
            return squadIds.size();
        }
    }

    /**
     * Same as SquadAdapter but for benchIds; the click listener goes on the row's main layout
     * instead of the whole item.
     */
    public class BenchAdapter extends RecyclerView.Adapter<BenchAdapter.BenchViewHolder> {


        public class BenchViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public ImageView icon;
            public TextView roleText;
            public LinearLayout container;

            public BenchViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.b_img);
                container = view.findViewById(R.id.main);
                nameText = view.findViewById(R.id.name);
                roleText = view.findViewById(R.id.role);
            }
        }

        // enclosing fragment, used by the click listener
        public Team2SquadFragment getFragment() {
            return Team2SquadFragment.this;
        }


        @Override
        public BenchViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            View v = getLayoutInflater().inflate(R.layout.squad_custom,
                    parent, false);
            return new BenchViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final BenchViewHolder holder, final int position) {

            // Binding works as in SquadAdapter: the photo comes from the id and the text from the
            // matching players entry.
            final String imageUrl = apiClient.playerImageUrl(benchIds.get(position));
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(holder.icon);
            // A recycled row keeps nothing of the player it showed before.
            holder.nameText.setText("");
            holder.roleText.setText("");

            for (int k = 0; k < players.size(); k++) {
                if (players.get(k).id.equals(benchIds.get(position))) {
                    StringBuilder nameBuffer = new StringBuilder();
                    nameBuffer.append(players.get(k).name);

                    try {
                        nameBuffer.append(players.get(k).role);
                    } catch (Exception e) {

                    }

                    holder.nameText.setText(nameBuffer);

                    holder.roleText.setText(players.get(k).speciality);
                }
                // The listener is attached on each pass of the loop, matched or not, with the same
                // position every time.
                holder.container.setOnClickListener(new BenchClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            return benchIds.size();
        }
    }

    /**
     * Static accessor for benchRecycler.
     */
    public static RecyclerView getBenchRecycler(Team2SquadFragment fragment) {
        return fragment.benchRecycler;
    }
}
