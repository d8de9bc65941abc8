package app.player.controls;

import android.os.Handler;
import android.view.View;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

import d.g.b.a.d0;
import d.g.b.a.e0;
import d.g.b.a.h;
import d.g.b.a.i;
import d.g.b.a.l0.j;
import d.g.b.a.l0.u;
import d.g.b.a.n0.g_2;
import d.g.b.a.w;

public class PlayerEventListener implements i.a_2 {
    public final LiveCricetStramingMyVideoPlayer player;
    public final j mediaSource;

    public PlayerEventListener(LiveCricetStramingMyVideoPlayer player, j mediaSource) {
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public void a(e0 state, Object data, int reason) {
    }

    @Override
    public void a(u group, g_2 selection) {
    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(final boolean playWhenReady, final int playbackState) {

        player.videoPosition = player.player.N();
        player.prefs.writeValue("video_position", player.videoPosition);
        if (player.shouldSaveTitle) {
            player.prefs.writeValue("video_title", player.videoTitle);
        }
        switch (playbackState) {
            case 4: {
                player.progressBar.setVisibility(View.GONE);
                break;
            }
            case 3: {
                player.progressBar.setVisibility(View.GONE);
                player.seekBar.setMax((int) player.player.getDuration());
                player.seekBar.postDelayed(player.progressUpdater, 1000);
                if (!player.seekDone) {
                    player.seekDone = true;
                    if (player.player != null) {
                        if (player.getIntent().getStringExtra("seekplayer").equalsIgnoreCase("last")) {
                            try {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        d0 currentPlayer = player.player;
                                        long seek = currentPlayer.getDuration() - 5000;
                                        currentPlayer.b_4.seekTo(seek);
                                    }
                                }, 500);
                            } catch (Exception e) {
                                // seeking is best effort
                            }
                        } else if (!player.getIntent().getStringExtra("seekplayer").equalsIgnoreCase("0")) {
                            try {
                                player.player.b_4.seekTo(Long.parseLong(player.getIntent().getStringExtra("seekplayer")));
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
    public void b(int value) {
    }

    @Override
    public void b(boolean flag) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(w parameters) {
    }

    @Override
    public void a(h error) {
        player.player.stop();
        player.player.b_4.a(mediaSource);
        player.player.b_4.a(true);
    }

    @Override
    public void a(int value) {
    }
}
