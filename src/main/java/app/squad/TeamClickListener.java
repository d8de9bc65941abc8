/*
 * Opens the team details screen for a tapped team. It passes the team's name and id from the
 * owning fragment's lists, together with the series title and id kept in static fields of
 * Points_table_Activity.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livescore.activity.team_detais_activity;

public class TeamClickListener implements View.OnClickListener {
    public final SeriesTeamFragment.TeamAdapter holder;
    public final int position;

    public TeamClickListener(SeriesTeamFragment.TeamAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {



        AdManager.getInstance(holder.owner.getActivity().getApplicationContext()).onAdFinished();
// Only the launch sits in this try; the ad manager call above runs first and outside it, so it
// happens even if the launch then fails.
try {


    Intent it = new Intent(holder.owner.getActivity(), team_detais_activity.class);
    it.putExtra("team_name", holder.owner.teamNames.get(position));
    it.putExtra("seris_name", Points_table_Activity.title);

    it.putExtra("team_id", holder.owner.teamIds.get(position));
    it.putExtra("serise_id", Points_table_Activity.itemId);

    ApplicationClass.launchActivity(holder.owner.getActivity(), it);
}catch(Exception e){}



    }
}
