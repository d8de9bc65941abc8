/*
 * Drives CricketNewsActivity's paged news list and the news_details_all article screen under
 * Robolectric, against a backend that TestApp starts for the "news" data set before each test and
 * closes after it. openList builds the activity and takes the FeedFragment hosted in
 * R.id.news_container; waitFor first lets the list's delayed request go out, then polls a
 * condition. Paging, refresh and image loads are seen by counting exact method-and-path entries in
 * the backend's request log. Two tests point entry 23 of ApplicationClass.urlList, the page URL
 * pattern where "*" stands for the page number, at paths that fail.
 */
package app.squad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spinbitapps.mplguide.R;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.news_details_all;
import com.velsario.livestraming.activity.CricketNewsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stub.backend.Backend;
import testing.TestApp;
import ui.adapters.NewsAdapter;

/** The "cricket news" category: the paged news list and the article it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("news");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Lets the list's 200 ms request delay and pending layout frames pass, then waits for cond. */
    private static boolean waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // The fixed idle runs even when cond already holds, so a caller never checks the list
        // before its delayed request has gone out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return TestApp.idleUntil(cond);
    }

    private long requests(String path) {
        // Counts exact matches only, so a request to the path with a query string would not be
        // counted.
        return backend.requests().stream().filter(r -> r.equals("GET " + path)).count();
    }

    private FeedFragment openList() {
        CricketNewsActivity activity = Robolectric.buildActivity(CricketNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CricketNewsActivity.class)).setup().get();
        // The fragment is taken from the container after setup(), so its views exist.
        return (FeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.news_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListShowsRowsAndAdsPagesOnScrollAndReloadsOnSwipe() throws Exception {
        FeedFragment feed = openList();
        RecyclerView list = feed.mRecyclerView;
        // page 1: 8 news with an ad row before every fourth
        assertTrue(waitFor(() -> feed.mAdapter.getItemCount() == 10));
        assertEquals(View.GONE, feed.progressBar.getVisibility());
        // The result of this wait is not asserted; the next line fails if no holder has been laid
        // out.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Headline 1", text(row, R.id.news_title));
        assertEquals("1 Dec 2026", text(row, R.id.news_time));
        list.scrollToPosition(3);
        // Position 3 is the first ad row, the fourth row of page 1.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(3) instanceof NewsAdapter.AdViewHolder));
        // Bound news rows load their thumbnails from the backend.
        assertTrue(TestApp.idleUntil(() -> requests("/img/thumb/n1.png") > 0));
        // Showing position 3 of 10 does not yet trigger page 2.
        assertEquals(0, requests("/getall_news/2"));

        // scrolling to the end loads page 2, which is the last
        list.scrollToPosition(9);
        // Page 2 adds three items, for 13 in all, with Headline 10 last.
        assertTrue(waitFor(() -> feed.mAdapter.getItemCount() == 13));
        assertEquals("Headline 10", feed.mAdapter.items.get(12).title);
        assertEquals(1, requests("/getall_news/2"));
        // The static currentPage reads "0" once page 2, the last page, is in.
        assertEquals("0", FeedFragment.currentPage);

        // swipe refresh (pulled at the top of the list) goes back to page 1 only
        list.scrollToPosition(0);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        SwipeRefreshLayout swipe = feed.mSwipeRefreshLayout;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The second request for page 1 comes from the refresh. The list goes back to 10 items and
        // currentPage to "2".
        assertTrue(waitFor(() -> requests("/getall_news/1") == 2 && feed.mAdapter.getItemCount() == 10));
        assertEquals("Headline 1", feed.mAdapter.items.get(0).title);
        assertEquals("2", FeedFragment.currentPage);

        // the list opened again starts on page 1
        FeedFragment again = openList();
        // A new activity requests page 1 a third time and starts again from the first headline.
        assertTrue(waitFor(() -> requests("/getall_news/1") == 3 && again.mAdapter.getItemCount() == 10));
        assertEquals("Headline 1", again.mAdapter.items.get(0).title);
    }

    @Test
    public void newsRowOpensArticleWithItsImageTitleAndHtml() throws Exception {
        FeedFragment feed = openList();
        assertTrue(waitFor(() -> feed.mAdapter.getItemCount() == 10));
        waitFor(() -> feed.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        feed.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(news_details_all.class.getName(), intent.getComponent().getClassName());
        // The datapath extra carries the article id n1 that the detail screen requests.
        assertEquals("n1", intent.getStringExtra("datapath"));

        news_details_all article = Robolectric.buildActivity(news_details_all.class, intent).setup().get();
        assertTrue(TestApp.idleUntil(() -> article.progressBar.getVisibility() == View.GONE));
        // The heding view shows the list title passed in the intent, while headingView and
        // descView are filled from the article answer.
        assertEquals("Headline 1", text(article.getWindow().getDecorView(), R.id.heding));
        assertEquals("Rain stops play", article.headingView.getText().toString());
        assertEquals("Rain stopped play at tea.", article.descView.getText().toString().trim());
        assertTrue(TestApp.idleUntil(() -> requests("/img/news/n1.png") > 0));
    }

    @Test
    public void articleWithoutItsOwnImageShowsTheListThumbnail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), news_details_all.class)
                .putExtra("datapath", "n2").putExtra("heding", "Headline 2").putExtra("img", backend.url() + "img/thumb/n2.png");
        news_details_all article = Robolectric.buildActivity(news_details_all.class, intent).setup().get();
        assertTrue(TestApp.idleUntil(() -> requests("/img/thumb/n2.png") > 0));
        assertEquals("Series squad named", article.headingView.getText().toString());
        assertEquals("A squad of fifteen.", article.descView.getText().toString().trim());
    }

    @Test
    public void failedRequestsLeaveTheListSpinningAndTheArticleEmpty() throws Exception {
        // Points the page URL at a path the backend fails on, so page 1 is requested as
        // /no_news/1.
        ApplicationClass.urlList.set(23, backend.url() + "no_news/*");
        FeedFragment feed = openList();
        assertTrue(waitFor(() -> requests("/no_news/1") == 1));
        // 300 ms of wall time lets the failure reach the main looper before the test checks that
        // the spinner stays up and the list stays empty.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, feed.progressBar.getVisibility());
        assertEquals(0, feed.mAdapter.getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), news_details_all.class)
                .putExtra("datapath", "gone").putExtra("heding", "Headline 3");
        news_details_all article = Robolectric.buildActivity(news_details_all.class, intent).setup().get();
        assertTrue(TestApp.idleUntil(() -> article.progressBar.getVisibility() == View.GONE));
        // Exactly one detail request is made, so the failure is not retried.
        assertEquals(1, requests("/get_news_details_all/gone"));
        assertEquals("Headline 3", text(article.getWindow().getDecorView(), R.id.heding));
        // Both views that the answer would fill stay empty.
        assertEquals("", article.headingView.getText().toString() + article.descView.getText());
    }

    @Test
    public void aFailedOrMalformedPageLetsASwipeLoadTheListAgain() throws Exception {
        String news = ApplicationClass.urlList.get(23);
        // Each path leaves the list unloaded: one the backend fails on and two whose pages do not
        // load as a list.
        for (String bad : new String[]{"no_news/*", "bad_news/*", "bad_news/odd*"}) {
            ApplicationClass.urlList.set(23, backend.url() + bad);
            FeedFragment feed = openList();
            assertTrue(waitFor(() -> requests("/" + bad.replace("*", "1")) == 1));
            for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only the fragment's own template is reset, so the swipe loads the real page 1 while
            // urlList keeps the bad entry that the next round replaces.
            feed.apiClient.newsUrlTemplate = news;
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(feed.mSwipeRefreshLayout, "mListener")).onRefresh();
            assertTrue(bad, waitFor(() -> feed.mAdapter.getItemCount() == 10));
        }
    }
}
