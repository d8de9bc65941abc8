/*
 * Shows a list of donation options fetched from a server. On creation it opens a modal dialog that
 * either leaves the screen or reveals the list beneath. Each call to loadDonateOptions checks
 * connectivity, queues a GET request and fills the shared donateItems list from the JSON reply.
 * The inner adapter renders that same list, so the list must be changed before
 * notifyDataSetChanged is called. Swipe-to-refresh and the retry card both rerun the same load,
 * and every outcome stops the spinner.
 */
package com.velsario.livescore.activity;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.data.model.DonateItem;
import ui.listeners.OpenLinkListener;
import ui.listeners.PressScaleListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonateActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView errorText;
    public LinearLayout errorView;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DonateAdapter adapter;
    /**
     * Owned by the activity and read directly by DonateAdapter. It is cleared and refilled on each
     * successful response, and the adapter is notified only after the refill.
     */
    public List<DonateItem> donateItems = new ArrayList<>();
    public CardView retryCard;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_donate);

        // The dialog is created before the views below are looked up, but it does not depend on
        // them. Its two buttons only finish the activity or dismiss the dialog.
        showDonateDialog();
        errorText = findViewById(R.id.error_text);
        errorView = findViewById(R.id.error_view);
        retryCard = findViewById(R.id.retry);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new DonateAdapter();

        recyclerView.setAdapter(adapter);
        // The spinner is shown before the first load. Every branch of loadDonateOptions (no
        // network, empty list, parse error, request error, success) turns it off again.
        swipeRefreshLayout.setRefreshing(true);

        // The request is asynchronous, so the toolbar and listeners set up after this call are in
        // place before any response can arrive.
        loadDonateOptions();
        toolbar=findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDonateOptions();
            }
        });
        retryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDonateOptions();
            }
        });


    }

    /**
     * Builds a dialog from a layout with two cards. Because it is not cancelable, back presses and
     * outside taps cannot close it. "notnow" finishes the whole activity, while "share" only
     * dismisses the dialog and leaves the donation list visible.
     */
    public void showDonateDialog() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = this.getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.pp_dialog_donate, null);

        dialog.setContentView(dialogView);
        dialog.setCancelable(false);


        CardView notnow=   dialogView.findViewById(R.id.notnow);
        CardView share=   dialogView.findViewById(R.id.share);

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.create();
        dialog.show();
        // Sets the window size after show(), so the dialog stretches to the full screen width
        // while its height follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Entry point for the first load, refresh and retry. With no network it shows the
     * check-internet message and sends nothing.
     */
    public final void loadDonateOptions() {

        boolean isConnected = false;
//check for internet
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnected()){
            isConnected = true;
        }

        if (isConnected) {
            SharedPreferences sharedPreferences = getSharedPreferences("admobad", MODE_PRIVATE);
            // The base URL comes from preferences, with a built-in default. The default ends in a
            // slash, so the suffix below appends directly. For example, base ".../api/" becomes
            // ".../api/get_donate_options?package_name=<package>&api_key=<key>".
            String DataURL = sharedPreferences.getString("data_link", "http://appserver.example/android_apps/Thop_TV/api/");

            String urlSuffix = "get_donate_options?package_name=" + getPackageName() + "&api_key=" + getApplicationKey();
            String url = DataURL + urlSuffix;

            StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Hides any error left over from an earlier attempt before the new reply is
                    // parsed.
                    errorView.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray array = jsonObject.getJSONArray("posts");
                        donateItems.clear();
                        // An empty "posts" array shows the no-donate message. The loop then adds
                        // nothing, and the notify below leaves the list empty on screen.
                        if (array.length()==0){
                            swipeRefreshLayout.setRefreshing(false);
                            errorText.setText(getResources().getString(R.string.no_donate));
                            errorView.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            DonateItem item = new DonateItem();
                            item.setId(object.getString("id"));

                            // Each image URL joins the "file_link" preference (or its default),
                            // the "donate/" folder and the item's "logo" value. For example, a
                            // logo "a.png" gives "<file_link>donate/a.png". Preferences are read
                            // again for every item.
                            item.setImageUrl(getSharedPreferences("admobad", MODE_PRIVATE).getString("file_link", "http://appfiles.example/android_apps/Thop_TV/upload/")+"donate/"+object.getString("logo"));
                            item.setDonateLink(object.getString("donate_link"));
                            item.setAmount(object.getString("donate_amount"));
                            donateItems.add(item);
                        }
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        errorText.setText(getResources().getString(R.string.somthing_wrong));
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    swipeRefreshLayout.setRefreshing(false);
                    errorText.setText(getResources().getString(R.string.somthing_wrong));
                    errorView.setVisibility(View.VISIBLE);                }
            }) {

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };
            // Added to the application-wide Volley queue. Volley delivers the listeners above on
            // the main thread, which lets them touch views directly.
            ApplicationClass.getInstance().addToRequestQueue(request);

        } else {

            swipeRefreshLayout.setRefreshing(false);
            errorText.setText(getResources().getString(R.string.check_internet));
            errorView.setVisibility(View.VISIBLE);

        }

    }
    /**
     * Derives the key from the signing certificate of a fixed package name. It takes a SHA digest
     * of the first signature and Base64-encodes it on one line. The result is null if the package
     * is not found or any step throws, because the catch swallows every exception.
     */
    private String getApplicationKey() {
        String my_key = null;
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(
                    "com.spinbitapps.mplguide",
                    PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Replacing '+' with '*' keeps '+' out of the query string, where it could be read
                // as a space.
                my_key = (Base64.encodeToString(md.digest(), Base64.NO_WRAP)).replace("+", "*");
                //my_key is application_key
            }
        } catch (Exception e) {

        }

        return my_key;
    }
    /**
     * Inner adapter with no storage of its own. It indexes into the outer donateItems list, so
     * getItemCount and bind positions always follow that list.
     */
    public class DonateAdapter extends RecyclerView.Adapter<DonateAdapter.DonateViewHolder> {
        public DonateActivity activity = DonateActivity.this;

        @Override
        public DonateViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View itemView = LayoutInflater.from(DonateActivity.this).inflate(R.layout.donate_iteamview, parent, false);
            return new DonateViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final DonateViewHolder holder, final int position) {
            // Glide loads the item's image URL into the thumbnail and falls back to a default
            // drawable if loading fails.
            Glide.with(DonateActivity.this)
                    .load(donateItems.get(position).getImageUrl())
                    .error(R.drawable.imgdflt)
                    .into(holder.thumbImage);
            // Both labels are built from the amount string. For example, amount "50" gives "Donate
            // 50 Rupees." in the title and "Donate 50 Rs." in the second label.
            holder.titleText.setText("Donate "+donateItems.get(position).getAmount()+" Rupees.");
            holder.donateText.setText("Donate "+donateItems.get(position).getAmount()+" Rs.");
            // The card gets a touch listener built from the adapter and holder, and a click
            // listener built from the adapter and the bound position.
            holder.mainCard.setOnTouchListener(new PressScaleListener(this, holder));
            holder.mainCard.setOnClickListener(new OpenLinkListener(this, position));
        }

        @Override
        public int getItemCount() {
            return donateItems.size();
        }

        /**
         * Caches the thumbnail, the two labels and the clickable card of one row, so binding does
         * not look up views again.
         */
        public class DonateViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public TextView titleText, donateText;
            public CardView mainCard;

            public DonateViewHolder(View itemView) {
                super(itemView);
                    thumbImage = itemView.findViewById(R.id.video_thumb);
                    titleText = itemView.findViewById(R.id.title);
                    mainCard = itemView.findViewById(R.id.main_card);
                RelativeLayout rel = itemView.findViewById(R.id.rel);
                donateText=itemView.findViewById(R.id.donatetv);


                }


            }

    }
}
