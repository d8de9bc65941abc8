/*
 * Shows a scrolling list of players that is either a top-performers list or search results, each
 * fetched as JSON with Volley. onCreateView wires the views, attaches the top-performers adapter
 * and calls loadTopPerformers. The SearchView listener then swaps between the two adapters as text
 * is typed or cleared, and calls searchPlayers for non-empty text. Each fetch fills a Player list
 * held by the fragment, which the matching inner adapter reads by position, and both fetches share
 * one progress bar. Endpoint and image URL strings come from ApplicationClass.urlList, and each
 * row loads a photo and a flag with Glide.
 */
package app.squad;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Player;

/**
 * The fields below are set in onCreateView, so loadTopPerformers, searchPlayers and the adapters
 * must not run before it.
 */
public class PlayersFragment extends Fragment {
    public RecyclerView playerList;
    public SearchView searchView;
    public TopPerformersAdapter topAdapter;
    public SearchResultsAdapter searchAdapter;
    public ProgressBar progressBar;
    /**
     * Filled only by searchPlayers and read by SearchResultsAdapter; it is cleared when a response
     * arrives, not when a query starts.
     */
    public List<Player> searchResults = new ArrayList<>();
    /**
     * Filled only by loadTopPerformers and read by TopPerformersAdapter; onQueryTextChange also
     * uses its size to decide whether to refetch.
     */
    public List<Player> topPerformers = new ArrayList<>();
    // The search in flight; a newer query cancels it, so an older answer never replaces a newer one.
    public JsonObjectRequest searchRequest;

