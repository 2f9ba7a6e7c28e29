// Stand-in for JMLink's JMLinkAPI: no server; routerV2 hands a link's own query parameters to the
// registered JMLinkResponse.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

public class JMLinkAPI {

    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private JMLinkResponse response;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void init(Context context) {
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    /** A null uri (app not opened from a link) routes nothing. */
    public void routerV2(Uri uri) {
        if (uri == null || response == null || uri.isOpaque()) {
            return;
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.uri = uri;
        for (String name : uri.getQueryParameterNames()) {
            obj.paramMap.put(name, uri.getQueryParameter(name));
        }
        response.response(obj);
    }
}
