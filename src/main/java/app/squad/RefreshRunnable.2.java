package app.squad;

/**
 * Sets the feed's swipe indicator to a stored state. It is posted to the view so the change runs
 * on the view's queue.
 */
public class RefreshRunnable implements Runnable {
    public final FeedFragment fragment;
    public final boolean refreshing;

    public RefreshRunnable(FeedFragment fragment, boolean b) {

        this.fragment = fragment;
        this.refreshing = b;
    }

    @Override
    public void run() {
        fragment.mSwipeRefreshLayout.setRefreshing(refreshing);
    }
}
