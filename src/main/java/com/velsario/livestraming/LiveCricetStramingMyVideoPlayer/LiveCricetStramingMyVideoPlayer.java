/*
 * Plays an HLS stream, whose address comes from the launching intent, in a full-screen activity
 * with its own overlay controls in place of the ExoPlayer controller. onCreate binds the views,
 * asks for audio focus, starts a repeating ad timer and loads a banner ad. onStart builds the
 * player and HLS source while none exists, after starting a MediaPlayer probe whose reported video
 * size picks the screen orientation. Touches on the player view go to onTouch: short taps show or
 * hide the overlay, and drags seek, change window brightness on the left half or change stream
 * volume on the right half. Pausing shows an ad dialog when a banner has loaded, and onDestroy
 * releases both players, gives up audio focus and cancels the ad timer.
 */
package com.velsario.livestraming.LiveCricetStramingMyVideoPlayer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import b.w.AppUtils;

import com.velsario.livescore.ApplicationClass;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.spinbitapps.mplguide.R;

import app.player.controls.AnimationCallback;
import app.player.controls.HideControlsTask;
import app.player.controls.PlayerEventListener;
import app.player.controls.PrefsStore;
import app.player.controls.ViewFadeHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Renderer;

import java.text.MessageFormat;
import java.util.Calendar;

