/*
 * Opens the points table for the series of the clicked match row. It reads the series id and name
 * from the static HomeFragment.matches list and adds "pos" 2. The ad signal comes first, and any
 * exception is swallowed.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;

public class PointsTableClickListener implements View.OnClickListener {
    public final HomeFragment.MatchAdapter owner;
    public final int position;

    public PointsTableClickListener(HomeFragment.MatchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        try {
            AdManager adManager = AdManager.getInstance(owner.fragment.getHostContext().getApplicationContext());
            adManager.onAdFinished();

            Intent i = new Intent(owner.fragment.getHostContext(), Points_table_Activity.class);
            i.putExtra("id", HomeFragment.matches.get(position).seriesId);
            i.putExtra("name", HomeFragment.matches.get(position).seriesName);
            // The "pos" extra of 2 is what separates this listener from
            // PointsTableShortcutListener.
            i.putExtra("pos", 2);
            ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
        } catch (Exception e) {
        }

    }
}
