/*
 * Shows team1's squad and bench for the open match as two lists with images, names and
 * specialities. onCreateView wires both RecyclerViews and issues two GET requests for the match
 * URL. refreshSquadLayout only toggles the titles and lists by whether squad and squad_bench are
 * empty, while loadSquad fills players, squadIds and benchIds and notifies the adapters. Both
 * adapters map an id to a row by searching players, so a row shows text only once the players
 * array has arrived. Pull-to-refresh clears the three lists and repeats both requests.
 */
package app.squad;

import android.graphics.drawable.Drawable;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ApiClient;
import app.model.TeamSummary;

public class Team1SquadFragment extends Fragment {


    /**
     * Each list is toggled together with its title, so a section's title and rows share the same
     * visibility.
     */
    public RecyclerView squadRecycler;
    public RecyclerView benchRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout benchTitle;
    public LinearLayout squadTitle;
    /**
     * Every player from the response's players array, looked up by id when a squad or bench row
     * binds. It can hold ids that appear in neither list.
     */
    public List<TeamSummary> players = new ArrayList<>();
    public ProgressBar progressBar;

    /**
     * Player ids from team1.squad in response order. A row's position indexes into this list, and
     * SquadItemClickListener reads it on click.
     */
    public List<String> squadIds = new ArrayList<>();
    /**
     * Player ids from team1.squad_bench, read the same way by BenchAdapter and
     * BenchItemClickListener.
     */
    public List<String> benchIds = new ArrayList<>();
    public ApiClient apiClient;

    /**
     * Shown only by a request error, and hidden again after a successful load.
     */
    public LinearLayout matchNotStarted;

    public SquadAdapter squadAdapter;
    public BenchAdapter benchAdapter;


