/*
 * Handles a click on a batsman row of the scorecard. After calling onAdFinished, it reads the
 * static ScorecardFragment.currentPanel, which the tab click listeners set, to choose which of the
 * four batsman lists the row position indexes. It then opens the player screen with that batsman's
 * id.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;

//Player call
public class ScorecardBatsmanClickListener implements View.OnClickListener {
    /**
     * The adapter's fragment owns inn1Batsmen to inn4Batsmen, one list per screen panel.
     */
    public final ScorecardFragment.BatsmanAdapter holder;
    public final int position;

    public ScorecardBatsmanClickListener(ScorecardFragment.BatsmanAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {

        // Unlike the home-screen listeners, this passes the host context itself, not its
        // application context.
        AdManager adManager = AdManager.getInstance(holder.fragment.getHostContext());
        adManager.onAdFinished();

        // The value is a panel slot, not an innings number; panel 1 holds the latest innings. A
        // value outside 1 to 4 makes the click do nothing after the ad signal.
        int selectedTab = ScorecardFragment.currentPanel;
        if (selectedTab == 1) {
            Intent i = new Intent(holder.fragment.getHostContext(), Player_info_Activity.class);
            i.putExtra("player_id", holder.fragment.inn1Batsmen.get(position).id);
            ApplicationClass.openScreen(holder.fragment.getHostContext(), i);
        } else if (selectedTab == 2) {
            Intent i = new Intent(holder.fragment.getHostContext(), Player_info_Activity.class);
            i.putExtra("player_id", holder.fragment.inn2Batsmen.get(position).id);
            ApplicationClass.openScreen(holder.fragment.getHostContext(), i);
        } else if (selectedTab == 3) {
            Intent i = new Intent(holder.fragment.getHostContext(), Player_info_Activity.class);
            i.putExtra("player_id", holder.fragment.inn3Batsmen.get(position).id);
            ApplicationClass.openScreen(holder.fragment.getHostContext(), i);
        } else if (selectedTab == 4) {
            Intent i = new Intent(holder.fragment.getHostContext(), Player_info_Activity.class);
            i.putExtra("player_id", holder.fragment.inn4Batsmen.get(position).id);
            ApplicationClass.openScreen(holder.fragment.getHostContext(), i);
        }
    }
}
