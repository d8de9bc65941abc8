/*
 * On tap, it calls onAdFinished on the activity's AdManager before it builds the intent. It then
 * passes the row's player id under "player_id" to Player_info_Activity through
 * ApplicationClass.openActivity.
 */
package app.cricket.ranking;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

/**
 * Opens player details for a row of odiPlayers in BatsmanRankingFragment's OdiAdapter.
 */
public class BatsmanOdiClickListener implements View.OnClickListener{
    public final BatsmanRankingFragment.OdiAdapter holder;
    /**
     * Captured when the listener is built; odiPlayers is indexed with it only at click time, so
     * rows need rebinding if that list changes.
     */
    public final int position;

    public BatsmanOdiClickListener(BatsmanRankingFragment.OdiAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(holder.fragment.requireActivity()).onAdFinished();
        Intent intent = new Intent(holder.fragment.requireActivity(), Player_info_Activity.class);
        intent.putExtra("player_id", holder.fragment.odiPlayers.get(position).id);
        ApplicationClass.openActivity(holder.fragment.requireActivity(), intent);
    }
}
