/*
 * Click handler for a bowler row of the scorecard: it opens the player info screen for the bowler
 * at the stored position. It reads from the bowler list of the innings panel given by the static
 * ScorecardFragment.currentPanel, and it calls AdManager.onAdFinished before choosing.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

public class PlayerClickListener3 implements View.OnClickListener {
    public final ScorecardFragment.BowlerAdapter holder;
    /**
     * Adapter position fixed when the listener is created; it indexes the chosen innings' bowler
     * list.
     */
    public final int position;

    public PlayerClickListener3(ScorecardFragment.BowlerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager adManager = AdManager.getInstance(holder.owner.getActivity());
        adManager.onAdFinished();
        // Panels 1 to 4 map to inn1bowler through inn4bowler; for example, panel 2 with position 3
        // sends inn2bowler.get(3).id as "player_id". Any other panel value opens nothing, although
        // onAdFinished has already run.
        if (ScorecardFragment.currentPanel == 1) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn1bowler.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        } else if (ScorecardFragment.currentPanel == 2) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn2bowler.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        } else if (ScorecardFragment.currentPanel == 3) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn3bowler.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        } else if (ScorecardFragment.currentPanel == 4) {
            Intent intent = new Intent(holder.owner.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", holder.owner.inn4bowler.get(position).id);
            ApplicationClass.openActivity(holder.owner.getActivity(), intent);
        }
    }
}
