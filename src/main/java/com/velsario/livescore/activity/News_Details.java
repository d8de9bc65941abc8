/*
 * Shows one news story as HTML in a WebView. onCreate binds the views, reads the "datapath" and
 * "heding" extras, sets the heading and back navigation, then calls loadStory. loadStory queues a
 * Volley JSON request on the shared ApplicationClass queue. On success, the listener joins the
 * "story" array into HTML, rewrites some colours, sizes and spacing, and loads the result into the
 * WebView; on failure, the error text is shown instead. The progress bar stays visible from
 * onCreate until one of those two callbacks hides it.
 */
package com.velsario.livescore.activity;

import am.appwise.components.ni.NoInternetDialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Details extends AppCompatActivity {


    /**
     * Calls the AdManager hook before the default back handling, so both the back key and the
     * toolbar arrow report to AdManager when leaving this screen.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(News_Details.this).onAdFinished();
        super.onBackPressed();
    }

    public TextView headingView, errorText;
    public String heading;
    public String dataPath;

    /**
     * Starts as an empty string, not null, so the first concatenation in onResponse does not put
     * the text "null" at the front of the story.
     */
    public String storyHtml = "";
    public WebView webView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public NoInternetDialog noInternetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for as long as this activity's window is shown, so it does not dim
        // while the user reads.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_news__details);

        progressBar = findViewById(R.id.progress_bar);
        errorText = findViewById(R.id.error_textview);

        // The progress bar shows and the error text stays hidden until a callback of the request
        // in loadStory runs.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar);
        headingView = findViewById(R.id.heding);

        webView = findViewById(R.id.wvNews);

        // Non-cancelable dialog with a three-colour gradient; it is built here and released in
        // onDestroy.
        NoInternetDialog.Builder builder = new NoInternetDialog.Builder(News_Details.this);
        builder.setBgGradientStart(Color.parseColor("#f44336"));
        builder.setBgGradientCenter(Color.parseColor("#f44336"));
        builder.setBgGradientEnd(Color.parseColor("#004D92"));
        builder.setCancelable(false);
        noInternetDialog = builder.build();

        dataPath = getIntent().getStringExtra("datapath");
        heading = getIntent().getStringExtra("heding");
        getIntent().getStringExtra("image_url");

        // The heading extra may be absent, in which case the layout's own text is left in place.
        if (heading != null) {
            headingView.setText(heading);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Goes through onBackPressed so the ad hook runs, then calls finish to close this
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                News_Details.this.onBackPressed();
                News_Details.this.finish();
            }
        });

        // Runs last so every view the callbacks touch is already bound.
        loadStory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from the dialog's teardown is swallowed so it cannot interrupt activity
        // destruction.
        try {
            noInternetDialog.onDestroy();
        } catch (Exception e) {

        }
    }

    public void loadStory() {
        // Clears an error left by an earlier attempt before a new request is made.
        errorText.setVisibility(View.GONE);
        // Read but not used by the request below
        String header0 = ApplicationClass.headerValues.get(0);
        String header1 = ApplicationClass.headerValues.get(1);
        String header2 = ApplicationClass.headerValues.get(2);
        String header3 = ApplicationClass.headerValues.get(3);
        String header4 = ApplicationClass.headerValues.get(4);
        String header5 = ApplicationClass.headerValues.get(5);
        String header6 = ApplicationClass.headerValues.get(6);
        String header7 = ApplicationClass.headerValues.get(7);
        String header8 = ApplicationClass.headerValues.get(8);
        String header9 = ApplicationClass.headerValues.get(9);
        String header10 = ApplicationClass.headerValues.get(10);
        String header11 = ApplicationClass.headerValues.get(11);
        String header12 = ApplicationClass.headerValues.get(12);
        String header13 = ApplicationClass.headerValues.get(13);
        String header14 = ApplicationClass.headerValues.get(14);
        String header15 = ApplicationClass.headerValues.get(15);
        String header16 = ApplicationClass.headerValues.get(16);
        String header17 = ApplicationClass.headerValues.get(17);
        String header18 = ApplicationClass.headerValues.get(18);
        String header19 = ApplicationClass.headerValues.get(19);
        String header20 = ApplicationClass.headerValues.get(20);
        String header21 = ApplicationClass.headerValues.get(21);
        String header22 = ApplicationClass.headerValues.get(22);
        String header23 = ApplicationClass.headerValues.get(23);
        String header24 = ApplicationClass.headerValues.get(24);
        String header25 = ApplicationClass.headerValues.get(25);
        String header26 = ApplicationClass.headerValues.get(26);
        String header27 = ApplicationClass.headerValues.get(27);
        String header28 = ApplicationClass.headerValues.get(28);
        String header29 = ApplicationClass.headerValues.get(29);
        String header30 = ApplicationClass.headerValues.get(30);
        String header31 = ApplicationClass.headerValues.get(31);

        // A GET with a null body; the response is expected to be a JSON object whose
        // "story" key holds an array of strings.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "", null, new Response.Listener<JSONObject>() {

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // If "story" is missing or is not an array this throws JSONException, and the
                    // catch below only hides the progress bar, leaving the WebView unchanged.
                    JSONArray array = response.getJSONArray("story");
                    for (int i = 0; i < array.length(); i++) {
                        String item = array.getString(i);
                        // Pieces are joined in array order with nothing between them, e.g.
                        // ["<p>A", "B</p>"] gives "<p>AB</p>".
                        storyHtml = storyHtml + item;
                    }

                    // Each replace works on the previous result, so order matters: "#FFF" becomes
                    // "#000" before "#272E31" becomes "#FFFFFF"; in the other order the new
                    // "#FFFFFF" would contain "#FFF" and turn into "#000FFF". String.replace swaps
                    // every literal occurrence and does not use a regex.
                    String newStr = storyHtml.replace("#FFF", "#000");
                    String newStr2 = newStr.replace("#272E31", "#FFFFFF");
                    String newStr3 = newStr2.replace("480x500", "1200x600");
                    String newStr4 = newStr3.replace("5px", "0");
                    String newStr5 = newStr4.replace("4px", "0");
                    // Adds a paragraph padding rule just before each "--></style>" in the HTML; if
                    // the HTML has no such text, nothing is added.
                    String newStr6 = newStr5.replace("--></style>", "p {  padding: 0 10px 0 10px;}--></style>");

                    storyHtml = storyHtml.replaceAll("<a[^>]*>(.*?)</a>", "$1");
                    // JavaScript is turned on before the HTML is loaded, so scripts in the story
                    // can run.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadDataWithBaseURL(null, newStr6, "text/html", "UTF-8", null);
                    // 0x00000000 is fully transparent ARGB, so the layout behind the WebView shows
                    // through.
                    webView.setBackgroundColor(0x00000000);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView.setVerticalScrollBarEnabled(false);
                    // The WebView is shown and the progress bar hidden only after the content has
                    // been handed to the WebView.
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or parse failure reported by Volley ends here and shows a fixed
                // message from the string resources.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.somthing_wrong);
                progressBar.setVisibility(View.GONE);
            }
        });
        // The request does not start until it is added to the queue; Volley delivers both
        // callbacks on the main thread, so they can touch views directly.
        ApplicationClass.getRequestQueue().add(jsonObjReq);
    }
}
