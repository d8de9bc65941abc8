/*
 * Writes one int or string to the app's default shared preferences per call. Each call loads the
 * preferences and a fresh editor into the fields, and commit saves synchronously before returning,
 * so the value is stored by the time the caller continues.
 */
package app.player.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        this.context = context;
    }

    public void writeValue(String key, int value) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void writeValue(String key, String value) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
