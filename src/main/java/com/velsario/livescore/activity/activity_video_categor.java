/*
 * Shows the videos of one category in a vertical list. onCreate reads the category id and title
 * from the launching intent, and loadVideos posts a form request through the application's request
 * queue. A good reply refills the static videoList and either attaches VideoListAdapter or
 * notifies it. Pull-to-refresh calls loadVideos again, and the progress bar and swipe spinner are
 * hidden on success, on a JSON error and on a request failure, while the error text appears only
 * for a request failure. The static VideoAdapter instead binds a supplied list plus one trailing
 * loading row, and a tap opens my_vidio_player with that item's video url.
 */
package com.velsario.livescore.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import b.w.AppUtils;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import ui.listeners.VideoCategoryRefresher;
import ui.listeners.VideoItemClickListener;
import app.model.BannerInfo;
import app.squad.TeamTabFragment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_video_categor extends AppCompatActivity {
    /**
     * Static, so one list is shared by every instance of this activity and read directly by
     * VideoListAdapter; a reply that parses as a JSON object clears it and refills it before the
     * adapter is told.
     */
    public static List<BannerInfo> videoList = new ArrayList<>();
    public Toolbar toolbar;
    public TextView titleView;
    public TextView errorText;
    /**
     * Category id from the cat_id extra, sent as the cat_id form field on every request; it is
     * null when the extra is missing.
     */
    public String catId;
    /**
     * Sent as the page form field in decimal text, so the starting value 1 goes out as "1".
     */
    public int page = 1;
    /**
     * Card height in pixels, worked out when row 0 binds and reused for every later row; it holds
     * 0 until row 0 has been bound.
     */
    public int thumbnailHeight;
    /**
     * Created in onCreate but attached to the list only after the first reply parses, so until
     * then the list shows nothing.
     */
    public VideoListAdapter videoAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;

    public activity_video_categor() {
        String colors[] = new String[35];
        colors[0] = "#E53935";
        colors[1] = "#D50000";
        colors[2] = "#D81B60";
        colors[3] = "#C51162";
        colors[4] = "#8E24AA";
        colors[5] = "#AA00FF";
        colors[6] = "#5E35B1";
        colors[7] = "#6200EA";
        colors[8] = "#3949AB";
        colors[9] = "#304FFE";
        colors[10] = "#1E88E5";
        colors[11] = "#2962FF";
        colors[12] = "#039BE5";
        colors[13] = "#0091EA";
        colors[14] = "#00ACC1";
        colors[15] = "#00B8D4";
        colors[16] = "#00897B";
        colors[17] = "#00BFA5";
        colors[18] = "#43A047";
        colors[19] = "#00C853";
        colors[20] = "#7CB342";
        colors[21] = "#64DD17";
        colors[22] = "#C0CA33";
        colors[23] = "#AEEA00";
        colors[24] = "#FDD835";
        colors[25] = "#FFD600";
        colors[26] = "#FFB300";
        colors[27] = "#FFAB00";
        colors[28] = "#FB8C00";
        colors[29] = "#FF6D00";
        colors[30] = "#F4511E";
        colors[31] = "#DD2C00";
        colors[32] = "#6D4C41";
        colors[33] = "#757575";
        colors[34] = "#546E7A";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_categor);
        // Either extra may be null; catId is put into the request parameters as it is.
        catId = getIntent().getStringExtra("cat_id");
        titleView = findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.viewPager);
        recyclerView.setNestedScrollingEnabled(false);
        swipeRefresh = findViewById(R.id.swipe_container);
        progressBar = findViewById(R.id.progress_bar);
        errorText = findViewById(R.id.error_textview);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is not set on the list here; loadVideos decides between setAdapter and
        // notifyDataSetChanged by checking whether an adapter is attached yet.
        videoAdapter = new VideoListAdapter();
        recyclerView.invalidate();
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 6 off-screen rows bound so that scrolling back to them needs no rebinding.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The first load runs before the swipe listener exists. The progress bar stays visible
        // until a response parses or fails to parse, or the request fails.
        loadVideos();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The error text is hidden before retrying, so a message from an earlier failure
                // does not stay up while the new request runs.
                errorText.setVisibility(View.GONE);
                loadVideos();
            }
        });
    }

    public void loadVideos() {
        // Reads entries 0 through 31 of ApplicationClass.stringList, so the list must hold at
        // least 32 items or get throws IndexOutOfBoundsException before any request is built.
        final String new_id = ApplicationClass.stringList.get(0);
        final String url_play = ApplicationClass.stringList.get(1);
        final String urlServer = ApplicationClass.stringList.get(2);
        final String serverCheck = ApplicationClass.stringList.get(3);
        final String auto_off = ApplicationClass.stringList.get(4);
        final String val1 = ApplicationClass.stringList.get(5);
        final String val2 = ApplicationClass.stringList.get(6);
        final String val3 = ApplicationClass.stringList.get(7);
        final String val4 = ApplicationClass.stringList.get(8);
        final String val5 = ApplicationClass.stringList.get(9);
        final String rediral = ApplicationClass.stringList.get(10);
        final String key1 = ApplicationClass.stringList.get(11);
        final String key2 = ApplicationClass.stringList.get(12);
        final String key3 = ApplicationClass.stringList.get(13);
        final String key4 = ApplicationClass.stringList.get(14);
        final String key5 = ApplicationClass.stringList.get(15);
        final String key6 = ApplicationClass.stringList.get(16);
        final String key7 = ApplicationClass.stringList.get(17);
        final String key8 = ApplicationClass.stringList.get(18);
        final String key9 = ApplicationClass.stringList.get(19);
        final String keyA = ApplicationClass.stringList.get(20);
        final String keyB = ApplicationClass.stringList.get(21);
        final String keyC = ApplicationClass.stringList.get(22);
        final String keyD = ApplicationClass.stringList.get(23);
        final String url_play1 = ApplicationClass.stringList.get(24);
        final String url_play2 = ApplicationClass.stringList.get(25);
        final String url_play3 = ApplicationClass.stringList.get(26);
        final String url_play4 = ApplicationClass.stringList.get(27);
        final String url_play5 = ApplicationClass.stringList.get(28);
        final String url_play6 = ApplicationClass.stringList.get(29);
        final String url_play7 = ApplicationClass.stringList.get(30);
        final String url_play8 = ApplicationClass.stringList.get(31);
        // POST request whose body comes from getParams below; Volley delivers the reply or error
        // on the main thread, so the listeners can touch views directly.
        StringRequest request = new StringRequest(Request.Method.POST, "", new VideoLoader() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The list is cleared only once the reply parses as a JSON object, so a reply
                    // that is not JSON leaves the old rows as they were.
                    videoList.clear();

                    JSONArray videoArray = jsonObject.getJSONArray("videos");
                    // getString throws JSONException when any of id, image, video, name or t_stam
                    // is missing from an item, which jumps straight to the catch below and skips
                    // the notify and spinner steps in between.
                    for (int i = 0; i < videoArray.length(); i++) {
                        JSONObject videoObject = videoArray.getJSONObject(i);
                        BannerInfo videoInfo = new BannerInfo();
                        String id = videoObject.getString("id");
                        videoInfo.imageUrl = videoObject.getString("image");
                        videoInfo.videoUrl = videoObject.getString("video");
                        videoInfo.name = videoObject.getString("name");
                        // t_stam is stored as text and later passed to Long.parseLong when its row
                        // binds, so it must be a whole number or binding throws
                        // NumberFormatException.
                        videoInfo.timestamp = videoObject.getString("t_stam");
                        videoList.add(videoInfo);
                    }

                    // The first good reply attaches the adapter; later ones, such as from
                    // pull-to-refresh, only notify it that the shared list changed.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.notifyDataSetChanged();
                    }
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Posts a VideoCategoryRefresher, built from this reply listener whose
                    // activity field points back to this screen, to run once after 1000 ms on the
                    // current thread's looper.
                    new Handler().postDelayed(new VideoCategoryRefresher(this), 1000);
                } catch (JSONException e) {
                    // A reply that is not valid JSON hides both spinners but shows no error text,
                    // unlike a failed request.
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request keeps whatever rows were shown before and puts up the generic
                // error string.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                errorText.setText(R.string.somthing_wrong);
                errorText.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("method", "sorting_video");
                params.put("sha_key", TeamTabFragment.teamTitle);
                params.put("cat_id", catId);
                params.put("page", page + "");
                return params;
            }
        };
        // Queues the request on the application's shared queue; the call returns at once and the
        // result arrives later through the listeners above.
        ApplicationClass.getInstance().addToRequestQueue(request);
    }


    /**
     * Adapter over the static videoList; every row uses the same layout and the same card height.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoItemViewHolder> {
        /**
         * Outer activity reference that stays reachable from code handed this adapter, such as the
         * VideoItemClickListener built in onBindViewHolder.
         */
        public final activity_video_categor activity = activity_video_categor.this;

        @Override
        public void onBindViewHolder(VideoItemViewHolder holder, int position) {
            // Row 0 sets the card height: 9/16 of the list's width, e.g. a width of 1080 px gives
            // round(607.5) = 608 px. The list is laid out by then; a new card is not (width 0).
            if (position == 0) {
                ViewGroup.LayoutParams cardParam = holder.cardView.getLayoutParams();
                int cardWidth = recyclerView.getWidth();
                thumbnailHeight = (int) Math.round(cardWidth * 0.5625);
                cardParam.height = thumbnailHeight;
                holder.cardView.setLayoutParams(cardParam);
            } else {
                ViewGroup.LayoutParams cardParam = holder.cardView.getLayoutParams();
                cardParam.height = thumbnailHeight;
                holder.cardView.setLayoutParams(cardParam);
            }
            holder.timeText.setText(AppUtils.timeAgo(Long.parseLong(videoList.get(position).getTimestamp())));
            // Glide shows loding_banner until the image at imageUrl arrives, and Glide.with(this
            // activity) ties the load to the activity's lifecycle.
            Glide.with(
                    activity_video_categor.this).load(
                    videoList.get(position).imageUrl).placeholder(R.drawable.loding_banner)
                    .into(holder.thumbnail);
            holder.titleText.setText(videoList.get(position).name);
            // A fresh listener is made on every bind, so a recycled row view always carries the
            // position it now shows.
            holder.itemView.setOnClickListener(new VideoItemClickListener(this, position));
        }

        @Override
        public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the parent's layout params
            // apply while RecyclerView adds the view itself.
            View view = activity_video_categor.this.getLayoutInflater().inflate(R.layout.vidio_folder_custom1, parent, false);
            return new VideoItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts the shared static list, so the number changes as soon as loadVideos clears or
            // refills it.
            return activity_video_categor.videoList.size();
        }

        /**
         * Looks up the four child views once per inflated row so that binding does not search the
         * view tree again.
         */
        public class VideoItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public ImageView thumbnail;
            public CardView cardView;
            public TextView timeText;

            public VideoItemViewHolder(View view) {
                super(view);

                titleText = view.findViewById(R.id.name);
                thumbnail = view.findViewById(R.id.image);
                cardView = view.findViewById(R.id.main_card);
                timeText = view.findViewById(R.id.time);

            }
        }
    }

    /**
     * The reply handler of loadVideos.
     */
    public abstract class VideoLoader implements Response.Listener<String> {
        /**
         * Lets the reply handler hand itself on, as it does to VideoCategoryRefresher, while still
         * giving access to this activity.
         */
        public final activity_video_categor activity = activity_video_categor.this;
    }

    /**
     * Stand-alone adapter for a given list of BannerInfo that adds one loading row after the last
     * item and opens my_vidio_player when a video row is tapped.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<BannerInfo> videos;
        public Activity activity;

        public VideoAdapter(Activity activity, List<BannerInfo> dataset) {
            // Keeps the given list object itself, so changes the caller makes to it appear after a
            // notify.
            this.videos = dataset;
            this.activity = activity;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a video row and type 0 the loading row; with 3 videos, positions 0 to 2
            // give 1 and position 3, equal to videos.size(), gives 0.
            if (position == 0) {
                return 1;
            } else if (videos.size() == position) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 1 or 0 returns null; getItemViewType produces only those two.
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.vidio_folder_custom1, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType == 0) {
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Binding runs only for view type 1. Loading rows are left exactly as inflated.
            if (holder.getItemViewType() == 1) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                ViewGroup.LayoutParams cardParam = videoViewHolder.cardView.getLayoutParams();
                int cardWidth = videoViewHolder.cardView.getWidth();
                // Height is 9/16 of the card's current width, so a card 720 px wide becomes
                // round(405.0) = 405 px tall.
                int shortCardHeight = (int) Math.round(cardWidth * 0.5625);
                cardParam.height = shortCardHeight;
                videoViewHolder.cardView.setLayoutParams(cardParam);
                videoViewHolder.timeText.setText(AppUtils.timeAgo(Long.parseLong(videoList.get(position).timestamp)));
                // FIT_XY stretches the thumbnail to fill the card, ignoring the image's own aspect
                // ratio.
                videoViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(
                        activity).load(
                        videos.get(position).imageUrl).placeholder(R.drawable.loding_banner)
                        .into(videoViewHolder.thumbnail);
                videoViewHolder.titleText.setText(videos.get(position).name);
                videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bound position, so it starts the player with
                        // the video url at that index of the supplied list and passes the index as
                        // the position extra.
                        Intent intent = new Intent(activity, my_vidio_player.class);
                        intent.putExtra("video_url", videos.get(position).videoUrl);
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the list size, for the trailing loading row.
            return videos.size() + 1;
        }

        /**
         * Holds no views of its own, because binding never touches the loading row.
         */
        public static class LoadingViewHolder extends RecyclerView.ViewHolder {

            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public ImageView thumbnail;
            public CardView cardView;
            public TextView timeText;

            public VideoViewHolder(View view) {
                super(view);

                titleText = view.findViewById(R.id.name);
                thumbnail = view.findViewById(R.id.image);
                cardView = view.findViewById(R.id.main_card);
                timeText = view.findViewById(R.id.time);
            }
        }
    }
}
