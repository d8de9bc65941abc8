package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import b.w.AppUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import stub.backend.Backend;

/** Test host: the stand-in backend over an area's data, and the config that the splash would have stored from it. */
public final class TestApp {
    /** The URL list's keys, in the order of the list the splash stores under "URLS". */
    static final String[] URL_KEYS = ("get_player_cover_image getTeam_flag get_player_face_image get_player_info serise_most_run"
            + " serise_most_wicket serise_most_mostFifties serise_most_mostHundreds serise_most_mostFours serise_most_mostSixes"
            + " serise_most_highestScores serise_most_bestBowling get_serise_team_match get_serise_team_scode get_team_news_serise"
            + " get_match_details get_commentry get_scorecard get_match_highlight get_banners get_current_match get_running_serise"
            + " get_recent_match_data getall_news get_news_details_all getranking_data get_poplular_player search_player"
            + " get_series_matches get_serise_team get_serise_pointtable get_newsseries").split(" ");

    private TestApp() {
    }

    /**
     * Signs the package, starts the backend over src/test/resources/api/AREA (then api/common) and stores its app config
     * (api/get_app_data.json) in the prefs and the URL list ("URLS"), as the splash does.
     */
    public static Backend start(String area) throws Exception {
        // Signs first, before anything the test starts reads the package signature.
        Signing.sign();
        Backend backend = new Backend("src/test/resources/api/" + area, "src/test/resources/api/common");
        // An area's own get_app_data.json overrides the common one.
        String path = Files.exists(Paths.get("src/test/resources/api/" + area + "/api/get_app_data.json"))
                ? "src/test/resources/api/" + area + "/api/get_app_data.json" : "src/test/resources/api/common/api/get_app_data.json";
        // "{base}" becomes this backend's address, so every URL in the config points back at it.
        // Each test has a new port.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                .replace("{base}", backend.url()));
        JSONObject extra = config.getJSONObject("extradata");
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("admobad", Context.MODE_PRIVATE).edit();
        for (String key : new String[]{"status", "vnames", "admobenable", "facebookenable", "unityenable"}) {
            prefs.putString(key, config.getString(key));
        }
        // The config holds the count as a string, but it is stored as an int; a non-numeric value
        // throws NumberFormatException.
        prefs.putInt("adclickcount", Integer.parseInt(config.getString("adclickcount")));
        prefs.putString("data_link", extra.getJSONObject("thop_api").getString("data_link"));
        prefs.putString("file_link", extra.getJSONObject("thop_api").getString("file_link"));
        for (String key : new String[]{"error_status", "error_text", "error_type"}) {
            prefs.putString(key, extra.getJSONObject("error").getString(key));
        }
        // commit() writes synchronously, so the values are on disk before any screen reads them.
        prefs.commit();
        ArrayList<String> urls = new ArrayList<>();
        for (String key : URL_KEYS) {
            // Every key in URL_KEYS must exist in "extradata"; a missing one throws JSONException.
            urls.add(extra.getString(key));
        }
        AppUtils.saveList(urls, "URLS");
        // Clears the in-memory list before filling it, so entries from an earlier start are not
        // left ahead of the new ones.
        ApplicationClass.urlList.clear();
        ApplicationClass.urlList.addAll(urls);
        return backend;
    }

    /** The main screen on the tab given by "frag", as the start screen opens it. */
    public static MainActivity main(int frag) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("frag", frag)).setup().get();
    }

    /** The main screen's More tab, after tapping one of its rows (rankings, browse_player, serise). */
    public static MainActivity more(int row) {
        MainActivity main = main(2);
        main.findViewById(row).performClick();
        // Runs the fragment transaction that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The fragment of that class that the main screen shows. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        T fragment = find(main.getSupportFragmentManager(), type);
        if (fragment == null) {
            throw new AssertionError("the main screen shows no " + type.getSimpleName());
        }
        return fragment;
    }

    /** The fragment of that class that the manager holds, or null. */
    public static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs the main looper until done holds or 10 s pass; returns whether it holds. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. The condition is checked once more after the loop, so a
        // change just before the deadline still counts.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads real time to post their responses to the looper.
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper until count has not changed for 500 ms; returns its value then. */
    public static int settled(IntSupplier count) throws InterruptedException {
        // A change restarts the 500 ms window. There is no overall limit, so a count that keeps
        // changing never returns.
        int n = -1;
        for (long end = 0; n != count.getAsInt() || System.currentTimeMillis() < end; Thread.sleep(10)) {
            if (n != count.getAsInt()) {
                n = count.getAsInt();
                end = System.currentTimeMillis() + 500;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return n;
    }
}
