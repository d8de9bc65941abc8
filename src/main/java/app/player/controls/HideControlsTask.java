/*
 * Runnable that hides the player's top, controls and bottom layouts plus its orientation and
 * screenshot buttons in one step; because it changes views, it has to run on the UI thread.
 */
package app.player.controls;

import android.view.View;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

public class HideControlsTask implements Runnable {

    public final LiveCricetStramingMyVideoPlayer player;

    public HideControlsTask(LiveCricetStramingMyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.topLayout.setVisibility(View.GONE);
        player.controlsLayout.setVisibility(View.GONE);
        player.bottomLayout.setVisibility(View.GONE);
        player.orientationButton.setVisibility(View.GONE);
        player.screenshotButton.setVisibility(View.GONE);
    }

}
