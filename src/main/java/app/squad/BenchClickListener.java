package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.player_details.Player_info_Activity;

/**
 * Opens player details for benchIds at the stored position. Unlike the squad listener, it
 * starts the activity straight from the fragment.
 */
public class BenchClickListener implements View.OnClickListener {

    public final int position;
    public final Team2SquadFragment.BenchAdapter adapter;

    public BenchClickListener(Team2SquadFragment.BenchAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(adapter.getFragment().getActivity()).onAdFinished();
        Intent intent = new Intent(adapter.getFragment().getActivity(), Player_info_Activity.class);
        intent.putExtra("player_id", adapter.getFragment().benchIds.get(position));
        adapter.getFragment().startActivity(intent);
    }

}
