package app.squad;

import java.util.HashMap;
import java.util.Map;

import d.a.b.q.a_2;
import d.a.b.q.b_2;
import d.a.b.w.l;

/**
 * Request that sends the app's package name as a form parameter with every call.
 */
public class PackageHeaderRequest extends l {
    public final HomeFragment owner;

    public PackageHeaderRequest(HomeFragment owner, int method, String url, b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> params1 = new HashMap<>();
        // Needs the owner fragment to be attached when the request builds its parameters.
        params1.put("package_name", owner.d().getPackageName());
        return params1;
    }
}
