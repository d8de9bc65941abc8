package app.squad;

import android.view.View;

/**
 * On a request error, only stops the loading indicators. The highlight list is left as it was.
 */
public class SquadErrorListener implements d.a.b.q.a_2 {
    public final HighlightsFragment owner;

    public SquadErrorListener(HighlightsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(d.a.b.u error) {

        owner.progressBar.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(false);

    }
}