    /**
     * Sends its own request for the same match URL as loadSquad and sets only the visibility of
     * the titles and lists. The sections can therefore update even if loadSquad fails while
     * parsing players, because loadSquad makes the same checks only after that step.
     */
    public void refreshSquadLayout() {

        // Any exception while building or queuing the request is swallowed, and the progress bar
        // is left to loadSquad's callbacks.
        try {
            // The match comes from Open_match_Activity's static matchId, not from fragment
            // arguments.
            String url = apiClient.getMatchUrl(Open_match_Activity.matchId);
            // Method 0 is Volley's GET, and the null body sends no JSON payload.
            JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {


                    try {
                        // A missing team1 object or array throws here and is only logged, so
                        // visibility stays as it was.
                        JSONArray squadArray = response.getJSONObject("team1").getJSONArray("squad");

                        JSONArray benchArray = response.getJSONObject("team1").getJSONArray("squad_bench");

                        // An empty squad array hides both the title and its list, so no header
                        // shows over an empty section.
                        if (squadArray.length() == 0) {
                            squadTitle.setVisibility(View.GONE);
                            squadRecycler.setVisibility(View.GONE);
                        } else {
                            squadTitle.setVisibility(View.VISIBLE);
                            squadRecycler.setVisibility(View.VISIBLE);
                        }

                        if (benchArray.length() == 0) {
                            benchTitle.setVisibility(View.GONE);
                            benchRecycler.setVisibility(View.GONE);
                        } else {
                            benchTitle.setVisibility(View.VISIBLE);
                            benchRecycler.setVisibility(View.VISIBLE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }


    }

    /**
     * Fetches the match, fills players, squadIds and benchIds, then notifies both adapters. It
     * appends and never clears, so callers must clear the lists first to avoid duplicates.
     */
    public void loadSquad() {

        try {
            String url = apiClient.getMatchUrl(Open_match_Activity.matchId);
            JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    {

                        try {
                            // This local array shadows the players field, which is why the add
                            // below names Team1SquadFragment.this.players.
                            JSONArray players = response.getJSONArray("players");
                            for (int i = 0; i < players.length(); i++) {
                                TeamSummary teamSummary = new TeamSummary();
                                JSONObject player = players.getJSONObject(i);

                                String id;
                                // Each field is read in its own try, so a missing key becomes ""
                                // for that field instead of ending the whole player list.
                                try {
                                    id = player.getString("id");
                                } catch (Exception e) {
                                    id = "";
                                }
                                teamSummary.id = id;

                                String firstName;
                                try {
                                    firstName = player.getString("f_name");
                                } catch (Exception e) {
                                    firstName = "";
                                }
                                // f_name is stored in name and speciality in speciality. The adapters
                                // read them back under those same field names.
                                teamSummary.name = firstName;

                                String speciality;
                                try {
                                    speciality = player.getString
                                            ("speciality");
                                } catch (Exception e) {
                                    speciality = "";
                                }
                                teamSummary.speciality = speciality;


                                String role;
                                try {
                                    role = player.getString
                                            ("role");

                                } catch (Exception e) {
                                    role = "";
                                }
                                teamSummary.role = role;


                                Team1SquadFragment.this.players.add(teamSummary);

                            }

                            // team1 is read after all players are stored. If team1 or squad is
                            // missing, players stay filled, squadIds and benchIds get nothing, and
                            // the catch stops the spinners.
                            JSONArray squadArray = response.getJSONObject("team1").getJSONArray("squad");

                            if (squadArray.length() == 0) {
                                squadTitle.setVisibility(View.GONE);
                                squadRecycler.setVisibility(View.GONE);
                            } else {
                                squadTitle.setVisibility(View.VISIBLE);
                                squadRecycler.setVisibility(View.VISIBLE);
                            }


                            // Appending in response order keeps row positions equal to the indexes
                            // in squad; for example, squad ["7","3"] puts id "3" at row 1.
                            for (int j = 0; j < squadArray.length(); j++) {

                                String squadId = squadArray.getString(j);
                                squadIds.add(squadId);
                                squadAdapter.notifyDataSetChanged();

                            }

                            JSONArray benchArray = response.getJSONObject("team1").getJSONArray("squad_bench");

                            if (benchArray.length() == 0) {
                                benchTitle.setVisibility(View.GONE);
                                benchRecycler.setVisibility(View.GONE);
                            } else {
                                benchTitle.setVisibility(View.VISIBLE);
                                benchRecycler.setVisibility(View.VISIBLE);
                            }


                            for (int j = 0; j < benchArray.length(); j++) {

                                String benchId = benchArray.getString(j);
                                benchIds.add(benchId);


                            }
                            // Both adapters are notified after all three lists are filled, so
                            // every bound row can find its player.
                            benchAdapter.notifyDataSetChanged();
                            squadAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            matchNotStarted.setVisibility(View.GONE);


                        } catch (JSONException e) {
                            // A malformed response stops the spinners but leaves matchNotStarted
                            // as it was, so no message takes the place of the lists.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);


                        }


                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Any network error is shown as the not-started panel. A later loaded squad
                    // hides it again.
                    matchNotStarted.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                }
            });

            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sqaud_team_1, container, false);

        // apiClient must be set before refreshSquadLayout, loadSquad or any bind runs, since all
        // of them build URLs with it.
        apiClient = new ApiClient();

        squadRecycler = view.findViewById(R.id.squad);
        benchRecycler = view.findViewById(R.id.squad_bench);

        squadTitle = view.findViewById(R.id.title_1);
        benchTitle = view.findViewById(R.id.title_2);


        swipeRefresh = view.findViewById(R.id.swipe_container);

        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two lists.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        squadRecycler.setLayoutManager(layoutManager1);
        squadAdapter = new SquadAdapter();
        squadRecycler.setAdapter(squadAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        benchRecycler.setLayoutManager(layoutManager2);
        progressBar = view.findViewById(R.id.progrss);
        matchNotStarted = view.findViewById(R.id.match_not_start);

        benchAdapter = new BenchAdapter();
        benchRecycler.setAdapter(benchAdapter);


        // The bar stays visible until loadSquad's response or error hides it; refreshSquadLayout
        // never changes it.
        progressBar.setVisibility(View.VISIBLE);

        // The two requests are queued one after the other and may complete in either order, and
        // each sets the section visibility itself.
        refreshSquadLayout();
        loadSquad();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // All three lists are cleared before reloading, because loadSquad appends to them.
                // The adapters are notified here, so the rows empty until the
                // response arrives.
                squadIds.clear();
                benchIds.clear();
                players.clear();
                squadAdapter.notifyDataSetChanged();
                benchAdapter.notifyDataSetChanged();

                // Pull-to-refresh does not show progressBar again; the swipe spinner shows until a
                // callback stops it.
                Team1SquadFragment.this.refreshSquadLayout();
                Team1SquadFragment.this.loadSquad();


            }
        });

        return view;
    }


