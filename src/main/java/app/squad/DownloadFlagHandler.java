/*
 * Listens for a Volley string response and parses it as JSON. When the "status" field reads "true"
 * in any letter case, it stores 1 under "isadd_indownload" in the owning HomeFragment's
 * preferences.
 */
package app.squad;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFlagHandler implements Response.Listener<String> {
    public final HomeFragment owner;

    public DownloadFlagHandler(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {

        // If the body is malformed JSON or has no "status" field, getString throws a
        // JSONException, which is caught and ignored, so the flag stays unchanged.
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");

            if (status.equalsIgnoreCase("true")) {
                SharedPreferences.Editor localEditor = owner.prefs.edit();
                localEditor.putInt("isadd_indownload", 1);
                localEditor.commit();
            }

        } catch (JSONException e) {
        }

    }
}
