package com.lanlevan.xiaodangrecycle.config;

/**
 * App-wide constants: server codes, intent keys, request channels and switches.
 */
public class Constans {
    /** Server code of a successful answer. */
    public static final String HTTP_SUCCESS_CODE = "200";
    /** Server code of a lost or invalid login: the models send it to failIllegalInfo. */
    public static final String HTTP_ILLEGAL_CODE = "401";

    public static final int PAGE_SIZE = 10;

    public static final String INTENT_KEY_PRODUCT_ID = "proId";
    public static final String INTENT_KEY_ORDER_ID = "orderId";
    public static final String INTENT_KEY_AUCTION_ID = "auctionId";
    public static final String INTENT_KEY_BANGMAI_PRODUCT_ID = "bangMaiProductId";

    /** Pay channels the app offers. */
    public static final boolean PAY_ZFB = true;
    public static final boolean PAY_WX = true;
    public static final boolean PAY_HB = true;

    /** Corners that ImageConfig.setRoundCorner rounds. */
    public static final int CORNER_DERACTION_ALL = 0;
    public static final int CORNER_DERACTION_TOP = 1;

    /** Where a recommendation list is shown. */
    public static final int RECOMMEND_CHANNEL_PRO_DETAIL = 1;
    public static final int RECOMMEND_CHANNEL_SHOPPING_CART = 2;
    public static final int RECOMMEND_CHANNEL_PAY_RESAULT = 3;
    public static final int RECOMMEND_CHANNEL_CONFIRM_GET = 4;
    public static final int RECOMMEND_CHANNEL_EVALUTE = 5;

    /** Points tasks the app reports as done. */
    public static final int TASK_CHANNEL_SHARE_TO_WX = 1;
    public static final int TASK_CHANNEL_MOBILE_RECYCLER = 2;
    public static final int TASK_CHANNEL_LOOK_SPECIAL_ACTIVITY = 3;

    /** Product kinds of a customer-service product message. */
    public static final int CUSTOM_MESSAGE_TYPE_PRO_COMMON = 1;
    public static final int CUSTOM_MESSAGE_TYPE_PRO_SECOND_KILL = 2;
    public static final int CUSTOM_MESSAGE_TYPE_PRO_AUCTION = 3;

    /** Banner and floating-image places. */
    public static final int APP_BANNER_TYPE_BANG_MAI_LIST = 5;
    public static final int APP_FLOAT_TYPE_BANG_MAI_LIST = 5;

    public static final String UMENG_APPKEY = "";
    public static final String BUGLY_APP_ID = "";
}
