/*
 * Exercises the subcategory screen, the video list screen and an older category list against a
 * local backend under Robolectric. Each screen starts with the extras its caller puts, the test
 * waits for the load, and then it reads rows through row, which forces a layout so view holders
 * exist. Clicks are checked by the next started intent. Some posts need token requests before the
 * player opens, and the wait dialog shown during those requests is checked too. A fresh backend
 * starts for every test and closes after it.
 */
package com.velsario.livestraming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velsario.livescore.activity.activity_video_categor;
import com.velsario.livescore.activity.my_vidio_player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import testing.TestApp;

/** The subcategory list and the video list of a subcategory, with the stream-token fetch. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("video");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measures and lays out a 1080 by 4000 area so the rows bind; without a layout,
        // findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The list screen for a (sub)category, started with the extras its caller puts. */
    static <T extends android.app.Activity> T open(Class<T> screen, String id, String name) {
        // Both list screens read cat_id and cat_name from the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cat_id", id).putExtra("cat_name", name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void subcategoriesOfACategoryOpenTheirVideoList() throws Exception {
        actsubcat screen = open(actsubcat.class, "1", "Star Sports");
        assertTrue(TestApp.idleUntil(() -> screen.subcategories.size() == 2));
        // The first request must be the subcategory index for cat_id 1; the api_key value is
        // matched loosely with .*.
        assertTrue(backend.requests().get(0).matches("GET /api/get_subcategory_index\\?package_name=com.spinbitapps.mplguide&api_key=.*&cat_id=1"));
        assertEquals("Star Sports", ((android.widget.TextView) screen.findViewById(com.spinbitapps.mplguide.R.id.title)).getText().toString());
        assertFalse(screen.swipeRefresh.isRefreshing());
        RecyclerView list = screen.findViewById(com.spinbitapps.mplguide.R.id.recyclerView);
        actsubcat.CategoryAdapter.CategoryViewHolder first = (actsubcat.CategoryAdapter.CategoryViewHolder) row(list, 0);
        assertEquals("Final", first.titleText.getText().toString());
        // Only the first row shows the live badge.
        assertEquals(View.VISIBLE, first.liveBadge.getVisibility());
        assertEquals(View.GONE, ((actsubcat.CategoryAdapter.CategoryViewHolder) row(list, 1)).liveBadge.getVisibility());

        first.cardView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(videoactivity.class.getName(), next.getComponent().getClassName());
        // The clicked subcategory's id and name are passed on to the video list.
        assertEquals("11", next.getStringExtra("cat_id"));
        assertEquals("Final", next.getStringExtra("cat_name"));
    }

    @Test
    public void videoListShowsPostsAndAdRowsAndOpensThePlayer() throws Exception {
        videoactivity screen = open(videoactivity.class, "11", "Final");
        assertTrue(TestApp.idleUntil(() -> screen.videos.size() == 5));
        assertTrue(backend.requests().get(0).matches("GET /api/get_posts\\?package_name=com.spinbitapps.mplguide&api_key=.*&cat_id=11"));
        assertEquals("Final", screen.title.getText().toString());
        assertFalse(screen.swipeRefresh.isRefreshing());
        // an ad row goes before the third post
        videoactivity.VideoAdapter.VideoViewHolder ad = (videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 2);
        assertEquals(View.VISIBLE, ad.adFrame.getVisibility());
        assertEquals(View.GONE, ad.videoLayout.getVisibility());
        videoactivity.VideoAdapter.VideoViewHolder first = (videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 0);
        assertEquals("Final live", first.titleText.getText().toString());
        assertEquals(View.VISIBLE, first.liveBadge.getVisibility());
        assertEquals(View.GONE, ((videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 1)).liveBadge.getVisibility());
        // The thumbnail being requested from the backend shows that the row's image was loaded.
        assertTrue(TestApp.idleUntil(() -> backend.requests().contains("GET /files/t7.jpg")));

        first.cardView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer", next.getComponent().getClassName());
        assertEquals("Final live", next.getStringExtra("title"));
        assertEquals(backend.url() + "live/index.m3u8", next.getStringExtra("url"));
        // A post without key URLs passes an empty user agent and seekplayer 0.
        assertEquals("", next.getStringExtra("uagent"));
        assertEquals("0", next.getStringExtra("seekplayer"));
    }

    @Test
    public void keyUrlsFetchTheStreamTokenFirst() throws Exception {
        videoactivity screen = open(videoactivity.class, "11", "Final");
        assertTrue(TestApp.idleUntil(() -> screen.videos.size() == 5));

        // one key URL: its text is appended to the stream URL
        ((videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 1)).cardView.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertTrue(TestApp.idleUntil(() -> !wait.isShowing()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(backend.url() + "live/index.m3u8?token=abc", next.getStringExtra("url"));
        assertEquals("TestAgent", next.getStringExtra("uagent"));

        // two key URLs: the first one's text goes to the second one, whose text is appended
        ((videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 3)).cardView.performClick();
        Dialog wait2 = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.idleUntil(() -> !wait2.isShowing()));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(backend.url() + "live/index.m3u8?sig=xyz", next.getStringExtra("url"));
        assertEquals("last", next.getStringExtra("seekplayer"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.matches("GET /token/second\\?package_name=com.spinbitapps.mplguide&api_key=.*&data=t1")));

        // a failing fetch closes the dialog and starts nothing
        ((videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 4)).cardView.performClick();
        Dialog wait3 = ShadowDialog.getLatestDialog();
        assertTrue(wait3.isShowing());
        assertTrue(TestApp.idleUntil(() -> !wait3.isShowing()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyListShowsNoChannel() throws Exception {
        // Category 12 has no posts, so the error view shows No channel and the spinner stops.
        videoactivity screen = open(videoactivity.class, "12", "Replays");
        assertTrue(TestApp.idleUntil(() -> screen.errorView.getVisibility() == View.VISIBLE));
        assertEquals("No channel", screen.errorText.getText().toString());
        assertEquals(0, screen.videos.size());
        assertFalse(screen.swipeRefresh.isRefreshing());
    }

    @Test
    public void postMissingAKeyStopsTheSpinnerAndShowsThePostsBeforeIt() throws Exception {
        // Category 13 holds a post missing a key: the error text shows, the spinner stops and the
        // post before it stays in row 0.
        videoactivity screen = open(videoactivity.class, "13", "Broken");
        assertTrue(TestApp.idleUntil(() -> screen.errorView.getVisibility() == View.VISIBLE));
        assertEquals("Something went wrong. Try again", screen.errorText.getText().toString());
        assertFalse(screen.swipeRefresh.isRefreshing());
        assertEquals("Final live", ((videoactivity.VideoAdapter.VideoViewHolder) row(screen.recyclerView, 0)).titleText.getText().toString());
    }

    /** The older list of a category's videos (a form POST to an address left empty) and the player its rows open. */
    @Test
    public void categoryVideosShowTheFailureAndTheirPlayerOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity_video_categor.class).putExtra("cat_id", "1").putExtra("title", "Highlights");
        activity_video_categor screen = Robolectric.buildActivity(activity_video_categor.class, intent).setup().get();
        // The progress bar going away marks the end of the request, which fails here.
        assertTrue(TestApp.idleUntil(() -> screen.progressBar.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, screen.errorText.getVisibility());
        assertEquals("Something went wrong. Try again", screen.errorText.getText().toString());
        assertFalse(screen.swipeRefresh.isRefreshing());

        // The older player reads video_url and position; only the creation of its player is
        // checked.
        intent = new Intent(RuntimeEnvironment.getApplication(), my_vidio_player.class).putExtra("video_url", backend.url() + "live/index.m3u8").putExtra("position", 0);
        assertNotNull(Robolectric.buildActivity(my_vidio_player.class, intent).setup().get().player);
    }
}
