/*
 * Plays a short HLS stream from a local backend through the player activity under Robolectric. It
 * checks the controls, seeking, the guide dialog, error handling, an older-API path and release on
 * exit. setUp registers a test decoder before any test builds the player. play builds the activity
 * from an intent and attaches a surface, and run advances the main looper in 10 ms steps until a
 * condition holds. Each test gets a fresh backend that tearDown closes.
 */
package com.velsario.livestraming.LiveCricetStramingMyVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Util;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Backend;
import testing.TestApp;

/**
 * The HLS player on the stand-in's 6 s stream (64x36 H.264 in three MPEG-TS segments). Robolectric has no
 * decoders: the test registers a pass-through H.264 decoder with its MediaCodec shadows and gives the
 * player an output surface (the layout's SurfaceView gets none under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Backend backend;
    /**
     * Kept so the last test can pause, stop and destroy the activity through its lifecycle.
     */
    private ActivityController<LiveCricetStramingMyVideoPlayer> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.start("video");
        // Describes an AVC decoder with High profile at level 6.2 and flexible YUV 4:2:0 output,
        // so format support checks for the video track can match it.
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel62;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // The two 64,000 values are the input and output buffer sizes, and the lambda copies each
        // input buffer to the output unchanged.
        ShadowMediaCodec.addDecoder("test.avc.decoder", new ShadowMediaCodec.CodecConfig(64_000, 64_000, (in, out) -> out.put(in)));
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Starts the player with the extras the video list puts, and gives it a surface. */
    private LiveCricetStramingMyVideoPlayer play(String url, String seek) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCricetStramingMyVideoPlayer.class)
                .putExtra("title", "Final live").putExtra("url", url).putExtra("uagent", "").putExtra("seekplayer", seek);
        controller = Robolectric.buildActivity(LiveCricetStramingMyVideoPlayer.class, intent).setup();
        LiveCricetStramingMyVideoPlayer player = controller.get();
        player.exoPlayer.setVideoSurface(new Surface(new SurfaceTexture(1)));
        return player;
    }

    /** Lets the clock run (the player's own threads follow it) until done holds, for at most 10 s. */
    private static boolean run(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall time rather than the shadow clock, so a condition that never
        // holds costs at most 10 s of real time while the looper's clock moves 10 ms per step.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The short real sleep gives the player's background threads a chance to run between
            // steps.
            Thread.sleep(2);
        }
        // Returns the final check, so a timeout yields false for the caller to assert on.
        return done.getAsBoolean();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void playsTheStreamWithItsControls() throws Exception {
        LiveCricetStramingMyVideoPlayer player = play(backend.url() + "live/index.m3u8", "0");
        assertEquals("Final live", player.titleText.getText().toString());
        assertTrue(run(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        assertEquals(View.GONE, player.loadingBar.getVisibility());
        // The seek bar maximum must match the 6000 ms duration within 100 ms.
        assertEquals(6000, player.progressSeekBar.getMax(), 100);
        long start = player.exoPlayer.getCurrentPosition();
        // The position moving more than 500 ms past its start shows that playback really runs.
        assertTrue(run(() -> player.exoPlayer.getCurrentPosition() > start + 500));
        assertTrue(run(() -> player.progressSeekBar.getProgress() > 0));

        player.pauseButton.performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        player.playButton.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());

        // Calls the listener directly with fromUser true, which is the case the player seeks on.
        shadowOf(player.progressSeekBar).getOnSeekBarChangeListener().onProgressChanged(player.progressSeekBar, 4000, true);
        assertTrue(run(() -> player.exoPlayer.getCurrentPosition() >= 4000));

        // Each click moves the resize mode on in the order fill, fixed height, zoom; the label
        // reads Fill first and Stretch for zoom.
        player.scaleButton.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, player.playerView.getResizeMode());
        assertEquals("Fill", player.scaleText.getText().toString());
        player.scaleButton.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, player.playerView.getResizeMode());
        player.scaleButton.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, player.playerView.getResizeMode());
        assertEquals("Stretch", player.scaleText.getText().toString());

        // Locking hides both bars and shows only the unlock button; unlocking brings the bottom
        // bar back and hides the unlock button again.
        player.lockButton.performClick();
        assertEquals(View.GONE, player.topLayout.getVisibility());
        assertEquals(View.GONE, player.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        player.unlockButton.performClick();
        assertEquals(View.VISIBLE, player.bottomLayout.getVisibility());
        assertEquals(View.GONE, player.unlockButton.getVisibility());

        // a short upward drag on the right half sets the volume; the player takes it as a fraction
        float x = player.displayWidth * 0.75f;
        // Moving from y 500 to 480 is a 20 px rise; the percent label must stay under 100 and
        // equal the player volume times 100, e.g. 87 gives 0.87.
        touch(player.playerView, MotionEvent.ACTION_DOWN, x, 500);
        touch(player.playerView, MotionEvent.ACTION_MOVE, x, 480);
        int percent = Integer.parseInt(player.volumeCenterText.getText().toString().trim());
        assertTrue(percent < 100);
        assertEquals(percent / 100f, player.exoPlayer.getVolume(), 0.001f);
        // Ends the gesture so no drag stays active.
        touch(player.playerView, MotionEvent.ACTION_UP, x, 480);
    }

    @Test
    public void seekplayerExtraSeeksAndTheGuideShowsOnce() throws Exception {
        LiveCricetStramingMyVideoPlayer player = play(backend.url() + "live/index.m3u8", "3000");
        // The first start of the player shows the guide dialog.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertTrue(run(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY && player.exoPlayer.getCurrentPosition() >= 3000));
        player.finish();

        // "last": 5 s before the end, 500 ms after the first ready
        LiveCricetStramingMyVideoPlayer last = play(backend.url() + "live/index.m3u8", "last");
        // No new dialog appears on the second start, because the latest is still the first one, so
        // the guide shows only once.
        assertSame(guide, ShadowDialog.getLatestDialog());
        assertTrue(run(() -> last.exoPlayer.getPlaybackState() == Player.STATE_READY));
        // Read after ready, so the 600 ms wait covers the 500 ms delay before the jump.
        long ready = SystemClock.elapsedRealtime();
        assertTrue(run(() -> SystemClock.elapsedRealtime() > ready + 600));
        long position = last.exoPlayer.getCurrentPosition();
        // On the 6 s stream, 5 s before the end is 1000 ms; the window up to 2500 allows for
        // playback during the wait.
        assertTrue("position " + position, position >= 1000 && position < 2500);
    }

    @Test
    public void failingStreamIsNotPreparedAgainAndAgain() throws Exception {
        LiveCricetStramingMyVideoPlayer player = play(backend.url() + "live/missing.m3u8", "0");
        assertTrue(run(() -> player.exoPlayer.getPlayerError() != null));
        // Counts playlist requests once the error is reported; 3 s later the count must be
        // unchanged, so the player is not prepared again.
        long tries = backend.requests().stream().filter(r -> r.startsWith("GET /live/missing.m3u8")).count();
        long until = SystemClock.elapsedRealtime() + 3000;
        run(() -> SystemClock.elapsedRealtime() > until);
        assertEquals(tries, backend.requests().stream().filter(r -> r.startsWith("GET /live/missing.m3u8")).count());
        assertEquals(Player.STATE_IDLE, player.exoPlayer.getPlaybackState());
        assertNotNull(player.exoPlayer.getPlayerError());
    }

    /** Util.SDK_INT is set to 23; its package is instrumented so that the field can be set. */
    @Test
    @Config(instrumentedPackages = "com.google.android.exoplayer2.util")
    public void playsOnApi23Too() throws Exception {
        // Makes the library take its API 23 code paths; finally restores the real value so later
        // tests are not affected.
        ReflectionHelpers.setStaticField(Util.class, "SDK_INT", 23);
        try {
            LiveCricetStramingMyVideoPlayer player = play(backend.url() + "live/index.m3u8", "0");
            assertTrue(run(() -> player.exoPlayer.getPlaybackState() == Player.STATE_READY));
        } finally {
            ReflectionHelpers.setStaticField(Util.class, "SDK_INT", Build.VERSION.SDK_INT);
        }
    }

    @Test
    public void orientationProbeWaitsOnNothingAndLeavingReleasesItAndTheAudioFocus() throws Exception {
        String url = backend.url() + "live/index.m3u8";
        // the stream takes 3 s to prepare; the screen starts without waiting for it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(6000, 3000));
        long start = SystemClock.uptimeMillis();
        LiveCricetStramingMyVideoPlayer player = play(url, "0");
        // Building must finish before that preparation delay would have elapsed.
        assertTrue(SystemClock.uptimeMillis() < start + 3000);

        // After full teardown, the probe MediaPlayer must be in END, and the same focus listener
        // must be the one abandoned.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.orientationProbe).getState());
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        assertSame(player.audioFocusListener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
