/*
 * Opens the points table for the tapped series, passing its id and name as the "id" and "name"
 * extras, after calling AdManager.onAdFinished.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;

public class SeriesPointsTableClickListener implements View.OnClickListener {
    public final SeriesFragment.SeriesAdapter adapter;
    /**
     * Position captured at bind time; on click it indexes owner.series.
     */
    public final int position;

    public SeriesPointsTableClickListener(SeriesFragment.SeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager adManager = AdManager.getInstance(adapter.owner.getActivity());
        adManager.onAdFinished();
        Intent intent = new Intent(adapter.owner.getActivity(), Points_table_Activity.class);
        intent.putExtra("id", adapter.owner.series.get(position).id);
        intent.putExtra("name", adapter.owner.series.get(position).name);
        ApplicationClass.openActivity(adapter.owner.getActivity(), intent);
    }
}
