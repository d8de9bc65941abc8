/*
 * Robolectric tests for the rankings overlay opened from the More tab, run against a stub backend
 * whose area name picks the replies. Each test calls open first, which sets backend, host and
 * rankings. After that, page selects a tab, choose switches the format, and row binds single rows
 * through the page's own adapter. The backend's request log is the shared record that the tests
 * poll to see what was fetched. pull fires the refresh listener directly, and reopen replaces the
 * RankingsFragment with a fresh one.
 */
package app.cricket.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import stub.backend.Backend;
import testing.TestApp;

/** More > Rankings, in the main screen's overlay. */
@RunWith(RobolectricTestRunner.class)
public class RankingsScreenTest {
    /**
     * Prefixes of the stub row names, in tab order; for example, tab 1, format 2, row 2 is "Bowl
     * T20 Two".
     */
    private static final String[] TABS = {"Bat", "Bowl", "Allr", "Team"};
    /**
     * Button ids indexed by format position 0 to 2, in the same order as FORMATS.
     */
    private static final int[] FORMAT_BUTTONS = {R.id.batsman, R.id.bowler, R.id.all_round};
    private static final String[] FORMATS = {"Test", "ODI", "T20"};

    private Backend backend;
    private RankingsFragment rankings;

    @After
    public void stop() {
        // Runs after each test; open must have assigned backend.
        backend.close();
    }

    private AppCompatActivity host;

    private void open(String area) throws Exception {
        // The area picks the stub's replies: "rankings" serves data, and "no-rankings" makes the
        // ranking requests fail.
        backend = TestApp.start(area);
        host = TestApp.more(R.id.rankings);
        // The fragment is looked up on host, which is cast to MainActivity for TestApp.shown.
        rankings = TestApp.shown((com.velsario.livescore.activity.MainActivity) host, RankingsFragment.class);
    }

    /** The More tab's rankings row again: a new RankingsFragment in the overlay. */
    private void reopen() {
        host.findViewById(R.id.rankings).performClick();
        // Idling runs the fragment transaction the click posted, so the lookup below finds the new
        // fragment and not the old one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rankings = TestApp.shown((com.velsario.livescore.activity.MainActivity) host, RankingsFragment.class);
    }

    /** Pulls to refresh; the reply comes when the looper runs. */
    private static SwipeRefreshLayout pull(Fragment page) throws Exception {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_container);
        // The listener is private, so reflection reaches it and calls onRefresh just as a finished
        // swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first lets callers wait for the page itself to turn the spinner off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Pulls to refresh and waits until the page has stopped refreshing. */
    private void refresh(Fragment page) throws Exception {
        SwipeRefreshLayout swipe = pull(page);
        assertTrue(TestApp.idleUntil(() -> !swipe.isRefreshing()));
    }

    private long rankingRequests() {
        // Only ranking data requests are counted; image requests keep arriving and would otherwise
        // end the wait too early.
        return backend.requests().stream().filter(r -> r.startsWith("GET /getranking_data")).count();
    }

