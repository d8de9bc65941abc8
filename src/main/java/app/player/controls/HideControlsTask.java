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
        player.topControls.setVisibility(View.GONE);
        player.centerControls.setVisibility(View.GONE);
        player.bottomControls.setVisibility(View.GONE);
        player.toolbarView.setVisibility(View.GONE);
        player.lockControl.setVisibility(View.GONE);
    }

}
