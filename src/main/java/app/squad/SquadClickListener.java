package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

/**
 * Opens player details for squadIds at the stored position, going through ApplicationClass.showNextAd
 * rather than starting the activity directly.
 */
public class SquadClickListener implements View.OnClickListener {

    public final int position;
    public final Team2SquadFragment.SquadAdapter adapter;

    public SquadClickListener(Team2SquadFragment.SquadAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(adapter.getFragment().getActivity()).onAdFinished();

        Intent intent = new Intent(adapter.getFragment().getActivity(), Player_info_Activity.class);
        // The id is read from squadIds at click time, not at bind time.
        intent.putExtra("player_id", adapter.getFragment().squadIds.get(position));
        ApplicationClass.showNextAd(adapter.getFragment().getActivity(), intent);
    }

}
