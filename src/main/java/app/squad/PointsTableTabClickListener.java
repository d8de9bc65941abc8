/*
 * Handles a tap in the schedule list. It notifies the AdManager for the schedule fragment's
 * activity that an ad has finished, then moves the static Points_table_Activity.viewPager to its
 * third page (index 2). Any exception, such as a null pager or detached fragment, is swallowed.
 */
package app.squad;

import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.activity.Points_table_Activity;

public class PointsTableTabClickListener implements View.OnClickListener {

    /**
     * This holds the schedule adapter; adapter.scheduleFragment reaches the ScheduleFragment that owns
     * it.
     */
    public final ScheduleFragment.ScheduleAdapter adapter;

    public PointsTableTabClickListener(ScheduleFragment.ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            AdManager adManager = AdManager.getInstance(adapter.scheduleFragment.getActivity());
            adManager.onAdFinished();
            Points_table_Activity.viewPager.setCurrentItem(2);
        } catch (Exception e) {

        }
    }
}
