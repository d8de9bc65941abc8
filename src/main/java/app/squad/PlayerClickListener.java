/*
 * Opens the player-details screen for a row of the players search list, using the adapter and row
 * position kept at construction to read that row's id.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

import app.ads.AdManager;

public class PlayerClickListener implements View.OnClickListener {

    public final PlayersFragment.SearchResultsAdapter holder;
    public final int position;

    public PlayerClickListener(PlayersFragment.SearchResultsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // The ad manager is told first; any exception, such as a position past the end of
            // searchResults, is swallowed and the details screen is not opened.
            AdManager.getInstance(holder.playersFragment.getActivity()).onAdFinished();
            Intent player = new Intent(holder.playersFragment.getActivity(), Player_info_Activity.class);
            player.putExtra("player_id", holder.playersFragment.searchResults.get(position).id);
            ApplicationClass.openActivity(holder.playersFragment.getActivity(), player);
        } catch (Exception e) {

        }
    }
}
