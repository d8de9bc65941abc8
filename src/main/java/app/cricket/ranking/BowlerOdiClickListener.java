/*
 * Handles a tap on a row of BowlerFragment's ODI list: it notifies the AdManager singleton, then
 * opens Player_info_Activity with the row's id under "player_id".
 */
package app.cricket.ranking;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

public class BowlerOdiClickListener implements View.OnClickListener{
    public final BowlerFragment.OdiAdapter holder;
    /**
     * Fixed row index; odiList is read with it only when tapped, so it must still be in range
     * then.
     */
    public final int position;

    public BowlerOdiClickListener(BowlerFragment.OdiAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(holder.fragment.requireActivity()).onAdFinished();
        Intent intent = new Intent(holder.fragment.requireActivity(), Player_info_Activity.class);
        intent.putExtra("player_id", holder.fragment.odiList.get(position).id);
        ApplicationClass.openActivity(holder.fragment.requireActivity(), intent);
    }
}
