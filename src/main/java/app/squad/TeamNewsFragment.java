/*
 * Shows a team's news as a vertical list with a native ad slot after every five stories. loadNews
 * fetches JSON for the team id held statically by team_detais_activity, clears five parallel lists
 * and refills them item by item, so entry i of each list describes the same story. The adapter
 * maps its positions to those indices, skipping ad slots, and item taps go to NewsClickListener,
 * which reads the same lists. Pull-to-refresh reloads the data, and failures only hide the spinner
 * and stop the refresh indicator.
 */
package app.squad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import app.ads.AdManager;
import b.w.AppUtils;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.team_detais_activity;
import com.spinbitapps.mplguide.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamNewsFragment extends Fragment {


    public ProgressBar progressBar;



    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public NewsAdapter newsAdapter;

    public ApiClient apiClient;
    /**
     * These five lists are filled together in loadNews and must keep the same length, because the
     * adapter and NewsClickListener index all of them with one news index.
     */
    public List<String> newsIds = new ArrayList<>();
    public List<String> headlines = new ArrayList<>();
    public List<String> summaries = new ArrayList<>();
    public List<String> timestamps = new ArrayList<>();
    public List<String> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.team_news, container, false);

        apiClient = new ApiClient();

        progressBar = v.findViewById(R.id.progress_bar);
        swipeRefresh = v.findViewById(R.id.swipe_container);
        // The spinner stays visible until the first response or error callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = v.findViewById(R.id.recycalview_news);
        newsAdapter = new NewsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newsAdapter);
        loadNews();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();

                // This delayed stop is a fallback for a request that never answers; the response
                // and error handlers already turn refreshing off when they run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stop the refresh animation after 5 seconds
                        swipeRefresh.setRefreshing(false);
                    }
                }, 5000); // Delay in millis
            }
        });
        return v;
    }


    public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {


        /**
         * onCreateViewHolder sets this just before constructing a holder, and the NewsViewHolder
         * constructor reads it to pick which views to look up, so the two steps must stay in that
         * order.
         */
        public boolean isAdItem = false;

        // outer fragment, used by the item click listeners
        public final TeamNewsFragment owner = TeamNewsFragment.this;

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            NewsViewHolder holder;

            // viewType comes from getItemViewType: 0 for a news row, 1 for an ad slot.
            if (viewType == 0) {
                itemView = getLayoutInflater().inflate(R.layout.news_custom, parent, false);
                isAdItem = false;
                holder = new NewsViewHolder(itemView); // view holder for normal items
            } else {
                isAdItem = true;
                // view holder for ad items
                itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.nativ_ad_iteam_gallery_adpter, parent, false);
                holder=new NewsViewHolder(itemView);
            }

            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // Every sixth adapter position is an ad, after each five news: positions 5, 11, 17 and so on.
            if (position % 6 == 5)
                return 1;
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(NewsViewHolder holder, int position) {

            // Ad slots only hand their container to AdManager.toggleBanner; none of the news lists
            // are read for them.
            if (getItemViewType(position) == 1) {

                AdManager.getInstance(getActivity()).toggleBanner(holder.adContainer);
            }

            else {
                try {
                    // Adapter positions count ad slots, so they are converted to a list index
                    // before any list is read.
                    int pos = toNewsIndex(position);
                    holder.titleView.setText(headlines.get(pos));
                    holder.descView.setText(summaries.get(pos));

                    String imageUrl = images.get(pos);
                    String baseUrl = apiClient.getBaseUrl();
                    String logoUrl = "";
                    Glide.with(getActivity()).load(logoUrl)
                            .placeholder(R.drawable.placeholder_news_paper)
                            .into(holder.newsImage);

                    // The listener gets the news index rather than the adapter position, so it can
                    // read the lists without converting again.
                    holder.itemView.setOnClickListener(new NewsClickListener(NewsAdapter.this, pos));

                    // The timestamp must parse as a long; if it doesn't, the catch below leaves
                    // the time blank.
                    holder.timeView.setText(AppUtils.timeAgo(Long.parseLong(timestamps.get(pos))));
                } catch (Exception ignored) {
                    holder.timeView.setText("");
                }

            }



        }

        @Override
        public int getItemCount() {
            // There is one ad slot per full five stories. For example, 12 stories give 12 + 12/5 =
            // 14 rows, with ads at positions 5 and 11. With exactly 5 stories the count is 6, so
            // the last row is an ad, and with 4 stories there is no ad.
            return newsIds.size() + newsIds.size() / 5;
        }

        public class NewsViewHolder extends RecyclerView.ViewHolder {
            public ImageView newsImage;
           public  TextView titleView, timeView, descView;
            public FrameLayout adContainer;


            public NewsViewHolder(View v) {
                super(v);

                // Only the fields for the chosen layout are set and the rest stay null, so binding
                // code must check the view type before touching them.
                if (isAdItem){
                    adContainer = v.findViewById(R.id.native_ad_container);
                }else {
                    newsImage = v.findViewById(R.id.news_image);
                    titleView = v.findViewById(R.id.news_title);
                    timeView = v.findViewById(R.id.news_time);
                    descView = v.findViewById(R.id.desc_news);
                    LinearLayout mainLayout = v.findViewById(R.id.main);
                }

            }

        }
    }



    public void loadNews() {

        try {

            // The team id replaces "*" in the URL template. A null id makes replace throw, and the
            // outer catch then skips the load silently.
            String url = apiClient.teamNewsUrl.replace("*", team_detais_activity.teamId);

            // Method 0 is Volley's GET, and the null body means no JSON is sent.
            JsonObjectRequest request = new JsonObjectRequest(
                    0,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject json) {
                            try {
                                newsIds.clear();
                                headlines.clear();
                                summaries.clear();
                                timestamps.clear();
                                images.clear();
                                // The adapter is told right after the clear, so it never holds
                                // rows for entries that no longer exist while new ones are added.
                                newsAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.VISIBLE);
                                // A missing "news_list" or a missing field in an item throws
                                // JSONException. Items read before that point stay in the lists,
                                // and the catch only hides the spinner.
                                JSONArray items = json.getJSONArray("news_list");
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject obj = items.getJSONObject(i);

                                    String id = obj.getString("id");
                                    newsIds.add(id);

                                    String headline = obj.getString("headline");
                                    headlines.add(headline);

                                    String summary = obj.getString("summary");
                                    summaries.add(summary);

                                    String timestamp = obj.getString("timestamp");
                                    timestamps.add(timestamp);

                                    String img = obj.getString("image");
                                    images.add(img);

                                    newsAdapter.notifyDataSetChanged();
                                }
                                progressBar.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                            } catch (JSONException j) {

                                progressBar.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                        }
                    });


            ApplicationClass.getInstance().addToRequestQueue(request);

        } catch (Exception ignored) {
        }
    }

    /**
     * Converts an adapter position to a news index by subtracting the ad slots before it, one per
     * six positions, and assumes the position is not itself an ad. Example: position 7 has 7 / 6 =
     * 1 ad before it, so it maps to news index 6.
     */
    private int toNewsIndex(int position) {

        int adsBefore = position / 6;

        return position - adsBefore;
    }

}
