// Stand-in for JShare's Wechat platform: only its Name, which names the share target.
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class Wechat extends Platform {

    public static final String Name = "Wechat";

    public Wechat() {
        super(Name);
    }
}
