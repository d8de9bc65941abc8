/*
 * Calls onAdFinished on the AdManager, then opens the points table for the series of the match at
 * the stored position in HomeFragment.matches. It sends only the series id and name, with no "pos"
 * extra.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;

public class PointsTableShortcutListener implements View.OnClickListener {
    public final HomeFragment.MatchAdapter owner;
    public final int position;

    public PointsTableShortcutListener(HomeFragment.MatchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // Any exception, such as a position no longer present in the static list, is swallowed, so
        // the click then does nothing.
        try {
            AdManager adManager = AdManager.getInstance(owner.fragment.getHostContext().getApplicationContext());
            adManager.onAdFinished();

            Intent i = new Intent(owner.fragment.getHostContext(), Points_table_Activity.class);
            i.putExtra("id", HomeFragment.matches.get(position).seriesId);
            i.putExtra("name", HomeFragment.matches.get(position).seriesName);
            ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
        } catch (Exception e) {
        }

    }
}
