package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;

/**
 * Opens Open_match_Activity for one row of MatchListFragment.matches, passing its fields as
 * extras.
 */
public class MatchClickListener implements View.OnClickListener {

    public final MatchListFragment.MatchAdapter fragment;
    public final int position;

    public MatchClickListener(MatchListFragment.MatchAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent open_match = new Intent(fragment.fragment.getActivity(), Open_match_Activity.class);
            open_match.putExtra("position", position);
            // Reads the static list at the index captured at bind time. If a refresh has cleared
            // or shortened the list, get throws and the catch below drops the click.
            open_match.putExtra("datapath", MatchListFragment.matches.get(position).getDataPath());
            open_match.putExtra("match_id", MatchListFragment.matches.get(position).getMatchId());
            // Team names are upper-cased to match what the row displays.
            open_match.putExtra("team_1", MatchListFragment.matches.get(position).getTeam1Name().toUpperCase());
            open_match.putExtra("team_2", MatchListFragment.matches.get(position).getTeam2Name().toUpperCase());
            open_match.putExtra("mumn", MatchListFragment.matches.get(position).getMatchDesc());
            open_match.putExtra("status", MatchListFragment.matches.get(position).getState());
            // The activity is started through ApplicationClass.openActivity rather than
            // startActivity directly.
            ApplicationClass.openActivity(fragment.fragment.getActivity(),open_match);
        } catch (Exception e){

        }
    }
}
