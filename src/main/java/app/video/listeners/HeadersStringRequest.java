package app.video.listeners;

import com.velsario.livestraming.activity.videoactivity;

import d.a.b.q;
import d.a.b.w.l;

import java.util.HashMap;
import java.util.Map;

public class HeadersStringRequest extends l {
    public HeadersStringRequest(com.velsario.livestraming.activity.VideoAdapter.FetchTask task, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> e() {
        Map<String, String>  headers = new HashMap<>();
        return headers;
    }
}
