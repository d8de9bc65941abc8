/*
 * Lists the videos of one category, given by the "cat_id" extra and titled by "cat_name", in a
 * one-column RecyclerView with native ad rows mixed in. loadVideos builds a get_posts URL from a
 * base link in preferences, the package name, an api key hashed from the signing certificate and
 * the category. It queues a Volley GET and turns the JSON "posts" array into DonateItem entries in
 * the videos list, which the adapter reads. Swipe-to-refresh and the retry button call loadVideos
 * again, and it clears the list before it sends the request. The adapter's fetchAndPlay resolves a
 * video's token URL, in one request or a chain of two, before it opens the given intent.
 */
package com.velsario.livestraming.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.video.listeners.VolleyErrorListener;
import app.video.listeners.VolleyResponseListener;
import app.video.listeners.HeadersStringRequest;
import app.video.listeners.VideoClickListener;
import app.video.listeners.VideoScaleTouchListener;
import app.main.video.model.DonateItem;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class videoactivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Shared list: loadVideos writes it and VideoAdapter reads it. Entries whose id is "ad" are ad
     * placeholders and all others are posts. Every change is followed by notifyDataSetChanged so
     * the adapter sees it.
     */
    public List<DonateItem> videos = new ArrayList<>();
    public LinearLayout errorView;
    public SwipeRefreshLayout swipeRefresh;
    public VideoAdapter adapter;
    public TextView errorText;
    public CardView retryButton;
    public RecyclerView recyclerView;

    public TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_actsubcat);
        errorText = findViewById(R.id.error_text);
        errorView = findViewById(R.id.error_view);
        retryButton = findViewById(R.id.retry);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 gives a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        // The spinner is started before the first load. loadVideos clears it when the reply comes,
        // when the request fails, and at once when there is no network.
        swipeRefresh.setRefreshing(true);
        loadVideos();
        title = findViewById(R.id.title);
        // A missing "cat_name" extra sets null, which shows an empty title.
        title.setText(getIntent().getStringExtra("cat_name"));
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports connected. Each request in this
     * file is sent only after this check passes.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public final void loadVideos() {
        if (isNetworkConnected()) {
            // The old rows go away at once, and the reply later appends into the emptied list.
            videos.clear();
            adapter.notifyDataSetChanged();
            Intent i = getIntent();
            // A missing extra makes the concatenation below append the text "null".
            String catId = i.getStringExtra("cat_id");
            SharedPreferences ad = getSharedPreferences("admobad", MODE_PRIVATE);
            // Without a stored "data_link" the default base is used. "get_posts" is appended
            // directly, so a stored link must end with a slash.
            String serverlink = ad.getString("data_link", "http://backend.example/android_apps/live_tv/api/");
            StringBuilder data_link = new StringBuilder(serverlink).append("get_posts?package_name=");
            data_link.append(getPackageName());
            data_link.append("&api_key=");
            // api key: Base64 of the SHA digest of the signing certificate, '+' replaced by '*'
            String hashKey;
            // The digest covers the certificate of the fixed package name given here, not
            // getPackageName(), and only the first signature. No signatures, or any exception such
            // as an unknown package or a missing algorithm, leaves hashKey null.
            try {
                PackageInfo info = getPackageManager().getPackageInfo(
                        "com.spinbitapps.mplguide",
                        PackageManager.GET_SIGNATURES);
                Signature[] signature = info.signatures;
                if (signature.length > 0) {
                    byte[] signatureBytes = signature[0].toByteArray();
                    MessageDigest md;
                    md = MessageDigest.getInstance("SHA");
                    md.update(signatureBytes);
                    hashKey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    hashKey = hashKey.replace("+", "*");
                } else {
                    hashKey = null;
                }
            } catch (Exception e) {
                hashKey = null;
            }
            // A null hashKey is appended as the text "null".
            data_link.append(hashKey);
            data_link.append("&cat_id=" + catId);
            String postsUrl = data_link.toString();

            StringRequest request = new StringRequest(Request.Method.GET, postsUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any reply hides an earlier error before parsing starts.
                            errorView.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("posts");

                                // An empty array shows the "no channel" message but does not
                                // return. The loop then adds nothing, no ad is appended, and the
                                // code below notifies the adapter and stops the spinner.
                                if (jsonArray.length() == 0) {
                                    swipeRefresh.setRefreshing(false);
                                    errorText.setText(getResources().getString(R.string.no_channel));
                                    errorView.setVisibility(View.VISIBLE);
                                }
                                // an ad item is inserted after every two posts
                                int postsSinceAd = 0;
                                // With 5 posts, the counter reaches 2 at the start of the third
                                // and fifth passes, so the list becomes post, post, ad, post,
                                // post, ad, post. Four posts give post, post, ad, post, post, with
                                // no ad after the last post.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (postsSinceAd == 2) {
                                        DonateItem item = new DonateItem();
                                        item.id = "ad";
                                        videos.add(item);
                                        postsSinceAd = 0;
                                    }
                                    postsSinceAd++;
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    DonateItem item = new DonateItem();
                                    item.id = object.getString("vid");
                                    item.title = object.getString("video_title");
                                    // Thumbnail paths are relative; the file host prefix comes
                                    // from preferences, or the default. Any missing JSON key
                                    // throws, which skips the remaining posts and leaves the
                                    // ones before it, shown with the error message.
                                    SharedPreferences ad = getSharedPreferences("admobad", MODE_PRIVATE);
                                    String fileLink = ad.getString("file_link", "http://backend-files.example/android_apps/live_tv/upload/");
                                    item.setThumbnail(fileLink + object.getString("video_thumbnail"));
                                    item.setUrl(object.getString("video_url"));
                                    item.live = object.getString("live");
                                    item.userAgent = object.getString("user_agent");
                                    item.setSeekTo(object.getString("seekto"));
                                    item.tokenUrl = object.getString("keyurl");
                                    videos.add(item);
                                }
                                // The loop never adds an ad for one or two posts, so one is
                                // appended here, giving post, ad or post, post, ad. An empty reply
                                // gets no ad.
                                if (videos.size() == 1 || videos.size() == 2) {
                                    DonateItem a = new DonateItem();
                                    a.id = "ad";
                                    videos.add(a);
                                }
                                adapter.notifyDataSetChanged();
                                swipeRefresh.setRefreshing(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                adapter.notifyDataSetChanged();
                                swipeRefresh.setRefreshing(false);
                                errorText.setText(getResources().getString(R.string.somthing_wrong));
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the list stays empty, because it was
                            // cleared before the request.
                            swipeRefresh.setRefreshing(false);
                            errorText.setText(getResources().getString(R.string.somthing_wrong));
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }) {
                // No parameters are added, so all values travel in the URL query.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };

            // The request goes on the application-wide queue, and one of the two listeners above
            // handles the result later.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } else {
            // Without a network the list is not cleared, so rows from an earlier load stay visible
            // under the message.
            errorText.setText(getResources().getString(R.string.check_internet));
            errorView.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * There is one view type: every row holds both an ad frame and a video layout, and each bind
     * shows one of them. A recycled holder may have shown the other kind before, so both
     * visibilities are set on every bind.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Gives the listener classes that receive this adapter access to the enclosing activity.
         */
        public final videoactivity activity = videoactivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(videoactivity.this)
                    .inflate(R.layout.video_itemview, viewGroup, false);
            return new VideoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // The check ignores case, so a post whose "vid" is "ad" in any case is also shown as
            // an ad row.
            if (videos.get(position).id.equalsIgnoreCase("ad")) {
                viewHolder.adFrame.setVisibility(View.VISIBLE);
                viewHolder.videoLayout.setVisibility(View.GONE);
                // A new AdManager is made on every bind, so each rebind of an ad row calls
                // toggleNative again on that row's frame.
                final AdManager adsNativeAdmob = new AdManager(videoactivity.this);
                adsNativeAdmob.toggleNative(viewHolder.adFrame);
            } else {
                viewHolder.adFrame.setVisibility(View.GONE);
                viewHolder.videoLayout.setVisibility(View.VISIBLE);
                // Glide shows imgdflt until the thumbnail, whose URL is the file host prefix plus
                // the relative path, has loaded.
                Glide.with(videoactivity.this)
                        .load(videos.get(position).getThumbnail())
                        .placeholder(R.drawable.imgdflt)
                        .into(viewHolder.thumbImage);
                viewHolder.titleText.setText(videos.get(position).getTitle());
                viewHolder.titleText.setSelected(true);
                // A "live" value of "1" shows a badge that fades from opaque to transparent over 1
                // s after a 20 ms offset, then reverses, and repeats forever. Any other value
                // hides it.
                if (videos.get(position).live.equalsIgnoreCase("1")) {
                    viewHolder.liveBadge.setVisibility(View.VISIBLE);
                    Animation anim = new AlphaAnimation(1, 0);
                    anim.setDuration(1000);
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    viewHolder.liveBadge.startAnimation(anim);
                } else {
                    viewHolder.liveBadge.setVisibility(View.GONE);
                }
                // The click listener captures the position at bind time. Because each reload
                // rebinds all rows after notifyDataSetChanged, it matches the current list.
                viewHolder.cardView.setOnTouchListener(new VideoScaleTouchListener(this, viewHolder));
                viewHolder.cardView.setOnClickListener(new VideoClickListener(this, position));
            }

        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * Caches the row's subviews so that each bind does not look them up again.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public TextView titleText;
            public CardView cardView;
            public RelativeLayout videoLayout;
            public FrameLayout adFrame;
            public LinearLayout liveBadge;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.video_thumb);
                titleText = itemView.findViewById(R.id.title);
                cardView = itemView.findViewById(R.id.main_card);
                videoLayout = itemView.findViewById(R.id.rel);
                adFrame = itemView.findViewById(R.id.ads);
                liveBadge = itemView.findViewById(R.id.tv);

            }
        }

        /**
         * The first response of a two-URL fetch: keeps the dialog, the player intent and the video
         * URL that the second response is appended to.
         */
        public abstract class FetchTask implements Response.Listener<String> {
            public final ProgressDialog dialog;
            public final Intent intent;
            public final String videoUrl;
            /**
             * Lets the response and error listeners of the second request reach the adapter, and
             * through it the activity.
             */
            public final VideoAdapter adapter = VideoAdapter.this;

            public FetchTask(ProgressDialog dialog, Intent intent, String videoUrl) {
                this.dialog = dialog;
                this.intent = intent;
                this.videoUrl = videoUrl;
            }
        }

        /**
         * tokenUrls is a comma-separated list of one or two URLs; any other count does nothing. With
         * one URL, the fetched text is appended to videoUrl and passed as the "url" extra.
         * Without a network, no dialog is shown and nothing happens.
         */
        public final void fetchAndPlay(Intent i, String videoUrl, String tokenUrls) {
            // String.split drops trailing empty strings, so "a,b" gives two URLs and "a," gives
            // one. An empty tokenUrls gives one empty entry and takes the one-URL path.
            List<String> tokenUrlList = new ArrayList<>(Arrays.asList(tokenUrls.split(",")));
            if (tokenUrlList.size() == 1) {
                if (isNetworkConnected()) {
                    final ProgressDialog progressDialog = new ProgressDialog(videoactivity.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please wait link fetching...");
                    progressDialog.setCancelable(false);
                    // The dialog cannot be cancelled by the user, so it stays up until a listener
                    // dismisses it.
                    progressDialog.show();
                    StringRequest request = new StringRequest(Request.Method.GET, tokenUrls,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // The dialog is dismissed before the intent opens. On error it
                                    // is dismissed and nothing opens, with no message shown.
                                    progressDialog.dismiss();
                                    i.putExtra("url", videoUrl + response);
                                    ApplicationClass.openActivity(videoactivity.this, i);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    progressDialog.dismiss();
                                }
                            }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            return params;
                        }
                    };

                    ApplicationClass.getInstance().addToRequestQueue(request);
                }
            } else if (tokenUrlList.size() == 2) {
                if (isNetworkConnected()) {
                    final ProgressDialog progressDialog = new ProgressDialog(videoactivity.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please wait link fetching...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The first URL's reply becomes the "data" parameter of a request to the
                    // second URL. That request carries the same package name and api key as
                    // loadVideos. This FetchTask passes the dialog, intent and video URL on to the
                    // second request and its listeners.
                    StringRequest request = new StringRequest(Request.Method.GET, tokenUrlList.get(0),
                            new FetchTask(progressDialog, i, videoUrl) {
                                @Override
                                public void onResponse(String response) {
                                    // "?package_name=" is appended to the second URL, so that URL
                                    // must not carry a query of its own.
                                    StringBuilder data_link = new StringBuilder(tokenUrlList.get(1)).append("?package_name=");
                                    data_link.append(getPackageName());
                                    data_link.append("&api_key=");
                                    // Same api key derivation as in loadVideos, including the null
                                    // outcomes.
                                    String hashKey;
                                    try {
                                        PackageInfo info = getPackageManager().getPackageInfo(
                                                "com.spinbitapps.mplguide",
                                                PackageManager.GET_SIGNATURES);
                                        Signature[] signature = info.signatures;
                                        if (signature.length > 0) {
                                            byte[] signatureBytes = signature[0].toByteArray();
                                            MessageDigest md;
                                            md = MessageDigest.getInstance("SHA");
                                            md.update(signatureBytes);
                                            hashKey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                                            hashKey = hashKey.replace("+", "*");
                                        } else {
                                            hashKey = null;
                                        }
                                    } catch (Exception e) {
                                        hashKey = null;
                                    }
                                    data_link.append(hashKey);
                                    // The first reply is appended as it is, without URL encoding.
                                    data_link.append("&data=" + response);
                                    String urll = data_link.toString();
                                    VolleyResponseListener responseListener = new VolleyResponseListener(this);
                                    VolleyErrorListener errorListener = new VolleyErrorListener(this);
                                    HeadersStringRequest request = new HeadersStringRequest(this, Request.Method.GET, urll, responseListener, errorListener);

                                    ApplicationClass.getInstance().addToRequestQueue(request);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // If the first request fails, the dialog closes and the chain
                                    // stops before the second request.
                                    progressDialog.dismiss();
                                }
                            }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            return params;
                        }
                    };

                    ApplicationClass.getInstance().addToRequestQueue(request);
                }
            }
        }
    }
}
