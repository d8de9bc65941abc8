package ui.listeners;

import com.velsario.livescore.activity.Splash_Activity;

import d.a.b.q;
import d.a.b.w.l;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that always sends an empty header map.
 */
public class EmptyHeadersRequest extends l {

    public EmptyHeadersRequest(Splash_Activity splash_activity,int method, String url,
                               q.b_2 listener, q.a_2 errorListener) {
        super(method,url, listener, errorListener);
    }

    /**
     * A fresh map per call, so callers cannot share or mutate headers between requests.
     */
    @Override
    public Map<String, String> e() {
        return new HashMap();
    }
}
