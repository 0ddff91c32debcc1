package util;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** The config request: posts the app's package name, the answer is the config JSON. */
public class GetAppRequest extends StringRequest {
    public final Activity activity;

    public GetAppRequest(Activity activity, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, Activity owner) {
        super(method, url, listener, errorListener);
        this.activity = owner;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        return params;
    }
}
