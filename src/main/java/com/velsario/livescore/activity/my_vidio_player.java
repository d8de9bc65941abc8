/*
 * Plays one video full screen with MKPlayer, taking its address from the video_url extra. The
 * player is created and started in onCreate, its next button stops playback, and it is stopped and
 * released both on back press and in onDestroy.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.khizar1556.mkvideoplayer.MKPlayer;
import com.spinbitapps.mplguide.R;

public class my_vidio_player extends AppCompatActivity {
    public MKPlayer player;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, and then the player is stopped and released.
        super.onBackPressed();
        // With the default back handling the activity finishes, so onDestroy later calls stop and
        // onDestroy on this same player again.
        player.stop();
        player.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the status bar for full-screen playback, in addition to keeping the screen on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_vidio_player);
        player = new MKPlayer(this);
        player.play(getIntent().getStringExtra("video_url"));

        player.setPlayerCallbacks(new MKPlayer.playerCallbacks() {

            @Override
            public void onNextClick() {
                player.stop();
            }

            @Override
            public void onPreviousClick() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.onDestroy();
    }
}
