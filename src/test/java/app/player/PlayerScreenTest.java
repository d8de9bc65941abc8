/*
 * Robolectric tests for the player screen, started the way callers start it, with the String extra
 * "player_id", against the stub backend area "player". A fresh backend is started before each test
 * and closed after it. open drives the activity to resumed, and tab selects a pager tab and finds
 * the page fragment by class. The tests then poll fields and views until the replies have filled
 * them. Ids "11", "12" and "99" choose a full player, a player missing some formats, and one whose
 * info request fails. Refresh is simulated by calling the swipe layout's private listener,
 * sometimes with the table scrolled.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.player.career.PlayerBowlingFragment;
import app.player.career.PlayerBattingFragment;
import app.player.career.PlayerCareerFragment;
import app.player.career.PlayerInfoFragment;
import stub.backend.Backend;
import testing.TestApp;

/** The player screen as the callers start it (String extra "player_id"), over api/player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub, so the request counts start from zero.
        backend = TestApp.start("player");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private static Player_info_Activity open(String playerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player_info_Activity.class);
        intent.putExtra("player_id", playerId);
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its pages exist once this returns.
        return Robolectric.buildActivity(Player_info_Activity.class, intent).setup().get();
    }

    /** Selects the tab as a user does and returns the page fragment it shows. */
    private static <T extends Fragment> T tab(Player_info_Activity activity, int position, Class<T> type) {
        // Selecting the tab must move the pager too; the assert checks that link in one direction.
        activity.tabLayout.getTabAt(position).select();
        assertEquals(position, activity.viewPager.getCurrentItem());
        // Pager pages live in the activity's support fragment manager; the first fragment of the
        // requested class is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // If no fragment of the class is found, the test fails here and not with a later
        // NullPointerException.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls to refresh as the swipe gesture does: the layout's listener is called. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener field is private; calling onRefresh directly stands in for the swipe
        // gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is set first, so tests can wait for the page to clear it when the reply
        // lands.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Pulls to refresh with the table laid out short and scrolled down, and scrolls it back while the reply is on its way. */
    private static void pullScrolled(RecyclerView list, SwipeRefreshLayout layout) throws Exception {
        // A 300 px height keeps the table short enough to scroll, so the refresh reply arrives
        // while rows are off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 1000);
        pull(layout);
        // Scrolling back before the looper runs means the reply is handled with the list at a
        // different offset than when pulled.
        list.scrollBy(0, -1000);
    }

    private int requests(String path) {
        int n = 0;
        for (String r : backend.requests()) {
            // Only exact matches count, so "/img/face/11" does not also count "/img/face/110".
            n += r.equals("GET " + path) ? 1 : 0;
        }
        return n;
    }

    /** A stat row of the Batting or Bowling table: heading, Test, ODI, T20, IPL. */
    private static String row(RecyclerView list, int position) {
        // The 4000 px height lays out every row up to position 15;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        // Builds a line such as "Matches|10|30|50|70": the heading, then one value per format
        // column.
        return text(v, R.id.heding) + "|" + text(v, R.id.test) + "|" + text(v, R.id.odi) + "|" + text(v, R.id.t20)
                + "|" + text(v, R.id.ipl);
    }

    @Test
    public void opensForThePlayerIdAndShowsTheNameInTheHeading() throws Exception {
        Player_info_Activity activity = open("11");
        // playerId and headingView are static on the activity; the intent extra must reach
        // playerId unchanged.
        assertEquals("11", Player_info_Activity.playerId);
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals("Career", activity.tabLayout.getTabAt(3).getText());
        // The heading changes from its default only after the info reply, so the check polls.
        assertTrue(TestApp.idleUntil(() -> "Asha Verma".equals(Player_info_Activity.headingView.getText().toString())));
        // Setting the pager item must move the selected tab as well, the opposite direction to
        // what tab() checks.
        activity.viewPager.setCurrentItem(2);
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void infoTabShowsTheProfileAndRanksAndRefreshShowsTheTeamsOnce() throws Exception {
        Player_info_Activity activity = open("11");
        PlayerInfoFragment info = tab(activity, 0, PlayerInfoFragment.class);
        View v = info.getView();
        // The profile, team list and ranks fill from replies, so all three are awaited before any
        // text is read.
        assertTrue(TestApp.idleUntil(() -> info.progressBar.getVisibility() == View.GONE && info.teams.length() > 0
                && info.testRankBat.getText().toString().equals("4")));
        assertEquals("Asha Verma|India|12 Mar 1994|Pune|Batting allrounder|Right-hand bat|Right-arm offbreak|India,Pune Stars,West Zone",
                text(v, R.id.player_name) + "|" + text(v, R.id.Nationality) + "|" + text(v, R.id.birth_date) + "|"
                        + text(v, R.id.birth_place) + "|" + text(v, R.id.role) + "|" + text(v, R.id.bat_style) + "|"
                        + text(v, R.id.bowll_style) + "|" + text(v, R.id.teams));
        assertEquals("Opening bat and part-time spinner.", text(v, R.id.profil).trim());
        assertEquals("+3|Best:2|-2|--|Best:--", text(v, R.id.test_trend_bat) + "|" + text(v, R.id.test_best_bat) + "|"
                + text(v, R.id.odi_trend_bat) + "|" + text(v, R.id.t20_rank_bat) + "|" + text(v, R.id.t20_best_bat));
        // Trend text is colored by its value; a positive trend such as "+3" here gets this color.
        assertEquals(Color.parseColor("#14AF37"), info.testTrendBat.getCurrentTextColor());
        assertEquals("40|-1|+4|21|-2", text(v, R.id.test_rank_bowl) + "|" + text(v, R.id.test_trend_bowl) + "|"
                + text(v, R.id.odi_trend_bowl) + "|" + text(v, R.id.t20_rank_all_r) + "|" + text(v, R.id.t20_trend_all_r));
        // Face, flag and cover images are fetched for this player; the request log is put in the
        // failure message.
        assertTrue(backend.requests().toString(), TestApp.idleUntil(() -> requests("/img/face/11") > 0 && requests("/img/flag/5") > 0
                && requests("/img/cover/asha") > 0));

        // Overwriting teams marks the old text, so the wait below sees the refresh rewrite it.
        info.teams.setText("x");
        pull(info.swipeRefresh);
        assertTrue(TestApp.idleUntil(() -> !info.teams.getText().toString().equals("x")));
        // After the refresh the team list appears once, not appended to the earlier text.
        assertEquals("India,Pune Stars,West Zone", text(v, R.id.teams));
    }

    @Test
    public void battingAndBowlingTabsShowTheStatRowsPerFormat() throws Exception {
        Player_info_Activity activity = open("11");
        PlayerBattingFragment batting = tab(activity, 1, PlayerBattingFragment.class);
        // fourHundreds reaching four entries shows the batting reply was parsed, one value per
        // format column.
        assertTrue(TestApp.idleUntil(() -> batting.fourHundreds.size() == 4));
        assertEquals(View.GONE, batting.progressBar.getVisibility());
        // 16 stat rows, from "Matches" at 0 to "Quadruple hundreds" at 15.
        assertEquals(16, batting.statsView.getAdapter().getItemCount());
        assertEquals("Matches|10|30|50|70", row(batting.statsView, 0));
        assertEquals("Quadruple hundreds|25|45|65|85", row(batting.statsView, 15));
        pullScrolled(batting.statsView, batting.refreshLayout);
        assertTrue(TestApp.idleUntil(() -> !batting.refreshLayout.isRefreshing()));
        // A refresh made while scrolled keeps 16 rows, so refreshed rows replace the old ones
        // instead of adding to them.
        assertEquals(16, batting.statsView.getAdapter().getItemCount());
        assertEquals("Quadruple hundreds|25|45|65|85", row(batting.statsView, 15));

        PlayerBowlingFragment bowling = tab(activity, 2, PlayerBowlingFragment.class);
        // tenWickets reaching four entries marks the bowling reply, which gives 14 rows.
        assertTrue(TestApp.idleUntil(() -> bowling.tenWickets.size() == 4));
        assertEquals(14, bowling.statsList.getAdapter().getItemCount());
        assertEquals("Wickets|115|135|155|175", row(bowling.statsList, 5));
        assertEquals("10 wickets|123|143|163|183", row(bowling.statsList, 13));
        pullScrolled(bowling.statsList, bowling.refreshLayout);
        assertTrue(TestApp.idleUntil(() -> !bowling.refreshLayout.isRefreshing()));
        assertEquals("10 wickets|123|143|163|183", row(bowling.statsList, 13));
    }

    @Test
    public void careerTabShowsDebutAndLastPlayedPerFormat() throws Exception {
        Player_info_Activity activity = open("11");
        PlayerCareerFragment career = tab(activity, 3, PlayerCareerFragment.class);
        View v = career.getView();
        assertTrue(TestApp.idleUntil(() -> career.progressBar.getVisibility() == View.GONE));
        assertEquals("vs England, 4 Aug 2016, Lord's", text(v, R.id.debut_test));
        assertEquals("vs Titans, 20 Sep 2014, Raipur", text(v, R.id.debut_cl));
        assertEquals("vs Sri Lanka, 7 Dec 2026, Colombo", text(v, R.id.lp_t20));
        // "--" is what a format with no data shows.
        assertEquals("--", text(v, R.id.lp_cl));
        // Overwriting one field shows the refresh writes it again from the reply.
        career.debutTestView.setText("x");
        pull(career.swipeRefreshLayout);
        assertTrue(TestApp.idleUntil(() -> !career.swipeRefreshLayout.isRefreshing()));
        assertEquals("vs England, 4 Aug 2016, Lord's", text(v, R.id.debut_test));
    }

    @Test
    public void aPlayerWithoutSomeFormatsKeepsTheOthers() throws Exception {
        Player_info_Activity activity = open("12");
        PlayerInfoFragment info = tab(activity, 0, PlayerInfoFragment.class);
        // Player 12 has a T20 bat rank of "33" but no rank in some other formats.
        assertTrue(TestApp.idleUntil(() -> info.teams.length() > 0 && info.t20RankBat.getText().toString().equals("33")));
        // A missing role stays empty, while a missing birth date and bowl style show "-"; only one
        // team is listed.
        assertEquals("Bikram Rai||-|-|Nepal", info.playerName.getText() + "|" + info.role.getText() + "|"
                + info.birthDate.getText() + "|" + info.bowlStyle.getText() + "|" + info.teams.getText());
        // No cover image is requested for a player without one.
        assertTrue(backend.requests().stream().noneMatch(q -> q.startsWith("GET /img/cover")));

        PlayerBattingFragment batting = tab(activity, 1, PlayerBattingFragment.class);
        assertTrue(TestApp.idleUntil(() -> batting.fourHundreds.size() == 4));
        // Formats the player lacks show 0 in the table.
        assertEquals("Matches|0|0|5|3", row(batting.statsView, 0));
        assertEquals("Runs|0|0|7|0", row(batting.statsView, 2));

        PlayerCareerFragment career = tab(activity, 3, PlayerCareerFragment.class);
        assertTrue(TestApp.idleUntil(() -> career.progressBar.getVisibility() == View.GONE));
        // A format with no debut shows "--", while the T20 entries are still filled.
        assertEquals("--", career.debutTestView.getText().toString());
        assertEquals("vs Oman, 5 Mar 2024, Kirtipur", career.debutT20View.getText().toString());
        assertEquals("vs UAE, 1 Dec 2026, Dubai", career.lastPlayedT20View.getText().toString());
    }

    @Test
    public void aFailedRequestHidesTheSpinnersAndKeepsTheDefaults() throws Exception {
        Player_info_Activity activity = open("99");
        // All three pages are opened, so each sends its own request for player 99.
        PlayerInfoFragment info = tab(activity, 0, PlayerInfoFragment.class);
        PlayerBattingFragment batting = tab(activity, 1, PlayerBattingFragment.class);
        PlayerCareerFragment career = tab(activity, 3, PlayerCareerFragment.class);
        assertTrue(TestApp.idleUntil(() -> info.progressBar.getVisibility() == View.GONE
                && batting.progressBar.getVisibility() == View.GONE && career.progressBar.getVisibility() == View.GONE));
        // At least three requests reach the failing info path, one per page opened above.
        assertTrue(requests("/get_player_info/99") >= 3);
        // The heading keeps its default text when the request fails.
        assertEquals("Player Information", Player_info_Activity.headingView.getText().toString());
        // The batting table gets an adapter with no rows instead of none at all.
        assertEquals(0, batting.statsView.getAdapter().getItemCount());
        assertEquals("--", career.debutOdiView.getText().toString());
    }
}
