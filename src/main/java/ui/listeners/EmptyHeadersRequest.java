/*
 * A Volley string request that behaves like StringRequest except that it reports an empty form
 * parameter map.
 */
package ui.listeners;

import com.velsario.livescore.activity.Splash_Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersRequest extends StringRequest {

    public EmptyHeadersRequest(Splash_Activity splash_activity,int method, String url,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method,url, listener, errorListener);
    }

    /**
     * Volley reads getParams to build a POST or PUT body, so such a body here carries no fields.
     */
    @Override
    public Map<String, String> getParams() {
        return new HashMap();
    }
}
