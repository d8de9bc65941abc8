/*
 * Shows a points table split into up to four groups, each with its own header, heading,
 * RecyclerView and adapter. onCreateView wires the views, hides every group and calls
 * loadStandings, which a swipe-to-refresh also calls. loadStandings empties the four row lists and
 * fetches JSON through the shared request queue. It then takes group names from "order" and rows
 * from "group", filling the lists by each group's position in "order". The four inner adapters
 * differ only in the list they read and their holder class, so row list i and adapter i must stay
 * paired.
 */
package app.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.model.TeamStanding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsTableFragment extends Fragment {

    /**
     * Rows of the first group named in "order"; the next three lists hold the second to fourth
     * groups. Each adapter reads its list directly, so any change must be followed by that
     * adapter's notifyDataSetChanged on the main thread.
     */
    public List<TeamStanding> groupOneRows = new ArrayList<>();
    public List<TeamStanding> groupTwoRows = new ArrayList<>();
    public List<TeamStanding> groupThreeRows = new ArrayList<>();
    public List<TeamStanding> groupFourRows = new ArrayList<>();
    /**
     * Group names in response order; position i selects which list, heading and recycler a group
     * uses. Names after the fourth are still stored and looked up, but their rows are not kept.
     */
    public List<String> groupOrder = new ArrayList<>();
    /**
     * Source of pointsTableUrl; a new one is made on every onCreateView.
     */
    public ApiClient apiClient;
    public RecyclerView groupOneRecycler, groupTwoRecycler, groupThreeRecycler, groupFourRecycler;
    public GroupOneAdapter groupOneAdapter;
    public GroupTwoAdapter groupTwoAdapter;
    public GroupThreeAdapter groupThreeAdapter;
    public GroupFourAdapter groupFourAdapter;
    public ProgressBar progressBar;
    /**
     * matchNotStartLayout appears only when the request fails, and it is hidden again as soon as
     * any response arrives.
     */
    public LinearLayout matchNotStartLayout, headerOne, headerTwo, headerThree, headerFour;
    public SwipeRefreshLayout swipeRefresh;
    public TextView headingOne, headingTwo, headingThree, headingFour;

    /**
     * Adapters are built and attached before loadStandings is called at the end, because
     * loadStandings notifies them at once.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater , ViewGroup container,
                                    Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_ponttable_frag, container, false);

        apiClient = new ApiClient();

        headerOne = v.findViewById(R.id.head1);
        headerTwo = v.findViewById(R.id.head_2);
        headerThree = v.findViewById(R.id.head_3);
        headerFour = v.findViewById(R.id.head_4);

        headingOne = v.findViewById(R.id.heding1);
        headingTwo = v.findViewById(R.id.heding2);
        headingThree = v.findViewById(R.id.heding3);
        headingFour = v.findViewById(R.id.heding4);

        groupOneRecycler = v.findViewById(R.id.point_table);
        groupTwoRecycler = v.findViewById(R.id.point_table_2);
        groupThreeRecycler = v.findViewById(R.id.point_table_3);
        groupFourRecycler = v.findViewById(R.id.point_table_4);

        // Every group starts hidden; only a response reveals the groups it names.
        headerOne.setVisibility(View.GONE);
        headerTwo.setVisibility(View.GONE);
        headerThree.setVisibility(View.GONE);
        headerFour.setVisibility(View.GONE);

        headingOne.setVisibility(View.GONE);
        headingTwo.setVisibility(View.GONE);
        headingThree.setVisibility(View.GONE);
        headingFour.setVisibility(View.GONE);

        groupOneRecycler.setVisibility(View.GONE);
        groupTwoRecycler.setVisibility(View.GONE);
        groupThreeRecycler.setVisibility(View.GONE);
        groupFourRecycler.setVisibility(View.GONE);

        // Each recycler gets its own manager because a LinearLayoutManager may be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager groupOneManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager groupTwoManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager groupThreeManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager groupFourManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        groupOneRecycler.setLayoutManager(groupOneManager);
        groupTwoRecycler.setLayoutManager(groupTwoManager);
        groupThreeRecycler.setLayoutManager(groupThreeManager);
        groupFourRecycler.setLayoutManager(groupFourManager);

        groupOneAdapter = new GroupOneAdapter();
        groupTwoAdapter = new GroupTwoAdapter();
        groupThreeAdapter = new GroupThreeAdapter();
        groupFourAdapter = new GroupFourAdapter();

        groupOneRecycler.setAdapter(groupOneAdapter);
        groupTwoRecycler.setAdapter(groupTwoAdapter);
        groupThreeRecycler.setAdapter(groupThreeAdapter);
        groupFourRecycler.setAdapter(groupFourAdapter);

        progressBar = v.findViewById(R.id.progress);
        // The progress bar is shown only on creation; a pull-to-refresh shows just the swipe
        // spinner, and every response path hides both.
        progressBar.setVisibility(View.VISIBLE);

        matchNotStartLayout = v.findViewById(R.id.match_not_start);
        swipeRefresh = v.findViewById(R.id.swipe_container);
        // Pulling the list reloads everything through loadStandings, which clears the rows before
        // fetching.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStandings();
            }
        });

        loadStandings();

        return v;
    }

    /**
     * Empties all rows and group names, then queues one GET whose callbacks run later. Rows are
     * cleared only here, so if it is called again before an earlier response returns, both
     * responses append to the same lists.
     */
    public void loadStandings() {

        // groupOrder is cleared too, because the response appends to it and decides visibility
        // from its size.
        groupOneRows.clear();
        groupTwoRows.clear();
        groupThreeRows.clear();
        groupFourRows.clear();
        groupOrder.clear();
        // The adapters are told at once, so no row reads past the emptied lists meanwhile.
        groupOneAdapter.notifyDataSetChanged();
        groupTwoAdapter.notifyDataSetChanged();
        groupThreeAdapter.notifyDataSetChanged();
        groupFourAdapter.notifyDataSetChanged();

        // The URL is the configured points-table template with its "*" replaced by the item id held
        // statically by Points_table_Activity, which must already be set before this fragment
        // loads.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                apiClient.pointsTableUrl.replace("*", Points_table_Activity.itemId),
                null,
                new Response.Listener<JSONObject>() {
                    // Parses in three passes: names from "order", visibility from their count,
                    // then rows from "group".
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Hidden first, so a message left by an earlier failed load goes away
                            // even if parsing then fails.
                            matchNotStartLayout.setVisibility(View.GONE);
                            // Without an "order" array this throws straight to the catch, and
                            // every group keeps its current visibility.
                            JSONArray order = response.getJSONArray("order");

                            // Only the first four names get a heading; for order
                            // ["A","B","C","D","E"], the headings read A to D and E gets none.
                            for(int i = 0; i<order.length(); i++){
                                String groupName = order.getString(i);
                                groupOrder.add(groupName);
                                if(i==0){
                                    headingOne.setText(groupName);
                                }else if(i==1){
                                    headingTwo.setText(groupName);
                                }else if(i==2){
                                    headingThree.setText(groupName);
                                }else if(i==3){
                                    headingFour.setText(groupName);
                                }
                            }

                            // Visibility follows the group count: for one group only headerOne and
                            // the first recycler appear while headingOne stays hidden; for two to
                            // four, each used group shows header, heading and recycler. A count of
                            // zero or above four matches no branch. Nothing is hidden again here,
                            // so groups revealed by an earlier load stay visible after a refresh
                            // that names fewer.
                            if(groupOrder.size() == 1){

                                headerOne.setVisibility(View.VISIBLE);
                                groupOneRecycler.setVisibility(View.VISIBLE);

                            }else if(groupOrder.size() == 2){

                                headerOne.setVisibility(View.VISIBLE);
                                headingOne.setVisibility(View.VISIBLE);
                                groupOneRecycler.setVisibility(View.VISIBLE);

                                headerTwo.setVisibility(View.VISIBLE);
                                headingTwo.setVisibility(View.VISIBLE);
                                groupTwoRecycler.setVisibility(View.VISIBLE);


                            }else if(groupOrder.size() == 3){

                                headerOne.setVisibility(View.VISIBLE);
                                headingOne.setVisibility(View.VISIBLE);
                                groupOneRecycler.setVisibility(View.VISIBLE);

                                headerTwo.setVisibility(View.VISIBLE);
                                headingTwo.setVisibility(View.VISIBLE);
                                groupTwoRecycler.setVisibility(View.VISIBLE);

                                headerThree.setVisibility(View.VISIBLE);
                                headingThree.setVisibility(View.VISIBLE);
                                groupThreeRecycler.setVisibility(View.VISIBLE);

                            } else if(groupOrder.size() == 4){

                                headerOne.setVisibility(View.VISIBLE);
                                headingOne.setVisibility(View.VISIBLE);
                                groupOneRecycler.setVisibility(View.VISIBLE);

                                headerTwo.setVisibility(View.VISIBLE);
                                headingTwo.setVisibility(View.VISIBLE);
                                groupTwoRecycler.setVisibility(View.VISIBLE);

                                headerThree.setVisibility(View.VISIBLE);
                                headingThree.setVisibility(View.VISIBLE);
                                groupThreeRecycler.setVisibility(View.VISIBLE);

                                headerFour.setVisibility(View.VISIBLE);
                                headingFour.setVisibility(View.VISIBLE);
                                groupFourRecycler.setVisibility(View.VISIBLE);

                            }

                            // "group" maps each name in "order" to its array of rows; a name with
                            // no key there throws, leaving earlier groups filled and later ones
                            // empty.
                            JSONObject group = response.getJSONObject("group");

                            for(int i =0; i< groupOrder.size(); i++){

                                // Rows are looked up by name, so a group's position comes from
                                // "order", not from the key order inside "group".
                                JSONArray groupRows = group.getJSONArray(groupOrder.get(i));
                                for(int j = 0; j<groupRows.length(); j++){

                                    TeamStanding teamStanding = new TeamStanding();

                                    JSONObject standingJson = groupRows.getJSONObject(j);

                                    // All seven values are kept as the strings sent; a row lacking
                                    // any of these keys throws and ends parsing at that row.
                                    teamStanding.name = standingJson.getString("name");
                                    teamStanding.played = standingJson.getString("p");
                                    teamStanding.won = standingJson.getString("w");
                                    teamStanding.lost = standingJson.getString("l");
                                    teamStanding.noResult = standingJson.getString("nr");
                                    teamStanding.points = standingJson.getString("points");
                                    teamStanding.netRunRate = standingJson.getString("nrr");

                                    // Index i picks the target list, e.g. the second name (i == 1)
                                    // fills groupTwoRows; an i of 4 or more matches no branch, so
                                    // those rows are parsed and dropped.
                                    if(i == 0){

                                        groupOneRows.add(teamStanding);
                                        groupOneAdapter.notifyDataSetChanged();

                                    }else if(i == 1){

                                        groupTwoRows.add(teamStanding);
                                        groupTwoAdapter.notifyDataSetChanged();

                                    }else if(i == 2){

                                        groupThreeRows.add(teamStanding);
                                        groupThreeAdapter.notifyDataSetChanged();

                                    }else if(i == 3){

                                        groupFourRows.add(teamStanding);
                                        groupFourAdapter.notifyDataSetChanged();

                                    }

                                }

                            }

                            // Reached only when every group parsed; the progress bar and the swipe
                            // spinner must be stopped both on this path and in the catch.
                            progressBar.setVisibility(View.GONE);
                            groupOneAdapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);


                        } catch (JSONException e) {
                            // On a parse error, rows added before the failure stay on screen and
                            // the not-started layout stays hidden.
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failed request shows the not-started layout; the lists stay empty because
                // loadStandings cleared them before sending.
                matchNotStartLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        }
        );

        // The request is handed to the queue held by ApplicationClass; the response is handled
        // asynchronously by the listeners above.
        ApplicationClass.getInstance().addToRequestQueue(request);

    }

    /**
     * Binds groupOneRows to rows of point_table_custom. It holds no data of its own, so its count
     * and bindings reflect the fragment's list at the moment RecyclerView asks.
     */
    public class GroupOneAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The fragment's inflater is used, tying the adapter to its outer fragment;
            // attachToRoot is false because the RecyclerView adds the row itself.
            View v = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);

            return new GroupOneViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // The cast holds because this adapter's onCreateViewHolder only creates
            // GroupOneViewHolder.
            GroupOneViewHolder groupOneViewHolder = (GroupOneViewHolder) holder;

            // position comes from RecyclerView and is below getItemCount, which is why the list
            // must never shrink without a notify.
            groupOneViewHolder.teamName.setText(groupOneRows.get(position).name);
            groupOneViewHolder.played.setText(groupOneRows.get(position).played);
            groupOneViewHolder.won.setText(groupOneRows.get(position).won);
            groupOneViewHolder.lost.setText(groupOneRows.get(position).lost);
            groupOneViewHolder.noResult.setText(groupOneRows.get(position).noResult);
            groupOneViewHolder.points.setText(groupOneRows.get(position).points);
            groupOneViewHolder.netRunRate.setText(groupOneRows.get(position).netRunRate);

        }

        @Override
        public int getItemCount() {

            // Reads the live size, so the count is zero until a response adds rows.
            return groupOneRows.size();
        }

        /**
         * Holds the seven column views of one row so binding does not search the layout each time.
         */
        public class GroupOneViewHolder extends RecyclerView.ViewHolder {

            public TextView teamName, played, won, lost, noResult, points, netRunRate;

            public GroupOneViewHolder(View itemView) {
                super(itemView);

                // The column views map one to one to TeamStanding fields: name, played, won, lost,
                // no result, points and net run rate.
                teamName = itemView.findViewById(R.id.teams);
                played = itemView.findViewById(R.id.P);
                won = itemView.findViewById(R.id.W);
                lost = itemView.findViewById(R.id.L);
                noResult = itemView.findViewById(R.id.NR);
                points = itemView.findViewById(R.id.Pts);
                netRunRate = itemView.findViewById(R.id.NRR);

            }
        }

    }

    /**
     * Works like GroupOneAdapter but reads groupTwoRows, the group named second in "order".
     */
    public class GroupTwoAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);

            return new GroupTwoViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // The cast relies on this adapter creating only GroupTwoViewHolder.
            GroupTwoViewHolder groupTwoViewHolder = (GroupTwoViewHolder) holder;

            groupTwoViewHolder.teamName.setText(groupTwoRows.get(position).name);
            groupTwoViewHolder.played.setText(groupTwoRows.get(position).played);
            groupTwoViewHolder.won.setText(groupTwoRows.get(position).won);
            groupTwoViewHolder.lost.setText(groupTwoRows.get(position).lost);
            groupTwoViewHolder.noResult.setText(groupTwoRows.get(position).noResult);
            groupTwoViewHolder.points.setText(groupTwoRows.get(position).points);
            groupTwoViewHolder.netRunRate.setText(groupTwoRows.get(position).netRunRate);

        }

        @Override
        public int getItemCount() {

            // Zero until the response fills the second group.
            return groupTwoRows.size();
        }

        public class GroupTwoViewHolder extends RecyclerView.ViewHolder {

            public TextView teamName, played, won, lost, noResult, points, netRunRate;

            public GroupTwoViewHolder(View itemView) {
                super(itemView);

                teamName = itemView.findViewById(R.id.teams);
                played = itemView.findViewById(R.id.P);
                won = itemView.findViewById(R.id.W);
                lost = itemView.findViewById(R.id.L);
                noResult = itemView.findViewById(R.id.NR);
                points = itemView.findViewById(R.id.Pts);
                netRunRate = itemView.findViewById(R.id.NRR);

            }
        }

    }

    /**
     * The same pattern for groupThreeRows, the third name in "order"; its views are shown only
     * when three or four groups arrive.
     */
    public class GroupThreeAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // All four adapters inflate point_table_custom, so the column ids match across groups.
            View v = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);

            return new GroupThreeViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            GroupThreeViewHolder groupThreeViewHolder = (GroupThreeViewHolder) holder;

            groupThreeViewHolder.teamName.setText(groupThreeRows.get(position).name);
            groupThreeViewHolder.played.setText(groupThreeRows.get(position).played);
            groupThreeViewHolder.won.setText(groupThreeRows.get(position).won);
            groupThreeViewHolder.lost.setText(groupThreeRows.get(position).lost);
            groupThreeViewHolder.noResult.setText(groupThreeRows.get(position).noResult);
            groupThreeViewHolder.points.setText(groupThreeRows.get(position).points);
            groupThreeViewHolder.netRunRate.setText(groupThreeRows.get(position).netRunRate);

        }

        @Override
        public int getItemCount() {

            // Stays zero when fewer than three groups arrive.
            return groupThreeRows.size();
        }

        public class GroupThreeViewHolder extends RecyclerView.ViewHolder {

            public TextView teamName, played, won, lost, noResult, points, netRunRate;

            public GroupThreeViewHolder(View itemView) {
                super(itemView);

                teamName = itemView.findViewById(R.id.teams);
                played = itemView.findViewById(R.id.P);
                won = itemView.findViewById(R.id.W);
                lost = itemView.findViewById(R.id.L);
                noResult = itemView.findViewById(R.id.NR);
                points = itemView.findViewById(R.id.Pts);
                netRunRate = itemView.findViewById(R.id.NRR);

            }
        }

    }

    /**
     * Last adapter, for groupFourRows and the fourth name in "order"; a fifth group has no
     * adapter, so its rows never appear.
     */
    public class GroupFourAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);

            return new GroupFourViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // The cast relies on onCreateViewHolder returning only GroupFourViewHolder.
            GroupFourViewHolder groupFourViewHolder = (GroupFourViewHolder) holder;

            groupFourViewHolder.teamName.setText(groupFourRows.get(position).name);
            groupFourViewHolder.played.setText(groupFourRows.get(position).played);
            groupFourViewHolder.won.setText(groupFourRows.get(position).won);
            groupFourViewHolder.lost.setText(groupFourRows.get(position).lost);
            groupFourViewHolder.noResult.setText(groupFourRows.get(position).noResult);
            groupFourViewHolder.points.setText(groupFourRows.get(position).points);
            groupFourViewHolder.netRunRate.setText(groupFourRows.get(position).netRunRate);

        }

        @Override
        public int getItemCount() {

            // Zero unless the response names at least four groups.
            return groupFourRows.size();
        }

        public class GroupFourViewHolder extends RecyclerView.ViewHolder {

            public TextView teamName, played, won, lost, noResult, points, netRunRate;

            public GroupFourViewHolder(View itemView) {
                super(itemView);

                // These are the same seven column ids the other holders use, since every adapter
                // inflates the same row layout.
                teamName = itemView.findViewById(R.id.teams);
                played = itemView.findViewById(R.id.P);
                won = itemView.findViewById(R.id.W);
                lost = itemView.findViewById(R.id.L);
                noResult = itemView.findViewById(R.id.NR);
                points = itemView.findViewById(R.id.Pts);
                netRunRate = itemView.findViewById(R.id.NRR);

            }
        }

    }

}
