/*
 * Lists a category's subcategories in a two-column grid. onCreate wires the views, turns the
 * spinner on and calls loadSubcategories. Swipe and the retry button call it again.
 * loadSubcategories checks connectivity, derives an api key from the signing certificate and sends
 * a Volley GET to data_link + "get_subcategory_index". The response listener rebuilds the shared
 * subcategories list in place and notifies the inner adapter, which reads that same list to bind
 * rows. The error listener stops the spinner and shows a message.
 */
package com.velsario.livestraming.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.category.model.CategoryItem;
import app.video.listeners.ActsubcatClickListener;
import app.video.listeners.ScaleTouchListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the subcategories of the category passed in as "cat_id" and "cat_name" extras; a
 * subcategory opens its video list. Refreshed by swipe or by the retry button.
 */
public class actsubcat extends AppCompatActivity {

    /**
     * This list is shared with CategoryAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter always reads the current contents.
     */
    public List<CategoryItem> subcategories = new ArrayList<>();
    public LinearLayout errorView;
    public TextView errorText;
    public SwipeRefreshLayout swipeRefresh;
    public CategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actsubcat);
        errorText = findViewById(R.id.error_text);
        errorView = findViewById(R.id.error_view);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The grid has two columns. Every row takes one cell, since no span lookup is set.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("cat_name"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The spinner is turned on by hand for the first load. The swipe listener registered below
        // fires only on a user pull.
        swipeRefresh.setRefreshing(true);
        loadSubcategories();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSubcategories();
            }
        });
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSubcategories();
            }
        });
    }

    public final void loadSubcategories() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When there is no active connected network, the message is shown and no request is made.
        // The spinner's state is left as it was.
        if (info == null || !info.isConnected()) {
            errorText.setText(getResources().getString(R.string.check_internet));
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // The admobad prefs supply data_link for the request and file_link for the image
        // addresses.
        final SharedPreferences adPrefs = getSharedPreferences("admobad", MODE_PRIVATE);
        String APIKEY;
        // api key: SHA-1 hash of the signing certificate, Base64 encoded with '+' replaced by '*'
        try {
            Signature[] signatures = getPackageManager()
                    .getPackageInfo("com.spinbitapps.mplguide", PackageManager.GET_SIGNATURES).signatures;
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(signatures[0].toByteArray());
            APIKEY = Base64.encodeToString(digest.digest(), Base64.NO_WRAP).replace("+", "*");
        } catch (Exception e) {
            // On any failure the key is null, and string concatenation then puts the text "null"
            // into the query.
            APIKEY = null;
        }
        // data_link must end with '/', since the endpoint name is appended directly. For example,
        // "X/api/" with cat_id "3" gives
        // "X/api/get_subcategory_index?package_name=…&api_key=…&cat_id=3". A missing cat_id extra
        // becomes "null".
        String url = adPrefs.getString("data_link", "http://feed-server.example/android_apps/app/api/") + "get_subcategory_index"
                + "?package_name=" + getPackageName() + "&api_key=" + APIKEY + "&cat_id=" + getIntent().getStringExtra("cat_id");
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any answer hides the error view before parsing, even one that then fails to
                // parse.
                errorView.setVisibility(View.GONE);
                try {
                    // An answer without a "subcategories" array throws here, before the clear, so
                    // the old rows stay. The JSONException is only printed and the spinner stays
                    // on.
                    JSONArray array = new JSONObject(response).getJSONArray("subcategories");
                    // Each item field below is required: getString throws on a missing key, and
                    // parsing stops at that item.
                    subcategories.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        CategoryItem item = new CategoryItem();
                        item.id = data.getString("id");
                        item.setName(data.getString("cat_name"));
                        item.setLive(data.getString("live"));
                        // The image address is file_link + "category/" + cat_image. The default
                        // base is used only when file_link is unset.
                        item.setImage(adPrefs.getString("file_link", "http://media-server.example/android_apps/app/upload/")
                                + "category/" + data.getString("cat_image"));
                        subcategories.add(item);
                    }
                    // The list refresh and stopping the spinner happen only after every item has
                    // parsed.
                    adapter.notifyDataSetChanged();
                    swipeRefresh.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the existing rows are kept, and the error view is
                // shown over them.
                swipeRefresh.setRefreshing(false);
                errorText.setText(getResources().getString(R.string.somthing_wrong));
                errorView.setVisibility(View.VISIBLE);
            }
        });
        // The request goes onto the app-wide queue. Both listeners run later, after this method
        // has returned.
        ApplicationClass.getInstance().addToRequestQueue(request);
    }

    /**
     * Binds rows straight from the activity's subcategories list, so that list is the only data
     * source for the grid.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        // enclosing activity, used by the item listeners
        public final actsubcat activity = actsubcat.this;

        @Override
        public int getItemCount() {
            return subcategories.size();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(actsubcat.this).inflate(R.layout.cat_itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // The placeholder shows until Glide loads the image, and also when the load fails.
            Glide.with(actsubcat.this).load(subcategories.get(position).getImage())
                    .placeholder(R.drawable.imgdflt).into(holder.thumbImage);
            holder.titleText.setText(subcategories.get(position).name);
            holder.titleText.setSelected(true);
            // Only "1", in any case, shows the badge. A null live value would throw here. The
            // badge fades from opaque to clear over 1000 ms, then reverses and repeats forever,
            // starting 20 ms after the call.
            if (subcategories.get(position).getLive().equalsIgnoreCase("1")) {
                holder.liveBadge.setVisibility(View.VISIBLE);
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(1000);
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                holder.liveBadge.startAnimation(anim);
            } else {
                // The else branch is needed because holders are recycled. A holder that showed a
                // badge for an earlier row must hide it.
                holder.liveBadge.setVisibility(View.GONE);
            }
            // Both listeners are replaced on every bind, so they carry the position of the row
            // currently bound.
            holder.cardView.setOnTouchListener(new ScaleTouchListener(this, holder));
            holder.cardView.setOnClickListener(new ActsubcatClickListener(this, position));
        }

        /**
         * Caches the row's views once per inflated layout so binding does no lookups.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public TextView titleText;
            public CardView cardView;
            public LinearLayout liveBadge;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.video_thumb);
                titleText = itemView.findViewById(R.id.title);
                cardView = itemView.findViewById(R.id.main_card);
                // The blinking live badge is the view with id tv.
                liveBadge = itemView.findViewById(R.id.tv);
            }
        }
    }
}
