/*
 * Shows a home screen with a horizontal, snapping strip of banners and a vertical list of cricket
 * matches, both filled from JSON fetched through the app's shared request queue. loadMatches and
 * loadBanners each pick a URL from ApplicationClass.apiUrls, send a request, and rebuild the
 * static matches list or the banners list in the response callback before notifying the adapter
 * that draws it. onCreateView wires the views, starts both loads, reloads on a pull to refresh,
 * and schedules a reload every 15 seconds on refreshHandler, which onDestroyView clears. The two
 * inner adapters read those lists and the fragment's views directly, so the lists must change on
 * the main thread, as the request callbacks do.
 */
package app.squad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.model.BannerInfo;
import app.model.MatchInfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    public SwipeRefreshLayout swipeRefresh;
    public TextView errorText;
    /**
     * Static, so it is one list shared by every instance of this fragment and kept across view
     * recreation; loadMatches refills it and MatchAdapter reads it by position.
     */
    public static List<MatchInfo> matches = new ArrayList<>();

    public RecyclerView matchList, bannerList;

    public ProgressBar progressBar;
    public MatchAdapter matchAdapter;
    public BannerAdapter bannerAdapter;
    /**
     * Rebuilt in full by each successful banner response; BannerAdapter uses its size both for the
     * item count and to choose the card sizing mode.
     */
    public List<BannerInfo> banners = new ArrayList<>();
    public FrameLayout adContainer;
    /**
     * Private store named "my_pref", opened in onCreateView; only the download flag is read from
     * it here.
     */
    public SharedPreferences prefs;
    /**
     * Holds the handler that runs the 15 second reload, so onDestroyView can drop its pending
     * posts.
     */
    public Handler refreshHandler;


    /**
     * Builds the screen: inflates the layout, may report the download once, sets up both lists and
     * their adapters, starts the first loads, and arms the pull and timed reloads before returning
     * the view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment, container, false);
        prefs = getActivity().getSharedPreferences(
                "my_pref", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the POST below goes out on every view creation until
        // something stores a nonzero value under this key.
        int downloadFlag = prefs.getInt("isadd_indownload", 0);
        if (downloadFlag == 0) {
            String downloadCountUrl = getResources().getString(R.string.download_count_url);
            DownloadFlagHandler downloadListener = new DownloadFlagHandler(this);
            NoOpErrorListener errorListener = new NoOpErrorListener(this);
            // The request object gets this fragment plus the listener and the error listener, and
            // goes onto the same application-wide queue as the data loads.
            PackageNameRequest stringRequest = new PackageNameRequest(this, Request.Method.POST, downloadCountUrl,
                    downloadListener, errorListener);
            ApplicationClass.getInstance().addToRequestQueue(stringRequest);
        }
        matchList = view.findViewById(R.id.viewPager);
        adContainer = view.findViewById(R.id.native_ad_container);
        AdManager.getInstance(getContext()).toggleBanner(adContainer);
        bannerList = view.findViewById(R.id.banners);

        bannerList.setNestedScrollingEnabled(false);
        matchList.setNestedScrollingEnabled(false);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.format(new Date());
        SnapHelper helper = new PagerSnapHelper();

        // A PagerSnapHelper makes the banner strip settle on one card after each fling instead of
        // stopping between cards.
        helper.attachToRecyclerView(bannerList);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.error_textview);
        // The spinner stays up until the first match row is bound or a match load fails; the error
        // text starts hidden.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
//linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        matchList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerList.setLayoutManager(horizontalLayoutManager);
        bannerAdapter = new BannerAdapter();
        bannerList.setAdapter(bannerAdapter);
        matchAdapter = new MatchAdapter();
        matchList.setAdapter(matchAdapter);

        // Both loads run at once and independently; neither waits for the other, and their
        // callbacks may arrive in either order.
        loadMatches();
        loadBanners();
        // A pull empties the match list and notifies at once, so old rows vanish while the new
        // request is in flight; the pull spinner is turned off by loadMatches' callbacks.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                errorText.setVisibility(View.GONE);
                matches.clear();
                matchAdapter.notifyDataSetChanged();
                loadMatches();
                loadBanners();
            }
        });

        // A second banner load 100 ms after the first; it runs on its own Handler, so removing
        // refreshHandler's messages in onDestroyView does not reach it.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanners();
            }
        }, 100);


        // This runnable posts itself again every 15 s until onDestroyView removes it with the
        // views it touches.
        Handler handler = new Handler();
        refreshHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
                // The pull spinner is shown by hand so a timed reload looks like a pull;
                // loadMatches' success, parse error and network error paths all set it back to
                // false.
                swipeRefresh.setRefreshing(true);
                loadBanners();
                matches.clear();
                matchAdapter.notifyDataSetChanged();
                loadMatches();
                handler.postDelayed(this, 15000);
            }
        }, 15000);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending runnable and message on this handler, which is what
        // stops the self-reposting 15 second task; refreshHandler is always set in onCreateView
        // before this can run.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so callers
     * must only use this while it is.
     */
    public Context getHostContext() {
        return requireContext();
    }

    /**
     * Starts the intent from this fragment, so it needs the fragment to be attached to an
     * activity.
     */
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Fetches the banner JSON object and replaces the banners list with its "my_banner" array; a
     * failure anywhere leaves the current banners showing.
     */
    public void loadBanners() {
        try {
            // Indexes 0 to 31 are all read, so apiUrls must hold at least 32 entries; with fewer,
            // get throws inside the outer try and the load is skipped silently.
            String p1 = ApplicationClass.apiUrls.get(0);
            String p2 = ApplicationClass.apiUrls.get(1);
            String p3 = ApplicationClass.apiUrls.get(2);
            String p4 = ApplicationClass.apiUrls.get(3);
            String p5 = ApplicationClass.apiUrls.get(4);
            String p6 = ApplicationClass.apiUrls.get(5);
            String p7 = ApplicationClass.apiUrls.get(6);
            String p8 = ApplicationClass.apiUrls.get(7);
            String p9 = ApplicationClass.apiUrls.get(8);
            String p10 = ApplicationClass.apiUrls.get(9);
            String p11 = ApplicationClass.apiUrls.get(10);
            String p12 = ApplicationClass.apiUrls.get(11);
            String p13 = ApplicationClass.apiUrls.get(12);
            String p14 = ApplicationClass.apiUrls.get(13);
            String p15 = ApplicationClass.apiUrls.get(14);
            String p16 = ApplicationClass.apiUrls.get(15);
            String p17 = ApplicationClass.apiUrls.get(16);
            String p18 = ApplicationClass.apiUrls.get(17);
            String p19 = ApplicationClass.apiUrls.get(18);
            String p20 = ApplicationClass.apiUrls.get(19);
            String p21 = ApplicationClass.apiUrls.get(20);
            String p22 = ApplicationClass.apiUrls.get(21);
            String p23 = ApplicationClass.apiUrls.get(22);
            String p24 = ApplicationClass.apiUrls.get(23);
            String p25 = ApplicationClass.apiUrls.get(24);
            String p26 = ApplicationClass.apiUrls.get(25);
            String p27 = ApplicationClass.apiUrls.get(26);
            String p28 = ApplicationClass.apiUrls.get(27);
            String p29 = ApplicationClass.apiUrls.get(28);
            String p30 = ApplicationClass.apiUrls.get(29);
            String p31 = ApplicationClass.apiUrls.get(30);
            String p32 = ApplicationClass.apiUrls.get(31);

            // the banner URL template is filled with the hash of the signing certificate
            String hashKey = null;
            try {
                // Reads the signing certificates of the package named here and hashes only the
                // first one; an empty array leaves hashKey null.
                @SuppressLint("PackageManagerGetSignatures") Signature[] signatures = getContext().getPackageManager().getPackageInfo(
                        "com.spinbitapps.mplguide", PackageManager.GET_SIGNATURES).signatures;
                if (signatures.length > 0) {
                    Signature signature = signatures[0];
                    // "SHA" selects SHA-1, which gives a 20-byte digest; NO_WRAP Base64 turns
                    // those 20 bytes into 28 characters with no trailing newline, so the text can
                    // be put into a URL as is.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    hashKey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                }
            } catch (Exception ignored) {
                hashKey = null;
            }

            // Index 19 is a template; String.replace swaps every "*" in it for the certificate
            // hash.
            String gurl = "" + p20.replace("*", hashKey);
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, gurl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Clearing inside the callback makes each response replace the strip
                        // rather than add to it.
                        banners.clear();
                        JSONArray bannerArray = response.getJSONArray("my_banner");
                        // Every key read below must exist in each entry; one missing key throws
                        // JSONException, which ends the loop and is swallowed.
                        for (int i = 0; i < bannerArray.length(); i++) {

                            JSONObject jsonObject = bannerArray.getJSONObject(i);

                            String imageUrl = jsonObject.getString("url");
                            String matchId = jsonObject.getString("match_id");
                            String datapath = jsonObject.getString("datapath");
                            String series_id = jsonObject.getString("series_id");
                            String type = jsonObject.getString("type");
                            String ad_url = jsonObject.getString("ad_url");

                            String team1 = jsonObject.getString("team1");
                            String team2 = jsonObject.getString("team2");
                            String mumn = jsonObject.getString("mumn");
                            String title = jsonObject.getString("series_title");
                            String series_live_url = jsonObject.getString("live_url");


                            // Field mapping is not one to one by name: "ad_url" goes to link,
                            // "live_url" to url, "mumn" to desc and "series_title" to title.
                            BannerInfo banner = new BannerInfo();
                            banner.link = ad_url;

                            banner.matchId = matchId;
                            banner.dataPath = datapath;
                            banner.type = type;
                            banner.seriesId = series_id;

                            banner.imageUrl = imageUrl;
                            banner.team1 = team1;
                            banner.team2 = team2;
                            banner.desc = mumn;
                            banner.url = series_live_url;
                            banner.title = title;
                            banners.add(banner);
                        }
                        bannerAdapter.notifyDataSetChanged();

                    } catch (JSONException ignored) {

                    }
                }
            }, new Response.ErrorListener() {

                // Network errors are ignored, so the strip keeps whatever banners it last showed.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception ignored) {
        }

    }

    /**
     * Draws one card per entry of the enclosing fragment's banners list, sizing each card from the
     * screen width and loading its image with Glide.
     */
    public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
        /**
         * Hands code that holds only this adapter, as the click listener made in onBindViewHolder
         * does, a reference to the enclosing fragment.
         */
        public final HomeFragment fragment = HomeFragment.this;

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.banner_custom, viewGroup, false);
            return new BannerViewHolder(view);
        }

        @Override

        public void onBindViewHolder(@NonNull BannerViewHolder bannerViewHolder, final int i) {

            // With several banners each card is the screen width less 200 px and about half as
            // tall, so part of the next card shows; for a 1080 px screen, width is 880 and height
            // is round(880 × 0.521) = round(458.48) = 458.
            int width = 0;
            if (banners.size() > 1) {
                width = getActivity().getResources().getDisplayMetrics().widthPixels - 200;
                ViewGroup.LayoutParams layoutParams = bannerViewHolder.mainCard.getLayoutParams();
                layoutParams.width = width;
                double height = width;
                height = height * 0.521;
                layoutParams.height = (int) (Math.round(height));
                bannerViewHolder.mainCard.setLayoutParams(layoutParams);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bannerViewHolder.mainCard.getLayoutParams();
                // The right margin of 20 px spaces the cards along the strip; the top and bottom
                // 20 px keep the card off the list edges.
                params.setMargins(0, 20, 20, 20);
                bannerViewHolder.mainCard.requestLayout();
            } else {
                // With one banner the card keeps its current measured width and only its height is
                // set, at the same 0.521 ratio, so a 1000 px card becomes 521 px tall.
                width = bannerViewHolder.mainCard.getWidth();
                ViewGroup.LayoutParams layoutParams = bannerViewHolder.mainCard.getLayoutParams();
                double height = width;
                height = height * 0.521;
                layoutParams.height = (int) (Math.round(height));
                bannerViewHolder.mainCard.setLayoutParams(layoutParams);
            }

            // The placeholder shows until Glide finishes loading the image URL for this position.
            Glide.with(getContext()).load(banners.get(i).imageUrl).placeholder(R.drawable.loding_banner).into(bannerViewHolder.bannerImage);
            // The listener is given the adapter and the position bound now; a rebind after
            // notifyDataSetChanged makes a new listener with the new position.
            bannerViewHolder.itemView.setOnClickListener(new MatchItemClickListener(this, i));

        }

        @Override
        public int getItemCount() {
            return banners.size();
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage;
            public CardView mainCard;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.banner);
                mainCard = itemView.findViewById(R.id.main_card);
            }
        }
    }

    /**
     * Draws one row per entry of the static matches list: team flags, names, scores, match type
     * icon and coloured status, with three click targets per row.
     */
    public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {
        public final HomeFragment fragment = HomeFragment.this;

        @NonNull
        @Override
        public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.adapter, viewGroup, false);
            return new MatchViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override

        public void onBindViewHolder(@NonNull MatchViewHolder matchViewHolder, final int i) {
            // The whole bind sits in one try, so a missing field or a short apiUrls list stops the
            // bind part way, and that row keeps what was already set, or stale values from a
            // recycled view.
            try {
                // Hiding the spinner here means it goes away as soon as any match row is bound.
                progressBar.setVisibility(View.GONE);
                String p1 = ApplicationClass.apiUrls.get(0);
                String p2 = ApplicationClass.apiUrls.get(1);
                String p3 = ApplicationClass.apiUrls.get(2);
                String p4 = ApplicationClass.apiUrls.get(3);
                String p5 = ApplicationClass.apiUrls.get(4);
                String p6 = ApplicationClass.apiUrls.get(5);
                String p7 = ApplicationClass.apiUrls.get(6);
                String p8 = ApplicationClass.apiUrls.get(7);
                String p9 = ApplicationClass.apiUrls.get(8);
                String p10 = ApplicationClass.apiUrls.get(9);
                String p11 = ApplicationClass.apiUrls.get(10);
                String p12 = ApplicationClass.apiUrls.get(11);
                String p13 = ApplicationClass.apiUrls.get(12);
                String p14 = ApplicationClass.apiUrls.get(13);
                String p15 = ApplicationClass.apiUrls.get(14);
                String p16 = ApplicationClass.apiUrls.get(15);
                String p17 = ApplicationClass.apiUrls.get(16);
                String p18 = ApplicationClass.apiUrls.get(17);
                String p19 = ApplicationClass.apiUrls.get(18);
                String p20 = ApplicationClass.apiUrls.get(19);
                String p21 = ApplicationClass.apiUrls.get(20);
                String p22 = ApplicationClass.apiUrls.get(21);
                String p23 = ApplicationClass.apiUrls.get(22);
                String p24 = ApplicationClass.apiUrls.get(23);
                String p25 = ApplicationClass.apiUrls.get(24);
                String p26 = ApplicationClass.apiUrls.get(25);
                String p27 = ApplicationClass.apiUrls.get(26);
                String p28 = ApplicationClass.apiUrls.get(27);
                String p29 = ApplicationClass.apiUrls.get(28);
                String p30 = ApplicationClass.apiUrls.get(29);
                String p31 = ApplicationClass.apiUrls.get(30);
                String p32 = ApplicationClass.apiUrls.get(31);

                // Index 1 is a flag URL template whose "*" is replaced by the team id, one URL per
                // team.
                String url1 = "" + p2.replace("*", matches.get(i).getTeamOneId());
                String url2 = "" + p2.replace("*", matches.get(i).teamTwoId);

                Glide.with(getContext()).load(url1).placeholder(R.drawable.glide_placehoder).into(matchViewHolder.flagOne);
                Glide.with(getContext()).load(url2).placeholder(R.drawable.glide_placehoder).into(matchViewHolder.flagTwo);
                matchViewHolder.heading.setText(matches.get(i).seriesName);
                matchViewHolder.matchNumber.setText(matches.get(i).matchNumber);
                // These checks are case sensitive, unlike the "test" check in loadMatches, so a
                // type such as "t20" falls through to the generic match icon.
                if (matches.get(i).matchType.equals("T20")) {
                    matchViewHolder.matchTypeIcon.setImageResource(R.mipmap.t20);
                } else if (matches.get(i).matchType.equals("TEST")) {
                    matchViewHolder.matchTypeIcon.setImageResource(R.mipmap.test);
                } else if (matches.get(i).matchType.equals("ODI")) {
                    matchViewHolder.matchTypeIcon.setImageResource(R.mipmap.odi);
                } else {
                    matchViewHolder.matchTypeIcon.setImageResource(R.mipmap.match);
                }
                // The batting side's score is drawn black and the other grey; when batTeamId
                // matches neither team, team two is the one drawn black.
                if (matches.get(i).getTeamOneId().equals(matches.get(i).batTeamId)) {
                    matchViewHolder.scoreOne.setTextColor(Color.parseColor("#000000"));
                    matchViewHolder.scoreTwo.setTextColor(Color.parseColor("#A8A8A8"));
                } else {

                    matchViewHolder.scoreOne.setTextColor(Color.parseColor("#A8A8A8"));
                    matchViewHolder.scoreTwo.setTextColor(Color.parseColor("#000000"));
                }
                // "complete" and any unknown state show the status in blue, "inprogress" in red,
                // and "stump" in red with a "Stumps:  " prefix.
                if (matches.get(i).matchState.equals("complete")) {
                    matchViewHolder.status.setTextColor(Color.parseColor("#3A7DCA"));
                    matchViewHolder.status.setText(matches.get(i).status);
                } else if (matches.get(i).matchState.equals("inprogress")) {
                    matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
                    matchViewHolder.status.setText(matches.get(i).status);
                } else if (matches.get(i).matchState.equals("stump")) {
                    matchViewHolder.status.setTextColor(Color.parseColor("#FF0000"));
                    matchViewHolder.status.setText("Stumps:  " + matches.get(i).status);
                } else {
                    matchViewHolder.status.setTextColor(Color.parseColor("#3A7DCA"));
                    matchViewHolder.status.setText(matches.get(i).status);

                }
                matchViewHolder.teamOneName.setText(matches.get(i).getTeamOneName());
                matchViewHolder.teamTwoName.setText(matches.get(i).getTeamTwoName());
                matchViewHolder.scoreOne.setText(matches.get(i).teamOneScore);
                matchViewHolder.scoreTwo.setText(matches.get(i).teamTwoScore);

                // The row, the points table button and the schedule button each get a listener
                // built from the adapter and this position.
                matchViewHolder.itemView.setOnClickListener(new OpenMatchClickListener(this, i));
                matchViewHolder.pointTableButton.setOnClickListener(new PointsTableClickListener(this, i));
                matchViewHolder.scheduleButton.setOnClickListener(new PointsTableShortcutListener(this, i));

            } catch (Exception ignored) {

            }

        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        /**
         * Looks up each row view once, when the holder is created, so binding does not repeat
         * findViewById calls.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public ImageView flagOne, flagTwo, matchTypeIcon;

            public TextView heading, matchNumber, status, teamOneName, teamTwoName, scoreOne, scoreTwo, pointTableButton, scheduleButton;

            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);
                flagOne = itemView.findViewById(R.id.flag_1);
                flagTwo = itemView.findViewById(R.id.flag_2);
                heading = itemView.findViewById(R.id.heding);
                status = itemView.findViewById(R.id.status);
                teamOneName = itemView.findViewById(R.id.team_name_1);
                teamTwoName = itemView.findViewById(R.id.team_name_2);
                scoreOne = itemView.findViewById(R.id.score_1);
                scoreTwo = itemView.findViewById(R.id.score_2);
                pointTableButton = itemView.findViewById(R.id.point_table);
                scheduleButton = itemView.findViewById(R.id.schedule);
                matchNumber = itemView.findViewById(R.id.match_no);
                matchTypeIcon = itemView.findViewById(R.id.match_type);

            }
        }
    }

    /**
     * Fetches the match JSON array and rebuilds the static matches list from it, then refreshes
     * the adapter; on failure it shows the error text and clears both spinners.
     */
    public void loadMatches() {
        errorText.setVisibility(View.GONE);
        try {
            // Clearing before the request is sent empties the list at once; the response clears it
            // again before filling it.
            matches.clear();
            String p1 = ApplicationClass.apiUrls.get(0);
            String p2 = ApplicationClass.apiUrls.get(1);
            String p3 = ApplicationClass.apiUrls.get(2);
            String p4 = ApplicationClass.apiUrls.get(3);
            String p5 = ApplicationClass.apiUrls.get(4);
            String p6 = ApplicationClass.apiUrls.get(5);
            String p7 = ApplicationClass.apiUrls.get(6);
            String p8 = ApplicationClass.apiUrls.get(7);
            String p9 = ApplicationClass.apiUrls.get(8);
            String p10 = ApplicationClass.apiUrls.get(9);
            String p11 = ApplicationClass.apiUrls.get(10);
            String p12 = ApplicationClass.apiUrls.get(11);
            String p13 = ApplicationClass.apiUrls.get(12);
            String p14 = ApplicationClass.apiUrls.get(13);
            String p15 = ApplicationClass.apiUrls.get(14);
            String p16 = ApplicationClass.apiUrls.get(15);
            String p17 = ApplicationClass.apiUrls.get(16);
            String p18 = ApplicationClass.apiUrls.get(17);
            String p19 = ApplicationClass.apiUrls.get(18);
            String p20 = ApplicationClass.apiUrls.get(19);
            String p21 = ApplicationClass.apiUrls.get(20);
            String p22 = ApplicationClass.apiUrls.get(21);
            String p23 = ApplicationClass.apiUrls.get(22);
            String p24 = ApplicationClass.apiUrls.get(23);
            String p25 = ApplicationClass.apiUrls.get(24);
            String p26 = ApplicationClass.apiUrls.get(25);
            String p27 = ApplicationClass.apiUrls.get(26);
            String p28 = ApplicationClass.apiUrls.get(27);
            String p29 = ApplicationClass.apiUrls.get(28);
            String p30 = ApplicationClass.apiUrls.get(29);
            String p31 = ApplicationClass.apiUrls.get(30);
            String p32 = ApplicationClass.apiUrls.get(31);
            // Index 20 is used as the match URL with no substitution.
            String currentUrl = "" + p21;


            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest
                    (Request.Method.GET, currentUrl, null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {

                                MatchInfo matchInfo;
                                // the answer replaces the list, so two loads on their way at once
                                // (a pull during the 15 s reload) do not list each match twice
                                matches.clear();


                                // Each entry must hold matchId, srsid, srs, datapath, a header
                                // with every key read below, and team1 and team2 with id and
                                // sName; a missing one throws JSONException and stops the loop, so
                                // entries before it stay in the list.
                                for (int k = 0; k < response.length(); k++) {
                                    matchInfo = new MatchInfo();
                                    JSONObject jsonObject = response.getJSONObject(k);
                                    String matchId = jsonObject.getString("matchId");
                                    String seriesId = jsonObject.getString("srsid");
                                    String seriesName = jsonObject.getString("srs");
                                    String datapath = jsonObject.getString("datapath");
                                    JSONObject headerObject = jsonObject.getJSONObject("header");
                                    String startTime = headerObject.getString("start_time");
                                    // the other header values are read but not kept
                                    headerObject.getString("end_time");
                                    headerObject.getString("startdt");
                                    headerObject.getString("stTme");
                                    headerObject.getString("stTmeGMT");
                                    headerObject.getString("enddt");
                                    String mnum = headerObject.getString("mnum");
                                    String type = headerObject.getString("type");
                                    headerObject.getString("mchDesc");
                                    String mchState = headerObject.getString("mchState");
                                    headerObject.getString("TW");
                                    headerObject.getString("decisn");
                                    headerObject.getString("grnd");
                                    headerObject.getString("vzone");
                                    headerObject.getString("vcity");
                                    headerObject.getString("vcountry");
                                    String status = headerObject.getString("status");
                                    headerObject.getString("addnStatus");
                                    headerObject.getString("MOM");
                                    headerObject.getString("NoOfIngs");
                                    JSONObject team1 = jsonObject.getJSONObject("team1");
                                    String tId1 = team1.getString("id");
                                    String tsName1 = team1.getString("sName");
                                    JSONObject team2 = jsonObject.getJSONObject("team2");
                                    String tId2 = team2.getString("id");
                                    String tsName2 = team2.getString("sName");


                                    // The miniscore block is optional: when it or one of its
                                    // required keys is missing, the exception is swallowed and
                                    // this match keeps no scores or batting and bowling ids from
                                    // this code, while the rest of the entry is still kept.
                                    String bat_team_score, bowl_team_score;
                                    try {
                                        JSONObject miniScoreObject = jsonObject.getJSONObject("miniscore");
                                        bat_team_score = miniScoreObject.getString("batteamscore");
                                        bowl_team_score = miniScoreObject.getString("bowlteamscore");

                                        // Overs are optional and default to an empty string when
                                        // absent.
                                        String batTeamOver = "";
                                        try {
                                            batTeamOver = miniScoreObject.getString("overs");
                                        } catch (Exception ignored) {

                                        }

                                        String bowlTeamOver = "";
                                        try {
                                            bowlTeamOver = miniScoreObject.getString("bowlteamovers");
                                        } catch (Exception ignored) {

                                        }

                                        String bat_team_id = miniScoreObject.getString("batteamid");
                                        matchInfo.batTeamId = bat_team_id;
                                        String bowl_team_id = miniScoreObject.getString("bowlteamid");
                                        matchInfo.bowlTeamId = bowl_team_id;
                                        // For a test ("test" in any case) scores carry no overs;
                                        // team one gets the batting score when it is batting and
                                        // the bowling score otherwise, and team two the reverse,
                                        // matched by bowl team id.
                                        if (type.equalsIgnoreCase("test")) {
                                            if (bat_team_id.equals(tId1)) {
                                                matchInfo.teamOneScore = bat_team_score;
                                            } else {
                                                matchInfo.teamOneScore = bowl_team_score;
                                            }


                                            if (bowl_team_id.equals(tId2)) {
                                                matchInfo.teamTwoScore = bowl_team_score;
                                            } else {
                                                matchInfo.teamTwoScore = bat_team_score;
                                            }

                                        } else {

                                            // For other formats the overs are appended unless they
                                            // equal "0"; for example, batteamid equal to team
                                            // one's id, batteamscore "145/3" and overs "12.3" give
                                            // teamOneScore "145/3 (12.3)", while overs "0" give
                                            // plain "145/3".
                                            if (bat_team_id.equals(tId1)) {
                                                if (!batTeamOver.equalsIgnoreCase("0")) {
                                                    matchInfo.teamOneScore = bat_team_score + " (" + batTeamOver + ")";
                                                } else {
                                                    matchInfo.teamOneScore = bat_team_score;
                                                }
                                            } else {
                                                if (!bowlTeamOver.equalsIgnoreCase("0")) {
                                                    matchInfo.teamOneScore = bowl_team_score + " (" + bowlTeamOver + ")";
                                                } else {
                                                    matchInfo.teamOneScore = bowl_team_score;
                                                }
                                            }

                                            if (bowl_team_id.equals(tId2)) {
                                                if (!bowlTeamOver.equalsIgnoreCase("0")) {
                                                    matchInfo.teamTwoScore = bowl_team_score + " (" + bowlTeamOver + ")";
                                                } else {
                                                    matchInfo.teamTwoScore = bowl_team_score;
                                                }
                                            } else {
                                                if (!batTeamOver.equalsIgnoreCase("0")) {
                                                    matchInfo.teamTwoScore = bat_team_score + " (" + batTeamOver + ")";
                                                } else {
                                                    matchInfo.teamTwoScore = bat_team_score;
                                                }
                                            }

                                        }


                                    } catch (Exception e) {

                                    }

                                    // Fields read outside the optional miniscore block are always
                                    // copied, so every entry that parses has ids, names, type,
                                    // state and status.
                                    matchInfo.matchId = matchId;
                                    matchInfo.seriesId = seriesId;
                                    matchInfo.seriesName = seriesName;
                                    matchInfo.dataPath = datapath;
                                    matchInfo.startTime = startTime;
                                    matchInfo.matchNumber = mnum;
                                    matchInfo.matchType = type;
                                    matchInfo.matchState = mchState;
                                    matchInfo.status = status;
                                    matchInfo.teamOneId = tId1;
                                    matchInfo.teamOneShortName = tsName1;
                                    matchInfo.teamTwoId = tId2;
                                    matchInfo.teamTwoShortName = tsName2;

                                    matches.add(matchInfo);
                                }

                                // The pull spinner stops only after the whole array has parsed;
                                // the progress bar is hidden later when a row binds.
                                swipeRefresh.setRefreshing(false);

                                matchAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                // A parse failure hides both spinners but not the error text, and
                                // the entries parsed before the failure stay in the list.
                                swipeRefresh.setRefreshing(false);
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);

                            }
                        }
                    }, new Response.ErrorListener() {

                        // A network or HTTP failure shows the error string and hides both
                        // spinners; the list stays empty because it was cleared before the
                        // request.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(R.string.somthing_wrong);
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                        }
                    });

            // The request joins the application-wide queue, where it runs alongside any banner or
            // timed reload already queued.
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception ignored) {
        }

    }
}
