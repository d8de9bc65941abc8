/*
 * Handles a click on a row of HomeFragment's match list. After calling onAdFinished on the
 * AdManager, it opens the match screen. The match's path, id, team short names, match number,
 * series and status come from the static HomeFragment.matches list.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;

public class OpenMatchClickListener implements View.OnClickListener {
    public final HomeFragment.MatchAdapter owner;
    public final int position;

    public OpenMatchClickListener(HomeFragment.MatchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed, including an out-of-range index if matches has shrunk since
        // the row was bound, so a failed click does nothing.
        try {
            AdManager adManager = AdManager.getInstance(owner.fragment.getHostContext().getApplicationContext());
            adManager.onAdFinished();

            Intent i = new Intent(owner.fragment.getHostContext(), Open_match_Activity.class);
            // Unlike a banner click, this sends the real row position.
            i.putExtra("position", position);
            i.putExtra("datapath", HomeFragment.matches.get(position).dataPath);
            i.putExtra("match_id", HomeFragment.matches.get(position).matchId);
            i.putExtra("team_1", HomeFragment.matches.get(position).teamOneShortName);
            i.putExtra("team_2", HomeFragment.matches.get(position).teamTwoShortName);
            i.putExtra("mumn", HomeFragment.matches.get(position).matchNumber);
            i.putExtra("series_id", HomeFragment.matches.get(position).seriesId);
            i.putExtra("status", HomeFragment.matches.get(position).status);
            ApplicationClass.openScreen(owner.fragment.getHostContext(), i);
        } catch (Exception e) {
        }
    }
}
