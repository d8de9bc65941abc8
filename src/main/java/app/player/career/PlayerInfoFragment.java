/*
 * Shows a cricket player's profile and international rankings inside a pull-to-refresh screen.
 * onCreateView binds every view, then fires two Volley GET requests to the same player-info URL.
 * The player id and the heading view come from static fields on Player_info_Activity.
 * loadPlayerInfo fills the identity, style, teams and biography views from the "info" and "bio"
 * keys, and loadRankings fills the Test, ODI and T20 rank, best and trend views from "rankings".
 * Both callbacks clear the refresh indicator and hide the progress bar when they finish, so
 * whichever response arrives first removes the spinner.
 */
package app.player.career;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.spinbitapps.mplguide.R;

import app.ApiClient;
import android.text.Html;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerInfoFragment extends Fragment {

    /**
     * Created in onCreateView before either load runs; it supplies the image and info URLs for a
     * player id and the cover URL template.
     */
    public ApiClient apiClient;

    /**
     * Profile views written by loadPlayerInfo; each falls back to "-" or an empty string when its
     * JSON value is missing or empty.
     */
    public TextView playerName,nationality,birthDate,birthPlace,role,batStyle,bowlStyle,teams,profileText;
    /**
     * Test-format rank, trend and best views, one each for batting, bowling and all-rounder,
     * written by loadRankings; the ODI and T20 rows below follow the same layout.
     */
    public TextView testRankBat,testRankBowl,testRankAllRounder,testTrendBat,testTrendBowl,testTrendAllRounder,testBestBat,testBestBowl,testBestAllRounder;
    public TextView odiRankBat,odiRankBowl,odiRankAllRounder,odiTrendBat,odiTrendBowl,odiTrendAllRounder,odiBestBat,odiBestBowl,odiBestAllRounder;
    public TextView t20RankBat,t20RankBowl,t20RankAllRounder,t20TrendBat,t20TrendBowl,t20TrendAllRounder,t20BestBat,t20BestBowl,t20BestAllRounder;

    /**
     * Filled asynchronously by Glide; only the country image gets a placeholder while it loads.
     */
    public ImageView playerImage,countryImage,coverImage;

    /**
     * Shared by both loaders: each response or error callback sets refreshing to false and hides
     * the progress bar.
     */
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay even though it does nothing.
     */
    public PlayerInfoFragment() {

    }

    /**
     * Inflates the layout, caches every view in the public fields, wires pull-to-refresh and
     * starts both loads. The loads must come after the lookups, because loadPlayerInfo hands
     * playerImage to Glide at once and both callbacks write to the cached fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_player_info_, container, false);


        apiClient = new ApiClient();

        playerImage = view.findViewById(R.id.player_img);
        playerName = view.findViewById(R.id.player_name);
        nationality = view.findViewById(R.id.Nationality);
        countryImage = view.findViewById(R.id.country_image);
        birthDate = view.findViewById(R.id.birth_date);
        birthPlace = view.findViewById(R.id.birth_place);
        role = view.findViewById(R.id.role);
        batStyle = view.findViewById(R.id.bat_style);
        bowlStyle = view.findViewById(R.id.bowll_style);
        coverImage = view.findViewById(R.id.cover_image);

        swipeRefresh = view.findViewById(R.id.swip);
        progressBar = view.findViewById(R.id.progress);

        // Shown before the first requests go out; only the network callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);

        // A pull re-sends both requests. Each callback overwrites the views it handles and clears
        // the refreshing state, so no reset is needed here.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadPlayerInfo();
                loadRankings();
            }
        });

        // Ranking views are arranged as format by column: rank, trend and best, each for batting,
        // bowling and all-rounder.
        testRankBat = view.findViewById(R.id.test_rank_bat);
        testRankBowl = view.findViewById(R.id.test_rank_bowl);
        testRankAllRounder = view.findViewById(R.id.test_rank_all_r);

        testTrendBat = view.findViewById(R.id.test_trend_bat);
        testTrendBowl = view.findViewById(R.id.test_trend_bowl);
        testTrendAllRounder = view.findViewById(R.id.test_trend_all_r);

        testBestBat = view.findViewById(R.id.test_best_bat);
        testBestBowl = view.findViewById(R.id.test_best_bowl);
        testBestAllRounder = view.findViewById(R.id.test_best_all_r);

        odiRankBat = view.findViewById(R.id.odi_rank_bat);
        odiRankBowl = view.findViewById(R.id.odi_rank_bowl);
        odiRankAllRounder = view.findViewById(R.id.odi_rank_all_r);

        odiTrendBat = view.findViewById(R.id.odi_trend_bat);
        odiTrendBowl = view.findViewById(R.id.odi_trend_bowl);
        odiTrendAllRounder = view.findViewById(R.id.odi_trend_all_r);

        odiBestBat = view.findViewById(R.id.odi_best_bat);
        odiBestBowl = view.findViewById(R.id.odi_best_bowl);
        odiBestAllRounder = view.findViewById(R.id.odi_best_all_r);

        t20RankBat = view.findViewById(R.id.t20_rank_bat);
        t20RankBowl = view.findViewById(R.id.t20_rank_bowl);
        t20RankAllRounder = view.findViewById(R.id.t20_rank_all_r);

        t20TrendBat = view.findViewById(R.id.t20_trend_bat);
        t20TrendBowl = view.findViewById(R.id.t20_trend_bowl);
        t20TrendAllRounder = view.findViewById(R.id.t20_trend_all_r);

        t20BestBat = view.findViewById(R.id.t20_best_bat);
        t20BestBowl = view.findViewById(R.id.t20_best_bowl);
        t20BestAllRounder = view.findViewById(R.id.t20_best_all_r);

        teams = view.findViewById(R.id.teams);
        profileText = view.findViewById(R.id.profil);

        // Two separate requests are sent, so the profile and the rankings can arrive and appear in
        // either order.
        loadPlayerInfo();
        loadRankings();


        return view;
    }

    /**
     * Loads the portrait right away, then requests the player JSON and fills the profile views
     * from "info" and the biography from the top-level "bio". A JSONException on a required key
     * skips every field after it, but the spinner is still hidden because that step sits after the
     * catch.
     */
    public void loadPlayerInfo(){

        // playerId is a static on the activity and must be set before this fragment loads, or
        // every URL here is built from whatever value it holds.
        String playerImageUrl = apiClient.getPlayerImageUrl(Player_info_Activity.playerId);

        // The portrait comes from its own URL, so it appears even when the JSON request later
        // fails.
        Glide.with(getContext()).load(playerImageUrl).into(playerImage);

        // The URL is the same one loadRankings requests; this method reads only the profile part
        // of the reply.
        final String url = apiClient.getPlayerInfoUrl(Player_info_Activity.playerId);

        // Volley delivers both listeners on the main thread, which is why they can touch the views
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            // No "info" object throws here and lands in the outer catch, so none
                            // of the profile text views change.
                            JSONObject info = response.getJSONObject("info");

                            // Any failure while reading or loading the cover is swallowed, so a
                            // missing "coverImageName" only leaves the cover image unchanged.
                            try {
                                String coverImageName = info.getString("coverImageName");
                                // the cover URL template holds "*" where the image name goes
                                String coverUrl = apiClient.playerCoverUrl.replace("*", coverImageName);

                                Glide.with(getContext()).load(coverUrl).into(coverImage);
                            }catch (Exception e){

                            }

                            // Each value below is read in its own try, so one missing key does not
                            // stop the next field from being set.
                            String batStyleText,bowlStyleText,nationalityText,nameText,roleText,dobText,birthPlaceText;

                            // Not wrapped in its own try: a response without "style" throws to the
                            // outer catch and skips every field from here on, including name,
                            // nationality and teams.
                            JSONObject style = info.getJSONObject("style");

                            // A missing key throws and an empty value is swapped, so both cases
                            // show "-" instead of a blank field.
                            try {
                                batStyleText = style.getString("bat");

                                if(batStyleText.equals("")){
                                    batStyleText = "-";
                                }

                            }catch (Exception e){
                                batStyleText = "-";
                            }
                            batStyle.setText(batStyleText);

                            try{
                                bowlStyleText = style.getString("bowl");

                                if(bowlStyleText.equals("")){
                                    bowlStyleText = "-";
                                }
                            }catch (Exception e){
                                bowlStyleText = "-";
                            }
                            bowlStyle.setText(bowlStyleText);


                            // Same fallback rule: missing or empty nationality is shown as "-".
                            try {
                                nationalityText = info.getString("nationality");

                                if(nationalityText.equals("")){
                                    nationalityText = "-";
                                }
                            }catch (Exception e){

                                nationalityText = "-";
                            }
                            nationality.setText(nationalityText);


                            // The flag is looked up by the team id; if "team_id" is missing, the
                            // catch leaves the country image as it is.
                            try {
                                String teamId = info.getString("team_id");

                                String teamImageUrl = apiClient.getTeamImageUrl(teamId);

                                Glide.with(getContext())
                                        .load(teamImageUrl)
                                        .placeholder(R.drawable.glide_placehoder)
                                        .into(countryImage);
                            }catch(Exception e){}

                            // The name feeds two places with different fallbacks: the card shows
                            // "-", while the activity heading shows "Player Information".
                            String headingText;
                            try {
                                nameText = info.getString("name");
                                headingText = info.getString("name");

                                if(nameText.equals("")){
                                    nameText = "-";
                                }

                                if(headingText.equals("")){
                                    headingText = "Player Information";
                                }
                            }catch (Exception e){
                                nameText = "-";

                                headingText = "Player Information";
                            }

                            playerName.setText(nameText);

                            // headingView is a static field on the activity, so this sets the
                            // title of the screen that hosts the fragment.
                            Player_info_Activity.headingView.setText(headingText);

                            // Unlike the other fields, a missing or empty role ends up as an empty
                            // string, so the role view is blank rather than showing "-".
                            try {
                                roleText = info.getString("role");

                                if(roleText.equals("")){
                                    roleText = "";
                                }
                            }catch (Exception e){

                                roleText = "";
                            }

                            role.setText(roleText);

                            // The value is shown exactly as the server sends it; no date parsing
                            // or formatting happens here.
                            try {
                                dobText = info.getString("DoB");

                                if(dobText.equals("")){
                                    dobText = "-";
                                }
                            }catch (Exception e){

                                dobText = "-";
                            }

                            birthDate.setText(dobText);

                            // Missing or empty birth place falls back to "-", like the date.
                            try {
                                birthPlaceText = info.getString("birth_place");

                                if(birthPlaceText.equals("")){
                                    birthPlaceText = "-";
                                }

                            }catch (Exception e){
                                birthPlaceText = "-";
                            }

                            birthPlace.setText(birthPlaceText);

                            // Stays null when "teams" is absent, and in that case the teams view
                            // keeps its current text.
                            JSONArray personalTeams = null;

                            try {
                                personalTeams = info.getJSONArray("teams");
                            }catch (Exception e){

                            }
                            String teamName;
                            if(personalTeams != null){
                                // Cleared first because the loop only appends; otherwise a refresh
                                // would add the list again after the old one.
                                teams.setText("");
                                // Joins the names with commas and no spaces. For example,
                                // ["A","B","C"] becomes "A,B,C" and an empty array leaves "". A
                                // non-string entry makes getString throw, which skips the
                                // biography below.
                                for(int i=0;i< personalTeams.length();i++){

                                    teamName = personalTeams.getString(i);

                                    // The last name gets no trailing comma.
                                    if(i == personalTeams.length() -1){
                                        teams.append("" +teamName);
                                    }else {
                                        teams.append(teamName + ",");
                                    }
                                }
                            }


                            // "bio" is read from the root of the response, not from "info"; if it
                            // is missing, an empty string leaves the profile text empty.
                            String bio;
                            try {
                                bio = response.getString("bio");
                                if(bio.equals("")){
                                    bio = "";
                                }

                            }catch (Exception e){
                                bio = "";
                            }



                            // Removes one exact block of style rules that would otherwise show up
                            // as visible text. The match is literal, so any change in spacing or
                            // order in the server's CSS leaves it in the output.
                            String html = bio.replace("h1, h2, h3, h4, h5, h6 {" +
                                    "margin:5px 0px;font-family:MontserratBold; font-size: 14pt;"+
                                    " line-height: 16pt;color:#818181;} body,html,small{background:none;font-size: 14px;" +
                                    " line-height: 16pt;color:#666666;}body{padding:5px 20px;}","");





                            // Html.fromHtml turns the remaining markup into styled text for the
                            // TextView.
                            profileText.setText(Html.fromHtml(html));



                        } catch (JSONException e) {
                        }

                        // Placed after the catch, so it runs whether parsing succeeded or stopped
                        // early.
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    // A network or HTTP failure only stops the indicators; every view keeps its
                    // previous content.
                    @Override
                    public void onErrorResponse(VolleyError error) {


                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);



                    }
                });


        // Queued on the app-wide Volley queue; the request is sent asynchronously and this method
        // returns at once.
        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Requests the same player JSON and reads rankings.{batting|bowling|allround}.{test|odi|t20},
     * each holding "current", "best", "deviation" and "trend". Groups are filled in a fixed order:
     * batting, then bowling, then all-rounder. A missing object or key stops the work at that
     * point, so views filled before it keep their new values.
     */
    public void loadRankings(){

        // Same endpoint as loadPlayerInfo; only the "rankings" part of the reply is used here.
        final String url = apiClient.getPlayerInfoUrl(Player_info_Activity.playerId);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONObject rankings = response.getJSONObject("rankings");

                            JSONObject batting = rankings.getJSONObject("batting");

                            // All three formats are fetched before any view is set, so a missing
                            // format hides the entire batting row, not just that column.
                            JSONObject testBatting = batting.getJSONObject("test");
                            JSONObject odiBatting = batting.getJSONObject("odi");
                            JSONObject t20Batting = batting.getJSONObject("t20");

                            String testBatRank,testBatBest,testBatDeviation,testBatTrend;

                            // getString also turns a numeric value into text; for example, a
                            // current rank of 7 becomes "7". An empty value is shown as "--".
                            testBatRank = testBatting.getString("current");

                            if(testBatRank.equals("")){
                                testBatRank = "--";
                            }

                            testRankBat.setText(testBatRank);

                            testBatBest = testBatting.getString("best");

                            if(testBatBest.equals("")){
                                testBatBest = "--";
                            }

                            // Shown with a prefix and no space, for example "Best:3", or "Best:--"
                            // when the value is empty.
                            testBestBat.setText("Best:" + testBatBest);


                            // The deviation is read whatever the trend is, so a missing
                            // "deviation" key throws even when the trend is Flat.
                            testBatDeviation = testBatting.getString("deviation");
                            testBatTrend = testBatting.getString("trend");


                            // Maps the trend to a signed deviation in its own color. For example,
                            // trend "Up" with deviation "4" shows "+4" and "Down" shows "-4". The
                            // color set here is never reset, so it stays on the view across
                            // refreshes.
                            if(testBatTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(testBatTrend.equals("Up")){


                                testTrendBat.setTextColor(Color.parseColor("#14AF37"));

                                testTrendBat.setText("+" + testBatDeviation);

                            }else if(testBatTrend.equals("Down")){

                                testTrendBat.setTextColor(Color.parseColor("#FF0808"));


                                testTrendBat.setText("-" + testBatDeviation);


                            }else {
                                testTrendBat.setText("");
                            }

                            // ODI batting follows the same steps as Test batting, with the same
                            // fallbacks and trend mapping.
                            String odiBatRank,odiBatBest,odiBatDeviation,odiBatTrend;

                            odiBatRank = odiBatting.getString("current");

                            if(odiBatRank.equals("")){
                                odiBatRank = "--";
                            }

                            odiRankBat.setText(odiBatRank);

                            odiBatBest = odiBatting.getString("best");

                            if(odiBatBest.equals("")){
                                odiBatBest = "--";
                            }

                            odiBestBat.setText("Best:" + odiBatBest);

                            odiBatDeviation = odiBatting.getString("deviation");
                            odiBatTrend = odiBatting.getString("trend");

                            if(odiBatTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(odiBatTrend.equals("Up")){

                                odiTrendBat.setTextColor(Color.parseColor("#14AF37"));

                                odiTrendBat.setText("+" + odiBatDeviation);

                            }else if(odiBatTrend.equals("Down")){

                                odiTrendBat.setTextColor(Color.parseColor("#FF0808"));

                                odiTrendBat.setText("-" + odiBatDeviation);

                            }else {
                                odiTrendBat.setText("");
                            }

                            // T20 batting follows the same steps, which finishes the batting row.
                            String t20BatRank,t20BatBest,t20BatDeviation,t20BatTrend;

                            t20BatRank = t20Batting.getString("current");

                            if(t20BatRank.equals("")){
                                t20BatRank = "--";
                            }

                            t20RankBat.setText(t20BatRank);

                            t20BatBest = t20Batting.getString("best");

                            if(t20BatBest.equals("")){
                                t20BatBest = "--";
                            }

                            t20BestBat.setText("Best:"+t20BatBest);

                            t20BatDeviation = t20Batting.getString("deviation");
                            t20BatTrend = t20Batting.getString("trend");

                            if(t20BatTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(t20BatTrend.equals("Up")){

                                t20TrendBat.setTextColor(Color.parseColor("#14AF37"));

                                t20TrendBat.setText("+" + t20BatDeviation);

                            }else if(t20BatTrend.equals("Down")){

                                t20TrendBat.setTextColor(Color.parseColor("#FF0808"));

                                t20TrendBat.setText("-" + t20BatDeviation);

                            }else {
                                t20TrendBat.setText("");
                            }

                            // The bowling group is reached only if all three batting formats
                            // parsed.
                            JSONObject bowling = rankings.getJSONObject("bowling");

                            JSONObject testBowling = bowling.getJSONObject("test");
                            JSONObject odiBowling = bowling.getJSONObject("odi");
                            JSONObject t20Bowling = bowling.getJSONObject("t20");

                            String testBowlRank,testBowlBest,testBowlDeviation,testBowlTrend;

                            testBowlRank = testBowling.getString("current");

                            if(testBowlRank.equals("")){
                                testBowlRank = "--";
                            }

                            testRankBowl.setText(testBowlRank);

                            testBowlBest = testBowling.getString("best");

                            if(testBowlBest.equals("")){
                                testBowlBest = "--";
                            }

                            testBestBowl.setText("Best:" + testBowlBest);


                            testBowlDeviation = testBowling.getString("deviation");
                            testBowlTrend= testBowling.getString("trend");


                            // Unlike batting, there is no final else here, so an unknown trend
                            // leaves the bowling trend text as it was.
                            if(testBowlTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(testBowlTrend.equals("Up")){

                                testTrendBowl.setTextColor(Color.parseColor("#14AF37"));

                                testTrendBowl.setText("+" + testBowlDeviation);

                            }else if(testBowlTrend.equals("Down")){

                                testTrendBowl.setTextColor(Color.parseColor("#FF0808"));

                                testTrendBowl.setText("-" + testBowlDeviation);

                            }

                            // ODI bowling follows the Test bowling steps, including no branch for
                            // an unknown trend.
                            String odiBowlRank,odiBowlBest,odiBowlDeviation,odiBowlTrend;

                            odiBowlRank = odiBowling.getString("current");

                            if(odiBowlRank.equals("")){
                                odiBowlRank = "--";
                            }

                            odiRankBowl.setText(odiBowlRank);

                            odiBowlBest = odiBowling.getString("best");

                            if(odiBowlBest.equals("")){
                                odiBowlBest = "--";
                            }

                            odiBestBowl.setText("Best:" + odiBowlBest);

                            odiBowlDeviation = odiBowling.getString("deviation");
                            odiBowlTrend = odiBowling.getString("trend");

                            if(odiBowlTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(odiBowlTrend.equals("Up")){

                                odiTrendBowl.setTextColor(Color.parseColor("#14AF37"));

                                odiTrendBowl.setText("+" + odiBowlDeviation);

                            }else if(odiBowlTrend.equals("Down")){

                                odiTrendBowl.setTextColor(Color.parseColor("#FF0808"));

                                odiTrendBowl.setText("-" + odiBowlDeviation);

                            }

                            // T20 bowling follows the same steps, which finishes the bowling row.
                            String t20BowlRank,t20BowlBest,t20BowlDeviation,t20BowlTrend;

                            t20BowlRank = t20Bowling.getString("current");

                            if(t20BowlRank.equals("")){
                                t20BowlRank = "--";
                            }

                            t20RankBowl.setText(t20BowlRank);

                            t20BowlBest = t20Bowling.getString("best");

                            if(t20BowlBest.equals("")){
                                t20BowlBest = "--";
                            }

                            t20BestBowl.setText("Best:"+t20BowlBest);

                            t20BowlDeviation = t20Bowling.getString("deviation");
                            t20BowlTrend = t20Bowling.getString("trend");

                            if(t20BowlTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(t20BowlTrend.equals("Up")){

                                t20TrendBowl.setTextColor(Color.parseColor("#14AF37"));

                                t20TrendBowl.setText("+" + t20BowlDeviation);

                            }else if(t20BowlTrend.equals("Down")){

                                t20TrendBowl.setTextColor(Color.parseColor("#FF0808"));

                                t20TrendBowl.setText("-" + t20BowlDeviation);

                            }

                            // The all-rounder group is reached only after batting and bowling have
                            // both been fully parsed.
                            JSONObject allround = rankings.getJSONObject("allround");

                            JSONObject testAllRound = allround.getJSONObject("test");
                            JSONObject odiAllRound = allround.getJSONObject("odi");
                            JSONObject t20AllRound = allround.getJSONObject("t20");

                            String testAllRounderRank,testAllRounderBest,testAllRounderDeviation,testAllRounderTrend;

                            testAllRounderRank = testAllRound.getString("current");

                            if(testAllRounderRank.equals("")){
                                testAllRounderRank = "--";
                            }

                            testRankAllRounder.setText(testAllRounderRank);

                            testAllRounderBest = testAllRound.getString("best");

                            if(testAllRounderBest.equals("")){
                                testAllRounderBest = "--";
                            }

                            testBestAllRounder.setText("Best:" + testAllRounderBest);


                            testAllRounderDeviation = testAllRound.getString("deviation");
                            testAllRounderTrend = testAllRound.getString("trend");


                            // Same trend mapping as bowling: Up and Down set a signed, colored
                            // deviation, and any other value changes nothing.
                            if(testAllRounderTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(testAllRounderTrend.equals("Up")){

                                testTrendAllRounder.setTextColor(Color.parseColor("#14AF37"));

                                testTrendAllRounder.setText("+" + testAllRounderDeviation);

                            }else if(testAllRounderTrend.equals("Down")){

                                testTrendAllRounder.setTextColor(Color.parseColor("#FF0808"));

                                testTrendAllRounder.setText("-" + testAllRounderDeviation);

                            }

                            // ODI all-rounder uses the same fields and fallbacks as the Test block
                            // above.
                            String odiAllRounderRank,odiAllRounderBest,odiAllRounderDeviation,odiAllRounderTrend;

                            odiAllRounderRank = odiAllRound.getString("current");

                            if(odiAllRounderRank.equals("")){
                                odiAllRounderRank = "--";
                            }

                            odiRankAllRounder.setText(odiAllRounderRank);

                            odiAllRounderBest = odiAllRound.getString("best");

                            if(odiAllRounderBest.equals("")){
                                odiAllRounderBest = "--";
                            }

                            odiBestAllRounder.setText("Best:" + odiAllRounderBest);

                            odiAllRounderDeviation = odiAllRound.getString("deviation");
                            odiAllRounderTrend = odiAllRound.getString("trend");

                            if(odiAllRounderTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(odiAllRounderTrend.equals("Up")){

                                odiTrendAllRounder.setTextColor(Color.parseColor("#14AF37"));

                                odiTrendAllRounder.setText("+" + odiAllRounderDeviation);

                            }else if(odiAllRounderTrend.equals("Down")){

                                odiTrendAllRounder.setTextColor(Color.parseColor("#FF0808"));

                                odiTrendAllRounder.setText("-" + odiAllRounderDeviation);

                            }

                            // T20 all-rounder is the last block; reaching its end means every
                            // ranking view was set.
                            String t20AllRounderRank,t20AllRounderBest,t20AllRounderDeviation,t20AllRounderTrend;

                            t20AllRounderRank = t20AllRound.getString("current");

                            if(t20AllRounderRank.equals("")){
                                t20AllRounderRank = "--";
                            }

                            t20RankAllRounder.setText(t20AllRounderRank);

                            t20AllRounderBest = t20AllRound.getString("best");

                            if(t20AllRounderBest.equals("")){
                                t20AllRounderBest = "--";
                            }

                            t20BestAllRounder.setText("Best:"+t20AllRounderBest);

                            t20AllRounderDeviation = t20AllRound.getString("deviation");
                            t20AllRounderTrend = t20AllRound.getString("trend");

                            if(t20AllRounderTrend.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(t20AllRounderTrend.equals("Up")){

                                t20TrendAllRounder.setTextColor(Color.parseColor("#14AF37"));

                                t20TrendAllRounder.setText("+" + t20AllRounderDeviation);

                            }else if(t20AllRounderTrend.equals("Down")){

                                t20TrendAllRounder.setTextColor(Color.parseColor("#FF0808"));

                                t20TrendAllRounder.setText("-" + t20AllRounderDeviation);

                            }



                            // Runs only when every ranking key was present; the catch below covers
                            // a partial parse.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            // Views set before the missing key keep their new values; the rest
                            // keep their old ones.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network failure the ranking views stay as they were; only the
                        // indicators stop.
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);


                    }
                });


        // Queued separately from the profile request, so the two finish independently.
        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);


    }
}
