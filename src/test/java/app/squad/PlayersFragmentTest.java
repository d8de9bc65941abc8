/*
 * Drives the player browser through the main screen's More tab against a stub backend that is
 * started for each test and closed after it. Checks look at the list's attached adapter, its
 * laid-out row count, the progress bar and the requests the backend logged. open() must run before
 * any helper, because text, shows and tap read the activity and fragment it stores. The tests
 * cover the top list and its images, searching and clearing, refetching a top list that failed,
 * and an older search answered after a newer one.
 */
package app.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.spinbitapps.mplguide.R;
import com.sun.net.httpserver.HttpServer;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import testing.TestApp;

/** More > Browse Player: PlayersFragment opened from the main screen's More tab, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PlayersFragmentTest {
    /**
     * Stub server for one test; requests() counts its log, and tearDown closes it.
     */
    private Backend backend;
    private AppCompatActivity activity;
    private PlayersFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Uses the "browse" fixture set, so every test starts from the same answers.
        backend = TestApp.start("browse");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Opens the fragment through the More menu item, as a user does, and keeps the host activity
     * for started intents and the fragment for the helpers.
     */
    private void open() {
        com.velsario.livescore.activity.MainActivity main = TestApp.more(R.id.browse_player);
        activity = main;
        fragment = TestApp.shown(main, PlayersFragment.class);
    }

    /**
     * Row is a child index of the RecyclerView, so only rows that are laid out and attached can be
     * read.
     */
    private String text(int row, int id) {
        return ((TextView) fragment.playerList.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Adapter identity is what separates the top list from search results: for example, an empty
     * search shows searchAdapter with 0 rows, while the top list shows topAdapter with 3.
     */
    private boolean shows(RecyclerView.Adapter<?> adapter, int rows) {
        return fragment.playerList.getAdapter() == adapter && fragment.playerList.getChildCount() == rows
                && fragment.progressBar.getVisibility() == View.GONE;
    }

    /**
     * If the click starts nothing, started is null and the test fails here rather than returning
     * an id.
     */
    private String tap(int row) {
        fragment.playerList.getChildAt(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player_info_Activity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("player_id");
    }

    /**
     * Counts only exact "GET path" entries, so another path or an added query string is not
     * counted.
     */
    private long requests(String path) {
        return backend.requests().stream().filter(r -> r.equals("GET " + path)).count();
    }

    @Test
    public void topPerformersShowAndOpenThePlayer() throws Exception {
        open();
        assertTrue(TestApp.idleUntil(() -> shows(fragment.topAdapter, 3)));
        assertEquals("Tom Hale", text(1, R.id.player_name));
        assertEquals("England", text(1, R.id.player_country));
        // photo by player id, flag by team id, both from the URL list's templates
        assertTrue(TestApp.idleUntil(() -> requests("/img/face/12") > 0 && requests("/img/flag/9") > 0));
        // The row that asked for face 12 opens the player with id 12.
        assertEquals("12", tap(1));
    }

    @Test
    public void searchListsMatchesAndClearingShowsTheTopListAgain() throws Exception {
        open();
        assertTrue(TestApp.idleUntil(() -> shows(fragment.topAdapter, 3)));
        // With submit false, this goes through the query-change path rather than a submit.
        fragment.searchView.setQuery("kum", false);
        assertTrue(TestApp.idleUntil(() -> shows(fragment.searchAdapter, 2)));
        assertEquals("Dev Kumara", text(1, R.id.player_name));
        assertEquals("Sri Lanka", text(1, R.id.player_country));
        assertEquals("22", tap(1));

        fragment.searchView.setQuery("zzq", false);
        // An unmatched query must still reach the backend exactly once and must replace the two
        // earlier matches with an empty list.
        assertTrue(TestApp.idleUntil(() -> requests("/search_player/*zzq") == 1 && shows(fragment.searchAdapter, 0)));

        fragment.searchView.setQuery("", false);
        assertTrue(TestApp.idleUntil(() -> shows(fragment.topAdapter, 3)));
        assertEquals("Arun Mehra", text(0, R.id.player_name));
        // Clearing reuses the top list already loaded, so the popular-player endpoint was called
        // only once.
        assertEquals(1, requests("/get_poplular_player"));
    }

    @Test
    public void aFailedTopListIsFetchedAgainWhenTheBoxIsCleared() throws Exception {
        // Slot 26 holds the top list's address here; it is pointed at a path the backend cannot
        // answer, and the list is saved so that code reading the stored copy sees the change.
        String top = ApplicationClass.urlList.get(26);
        ApplicationClass.urlList.set(26, backend.url() + "no_such_list");
        b.w.AppUtils.saveList(ApplicationClass.urlList, "URLS");
        open();
        // A failed fetch still ends with topAdapter attached, no rows and the progress bar hidden.
        assertTrue(TestApp.idleUntil(() -> requests("/no_such_list") == 1 && shows(fragment.topAdapter, 0)));
        // The address is restored before the search-and-clear cycle, so three rows prove that
        // clearing fetched the list again after it had failed.
        ApplicationClass.urlList.set(26, top);
        fragment.searchView.setQuery("kum", false);
        fragment.searchView.setQuery("", false);
        assertTrue(TestApp.idleUntil(() -> shows(fragment.topAdapter, 3)));
    }

    @Test
    public void anEarlierSearchAnsweredLastDoesNotReplaceTheLatest() throws Exception {
        open();
        assertTrue(TestApp.idleUntil(() -> shows(fragment.topAdapter, 3)));
        // "kum" is answered by a server that holds its answer until "zzq" has been answered
        CountDownLatch release = new CountDownLatch(1);
        // answered lets the test wait until the held response has been written, so the checks
        // after it see the late answer.
        CountDownLatch answered = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is then read back for the URL.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            try {
                // Blocks the server's handler thread until release is counted down.
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Sends the "kum" answer from the browse fixtures, so the late reply is not empty.
            byte[] out = Files.readAllBytes(Paths.get("src/test/resources/api/browse/search_player/*kum.json"));
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
            answered.countDown();
        });
        slow.start();
        // Slot 27 is swapped only while "kum" is set and is restored before "zzq", so each query
        // reaches a different server.
        String search = ApplicationClass.urlList.get(27);
        ApplicationClass.urlList.set(27, "http://127.0.0.1:" + slow.getAddress().getPort() + "/search_player/");
        fragment.searchView.setQuery("kum", false);
        ApplicationClass.urlList.set(27, search);
        fragment.searchView.setQuery("zzq", false);
        // The newer query is answered first and shows an empty list.
        assertTrue(TestApp.idleUntil(() -> requests("/search_player/*zzq") == 1 && shows(fragment.searchAdapter, 0)));

        // Only now is the older answer released.
        release.countDown();
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // Idles the main looper for about 300 ms of wall time in 10 ms steps, so the late reply
        // can arrive and its posted callback can run.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Zero items means the late two-match answer did not replace the newer empty result.
        assertEquals(0, fragment.searchAdapter.getItemCount());
        slow.stop(0);
    }
}
