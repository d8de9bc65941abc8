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

/**
 * Shows team2's playing squad and bench as two lists, filled by two separate requests to the same
 * match URL.
 */
public class Team2SquadFragment extends Fragment {

    /**
     * Player ids from team2 "squad", in response order; SquadAdapter binds one row per entry.
     */
    public List<String> squad = new ArrayList<String>();
    /**
     * Player ids from team2 "squad_bench"; BenchAdapter binds one row per entry.
     */
    public List<String> squad_bench = new ArrayList<String>();
    /**
     * Every entry of the response "players" array; rows find their name, role and speciality here
     * by matching id.
     */
    public List<TeamSummary> players = new ArrayList<TeamSummary>();

    public RecyclerView squad_list;
    public RecyclerView banch_list;

    public SquadAdapter mAdapter;
    public BenchAdapter mAdapter_banch;

    public LinearLayout title_1;
    public LinearLayout title_2;
    public ProgressBar progressBar;

    public ApiClient apiClient;
    public LinearLayout match_not_start;

    public SwipeRefreshLayout swipeRefreshLayout;

    public Team2SquadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sqaud_team_2, container,
                false);
        apiClient = new ApiClient();
        squad_list = (RecyclerView) v.findViewById(R.id.squad);
        banch_list = (RecyclerView) v.findViewById(R.id.squad_bench);

        title_1 = (LinearLayout) v.findViewById(R.id.title_1);
        title_2 = (LinearLayout) v.findViewById(R.id.title_2);
        progressBar = (ProgressBar) v.findViewById(R.id.progrss);
        match_not_start = (LinearLayout) v.findViewById(R.id.match_not_start);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL,
                false);
        squad_list.setLayoutManager(mLayoutManager);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL,
                false);
        banch_list.setLayoutManager(mLayoutManager2);


        // specify an adapter
        mAdapter = new SquadAdapter();
        squad_list.setAdapter(mAdapter);

        mAdapter_banch = new BenchAdapter();
        banch_list.setAdapter(mAdapter_banch);
        // The spinner stays until loadSquad gets a response or an error; loadMatchSquads never
        // hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Both requests go out at once and may finish in either order. loadMatchSquads only sets
        // visibility; loadSquad fills the lists.
        loadMatchSquads();
        loadSquad();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadSquad appends, so the lists are cleared first; without this a refresh would
                // list every player twice.
                squad.clear();
                squad_bench.clear();
                players.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter_banch.notifyDataSetChanged();

                loadMatchSquads();
                loadSquad(

                );
            }
        });
        return v;
    }

    /**
     * Shows or hides each header and list by whether team2's "squad" or "squad_bench" array is
     * empty. It adds no rows, and a parse or network error leaves visibility as it was.
     */
    public void loadMatchSquads() {
        try {
            String URL = apiClient.matchUrl(Open_match_Activity.matchId);
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A missing "team2", "squad" or "squad_bench" key throws JSONException,
                        // caught below, so neither section changes.
                        JSONObject Jobj_team_2 = response.getJSONObject("team2");

                        JSONArray jsonArray_squad = Jobj_team_2.getJSONArray("squad");


                        JSONArray jsonArray_squad_ = Jobj_team_2.getJSONArray("squad_bench");


                        if (jsonArray_squad.length() == 0) {
                            title_1.setVisibility(View.GONE);
                            squad_list.setVisibility(View.GONE);
                        } else {
                            title_1.setVisibility(View.VISIBLE);
                            squad_list.setVisibility(View.VISIBLE);
                        }

                        if (jsonArray_squad_.length() == 0) {
                            title_2.setVisibility(View.GONE);
                            // The static accessor returns banch_list, so this is the same view
                            // loadSquad hides.
                            getBenchRecycler(Team2SquadFragment.this).setVisibility(View.GONE);
                        } else {
                            title_2.setVisibility(View.VISIBLE);
                            getBenchRecycler(Team2SquadFragment.this).setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Adding request to request queue
            ApplicationClass.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    /**
     * Fills players, squad and squad_bench from the match response, then refreshes both adapters
     * and stops the spinner and the refresh indicator.
     */
    public void loadSquad() {
        try {
            String URL = apiClient.matchUrl(Open_match_Activity.matchId);
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray jsonArray_players = response
                                .getJSONArray("players");
                        for (int i = 0; i < jsonArray_players
                                .length(); i++) {
                            TeamSummary team_squad = new TeamSummary();
                            JSONObject jsonObject_player = jsonArray_players
                                    .getJSONObject(i);
                            // Each field defaults to "" when the key is absent, so a partial
                            // player entry is still added rather than ending the loop.
                            String id = "";
                            try {
                                id = jsonObject_player.getString("id");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            team_squad.id = (id);

                            String f_name = "";
                            try {
                                f_name = jsonObject_player
                                        .getString("f_name");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            team_squad.name = (f_name);

                            String speciality = "";
                            try {
                                speciality = jsonObject_player
                                        .getString("speciality");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            team_squad.speciality = (speciality);

                            String role = "";
                            try {
                                role = jsonObject_player
                                        .getString("role");
                            } catch (Exception e1) {
                                // TODO: handle exception
                            }

                            team_squad.role = (role);
                            players.add(team_squad);
                        }

                        // Players are parsed before team2, so the lookup list is complete by the
                        // time the adapters are notified.
                        JSONObject Jobj_team_2 = response
                                .getJSONObject("team2");

                        JSONArray jsonArray_squad = Jobj_team_2
                                .getJSONArray("squad");
                        // This only hides on empty; showing a section again is left to
                        // loadMatchSquads, which runs alongside on every load.
                        if (jsonArray_squad.length() == 0) {
                            title_1.setVisibility(View.GONE);
                            squad_list.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < jsonArray_squad.length(); i++) {
                            String player = jsonArray_squad.getString(i);
                            squad.add(player);
                        }

                        JSONArray jsonArray_squad_ = Jobj_team_2
                                .getJSONArray("squad_bench");


                        if (jsonArray_squad_.length() == 0) {
                            title_2.setVisibility(View.GONE);
                            banch_list.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < jsonArray_squad_.length(); i++) {
                            String sub_bench = jsonArray_squad_
                                    .getString(i);
                            squad_bench.add(sub_bench);

                        }

                        // Adapters are notified once, after all three lists are filled.
                        mAdapter_banch.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        match_not_start.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure shows the match-not-started panel; a later loaded
                    // squad hides it again.
                    match_not_start.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Adding request to request queue
            ApplicationClass.getInstance().addToRequestQueue(jsonReq);
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    /**
     * One row per id in squad. The photo comes from the id; the text comes from the matching entry
     * in players.
     */
    public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.SquadViewHolder> {

        public class SquadViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public ImageView icon;
            public TextView roleText;

            public SquadViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.b_img);
                LinearLayout main = (LinearLayout) view.findViewById(R.id.main);
                nameText = (TextView) view.findViewById(R.id.name);
                roleText = (TextView) view.findViewById(R.id.role);
            }
        }

        // enclosing fragment, used by the click listener
        public Team2SquadFragment getFragment() {
            return Team2SquadFragment.this;
        }


        @Override
        public SquadViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            View v = getLayoutInflater().inflate(R.layout.squad_custom,
                    parent, false);
            return new SquadViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final SquadViewHolder holder, final int position) {


            // The photo depends only on the id, so it loads even when no player entry matches.
            final String image_id = apiClient.playerImageUrl(squad.get(position));
            Glide.with(getActivity()).load(image_id).placeholder(R.drawable.glide_placehoder).into(holder.icon);
            // A recycled row keeps nothing of the player it showed before.
            holder.nameText.setText("");
            holder.roleText.setText("");
            // Only the position is stored; the listener reads the id from squad when
            // clicked.
            holder.itemView.setOnClickListener(new SquadClickListener(this, position));
            // Linear scan on every bind. If no id matches, the row stays blank.
            for (int k = 0; k < players.size(); k++) {
                if (players.get(k).id.equals(squad.get(position))) {
                    StringBuilder NameBuffer = new StringBuilder();
                    // Name and role are joined with no separator, e.g. firstName "X" and role
                    // "(c)" give "X(c)".
                    NameBuffer.append(players.get(k).name);

                    try {
                        NameBuffer.append(players.get(k).role);
                    } catch (Exception e) {

                    }

                    holder.nameText.setText(NameBuffer);

                    holder.roleText.setText(players.get(k).speciality);
                }
            }
        }

        @Override
        public int getItemCount() {
            return squad.size();
        }
    }

    /**
     * Same as SquadAdapter but for squad_bench; the click listener goes on the row's main layout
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
                icon = (ImageView) view.findViewById(R.id.b_img);
                container = (LinearLayout) view.findViewById(R.id.main);
                nameText = (TextView) view.findViewById(R.id.name);
                roleText = (TextView) view.findViewById(R.id.role);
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

            final String image_id = apiClient.playerImageUrl(squad_bench.get(position));
            Glide.with(getActivity()).load(image_id).placeholder(R.drawable.glide_placehoder).into(holder.icon);
            // A recycled row keeps nothing of the player it showed before.
            holder.nameText.setText("");
            holder.roleText.setText("");

            for (int k = 0; k < players.size(); k++) {
                if (players.get(k).id.equals(squad_bench.get(position))) {
                    StringBuilder NameBuffer = new StringBuilder();
                    NameBuffer.append(players.get(k).name);

                    try {
                        NameBuffer.append(players.get(k).role);
                    } catch (Exception e) {

                    }

                    holder.nameText.setText(NameBuffer);

                    holder.roleText.setText(players.get(k).speciality);
                }
                // This runs on every pass of the loop, so the row gets a listener whenever players
                // is non-empty, even without a matching id.
                holder.container.setOnClickListener(new BenchClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            return squad_bench.size();
        }
    }

    /**
     * Static accessor for banch_list.
     */
    public static RecyclerView getBenchRecycler(Team2SquadFragment fragment) {
        return fragment.banch_list;
    }
}
