/*
 * Click handler for a fall-of-wickets row of the scorecard: it opens the player info screen for
 * the entry at the stored position. It reads from the FOW list of the innings panel given by the
 * static ScorecardFragment.currentPanel, and it calls AdManager.onAdFinished before choosing.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

public class PlayerSecondClickListener implements View.OnClickListener {
    public final ScorecardFragment.FowAdapter holder;
    /**
     * Adapter position fixed when the listener is created; it indexes the chosen innings' FOW
     * list.
     */
    public final int position;

    public PlayerSecondClickListener(ScorecardFragment.FowAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager adManager = AdManager.getInstance(holder.owner.getActivity());
        adManager.onAdFinished();
        // Panels 1 to 4 map to inn1FOW through inn4FOW; for example, panel 3 with position 0 sends
        // inn3FOW.get(0).id as "player_id". Any other panel value opens nothing, although
        // onAdFinished has already run.
        if (ScorecardFragment.currentPanel == 1) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn1FOW.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        } else if (ScorecardFragment.currentPanel == 2) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn2FOW.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        } else if (ScorecardFragment.currentPanel == 3) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn3FOW.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        } else if (ScorecardFragment.currentPanel == 4) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn4FOW.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        }
    }
}
