package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

import app.ads.AdManager;

/**
 * Opens player details for a squad row. The row's id is passed as "player_id".
 */
public class SquadItemClickListener implements View.OnClickListener {

    public final Team1SquadFragment.SquadAdapter adapter;
    public final int position;

    public SquadItemClickListener(Team1SquadFragment.SquadAdapter squadAdapter, int position){
        this.adapter = squadAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        // Marks an interstitial ad as eligible before the activity is started.
        AdManager.getInstance(this.adapter.fragment.getActivity()).onAdFinished();


        Intent i = new Intent(this.adapter.fragment.getActivity(), Player_info_Activity.class);
        // The position is fixed at bind time. If squadIds was cleared or changed since then, the
        // lookup can be out of range.
        i.putExtra("player_id", this.adapter.fragment.squadIds.get(position));
        ApplicationClass.launchActivity(this.adapter.fragment.getActivity(), i);

    }
}
