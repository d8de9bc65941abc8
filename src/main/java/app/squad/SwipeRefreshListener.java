/*
 * On swipe, loads the live match's players while playerIds is empty and its match state once any
 * are loaded, without scheduling anything further.
 */
package app.squad;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveMatchFragment fragment;

    public SwipeRefreshListener(LiveMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.playerIds.size() == 0) {
            fragment.loadPlayers();
        } else {
            fragment.loadMatchState();
        }
    }
}
