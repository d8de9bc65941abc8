/*
 * Click handler for a video row. It builds an intent for the player screen carrying the bound
 * video's title, url, uagent and seekplayer extras. A video with an empty tokenUrl opens at once
 * through ApplicationClass.openAfterAd; any other video goes to the adapter's fetchAndPlay along
 * with its stream URL and token URL.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;
import com.velsario.livestraming.activity.videoactivity;

public class VideoClickListener implements View.OnClickListener {

    public final int position;
    public final videoactivity.VideoAdapter adapter;

    public VideoClickListener(videoactivity.VideoAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, LiveCricetStramingMyVideoPlayer.class);
        intent.putExtra("title", adapter.activity.videos.get(position).title);
        intent.putExtra("url", adapter.activity.videos.get(position).url);
        intent.putExtra("uagent", adapter.activity.videos.get(position).userAgent);
        // PlayerEventListener reads this value: "0" means no seek, "last" means 5 s before the
        // end, and anything else is a count of milliseconds.
        intent.putExtra("seekplayer", adapter.activity.videos.get(position).seekPosition);
        if (adapter.activity.videos.get(position).tokenUrl.equalsIgnoreCase("")) {
            ApplicationClass.openAfterAd(adapter.activity, intent);
        } else {
            adapter.fetchAndPlay(intent, adapter.activity.videos.get(position).url, adapter.activity.videos.get(position).tokenUrl);
        }
    }
}
