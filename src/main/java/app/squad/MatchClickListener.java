/*
 * Opens the match screen for one row of the match list. On a click it reads the MatchInfo at the
 * stored position from the shared static MatchListFragment.matches. It then passes that match's
 * data path, id, upper-cased team names, description and state to Open_match_Activity as intent
 * extras.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;

public class MatchClickListener implements View.OnClickListener {

    public final MatchListFragment.MatchAdapter adapter;
    /**
     * Index into MatchListFragment.matches, fixed when the row was bound.
     */
    public final int position;

    public MatchClickListener(MatchListFragment.MatchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed and the click does nothing, for example a position past the
        // end of a list that a reload has just cleared.
        try {
            Intent intent = new Intent(adapter.fragment.getActivity(), Open_match_Activity.class);
            intent.putExtra("position", position);
            intent.putExtra("datapath", MatchListFragment.matches.get(position).getDataPath());
            intent.putExtra("match_id", MatchListFragment.matches.get(position).getMatchId());
            intent.putExtra("team_1", MatchListFragment.matches.get(position).getTeam1Name().toUpperCase());
            intent.putExtra("team_2", MatchListFragment.matches.get(position).getTeam2Name().toUpperCase());
            intent.putExtra("mumn", MatchListFragment.matches.get(position).getMatchDesc());
            intent.putExtra("status", MatchListFragment.matches.get(position).getState());
            ApplicationClass.openActivity(adapter.fragment.getActivity(),intent);
        } catch (Exception e){

        }
    }
}
