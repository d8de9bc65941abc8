/*
 * A Runnable that redraws the video category list by telling its adapter that all data changed; it
 * has to run on the main thread.
 */
package ui.listeners;

import com.velsario.livescore.activity.activity_video_categor;

public class VideoCategoryRefresher implements Runnable {
    public final activity_video_categor.VideoLoader parent;

    public VideoCategoryRefresher(activity_video_categor.VideoLoader videoLoader) {
        this.parent = videoLoader;
    }

    @Override
    public void run() {
        this.parent.activity.videoAdapter.notifyDataSetChanged();
    }
}
