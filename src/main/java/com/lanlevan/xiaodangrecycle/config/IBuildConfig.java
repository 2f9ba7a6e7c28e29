package com.lanlevan.xiaodangrecycle.config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Build settings: the backend's address and the web pages it serves. The address is a setting:
 * the system property "xiaodang.server" (default http://127.0.0.1:8090/, this machine).
 */
public class IBuildConfig {
    /** Base URL of the backend; every request and web page below hangs off it. */
    public static final String SERVER_URL = System.getProperty("xiaodang.server", "http://127.0.0.1:8090/");
    /**
     * Private, so callers see only the finished page URLs and never the bare web root.
     */
    private static final String H5 = SERVER_URL + "h5/";

    public static final String WX_APP_ID = "wx_xiaodang";
    /**
     * The only mutable field here. It stays null until some code assigns it, so any reader must
     * check for null.
     */
    public static IWXAPI wx_api;
    public static final String SOBOT_APP_YEY = "";
    /** The channel the recycle price card is asked for. */
    public static final String RECYCLE_APP_CHANNEL = "app";

    /**
     * These pages sit directly under the web root rather than under a partner base.
     */
    public static final String APP_SERVICE_AGREEMENT = H5 + "agreement";
    public static final String APP_PROTECTION_POLICY = H5 + "privacy";
    public static final String APP_LOGOUT_POLICY = H5 + "logoutPolicy";
    public static final String ME_COMMON_QUESTION_URL = H5 + "question";
    public static final String HOME_GET_MOBILE_DIALOG = H5 + "getMobileDialog";
    public static final String INVITE_HOME_URL = H5 + "invite";
    public static final String INTEGRAL_ACTIVITY_URL = H5 + "integralActivity";
    public static final String INTEGRAL_SHARE_URL = H5 + "integralShare";
    public static final String INTEGRAL_DAILY_TASK_RECYCLER = H5 + "recycle/dailyTask";
    public static final String SHARE_DOUYIN_LINK = H5 + "gameSkin";
    public static final String COUPON_CENTER_RECYCLER_IMAGE_URL = H5 + "recycle/couponImage";

    /** Host parts that tell the recycle, help-buy and partner pages apart. */
    public static final String zhoumeiUrl_Release = H5 + "zhoumei";
    /**
     * Each test base puts "test/" under the same H5 root, so test pages live on the same server as
     * release pages, for example ".../h5/test/zhoumei".
     */
    public static final String zhoumeiUrl_Test = H5 + "test/zhoumei";
    public static final String weiFengUrl_Release = H5 + "weifeng";
    public static final String weiFengUrl_Test = H5 + "test/weifeng";
    public static final String BangMaiWebUrl_Release = H5 + "bangmai";
    public static final String BangMaiWebUrl_Test = H5 + "test/bangmai";
    public static final String HeyTapWebUrl = H5 + "heytap";

    /**
     * Every recycle page below is built on weiFengUrl_Release and none on weiFengUrl_Test, so
     * these pages do not move to test paths.
     */
    public static final String APP_RECYCLE_MAIN = weiFengUrl_Release + "/main";
    public static final String APP_RECYCLE_RELEASE = weiFengUrl_Release + "/release";
    public static final String APP_RECYCLE_PAY_RESULT = weiFengUrl_Release + "/payResult";
    public static final String APP_RECYCLE_CUSTOM_URL = weiFengUrl_Release + "/custom";
    public static final String APP_TAB_RECYCLE_COUPON_URL = weiFengUrl_Release + "/coupon";
    public static final String APP_RECYCLE_HOMEPAGE_SEARCH_URL = weiFengUrl_Release + "/search";
    public static final String APP_RECYCLE_HOMEPAGE_OTHER_MODLE_URL = weiFengUrl_Release + "/otherModel";
    public static final String APP_RECYCLE_HOMEPAGE_RECYCLE_PROCESS_URL = weiFengUrl_Release + "/process";
    /** Starts the query: its callers append "&productId=...&productMaxPrice=...". */
    public static final String APP_RECYCLE_HOMEPAGE_RECYCLE_CHANGE_MONEY_URL = weiFengUrl_Release + "/changeMoney?";
    public static final String APP_RECYCLE_HOMEPAGE_FANGXINMAI_URL = weiFengUrl_Release + "/fangxinmai";
    public static final String APP_RECYCLE_HOMEPAGE_CHANGE_NEW_PROCESS_URL = weiFengUrl_Release + "/changeNew";
    /**
     * Category pages all take the form base + "/category/" + kind. The help-buy list further down
     * repeats the same ten kinds on its own base.
     */
    public static final String RECYCLE_NAV_MOBILE_URL = weiFengUrl_Release + "/category/mobile";
    public static final String RECYCLE_NAV_PAD_URL = weiFengUrl_Release + "/category/pad";
    public static final String RECYCLE_NAV_COMPUTER_URL = weiFengUrl_Release + "/category/computer";
    public static final String RECYCLE_NAV_COMPUTER_ZHENGJI_URL = weiFengUrl_Release + "/category/computerZhengji";
    public static final String RECYCLE_NAV_COMPUTER_PEIJIAN_URL = weiFengUrl_Release + "/category/computerPeijian";
    public static final String RECYCLE_NAV_WATCH_URL = weiFengUrl_Release + "/category/watch";
    public static final String RECYCLE_NAV_HAND_CIRCLE_URL = weiFengUrl_Release + "/category/handCircle";
    public static final String RECYCLE_NAV_ERJI_URL = weiFengUrl_Release + "/category/erji";
    public static final String RECYCLE_NAV_VIDEO_URL = weiFengUrl_Release + "/category/video";
    public static final String RECYCLE_NAV_ZHINENGSHUMA_URL = weiFengUrl_Release + "/category/zhinengshuma";

    /**
     * Help-buy pages, all built on BangMaiWebUrl_Release, for example ".../h5/bangmai/standard".
     */
    public static final String BANGMAI_STANDARD_URL = BangMaiWebUrl_Release + "/standard";
    public static final String BANGMAI_COMMON_QUESTION = BangMaiWebUrl_Release + "/question";
    public static final String BANGMAI_MOBILE_URL = BangMaiWebUrl_Release + "/category/mobile";
    public static final String BANGMAI_PAD_URL = BangMaiWebUrl_Release + "/category/pad";
    public static final String BANGMAI_COMPUTER_URL = BangMaiWebUrl_Release + "/category/computer";
    public static final String BANGMAI_COMPUTER_ZHENGJI_URL = BangMaiWebUrl_Release + "/category/computerZhengji";
    public static final String BANGMAI_COMPUTER_PEIJIAN_URL = BangMaiWebUrl_Release + "/category/computerPeijian";
    public static final String BANGMAI_WATCH_URL = BangMaiWebUrl_Release + "/category/watch";
    public static final String BANGMAI_HAND_CIRCLE_URL = BangMaiWebUrl_Release + "/category/handCircle";
    public static final String BANGMAI_ERJI_URL = BangMaiWebUrl_Release + "/category/erji";
    public static final String BANGMAI_VIDEO_URL = BangMaiWebUrl_Release + "/category/video";
    public static final String BANGMAI_ZHINENGSHUMA_URL = BangMaiWebUrl_Release + "/category/zhinengshuma";
}