    /** Selects the tab and returns its page, once its list or its error text shows. */
    private Fragment page(int tab) throws Exception {
        rankings.tabLayout.getTabAt(tab).select();
        assertEquals(tab, rankings.viewPager.getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // waits until the page has been added.
        TestApp.idleUntil(() -> rankings.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab) != null);
        Fragment page = rankings.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // A page is ready once it has either an adapter (data arrived) or a visible error text
        // (request failed).
        assertTrue(TestApp.idleUntil(() -> page.getView() != null && (list(page).getAdapter() != null
                || page.getView().findViewById(R.id.error_textview).getVisibility() == View.VISIBLE)));
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycal_view);
    }

    /** Binds the row at position through the page's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(Fragment page, int position) {
        RecyclerView.Adapter adapter = list(page).getAdapter();
        // A fresh holder is created and bound without any layout, so the row can be read or
        // clicked even when the list was never measured.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(page), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Shows the format and waits for its rows (the old adapter is dropped at once, the new one set on the reply). */
    private static void choose(Fragment page, int format) throws Exception {
        page.getView().findViewById(FORMAT_BUTTONS[format]).performClick();
        // The old adapter is cleared synchronously by the click; a non-null adapter seen later
        // must therefore come from the new format's reply.
        assertNull(list(page).getAdapter());
        assertTrue(TestApp.idleUntil(() -> list(page).getAdapter() != null));
    }

    @Test
    public void eachTabListsEachFormatAndRefreshReloadsTheChosenOne() throws Exception {
        open("rankings");
        assertEquals(4, rankings.tabLayout.getTabCount());
        for (int tab = 0; tab < 4; tab++) {
            Fragment page = page(tab);
            for (int format = 0; format < 3; format++) {
                // Format 0 (Test) is shown when the page opens, so only ODI and T20 need a click.
                if (format > 0) {
                    choose(page, format);
                }
                View row = row(page, 1);
                String name = TABS[tab] + " " + FORMATS[format] + " Two";
                // the face or flag at the address the config's template gives for the row's id
                String image = "GET /img/" + (tab < 3 ? "face/" + (100 * (tab + 1) + 10 * format + 2) : "flag/" + (format + 2));
                assertTrue(image, TestApp.idleUntil(() -> backend.requests().contains(image)));
                assertEquals(2, list(page).getAdapter().getItemCount());
                assertEquals(name, text(row, R.id.name));
                if (tab < 3) {
                    // Player tabs show the rank with a trailing dot; the team tab (below) shows it
                    // without one.
                    assertEquals("2.", text(row, R.id.rank));
                    assertEquals("Brisa", text(row, R.id.country_name));
                    // For tab 0, format 1 this gives 800-100-10 = 690.
                    assertEquals(String.valueOf(800 - 100 * (tab + 1) - 10 * format), text(row, R.id.point));
                } else {
                    assertEquals("2", text(row, R.id.rank));
                    assertEquals("Matches:24", text(row, R.id.match));
                    assertEquals("110", text(row, R.id.rating));
                    assertEquals("2800", text(row, R.id.point));
                }
            }
            // pull to refresh on T20: a new request, and the T20 rows again
            int asked = backend.requests().size();
            refresh(page);
            assertTrue(backend.requests().size() > asked);
            assertEquals(TABS[tab] + " T20 One", text(row(page, 0), R.id.name));
        }
        // opened again, each page shows Test highlighted, and a refresh reloads Test, not the T20 chosen before
        reopen();
        for (int tab = 0; tab < 4; tab++) {
            Fragment page = page(tab);
            refresh(page);
            assertEquals(TABS[tab] + " Test One", text(row(page, 0), R.id.name));
        }
    }

    @Test
    public void bowlerPageWhoseViewIsMadeAgainShowsTheTestRows() throws Exception {
        open("rankings");
        Fragment bowler = page(1);
        // Bowler switched to T20 before its view is destroyed.
        choose(bowler, 2);
        // the Teams tab is two pages away: when the pager's scroll there ends (its last two frames), the pager
        // keeps the Bowler fragment and drops its view
        page(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rankings.viewPager.computeScroll();
        rankings.viewPager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null view shows the page's view really was destroyed; page(1) then builds it again,
        // and the rows are back on Test.
        assertNull(bowler.getView());
        assertEquals("Bowl Test One", text(row(page(1), 0), R.id.name));
    }

    @Test
    public void scrollingWhileARefreshLoadsAndALateReplyOfAnotherFormatLeaveTheChosenRows() throws Exception {
        open("rankings");
        for (int tab = 0; tab < 4; tab++) {
            Fragment page = page(tab);
            RecyclerView list = list(page);
            // The list is one pixel high, so scrollBy really scrolls while the refresh reply is
            // still pending.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1);
            SwipeRefreshLayout swipe = pull(page);
            list.scrollBy(0, 500);
            assertTrue(TestApp.idleUntil(() -> !swipe.isRefreshing()));
            // The refresh during scrolling must still leave exactly the two rows.
            assertEquals(2, list.getAdapter().getItemCount());

            // T20 tapped, and Test tapped once T20's reply waits on the looper; the tasks then run one at a time
            long asked = rankingRequests();
            page.getView().findViewById(FORMAT_BUTTONS[2]).performClick();
            // Waits up to 500 × 10 ms for the T20 request to reach the backend.
            for (int i = 0; i < 500 && rankingRequests() == asked; i++) {
                Thread.sleep(10);
            }
            Thread.sleep(500);
            // Test is tapped while T20's reply is still pending; the click clears the adapter, so
            // the loop below runs until some reply sets one.
            page.getView().findViewById(FORMAT_BUTTONS[0]).performClick();
            long deadline = System.currentTimeMillis() + 10_000;
            while (list.getAdapter() == null && System.currentTimeMillis() < deadline) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(10);
                } else {
                    // Main-looper tasks run one at a time, so the first adapter that gets set
                    // decides the check below; a late T20 reply winning would fail it.
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            assertEquals(TABS[tab] + " Test One", text(row(page, 0), R.id.name));
        }
    }

    @Test
    public void tappingAPlayerRowOpensThatPlayer() throws Exception {
        open("rankings");
        // Only the three player tabs; team rows are not checked for clicks here.
        for (int tab = 0; tab < 3; tab++) {
            Fragment page = page(tab);
            for (int format = 0; format < 3; format++) {
                if (format > 0) {
                    choose(page, format);
                }
                row(page, 1).performClick();
                // getNextStartedActivity removes the intent, so each pass reads only the intent
                // its own click produced.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Player_info_Activity.class.getName(), started.getComponent().getClassName());
                // For tab 0, format 0 the id is 100+0+2 = "102".
                assertEquals(String.valueOf(100 * (tab + 1) + 10 * format + 2), started.getStringExtra("player_id"));
            }
        }
    }

    @Test
    public void aFailedRequestShowsTheErrorText() throws Exception {
        // With every ranking request failing, page() returns on the error text instead of on an
        // adapter.
        open("no-rankings");
        for (int tab = 0; tab < 4; tab++) {
            Fragment page = page(tab);
            TextView error = page.getView().findViewById(R.id.error_textview);
            assertEquals("Something went wrong. Try again", error.getText().toString());
            // The progress bar must be hidden after a failure as well as after a success.
            assertEquals(View.GONE, page.getView().findViewById(R.id.progress_bar).getVisibility());
        }
    }
}
