package app.video.listeners;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livestraming.activity.videoactivity;

import d.a.b.q;

public class VolleyResponseListener implements q.b_2 {
    public final com.velsario.livestraming.activity.VideoAdapter.FetchTask task;

    public VolleyResponseListener(com.velsario.livestraming.activity.VideoAdapter.FetchTask task) {
        this.task = task;
    }

    @Override
    public void a(Object response) {
        String server = (String) response;
        task.dialog.dismiss();
        task.intent.putExtra("url", task.baseUrl + server);
        ApplicationClass.b(task.adapter.activity, task.intent);
    }

}
