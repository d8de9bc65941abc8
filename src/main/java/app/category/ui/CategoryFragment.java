/*
 * Fetches the category index from a server, mixes ad placeholders into it and shows the result as
 * a two-column grid. loadCategories builds a GET URL from a base link kept in the "admobad"
 * preferences and a key taken from the app's signing certificate, then queues the request on the
 * app-wide Volley queue. The response handler rebuilds the shared categories list and notifies the
 * adapter; the span lookup, the adapter and CategoryClickListener all read that same list by
 * position. Pull-to-refresh and the retry card call loadCategories again, and every outcome stops
 * the refresh spinner.
 */
package app.category.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.category.model.CategoryItem;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    public TextView errorText;
    public CardView retryCard;
    /**
     * Shared by the span lookup, the adapter and CategoryClickListener; ad placeholders in it have
     * id "ads" and no name, image or live flag.
     */
    public List<CategoryItem> categories = new ArrayList<>();
    public LinearLayout errorView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;


    public CategoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_videofragment, container, false);
        errorText = v.findViewById(R.id.error_text);
        errorView = v.findViewById(R.id.error_view);
        retryCard = v.findViewById(R.id.retry);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);

        recyclerView = v.findViewById(R.id.recyclerView);
        // With two columns, an ordinary category takes one cell and an ad placeholder takes the
        // whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (categories.get(position).id.equalsIgnoreCase("ads")) {
                    return 2;
                } else
                    return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);


        // The spinner is turned on here because only a user swipe turns it on by itself;
        // loadCategories turns it off on success, on a parse failure, on a network error and when
        // offline.
        swipeRefreshLayout.setRefreshing(true);
        loadCategories();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        retryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
        return v;
    }

    /**
     * With no active network it shows the offline message at once; otherwise it queues one
     * request, and Volley delivers that request's listeners on the main thread to fill the list or
     * show the error view. Calling it while a request is pending queues a second one, and each
     * successful reply replaces the whole list.
     */
    public final void loadCategories() {


        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = (info != null && info.isConnected());
        if (isConnected) {
            Context context = getContext();
            String APIKEY;
            // A "data_link" entry in these preferences replaces the default base; the base is
            // joined to the endpoint name by plain concatenation, so it must end with a slash.
            SharedPreferences adPrefs = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
            String dataLink = adPrefs.getString("data_link", "http://feed-server.example/android_apps/app/api/");

            // api key: SHA-1 hash of the signing certificate, Base64 encoded with '+' replaced by '*'
            try {
                Signature[] signatures = context.getPackageManager()
                        .getPackageInfo("com.spinbitapps.mplguide", PackageManager.GET_SIGNATURES).signatures;
                // With no signatures, or on any exception while hashing, APIKEY is null and the
                // concatenation below writes the text null into the query.
                if (signatures.length > 0) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signatures[0].toByteArray());
                    // NO_WRAP keeps the encoded hash on one line so no newline enters the URL; a
                    // '+' would be read as a space when the query string is decoded.
                    APIKEY = Base64.encodeToString(digest.digest(), Base64.NO_WRAP).replace("+", "*");
                } else {
                    APIKEY = null;
                }
            } catch (Exception e) {
                APIKEY = null;
            }

            // For example, a base ending in "api/" gives
            // ".../api/get_category_index?package_name=<package>&api_key=<key>"; neither value is
            // URL-encoded here.
            String url = dataLink + "get_category_index" + "?package_name=" + context.getPackageName() + "&api_key=" + APIKEY;

            Log.e("mylog", "requestPostApi: " + url);
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The error view is hidden as soon as any reply arrives; the parse-failure
                    // branch below shows it again.
                    errorView.setVisibility(View.GONE);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray categoryArray = jsonObject.getJSONArray("categories");

                        categories.clear();
                        int i = 0;
                        int categoriesSinceAd = 0;
                        // Trace: 9 categories become c0 c1 c2 c3 ad c4 c5 c6 c7 ad c8, which is 11
                        // entries with ads at indices 4 and 9. An ad is only added in front of a
                        // following category, so 4 categories give no ad and 8 give just one.
                        while (i < categoryArray.length()) {

                            // every fifth entry is an ad slot
                            if (categoriesSinceAd == 4) {
                                CategoryItem item = new CategoryItem();
                                item.id = "ads";
                                categories.add(item);

                                categoriesSinceAd = 0;
                            }
                            // Counts the category about to be added, so the counter reaches 4
                            // after four categories and the next pass inserts the ad.
                            categoriesSinceAd++;

                            JSONObject data = categoryArray.getJSONObject(i);
                            CategoryItem item = new CategoryItem();
                            item.id = data.getString("id");
                            item.setName(data.getString("cat_name"));
                            item.setLive(data.getString("live"));

                            SharedPreferences adPrefs = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
                            String fileLink = adPrefs.getString("file_link", "http://media-server.example/android_apps/app/upload/");
                            // The image URL is the "file_link" preference, or its default, plus
                            // "category/" plus cat_image; a cat_image of "x.png" ends in
                            // "category/x.png".
                            item.setImage(fileLink + "category/" + data.getString("cat_image"));

                            i = i + 1;
                            categories.add(item);
                        }
                        adapter.notifyDataSetChanged();

                        swipeRefreshLayout.setRefreshing(false);

                    } catch (JSONException e) {
                        // Reached when "categories" is missing or an entry lacks id, cat_name,
                        // live or cat_image; the generic error message is then shown.
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        errorText.setText(context.getResources().getString(R.string.somthing_wrong));
                        errorView.setVisibility(View.VISIBLE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as a timeout or a status outside 2xx, gets the same
                    // generic message as a parse failure.
                    swipeRefreshLayout.setRefreshing(false);
                    errorText.setText(context.getResources().getString(R.string.somthing_wrong));
                    errorView.setVisibility(View.VISIBLE);
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            ApplicationClass.getInstance().addToRequestQueue(request);

        } else {
            // Offline, the list is left as it was and only the message and the error view change.
            errorText.setText(getContext().getResources().getString(R.string.check_internet));
            errorView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Has one view type: every row inflates the same layout holding both a category card and an ad
     * card, and binding decides which of the two is visible.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {

        // enclosing fragment, used by the item listeners
        public final CategoryFragment fragment = CategoryFragment.this;


        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext())
                    .inflate(R.layout.cat_itemview, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
            final CategoryViewHolder holder = (CategoryViewHolder) h;


            // Placeholders are recognised by the "ads" id the parser gives them; a new AdManager
            // is made on each bind, and the frame is hidden before it is handed to toggleBanner.
            if (categories.get(position).id.equalsIgnoreCase("ads")) {
                holder.adCard.setVisibility(View.VISIBLE);
                holder.mainCard.setVisibility(View.GONE);
                AdManager nativeBannerAd = new AdManager(getContext());
                holder.adFrame.setVisibility(View.GONE);
                nativeBannerAd.toggleBanner(holder.adFrame);

            } else {
                // Visibility is set on both branches because holders are reused across ad rows and
                // category rows; without these lines a recycled ad row would keep its category
                // card hidden.
                holder.adFrame.setVisibility(View.GONE);
                holder.adCard.setVisibility(View.GONE);
                holder.mainCard.setVisibility(View.VISIBLE);

                Glide.with(getContext())
                        .load(categories.get(position).getImage())
                        .placeholder(R.drawable.imgdflt)
                        .into(holder.thumbImage);

                holder.titleText.setText(categories.get(position).name);
                holder.titleText.setSelected(true);

                if (categories.get(position).getLive().equalsIgnoreCase("1")){
                    holder.liveBadge.setVisibility(View.VISIBLE);
                    // Alpha goes from 1 to 0 in 1000 ms and then back in reverse, repeating for
                    // ever, so one blink cycle takes about 2 s.
                    Animation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(1000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    holder.liveBadge.startAnimation(anim);
                }
                else
                    holder.liveBadge.setVisibility(View.GONE);

                // The scale listener returns false for every touch, so the card's click still
                // fires; the click listener keeps this bind's position and looks the entry up when
                // the card is tapped.
                holder.mainCard.setOnTouchListener(new CategoryScaleTouchListener(CategoryAdapter.this, holder));
                holder.mainCard.setOnClickListener(new CategoryClickListener(this, position));
            }
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbImage;
            public TextView titleText;
            public CardView mainCard, adCard;
            public LinearLayout liveBadge;
            public FrameLayout adFrame;


            public CategoryViewHolder(View itemView) {
                super(itemView);

                thumbImage = itemView.findViewById(R.id.video_thumb);
                titleText = itemView.findViewById(R.id.title);
                mainCard = itemView.findViewById(R.id.main_card);
                liveBadge = itemView.findViewById(R.id.tv);
                adFrame = itemView.findViewById(R.id.adfram);
                adCard = itemView.findViewById(R.id.ads);


            }
        }
    }


}
