/*
 * Handles a tap on a row of RankingFragment's Test list by notifying the AdManager singleton and
 * opening Player_info_Activity with that row's id as the "player_id" extra.
 */
package app.cricket.ranking;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

public class AllRounderTestClickListener implements View.OnClickListener{
    public final RankingFragment.TestRankAdapter holder;
    /**
     * Row index set at construction; testList is read only on tap, so it must still hold this
     * index then.
     */
    public final int position;

    public AllRounderTestClickListener(RankingFragment.TestRankAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(holder.fragment.requireActivity()).onAdFinished();
        Intent intent = new Intent(holder.fragment.requireActivity(), Player_info_Activity.class);
        intent.putExtra("player_id", holder.fragment.testList.get(position).id);
        ApplicationClass.openActivity(holder.fragment.requireActivity(), intent);
    }
}
