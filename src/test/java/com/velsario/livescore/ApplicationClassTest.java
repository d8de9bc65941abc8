/*
 * Checks two behaviours of the application class under Robolectric. On first start it posts one
 * download count to a local HTTPS backend and records that in preferences, so a second onCreate
 * posts nothing. The ad gate starts the given intent at once when no interstitial is loaded, for
 * every combination of the three network switches.
 */
package com.velsario.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stub.backend.Backend;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApplicationClassTest {
    /**
     * Shared by both tests: it is started once before the class and closed after it, and it serves
     * the responses under the core resource folder.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend("src/test/resources/api/core").withHttps();
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void firstStartReportsTheDownloadOnce() throws Exception {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        // The preference flag turning 1 marks the download report as done; only after that are the
        // backend's requests counted.
        assertEquals(true, TestApp.idleUntil(() -> app.myPrefs.getInt("isadd_indownload", 0) == 1));
        long posts = backend.requests().stream().filter(r -> r.startsWith("POST /api/download_count package_name=com.spinbitapps.mplguide")).count();
        assertEquals(1, posts);

        // A second onCreate with the flag already set must not post again; the 300 ms sleep gives
        // any background request time to reach the backend before the recount.
        app.onCreate();
        Thread.sleep(300);
        assertEquals(posts, backend.requests().stream().filter(r -> r.startsWith("POST /api/download_count")).count());
    }

    @Test
    public void adGateStartsTheIntentAtOnceWhenNoAdIsReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // networks runs from 0 to 7 and its three bits set the switches; for example 5 (binary
        // 101) enables the first and third networks and disables the second.
        for (int networks = 0; networks < 8; networks++) {
            activity.getSharedPreferences("admobad", Context.MODE_PRIVATE).edit()
                    .putString("admobenable", (networks & 1) != 0 ? "1" : "0")
                    .putString("facebookenable", (networks & 2) != 0 ? "1" : "0")
                    .putString("unityenable", (networks & 4) != 0 ? "1" : "0").commit();
            // The interstitials are rebuilt after each preference change so they follow the
            // current switches; none of them gets loaded, so showNextAd takes its no-ad path.
            ApplicationClass.admobInterstitial = ApplicationClass.createAdmobInterstitial(activity);
            ApplicationClass.facebookInterstitial = ApplicationClass.createFacebookInterstitial(activity);
            for (int click = 0; click < 3; click++) {
                // The extra tags each intent uniquely, e.g. networks 3 and click 2 give 32, so the
                // assertion proves that this exact intent was started.
                Intent intent = new Intent(activity, Activity.class).putExtra("n", networks * 10 + click);
                ApplicationClass.showNextAd(activity, intent);
                assertEquals(networks * 10 + click, shadowOf(activity).getNextStartedActivity().getIntExtra("n", -1));
            }
            // A null intent must start nothing, whatever the switches are.
            ApplicationClass.showNextAd(activity, null);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
