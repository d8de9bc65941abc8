/*
 * On any Volley error it only dismisses the fetch task's dialog, so the player intent is never
 * started.
 */
package app.video.listeners;

import com.velsario.livestraming.activity.videoactivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener implements Response.ErrorListener {
    public final videoactivity.VideoAdapter.FetchTask task;

    public VolleyErrorListener(videoactivity.VideoAdapter.FetchTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.dialog.dismiss();
    }
}
