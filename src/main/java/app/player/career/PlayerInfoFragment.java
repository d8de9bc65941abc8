package app.player.career;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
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

    public ApiClient urlBuilder;

    public TextView playerName,nationality,birthDate,birthPlace,role,batStyle,bowlStyle,teams,profileText;
    public TextView testRankBat,testRankBowl,testRankAllRounder,testTrendBat,testTrendBowl,testTrendAllRounder,testBestBat,testBestBowl,testBestAllRounder;
    public TextView odiRankBat,odiRankBowl,odiRankAllRounder,odiTrendBat,odiTrendBowl,odiTrendAllRounder,odiBestBat,odiBestBowl,odiBestAllRounder;
    public TextView t20RankBat,t20RankBowl,t20RankAllRounder,t20TrendBat,t20TrendBowl,t20TrendAllRounder,t20BestBat,t20BestBowl,t20BestAllRounder;

    public ImageView playerImage,countryImage,coverImage;

    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;

    public PlayerInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_info_, container, false);


        // The client builds every image and info URL used below from the player id.
        urlBuilder = new ApiClient();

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

        // The progress bar is shown before the first load and hidden by whichever response or
        // error arrives first.
        progressBar.setVisibility(View.VISIBLE);

        // A pull-to-refresh re-runs both loads; each response clears the refresh indicator
        // independently, so it can stop before the other request finishes.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadPlayerInfo();
                loadRankings();
            }
        });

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

        // Both loads start only after all views are bound, because their callbacks write to these
        // fields.
        loadPlayerInfo();
        loadRankings();


        return view;
    }

    /**
     * Fetches the player profile for the player id held by the activity and fills the header,
     * personal details, teams and bio.
     */
    public void loadPlayerInfo(){

        String url_img = urlBuilder.getPlayerImageUrl(Player_info_Activity.playerId);

        // The player photo loads independently of the JSON request below, so it can appear even if
        // the info request fails.
        Glide.with(getContext()).load(url_img).into(playerImage);

        final String url = urlBuilder.getPlayerInfoUrl(Player_info_Activity.playerId);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        // Any JSONException from the required objects "info" or "style" abandons
                        // the rest of the parsing, but control still reaches the lines that stop
                        // the refresh indicator and hide the progress bar.
                        try {

                            JSONObject info = response.getJSONObject("info");

                            // The cover image is optional: a missing "coverImageName" or a failed
                            // load is swallowed so the rest of the profile still renders.
                            try {
                                String coverImageName = info.getString("coverImageName");
                                // the cover URL template holds "*" where the image name goes
                                String coverUrl = urlBuilder.playerCoverUrl.replace("*", coverImageName);

                                Glide.with(getContext()).load(coverUrl).into(coverImage);
                            }catch (Exception e){

                            }

                            String batS,bowlS,nation,nameText,roleText,dobText,bPlace;

                            // "style" is required: without it, both style fields and every field
                            // after it keep their previous text.
                            JSONObject style = info.getJSONObject("style");

                            // Each optional field falls back to "-" both when the key is missing
                            // and when its value is an empty string.
                            try {
                                batS = style.getString("bat");

                                if(batS.equals("")){
                                    batS = "-";
                                }

                            }catch (Exception e){
                                batS = "-";
                            }
                            batStyle.setText(batS);

                            try{
                                bowlS = style.getString("bowl");

                                if(bowlS.equals("")){
                                    bowlS = "-";
                                }
                            }catch (Exception e){
                                bowlS = "-";
                            }
                            bowlStyle.setText(bowlS);


                            try {
                                nation = info.getString("nationality");

                                if(nation.equals("")){
                                    nation = "-";
                                }
                            }catch (Exception e){

                                nation = "-";
                            }
                            nationality.setText(nation);


                            try {
                                // The team image uses a placeholder drawable until the load
                                // completes; a missing "team_id" leaves the country image as it
                                // was.
                                String teamId = info.getString("team_id");

                                String teamImage = urlBuilder.getTeamImageUrl(teamId);

                                Glide.with(getContext())
                                        .load(teamImage)
                                        .placeholder(R.drawable.glide_placehoder)
                                        .into(countryImage);
                            }catch(Exception e){}

                            String nameText2;
                            try {
                                // The same "name" value feeds two places with different fallbacks:
                                // the profile field shows "-" when it is empty or absent, while
                                // the activity heading shows "Player Information".
                                nameText = info.getString("name");
                                nameText2 = info.getString("name");

                                if(nameText.equals("")){
                                    nameText = "-";
                                }

                                if(nameText2.equals("")){
                                    nameText2 = "Player Information";
                                }
                            }catch (Exception e){
                                nameText = "-";

                                nameText2 = "Player Information";
                            }

                            playerName.setText(nameText);

                            // The heading view is a static field on the activity, so this writes
                            // to whatever activity instance last set it.
                            Player_info_Activity.headingView.setText(nameText2);

                            try {
                                // Unlike the other fields, role falls back to an empty string
                                // rather than "-", so the view shows nothing.
                                roleText = info.getString("role");

                                if(roleText.equals("")){
                                    roleText = "";
                                }
                            }catch (Exception e){

                                roleText = "";
                            }

                            role.setText(roleText);

                            try {
                                dobText = info.getString("DoB");

                                if(dobText.equals("")){
                                    dobText = "-";
                                }
                            }catch (Exception e){

                                dobText = "-";
                            }

                            birthDate.setText(dobText);

                            try {
                                bPlace = info.getString("birth_place");

                                if(bPlace.equals("")){
                                    bPlace = "-";
                                }

                            }catch (Exception e){
                                bPlace = "-";
                            }

                            birthPlace.setText(bPlace);

                            // Stays null when "teams" is absent, which skips the loop and leaves
                            // the teams field untouched.
                            JSONArray personalTeams = null;

                            try {
                                personalTeams = info.getJSONArray("teams");
                            }catch (Exception e){

                            }
                            String teamNames;
                            if(personalTeams != null){
                                teams.setText("");
                                for(int i=0;i< personalTeams.length();i++){

                                    // A JSONException here escapes to the outer catch, which skips
                                    // the bio and still clears the spinners below.
                                    teamNames = personalTeams.getString(i);

                                    if(i == personalTeams.length() -1){
                                        // The last entry gets no trailing comma, so three teams
                                        // "A", "B" and "C" read as "A,B,C" with no separator after
                                        // the final name.
                                        teams.append("" +teamNames);
                                    }else {
                                        teams.append(teamNames + ",");
                                    }
                                }
                            }


                            String profil;
                            try {
                                // The bio is read from the top level of the response, not from
                                // "info", and falls back to an empty string so the replace below
                                // never runs on null.
                                profil = response.getString("bio");
                                if(profil.equals("")){
                                    profil = "";
                                }

                            }catch (Exception e){
                                profil = "";
                            }

                            String htmlText = profil;


                            // The bio arrives with an embedded style block; this exact text is
                            // removed before rendering, so any change in spacing or order on the
                            // server side leaves it in place.
                            String html = htmlText.replace("h1, h2, h3, h4, h5, h6 {" +
                                    "margin:5px 0px;font-family:MontserratBold; font-size: 14pt;"+
                                    " line-height: 16pt;color:#818181;} body,html,small{background:none;font-size: 14px;" +
                                    " line-height: 16pt;color:#666666;}body{padding:5px 20px;}","");



                            Spanned spanned = Html.fromHtml(html);


                            profileText.setText(spanned);



                        } catch (JSONException e) {
                        }

                        // Both the refresh indicator and the progress bar are cleared on success
                        // and on a parse failure, so neither stays visible after a response.
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                            // A network or server error clears the same indicators, so a failed
                            // request never leaves the spinner running.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);



                    }
                });


        // The request goes through the shared application queue, so its response arrives on the
        // main thread, where the view updates in the callbacks run.
        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Requests the same info URL as the profile load and reads its "rankings" object, so one swipe
     * refresh issues two requests for the same data.
     */
    public void loadRankings(){

        final String url = urlBuilder.getPlayerInfoUrl(Player_info_Activity.playerId);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // All keys in the rankings section are read with getString, so the first
                        // missing key throws and every later ranking field keeps its previous
                        // text; the catch still clears the spinners.
                        try {
                            JSONObject rankings = response.getJSONObject("rankings");

                            JSONObject batting = rankings.getJSONObject("batting");

                            JSONObject test = batting.getJSONObject("test");
                            JSONObject odi = batting.getJSONObject("odi");
                            JSONObject t20 = batting.getJSONObject("t20");

                            String testRank,testBest,testDeviation,testTrendM;

                            // Empty rank and best values are shown as "--"; best values get a
                            // "Best:" prefix, e.g. "12" becomes "Best:12".
                            testRank = test.getString("current");

                            if(testRank.equals("")){
                                testRank = "--";
                            }

                            testRankBat.setText(testRank);

                            testBest = test.getString("best");

                            if(testBest.equals("")){
                                testBest = "--";
                            }

                            testBestBat.setText("Best:" + testBest);


                            testDeviation = test.getString("deviation");
                            testTrendM = test.getString("trend");


                            // Trend drives the deviation text: "Up" shows green with a plus sign,
                            // "Down" red with a minus sign, so a deviation of "3" reads "+3" or
                            // "-3".
                            if(testTrendM.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(testTrendM.equals("Up")){


                                // The colour is set only for Up and Down, so a Flat trend keeps
                                // whatever colour the view already had.
                                testTrendBat.setTextColor(Color.parseColor("#14AF37"));

                                testTrendBat.setText("+" + testDeviation);

                            }else if(testTrendM.equals("Down")){

                                testTrendBat.setTextColor(Color.parseColor("#FF0808"));


                                testTrendBat.setText("-" + testDeviation);


                            }else {
                                // Any trend other than Flat, Up or Down clears the text; the
                                // bowling and all-rounder blocks below have no such branch and
                                // keep the old text instead.
                                testTrendBat.setText("");
                            }

                            String odiRank,odiBest,odiDeviation,odiTrendM;

                            odiRank = odi.getString("current");

                            if(odiRank.equals("")){
                                odiRank = "--";
                            }

                            odiRankBat.setText(odiRank);

                            odiBest = odi.getString("best");

                            if(odiBest.equals("")){
                                odiBest = "--";
                            }

                            odiBestBat.setText("Best:" + odiBest);

                            odiDeviation = odi.getString("deviation");
                            odiTrendM = odi.getString("trend");

                            if(odiTrendM.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(odiTrendM.equals("Up")){

                                odiTrendBat.setTextColor(Color.parseColor("#14AF37"));

                                odiTrendBat.setText("+" + odiDeviation);

                            }else if(odiTrendM.equals("Down")){

                                odiTrendBat.setTextColor(Color.parseColor("#FF0808"));

                                odiTrendBat.setText("-" + odiDeviation);

                            }else {
                                odiTrendBat.setText("");
                            }

                            String t20Rank,t20Best,t20Deviation,t20TrendM;

                            t20Rank = t20.getString("current");

                            if(t20Rank.equals("")){
                                t20Rank = "--";
                            }

                            t20RankBat.setText(t20Rank);

                            t20Best = t20.getString("best");

                            if(t20Best.equals("")){
                                t20Best = "--";
                            }

                            t20BestBat.setText("Best:"+t20Best);

                            t20Deviation = t20.getString("deviation");
                            t20TrendM = t20.getString("trend");

                            if(t20TrendM.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(t20TrendM.equals("Up")){

                                t20TrendBat.setTextColor(Color.parseColor("#14AF37"));

                                t20TrendBat.setText("+" + t20Deviation);

                            }else if(t20TrendM.equals("Down")){

                                t20TrendBat.setTextColor(Color.parseColor("#FF0808"));

                                t20TrendBat.setText("-" + t20Deviation);

                            }else {
                                t20TrendBat.setText("");
                            }

                            // Bowling and all-round rankings repeat the batting layout, each with
                            // "test", "odi" and "t20" objects holding "current", "best",
                            // "deviation" and "trend".
                            JSONObject bowling = rankings.getJSONObject("bowling");

                            JSONObject test2 = bowling.getJSONObject("test");
                            JSONObject odi2 = bowling.getJSONObject("odi");
                            JSONObject t202 = bowling.getJSONObject("t20");

                            String testRank2,testBest2,testDeviation2,testTrendM2;

                            testRank2 = test2.getString("current");

                            if(testRank2.equals("")){
                                testRank2 = "--";
                            }

                            testRankBowl.setText(testRank2);

                            testBest2 = test2.getString("best");

                            if(testBest2.equals("")){
                                testBest2 = "--";
                            }

                            testBestBowl.setText("Best:" + testBest2);


                            testDeviation2 = test2.getString("deviation");
                            testTrendM2= test2.getString("trend");


                            if(testTrendM2.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(testTrendM2.equals("Up")){

                                testTrendBowl.setTextColor(Color.parseColor("#14AF37"));

                                testTrendBowl.setText("+" + testDeviation2);

                            }else if(testTrendM2.equals("Down")){

                                testTrendBowl.setTextColor(Color.parseColor("#FF0808"));

                                testTrendBowl.setText("-" + testDeviation2);

                            }

                            String odiRank2,odiBest2,odiDeviation2,odiTrendM2;

                            odiRank2 = odi2.getString("current");

                            if(odiRank2.equals("")){
                                odiRank2 = "--";
                            }

                            odiRankBowl.setText(odiRank2);

                            odiBest2 = odi2.getString("best");

                            if(odiBest2.equals("")){
                                odiBest2 = "--";
                            }

                            odiBestBowl.setText("Best:" + odiBest2);

                            odiDeviation2 = odi2.getString("deviation");
                            odiTrendM2 = odi2.getString("trend");

                            if(odiTrendM2.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(odiTrendM2.equals("Up")){

                                odiTrendBowl.setTextColor(Color.parseColor("#14AF37"));

                                odiTrendBowl.setText("+" + odiDeviation2);

                            }else if(odiTrendM2.equals("Down")){

                                odiTrendBowl.setTextColor(Color.parseColor("#FF0808"));

                                odiTrendBowl.setText("-" + odiDeviation2);

                            }

                            String t20Rank2,t20Best2,t20Deviation2,t20TrendM2;

                            t20Rank2 = t202.getString("current");

                            if(t20Rank2.equals("")){
                                t20Rank2 = "--";
                            }

                            t20RankBowl.setText(t20Rank2);

                            t20Best2 = t202.getString("best");

                            if(t20Best2.equals("")){
                                t20Best2 = "--";
                            }

                            t20BestBowl.setText("Best:"+t20Best2);

                            t20Deviation2 = t202.getString("deviation");
                            t20TrendM2 = t202.getString("trend");

                            if(t20TrendM2.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(t20TrendM2.equals("Up")){

                                t20TrendBowl.setTextColor(Color.parseColor("#14AF37"));

                                t20TrendBowl.setText("+" + t20Deviation2);

                            }else if(t20TrendM2.equals("Down")){

                                t20TrendBowl.setTextColor(Color.parseColor("#FF0808"));

                                t20TrendBowl.setText("-" + t20Deviation2);

                            }

                            JSONObject allround = rankings.getJSONObject("allround");

                            JSONObject test3 = allround.getJSONObject("test");
                            JSONObject odi3 = allround.getJSONObject("odi");
                            JSONObject t203 = allround.getJSONObject("t20");

                            String testRank3,testBest3,testDeviation3,testTrendM3;

                            testRank3 = test3.getString("current");

                            if(testRank3.equals("")){
                                testRank3 = "--";
                            }

                            testRankAllRounder.setText(testRank3);

                            testBest3 = test3.getString("best");

                            if(testBest3.equals("")){
                                testBest3 = "--";
                            }

                            testBestAllRounder.setText("Best:" + testBest3);


                            testDeviation3 = test3.getString("deviation");
                            testTrendM3 = test3.getString("trend");


                            if(testTrendM3.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(testTrendM3.equals("Up")){

                                testTrendAllRounder.setTextColor(Color.parseColor("#14AF37"));

                                testTrendAllRounder.setText("+" + testDeviation3);

                            }else if(testTrendM3.equals("Down")){

                                testTrendAllRounder.setTextColor(Color.parseColor("#FF0808"));

                                testTrendAllRounder.setText("-" + testDeviation3);

                            }

                            String odiRank3,odiBest3,odiDeviation3,odiTrendM3;

                            odiRank3 = odi3.getString("current");

                            if(odiRank3.equals("")){
                                odiRank3 = "--";
                            }

                            odiRankAllRounder.setText(odiRank3);

                            odiBest3 = odi3.getString("best");

                            if(odiBest3.equals("")){
                                odiBest3 = "--";
                            }

                            odiBestAllRounder.setText("Best:" + odiBest3);

                            odiDeviation3 = odi3.getString("deviation");
                            odiTrendM3 = odi3.getString("trend");

                            if(odiTrendM3.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(odiTrendM3.equals("Up")){

                                odiTrendAllRounder.setTextColor(Color.parseColor("#14AF37"));

                                odiTrendAllRounder.setText("+" + odiDeviation3);

                            }else if(odiTrendM3.equals("Down")){

                                odiTrendAllRounder.setTextColor(Color.parseColor("#FF0808"));

                                odiTrendAllRounder.setText("-" + odiDeviation3);

                            }

                            String t20Rank3,t20Best3,t20Deviation3,t20TrendM3;

                            t20Rank3 = t203.getString("current");

                            if(t20Rank3.equals("")){
                                t20Rank3 = "--";
                            }

                            t20RankAllRounder.setText(t20Rank3);

                            t20Best3 = t203.getString("best");

                            if(t20Best3.equals("")){
                                t20Best3 = "--";
                            }

                            t20BestAllRounder.setText("Best:"+t20Best3);

                            t20Deviation3 = t203.getString("deviation");
                            t20TrendM3 = t203.getString("trend");

                            if(t20TrendM3.equals("Flat")){
                                // a flat trend leaves the text as it is
                            }else if(t20TrendM3.equals("Up")){

                                t20TrendAllRounder.setTextColor(Color.parseColor("#14AF37"));

                                t20TrendAllRounder.setText("+" + t20Deviation3);

                            }else if(t20TrendM3.equals("Down")){

                                t20TrendAllRounder.setTextColor(Color.parseColor("#FF0808"));

                                t20TrendAllRounder.setText("-" + t20Deviation3);

                            }



                            // Indicators are cleared only after every ranking section parses; the
                            // catch below covers the partial case.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network or server errors clear the indicators without touching any
                        // ranking text.
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);


                    }
                });


        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);


    }
}
