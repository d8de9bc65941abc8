/*
 * Click handler for one schedule row: when tapped it looks up the match at its stored position in
 * the schedule fragment's shared list, notifies the ad manager, and opens the match screen with
 * that match's fields as intent extras.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;

import app.ads.AdManager;

public class MatchOpenClickListener implements View.OnClickListener {
    public final ScheduleFragment.ScheduleAdapter adapter;
    public final int position;

    public MatchOpenClickListener(ScheduleFragment.ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed and no screen opens, for example when the list no longer
        // holds this position after a refresh.
        try {
            AdManager adManager = AdManager.getInstance(this.adapter.scheduleFragment.getActivity());
            adManager.onAdFinished();
            Intent intent = new Intent(this.adapter.scheduleFragment.getActivity(), Open_match_Activity.class);
            intent.putExtra("position", this.position);
            // The match is read from the list at click time, not at bind time, so the extras
            // reflect whatever now sits at this index.
            intent.putExtra("datapath", this.adapter.scheduleFragment.matches.get(this.position).dataPath);
            intent.putExtra("match_id", this.adapter.scheduleFragment.matches.get(this.position).matchId);
            intent.putExtra("team_1", this.adapter.scheduleFragment.matches.get(this.position).team1Name);
            intent.putExtra("team_2", this.adapter.scheduleFragment.matches.get(this.position).team2Name);
            intent.putExtra("mumn", this.adapter.scheduleFragment.matches.get(this.position).matchDesc);
            // The "status" extra carries the match's state field, not its status text.
            intent.putExtra("status", this.adapter.scheduleFragment.matches.get(this.position).state);
            ApplicationClass.launchActivity(this.adapter.scheduleFragment.getActivity(), intent);
        } catch (Exception e) {
        }
    }
}
