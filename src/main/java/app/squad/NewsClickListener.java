/*
 * Handles a tap on a news row. It signals the ad manager, then opens the news details screen with
 * the story's id and headline, both read from the owning fragment's parallel lists.
 */
package app.squad;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.velsario.livescore.activity.Team_news_details;

public class NewsClickListener implements View.OnClickListener {
    public final TeamNewsFragment.NewsAdapter holder;
    public final int position;

    public NewsClickListener(TeamNewsFragment.NewsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        AdManager.getInstance(holder.owner.getActivity()).onAdFinished();

        Intent intent = new Intent(holder.owner.getActivity(), Team_news_details.class);
        // position is already a news index with ad slots skipped, so it indexes newsIds and
        // headlines directly.
        intent.putExtra("datapath", holder.owner.newsIds.get(position));
        intent.putExtra("heding", holder.owner.headlines.get(position));
        holder.owner.startActivity(intent);


    }
}