    /**
     * Builds a GET request from the URL at urlList index 26 and queues it; the list is refilled
     * later on the main thread when Volley delivers the response.
     */
    public void loadTopPerformers() {
        // Shown until the response, a parse failure or a network error hides it again.
        progressBar.setVisibility(View.VISIBLE);
        // Sets a new vertical, non-reversed layout manager on each load, replacing the one set in
        // onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        playerList.setLayoutManager(layoutManager);

        // Each get here reads indexes 0 to 31, so urlList needs at least 32 entries or List.get
        // throws IndexOutOfBoundsException before any request is made.
        String url0 = ApplicationClass.urlList.get(0);
        String url1 = ApplicationClass.urlList.get(1);
        String url2 = ApplicationClass.urlList.get(2);
        String url3 = ApplicationClass.urlList.get(3);
        String url4 = ApplicationClass.urlList.get(4);
        String url5 = ApplicationClass.urlList.get(5);
        String url6 = ApplicationClass.urlList.get(6);
        String url7 = ApplicationClass.urlList.get(7);
        String url8 = ApplicationClass.urlList.get(8);
        String url9 = ApplicationClass.urlList.get(9);
        String url10 = ApplicationClass.urlList.get(10);
        String url11 = ApplicationClass.urlList.get(11);
        String url12 = ApplicationClass.urlList.get(12);
        String url13 = ApplicationClass.urlList.get(13);
        String url14 = ApplicationClass.urlList.get(14);
        String url15 = ApplicationClass.urlList.get(15);
        String url16 = ApplicationClass.urlList.get(16);
        String url17 = ApplicationClass.urlList.get(17);
        String url18 = ApplicationClass.urlList.get(18);
        String url19 = ApplicationClass.urlList.get(19);
        String url20 = ApplicationClass.urlList.get(20);
        String url21 = ApplicationClass.urlList.get(21);
        String url22 = ApplicationClass.urlList.get(22);
        String url23 = ApplicationClass.urlList.get(23);
        String url24 = ApplicationClass.urlList.get(24);
        String url25 = ApplicationClass.urlList.get(25);
        String url26 = ApplicationClass.urlList.get(26);
        String url27 = ApplicationClass.urlList.get(27);
        String url28 = ApplicationClass.urlList.get(28);
        String url29 = ApplicationClass.urlList.get(29);
        String url30 = ApplicationClass.urlList.get(30);
        String url31 = ApplicationClass.urlList.get(31);

        // index 26 holds the top performers endpoint
        String url = "" + url26;

        // The null body with GET sends no payload, and the listener receives the whole response
        // parsed as one JSON object.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject players) {
                try {
                    // Cleared only once a response arrives, so a failed request leaves the
                    // previous top performers on screen.
                    topPerformers.clear();
                    // Throws JSONException if the key is missing or not an array, which skips the
                    // whole loop and goes to the catch below.
                    JSONArray topPerformersArray = players.getJSONArray("top_performers");
                    for (int i = 0; i < topPerformersArray.length(); i++) {
                        JSONObject playerJson = topPerformersArray.getJSONObject(i);
                        Player player = new Player();
                        // Each getString throws if its key is absent, so one incomplete entry
                        // stops the loop there; entries added before it stay in the list.
                        player.id = playerJson.getString("id");
                        player.name = playerJson.getString("name");
                        player.teamName = playerJson.getString("team_name");
                        player.teamId = playerJson.getString("team_id");

                        topPerformers.add(player);
                        // Called once per added player, so the adapter is told about the list
                        // after every step; with an empty array it is never called.
                        topAdapter.notifyDataSetChanged();
                    }
                    // Reached only when every entry parsed; the catch below hides the bar on the
                    // other path.
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // Parse errors are dropped silently apart from hiding the progress bar.
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only hide the bar; the list keeps whatever it held
                // before.
                progressBar.setVisibility(View.GONE);
            }
        });
        // Queues on the shared queue from ApplicationClass; the request runs off the main thread
        // and its listeners run later.
        ApplicationClass.getRequestQueue().add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, as a Fragment must return its view unattached and let
        // the container add it.
        View view = inflater.inflate(R.layout.fragment_browes_player, container, false);
        topAdapter = new TopPerformersAdapter();
        searchAdapter = new SearchResultsAdapter();
        progressBar = view.findViewById(R.id.progress);
        // Hidden at start; loadTopPerformers below shows it again right away.
        progressBar.setVisibility(View.GONE);
        playerList = view.findViewById(R.id.rvPopularPlayers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        playerList.setLayoutManager(layoutManager);
        // The top-performers adapter is attached first, so the list shows it while nothing has
        // been typed.
        playerList.setAdapter(topAdapter);

        searchView = view.findViewById(R.id.svPlayer);
        // Called before the listener is set, so the first fetch starts on view creation whether or
        // not the user types.
        loadTopPerformers();
        // Fires on every keystroke, so each edit of non-empty text sends a new search.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box switches back to top performers without sending a search.
                if (newText.length() == 0) {
                    // An empty list means the first load failed or returned no players, so it is
                    // fetched again; otherwise the cached list is reused with no network call.
                    if (topPerformers.size() == 0) {
                        playerList.setAdapter(topAdapter);
                        loadTopPerformers();
                    } else {
                        playerList.setAdapter(topAdapter);
                    }
                } else {
                    // Switches adapters before the fetch, so the previous search results show
                    // until the new response arrives.
                    playerList.setAdapter(searchAdapter);
                    searchPlayers(newText);
                }

                // False tells the SearchView the change was not fully handled here, leaving its
                // default handling in place.
                return false;
            }
        });
        return view;
    }

    /**
     * Sends one GET per call with the query appended to the URL at urlList index 27, and cancels
     * the previous search once the new request is built.
     */
    public void searchPlayers(String query) {
        // Shares the progress bar with loadTopPerformers, so either fetch finishing can hide it
        // while the other is still running.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        playerList.setLayoutManager(layoutManager);

        // As in loadTopPerformers, these gets need urlList to hold at least 32 entries.
        String url0 = ApplicationClass.urlList.get(0);
        String url1 = ApplicationClass.urlList.get(1);
        String url2 = ApplicationClass.urlList.get(2);
        String url3 = ApplicationClass.urlList.get(3);
        String url4 = ApplicationClass.urlList.get(4);
        String url5 = ApplicationClass.urlList.get(5);
        String url6 = ApplicationClass.urlList.get(6);
        String url7 = ApplicationClass.urlList.get(7);
        String url8 = ApplicationClass.urlList.get(8);
        String url9 = ApplicationClass.urlList.get(9);
        String url10 = ApplicationClass.urlList.get(10);
        String url11 = ApplicationClass.urlList.get(11);
        String url12 = ApplicationClass.urlList.get(12);
        String url13 = ApplicationClass.urlList.get(13);
        String url14 = ApplicationClass.urlList.get(14);
        String url15 = ApplicationClass.urlList.get(15);
        String url16 = ApplicationClass.urlList.get(16);
        String url17 = ApplicationClass.urlList.get(17);
        String url18 = ApplicationClass.urlList.get(18);
        String url19 = ApplicationClass.urlList.get(19);
        String url20 = ApplicationClass.urlList.get(20);
        String url21 = ApplicationClass.urlList.get(21);
        String url22 = ApplicationClass.urlList.get(22);
        String url23 = ApplicationClass.urlList.get(23);
        String url24 = ApplicationClass.urlList.get(24);
        String url25 = ApplicationClass.urlList.get(25);
        String url26 = ApplicationClass.urlList.get(26);
        String url27 = ApplicationClass.urlList.get(27);
        String url28 = ApplicationClass.urlList.get(28);
        String url29 = ApplicationClass.urlList.get(29);
        String url30 = ApplicationClass.urlList.get(30);
        String url31 = ApplicationClass.urlList.get(31);

        // index 27 holds the player search endpoint
        String url = url27 + "*" + Uri.encode(query);
        // The query is percent-encoded and joined after a literal star; for query "Ab c" the URL
        // is the index 27 string followed by "*Ab%20c".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject players) {
                try {
                    // Old results are kept until a response is parsed, so an error or a parse
                    // failure leaves the last results visible.
                    searchResults.clear();
                    // The search response uses different keys from the top-performers response, so
                    // the two parsers cannot be merged without mapping fields.
                    JSONArray searchResultsArray = players.getJSONArray("responseResults");
                    for (int i = 0; i < searchResultsArray.length(); i++) {
                        JSONObject playerJson = searchResultsArray.getJSONObject(i);
                        Player player = new Player();
                        player.id = playerJson.getString("id");
                        // The display name comes from "fullName" here but from "name" in
                        // loadTopPerformers; both fill the same Player field.
                        player.name = playerJson.getString("fullName");
                        player.teamName = playerJson.getString("teamName");
                        player.teamId = playerJson.getString("teamId");

                        searchResults.add(player);
                        searchAdapter.notifyDataSetChanged();
                    }
                    // This extra notify also covers an empty result array, where the loop body
                    // never runs and the cleared list must still be shown.
                    searchAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A missing key keeps any players parsed before it and skips the final notify,
                    // so the list view may lag the data until the next change.
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // Cancelled only after the new request is built, and only if one was queued before; the
        // first search has nothing to cancel.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        // Stored before queueing, so the next call can cancel this request whether or not it has
        // finished.
        searchRequest = request;
        ApplicationClass.getRequestQueue().add(request);
    }

    /**
     * Reads topPerformers from the enclosing fragment directly, so it must only be attached while
     * that fragment is alive.
     */
    public class TopPerformersAdapter extends RecyclerView.Adapter<TopPerformersAdapter.TopPerformerViewHolder> {
        /**
         * Holds the enclosing fragment so code given this adapter can reach it.
         */
        public final PlayersFragment playersFragment = PlayersFragment.this;

        @Override
        public TopPerformerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the fragment's inflater; both adapters inflate the same row layout and differ
            // only in the list they read and the click listener they set.
            View view = getLayoutInflater().inflate(R.layout.bowes_player_custom, parent, false);
            return new TopPerformerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopPerformerViewHolder holder, int position) {
            // Positions map one-to-one to topPerformers, so getItemCount must stay in step with
            // this list.
            holder.playerName.setText(topPerformers.get(position).getName());
            holder.country.setText(topPerformers.get(position).getCountry());

            String url0 = ApplicationClass.urlList.get(0);
            String url1 = ApplicationClass.urlList.get(1);
            String url2 = ApplicationClass.urlList.get(2);
            String url3 = ApplicationClass.urlList.get(3);
            String url4 = ApplicationClass.urlList.get(4);
            String url5 = ApplicationClass.urlList.get(5);
            String url6 = ApplicationClass.urlList.get(6);
            String url7 = ApplicationClass.urlList.get(7);
            String url8 = ApplicationClass.urlList.get(8);
            String url9 = ApplicationClass.urlList.get(9);
            String url10 = ApplicationClass.urlList.get(10);
            String url11 = ApplicationClass.urlList.get(11);
            String url12 = ApplicationClass.urlList.get(12);
            String url13 = ApplicationClass.urlList.get(13);
            String url14 = ApplicationClass.urlList.get(14);
            String url15 = ApplicationClass.urlList.get(15);
            String url16 = ApplicationClass.urlList.get(16);
            String url17 = ApplicationClass.urlList.get(17);
            String url18 = ApplicationClass.urlList.get(18);
            String url19 = ApplicationClass.urlList.get(19);
            String url20 = ApplicationClass.urlList.get(20);
            String url21 = ApplicationClass.urlList.get(21);
            String url22 = ApplicationClass.urlList.get(22);
            String url23 = ApplicationClass.urlList.get(23);
            String url24 = ApplicationClass.urlList.get(24);
            String url25 = ApplicationClass.urlList.get(25);
            String url26 = ApplicationClass.urlList.get(26);
            String url27 = ApplicationClass.urlList.get(27);
            String url28 = ApplicationClass.urlList.get(28);
            String url29 = ApplicationClass.urlList.get(29);
            String url30 = ApplicationClass.urlList.get(30);
            String url31 = ApplicationClass.urlList.get(31);

            // index 2 holds the player photo base, index 1 the flag base
            String playerPhoto = url2.replace("*", topPerformers.get(position).id);
            // String.replace swaps every star in the template for the value, so a template with
            // one star and id "42" gets "42" in that place; a template with no star is loaded
            // unchanged.
            String flag = url1.replace("*", topPerformers.get(position).getFlagCode());
            // Glide with the fragment's context ties each load to that context, and loading into a
            // recycled ImageView replaces any earlier load for that view.
            Glide.with(getContext()).load(playerPhoto).into(holder.playerImage);
            Glide.with(getContext()).load(flag).into(holder.flag);
            // The position is fixed when the row is bound; the listener receives this adapter and
            // that position.
            holder.itemView.setOnClickListener(new PlayerInfoClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // Drives how many rows the RecyclerView asks this adapter to bind.
            return topPerformers.size();
        }

        /**
         * Caches the four child views of a row so binding does not look them up again.
         */
        public class TopPerformerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView country;
            public ImageView playerImage;
            public ImageView flag;

            /**
             * The IDs must exist in the row layout; findViewById returns null for an ID the layout
             * lacks.
             */
            public TopPerformerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.player_name);
                country = itemView.findViewById(R.id.player_country);
                flag = itemView.findViewById(R.id.flag);
                playerImage = itemView.findViewById(R.id.player_image);
            }
        }
    }

    /**
     * Mirrors TopPerformersAdapter but reads searchResults and sets a different click listener.
     */
    public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder> {
        public final PlayersFragment playersFragment = PlayersFragment.this;

        @Override
        public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The same row layout as the top-performers list, so both holders find the same view
            // IDs.
            View view = getLayoutInflater().inflate(R.layout.bowes_player_custom, parent, false);
            return new SearchResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchResultViewHolder holder, int position) {
            // Positions map to searchResults, which searchPlayers may clear and refill while this
            // adapter is attached.
            holder.playerName.setText(searchResults.get(position).getName());
            holder.country.setText(searchResults.get(position).getCountry());

            String url0 = ApplicationClass.urlList.get(0);
            String url1 = ApplicationClass.urlList.get(1);
            String url2 = ApplicationClass.urlList.get(2);
            String url3 = ApplicationClass.urlList.get(3);
            String url4 = ApplicationClass.urlList.get(4);
            String url5 = ApplicationClass.urlList.get(5);
            String url6 = ApplicationClass.urlList.get(6);
            String url7 = ApplicationClass.urlList.get(7);
            String url8 = ApplicationClass.urlList.get(8);
            String url9 = ApplicationClass.urlList.get(9);
            String url10 = ApplicationClass.urlList.get(10);
            String url11 = ApplicationClass.urlList.get(11);
            String url12 = ApplicationClass.urlList.get(12);
            String url13 = ApplicationClass.urlList.get(13);
            String url14 = ApplicationClass.urlList.get(14);
            String url15 = ApplicationClass.urlList.get(15);
            String url16 = ApplicationClass.urlList.get(16);
            String url17 = ApplicationClass.urlList.get(17);
            String url18 = ApplicationClass.urlList.get(18);
            String url19 = ApplicationClass.urlList.get(19);
            String url20 = ApplicationClass.urlList.get(20);
            String url21 = ApplicationClass.urlList.get(21);
            String url22 = ApplicationClass.urlList.get(22);
            String url23 = ApplicationClass.urlList.get(23);
            String url24 = ApplicationClass.urlList.get(24);
            String url25 = ApplicationClass.urlList.get(25);
            String url26 = ApplicationClass.urlList.get(26);
            String url27 = ApplicationClass.urlList.get(27);
            String url28 = ApplicationClass.urlList.get(28);
            String url29 = ApplicationClass.urlList.get(29);
            String url30 = ApplicationClass.urlList.get(30);
            String url31 = ApplicationClass.urlList.get(31);

            // index 2 holds the player photo base, index 1 the flag base
            String playerPhoto = url2.replace("*", searchResults.get(position).id);
            // Uses the same two templates as TopPerformersAdapter, so rows for the same player
            // load the same images in both lists.
            String flag = url1.replace("*", searchResults.get(position).getFlagCode());
            Glide.with(getContext()).load(playerPhoto).into(holder.playerImage);
            Glide.with(getContext()).load(flag).into(holder.flag);
            // This list attaches PlayerClickListener rather than PlayerInfoClickListener, giving
            // it the adapter and the bound position.
            holder.itemView.setOnClickListener(new PlayerClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // Returns zero until the first search response has been parsed.
            return searchResults.size();
        }

        /**
         * Holds the same four views as TopPerformerViewHolder, found from the same IDs.
         */
        public class SearchResultViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView country;
            public ImageView playerImage;
            public ImageView flag;

            /**
             * Looks up each child once per holder; the IDs come from the shared row layout.
             */
            public SearchResultViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.player_name);
                country = itemView.findViewById(R.id.player_country);
                playerImage = itemView.findViewById(R.id.player_image);
                flag = itemView.findViewById(R.id.flag);
            }
        }
    }
}
