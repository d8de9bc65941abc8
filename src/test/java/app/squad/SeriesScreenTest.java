/*
 * Builds the series screen directly with the extras its callers send: series id and name, plus
 * optional pos and open_main. It uses the "series" fixtures and checks the Match, Team and
 * Point-Table pages. A page is looked up in the fragment manager only after the pager has created
 * it, and its rows are bound through the page's own adapter, so each test first waits on the
 * page's data. Also covered: which tab a start position selects, the empty and failed-load states,
 * going back to the main screen, and the Team tab's 15-second reload ending once the screen is
 * destroyed.
 */
package app.squad;

import static app.squad.SeriesTestRows.page;
import static app.squad.SeriesTestRows.row;
import static app.squad.SeriesTestRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livescore.activity.team_detais_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stub.backend.Backend;
import testing.TestApp;

/** The series screen (Points_table_Activity) with the extras its callers send: Match, Team and Point-Table tabs. */
@RunWith(RobolectricTestRunner.class)
public class SeriesScreenTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("series");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private static Points_table_Activity open(Intent intent) {
        // setup runs the activity through create, start and resume, so the pages' first loads
        // begin before any wait.
        return Robolectric.buildActivity(Points_table_Activity.class, intent).setup().get();
    }

    private static Intent series(String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), Points_table_Activity.class).putExtra("id", id).putExtra("name", name);
    }

    @Test
    public void matchTabShowsMatchesAndOpensThem() throws Exception {
        Points_table_Activity activity = open(series("7", "Coastal Cup 2026"));
        assertEquals("Coastal Cup 2026", text(activity.getWindow().getDecorView(), R.id.name_serise));
        // The pager may not have created the page yet, so the null check must come before reading
        // matches.
        assertTrue(TestApp.idleUntil(() -> page(activity, ScheduleFragment.class) != null
                && page(activity, ScheduleFragment.class).matches.size() == 3));
        ScheduleFragment fragment = page(activity, ScheduleFragment.class);

        // Row 0 is a finished match showing both scores, the status colour given by value and the
        // T20 icon.
        View complete = row(fragment.getView(), R.id.viewPager, 0);
        assertEquals("REF", text(complete, R.id.team_name_1));
        assertEquals("152/6", text(complete, R.id.score_1));
        assertEquals("140/9", text(complete, R.id.score_2));
        assertEquals(Color.parseColor("#3A7DCA"), ((TextView) complete.findViewById(R.id.status)).getCurrentTextColor());
        assertEquals(R.mipmap.t20, shadowOf(((ImageView) complete.findViewById(R.id.match_type)).getDrawable()).getCreatedFromResId());

        View stumps = row(fragment.getView(), R.id.viewPager, 1);
        // Row 1 is an unfinished match: the status is red and both innings appear on one score
        // line, joined by " & ".
        assertEquals("Stumps:  Day 3", text(stumps, R.id.status));
        assertEquals(Color.RED, ((TextView) stumps.findViewById(R.id.status)).getCurrentTextColor());
        assertEquals("250/10 & 80/2", text(stumps, R.id.score_1));
        // The side's id 11 is kept on the model; it is the same id the Team tab sends for that
        // side.
        assertEquals("11", fragment.matches.get(1).team1Id);

        View upcoming = row(fragment.getView(), R.id.viewPager, 2);
        // The status of an upcoming match is built from its start time, so only the fixed prefix
        // is checked.
        assertTrue(text(upcoming, R.id.status).startsWith("Starts on "));
        // Opening a match passes its id, data path, first team's short name, match number text and
        // status as extras.
        upcoming.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velsario.livescore.activity.Open_match_Activity", started.getComponent().getClassName());
        assertEquals("103", started.getStringExtra("match_id"));
        assertEquals("cc/103", started.getStringExtra("datapath"));
        assertEquals("REF", started.getStringExtra("team_1"));
        assertEquals("1st ODI", started.getStringExtra("mumn"));
        assertEquals("upcomming", started.getStringExtra("status"));

        // The point-table button on a row moves the pager to page 2 instead of starting a screen.
        complete.findViewById(R.id.point_table).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void matchTabAnswerWithoutMatchesKeepsNoRowOfTheOldList() throws Exception {
        Points_table_Activity activity = open(series("7", "Coastal Cup 2026"));
        assertTrue(TestApp.idleUntil(() -> page(activity, ScheduleFragment.class) != null
                && page(activity, ScheduleFragment.class).matches.size() == 3));
        ScheduleFragment fragment = page(activity, ScheduleFragment.class);
        // Gives the list time to lay out rows, which getChildCount then counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(fragment.recyclerView.getChildCount() > 0);

        // Sends the match request to the point-table path, whose answer has no matches, so the
        // refresh succeeds with an empty list.
        fragment.apiClient.seriesMatchesUrl = backend.url() + "get_serise_pointtable/*";
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        assertTrue(TestApp.idleUntil(() -> fragment.matches.isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Both the model and the laid-out children must drop to zero, with no rows left from the
        // old three matches.
        assertEquals(0, fragment.recyclerView.getChildCount());
    }

    @Test
    public void teamTabShowsTeamsAndOpensTheTeamScreen() throws Exception {
        Points_table_Activity activity = open(series("7", "Coastal Cup 2026"));
        assertTrue(TestApp.idleUntil(() -> page(activity, SeriesTeamFragment.class) != null
                && page(activity, SeriesTeamFragment.class).adapter != null));
        // Bound once the page has an adapter, row 0 is the first team in the answer.
        View reef = row(page(activity, SeriesTeamFragment.class).getView(), R.id.viewPager, 0);
        assertEquals("Reef Rays", text(reef, R.id.team_name));
        assertEquals("Ana Lopes", text(reef, R.id.captain));

        reef.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(team_detais_activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Reef Rays", started.getStringExtra("team_name"));
        assertEquals("Coastal Cup 2026", started.getStringExtra("seris_name"));
        assertEquals("11", started.getStringExtra("team_id"));
        // These four extras are exactly the ones TeamScreenTest sends when it opens the team
        // screen.
        assertEquals("7", started.getStringExtra("serise_id"));
    }

    @Test
    public void pointTableTabShowsEachGroup() throws Exception {
        // pos 2 starts on the Point-Table page, so its fragment is created without swiping.
        Points_table_Activity activity = open(series("7", "Coastal Cup 2026").putExtra("pos", 2));
        assertTrue(TestApp.idleUntil(() -> page(activity, PointsTableFragment.class) != null
                && page(activity, PointsTableFragment.class).groupTwoRows.size() == 1));
        View table = page(activity, PointsTableFragment.class).getView();
        assertEquals("Group A", text(table, R.id.heding1));
        // With two groups, the second heading is shown and the third table stays hidden.
        assertEquals(View.VISIBLE, table.findViewById(R.id.heding2).getVisibility());
        assertEquals(View.GONE, table.findViewById(R.id.point_table_3).getVisibility());
        View reef = row(table, R.id.point_table, 0);
        // The row's seven column texts are joined with spaces, in the order the assert lists them.
        assertEquals("Reef Rays 3 2 1 0 4 +0.512", String.join(" ", text(reef, R.id.teams), text(reef, R.id.P), text(reef, R.id.W),
                text(reef, R.id.L), text(reef, R.id.NR), text(reef, R.id.Pts), text(reef, R.id.NRR)));
        assertEquals("Pine Owls", text(row(table, R.id.point_table_2, 0), R.id.teams));
    }

    @Test
    public void pointTableStartSelectsItsTabAndTheMatchTabGoesBack() throws Exception {
        Points_table_Activity activity = open(series("7", "Coastal Cup 2026").putExtra("pos", 2));
        // The tab is already 2 right after setup, so pos is applied when the screen is built.
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        activity.tabLayout.getTabAt(0).select();
        // The pager is read from the activity's static field; selecting tab 0 moves it back to
        // page 0.
        assertEquals(0, Points_table_Activity.viewPager.getCurrentItem());
    }

    @Test
    public void seriesWithoutPointTableShowsThePanelAndBackCanOpenMain() throws Exception {
        // Series 8 has no point table, so the page shows its not-started panel; open_main 1 makes
        // back start the main screen.
        Points_table_Activity activity = open(series("8", "Hill League").putExtra("pos", 2).putExtra("open_main", 1));
        assertTrue(TestApp.idleUntil(() -> page(activity, PointsTableFragment.class) != null
                && page(activity, PointsTableFragment.class).getView().findViewById(R.id.match_not_start).getVisibility() == View.VISIBLE));

        activity.onBackPressed();
        assertEquals("com.velsario.livescore.activity.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts exact "GET path" entries only.
     */
    private long requests(String path) {
        return backend.requests().stream().filter(r -> r.equals("GET " + path)).count();
    }

    @Test
    public void teamTabReloadsEvery15SecondsOnlyWhileTheScreenIsOpen() throws Exception {
        // Kept as a controller so the test can later drive pause, stop and destroy.
        ActivityController<Points_table_Activity> screen = Robolectric.buildActivity(Points_table_Activity.class, series("7", "Coastal Cup 2026")).setup();
        assertTrue(TestApp.idleUntil(() -> page(screen.get(), SeriesTeamFragment.class) != null
                && page(screen.get(), SeriesTeamFragment.class).adapter != null));
        // One team request on open; 15 s of looper time later, the reload posts a second one.
        assertEquals(1, requests("/get_serise_team/7"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(TestApp.idleUntil(() -> requests("/get_serise_team/7") == 2));

        // After destroy, 30 more seconds of looper time must leave the count at two, so no reload
        // is still posted.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, TestApp.settled(() -> (int) requests("/get_serise_team/7")));
    }

    @Test
    public void pointTableRefreshThatFailsKeepsNoRowOfTheOldTable() throws Exception {
        Points_table_Activity activity = open(series("7", "Coastal Cup 2026").putExtra("pos", 2));
        assertTrue(TestApp.idleUntil(() -> page(activity, PointsTableFragment.class) != null
                && page(activity, PointsTableFragment.class).groupTwoRows.size() == 1));
        PointsTableFragment table = page(activity, PointsTableFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Group one has two laid-out rows before the refresh.
        assertEquals(2, table.groupOneRecycler.getChildCount());

        // Points the table request at a path the backend cannot answer, so the refresh fails.
        table.apiClient.pointsTableUrl = backend.url() + "no_table/*";
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(table.swipeRefresh, "mListener")).onRefresh();
        assertTrue(TestApp.idleUntil(() -> table.matchNotStartLayout.getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The failed refresh must clear both group lists as well as show the panel, leaving no
        // rows from the old table.
        assertEquals(0, table.groupOneRecycler.getChildCount());
        assertEquals(0, table.groupTwoRecycler.getChildCount());
    }
}