@SuppressLint("WrongConstant")
public class LiveCricetStramingMyVideoPlayer extends AppCompatActivity implements View.OnTouchListener, VideoRendererEventListener {
    /**
     * Tag for the lifecycle Log.e calls below.
     */
    public String logTag = "zzz";
    /**
     * touchUpX and touchUpY hold where the last touch lifted; ACTION_UP compares them with downX
     * and downY to decide whether the touch was a tap.
     */
    public float touchUpX;
    public float touchUpY;
    public AudioManager audioManager;
    /** The MediaPlayer that detectVideoOrientation reads the video's size with; onDestroy releases it. */
    public MediaPlayer orientationProbe;
    /**
     * Stream volume captured when a volume drag starts; every move event adds its drag offset to
     * this fixed start, not to the volume set by the previous move event.
     */
    public int startVolume;
    /**
     * Set by the lock button and cleared by the unlock button; while it is true, a tap can hide
     * the overlay but never show it again.
     */
    public boolean isLocked;
    /**
     * elapsedRealtime of the last recognised tap, 0 before the first one; a tap less than 2000 ms
     * after it first removes every pending task on controlsHandler.
     */
    public long lastTapTime = 0;
    /**
     * Each run writes the position and the two formatted times into the default preferences, with
     * a blocking commit per key. It then updates the labels and seek bar. While getPlayWhenReady() is
     * true it re-posts itself every 1000 ms, and it stops once that turns false.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (exoPlayer != null) {
                    if (progressSeekBar != null && exoPlayer.getPlayWhenReady()) {
                        long duration = exoPlayer.getDuration();
                        long currentPosition = exoPlayer.getCurrentPosition();
                        prefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(prefsStore.context);
                        prefsStore.editor = prefsStore.prefs.edit();
                        prefsStore.editor.putLong("video_current", currentPosition);
                        prefsStore.editor.commit();
                        positionText.setText(formatTime(currentPosition));
                        durationText.setText(formatTime(duration));
                        progressSeekBar.setProgress((int) exoPlayer.getCurrentPosition());
                        String totalTime = formatTime(duration);
                        prefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(prefsStore.context);
                        prefsStore.editor = prefsStore.prefs.edit();
                        prefsStore.editor.putString("video_total", totalTime);
                        prefsStore.editor.commit();
                        String elapsedTime = formatTime(currentPosition);
                        prefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(prefsStore.context);
                        prefsStore.editor = prefsStore.prefs.edit();
                        prefsStore.editor.putString("video_duration", elapsedTime);
                        prefsStore.editor.commit();
                        playbackPercent = percentOf(currentPosition, duration);
                    }
                    if (exoPlayer.getPlayWhenReady()) {
                        progressSeekBar.postDelayed(progressUpdater, 1000L);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(LiveCricetStramingMyVideoPlayer.this, "8 Some Error Occurs");
            }
        }
    };
    /**
     * Full focus gain restores volume 1.0 and calls setPlayWhenReady(true). Transient loss with ducking
     * lowers the volume to 0.2. Every other focus change is ignored.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (exoPlayer != null) {
                        exoPlayer.setVolume(1.0F);
                        exoPlayer.setPlayWhenReady(true);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (exoPlayer != null) {
                        exoPlayer.setVolume(0.2F);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Filled by loadDisplayInfo; onTouch halves one of them to decide whether a touch began on the
     * left or the right half of the screen.
     */
    public int displayWidth, displayHeight;
    public ImageButton playButton, pauseButton, nextButton, prevButton, scaleButton;
    public ImageView orientationButton;
    public RelativeLayout bottomLayout;
    public SeekBar progressSeekBar;
    public PlayerView playerView;
    public ExoPlayer exoPlayer;
    public TextView durationText, positionText;
    /**
     * scaleMode is advanced by the scale button and reset to 0 by applyScaleMode after mode 4, so
     * clicks cycle 1, 2, 3, 4, 1. videoOrientation stays -1 until the probe in
     * detectVideoOrientation reports a size.
     */
    public int scaleMode = 0, videoOrientation = -1;
    public LinearLayout controlsLayout;
    public Display display;
    public Point displaySize;
    public ImageButton lockButton, unlockButton;
    public LinearLayout topLayout;
    public TextView titleText;
    /**
     * downX/downY and gestureStartX/gestureStartY are both set to the touch-down point;
     * screenHeight is the divisor that turns drag pixels into brightness, volume and percentage
     * changes.
     */
    public float downX, downY, gestureStartX, gestureStartY, screenHeight;
    /**
     * Distance from the touch-down point, rounded up to whole pixels; their absolute sizes decide
     * between a vertical and a horizontal gesture.
     */
    public long deltaX, deltaY;
    public boolean isDialogOpen;
    public boolean isManualRotate;
    public int currentOrientation;
    public ImageView moreButton, volumeCenterIcon, equalizerButton, windowButton, screenshotButton, backButton;
    public LinearLayout volumeContainer, volumeCenterContainer, brightnessContainer, brightnessCenterText;
    public TextView volumeCenterText, brightnessPercText, infoText;
    public ProgressBar volumeBar, brightnessBar, loadingBar;
    /**
     * Each touch-down clears the three gesture flags, and the checks in ACTION_MOVE set at most
     * one of them. isAdLoaded follows the banner ad listeners and is cleared when the pause dialog
     * opens. isAutoOrientation is set when the "screen" preference is "automatic".
     */
    public boolean isVolumeGesture, isBrightnessGesture, isSeekGesture, isAdLoaded = false, isAdShowing, isRightHalf, isLeftHalf, isAutoOrientation;
    /**
     * System brightness setting read in onCreate, 0 when the setting is absent; it is used only as
     * the starting progress of brightnessBar.
     */
    public int initialBrightness;
    /**
     * Brightness on the 0..255 scale at the start of a brightness drag, taken from the window if
     * it overrides brightness, otherwise from the system setting.
     */
    public float startBrightness;
    /**
     * Wall-clock time of the touch-down; a lift less than 150 ms later can count as a tap.
     */
    public long touchDownTime;
    public String screenSetting;
    /**
     * Private preference file "firsttimepref", whose "isfirst" flag makes the gesture guide appear
     * once.
     */
    public SharedPreferences firstTimePrefs;
    public SharedPreferences.Editor firstTimeEditor;
    public TextView scaleText;
    /**
     * Holds no posted work in this code; the pause button clears it.
     */
    public Handler playbackHandler;
    /**
     * Carries the HideControlsTask posts scheduled when a tap shows the overlay.
     */
    public Handler controlsHandler;
    /**
     * Carries only the pending fade of the info text; showInfo clears it before each new post, so
     * rapid seek updates keep the text visible.
     */
    public Handler infoHandler = new Handler();
    /**
     * Its prefs and editor fields are reassigned before every write, so each write gets a fresh
     * editor on the default preferences of its context.
     */
    public PrefsStore prefsStore;
    public AlertDialog pauseAdDialog;
    /**
     * Playback progress in whole percent, computed by percentOf in progressUpdater.
     */
    public int playbackPercent;
    /**
     * From the "url" intent extra; when it is null, onStart builds no player.
     */
    public String videoUrl;
    public ViewConfiguration viewConfig;
    /**
     * adHandler and adRunnable are set by initAdTimer and removed again in onBackPressed and
     * onDestroy.
     */
    public Handler adHandler;
    public Runnable adRunnable;
    /**
     * Replaced in onCreate by the "uagent" extra; an empty value makes onStart build its own user
     * agent string.
     */
    public String userAgent = "";
    public int videoPosition;
    public boolean shouldSaveTitle;
    public String videoTitle;
    public boolean seekDone;

