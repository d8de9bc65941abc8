/*
 * Drives Open_match_Activity under Robolectric against a local backend that TestApp starts for the
 * "match" data set, checking each of the five tabs. Each test first calls open, which closes any
 * earlier backend, starts a new one and builds the activity from an Intent carrying the extras a
 * match row sends. tab and moveTo then switch pages, and page waits until the wanted fragment
 * exists and has a view. Assertions read the fragments' public views and lists directly, bind
 * recycler rows by hand through row, and count the backend's logged requests to see which pages
 * still poll.
 */
package app.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import stub.backend.Backend;
import testing.TestApp;

/** The match screen, opened with the extras a match row sends, over the stand-in backend's data in api/match. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    /**
     * Set by open and replaced when a test opens a second match. requests() holds entries that
     * start with the method and path, such as "GET /get_scorecard/d105", which is what the filters
     * below match on.
     */
    private Backend backend;
    private Open_match_Activity activity;

    /**
     * Every test calls open before anything else, so backend is non-null here. A test that never
     * opened would throw a NullPointerException in this hook.
     */
    @After
    public void stop() {
        backend.close();
    }

    /**
     * Starting a backend per open means a test that opens two matches, as the preview and
     * abandoned test does, uses a different backend for the second activity.
     */
    private void open(String matchId, String dataPath) throws Exception {
        if (backend != null) {
            backend.close();
        }
        backend = TestApp.start("match");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Open_match_Activity.class);
        // The match id appears in the match-details and highlight request paths and the data path
        // in the scorecard path, as the filters in tabsLeftBehindReloadNoMore show. The other
        // extras are the same for every match.
        intent.putExtra("position", 0);
        intent.putExtra("datapath", dataPath);
        intent.putExtra("match_id", matchId);
        intent.putExtra("team_1", "Team A");
        intent.putExtra("team_2", "Team B");
        intent.putExtra("mumn", "3rd Match");
        intent.putExtra("status", "inprogress");
        // Robolectric's setup() runs create, start, postCreate, resume and visible, so the pager,
        // tabs and toolbar exist when it returns.
        activity = Robolectric.buildActivity(Open_match_Activity.class, intent).setup().get();
    }

    private <T extends Fragment> T page(FragmentManager fm, Class<T> cls) throws Exception {
        // The fragment is looked up again inside the condition because the pager may attach it
        // some frames after the selection. Waiting for getView() as well means the caller can read
        // its views at once.
        TestApp.idleUntil(() -> TestApp.find(fm, cls) != null && TestApp.find(fm, cls).getView() != null);
        T fragment = TestApp.find(fm, cls);
        // idleUntil's result is ignored here, so a timeout shows up as this failure, named after
        // the fragment class.
        assertNotNull(cls.getSimpleName(), fragment);
        return fragment;
    }

    private <T extends Fragment> T tab(int position, Class<T> cls) throws Exception {
        // Selects through the tab layout rather than the pager, so the pager move comes from the
        // tab listener, as a user's tap would.
        activity.tabLayout.getTabAt(position).select();
        return page(activity.getSupportFragmentManager(), cls);
    }

    private static String text(View root, int id) {
        // Casts without checking, so id must name a TextView inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Binds row position of the list as the list itself would. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly avoids waiting for layout, so rows outside the
        // visible area can be checked. The view is not attached to the list, but the click
        // listeners the adapter sets still fire, which playerOpenedBy relies on.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Clicks the view and returns the player id of the player screen it opened. */
    private String playerOpenedBy(View view) {
        view.performClick();
        // getNextStartedActivity removes the recorded intent, so each click is read once. A click
        // that starts nothing gives null here and fails on the next line.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player_info_Activity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("player_id");
    }

    @Test
    public void opensWithTeamsMatchLineAndFiveTabsOnLive() throws Exception {
        open("101", "d101");
        // The header shows the team_1 and team_2 extras upper-cased ("Team A" becomes "TEAM A"),
        // while the match line is shown as sent.
        assertEquals("TEAM A", text(activity.getWindow().getDecorView(), R.id.team_1));
        assertEquals("TEAM B", text(activity.getWindow().getDecorView(), R.id.team_2));
        assertEquals("3rd Match", text(activity.getWindow().getDecorView(), R.id.mumn));
        String[] titles = {"Info", "Squad", "Live", "Scorecard", "Highlight"};
        assertEquals(5, activity.tabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], activity.tabLayout.getTabAt(i).getText().toString());
        }
        // The screen opens on index 2, the Live tab, and the pager and tab layout agree on it.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        // The toolbar's navigation button is found by type among the toolbar's children; clicking
        // it must finish the activity.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoTabShowsSeriesDateMatchVenueTossAndOfficials() throws Exception {
        open("101", "d101");
        MatchDetailsFragment info = tab(0, MatchDetailsFragment.class);
        // A non-empty toss decision marks that the match-details answer has been bound to the Info
        // page.
        assertTrue(TestApp.idleUntil(() -> info.decision.getText().length() > 0));
        View v = info.getView();
        assertEquals("Test Cup 2026", text(v, R.id.Series));
        // Date shows the start value as sent, while Time shows it formatted as weekday, month, day
        // and 12-hour clock, so only the shape of Time is checked.
        assertEquals("1700000000", text(v, R.id.Date));
        assertTrue(text(v, R.id.Time).matches("\\w{3}, \\w{3} \\d{2} - \\d{2}:\\d{2} [AP]M"));
        assertEquals("3rd Match", text(v, R.id.Matches));
        assertEquals("T20", text(v, R.id.type));
        assertEquals("Green Park", text(v, R.id.Venue));
        assertEquals("Kanpur", text(v, R.id.City));
        assertEquals("Team A", text(v, R.id.tw));
        assertEquals("Batting", text(v, R.id.Decision));
        // Umpires and the referee read as the name followed by the country in brackets. The second
        // umpire field reads "--".
        assertEquals("Ann Ump(ENG)", text(v, R.id.Umpire_1));
        assertEquals("--", text(v, R.id.Umpire_2));
        assertEquals("Tom Ump(NZ)", text(v, R.id.Umpire_3));
        assertEquals("Ray Ref(SA)", text(v, R.id.Referee));
    }

    @Test
    public void squadTabShowsBothTeamsAndOpensPlayers() throws Exception {
        open("101", "d101");
        SquadFragment2 squads = tab(1, SquadFragment2.class);
        Team1SquadFragment team1 = page(squads.getChildFragmentManager(), Team1SquadFragment.class);
        // Waits for team 1's single bench player and team 2's short tab name together, so the
        // assertions below do not run ahead of either.
        assertTrue(TestApp.idleUntil(() -> team1.benchIds.size() == 1 && squads.team2TabText.getText().toString().equals("TMB")));
        assertEquals("TMA", squads.team1TabText.getText().toString());
        View first = row(team1.squadRecycler, 0);
        // Captain and keeper carry a (C) or (WK) suffix after the name.
        assertEquals("Asha Kumar(C)", text(first, R.id.name));
        assertEquals("Batsman", text(first, R.id.role));
        // Team 1 has two squad rows besides its one bench row.
        assertEquals(2, team1.squadAdapter.getItemCount());
        assertEquals("1", playerOpenedBy(first));
        View bench = row(team1.benchRecycler, 0);
        assertEquals("Cy Park", text(bench, R.id.name));
        // Bench rows open the player from their inner R.id.main view, not from the row itself.
        assertEquals("3", playerOpenedBy(bench.findViewById(R.id.main)));

        // Clicking the team 2 tab view replaces the child page with Team2SquadFragment.
        squads.team2Tab.performClick();
        Team2SquadFragment team2 = page(squads.getChildFragmentManager(), Team2SquadFragment.class);
        assertTrue(TestApp.idleUntil(() -> team2.squadIds.size() == 2));
        View keeper = row(team2.squadRecycler, 0);
        assertEquals("Dev Rao(WK)", text(keeper, R.id.name));
        assertEquals("4", playerOpenedBy(keeper));
        // Team 2 has no bench players in this data, so its bench title stays hidden.
        assertEquals(View.GONE, team2.benchTitle.getVisibility());
    }

    /**
     * A squad refresh empties the list while its answer is awaited; when it fails the panel shows, and the next
     * refresh that loads fills the list and hides the panel.
     */
    private void refreshWaitsFailsThenLoads(SwipeRefreshLayout swipe, RecyclerView list, View panel, int rows) throws Exception {
        // The listener is read from SwipeRefreshLayout's private field so onRefresh can be called
        // without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        // Lets the first load's rows lay out, so the list has rows children before the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(rows, list.getChildCount());
        // The squad load requests the entry at index 15. It is saved so it can be put back after
        // the failing round.
        String match = ApplicationClass.urlList.get(15);
        // A bound socket with a backlog accepts connections that are never read, so the refresh's
        // request hangs instead of failing at once and the emptied list can be seen. Closing the
        // socket at the end of the block makes that request fail.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            ApplicationClass.urlList.set(15, "http://127.0.0.1:" + silent.getLocalPort() + "/*");
            refresh.onRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // No children left means the refresh clears the list before any answer arrives.
            assertEquals(0, list.getChildCount());
        }
        // The URL is restored before waiting, so only the hung request fails and shows the panel,
        // and the next refresh reaches the backend.
        ApplicationClass.urlList.set(15, match);
        assertTrue(TestApp.idleUntil(() -> panel.getVisibility() == View.VISIBLE));
        refresh.onRefresh();
        // A successful load must bring back all rows and hide the panel that the failure showed.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == rows && panel.getVisibility() == View.GONE));
    }

    @Test
    public void squadTabRefreshEmptiesTheListsAndALoadAfterAFailureHidesThePanel() throws Exception {
        open("101", "d101");
        SquadFragment2 squads = tab(1, SquadFragment2.class);
        Team1SquadFragment team1 = page(squads.getChildFragmentManager(), Team1SquadFragment.class);
        assertTrue(TestApp.idleUntil(() -> team1.benchIds.size() == 1));
        // Both teams have 2 squad rows, so the same helper checks each.
        refreshWaitsFailsThenLoads(team1.swipeRefresh, team1.squadRecycler, team1.matchNotStarted, 2);

        squads.team2Tab.performClick();
        Team2SquadFragment team2 = page(squads.getChildFragmentManager(), Team2SquadFragment.class);
        assertTrue(TestApp.idleUntil(() -> team2.squadIds.size() == 2));
        refreshWaitsFailsThenLoads(team2.swipeRefresh, team2.squadRecycler, team2.matchNotStarted, 2);
    }

    @Test
    public void liveTabInProgressShowsScoreCommentaryAndRefreshes() throws Exception {
        open("101", "d101");
        LiveMatchFragment live = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        // Three commentary lines plus a bowler name mean the live answer has been bound.
        assertTrue(TestApp.idleUntil(() -> live.commentaries.size() == 3 && live.bowlerNameText.getText().length() > 0));
        assertEquals(View.VISIBLE, live.miniScoreLayout.getVisibility());
        assertEquals(View.GONE, live.previewLayout.getVisibility());
        assertEquals("Team B", live.batTeamNameLabel.getText().toString());
        assertEquals("120/3", live.scoreText.getText().toString());
        assertEquals("(13.2)", live.overText.getText().toString());
        assertEquals("2nd inn", live.inningsLabel.getText().toString());
        assertEquals("Dev Rao", live.batsman1NameText.getText().toString());
        assertEquals("150", live.batsman1SrText.getText().toString());
        // The star marks the striker: it is shown for the first batsman and hidden for the second.
        assertEquals(View.VISIBLE, live.firstStarText.getVisibility());
        assertEquals("Eli Moss", live.batsman2NameText.getText().toString());
        assertEquals(View.GONE, live.secondStarText.getVisibility());
        assertEquals("Bo Lind", live.bowlerNameText.getText().toString());
        // 33 runs off 3.4 overs (22 balls)
        assertEquals("9", live.bowlerEconomyText.getText().toString());
        // Run rate is 120 runs over 13.2 overs, which is 80 balls: 120 * 6 / 80 = 9.00, shown to
        // two decimals. The bowler's economy above, 33 * 6 / 22 = 9, is shown without decimals.
        assertEquals("9.00", live.crrText.getText().toString());
        // The required-rate label is hidden for this match.
        assertEquals(View.GONE, live.rrrLabel.getVisibility());
        assertEquals("45(30)", live.partnershipText.getText().toString());
        // The oversLeft pair holds the last wicket here: the label "LAST WI" and the dismissed
        // batsman's runs(balls).
        assertEquals("LAST WI", live.oversLeftLabel.getText().toString());
        assertEquals("Cy Park 30(22)", live.oversLeftText.getText().toString());

        // Row 0 is a ball line with no over summary; row 1 is an end-of-over line that shows its
        // summary panel.
        View ball = row(live.commentaryList, 0);
        assertEquals("13.2", text(ball, R.id.ball_no));
        assertEquals("FOUR through cover", text(ball, R.id.commentry));
        assertEquals(View.GONE, ball.findViewById(R.id.over_summery).getVisibility());
        View over = row(live.commentaryList, 1);
        assertEquals(View.VISIBLE, over.findViewById(R.id.over_summery).getVisibility());
        assertEquals("END OF OVER 13", text(over, R.id.over_no));
        assertEquals("Team B (110-3)", text(over, R.id.score));
        assertEquals("Dev Rao", text(over, R.id.s_name));
        assertEquals("40(27)", text(over, R.id.s_score));
        assertEquals("Eli Moss", text(over, R.id.ns_name));
        assertEquals("Bo Lind", text(over, R.id.b_name));
        assertEquals("3-0-29-1", text(over, R.id.b_details));
        assertEquals("12 Runs", text(over, R.id.runs));
        // one badge per ball of "1 4 0 W wd 6", coloured by kind
        int[] badges = {R.drawable.round_text_purpul, R.drawable.round_text, R.drawable.gray, R.drawable.round_text_red,
                R.drawable.light_blue, R.drawable.green};
        android.view.ViewGroup balls = over.findViewById(R.id.over_su);
        assertEquals(badges.length, balls.getChildCount());
        for (int i = 0; i < badges.length; i++) {
            assertEquals(badges[i], shadowOf(balls.getChildAt(i).getBackground()).getCreatedFromResId());
        }

        // The mini-score names open players: striker 4, non-striker 5 and bowler 2.
        assertEquals("4", playerOpenedBy(live.batsman1NameText));
        assertEquals("5", playerOpenedBy(live.batsman2NameText));
        assertEquals("2", playerOpenedBy(live.bowlerNameText));

        // Counting requests before 15 s of idle time checks that the live page reloads on its own
        // timer.
        int before = backend.requests().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Volley sends from its own thread, so the reload's request is waited for
        assertTrue(TestApp.idleUntil(() -> backend.requests().size() > before));
        int after = backend.requests().size();
        // A new listener for the fragment triggers its reload directly, which must send one more
        // request.
        new SwipeRefreshListener(live).onRefresh();
        assertTrue(TestApp.idleUntil(() -> backend.requests().size() > after));
    }

    @Test
    public void liveTabCompleteShowsResultAndBothMenOfTheMatch() throws Exception {
        open("102", "d102");
        LiveMatchFragment live = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        // Waits for both the bowling team's runs and the second man of the match, which fill the
        // complete layout.
        assertTrue(TestApp.idleUntil(() -> live.bowlTeamRunsText.getText().length() > 0 && live.momNameText1.getText().length() > 0));
        assertEquals(View.VISIBLE, live.completeLayout.getVisibility());
        assertEquals(View.GONE, live.miniScoreLayout.getVisibility());
        assertEquals("Team A won by 5 runs", live.comStatusText.getText().toString());
        assertEquals("TEAM A", live.batTeamNameText.getText().toString());
        // The batting side reads runs/wickets(overs), and both team names are upper-cased.
        assertEquals("179/6(50)", live.batTeamRunsText.getText().toString());
        assertEquals("TEAM B", live.bowlTeamNameText.getText().toString());
        assertEquals("Asha Kumar", live.momNameText.getText().toString());
        assertEquals("Dev Rao", live.momNameText1.getText().toString());
        // This match has two men of the match, so the second layout is shown, and each layout
        // opens its own player.
        assertEquals(View.VISIBLE, live.secondMomLayout.getVisibility());
        assertEquals("1", playerOpenedBy(live.momLayout));
        assertEquals("4", playerOpenedBy(live.secondMomLayout));
    }

    @Test
    public void liveTabPreviewShowsCountdownAndAbandonedShowsStatus() throws Exception {
        open("103", "d103");
        LiveMatchFragment preview = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        assertTrue(TestApp.idleUntil(() -> preview.previewStatusText.getText().length() > 0));
        assertEquals(View.VISIBLE, preview.previewLayout.getVisibility());
        assertEquals(View.GONE, preview.miniScoreLayout.getVisibility());
        // Only the shape of the start line is checked, with the day between Jan 20 and Jan 29.
        assertTrue(preview.previewStatusText.getText().toString().matches("Starts on \\w{3}, Jan 2\\d - \\d{2}:\\d{2} [AP]M"));
        // The countdown shows hours and minutes left, which depend on the current clock, so only
        // its shape is checked.
        assertTrue(preview.statusLabel.getText().toString().matches("\\d+h \\d+m"));

        // A second open replaces both the backend and the activity; open closes the earlier
        // backend.
        open("104", "d104");
        LiveMatchFragment abandoned = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        assertTrue(TestApp.idleUntil(() -> abandoned.adStatusText.getText().length() > 0));
        assertEquals(View.VISIBLE, abandoned.adLayout.getVisibility());
        assertEquals("Match abandoned due to rain", abandoned.adStatusText.getText().toString());
        assertEquals(View.GONE, abandoned.completeLayout.getVisibility());
    }

    @Test
    public void scorecardTabShowsInningsPanelsAndOpensPlayers() throws Exception {
        open("102", "d102");
        ScorecardFragment card = tab(3, ScorecardFragment.class);
        // A visible main layout and a second innings name mean the scorecard answer has been
        // bound.
        assertTrue(TestApp.idleUntil(() -> card.main_layout.getVisibility() == View.VISIBLE && card.inn2name.getText().length() > 0));
        assertEquals("Team A won by 5 runs", card.match_status.getText().toString());
        // panel 1 holds the latest innings from the first load on
        assertEquals("Team B 2nd Inns", card.inn1name.getText().toString());
        // The score reads runs-wickets(overs).
        assertEquals("174-9(50)", card.inn1Score.getText().toString());
        assertEquals("Team A 1st Inns", card.inn2name.getText().toString());
        assertEquals(View.VISIBLE, card.inn2.getVisibility());
        assertEquals(View.GONE, card.inn3.getVisibility());
        View batsman = row(card.rvInn1Batsmen, 0);
        assertEquals("Dev Rao(WK)", text(batsman, R.id.name));
        assertEquals("70", text(batsman, R.id.r));
        assertEquals("4", playerOpenedBy(batsman));

        // Tapping the second header fills that innings' lists and opens its panel while closing
        // the first.
        card.panale_2.performClick();
        assertTrue(TestApp.idleUntil(() -> card.inn2Batsmen.size() == 2 && card.inn2extras.getText().length() > 0));
        assertEquals(View.VISIBLE, card.layout2.getVisibility());
        assertEquals(View.GONE, card.layout1.getVisibility());
        // The extras total is the sum of its parts: 1 + 2 + 3 + 1 + 0 = 7.
        assertEquals("b 1,lb 2,w 3,nb 1,p 0", card.inn2extras.getText().toString());
        assertEquals("7", card.totalExtras2.getText().toString());
        assertEquals("Cy Park", card.inn2yettobat.getText().toString());
        View notOut = row(card.rvInn2Batsmen, 1);
        assertEquals("Bo Lind", text(notOut, R.id.name));
        // Bo Lind is not out, so row 1 shows the batting marker.
        assertEquals(View.VISIBLE, notOut.findViewById(R.id.batting).getVisibility());
        assertEquals("2", playerOpenedBy(notOut));
        View bowler = row(card.rvInn2Bowler, 0);
        assertEquals("Eli Moss", text(bowler, R.id.name));
        assertEquals("4", text(bowler, R.id._er));
        assertEquals("5", playerOpenedBy(bowler));
        View wicket = row(card.rvInn2Fow, 0);
        assertEquals("Asha Kumar(C)", text(wicket, R.id.name));
        // Fall-of-wicket rows read the score and the wicket number, here 80-1 for the first
        // wicket.
        assertEquals("80-1", text(wicket, R.id.score));
        assertEquals("1", playerOpenedBy(wicket));

        // the open header is red; a second tap on it closes its panel and whitens it again
        assertEquals(Color.parseColor("#f44336"), ((ColorDrawable) card.panale_2.getBackground()).getColor());
        card.panale_2.performClick();
        assertEquals(View.GONE, card.layout2.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) card.panale_2.getBackground()).getColor());
    }

    @Test
    public void scorecardOfUnknownMatchShowsNotStarted() throws Exception {
        // Data path d404 yields no scorecard, so the card shows the not-started layout and keeps
        // the main layout hidden.
        open("101", "d404");
        ScorecardFragment card = tab(3, ScorecardFragment.class);
        assertTrue(TestApp.idleUntil(() -> card.matchNotStartedLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, card.main_layout.getVisibility());
    }

    /** The highlight list's ball numbers once it holds want, after 300 ms more of answers. */
    private static String balls(HighlightsFragment highlights, String want) throws Exception {
        // Joins the ball numbers in list order, for example "15.3 18.4".
        Supplier<String> shown = () -> highlights.highlights.stream().map(line -> line.ballNumber).collect(Collectors.joining(" "));
        // The static highlightCount equalling the list size means the list has finished filling.
        // The result is ignored because the caller asserts on the returned string.
        TestApp.idleUntil(() -> HighlightsFragment.highlightCount == highlights.highlights.size() && shown.get().equals(want));
        // Drains the main looper for 300 ms of wall time, so any extra answer arriving from
        // Volley's thread would be added and appear in the returned string.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown.get();
    }

    @Test
    public void highlightTabShowsEachLineOfTheChosenInningsAndEventOnce() throws Exception {
        open("102", "d102");
        HighlightsFragment highlights = tab(4, HighlightsFragment.class);
        // Innings 0 with the default event choice lists two lines.
        assertEquals("15.3 18.4", balls(highlights, "15.3 18.4"));
        assertEquals("Team A 1st Inns", highlights.innings.get(0));
        View wicket = row(highlights.highlightsRecycler, 0);
        assertEquals("Out, caught", text(wicket, R.id.commentry));
        assertNotNull(((android.widget.ImageView) wicket.findViewById(R.id.event_img)).getDrawable());

        // Changing the innings or the event reloads the list. Going back to innings 0 must give
        // the same two lines once, not appended to what was shown.
        highlights.inningsSpinner.setSelection(1);
        assertEquals("4.4", balls(highlights, "4.4"));
        highlights.inningsSpinner.setSelection(0);
        assertEquals("15.3 18.4", balls(highlights, "15.3 18.4"));
        highlights.optionSpinner.setSelection(3);
        assertEquals("19.1 42.6", balls(highlights, "19.1 42.6"));
    }

    /** Swipes the pager to the page, which makes the pages more than one away go. */
    private <T extends Fragment> T moveTo(int position, Class<T> cls) throws Exception {
        // Passing false skips the smooth scroll, so the page change and the removal of far pages
        // happen at once.
        activity.viewPager.setCurrentItem(position, false);
        return page(activity.getSupportFragmentManager(), cls);
    }

    /** The number of requests for path, once none has come for 500 ms. */
    private int quiet(String path) throws Exception {
        // Matching by prefix counts every request to that path, whatever follows it.
        return TestApp.settled(() -> (int) backend.requests().stream().filter(r -> r.startsWith("GET " + path)).count());
    }

    @Test
    public void liveAndInfoTabsShowAMatchWhoseStartTimeIsNoNumber() throws Exception {
        open("105", "d105");
        LiveMatchFragment live = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        assertTrue(TestApp.idleUntil(() -> live.bowlerNameText.getText().length() > 0));
        assertEquals("150/2", live.scoreText.getText().toString());
        assertEquals("Team B need 30 runs", live.statusText.getText().toString());
        MatchDetailsFragment info = tab(0, MatchDetailsFragment.class);
        assertTrue(TestApp.idleUntil(() -> info.decision.getText().length() > 0));
        assertEquals("TBC", text(info.getView(), R.id.Date));
        assertEquals("Eden", text(info.getView(), R.id.Venue));
        assertEquals("Team B", text(info.getView(), R.id.tw));
    }

    @Test
    public void liveTabDrawsABadgePerBallOfAnOverSummaryWithGapsOrNone() throws Exception {
        open("105", "d105");
        LiveMatchFragment live = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        assertTrue(TestApp.idleUntil(() -> live.commentaries.size() == 2));
        // "1  4 6" and a line without o_summary
        ViewGroup balls = row(live.commentaryList, 0).findViewById(R.id.over_su);
        assertEquals(3, balls.getChildCount());
        assertEquals("4", ((TextView) balls.getChildAt(1)).getText().toString());
        assertEquals(0, ((ViewGroup) row(live.commentaryList, 1).findViewById(R.id.over_su)).getChildCount());
    }

    @Test
    public void scorecardShowsAnInningsThatNamesNoNextBatsman() throws Exception {
        open("105", "d105");
        ScorecardFragment card = tab(3, ScorecardFragment.class);
        assertTrue(TestApp.idleUntil(() -> card.main_layout.getVisibility() == View.VISIBLE));
        assertEquals("", card.inn1yettobat.getText().toString());
        assertEquals("b 0,lb 1,w 2,nb 0,p 0", card.inn1extras.getText().toString());
        assertEquals("Bo Lind", text(row(card.rvInn1Bowler, 0), R.id.name));
    }

    @Test
    public void highlightTabMadeAgainListsEachInningsOnce() throws Exception {
        open("102", "d102");
        HighlightsFragment highlights = tab(4, HighlightsFragment.class);
        assertTrue(TestApp.idleUntil(() -> highlights.innings.size() == 2));
        // Page 1 is three away from page 4, so the highlight page's view goes. Coming back must
        // return the same fragment instance with its view made again.
        moveTo(1, SquadFragment2.class);
        assertEquals(highlights, moveTo(4, HighlightsFragment.class));
        AtomicBoolean answered = new AtomicBoolean();
        // The observer is registered after the return so that it sees the innings reload made by
        // the recreated view.
        highlights.inningsAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answered.set(true);
            }
        });
        assertTrue(TestApp.idleUntil(answered::get));
        // Each innings must appear once, not twice after the view is made again.
        assertEquals(Arrays.asList("Team A 1st Inns", "Team B 2nd Inns"), highlights.innings);
    }

    @Test
    public void tabsLeftBehindReloadNoMore() throws Exception {
        open("105", "d105");
        LiveMatchFragment live = page(activity.getSupportFragmentManager(), LiveMatchFragment.class);
        assertTrue(TestApp.idleUntil(() -> live.commentaries.size() == 2));
        // the pages two or more away go: on Highlight the Live page, on Info the Scorecard and Highlight
        moveTo(4, HighlightsFragment.class);
        // Once requests to a path have stopped for 500 ms, another 15 s on the main looper must
        // add none, since that page's view is gone.
        int liveLoads = quiet("/get_match_details/105");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(liveLoads, quiet("/get_match_details/105"));
        moveTo(0, MatchDetailsFragment.class);
        int cardLoads = quiet("/get_scorecard/d105");
        int highlightLoads = quiet("/get_match_highlight/105");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(cardLoads, quiet("/get_scorecard/d105"));
        assertEquals(highlightLoads, quiet("/get_match_highlight/105"));
    }
}
