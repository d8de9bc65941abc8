/*
 * Robolectric tests for the main screen's home tab against the stub backend area "home". They
 * cover the match list and its periodic reload, banners opening screens by type, row clicks, the
 * one-time download count, the error text, overlapping reloads, and no reloads after the activity
 * is destroyed. open shows tab 1 through TestApp.main. awaitRows and row advance the looper so
 * RecyclerView lays out holders before they are read. count filters the backend's shared request
 * log by prefix. started pops intents from the application's shadow one per call.
 */
package app.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.MainActivity;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livescore.activity.overview_webview;
import com.velsario.livescore.activity.webview_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import stub.backend.Backend;
import testing.TestApp;

/** The "Cricket Live" tab, the main screen's second tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The application records started activities and holds the shared preferences checked in the
     * download test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // the package's signing certificate, as a device has one: the banner URL carries its digest
        backend = TestApp.start("home");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private HomeFragment open() {
        // Each call starts a new MainActivity on tab 1 and returns its HomeFragment.
        return TestApp.shown(TestApp.main(1), HomeFragment.class);
    }

    /** Idles the main looper (with frames) until the list has n items and shows them, or fails. */
    private static void awaitRows(RecyclerView list, int n) throws InterruptedException {
        assertTrue(TestApp.idleUntil(() -> {
            // Advancing the clock 1 ms per check lets posted frame work run, so holders exist once
            // the item count matches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return list.getAdapter().getItemCount() == n && list.findViewHolderForAdapterPosition(0) != null;
        }));
    }

    private static View row(RecyclerView list, int i) {
        // Scrolling first brings the holder into layout; without it,
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int count(String request) {
        // Prefix matching lets "POST /api/download_count" count any body, and longer paths count
        // under their prefix.
        return (int) backend.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    private Intent started() {
        // Returns and removes the oldest started intent, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsCurrentMatchesAndRefreshesThemOnSwipeAndEvery15s() throws Exception {
        HomeFragment home = open();
        // Four stub matches: T20, ODI, Test and upcoming, in that order.
        awaitRows(home.matchList, 4);
        assertEquals(View.GONE, home.progressBar.getVisibility());

        View t20 = row(home.matchList, 0);
        assertEquals("Coast Cup", text(t20, R.id.heding));
        assertEquals("1st Match", text(t20, R.id.match_no));
        assertEquals("RAV", text(t20, R.id.team_name_1));
        assertEquals("145/3 (18.2)", text(t20, R.id.score_1));
        assertEquals("164/8 (20)", text(t20, R.id.score_2));
        assertEquals(Color.BLACK, ((TextView) t20.findViewById(R.id.score_1)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) t20.findViewById(R.id.status)).getCurrentTextColor());
        // Each row's type icon is chosen by the match format; the upcoming row gets the generic
        // icon.
        assertEquals(R.mipmap.t20, shadowOf(((ImageView) t20.findViewById(R.id.match_type)).getDrawable()).getCreatedFromResId());
        // the batting side is picked by id, not by order
        View odi = row(home.matchList, 1);
        assertEquals("250/9 (50)", text(odi, R.id.score_1));
        assertEquals("251/5 (48.1)", text(odi, R.id.score_2));
        assertEquals(Color.parseColor("#3A7DCA"), ((TextView) odi.findViewById(R.id.status)).getCurrentTextColor());
        assertEquals(R.mipmap.odi, shadowOf(((ImageView) odi.findViewById(R.id.match_type)).getDrawable()).getCreatedFromResId());
        View test = row(home.matchList, 2);
        assertEquals("120/2", text(test, R.id.score_1));
        assertEquals("310", text(test, R.id.score_2));
        assertEquals("Stumps:  Day 2", text(test, R.id.status));
        assertEquals(R.mipmap.test, shadowOf(((ImageView) test.findViewById(R.id.match_type)).getDrawable()).getCreatedFromResId());
        View upcoming = row(home.matchList, 3);
        assertEquals("", text(upcoming, R.id.score_1));
        assertEquals("Starts tomorrow", text(upcoming, R.id.status));
        assertEquals(R.mipmap.match, shadowOf(((ImageView) upcoming.findViewById(R.id.match_type)).getDrawable()).getCreatedFromResId());
        // Team flags are fetched for the listed matches; ids 1 and 6 come from the stub data.
        assertTrue(TestApp.idleUntil(() -> count("GET /img/flag/1") > 0 && count("GET /img/flag/6") > 0));

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The baseline count lets the check below prove a pull sends exactly one new match
        // request.
        int loads = count("GET /get_current_match");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        awaitRows(home.matchList, 4);
        assertEquals(loads + 1, count("GET /get_current_match"));

        // Advancing 15 s fires the timed reload, so the count reaches loads+2: the pull plus the
        // timed one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(TestApp.idleUntil(() -> count("GET /get_current_match") == loads + 2 && !home.swipeRefresh.isRefreshing()));
        awaitRows(home.matchList, 4);
    }

    @Test
    public void bannersOpenTheScreenOfTheirType() throws Exception {
        HomeFragment home = open();
        // Six banners, one per target type, in the order clicked below.
        awaitRows(home.bannerList, 6);

        row(home.bannerList, 0).performClick();
        Intent match = started();
        assertEquals(Open_match_Activity.class.getName(), match.getComponent().getClassName());
        assertEquals("70", match.getStringExtra("match_id"));
        assertEquals("m70", match.getStringExtra("datapath"));
        assertEquals("Ravens", match.getStringExtra("team_1"));
        assertEquals("Hawks", match.getStringExtra("team_2"));
        // The match banner passes the same extras as a match row, with the match name as "mumn".
        assertEquals("Match 0", match.getStringExtra("mumn"));

        row(home.bannerList, 1).performClick();
        Intent table = started();
        assertEquals(Points_table_Activity.class.getName(), table.getComponent().getClassName());
        assertEquals("31", table.getStringExtra("id"));
        assertEquals("Coast Cup", table.getStringExtra("name"));
        // The points-table banner adds pos 2, while the series banner (next) opens the same screen
        // without pos.
        assertEquals(2, table.getIntExtra("pos", 0));

        row(home.bannerList, 2).performClick();
        Intent series = started();
        assertEquals(Points_table_Activity.class.getName(), series.getComponent().getClassName());
        assertEquals("32", series.getStringExtra("id"));
        assertFalse(series.hasExtra("pos"));

        row(home.bannerList, 3).performClick();
        Intent link = started();
        // The link banner opens a plain VIEW intent with its URL and no component.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://ads.example/b3", link.getDataString());

        row(home.bannerList, 4).performClick();
        Intent overview = started();
        assertEquals(overview_webview.class.getName(), overview.getComponent().getClassName());
        // The started intent is fed into a real overview_webview so its heading, text and loaded
        // URL can be checked.
        overview_webview page = Robolectric.buildActivity(overview_webview.class, overview).setup().get();
        assertEquals("Coast Cup", page.headingText.getText().toString());
        assertEquals("Match 4", page.descText.getText().toString());
        // The page URL is built from the backend base URL plus "live/" and the banner's match.
        assertEquals(backend.url() + "live/4", shadowOf(page.webView).getLastLoadedUrl());
        page.backButton.performClick();
        assertTrue(page.isFinishing());

        row(home.bannerList, 5).performClick();
        Intent live = started();
        assertEquals(webview_activity.class.getName(), live.getComponent().getClassName());
        webview_activity player = Robolectric.buildActivity(webview_activity.class, live).setup().get();
        // The live banner loads the same kind of address in webview_activity's WebView.
        assertEquals(backend.url() + "live/5", shadowOf((WebView) player.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void matchRowOpensTheMatchAndItsSeries() throws Exception {
        HomeFragment home = open();
        awaitRows(home.matchList, 4);

        // Row 1 is the ODI match; its click must carry its own ids and the list position 1.
        View row = row(home.matchList, 1);
        row.performClick();
        Intent match = started();
        assertEquals(Open_match_Activity.class.getName(), match.getComponent().getClassName());
        assertEquals("BEA", match.getStringExtra("team_1"));
        assertEquals("OWL", match.getStringExtra("team_2"));
        assertEquals("102", match.getStringExtra("match_id"));
        assertEquals("d102", match.getStringExtra("datapath"));
        assertEquals("2nd ODI", match.getStringExtra("mumn"));
        assertEquals("12", match.getStringExtra("series_id"));
        assertEquals(1, match.getIntExtra("position", -1));

        // The points-table and schedule buttons inside the row open the series screen, with pos 2
        // and without pos.
        row.findViewById(R.id.point_table).performClick();
        Intent table = started();
        assertEquals(Points_table_Activity.class.getName(), table.getComponent().getClassName());
        assertEquals("12", table.getStringExtra("id"));
        assertEquals("Hill Series", table.getStringExtra("name"));
        assertEquals(2, table.getIntExtra("pos", 0));

        row.findViewById(R.id.schedule).performClick();
        Intent schedule = started();
        assertEquals(Points_table_Activity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("12", schedule.getStringExtra("id"));
        assertFalse(schedule.hasExtra("pos"));
        // Null proves none of the clicks started an extra activity.
        assertNull(started());
    }

    @Test
    public void firstStartCountsTheDownloadOnce() throws Exception {
        // The test switches the stub to HTTPS before the screen opens.
        backend.withHttps();
        open();
        // The preference flag turns to 1 once the download count has been posted.
        assertTrue(TestApp.idleUntil(() -> app.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getInt("isadd_indownload", 0) == 1));
        assertEquals(1, count("POST /api/download_count package_name=" + app.getPackageName()));

        // A second screen, with the flag already set, must not post the count again.
        HomeFragment again = open();
        awaitRows(again.matchList, 4);
        assertEquals(1, count("POST /api/download_count"));
    }

    @Test
    public void failedMatchRequestShowsTheErrorText() throws Exception {
        // Points one URL list entry at a path the backend does not serve, then saves the list
        // under "URLS" before the fragment reads it.
        ApplicationClass.urlList.set(20, backend.url() + "no_current_match");
        b.w.AppUtils.saveList(ApplicationClass.urlList, "URLS");
        HomeFragment home = open();
        assertTrue(TestApp.idleUntil(() -> home.errorText.getVisibility() == View.VISIBLE));
        // The shown text must be the app's own error string, with the spinner hidden.
        assertEquals(app.getString(R.string.somthing_wrong), home.errorText.getText().toString());
        assertEquals(View.GONE, home.progressBar.getVisibility());
    }

    @Test
    public void twoReloadsOnTheirWayAtOnceListEachMatchOnce() throws Exception {
        HomeFragment home = open();
        awaitRows(home.matchList, 4);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int loads = count("GET /get_current_match");
        // a pull and the 15 s reload, both sent before either answer is in
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        assertTrue(TestApp.idleUntil(() -> count("GET /get_current_match") == loads + 2));
        // settled waits for the count to stop changing; four rows, not eight, means the second
        // reply replaced the list instead of adding to it.
        assertEquals(4, TestApp.settled(() -> home.matchList.getAdapter().getItemCount()));
    }

    @Test
    public void leftScreenReloadsNoMore() throws Exception {
        // "frag" = 1 opens the main screen on the home tab, as TestApp.main(1) does.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("frag", 1)).setup();
        awaitRows(TestApp.shown(main.get(), HomeFragment.class).matchList, 4);
        // Destroying the activity must cancel the 15 s reload.
        main.pause().stop().destroy();
        // settled lets any request already in flight land before the baseline is taken.
        int loads = TestApp.settled(() -> count("GET /get_current_match"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(loads, TestApp.settled(() -> count("GET /get_current_match")));
    }
}
