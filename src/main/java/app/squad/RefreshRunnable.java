package app.squad;

import android.os.Handler;

/**
 * Reloads the live match on a repeating schedule and reposts itself each time it runs.
 */
public class RefreshRunnable implements Runnable {
    public final LiveMatchFragment fragment;
    public final Handler handler;

    public RefreshRunnable(LiveMatchFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        if (fragment.playerIds.size() == 0) {
            fragment.loadPlayers();
        } else {
            fragment.loadMatchState();
        }
        // Reposts itself every 15000 ms, 15 seconds, and keeps running until the handler's
        // callbacks are removed.
        handler.postDelayed(this, 15000);
    }
}
