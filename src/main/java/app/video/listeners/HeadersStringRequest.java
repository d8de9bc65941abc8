/*
 * Volley StringRequest that passes the method, URL and listeners straight to StringRequest. It
 * overrides getParams to return an empty map, so no form parameters are added; the FetchTask
 * argument is not kept.
 */
package app.video.listeners;

import com.velsario.livestraming.activity.videoactivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class HeadersStringRequest extends StringRequest {
    public HeadersStringRequest(videoactivity.VideoAdapter.FetchTask task, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String>  params = new HashMap<>();
        return params;
    }
}
