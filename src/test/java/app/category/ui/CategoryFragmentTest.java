/*
 * Robolectric tests of the Category tab (CategoryFragment) inside MainActivity against a stub
 * backend that records each request. A fresh backend starts before each test and is closed after
 * it. One test checks the grid's rows, ad tile, live badges, image loads and which screen a tap
 * opens. One drives the offline, failed-request, retry and swipe paths. One shows that an answer
 * arriving after the fragment is removed is still applied to it.
 */
package app.category.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Backend;
import testing.TestApp;

/** The Category tab, the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    /**
     * The stub backend's requests() returns recorded "METHOD path" strings, and url() is its base
     * address.
     */
    private Backend backend;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("video");
    }

    @After
    public void tearDown() {
        // The backend is closed after every test so no server or recorded requests carry over.
        backend.close();
    }

    private CategoryFragment show() {
        com.velsario.livescore.activity.MainActivity main = TestApp.main(0);
        // The activity is kept so that started intents can be read from its shadow.
        host = main;
        return TestApp.shown(main, CategoryFragment.class);
    }

    static CategoryFragment.CategoryAdapter.CategoryViewHolder row(RecyclerView list, int position) {
        // Measuring and laying out the list at 1080 by 4000 makes the RecyclerView create holders
        // for all six rows. Without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (CategoryFragment.CategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void gridShowsCategoriesLiveBadgesAndAdTilesAndOpensThem() throws Exception {
        CategoryFragment fragment = show();
        // There are six entries, one of them the ad tile. The wait returns false if they never
        // arrive, failing the assert.
        assertTrue(TestApp.idleUntil(() -> fragment.categories.size() == 6));
        // Only the path and package name are checked, not the api_key value.
        assertTrue(backend.requests().get(0).startsWith("GET /api/get_category_index?package_name=com.spinbitapps.mplguide&api_key="));
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        // an ad tile goes before the fifth category and spans the two columns
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanSizeLookup();
        assertEquals("ads", fragment.categories.get(4).id);
        // The ad tile spans both columns (2), while a normal category takes one (1).
        assertEquals(2, spans.getSpanSize(4));
        assertEquals(1, spans.getSpanSize(5));
        // An ad row shows adCard and hides mainCard.
        assertEquals(View.VISIBLE, row(fragment.recyclerView, 4).adCard.getVisibility());
        assertEquals(View.GONE, row(fragment.recyclerView, 4).mainCard.getVisibility());
        CategoryFragment.CategoryAdapter.CategoryViewHolder star = row(fragment.recyclerView, 0);
        assertEquals("Star Sports", star.titleText.getText().toString());
        assertEquals(View.VISIBLE, star.liveBadge.getVisibility());
        assertEquals(View.GONE, row(fragment.recyclerView, 1).liveBadge.getVisibility());
        assertEquals(View.VISIBLE, row(fragment.recyclerView, 5).liveBadge.getVisibility());
        // The category image is fetched from the backend's /files/category/ path.
        assertTrue(TestApp.idleUntil(() -> backend.requests().contains("GET /files/category/star.png")));

        // Tapping a normal category starts actsubcat with the category's id and name as extras.
        star.mainCard.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velsario.livestraming.activity.actsubcat", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cat_id"));
        assertEquals("Star Sports", next.getStringExtra("cat_name"));

        // the "cricket news" category (any case) opens the news screen instead
        row(fragment.recyclerView, 2).mainCard.performClick();
        next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velsario.livestraming.activity.CricketNewsActivity", next.getComponent().getClassName());
        // The news screen gets no extras at all.
        assertNull(next.getExtras());
    }

    @Test
    public void errorsShowTheirMessageAndRetryAndSwipeReload() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original network is saved so it can be restored at the retry step.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryFragment fragment = show();
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertEquals("Check your internet connection", fragment.errorText.getText().toString());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        // Offline, the fragment makes no index request at all.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("get_category_index")));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Pointing data_link at a path the backend does not serve makes the retried request fail,
        // so the generic error text appears.
        host.getSharedPreferences("admobad", 0).edit().putString("data_link", backend.url() + "missing/").commit();
        fragment.retryCard.performClick();
        assertTrue(TestApp.idleUntil(() -> fragment.errorText.getText().toString().equals("Something went wrong. Try again")));
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());

        host.getSharedPreferences("admobad", 0).edit().putString("data_link", backend.url() + "api/").commit();
        // The listener is read from the SwipeRefreshLayout's private field and called directly,
        // because no pull gesture is simulated. setRefreshing(true) stands in for the spinner a
        // pull would show.
        fragment.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        assertTrue(TestApp.idleUntil(() -> fragment.categories.size() == 6));
        // A successful answer hides the error view again.
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void answerThatComesAfterTheScreenIsLeftIsTaken() throws Exception {
        CategoryFragment fragment = show();
        assertTrue(TestApp.idleUntil(() -> fragment.categories.size() == 6));
        // a pull to refresh, and the screen goes before the answer comes
        fragment.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        // Removing the fragment detaches it before the refresh answer arrives, which the null
        // context below confirms.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.getContext());
        // The late answer still stops the spinner and keeps the six entries, without a crash on
        // the detached fragment.
        assertTrue(TestApp.idleUntil(() -> !fragment.swipeRefreshLayout.isRefreshing()));
        assertEquals(6, fragment.categories.size());
    }
}
