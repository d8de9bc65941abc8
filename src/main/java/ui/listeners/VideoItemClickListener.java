/*
 * Click handler for a video row. It notifies the ad manager, then opens the player with the row's
 * video url and position taken from the shared static video list.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.velsario.livescore.activity.activity_video_categor;
import com.velsario.livescore.activity.my_vidio_player;

public class VideoItemClickListener implements View.OnClickListener {
    public final activity_video_categor.VideoListAdapter parent;
    public final int position;

    public VideoItemClickListener(activity_video_categor.VideoListAdapter videoAdapter, int position) {
        this.parent = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(parent.activity).onAdFinished();
        Intent intent = new Intent(parent.activity, my_vidio_player.class);
        // The url is looked up at click time by the position captured at bind time, so it follows
        // the static list's current contents.
        intent.putExtra("video_url", activity_video_categor.videoList.get(position).videoUrl);
        intent.putExtra("position", position);
        parent.activity.startActivity(intent);
    }
}
