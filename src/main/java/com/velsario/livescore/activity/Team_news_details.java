/*
 * Shows a team news item as plain text. onCreate binds the views, sets the heading from the
 * "heding" extra and calls loadNewsDetails, which queues a Volley JSON request on the shared
 * queue. The success listener fills the caption from the first "images" entry in one try block and
 * builds the body from "content" items in a second. Because of this split, a broken image part
 * does not stop the body from showing. The progress bar is hidden on a body parse or a network
 * error, and on success once the body text is set.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import app.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team_news_details extends AppCompatActivity {

    public TextView newsBody, imageCaption;
    public String heading;
    public String dataPath;
    public ProgressBar progressBar;
    public ImageView newsImage;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_news_details);
        toolbar = findViewById(R.id.toolbar);
        TextView headingView = findViewById(R.id.heding);
        imageCaption = findViewById(R.id.image_heding);

        dataPath = getIntent().getStringExtra("datapath");
        heading = getIntent().getStringExtra("heding");

        headingView.setText(heading);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow only finishes the activity and makes no ad call.
                finish();
            }
        });

        newsBody = findViewById(R.id.news_details);
        newsImage = findViewById(R.id.news_image);
        progressBar = findViewById(R.id.progress_bar);

        loadNewsDetails();
    }

    public void loadNewsDetails() {
        // Any exception while building or queueing the request is swallowed, and the progress bar
        // then stays visible.
        try {
            final ApiClient apiClient = new ApiClient();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    "", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    final StringBuilder builder = new StringBuilder();
                    try {
                        JSONArray images = response.getJSONArray("images");
                        // getJSONObject(0) throws on an empty or missing array; the empty catch
                        // below then leaves the image and caption as they were.
                        JSONObject firstImage = images.getJSONObject(0);
                        firstImage.getString("url");
                        apiClient.getBaseUrl();

                        Glide.with(Team_news_details.this).load("").into(newsImage);

                        String caption = firstImage.getString("cap");
                        imageCaption.setText(caption);

                    } catch (Exception e) {

                    }
                    // A separate try block, so a failure in the image part above never stops the
                    // body from being built.
                    try {
                        JSONArray contentItems = response.getJSONArray("content");
                        for (int i = 0; i < contentItems.length(); i++) {
                            JSONObject jsonObject = contentItems.getJSONObject(i);
                            String type = jsonObject.getString("type");
                            // Only entries whose type is "text", in any letter case, are kept.
                            // Each is followed by a blank line, so ["A", "B"] gives "A\n\nB\n\n".
                            if (type.equalsIgnoreCase("text")) {
                                builder.append(jsonObject.getString("content") + "\n\n");
                            }
                        }
                        // The body text is set only after the whole loop; a JSONException partway
                        // through hides the progress bar but shows no text.
                        newsBody.setText(builder.toString());
                        progressBar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only hides the progress bar and leaves the body empty.
                    progressBar.setVisibility(View.GONE);
                }
            }
            );
            // The callbacks run on the main thread once Volley finishes the queued request.
            ApplicationClass.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }
}
