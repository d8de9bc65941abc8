/*
 * Handles the splash screen's configuration response. It parses the JSON, stores ad settings and
 * unit ids in the "admobad" preferences, appends a fixed sequence of service urls to the splash's
 * items list and saves that list. It then starts the enabled ad networks and either moves on to
 * the next screen or shows an update dialog. Values are read with get calls, so a missing key
 * throws JSONException, which stops the work at that key and is only logged.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import b.w.AppUtils;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Splash_Activity;
import com.velsario.livestraming.activity.startactivity2;
import com.unity3d.ads.UnityAds;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashResponseListener implements
        Response.Listener<String> {
    public final Splash_Activity activity;

    public SplashResponseListener(Splash_Activity splash_activity) {
        this.activity = splash_activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);

            // One editor is used throughout and apply() runs after each put, so each value is
            // saved as it is written. If parsing fails later, the earlier keys stay stored.
            SharedPreferences.Editor edit = activity.getSharedPreferences("admobad", Context.MODE_PRIVATE).edit();

            // Read before any write, so a response without new_package changes no preference.
            String j_new_package = json.getString("new_package");

            edit.putString("status", json.getString("status")).apply();
            // The array is stored as its JSON text; a two-element array, for example, becomes the
            // string ["x","y"].
            edit.putString("vnames", String.valueOf(json.getJSONArray("vnames"))).apply();
            edit.putString("admobenable", json.getString("admobenable")).apply();
            edit.putString("facebookenable", json.getString("facebookenable")).apply();
            edit.putString("unityenable", json.getString("unityenable")).apply();

            // getString also accepts a JSON number, so 5 and "5" both store 5. A non-numeric value
            // raises NumberFormatException, which the JSONException catch below does not handle.
            edit.putInt("adclickcount", Integer.parseInt(
                    json.getString("adclickcount"))).apply();
            edit.putInt("invideoad_time", Integer.parseInt(
                    json.getString("invideoad_time"))).apply();

            JSONObject admob = json.getJSONObject("admob");
            edit.putString("admob_ins", admob.getString("ins")).apply();
            edit.putString("admob_banner", admob.getString("banner")).apply();
            edit.putString("admob_nativ", admob.getString("nativ")).apply();

            JSONObject facebook = json.getJSONObject("facebook");
            edit.putString("facebook_ins", facebook.getString("ins")).apply();
            edit.putString("facebook_banner", facebook.getString("banner")).apply();
            edit.putString("facebook_nativ", facebook.getString("nativ")).apply();

            JSONObject unity = json.getJSONObject("unity");
            edit.putString("unityappid", unity.getString("app")).apply();

            JSONObject json_extradata = json.getJSONObject("extradata");
            JSONObject thopApi = json_extradata.getJSONObject("thop_api");
            edit.putString("file_link", thopApi.getString("file_link")).apply();
            edit.putString("data_link", thopApi.getString("data_link")).apply();

            JSONObject error = json_extradata.getJSONObject("error");
            edit.putString("error_status", error.getString("error_status")).apply();
            edit.putString("error_text", error.getString("error_text")).apply();
            edit.putString("error_type", error.getString("error_type")).apply();

            // Thirty-two urls are appended in this fixed order, so each url's index in the list
            // matches its place here. Because add appends, the list has to start empty for the
            // first url to sit at index 0.
            activity.items.add(json_extradata.getString("get_player_cover_image"));
            activity.items.add(json_extradata.getString("getTeam_flag"));
            activity.items.add(json_extradata.getString("get_player_face_image"));
            activity.items.add(json_extradata.getString("get_player_info"));

            activity.items.add(json_extradata.getString("serise_most_run"));
            activity.items.add(json_extradata.getString("serise_most_wicket"));
            activity.items.add(json_extradata.getString("serise_most_mostFifties"));
            activity.items.add(json_extradata.getString("serise_most_mostHundreds"));
            activity.items.add(json_extradata.getString("serise_most_mostFours"));
            activity.items.add(json_extradata.getString("serise_most_mostSixes"));
            activity.items.add(json_extradata.getString("serise_most_highestScores"));
            activity.items.add(json_extradata.getString("serise_most_bestBowling"));

            activity.items.add(json_extradata.getString("get_serise_team_match"));
            activity.items.add(json_extradata.getString("get_serise_team_scode"));
            activity.items.add(json_extradata.getString("get_team_news_serise"));
            activity.items.add(json_extradata.getString("get_match_details"));
            activity.items.add(json_extradata.getString("get_commentry"));
            activity.items.add(json_extradata.getString("get_scorecard"));

            activity.items.add(json_extradata.getString("get_match_highlight"));
            activity.items.add(json_extradata.getString("get_banners"));
            activity.items.add(json_extradata.getString("get_current_match"));
            activity.items.add(json_extradata.getString("get_running_serise"));
            activity.items.add(json_extradata.getString("get_recent_match_data"));
            activity.items.add(json_extradata.getString("getall_news"));

            activity.items.add(json_extradata.getString("get_news_details_all"));
            activity.items.add(json_extradata.getString("getranking_data"));
            activity.items.add(json_extradata.getString("get_poplular_player"));
            activity.items.add(json_extradata.getString("search_player"));
            activity.items.add(json_extradata.getString("get_series_matches"));

            activity.items.add(json_extradata.getString("get_serise_team"));
            activity.items.add(json_extradata.getString("get_serise_pointtable"));
            activity.items.add(json_extradata.getString("get_newsseries"));

            // The whole list, including anything it held before this response, is saved under the
            // key "URLS".
            AppUtils.saveList(activity.items,"URLS");

            // Each network starts only when its flag equals "1" ignoring case; "0" or any other
            // text skips it. These are the same flag values stored above.
            if (json.getString("admobenable").equalsIgnoreCase("1")) {
                // The interstitials are kept in static fields on ApplicationClass.
                ApplicationClass.admobInterstitial = ApplicationClass.createAdmobInterstitial(activity);
            }
            if (json.getString("facebookenable").equalsIgnoreCase("1")) {
                ApplicationClass.facebookInterstitial = ApplicationClass.createFacebookInterstitial(activity);
            }
            if (json.getString("unityenable").equalsIgnoreCase("1")) {
                // The third argument turns Unity's test mode off.
                com.unity3d.ads.UnityAds.initialize(activity, unity.getString("app"), false);
            }
            // An empty new_package value moves on to the next screen and finishes the splash, so
            // back does not return to it. Any other value is passed to showUpdateDialog and the
            // splash stays open.
            if (j_new_package.equalsIgnoreCase("")) {
                this.activity.startActivity(
                        new Intent(this.activity, startactivity2.class));
                this.activity.finish();
            } else {
                this.activity.showUpdateDialog(j_new_package);
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("mylog", "onResponse: " + e.getMessage());
        }
    }
}
