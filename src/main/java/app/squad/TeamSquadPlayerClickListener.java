/*
 * Handles a click on a squad row. It calls onAdFinished on the AdManager using the fragment's
 * activity, then opens the player screen with the id of the player at the stored position in the
 * fragment's players list.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

public class TeamSquadPlayerClickListener implements View.OnClickListener {
    public final TeamSquadFragment.SquadAdapter owner;
    public final int position;

    public TeamSquadPlayerClickListener(TeamSquadFragment.SquadAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // getActivity() returns null while the fragment is not attached, so this depends on the
        // click arriving while it is attached.
        AdManager adManager = AdManager.getInstance(owner.fragment.getActivity());
        adManager.onAdFinished();

        Intent i = new Intent(owner.fragment.getActivity(), Player_info_Activity.class);
        i.putExtra("player_id", owner.fragment.players.get(position).id);
        ApplicationClass.openScreen(owner.fragment.getActivity(), i);
    }
}
