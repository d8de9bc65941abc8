/*
 * On success it dismisses the fetch task's dialog and replaces the url extra with the task's
 * videoUrl followed directly by the response text. It then opens the intent through
 * ApplicationClass.openAfterAd.
 */
package app.video.listeners;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.activity.videoactivity;

import com.android.volley.Response;

public class VolleyResponseListener implements Response.Listener<String> {
    public final videoactivity.VideoAdapter.FetchTask task;

    public VolleyResponseListener(videoactivity.VideoAdapter.FetchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        task.dialog.dismiss();
        task.intent.putExtra("url", task.videoUrl + response);
        ApplicationClass.openAfterAd(task.adapter.activity, task.intent);
    }

}
