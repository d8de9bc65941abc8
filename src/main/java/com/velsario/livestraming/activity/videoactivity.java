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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the videos of one category, passed in as "cat_id" and "cat_name" extras. Native ad
 * placeholders are mixed into the list, and the list is refreshed by swipe or by the retry button.
 */
public class videoactivity extends AppCompatActivity {

    public Toolbar toolbar;
    public List<DonateItem> donateLists = new ArrayList<>();
    public List<DonateItem> videos = donateLists;
    public LinearLayout errorLinLay;
    public SwipeRefreshLayout swipeRefresh;
    public VideoAdapter adapter;
    public TextView errorText;
    public CardView retryButton;
    public RecyclerView recyclerView;

    public TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this list is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_actsubcat);
        errorText = (TextView) findViewById(R.id.error_text);
        errorLinLay = (LinearLayout) findViewById(R.id.error_view);
        retryButton = (CardView) findViewById(R.id.retry);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        // The spinner is started before the first load. loadDonates clears it when the reply comes,
        // when the request fails, and at once when there is no network.
        swipeRefresh.setRefreshing(true);
        loadDonates();
        title = (TextView) findViewById(R.id.title);
        Intent i = getIntent();
        String catname = i.getStringExtra("cat_name");
        title.setText(catname);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
                loadDonates();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDonates();
            }
        });
    }

    /**
     * Returns false when there is no active network, so no request is made and the check-internet
     * message is shown instead.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Clears the list before the request, so the screen stays empty while it is in flight and
     * while a failure is shown.
     */
    public final void loadDonates() {
        if (isNetworkConnected()) {
            donateLists.clear();
            adapter.notifyDataSetChanged();
            Intent i = getIntent();
            String catname = i.getStringExtra("cat_id");
            SharedPreferences ad = getSharedPreferences("admobad", MODE_PRIVATE);
            // The server base comes from preferences, falling back to the built-in default; it
            // must end with '/' for "get_posts" to join correctly.
            String serverlink = ad.getString("data_link", "http://backend.example/android_apps/live_tv/api/");
            StringBuilder data_link = new StringBuilder(serverlink).append("get_posts?package_name=");
            data_link.append(getPackageName());
            data_link.append("&api_key=");
            // api key: Base64 of the SHA digest of the signing certificate, '+' replaced by '*'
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
            // If the signature cannot be read, the literal text "null" is appended to the URL.
            data_link.append(hashKey);
            // A missing "cat_id" extra is sent as "null".
            data_link.append("&cat_id=" + catname);
            String donate_url = data_link.toString();

            StringRequest request = new StringRequest(0, donate_url,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object o) {
                            // The error view is hidden first, so an earlier error message does not
                            // stay over fresh results.
                            String response = (String) o;
                            errorLinLay.setVisibility(View.GONE);
                            try {
                                String imgUrl;
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("posts");

                                // An empty "posts" array shows the no-channel message, but the
                                // code carries on: with nothing added, the loop and the padding
                                // below do nothing.
                                if (jsonArray.length() == 0) {
                                    swipeRefresh.setRefreshing(false);
                                    errorText.setText(getResources().getString(R.string.no_channel));
                                    errorLinLay.setVisibility(View.VISIBLE);
                                }
                                // an ad item is inserted after every two posts
                                int totalads = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The ad goes before the third, fifth and later posts, never
                                    // at the very start. Example: 5 posts give P P ad P P ad P.
                                    if (totalads == 2) {
                                        DonateItem objItem = new DonateItem();
                                        objItem.id = "ad";
                                        donateLists.add(objItem);
                                        totalads = 0;
                                    }
                                    totalads++;
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    DonateItem objItem = new DonateItem();
                                    objItem.id = object.getString("vid");
                                    objItem.title = object.getString("video_title");
                                    // Thumbnail paths are relative; the file host prefix comes
                                    // from preferences, or the default. Any missing JSON key
                                    // throws, which skips the remaining posts and leaves the
                                    // ones before it, shown with the error message.
                                    SharedPreferences ad = getSharedPreferences("admobad", MODE_PRIVATE);
                                    String imlin = ad.getString("file_link", "http://backend-files.example/android_apps/live_tv/upload/");
                                    imgUrl = imlin + object.getString("video_thumbnail");
                                    objItem.setThumbnail(imgUrl);
                                    objItem.setUrl(object.getString("video_url"));
                                    objItem.live = object.getString("live");
                                    objItem.userAgent = object.getString("user_agent");
                                    objItem.setSeekTo(object.getString("seekto"));
                                    objItem.tokenUrl = object.getString("keyurl");
                                    donateLists.add(objItem);
                                }
                                // Lists of one or two entries get a single trailing ad, because
                                // the loop only inserts an ad once a third post exists.
                                if (donateLists.size() == 1 || donateLists.size() == 2) {
                                    DonateItem a = new DonateItem();
                                    a.id = "ad";
                                    donateLists.add(a);
                                }
                                adapter.notifyDataSetChanged();
                                swipeRefresh.setRefreshing(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                adapter.notifyDataSetChanged();
                                swipeRefresh.setRefreshing(false);
                                errorText.setText(getResources().getString(R.string.somthing_wrong));
                                errorLinLay.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any network or server error shows the generic message and stops the
                            // spinner.
                            swipeRefresh.setRefreshing(false);
                            errorText.setText(getResources().getString(R.string.somthing_wrong));
                            errorLinLay.setVisibility(View.VISIBLE);
                        }
                    }) {
                // No request parameters are sent; everything travels in the GET URL.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };

            ApplicationClass.getInstance().addToRequestQueue(request);
        } else {
            errorText.setText(getResources().getString(R.string.check_internet));
            errorLinLay.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
        }
    }

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            // An item whose id is "ad" (case-insensitive) is shown as a native ad slot instead of
            // a video card. Rows are recycled, so both branches must set the visibility of both
            // parts. A new AdManager is created each time an ad row is bound.
            if (donateLists.get(position).id.equalsIgnoreCase("ad")) {
                viewHolder.ads.setVisibility(View.VISIBLE);
                viewHolder.rel.setVisibility(View.GONE);
                final AdManager adsNativeAdmob = new AdManager(videoactivity.this);
                adsNativeAdmob.toggleNative(viewHolder.ads);
            } else {
                viewHolder.ads.setVisibility(View.GONE);
                viewHolder.rel.setVisibility(View.VISIBLE);
                com.bumptech.glide.RequestBuilder drawable = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(videoactivity.this)
                        .load(donateLists.get(position).getThumbnail())
                        .placeholder(R.drawable.imgdflt);
                drawable.into(viewHolder.videoThumb);
                viewHolder.video_title.setText(donateLists.get(position).getTitle());
                viewHolder.video_title.setSelected(true);
                // Live items get a blinking badge that fades from fully opaque to invisible and
                // back every second, forever. On non-live rows the badge is hidden but any earlier
                // animation is not cleared.
                if (donateLists.get(position).live.equalsIgnoreCase("1")) {
                    viewHolder.tv.setVisibility(View.VISIBLE);
                    Animation anim = new AlphaAnimation(1, 0);
                    anim.setDuration(1000);
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    viewHolder.tv.startAnimation(anim);
                } else {
                    viewHolder.tv.setVisibility(View.GONE);
                }
                viewHolder.card_view.setOnTouchListener(new VideoScaleTouchListener(this, viewHolder));
                viewHolder.card_view.setOnClickListener(new VideoClickListener(this, position));
            }

        }

        @Override
        public int getItemCount() {
            return donateLists.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView videoThumb;
            public TextView video_title;
            public CardView card_view;
            public CardView cardView;
            public RelativeLayout rel;
            public FrameLayout ads;
            public LinearLayout tv;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                videoThumb = (ImageView) itemView.findViewById(R.id.video_thumb);
                video_title = (TextView) itemView.findViewById(R.id.title);
                card_view = (CardView) itemView.findViewById(R.id.main_card);
                cardView = card_view;
                rel = (RelativeLayout) itemView.findViewById(R.id.rel);
                ads = (FrameLayout) itemView.findViewById(R.id.ads);
                tv = (LinearLayout) itemView.findViewById(R.id.tv);

            }
        }

        /**
         * The first response of a two-URL fetch: keeps the dialog, the player intent and the video
         * URL that the second response is appended to.
         */
        public abstract class FetchTask implements Response.Listener {
            public final ProgressDialog dialog;
            public final Intent intent;
            public final String baseUrl;
            public final VideoAdapter adapter = VideoAdapter.this;

            public FetchTask(ProgressDialog dialog, Intent intent, String baseUrl) {
                this.dialog = dialog;
                this.intent = intent;
                this.baseUrl = baseUrl;
            }
        }

        /**
         * baseUrl is a comma-separated list of one or two URLs; any other count does nothing. With
         * one URL, the fetched text is appended to staticUrl and passed as the "url" extra.
         * Without a network, no dialog is shown and nothing happens.
         */
        public final void fetchAndPlay(Intent i, String staticUrl, String baseUrl) {
            List<String> keyList = new ArrayList<>(Arrays.asList(baseUrl.split(",")));
            if (keyList.size() == 1) {
                if (isNetworkConnected()) {
                    final ProgressDialog progressDialog = new ProgressDialog(videoactivity.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please wait link fetching...");
                    // The dialog cannot be dismissed by the user, so every path of the request has
                    // to dismiss it; the error listener does.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    StringRequest request = new StringRequest(0, baseUrl,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object o) {
                                    String response = (String) o;
                                    progressDialog.dismiss();
                                    i.putExtra("url", staticUrl + response);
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
            } else if (keyList.size() == 2) {
                if (isNetworkConnected()) {
                    final ProgressDialog progressDialog = new ProgressDialog(videoactivity.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please wait link fetching...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // With two URLs, the first response is sent as "data" to the second URL,
                    // signed with the same package_name and api_key pair used for the list. The
                    // dialog is left open here and is not dismissed in this callback.
                    StringRequest request = new StringRequest(0, keyList.get(0),
                            new FetchTask(progressDialog, i, staticUrl) {
                                @Override
                                public void onResponse(Object o) {
                                    String response = (String) o;
                                    StringBuilder data_link = new StringBuilder(keyList.get(1)).append("?package_name=");
                                    data_link.append(getPackageName());
                                    data_link.append("&api_key=");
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
                                    data_link.append("&data=" + response);
                                    String urll = data_link.toString();
                                    VolleyResponseListener responseListener = new VolleyResponseListener(this);
                                    VolleyErrorListener errorListener = new VolleyErrorListener(this);
                                    HeadersStringRequest request = new HeadersStringRequest(this, 0, urll, responseListener, errorListener);

                                    ApplicationClass.getInstance().addToRequestQueue(request);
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
            }
        }
    }
}
