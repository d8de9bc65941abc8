/*
 * Drives the start path under Robolectric: the splash screen fetching app data from a local HTTPS
 * backend, the start screen that leads into the main screen, the main screen's tabs, drawer,
 * warning strip and offline dialog, and the donate list. Most tests seed the "admobad" preferences
 * before building an activity, because those values decide which buttons and tabs appear. Each
 * test starts its own backend, through splash, main or TestApp.start, and the After method closes
 * whichever one was started. Results are read from the next started intent, from preference
 * contents and from view visibility.
 */
package com.velsario.livescore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.spinbitapps.mplguide.R;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.activity.startactivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import app.cricket.ranking.RankingsFragment;
import app.squad.PlayersFragment;
import app.squad.SeriesFragment;
import stub.backend.Backend;
import testing.Signing;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartPathTest {
    /**
     * Stays null in tests that never start a backend, so stop checks for null before closing it.
     */
    private Backend backend;

    @After
    public void stop() {
        if (backend != null) {
            backend.close();
        }
    }

    /**
     * Serves the given data folder together with the common folder and calls Signing.sign first;
     * setup then runs the splash through create, start and resume.
     */
    private Activity splash(String dataDir) throws Exception {
        backend = new Backend(dataDir, "src/test/resources/api/common").withHttps();
        Signing.sign();
        return Robolectric.buildActivity(Splash_Activity.class).setup().get();
    }

    /**
     * The preferences where the splash stores its config and where tests seed status, error and ad
     * switches.
     */
    private static SharedPreferences admob() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("admobad", Context.MODE_PRIVATE);
    }

    @Test
    public void splashWithoutNetworkShowsTheRetryView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the splash shows its retry view
        // without any backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_view).getVisibility());
    }

    @Test
    public void splashStoresTheConfigAndOpensTheStartScreen() throws Exception {
        Activity activity = splash("src/test/resources/api/start");
        // The splash finishes itself after it opens the next screen, so waiting for finishing
        // means the config has been handled.
        assertTrue(TestApp.idleUntil(() -> activity.isFinishing()));
        assertEquals(startactivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", admob().getString("status", null));
        // The stored data link is the backend's base URL plus api/, which shows that the link from
        // the response was saved.
        assertEquals(backend.url() + "api/", admob().getString("data_link", null));
        String urls = ApplicationClass.preferences.getString("URLS", "");
        // URLS must begin with the cover and flag image patterns built on the backend URL; passing
        // urls as the message shows the actual value on failure.
        assertTrue(urls, urls.startsWith("[\"" + backend.url() + "img/cover/*\",\"" + backend.url() + "img/flag/*\""));
        assertTrue(backend.requests().get(0).startsWith("GET /api/get_app_data?package_name=com.spinbitapps.mplguide&api_key="));
    }

    @Test
    public void splashWithANewPackageShowsTheUpdateDialogInstead() throws Exception {
        Activity activity = splash("src/test/resources/api-variants/update");
        // The update variant of the data makes the splash show a dialog instead of moving on, so
        // no next screen is started.
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        View install = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Install opens the store page, or the new app once it is installed
        install.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", shadowOf(activity).getNextStartedActivity().getDataString());
        // Registering a launcher activity for the new package makes it look installed, so the
        // second click opens it instead of the store page.
        ComponentName newApp = new ComponentName("com.example.newapp", "com.example.newapp.Main");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(newApp);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(newApp.getPackageName()), launcher);
        install.performClick();
        assertEquals(newApp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void splashWithAMissingKeyStays() throws Exception {
        Activity activity = splash("src/test/resources/api-variants/broken");
        // Waits for the first request, sleeps, then idles with a condition that never holds, which
        // just lets queued main-thread work run until the helper gives up.
        TestApp.idleUntil(() -> backend.requests().size() > 0);
        Thread.sleep(500);
        TestApp.idleUntil(() -> false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With a key missing from the response, nothing is saved under URLS and no screen opens.
        assertNull(ApplicationClass.preferences.getString("URLS", null));
    }

    @Test
    public void splashWhoseConfigRequestFailsShowsTheRetryView() throws Exception {
        // Served only from the none folder, so the config request fails and the splash must show
        // its retry view.
        backend = new Backend("src/test/resources/api-variants/none").withHttps();
        Signing.sign();
        Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> activity.findViewById(R.id.retry_view).getVisibility() == View.VISIBLE));
        assertTrue(backend.requests().get(0).startsWith("GET /api/get_app_data?"));
    }

    @Test
    public void startScreenOpensTheMainScreenOnEachTab() {
        // Status 1 shows the start button; status 0 hides it, and the remaining buttons then map
        // to one tab lower.
        for (String status : new String[]{"1", "0"}) {
            // All three ad networks are switched off, so each click goes straight to MainActivity
            // with no ad in between.
            admob().edit().putString("status", status).putString("admobenable", "0").putString("facebookenable", "0").putString("unityenable", "0").commit();
            Activity activity = Robolectric.buildActivity(startactivity2.class).setup().get();
            assertEquals(status.equals("0") ? View.GONE : View.VISIBLE, activity.findViewById(R.id.start).getVisibility());
            // hidden is 1 when start is gone, so the loop begins at rate; frag is i minus hidden,
            // e.g. share at i=2 expects frag 2 with status 1 and frag 1 with status 0.
            int hidden = status.equals("0") ? 1 : 0;
            int[] ids = {R.id.start, R.id.rate, R.id.share};
            for (int i = hidden; i < 3; i++) {
                activity.findViewById(ids[i]).performClick();
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(i - hidden, intent.getIntExtra("frag", -9));
            }
        }
    }

    /**
     * Reuses a backend already started in this test, so a second call serves the next screen from
     * the same one; status is written before TestApp.main builds the screen at tab frag.
     */
    private MainActivity main(String status, int frag) throws Exception {
        if (backend == null) {
            backend = TestApp.start("start");
        }
        admob().edit().putString("status", status).commit();
        return TestApp.main(frag);
    }

    @Test
    public void mainScreenKeepsTabsNavigationAndTitleInStep() throws Exception {
        MainActivity activity = main("1", 0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        BottomNavigationView nav = activity.findViewById(R.id.bottam_navigation);
        // With status 1 the pager and the bottom bar each hold three items.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, nav.getMenu().size());
        // Selecting in the bar moves the pager and sets the title, and paging selects the matching
        // bar item and title, so the two stay in step both ways.
        nav.setSelectedItemId(R.id.tab2);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.tab2, nav.getSelectedItemId());
        assertEquals("Cricket Live", activity.getSupportActionBar().getTitle().toString());
        pager.setCurrentItem(2);
        assertEquals(R.id.tab5, nav.getSelectedItemId());
        assertEquals("More", activity.getSupportActionBar().getTitle().toString());

        // Status 0 leaves two tabs, and frag 1 opens on the second of them.
        MainActivity two = main("0", 1);
        assertEquals(2, ((ViewPager) two.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(2, ((BottomNavigationView) two.findViewById(R.id.bottam_navigation)).getMenu().size());
        assertEquals(1, ((ViewPager) two.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void mainScreenShowsTheWarningStripAndTheVersionDialog() throws Exception {
        backend = TestApp.start("start");
        // error_status 1 shows the warning strip with error_text, and the vnames list makes the
        // main screen show its version dialog.
        admob().edit().putString("error_status", "1").putString("error_text", "Service paused").putString("error_type", "1")
                .putString("vnames", "[\"9.9.9\"]").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.warning).getVisibility());
        assertEquals("Service paused", activity.errorText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.update_text_en));
    }

    @Test
    public void mainScreenOfflineShowsItsDialogUntilTheNetworkReturns() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = main("1", 0);
        assertTrue(activity.noInternetDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The registered callbacks are called by hand with onAvailable, which is what must close
        // the screen's offline dialog.
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onAvailable(cm.getActiveNetwork()));
        assertFalse(activity.noInternetDialog.isShowing());
    }

    @Test
    public void drawerItemsStartTheirIntents() throws Exception {
        MainActivity activity = main("1", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rate_app2).performClick();
        assertEquals("market://details?id=com.spinbitapps.mplguide", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.share_app2).performClick();
        // Share goes through a chooser, so the real intent is read from its EXTRA_INTENT; feedback
        // below does the same.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        activity.findViewById(R.id.more_app2).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        activity.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent's data carries the address as its scheme-specific part.
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void moreTabOpensScreensInTheOverlayAndBackReturns() throws Exception {
        MainActivity activity = main("1", 2);
        // Rows and screens match by index: each More row must put its fragment in the overlay
        // container.
        int[] rows = {R.id.rankings, R.id.browse_player, R.id.serise};
        Class<?>[] screens = {RankingsFragment.class, PlayersFragment.class, SeriesFragment.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(rows[i]).performClick();
            // Idling with a never-true condition lets the fragment transaction commit before the
            // checks.
            TestApp.idleUntil(() -> false);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.view_pager1).getVisibility());
            assertEquals(screens[i], activity.getSupportFragmentManager().findFragmentById(R.id.view_pager1).getClass());
            // Back hides the overlay and restores the More title rather than leaving the screen,
            // so the next row can be clicked.
            activity.onBackPressed();
            assertEquals(View.GONE, activity.findViewById(R.id.view_pager1).getVisibility());
            assertEquals("More", activity.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void donateScreenListsOptionsAndOpensTheirLinks() throws Exception {
        backend = TestApp.start("start");
        Activity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the adapter, its two items and two laid-out child views, since the click needs
        // a bound child.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        list.getChildAt(1).findViewById(R.id.main_card).performClick();
        assertEquals("https://pay.example/donate/100", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
