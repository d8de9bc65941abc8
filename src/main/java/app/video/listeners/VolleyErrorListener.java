package app.video.listeners;

import com.velsario.livestraming.activity.videoactivity;

import d.a.b.q;
import d.a.b.u;

public class VolleyErrorListener implements q.a_2 {
    public final com.velsario.livestraming.activity.VideoAdapter.FetchTask task;

    public VolleyErrorListener(com.velsario.livestraming.activity.VideoAdapter.FetchTask task) {
        this.task = task;
    }

    @Override
    public void a(u error) {
        task.dialog.dismiss();
    }
}
