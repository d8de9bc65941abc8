/*
 * Stand-in for the MKVideoPlayer library's player (com.khizar1556.mkvideoplayer), which no registry serves.
 * Only the members that my_vidio_player calls, so that screen compiles; nothing starts that screen and it
 * never creates a player. It plays nothing: it keeps the callbacks it is given.
 */
package com.khizar1556.mkvideoplayer;

public class MKPlayer {
    private playerCallbacks callbacks;

    /** The next/previous buttons of the player's controls. */
    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void stop() {
    }

    public void onDestroy() {
        callbacks = null;
    }
}
