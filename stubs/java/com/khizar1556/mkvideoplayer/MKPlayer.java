/*
 * Stand-in for the MKVideoPlayer library's player (com.khizar1556.mkvideoplayer), which no registry serves.
 * Only the members that my_vidio_player calls. It plays nothing: it keeps the callbacks it is given.
 */
package com.khizar1556.mkvideoplayer;

import android.app.Activity;

public class MKPlayer {
    private playerCallbacks callbacks;

    /** The library's player finds its views in the activity's layout; this one has none. */
    public MKPlayer(Activity activity) {
    }

    /** The next/previous buttons of the player's controls. */
    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play(String url) {
    }

    public void stop() {
    }

    public void onDestroy() {
        callbacks = null;
    }
}
