/*
 * Lists the series fetched from the series endpoint and opens a series' points table on tap.
 * onCreateView builds the list, shows the progress bar and calls loadSeries, which a swipe also
 * calls; its reply replaces the series list with MatchSummary entries, and SeriesAdapter binds
 * them by name and category. Request errors hide the indicators and show the no-match layout.
 * SeriesAdapter exposes the fragment as owner so that SeriesPointsTableClickListener can reach
 * series and the activity.
 */
package app.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiClient;
import app.ads.AdManager;
import app.model.MatchSummary;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesFragment extends Fragment {
    public List<MatchSummary> series = new ArrayList<>();
    public SeriesAdapter seriesAdapter;
    public ApiClient apiClient;
    public LinearLayout noMatchLayout;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView seriesRecycler;
    public FrameLayout adContainer;
    public SeriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.serise_fragment, container, false);
        adContainer = view.findViewById(R.id.fl_adplaceholder);
        AdManager.getInstance(getActivity()).toggleNative(adContainer);
        apiClient = new ApiClient();
        seriesRecycler = view.findViewById(R.id.viewPager);
        progressBar = view.findViewById(R.id.progress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        seriesRecycler.setLayoutManager(layoutManager);
        seriesAdapter = new SeriesAdapter();
        seriesRecycler.setAdapter(seriesAdapter);
        // The progress bar is shown only before the first load; swipe reloads rely on the refresh
        // indicator instead.
        progressBar.setVisibility(View.VISIBLE);

        noMatchLayout = view.findViewById(R.id.match_not_start);
        refreshLayout = view.findViewById(R.id.swipe_container);
        loadSeries();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                loadSeries();
            }
        });
        return view;
    }


    /**
     * Sends one GET to apiClient.seriesUrl, and the reply and error callbacks update series and
     * the indicators. Exceptions while building or queueing the request are swallowed, so in that
     * case nothing on screen changes.
     */
    public void loadSeries() {
        try {
            String url = "" + apiClient.seriesUrl;

            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // The no-match layout is hidden as soon as any reply arrives, even one
                        // that later fails to parse.
                        noMatchLayout.setVisibility(View.GONE);
                        // A missing "series" array throws before series.clear(), so the previous
                        // entries stay in place.
                        JSONArray jsonArray = jsonObject.getJSONArray("series");
                        series.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            MatchSummary summary = new MatchSummary();
                            // Each field has its own fallback, so an entry missing, say,
                            // "series_category" is still listed, just with an empty category.
                            try {
                                summary.setId(data.getString("id"));
                            } catch (Exception e) {
                                summary.setId("");
                            }
                            try {
                                summary.setName(data.getString("name"));
                            } catch (Exception e) {
                                summary.setName("");
                            }
                            try {
                                String startDate = data.getString("start_date");
                            } catch (Exception e) {
                            }
                            try {
                                String endDate = data.getString("end_date");
                            } catch (Exception e) {
                            }

                            try {
                                summary.setCategory(data.getString("series_category"));
                            } catch (Exception e) {
                                summary.setCategory("");
                            }
                            series.add(summary);
                            // Runs after each added entry rather than once after the loop.
                            seriesAdapter.notifyDataSetChanged();
                        }

                        // Indicators are cleared only after the whole array has been read.
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);

                    } catch (JSONException e) {
                        // json error
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);

                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An error shows the no-match layout but leaves the current series entries as
                    // they were.
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    noMatchLayout.setVisibility(View.VISIBLE);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);

        } catch (Exception e) {

        }
    }


    public class SeriesAdapter extends RecyclerView.Adapter {
        /**
         * Lets SeriesPointsTableClickListener reach the fragment's series list and its activity.
         */
        public final SeriesFragment owner = SeriesFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.serise_custom, parent, false);
            return new SeriesViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
            seriesViewHolder.nameView.setText(series.get(position).getName());
            seriesViewHolder.typeView.setText(series.get(position).category);
            // A fresh listener is set on every bind, so a recycled row carries the position it was
            // bound to most recently.
            seriesViewHolder.itemView.setOnClickListener(new SeriesPointsTableClickListener(SeriesAdapter.this, position));

        }

        @Override
        public int getItemCount() {
            return series.size();
        }

        public class SeriesViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, typeView;

            public SeriesViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                typeView = itemView.findViewById(R.id.type);
            }
        }

    }
}
