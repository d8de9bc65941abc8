/*
 * Click handler for one top-performer row: when tapped it notifies the ad manager and opens the
 * player details screen, passing the id of the performer at its stored position in the players
 * fragment's list.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

import app.ads.AdManager;

public class PlayerInfoClickListener implements View.OnClickListener {
    public final PlayersFragment.TopPerformersAdapter adapter;
    public final int position;

    public PlayerInfoClickListener(PlayersFragment.TopPerformersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any failure is swallowed and nothing opens, including a position that is no longer in
        // the list.
        try {
            AdManager adManager = AdManager.getInstance(this.adapter.playersFragment.getActivity());
            adManager.onAdFinished();
            Intent intent = new Intent(this.adapter.playersFragment.getActivity(), Player_info_Activity.class);
            intent.putExtra("player_id", this.adapter.playersFragment.topPerformers.get(this.position).id);
            ApplicationClass.launchActivity(this.adapter.playersFragment.getActivity(), intent);
        } catch (Exception e) {
        }
    }
}
