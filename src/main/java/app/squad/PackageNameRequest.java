/*
 * Volley string request whose only form parameter is the host app's package name, read from the
 * owning fragment's activity when Volley builds the request body.
 */
package app.squad;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

public class PackageNameRequest extends StringRequest {
    public final HomeFragment owner;

    public PackageNameRequest(HomeFragment owner, int method, String url, Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params1 = new HashMap<>();
        // getActivity() is called at send time, so the fragment must still be attached when Volley
        // asks for the parameters.
        params1.put("package_name", owner.getActivity().getPackageName());
        return params1;
    }
}
