/*
 * Lists the players of one team in one series, loaded from a JSON array whose URL is built from
 * series and team ids held statically by team_detais_activity. loadSquad runs on creation and on
 * pull-to-refresh. Its response clears the player list and rebuilds it as TeamSummary objects. The
 * adapter then binds each player's picture, name and role and attaches
 * TeamSquadPlayerClickListener. A network error shows the "not started" layout instead, and each
 * response or error callback hides the spinner and stops the refresh indicator.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiClient;
import app.model.TeamSummary;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.team_detais_activity;
import com.spinbitapps.mplguide.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamSquadFragment extends Fragment {


    public ApiClient apiClient;


    public SquadAdapter squadAdapter;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout noMatchLayout;
    public List<String> playerIds = new ArrayList<>();
    /**
     * Every successful response rebuilds this list from scratch, and the adapter's positions index
     * it directly.
     */
    public List<TeamSummary> players = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.team_squad, container, false);
        apiClient = new ApiClient();
        recyclerView = v.findViewById(R.id.squad);
        swipeRefresh = v.findViewById(R.id.swipe_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        squadAdapter = new SquadAdapter();
        recyclerView.setAdapter(squadAdapter);
        progressBar = v.findViewById(R.id.progrss);
        noMatchLayout = v.findViewById(R.id.match_not_start);

        // The spinner stays visible until a response or error callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadSquad();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSquad();
            }
        });
        return v;
    }


    public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.SquadViewHolder> {

        // outer fragment, used by TeamSquadPlayerClickListener
        public final TeamSquadFragment fragment = TeamSquadFragment.this;

        @Override
        public SquadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.squad_custom, parent, false);
            return new SquadViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final SquadViewHolder holder, int position) {

              // ApiClient derives the picture URL from the player's id, and the placeholder shows
              // until Glide finishes loading.
              String imageUrl = apiClient.getPlayerImageUrl(players.get(position).id);
            Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder).into(holder.playerImage);


            // name holds only the "f_name" field, so only the first name appears here.
            holder.nameView.setText("" + players.get(position).name);

            holder.roleView.setText(players.get(position).role);

            // The listener keeps the position from bind time, which matches players only until the
            // list is rebuilt and rebound.
            holder.itemView.setOnClickListener(new TeamSquadPlayerClickListener(SquadAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        public class SquadViewHolder extends RecyclerView.ViewHolder {
            public ImageView playerImage;
           public TextView nameView, roleView;

            public SquadViewHolder(View v) {
                super(v);
                playerImage = v.findViewById(R.id.b_img);
                nameView = v.findViewById(R.id.name);
                roleView = v.findViewById(R.id.role);
                LinearLayout mainLayout = v.findViewById(R.id.main);

            }

        }
    }

    public void loadSquad() {
        try {


            // The series id replaces "*" and the team id replaces "#" in the template. A null id
            // makes replace throw, and the outer catch then skips the load, leaving the spinner as
            // it was.
            String url = apiClient.teamSquadUrl.replace("*", team_detais_activity.seriesId).replace("#", team_detais_activity.teamId);
            JsonArrayRequest request = new JsonArrayRequest(
                    0,
                    url,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray playersArray) {

                            // Both lists are cleared before parsing, so a JSONException part-way
                            // leaves only the players read before it.
                            playerIds.clear();
                            players.clear();
                            try {
                                // getJSONObject(i) throws JSONException for an element that is not
                                // an object, which ends the whole loop through the outer catch.
                                // Missing fields inside an object are tolerated one by one.
                                for (int i=0;i<playersArray.length();i++){

                                    TeamSummary summary = new TeamSummary();
                                    JSONObject obj = playersArray.getJSONObject(i);
                                    // Each field is read in its own try, so a missing key leaves
                                    // that field at its "" default and the player is still added.
                                    // value is reset before each read so that one field never
                                    // carries into the next.
                                    String value = "";
                                    try {
                                        value = obj.getString("id");
                                    } catch (Exception e) {
                                    }
                                    summary.id=value;

                                    String firstName = "";
                                    try {
                                        firstName = obj.getString("f_name");
                                    } catch (Exception e) {
                                    }
                                    summary.name=firstName;

                                    value = "";
                                    try {
                                        value = obj.getString("speciality");
                                    } catch (Exception e) {
                                    }
                                    summary.speciality=value;

                                    value = "";
                                    try {
                                        value = obj.getString("role");
                                    } catch (Exception e) {
                                    }
                                    summary.role=value;
                                    players.add(summary);
                                }

                                // The adapter is notified once, after the whole array has been
                                // parsed.
                                squadAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                                noMatchLayout.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The "not started" layout is shown only on a network error, and hidden
                            // again by a later success.
                            noMatchLayout.setVisibility(View.VISIBLE);
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }
                    });


            // The request is queued on the app-wide Volley queue, and its callbacks run later on
            // the main thread.
            ApplicationClass.getInstance().addToRequestQueue(request);


        } catch (Exception ignored) {
        }
    }

}
