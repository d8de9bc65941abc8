/*
 * Shows one format's bowling ranking at a time in a single RecyclerView. Three buttons pick format
 * 0, 1 or 2 through selectFormat, which records the choice in selectedFormat, blanks the list and
 * calls loadBowling. The first load and every pull to refresh call loadBowling directly with the
 * current format. Each load fetches the whole feed from rankingUrl, and a reply is applied only if
 * its format still equals selectedFormat when it is handled. The reply refills one of three typed
 * lists and attaches a new adapter for that format, and all three adapters draw their rows through
 * RowHolder.
 */
package app.cricket.ranking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import app.ads.AdManager;
import app.match.model.MatchRecord;
import app.match.model.SeriesRecord;
import app.match.model.TeamRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows ICC player bowling rankings for one format at a time (Test, ODI or T20), read from
 * Player.TEST/ODI/T20.bowling of the same ranking feed as the batting and all-rounder tabs.
 */
public class BowlerFragment extends Fragment {
    public LinearLayout testButton, odiButton, t20Button;
    public TextView testText, odiText, t20Text, errorText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeContainer;
    public String rankingUrl;
    /**
     * One list per format, each of a different record type; every applied reply clears all three
     * and refills only the list of its own format, so at most one holds rows at a time.
     */
    public List<SeriesRecord> testList = new ArrayList<>();
    public List<TeamRecord> odiList = new ArrayList<>();
    public List<MatchRecord> t20List = new ArrayList<>();
    // 0 = Test, 1 = ODI, 2 = T20; the buttons batsman, bowler and all_round choose them in that order
    public int selectedFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_ranking_fragment, container, false);
        AdManager.getInstance(getActivity()).toggleBanner(view.findViewById(R.id.layout));
        // The feed address is the entry at index 25 of the shared URL list, turned into a String
        // by the concatenation; it is read once per view creation and used by every load.
        rankingUrl = ApplicationClass.urlList.get(25) + "";

        testButton = view.findViewById(R.id.batsman);
        testText = view.findViewById(R.id.batsman_text);
        odiButton = view.findViewById(R.id.bowler);
        odiText = view.findViewById(R.id.bowler_text);
        t20Button = view.findViewById(R.id.all_round);
        t20Text = view.findViewById(R.id.all_round_text);
        recyclerView = view.findViewById(R.id.recycal_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.error_textview);
        // The spinner stays visible until the first reply or failure hides it.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        swipeContainer = view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                errorText.setVisibility(View.GONE);
                // A pull reloads the format already chosen; unlike selectFormat it keeps the
                // current adapter, so the old rows stay on screen until the reply replaces them.
                loadBowling(selectedFormat);
            }
        });

        // selectedFormat is set before the first request so that the Test reply passes the format
        // check in loadBowling.
        selectedFormat = 0;
        loadBowling(0);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFormat(0);
            }
        });
        odiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFormat(1);
            }
        });
        t20Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFormat(2);
            }
        });
        return view;
    }

    /**
     * A format button: the ad calls, the load, and the red highlight moved to the chosen button.
     */
    public void selectFormat(int format) {
        // Both ad calls run on every press, including a press on the format already shown.
        ApplicationClass.showAd(getActivity(), null);
        AdManager.getInstance(getActivity()).onAdFinished();
        // The check in onResponse compares against selectedFormat at the moment the reply is
        // handled, so the new value stored next is what makes this reply count and a still-pending
        // reply for the old format get dropped.
        loadBowling(format);
        selectedFormat = format;
        // Removing the adapter empties the list at once, so rows of the previous format do not sit
        // under the new highlight while the reply is pending.
        recyclerView.setAdapter(null);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        LinearLayout[] buttons = {testButton, odiButton, t20Button};
        TextView[] texts = {testText, odiText, t20Text};
        // Index i matches the format number, so buttons[format] gets red #f44336 with white text
        // and the other two get white with black text; for format 1 the middle button turns red.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBackgroundColor(Color.parseColor(i == format ? "#f44336" : "#ffffff"));
            texts[i].setTextColor(Color.parseColor(i == format ? "#ffffff" : "#000000"));
        }
    }

    /**
     * Fetches the feed, refills the list of the format from Player.{TEST,ODI,T20}.bowling and
     * shows it with that format's adapter.
     */
    public void loadBowling(final int format) {
        // Volley calls onResponse with the parsed JSON object or onErrorResponse on failure; both
        // paths hide the spinner and stop the pull-to-refresh indicator.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // a reply for a format no longer chosen is dropped, so a late one cannot replace the chosen rows
                if (format != selectedFormat) return;
                try {
                    // Any format other than 0 or 1 maps to T20; for example, format 2 reads
                    // Player.T20.bowling.
                    String key = format == 0 ? "TEST" : format == 1 ? "ODI" : "T20";
                    // A missing Player object, format key or bowling array throws JSONException
                    // and lands in the error branch.
                    JSONArray array = response.getJSONObject("Player").getJSONObject(key).getJSONArray("bowling");
                    testList.clear();
                    odiList.clear();
                    t20List.clear();
                    // Entries keep feed order, and that order becomes the rank printed in each
                    // row.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        if (format == 0) {
                            SeriesRecord record = new SeriesRecord();
                            // Every field is read with getString, so a single entry without id,
                            // name, country or rating throws and the whole page ends in the error
                            // branch, even if earlier entries were already added.
                            record.id = o.getString("id");
                            record.name = o.getString("name");
                            record.country = o.getString("country");
                            record.rating = o.getString("rating");
                            testList.add(record);
                        } else if (format == 1) {
                            TeamRecord record = new TeamRecord();
                            record.id = o.getString("id");
                            record.name = o.getString("name");
                            record.country = o.getString("country");
                            record.rating = o.getString("rating");
                            odiList.add(record);
                        } else {
                            MatchRecord record = new MatchRecord();
                            record.id = o.getString("id");
                            record.name = o.getString("name");
                            record.country = o.getString("country");
                            record.rating = o.getString("rating");
                            t20List.add(record);
                        }
                    }
                    // A new adapter is created on every applied reply; adapters read their list by
                    // position at bind time, so attaching one is what makes the refilled list
                    // appear.
                    recyclerView.setAdapter(format == 0 ? new TestAdapter() : format == 1 ? new OdiAdapter() : new T20Adapter());
                } catch (JSONException ignored) {
                    // a reply without the list leaves the page empty with the error text, as on the other tabs
                    recyclerView.setAdapter(null);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                }
                // Runs after both the success branch and the parse-error branch.
                progressBar.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure shows the error text but keeps whatever adapter is attached: after a
                // pull to refresh the earlier rows stay visible, and after a format change the
                // list is already empty.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.somthing_wrong);
                swipeContainer.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Queued on the application's shared request queue; the listeners above run when the
        // request completes.
        ApplicationClass.getInstance().addToRequestQueue(request);
    }

    /**
     * One ranking_custom row: the rank from the position, name, country, rating, the flat trend
     * icon (the feed has no trend) and the player's face.
     */
    public class RowHolder extends RecyclerView.ViewHolder {
        public TextView rank, name, countryName, points;
        public ImageView playerImage, trendIcon;

        public RowHolder(ViewGroup parent) {
            // Each holder inflates its own ranking_custom row into the parent passed by the
            // adapter, without attaching it.
            super(getLayoutInflater().inflate(R.layout.ranking_custom, parent, false));
            rank = itemView.findViewById(R.id.rank);
            name = itemView.findViewById(R.id.name);
            countryName = itemView.findViewById(R.id.country_name);
            points = itemView.findViewById(R.id.point);
            trendIcon = itemView.findViewById(R.id.trend);
            playerImage = itemView.findViewById(R.id.image);
        }

        public void bind(int position, String playerName, String country, String rating, String id) {
            // Integer addition happens before string concatenation, so position 0 shows "1." and
            // position 9 shows "10.".
            rank.setText(position + 1 + ".");
            name.setText(playerName);
            countryName.setText(country);
            points.setText(rating);
            trendIcon.setImageResource(R.drawable.flate);
            // A new ApiClient builds the photo URL from the player id on every bind; Glide shows
            // the placeholder until the image loads and replaces any photo left in a recycled row.
            Glide.with(getActivity()).load(new ApiClient().getPlayerImageUrl(id)).placeholder(R.drawable.glide_placehoder).into(playerImage);
        }
    }

    public class TestAdapter extends RecyclerView.Adapter<RowHolder> {
        public final BowlerFragment fragment = BowlerFragment.this;

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Position indexes testList directly, so the rank, the shown record and the listener's
            // position all refer to the same entry.
            SeriesRecord record = testList.get(position);
            holder.bind(position, record.name, record.country, record.rating, record.id);
            holder.itemView.setOnClickListener(new BowlerTestClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return testList.size();
        }
    }

    public class OdiAdapter extends RecyclerView.Adapter<RowHolder> {
        public final BowlerFragment fragment = BowlerFragment.this;

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            TeamRecord record = odiList.get(position);
            holder.bind(position, record.name, record.country, record.rating, record.id);
            holder.itemView.setOnClickListener(new BowlerOdiClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return odiList.size();
        }
    }

    public class T20Adapter extends RecyclerView.Adapter<RowHolder> {
        public final BowlerFragment fragment = BowlerFragment.this;

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            MatchRecord record = t20List.get(position);
            holder.bind(position, record.name, record.country, record.rating, record.id);
            // Each format has its own click listener class, and each receives this adapter and the
            // row position rather than the record.
            holder.itemView.setOnClickListener(new BowlerT20ClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return t20List.size();
        }
    }
}