    /**
     * Binds squadIds positions to rows. Player details come from a linear search of players by
     * id.
     */
    public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.SquadViewHolder> {

        // Outer fragment, used by the item click listener
        final Team1SquadFragment fragment = Team1SquadFragment.this;

        @Override
        public SquadViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflates squad_custom, the same row layout that BenchAdapter uses.
            final View view = getLayoutInflater().inflate(R.layout.squad_custom, parent, false);

            return new SquadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SquadViewHolder holder, final int position) {

            String name = "", role = "";
            // The image URL depends only on the id, so the picture loads even when no player entry
            // matches.
            String imageUrl = apiClient.getPlayerImageUrl(squadIds.get(position));

            // The placeholder shows while Glide loads, and Glide cancels any earlier load into the
            // same recycled ImageView.
            RequestBuilder<Drawable> imageRequest = Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder);

            imageRequest.into(holder.playerImage);
            // The texts are blanked first because holders are recycled. Without this, a row with
            // no matching player would keep the previous row's name.
            holder.nameText.setText(name);
            holder.roleText.setText(role);
            // This search is linear per bind, which is O(squad × players). If no id matches, the
            // holder's texts stay blank.
            for (int i = 0; i < players.size(); i++) {


                // Ids are compared as strings with equals, so "07" and "7" would not match.
                if (players.get(i).id.equals(squadIds.get(position))) {

                    StringBuilder stringBuilder = new StringBuilder();
                    // The role is appended right after the name with no separator, so any spacing
                    // must come from the role value itself.
                    stringBuilder.append(players.get(i).name);

                    try {
                        stringBuilder.append(players.get(i).role);
                    } catch (Exception e) {
                    }
                    name = stringBuilder.toString();

                    // The role line shows the speciality.
                    role = players.get(i).speciality;


                    // The texts are set inside the loop, so if players holds the same id twice,
                    // the later entry wins.
                    holder.nameText.setText(name);
                    holder.roleText.setText(role);


                }

            }

            // The click listener holds the adapter position captured at bind time and reads
            // squadIds when clicked.
            holder.itemView.setOnClickListener(new SquadItemClickListener(this,position));


        }


        @Override
        public int getItemCount() {
            // The row count follows squadIds, not players, so the list stays empty until the squad
            // ids arrive.
            return squadIds.size();
        }

        /**
         * Holds the image, name and role views of one squad_custom row.
         */
        public class SquadViewHolder extends RecyclerView.ViewHolder {


            public ImageView playerImage;
            public TextView nameText, roleText;

            public SquadViewHolder(View view) {
                super(view);

                playerImage = view
                        .findViewById(R.id.b_img);
                nameText = view.findViewById(R.id.name);
                roleText = view.findViewById(R.id.role);
                LinearLayout main = view.findViewById(R.id.main);


            }

        }
    }


    /**
     * Same as SquadAdapter but backed by benchIds. Clicks attach to the inner main layout
     * instead of itemView.
     */
    public class BenchAdapter extends RecyclerView.Adapter<BenchAdapter.BenchViewHolder> {

        // Outer fragment, used by the item click listener
        final Team1SquadFragment fragment = Team1SquadFragment.this;

        @Override
        public BenchViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.squad_custom, parent, false);

            return new BenchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BenchViewHolder holder, final int position) {

            String name = "", role = "";
            String imageUrl = apiClient.getPlayerImageUrl(benchIds.get(position));

            RequestBuilder<Drawable> imageRequest = Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder);

            imageRequest.into(holder.playerImage);
            holder.nameText.setText(name);
            holder.roleText.setText(role);
            for (int i = 0; i < players.size(); i++) {


                // A bench id with no entry in players leaves the row showing only its image.
                if (players.get(i).id.equals(benchIds.get(position))) {

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(players.get(i).name);

                    try {
                        stringBuilder.append(players.get(i).role);
                    } catch (Exception e) {
                    }
                    name = stringBuilder.toString();

                    role = players.get(i).speciality;


                    holder.nameText.setText(name);
                    holder.roleText.setText(role);


                }

            }


            // Only taps on the main layout open details; a tap on itemView outside that layout is
            // not handled here.
            holder.mainLayout.setOnClickListener(new BenchItemClickListener(this,position));


        }


        @Override
        public int getItemCount() {
            // The row count follows benchIds. Refresh clears it first, so the list empties until
            // the new response arrives.
            return benchIds.size();
        }

        public class BenchViewHolder extends RecyclerView.ViewHolder {


            public ImageView playerImage;
            public TextView nameText, roleText;
            /**
             * The target of the row click, unlike SquadViewHolder, whose clicks go on itemView.
             */
            public LinearLayout mainLayout;

            public BenchViewHolder(View view) {
                super(view);

                playerImage = view
                        .findViewById(R.id.b_img);
                nameText = view.findViewById(R.id.name);
                roleText = view.findViewById(R.id.role);
                mainLayout = view.findViewById(R.id.main);


            }

        }
    }


}
