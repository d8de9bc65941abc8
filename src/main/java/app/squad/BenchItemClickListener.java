/*
 * Opens the player details screen for a tapped bench row. The click reads the player id at its
 * stored position from the fragment's benchIds and passes it as the "player_id" extra.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.player_details.Player_info_Activity;

import app.ads.AdManager;

public class BenchItemClickListener implements View.OnClickListener {

    public final Team1SquadFragment.BenchAdapter adapter;
    public final int position;

    public BenchItemClickListener(Team1SquadFragment.BenchAdapter benchAdapter,int position){
        this.adapter = benchAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // AdManager's onAdFinished runs on every tap, before the details screen is started.
        AdManager.getInstance(this.adapter.fragment.getActivity()).onAdFinished();


        Intent i = new Intent(this.adapter.fragment.getActivity(), Player_info_Activity.class);
        i.putExtra("player_id", this.adapter.fragment.benchIds.get(position));
        this.adapter.fragment.startActivity(i);
    }
}
