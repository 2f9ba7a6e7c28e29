// Stand-in for JMLink's JMLinkResponseObj: the query parameters of a routed deep link.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkResponseObj {
    public Uri uri;
    public Map<String, String> paramMap = new HashMap<>();
}
