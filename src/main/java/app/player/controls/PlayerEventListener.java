/*
 * Reacts to ExoPlayer events for the video player screen. On every state change it stores the
 * current media item index, and also the title when shouldSaveTitle is set, in the default
 * preferences. When playback becomes ready it hides the loading bar, sizes the seek bar to the
 * duration, schedules progressUpdater and applies the start position from the seekplayer extra
 * once, guarded by player.seekDone. Errors re-prepare the stored media source, but only if
 * playback has been ready since the last error.
 */
package app.player.controls;

import android.os.Handler;
import android.view.View;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.PlaybackParameters;

public class PlayerEventListener implements Player.Listener {
    public final LiveCricetStramingMyVideoPlayer player;
    public final MediaSource mediaSource;
    /**
     * Starts false, so an error before the first ready state is not retried.
     */
    public boolean playedSinceError;

    public PlayerEventListener(LiveCricetStramingMyVideoPlayer player, MediaSource mediaSource) {
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public void onTimelineChanged(Timeline state, int reason) {
    }

    @Override
    public void onTracksChanged(Tracks group) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {

        // Written through PrefsStore's commit on every state change, including buffering and
        // ended.
        player.videoPosition = player.exoPlayer.getCurrentMediaItemIndex();
        player.prefsStore.writeValue("video_position", player.videoPosition);
        if (player.shouldSaveTitle) {
            player.prefsStore.writeValue("video_title", player.videoTitle);
        }
        switch (playbackState) {
            case Player.STATE_ENDED: {
                player.loadingBar.setVisibility(View.GONE);
                break;
            }
            case Player.STATE_READY: {
                playedSinceError = true;
                player.loadingBar.setVisibility(View.GONE);
                // The duration is in milliseconds and is cast to int for the seek bar.
                player.progressSeekBar.setMax((int) player.exoPlayer.getDuration());
                // Posted each time the state becomes ready, so each ready transition schedules
                // another run of progressUpdater one second later.
                player.progressSeekBar.postDelayed(player.progressUpdater, 1000);
                if (!player.seekDone) {
                    player.seekDone = true;
                    if (player.exoPlayer != null) {
                        // A seekplayer of "last" waits 500 ms and then seeks to 5 s before the
                        // end, so a 120000 ms video jumps to 115000.
                        if (player.getIntent().getStringExtra("seekplayer").equalsIgnoreCase("last")) {
                            try {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ExoPlayer currentPlayer = player.exoPlayer;
                                        long seek = currentPlayer.getDuration() - 5000;
                                        currentPlayer.seekTo(seek);
                                    }
                                }, 500);
                            } catch (Exception e) {
                                // seeking is best effort
                            }
                        } else if (!player.getIntent().getStringExtra("seekplayer").equalsIgnoreCase("0")) {
                            // Any value other than "0" is read as milliseconds, so "30000" starts
                            // playback at 30 s; text that is not a number throws, the exception is
                            // swallowed and the position stays unchanged.
                            try {
                                player.exoPlayer.seekTo(Long.parseLong(player.getIntent().getStringExtra("seekplayer")));
                            } catch (Exception e) {
                                // seeking is best effort
                            }
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Only a stream that got ready since the last error is prepared again; a stream that
        // fails at once would otherwise be re-prepared for ever.
        if (playedSinceError) {
            // Example: the sequence ready, error, ready, error gives two retries, while ready,
            // error, error gives only one.
            playedSinceError = false;
            player.exoPlayer.stop();
            player.exoPlayer.prepare(mediaSource);
            player.exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPositionDiscontinuity(int value) {
    }
}
