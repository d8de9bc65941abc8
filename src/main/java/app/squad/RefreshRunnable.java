/*
 * Runnable with two modes. For a FeedFragment it sets the swipe indicator to the given state once.
 * For a LiveMatchFragment it shows the indicator, loads players while playerIds is empty and match
 * state afterwards, and reposts itself every 15 s.
 */
package app.squad;

import android.os.Handler;

public class RefreshRunnable implements Runnable {
    public final LiveMatchFragment fragment;
    public final Handler handler;
    public FeedFragment feedFragment;
    public boolean refreshing;

    public RefreshRunnable(LiveMatchFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    public RefreshRunnable(FeedFragment fragment, boolean b) {
        // Leaves fragment and handler null; run returns in the feed branch before either is used.
        this(null, null);
        this.feedFragment = fragment;
        this.refreshing = b;
    }

    @Override
    public void run() {
        if (feedFragment != null) {
            feedFragment.mSwipeRefreshLayout.setRefreshing(refreshing);
            return;
        }
        fragment.swipeRefresh.setRefreshing(true);
        if (fragment.playerIds.size() == 0) {
            fragment.loadPlayers();
        } else {
            fragment.loadMatchState();
        }
        handler.postDelayed(this, 15000);
    }
}
