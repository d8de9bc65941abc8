package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

import app.ads.AdManager;

public class PlayerInfoClickListener implements View.OnClickListener {
    public final PlayersFragment.TopPerformersAdapter playersFragment;
    public final int position;

    public PlayerInfoClickListener(PlayersFragment.TopPerformersAdapter playersFragment, int i) {
        this.playersFragment = playersFragment;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Any failure, such as a stale position after the list changes, is swallowed and the tap
        // does nothing.
        try {
            AdManager adManager = AdManager.getInstance(this.playersFragment.playersFragment.getActivity());
            // The ad manager is told an ad has finished before the player screen opens.
            adManager.onAdFinished();
            Intent intent = new Intent(this.playersFragment.playersFragment.getActivity(), Player_info_Activity.class);
            // The player is looked up by the position captured when the row was bound.
            intent.putExtra("player_id", this.playersFragment.playersFragment.topPerformers.get(this.position).id);
            ApplicationClass.launchActivity(this.playersFragment.playersFragment.getActivity(), intent);
        } catch (Exception e) {
        }
    }
}
