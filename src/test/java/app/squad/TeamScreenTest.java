/*
 * Builds the team screen with the extras a series' Team tab sends, over the "series" fixtures, and
 * checks its match list, squad, news page and failure handling. The team id chooses the fixture
 * case: 11 has matches and a squad, 12 fails both loads, and 13 has an upcoming match whose start
 * time is not a number. Rows are bound through each page's adapter. The news page is added by hand
 * onto the activity's content view, and its rows are checked for ad placement.
 */
package app.squad;

import static app.squad.SeriesTestRows.page;
import static app.squad.SeriesTestRows.row;
import static app.squad.SeriesTestRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.activity.team_detais_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import testing.TestApp;

/** The team screen with the extras a series' Team tab sends: Match and Squad tabs. */
@RunWith(RobolectricTestRunner.class)
public class TeamScreenTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("series");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Only the team id changes; series 7 and team 11 together form the match path
     * /get_serise_team_match/11/7 counted later.
     */
    private static team_detais_activity open(String teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), team_detais_activity.class).putExtra("team_name", "Reef Rays")
                .putExtra("seris_name", "Coastal Cup 2026").putExtra("team_id", teamId).putExtra("serise_id", "7");
        return Robolectric.buildActivity(team_detais_activity.class, intent).setup().get();
    }

    @Test
    public void matchTabShowsTheTeamsMatchesAndOpensThem() throws Exception {
        team_detais_activity activity = open("11");
        // The header shows the series name from the seris_name extra.
        assertEquals("Coastal Cup 2026", text(activity.getWindow().getDecorView(), R.id.serise_name));
        assertTrue(TestApp.idleUntil(() -> page(activity, MatchListFragment.class) != null
                && page(activity, MatchListFragment.class).adapter != null));
        View list = page(activity, MatchListFragment.class).getView();
        // Row 0 is a finished match, so its status is the result text from the answer.
        assertEquals("Reef won by 12 runs", text(row(list, R.id.viewPager, 0), R.id.status));
        View upcoming = row(list, R.id.viewPager, 2);
        assertTrue(text(upcoming, R.id.status).startsWith("Starts on "));

        upcoming.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velsario.livescore.activity.Open_match_Activity", started.getComponent().getClassName());
        assertEquals("103", started.getStringExtra("match_id"));
        // Match 103 is the same upcoming match the series screen opens; team_2 is the other side's
        // short name.
        assertEquals("DUN", started.getStringExtra("team_2"));
        assertEquals("upcomming", started.getStringExtra("status"));
    }

    @Test
    public void squadTabShowsPlayersAndOpensThem() throws Exception {
        team_detais_activity activity = open("11");
        assertTrue(TestApp.idleUntil(() -> page(activity, TeamSquadFragment.class) != null
                && page(activity, TeamSquadFragment.class).players.size() == 2));
        View ana = row(page(activity, TeamSquadFragment.class).getView(), R.id.squad, 0);
        assertEquals("Ana Lopes", text(ana, R.id.name));
        // The captain's row shows the role text "(c)".
        assertEquals("(c)", text(ana, R.id.role));

        ana.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velsario.livescore.player_details.Player_info_Activity", started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra("player_id"));
    }

    @Test
    public void failedLoadsShowTheErrorTextAndPanel() throws Exception {
        // Team 12's loads fail: the squad page shows its panel and the match page shows its error
        // text.
        team_detais_activity activity = open("12");
        assertTrue(TestApp.idleUntil(() -> page(activity, TeamSquadFragment.class) != null
                && page(activity, TeamSquadFragment.class).getView().findViewById(R.id.match_not_start).getVisibility() == View.VISIBLE));
        View matches = page(activity, MatchListFragment.class).getView();
        assertTrue(TestApp.idleUntil(() -> matches.findViewById(R.id.error_textview).getVisibility() == View.VISIBLE));
        // The error text comes from the somthing_wrong string resource.
        assertEquals(activity.getString(R.string.somthing_wrong), text(matches, R.id.error_textview));
    }

    @Test
    public void upcomingMatchWhoseStartTimeIsNoNumberShowsItsStatus() throws Exception {
        team_detais_activity activity = open("13");
        assertTrue(TestApp.idleUntil(() -> page(activity, MatchListFragment.class) != null
                && page(activity, MatchListFragment.class).adapter != null));
        // When the start time cannot be read as a number, the row shows the status from the answer
        // instead of a "Starts on" date.
        assertEquals("Match starts soon", text(row(page(activity, MatchListFragment.class).getView(), R.id.viewPager, 0), R.id.status));
    }

    @Test
    public void leftScreenReloadsNoMore() throws Exception {
        // No seris_name extra is sent, since only the reloads are checked here.
        ActivityController<team_detais_activity> team = Robolectric.buildActivity(team_detais_activity.class, new Intent(RuntimeEnvironment.getApplication(),
                team_detais_activity.class).putExtra("team_name", "Reef Rays").putExtra("team_id", "11").putExtra("serise_id", "7")).setup();
        assertTrue(TestApp.idleUntil(() -> page(team.get(), MatchListFragment.class).adapter != null));
        team.pause().stop().destroy();
        // The count taken after destroy is the baseline; 15 seconds of looper time must add
        // nothing to it.
        int loads = TestApp.settled(() -> count("GET /get_serise_team_match/11/7"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(loads, TestApp.settled(() -> count("GET /get_serise_team_match/11/7")));
    }

    /**
     * Matches by prefix, so a request with anything after the path is counted too.
     */
    private int count(String request) {
        return (int) backend.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    @Test
    public void newsTabShowsEveryNewsWithAnAdAfterEachFive() throws Exception {
        team_detais_activity activity = open("11");
        // Added straight onto the content view and committed at once, so the page's view exists
        // before the wait.
        TeamNewsFragment news = new TeamNewsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // The fixtures hold 19 news items.
        assertTrue(TestApp.idleUntil(() -> news.newsIds.size() == 19));
        List<String> shown = new ArrayList<>();
        int ads = 0;
        // Type 0 is a news row and any other type is an ad. At an ad position i, the items before
        // it hold i - ads news, so the last title must be number i - ads; for example, the first
        // ad at i = 5 follows "News 5".
        for (int i = 0; i < news.newsAdapter.getItemCount(); i++) {
            if (news.newsAdapter.getItemViewType(i) == 0) {
                shown.add(text(row(news.getView(), R.id.recycalview_news, i), R.id.news_title));
            } else {
                assertEquals("News " + (i - ads), shown.get(shown.size() - 1));
                ads++;
            }
        }
        // Every headline appears in order, and 19 news items put ads after the 5th, 10th and 15th,
        // three in all.
        assertEquals(news.headlines, shown);
        assertEquals(3, ads);

        // news 2's time is no number: bound into the row of news 1, it shows no time and opens news 2
        TeamNewsFragment.NewsAdapter.NewsViewHolder holder = news.newsAdapter.createViewHolder(news.getView().findViewById(R.id.recycalview_news), 0);
        news.newsAdapter.bindViewHolder(holder, 0);
        // Rebinding the same holder shows that a bound row drops the earlier row's time instead of
        // keeping it.
        news.newsAdapter.bindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.news_time));
        // The click follows the latest binding, so it opens the second item's data path.
        holder.itemView.performClick();
        assertEquals("t2", shadowOf(activity).getNextStartedActivity().getStringExtra("datapath"));
    }
}
