// Stand-in for JShare's QQ platform: only its Name, which names the share target.
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QQ extends Platform {

    public static final String Name = "QQ";

    public QQ() {
        super(Name);
    }
}
