/*
 * Opens the series list from the More tab against a stub backend loaded with the "series"
 * fixtures. It checks the rows the list's adapter binds, the screen a row starts, and how a failed
 * pull-to-refresh ends. Rows are built and bound through the adapter with SeriesTestRows.row
 * instead of being taken from the laid-out list.
 */
package app.squad;

import static app.squad.SeriesTestRows.row;
import static app.squad.SeriesTestRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.activity.Points_table_Activity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import testing.TestApp;

/** More > Series: the series list in the main screen's overlay. */
@RunWith(RobolectricTestRunner.class)
public class SeriesListTest {
    private Backend backend;
    /**
     * Kept so the intent a row starts can be read from the activity that hosted the fragment.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("series");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private SeriesFragment open() {
        com.velsario.livescore.activity.MainActivity main = TestApp.more(R.id.serise);
        host = main;
        return TestApp.shown(main, SeriesFragment.class);
    }

    @Test
    public void seriesRowOpensSeriesScreen() throws Exception {
        SeriesFragment fragment = open();
        // Waits on the fragment's data rather than on layout, because rows are bound straight from
        // the adapter.
        assertTrue(TestApp.idleUntil(() -> fragment.series.size() == 2));
        View hill = row(fragment.getView(), R.id.viewPager, 1);
        assertEquals("Hill League", text(hill, R.id.name));
        assertEquals("Domestic", text(hill, R.id.type));

        hill.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Points_table_Activity.class.getName(), started.getComponent().getClassName());
        // The series id and name are sent as string extras under "id" and "name", the keys the
        // series screen tests send too.
        assertEquals("8", started.getStringExtra("id"));
        assertEquals("Hill League", started.getStringExtra("name"));
    }

    @Test
    public void swipeReloadsAndAFailedLoadShowsThePanel() throws Exception {
        SeriesFragment fragment = open();
        View panel = fragment.getView().findViewById(R.id.match_not_start);
        assertTrue(TestApp.idleUntil(() -> fragment.series.size() == 2));
        assertEquals(View.GONE, panel.getVisibility());

        // Closing the backend first makes the refresh's request fail.
        backend.close();
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_container);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, the same call a swipe gesture makes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(TestApp.idleUntil(() -> panel.getVisibility() == View.VISIBLE));
        // A failed load must also stop the refresh spinner.
        assertEquals(false, swipe.isRefreshing());
    }
}