    /**
     * Each call posts its own hide 1000 ms later on the calling thread's looper, and earlier posts
     * are not cancelled. A hide left from a previous click can therefore remove a newer label
     * early.
     */
    public final void hideScaleTextLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Dereferences every bound view, so it must run after bindViews; onCreate calls it last inside
     * its try block.
     */
    public final void setupClickListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons swap before the player is touched, so the pair flips even while no
                // player exists.
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                if (exoPlayer != null) {
                    if (!exoPlayer.getPlayWhenReady()) {
                        exoPlayer.setPlayWhenReady(true);
                    }
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing also clears playbackHandler; the ad dialog opens only when a banner has
                // loaded.
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (exoPlayer != null) {
                    if (exoPlayer.getPlayWhenReady()) {
                        exoPlayer.setPlayWhenReady(false);
                        if (playbackHandler != null) {
                            playbackHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }
                // showPauseAdDialog clears isAdLoaded at once, so a second pause shows no dialog
                // until the replacement banner reports onAdLoaded.
                if (bannerAdView != null && isAdLoaded) {
                    showPauseAdDialog();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Scale Button
        scaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment first, then apply. Example: from 0, the first click applies mode 1
                // (fill). Mode 4 sets the field back to 0, so the fifth click gives mode 1 again.
                scaleMode++;
                applyScaleMode(scaleMode);
            }
        });
        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current configuration decides the direction, so each click flips between
                // portrait and landscape.
                currentOrientation = getResources().getConfiguration().orientation;
                isManualRotate = true;
                switch (currentOrientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// landscape
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// portrait
                        break;
                }
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls in progressUpdater also fire this
                // listener, with fromUser false, and must not seek. Progress values are treated as
                // milliseconds.
                if (fromUser) {
                    if (exoPlayer != null) {
                        exoPlayer.seekTo((progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The activity handles all touches on the player view itself; onTouch always returns true
        // and so consumes them.
        playerView.setOnTouchListener(this);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock shows the unlock button and hides the top, control, bottom, orientation and
                // screenshot views; the tap branch of onTouch then refuses to show them while
                // isLocked is true.
                unlockButton.setVisibility(View.VISIBLE);
                isLocked = true;
                topLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                lockButton.setImageResource(R.drawable.ic_lock);
                orientationButton.setVisibility(View.GONE);
                screenshotButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlock restores each view that the lock button hid, including the orientation
                // button, whatever isAutoOrientation holds.
                unlockButton.setVisibility(View.GONE);
                isLocked = false;
                topLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                orientationButton.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void bindViews() {
        playerView = findViewById(R.id.exo_player_view);
        nextButton = findViewById(R.id.imb_next);
        pauseButton = findViewById(R.id.imb_pause);
        playButton = findViewById(R.id.imb_play);
        prevButton = findViewById(R.id.imb_prev);
        scaleButton = findViewById(R.id.imb_full);
        durationText = findViewById(R.id.tv_exo_duration);
        positionText = findViewById(R.id.tv_exo_position);
        progressSeekBar = findViewById(R.id.exo_progress_seek);
        orientationButton = findViewById(R.id.imb_orientation);
        controlsLayout = findViewById(R.id.lv_player_control);
        brightnessContainer = findViewById(R.id.brightness_slider_container);
        brightnessBar = findViewById(R.id.brightness_slider);
        brightnessCenterText = findViewById(R.id.brightness_center_text);
        brightnessPercText = findViewById(R.id.brigtness_perc_center_text);
        lockButton = findViewById(R.id.btn_lock);
        unlockButton = findViewById(R.id.btn_unlock);
        topLayout = findViewById(R.id.lv_top);
        titleText = findViewById(R.id.tv_title);
        volumeContainer = findViewById(R.id.lv_volume_container);
        volumeBar = findViewById(R.id.pb_volume);
        volumeCenterIcon = findViewById(R.id.img_volumeCenter);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeCenterContainer = findViewById(R.id.lv_containerCenter_volume);
        volumeCenterText = findViewById(R.id.tv_vol_centerText);
        moreButton = findViewById(R.id.img_more_player);
        backButton = findViewById(R.id.img_player_back);
        loadingBar = findViewById(R.id.pr_player);
        scaleText = findViewById(R.id.tv_player_screenScale);
        bottomLayout = findViewById(R.id.bottom_layout);
        screenshotButton = findViewById(R.id.imb_screenshot);
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        equalizerButton = findViewById(R.id.img_equilizer);
        windowButton = findViewById(R.id.img_window);
        windowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the window and equalizer buttons call their handler and then clear
                // isDialogOpen.
                onWindowClicked();
                isDialogOpen = false;
            }
        });
        equalizerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEqualizerClicked();
                isDialogOpen = false;
            }
        });
    }

    public LinearLayout bannerAdContainer;
    public AdView bannerAdView;

    /**
     * Moves the current bannerAdView into a non-cancelable dialog. The close button is the only
     * way out: it dismisses the dialog, destroys that banner and creates and loads a new one. The
     * new banner's listener sets isAdLoaded again, which re-enables the dialog on a later pause.
     */
    public void showPauseAdDialog() {
        isAdLoaded = false;
        View adsview = View.inflate(this, R.layout.saxplayerpause_ads_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveCricetStramingMyVideoPlayer.this);
        builder.setView(adsview);
        ImageView close = adsview.findViewById(R.id.close_ads);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseAdDialog.dismiss();
                isAdShowing = false;
                if (bannerAdContainer != null) {
                    bannerAdContainer.removeView(bannerAdView);
                }
                bannerAdView.destroy();
                bannerAdView = new AdView(LiveCricetStramingMyVideoPlayer.this, "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                bannerAdView.loadAd();
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        isAdLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        isAdLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }
        });
        bannerAdContainer = adsview.findViewById(R.id.banner_container);
        // The container is emptied before the banner is added, so only this one ad view is shown.
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(bannerAdView);
        pauseAdDialog = builder.create();
        // A transparent window background leaves only the inflated layout visible around the ad.
        pauseAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pauseAdDialog.setCancelable(false);
        pauseAdDialog.setCanceledOnTouchOutside(false);
        pauseAdDialog.show();
    }

    /**
     * Reads "invideoad_time" from the "admobad" preferences, defaulting to 300000 ms, and adds
     * 10000 ms to it. With the default, ApplicationClass.openAfterAd first runs after 310000 ms.
     * Each run reposts itself with the delay read again, so a changed preference takes effect from
     * the next cycle.
     */
    public void initAdTimer() {
        final SharedPreferences adPrefs = getSharedPreferences("admobad", MODE_PRIVATE);
        adHandler = new Handler();
        adRunnable = new Runnable() {
            @Override
            public void run() {
                ApplicationClass.openAfterAd(LiveCricetStramingMyVideoPlayer.this, null, exoPlayer);
                adHandler.postDelayed(adRunnable, adPrefs.getInt("invideoad_time", 300000) + 10000);
            }
        };
        adHandler.postDelayed(adRunnable, adPrefs.getInt("invideoad_time", 300000) + 10000);
    }

    public final void onWindowClicked() {
    }

    public final void onEqualizerClicked() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Log.e(logTag, "onBackPressed: ");
        // The back press passes false to setPlayWhenReady and cancels the ad timer before finishing.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        // The removal sits in a try so that back still finishes the activity if the ad timer was
        // never set up.
        try {
            adHandler.removeCallbacks(adRunnable);
        } catch (Exception e) {

        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView: the screen stays on during playback and the
        // status bar is hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.saxplayeractivity_player);
        // The ad timer starts before any view is bound and runs whether or not a stream URL was
        // given.
        initAdTimer();

        firstTimePrefs = getSharedPreferences("firsttimepref", Context.MODE_PRIVATE);
        firstTimeEditor = firstTimePrefs.edit();
        final SharedPreferences adPrefs = getSharedPreferences("admobad", MODE_PRIVATE);
        // The banner is created and loaded here and first appears only inside the pause dialog;
        // its listener decides whether pausing opens that dialog.
        bannerAdView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                isAdLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isAdLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // All view setup shares one try. If any step throws, a toast is shown, and the fields
        // after the failing step, such as prefsStore or the click listeners, stay unset.
        try {
            viewConfig = ViewConfiguration.get(this);
            initialBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

            // Audio focus is requested for the music stream with full gain, and the result is
            // ignored; the same listener instance is passed to abandonAudioFocus in onDestroy.
            try {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Display sizes are loaded before the views are bound; onTouch needs displayWidth,
            // displayHeight and screenHeight.
            loadDisplayInfo(); // load screen dimensions
            bindViews();
            // PrefsStore keeps this activity as its context, and all preference writes in the file
            // go through it.
            prefsStore = new PrefsStore(this);

            playbackHandler = new Handler();
            controlsHandler = new Handler();
            if (isAutoOrientation) {
                orientationButton.setVisibility(View.GONE);
            }
            brightnessBar.setProgress(initialBrightness);
            // Three intent extras drive the screen: "url" is the stream, "uagent" the HTTP user
            // agent and "title" the text in the top bar.
            videoUrl = getIntent().getStringExtra("url");
            userAgent = getIntent().getStringExtra("uagent");
            titleText.setText(getIntent().getStringExtra("title"));
            setupClickListeners();
        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtils.showToast(this, "9 Some Error Occurs");
        }

        // first time
        // The flag is written before the guide is shown, so the guide appears at most once even if
        // the app is closed while it is open.
        if (!firstTimePrefs.getBoolean("isfirst", false)) {
            firstTimeEditor.putBoolean("isfirst", true).apply();
            final Dialog guideDialog = new Dialog(this);
            final View guideView = getLayoutInflater().inflate(R.layout.player_guide_dialog, null);
            guideDialog.setContentView(guideView);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideDialog.dismiss();
                }
            });
            guideDialog.setCancelable(true);
            guideDialog.show();
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        Log.e(logTag, "onDestroy: ");
        // Teardown order: release the player and null it, release the orientation probe, give up
        // audio focus and cancel the ad timer.
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.getPlayWhenReady();
            long lastPosition = 0L;
            exoPlayer.getCurrentMediaItemIndex();
            if (exoPlayer.isCurrentMediaItemSeekable()) {
                lastPosition = Math.max(0L, exoPlayer.getCurrentPosition());
            }
            // Nulling after release makes any later use of exoPlayer fall into the null checks in
            // the touch, focus and lifecycle handlers.
            exoPlayer.release();
            exoPlayer = null;
        }
        if (orientationProbe != null) {
            orientationProbe.release();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
        try {
            // In a try so that teardown completes even if the ad timer was never created.
            adHandler.removeCallbacks(adRunnable);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground passes false to setPlayWhenReady. onResume passes true again only if the
        // player still exists.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        Log.e(logTag, "onResume: ");
        // Playback resumes only when onStart has built a player; any exception here is swallowed
        // so that super.onResume still runs.
        try {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.getPlaybackState();
            }
        } catch (Exception e) {

        }
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.e(logTag, "onStart: ");
        super.onStart();
        // The player is built only while exoPlayer is null. onDestroy nulls it after release, so a
        // later start would build it again.
        if (exoPlayer == null) {
            Log.e(logTag, "onStartwwwwwwww: ");
                if (videoUrl != null) {
                    // The probe starts first and reports the size asynchronously, so the
                    // orientation may change after the player has begun loading.
                    detectVideoOrientation(videoUrl);
                    // One bandwidth meter is shared by the adaptive track selection, the player
                    // and the data source factory, so measured throughput guides track choices.
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
                    AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
                    DefaultLoadControl loadControl = new DefaultLoadControl();
                    exoPlayer = new ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
                    // The built-in controller is turned off; all controls come from the overlay
                    // views bound in bindViews.
                    playerView.setUseController(false);
                    playerView.requestFocus();
                    playerView.setPlayer(exoPlayer);
                    exoPlayer.setPlayWhenReady(true);
                    HlsMediaSource mediaSource;
                    Uri uri = Uri.parse(videoUrl);
                    DefaultDataSourceFactory dataSourceFactory;
                    // An empty user agent is replaced by one built from the package name, the
                    // app's versionName ("?" when the package lookup fails) and the Android
                    // release.
                    if (userAgent.equalsIgnoreCase("")) {
                        String packageName = getPackageName();
                        String versionName = "?";
                        try {
                            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        dataSourceFactory = new DefaultDataSourceFactory(this, packageName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.7.3", bandwidthMeter);
                    } else {
                        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, bandwidthMeter);
                    }
                    // DefaultLoadErrorHandlingPolicy(1) sets the minimum loadable retry count to 1
                    // for playlist and segment loads.
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(
                            new DefaultLoadErrorHandlingPolicy(1)).createMediaSource(MediaItem.fromUri(uri));
                    // PlayerEventListener receives the looping wrapper, while the player is
                    // prepared with the plain HLS source.
                    LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.addListener(new PlayerEventListener(this, loopingSource));
                    // Play-when-ready is set on the new player both before and after prepare.
                    exoPlayer.setPlayWhenReady(true);
                }
        }
    }

    @Override
    public void onStop() {
        Log.e(logTag, "onStop: ");
        super.onStop();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent e) {
        // Every path returns true, and any exception during handling becomes a toast rather than a
        // crash.
        int brightnessChange;
        int eventaction;
        long timeInMills;
        try {
            float x2 = e.getX(); // get the x coordinate
            float y2 = e.getY(); // get the y coordinate
            eventaction = e.getAction();
            // getAction is not masked, so secondary-pointer events arrive with other values and
            // fall to the default branch.
            switch (eventaction){
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = Calendar.getInstance().getTimeInMillis();
                    // save the x , y coordinates of the touch-down event
                    downX = e.getX();
                    downY = e.getY();
                    gestureStartX = x2;
                    gestureStartY = y2;
                    isVolumeGesture = false;
                    isBrightnessGesture = false;
                    isSeekGesture = false;
                    int width;
                    // Only ROTATION_90 swaps to displayHeight; other rotations use displayWidth.
                    // Example: displayWidth 1080 gives half 540, so a touch-down at x 600 marks
                    // the right half, which drag handling treats as volume.
                    if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                        width = this.displayHeight;
                    } else {
                        width = this.displayWidth;
                    }
                    int half = width / 2;
                    if (e.getX() >= ((float) half)) {
                        isLeftHalf = false;
                        isRightHalf = true;
                    } else {
                        isLeftHalf = true;
                        isRightHalf = false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    touchUpX = e.getX();
                    touchUpY = e.getY();
                    timeInMills = Calendar.getInstance().getTimeInMillis();
                    float delX = downX - touchUpX;
                    float delY = downY - touchUpY;
                    long timeDelta = timeInMills - touchDownTime;

                    // Every lift hides the brightness and volume overlays, whatever the gesture
                    // was.
                    brightnessContainer.setVisibility(View.GONE);
                    brightnessCenterText.setVisibility(View.GONE);
                    volumeCenterContainer.setVisibility(View.GONE);
                    volumeContainer.setVisibility(View.GONE);
                    // check if we got a tap
                    if (Math.abs(delX) <= Math.abs(delY) && timeDelta < 150) {
                        // a tap within 2 seconds of the previous one cancels the pending auto-hide
                        if (SystemClock.elapsedRealtime() - lastTapTime < 2000) {
                            if (controlsHandler != null) {
                                controlsHandler.removeCallbacksAndMessages(null);
                            }
                            if (areControlsVisible()) {
                                controlsLayout.setVisibility(View.GONE);
                                topLayout.setVisibility(View.GONE);
                                orientationButton.setVisibility(View.GONE);
                                screenshotButton.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                if (!isLocked) {
                                    controlsLayout.setVisibility(View.VISIBLE);
                                    topLayout.setVisibility(View.VISIBLE);
                                    screenshotButton.setVisibility(View.VISIBLE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    if (!isAutoOrientation) {
                                        orientationButton.setVisibility(View.VISIBLE);
                                    }
                                    // The HideControlsTask runs 4000 ms after the overlay is
                                    // shown.
                                    controlsHandler.postDelayed(new HideControlsTask(this), 4000);
                                }
                            }
                        } else {
                            if (areControlsVisible()) {
                                controlsLayout.setVisibility(View.GONE);
                                topLayout.setVisibility(View.GONE);
                                orientationButton.setVisibility(View.GONE);
                                screenshotButton.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                if (!isLocked) {
                                    controlsLayout.setVisibility(View.VISIBLE);
                                    topLayout.setVisibility(View.VISIBLE);
                                    screenshotButton.setVisibility(View.VISIBLE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    if (!isAutoOrientation) {
                                        orientationButton.setVisibility(View.VISIBLE);
                                    }
                                    controlsHandler.postDelayed(new HideControlsTask(this), 4000);
                                }
                            }
                        }
                        // record the time of the (tap) event
                        lastTapTime = SystemClock.elapsedRealtime();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // distance moved in x,y from the original touch-down position
                    this.deltaX = (long) Math.ceil(e.getX() - this.downX);
                    this.deltaY = (long) Math.ceil(e.getY() - this.downY);
                    float yDifference = y2 - gestureStartY;
                    float absXDistance = Math.abs(x2 - gestureStartX);
                    float absYDistance = Math.abs(yDifference);
                    float xDifference = e.getX() - gestureStartX;

                    // the gesture type is chosen while the finger is still within 80px of its start point
                    if (!isVolumeGesture && !isBrightnessGesture && !isSeekGesture) {
                        if (absXDistance <= 80 && absYDistance <= 80) {
                            // Vertical dominance picks brightness on the left half and volume on
                            // the right half; horizontal dominance picks seeking; equal offsets
                            // pick nothing yet. Example: a move of (10, 40) on the left half
                            // starts a brightness drag.
                            if (Math.abs(deltaY) > Math.abs(deltaX)) {
                                if (isLeftHalf) {
                                    isBrightnessGesture = true;
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    // A negative window brightness means the window follows the
                                    // system setting, so the 0..255 system value is the start.
                                    // Otherwise the window's 0..1 value is scaled to 0..255.
                                    if (lp.screenBrightness < 0) {
                                        try {
                                            startBrightness = (float) Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                        } catch (Settings.SettingNotFoundException e2) {
                                            e2.printStackTrace();
                                        }
                                    } else {
                                        startBrightness = lp.screenBrightness * 255.0f;
                                    }
                                } else if (isRightHalf) {
                                    isVolumeGesture = true;
                                    startVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                }
                            } else if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                isSeekGesture = true;
                            }
                        }
                    }
                    // Each move event adds the pixel offset from the start point, in milliseconds,
                    // to the current position. Example: at 60000 ms with the finger 50 px right of
                    // the start, the player seeks to 60050 ms; the next move adds the offset again
                    // to the new position.
                    if (isSeekGesture) {
                        // show the new position a user selected
                        if (xDifference >= 0) {
                            if (exoPlayer != null) {
                                long forwardTime = (long) (exoPlayer.getCurrentPosition() + xDifference);
                                // Forward seeks past the duration and backward seeks below 0 are
                                // skipped, but showInfo still displays the computed time.
                                if (forwardTime <= exoPlayer.getDuration()) {
                                    exoPlayer.seekTo(forwardTime);
                                }
                                showInfo(formatProgress(forwardTime, exoPlayer.getDuration()));
                            }
                        } else if (xDifference < 0) {
                            if (exoPlayer != null) {
                                long backwardTime = (long) (exoPlayer.getCurrentPosition() + xDifference);
                                if (backwardTime >= 0) {
                                    exoPlayer.seekTo(backwardTime);
                                }
                                showInfo(formatProgress(backwardTime, exoPlayer.getDuration()));
                            }
                        }
                    }

                    if (isBrightnessGesture) {
                        // Vertical drag is scaled so that three times the screen height spans the
                        // 0..255 brightness range. Example: screenHeight 2000 and a 200px upward
                        // drag give yDifference -200 and a change of 200*255*3/2000 = 76. From
                        // a start of 128 that makes 204/255 = 0.8.
                        brightnessChange = (int) ((-yDifference * 255 * 3) / screenHeight);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // The result is clamped to 1.0 at the top and to 0.01 rather than 0 at the
                        // bottom, so the window brightness stays positive.
                        if ((startBrightness + ((float) brightnessChange)) / 255.0f >= 1.0f) {
                            lp.screenBrightness = 1.0f;
                        } else if ((startBrightness + ((float) brightnessChange)) / 255.0f <= 0.0f) {
                            lp.screenBrightness = 0.01f;
                        } else {
                            lp.screenBrightness = (startBrightness + ((float) brightnessChange)) / 255.0f;
                        }

                        // Stores "change//start" under "last_bright" with apply; a drag at start
                        // 128 and change 76 stores "76//128.0".
                        String lastBrightness = brightnessChange + "//" + startBrightness;
                        prefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(prefsStore.context);
                        prefsStore.editor = prefsStore.prefs.edit();
                        prefsStore.editor.putString("last_bright", lastBrightness);
                        prefsStore.editor.apply();

                        brightnessContainer.setVisibility(View.VISIBLE);
                        brightnessCenterText.setVisibility(View.VISIBLE);
                        getWindow().setAttributes(lp);
                        // The percentage shown is computed apart from the window value, using the
                        // same factor 3. Example: start 128 gives 50.19 percent; a 200 px upward
                        // drag on a 2000 px screen adds 30, giving 80, clamped to 1..100.
                        float currentBrightnessPerc = ((startBrightness * 100) / 255);
                        int newPercBrightness = (int) (currentBrightnessPerc + ((-yDifference * 3 * 100) / screenHeight));

                        if (newPercBrightness > 100) {
                            newPercBrightness = 100;
                        } else if (newPercBrightness < 1) {
                            newPercBrightness = 1;
                        }
                        brightnessBar.setProgress(newPercBrightness);
                        brightnessPercText.setText(MessageFormat.format(" {0}", newPercBrightness));
                    }
                    if (isVolumeGesture) {
                        volumeCenterContainer.setVisibility(View.VISIBLE);
                        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // The volume step is scaled by the stream maximum, with flags 0 so no
                        // system volume UI appears. Example: max 15, start 5, screenHeight 2000
                        // and 200 px upward give 5 + (int) 4.5 = 9.
                        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.startVolume + (int) (((float) maxVolume) * (-yDifference) * 3.0f / screenHeight), 0);
                        int currentVolumePerc = (startVolume * 100) / maxVolume;
                        // Example for the label: start 5 of 15 gives 33 percent by integer
                        // division, and the same 200 px drag adds 30, giving 63 before clamping to
                        // 0..100.
                        int newPercVolume = (int) (currentVolumePerc + ((-yDifference * 3 * 100) / screenHeight));

                        volumeContainer.setVisibility(View.VISIBLE);
                        if (newPercVolume > 100) {
                            newPercVolume = 100;
                        } else if (newPercVolume < 0) {
                            newPercVolume = 0;
                        }

                        // The mute icon replaces the volume icon and the number is hidden once the
                        // clamped percentage falls below 1.
                        if (newPercVolume < 1) {
                            volumeCenterIcon.setImageResource(R.drawable.ic_volume_mute);
                            volumeCenterText.setVisibility(View.GONE);
                        } else if (newPercVolume >= 1) {
                            volumeCenterIcon.setImageResource(R.drawable.ic_volume);
                            volumeCenterText.setVisibility(View.VISIBLE);
                        }
                        // The clamped percentage, 0..100, is passed as a 0..1 fraction.
                        exoPlayer.setVolume(newPercVolume / 100f);
                        volumeCenterText.setText(MessageFormat.format(" {0}", newPercVolume));
                        volumeBar.setProgress(newPercVolume);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtils.showToast(this, "Some Error Occurs");
        }
        return true;
    }

    /**
     * Returns true only when the control row, top bar and orientation button are all VISIBLE, and
     * false when all are GONE or when any mix occurs. Example: with the orientation button gone
     * but the rest visible, it returns false, so a tap shows the overlay instead of hiding it.
     */
    @SuppressLint("WrongConstant")
    public final boolean areControlsVisible() {
        if (controlsLayout.getVisibility() == View.GONE
                && topLayout.getVisibility() == View.GONE
                && orientationButton.getVisibility() == View.GONE) {
            return false;
        }
        if (controlsLayout.getVisibility() == View.VISIBLE
                && topLayout.getVisibility() == View.VISIBLE
                && orientationButton.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Called once from onCreate. displayWidth and displayHeight come from Display.getSize, the
     * app-usable area, while screenHeight comes from the display metrics' heightPixels.
     */
    public final void loadDisplayInfo() {
        // Display size
        this.display = getWindowManager().getDefaultDisplay();
        this.displaySize = new Point();
        this.display.getSize(this.displaySize);
        this.displayWidth = this.displaySize.x;
        this.displayHeight = this.displaySize.y;
        // Dimensions
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds; hours appear only when above 0, minutes
     * are not zero-padded and seconds are padded to two digits. Example: 3725000 ms gives 1 hour,
     * remainder 125000, 2 minutes and 5 seconds, so "1:2:05"; 65000 ms gives "1:05".
     */
    public String formatTime(long pTime) {
        String videoDurationString = "";
        int hours = (int) (pTime / 3600000L);
        pTime = pTime % 3600000L;
        int minutes = (int) pTime / 60000;
        int seconds = (int) (pTime % 60000L / 1000L);
        if (hours > 0) {
            videoDurationString = hours + ":";
        }
        videoDurationString += (minutes + ":");
        if (seconds < 10) {
            videoDurationString += "0" + seconds;
        } else {
            videoDurationString += "" + seconds;
        }
        return videoDurationString;
    }

    /**
     * prepareAsync() returns at once, so onStart does not wait for the network; the size listener
     * is called later on this thread. Any failure is swallowed and leaves the orientation
     * unchanged. onDestroy releases the probe.
     */
    public void detectVideoOrientation(String url) {
        MediaPlayer probe = new MediaPlayer();
        orientationProbe = probe;
        try {
            probe.setDataSource(url);
            probe.prepareAsync();
            probe.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                    // Width below height means portrait, otherwise landscape, so a square video
                    // counts as landscape.
                    if (width < height) {
                        videoOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        videoOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    prefsStore.prefs = PreferenceManager.getDefaultSharedPreferences(prefsStore.context);
                    // The "screen" preference defaults to "landscape". "automatic" only sets
                    // isAutoOrientation, "landscape" makes the requested orientation follow the
                    // video's shape, and any other value leaves the orientation untouched.
                    screenSetting = prefsStore.prefs.getString("screen", "landscape");
                    if (screenSetting.equalsIgnoreCase("automatic")) {
                        isAutoOrientation = true;
                    } else if (screenSetting.equalsIgnoreCase("landscape")) {
                        if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// portrait
                        } else if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// landscape
                        }
                    }
                }
            });
        } catch (Exception e1) {
        }
    }

    @SuppressLint("WrongConstant")
    public final void applyScaleMode(int scaleMode) {
        // Mode 1 is fill, 2 fixed height, 3 zoom, 4 fixed width, and anything else falls back to
        // fit. Only mode 4 and the fallback reset scaleMode to 0.
        switch (scaleMode) {
            case 1:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_fill);
                hideScaleTextLater();
                break;
            case 2:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_crop);
                hideScaleTextLater();
                break;
            case 3:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                // Zoom also sends a message to each video renderer (track type 2). The message
                // is MSG_SET_SCALING_MODE (4) with VIDEO_SCALING_MODE_SCALE_TO_FIT (1). The other
                // modes send nothing, so they do not undo it.
                for (int rend = 0; rend < exoPlayer.getRendererCount(); rend++) {
                    // video renderers get a scaling-mode message
                    if (exoPlayer.getRendererType(rend) == C.TRACK_TYPE_VIDEO) {
                        PlayerMessage messageBuilder = exoPlayer.createMessage(exoPlayer.getRenderer(rend));
                        messageBuilder.setType(Renderer.MSG_SET_SCALING_MODE);
                        messageBuilder.setPayload(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        messageBuilder.send();
                    }
                }
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_stretch);
                hideScaleTextLater();
                break;
            case 4:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_FIT);
                hideScaleTextLater();
                this.scaleMode = 0;
                break;
            default:
                try {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_FIT);
                    hideScaleTextLater();
                    this.scaleMode = 0;
                } catch (Exception ie) {
                    ie.printStackTrace();
                    AppUtils.showToast(this, "2 Some Error Occurs");
                }
                break;
        }

    }

    /**
     * Both values are cut to whole seconds before dividing. Example: 90500 of 180000 ms gives 90 /
     * 180 * 100 = 50. A maximum under 1000 ms makes the divisor 0.0, so the double result is
     * Infinity, whose intValue is Integer.MAX_VALUE, or NaN if the value is also under 1000 ms,
     * whose intValue is 0.
     */
    public int percentOf(long pValue, long pMax) {
        Double mPercent = ((double) (int) (pValue / 1000)) / ((double) (int) (pMax / 1000)) * 100;
        return mPercent.intValue();
    }

    public final String formatProgress(long pValueInMs, long pMaxInMs) {
        // Both times go to AppUtils.formatDuration as decimal strings of milliseconds and are
        // joined as "position / duration".
        return AppUtils.formatDuration("" + pValueInMs) + " / " + AppUtils.formatDuration("" + pMaxInMs);
    }

    @SuppressLint("WrongConstant")
    public void showInfo(String pText) {
        // The view is looked up again on each call and made fully opaque and visible; a pending
        // fade is cancelled first, so only the newest text's fade remains scheduled.
        infoText = findViewById(R.id.tv_info_1);
        infoText.setVisibility(View.VISIBLE);
        infoText.setAlpha(1);
        infoText.setText(pText);
        infoHandler.removeCallbacksAndMessages(null);
        infoHandler.postDelayed(new InfoFader() {
            @Override
            public void run() {
                // 500 ms later, an alpha animation towards 0 over 200 ms is set up on a
                // ViewFadeHelper for the info text, with a FadeCallback attached.
                ViewFadeHelper hider = new ViewFadeHelper(infoText);
                ViewFadeHelper.FadeHolder fade = new ViewFadeHelper.FadeHolder(hider);
                fade.animator.alpha(0.0F);
                fade.animator.setDuration(200L);
                fade.callback = new FadeCallback() {
                };
            }
        }, 500);
    }

    /** The fade posted by showInfo; its callback hides the info text when the fade ends. */
    public abstract class InfoFader implements Runnable {
        /**
         * Reference to the enclosing activity, through which the fade's code reaches the info
         * text.
         */
        public final LiveCricetStramingMyVideoPlayer player = LiveCricetStramingMyVideoPlayer.this;

        /**
         * AnimationCallback bound to its InfoFader through parent, so the callback can reach back
         * to the fader and the activity.
         */
        public class FadeCallback implements AnimationCallback {
            public final InfoFader parent = InfoFader.this;
        }
    }

    /**
     * Static accessor for the info text of a given player; it returns null until showInfo has run
     * once.
     */
    public static View getInfoText(LiveCricetStramingMyVideoPlayer player) {
        return player.infoText;
    }

    /**
     * Each VideoRendererEventListener callback in this class has an empty body; video size
     * handling happens in detectVideoOrientation instead.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public void onDroppedFrames(int i, long l1) {
    }

    @Override
    public void onRenderedFirstFrame(Object surface, long renderTimeMs) {
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
    }
}
