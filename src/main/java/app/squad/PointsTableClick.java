/*
 * Click handler for a schedule row. It signals the ad manager, then launches the points table
 * screen with the series id and name of the match at this position in the fragment's matches list.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;

public class PointsTableClick implements View.OnClickListener {
    public final ScheduleFragment.ScheduleAdapter holder;
    public final int position;

    public PointsTableClick(ScheduleFragment.ScheduleAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as a position past the end of matches or a detached fragment, is
        // swallowed and the screen is simply not opened.
        try {


            AdManager.getInstance(holder.scheduleFragment.getActivity()).onAdFinished();
            Intent it = new Intent(holder.scheduleFragment.getActivity(), Points_table_Activity.class);
            it.putExtra("id", holder.scheduleFragment.matches.get(position).seriesId);
            it.putExtra("name", holder.scheduleFragment.matches.get(position).seriesName);
            ApplicationClass.launchActivity(holder.scheduleFragment.getActivity(), it);


        } catch (Exception ignored) {

        }
    }
}
