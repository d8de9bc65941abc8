/*
 * Shows one news article. The toolbar heading comes straight from the intent, and loadNews then
 * fetches the article as JSON and fills the image, title and HTML body. The request address is
 * built by putting the datapath extra into a URL template taken from ApplicationClass.stringList.
 * The progress bar is hidden when the fetch succeeds, when the reply lacks a field and when the
 * request fails, but not when building the request throws.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import app.ads.AdManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class news_details_all extends AppCompatActivity {
    public Toolbar toolbar;
    public FrameLayout adContainer;
    /**
     * Heading from the heding extra, shown in the toolbar title; the title from the reply goes
     * into a different view.
     */
    public String heading;
    public TextView headingView;
    /**
     * Path segment from the datapath extra, put in place of each "*" of the URL template.
     */
    public String dataPath;
    public TextView descView;
    public ImageView imageView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_team_news_details);
        toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.heding);
        headingView = findViewById(R.id.image_heding);
        dataPath = getIntent().getStringExtra("datapath");
        heading = getIntent().getStringExtra("heding");
        titleView.setText(heading);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        descView = findViewById(R.id.news_details);
        imageView = findViewById(R.id.news_image);
        progressBar = findViewById(R.id.progress_bar);
        adContainer = findViewById(R.id.native_ad_container);
        // The banner container is handed to AdManager before the article request is queued.
        AdManager.getInstance(this).toggleBanner(adContainer);
        loadNews();
    }

    public void loadNews() {
        // Everything up to queuing runs inside catch(Exception): a short stringList, or a null
        // dataPath (String.replace throws NullPointerException on a null replacement), ends the
        // method quietly and leaves the progress bar showing.
        try {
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
            String urlData = url_play1.replace("*", dataPath);
            // GET with no body; Volley parses the reply into a JSONObject and calls onResponse on
            // the main thread.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlData, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String img = response.getString("img");
                        // When img is the text null in any letter case, which is also what
                        // getString returns for a JSON null, the img extra from the launching
                        // intent is loaded instead.
                        if (img.equalsIgnoreCase("null")) {
                            com.bumptech.glide.Glide.with(news_details_all.this)
                                    .load(getIntent().getStringExtra("img"))
                                    .into(imageView);
                        } else {
                            com.bumptech.glide.Glide.with(news_details_all.this).load(img).into(imageView);
                        }
                        // This local shadows the heading field, so the reply title fills the image
                        // heading view while the toolbar keeps the heading from the intent.
                        String heading = response.getString("title");
                        headingView.setText(heading);
                        // Html.fromHtml turns the desc markup into styled text before it is shown.
                        descView.setText(Html.fromHtml(response.getString("desc")));
                        progressBar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        // A missing img, title or desc stops filling at that point; views already
                        // set keep their new values and only the spinner is hidden.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request or a reply that is not a JSON object only hides the
                    // spinner; no message is shown.
                    progressBar.setVisibility(View.GONE);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {

        }
    }
}
