package com.lanlevan.xiaodangrecycle.util;

import android.content.Context;
import android.util.Log;

import com.lanlevan.xiaodangrecycle.bean.ProductInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.bean.YanXuanNavResponse;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Sensors Analytics tracking of the app's own events. Every call goes through
 * SensorsDataAPI.sharedInstance(), which is a do-nothing implementation until init has started
 * the SDK, so tracking is safe before (or without) init.
 */
public class SensorUtils {

    private static final String TAG = "SensorUtils";

    /** Where collected events are sent; empty keeps them on the device. */
    private static final String SA_SERVER_URL = "";

    private static final String EVENT_PRO_LIST_STAY = "ProListStay";
    private static final String EVENT_PRO_DETAIL_STAY = "ProDetailStay";

    private static volatile SensorUtils instance;

    private SensorUtils() {
    }

    public static SensorUtils getInstance() {
        if (instance == null) {
            synchronized (SensorUtils.class) {
                if (instance == null) {
                    instance = new SensorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the SDK with automatic app start, end, page and click events.
     */
    public void init(Context context) {
        SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
        SensorsDataAPI.startWithConfigOptions(context, options);
        SensorsDataAPI.sharedInstance().enableAutoTrack(Arrays.asList(
                SensorsDataAPI.AutoTrackEventType.APP_START,
                SensorsDataAPI.AutoTrackEventType.APP_END,
                SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN,
                SensorsDataAPI.AutoTrackEventType.APP_CLICK));
    }

    /**
     * Fragment pages count as page views too.
     */
    public void trackFragment() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * Ties later events to the logged-in user id.
     */
    public void SensorLogin(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }

    public void setUserProperties(String userId, String nickName, String phone) {
        JSONObject properties = new JSONObject();
        put(properties, "user_id", userId);
        put(properties, "nick_name", nickName);
        put(properties, "phone", phone);
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    // ---- home ----

    /** A homepage activity area (e.g. "限时秒杀") was clicked. */
    public void trackHomeActivityAreaClick(String areaName) {
        JSONObject p = new JSONObject();
        put(p, "area_name", areaName);
        track("HomeActivityAreaClick", p);
    }

    /** The floating image was clicked; type is where it leads. */
    public void trackHomeFloatClick(int redirectType) {
        JSONObject p = new JSONObject();
        put(p, "redirect_type", redirectType);
        track("HomeFloatClick", p);
    }

    /** A homepage navigation entry was clicked: 1 the fixed entry, 2 a configured one (bean). */
    public void trackHomePapeNav(int navType, YanXuanNavResponse.DataBean bean) {
        JSONObject p = new JSONObject();
        put(p, "nav_type", navType);
        if (bean != null) {
            put(p, "jump_type", bean.getType());
        }
        track("HomePageNavClick", p);
    }

    // ---- product lists ----

    /** A product list was shown; listType says which list. */
    public void trackProListLook(int listType) {
        JSONObject p = new JSONObject();
        put(p, "list_type", listType);
        track("ProListLook", p);
    }

    public void trackProListStayTimeStart() {
        SensorsDataAPI.sharedInstance().trackTimerStart(EVENT_PRO_LIST_STAY);
    }

    /** Ends the stay started by trackProListStayTimeStart, for the given list. */
    public void trackProListStayTimeEnd(int listType) {
        JSONObject p = new JSONObject();
        put(p, "list_type", listType);
        SensorsDataAPI.sharedInstance().trackTimerEnd(EVENT_PRO_LIST_STAY, p);
    }

    /** A product of a list was clicked. */
    public void trackProListClick(int listType, long productId, String productName) {
        JSONObject p = new JSONObject();
        put(p, "list_type", listType);
        put(p, "product_id", productId);
        put(p, "product_name", productName);
        track("ProListClick", p);
    }

    // ---- product detail; proType: 1 common, 2 seckill, 3 auction ----

    public void trackProDetailEnter(int proType, long productId, String productName) {
        JSONObject p = new JSONObject();
        put(p, "product_type", proType);
        put(p, "product_id", productId);
        put(p, "product_name", productName);
        track("ProDetailEnter", p);
    }

    public void trackProDetailEnterTimerStart() {
        SensorsDataAPI.sharedInstance().trackTimerStart(EVENT_PRO_DETAIL_STAY);
    }

    public void trackProDetailEnterTimerEnd(int proType, long productId, String productName) {
        JSONObject p = new JSONObject();
        put(p, "product_type", proType);
        put(p, "product_id", productId);
        put(p, "product_name", productName);
        SensorsDataAPI.sharedInstance().trackTimerEnd(EVENT_PRO_DETAIL_STAY, p);
    }

    public void trackProDetailGetCouponClick(String productId, String productName) {
        JSONObject p = new JSONObject();
        put(p, "product_id", productId);
        put(p, "product_name", productName);
        track("ProDetailGetCouponClick", p);
    }

    /** The spec chooser was opened; from says which button opened it. */
    public void trackProDetailSkuProperty(int proType, ProductInfoResponse.DataBean data, int from) {
        JSONObject p = new JSONObject();
        put(p, "product_type", proType);
        put(p, "open_from", from);
        if (data != null) {
            put(p, "product_id", data.getId());
            put(p, "product_name", data.getName());
        }
        track("ProDetailSkuProperty", p);
    }

    /** Buy (action 1) or add to cart (action 2) from the detail page. */
    public void trackProDetailBuyOrAddCart(int action, int proType, ProductInfoResponse.DataBean data,
                                           String spec, int num, String price) {
        JSONObject p = new JSONObject();
        put(p, "action", action);
        put(p, "product_type", proType);
        if (data != null) {
            put(p, "product_id", data.getId());
            put(p, "product_name", data.getName());
        }
        put(p, "spec", spec);
        put(p, "num", num);
        put(p, "price", price);
        track("ProDetailBuyOrAddCart", p);
    }

    /** The product video was shown (action 1) or played (action 2). */
    public void trackProDetailVideoShow(int action, int proType, long productId, String productName,
                                        long videoId, String videoTitle) {
        JSONObject p = new JSONObject();
        put(p, "action", action);
        put(p, "product_type", proType);
        put(p, "product_id", productId);
        put(p, "product_name", productName);
        put(p, "video_id", videoId);
        put(p, "video_title", videoTitle);
        track("ProDetailVideoShow", p);
    }

    // ---- search; searchType says how the search started ----

    public void trackSearchClick(int from) {
        JSONObject p = new JSONObject();
        put(p, "from", from);
        track("SearchClick", p);
    }

    public void trackSearchWithKeyWords(int searchType, long hotWordId, String keyWord) {
        JSONObject p = new JSONObject();
        put(p, "search_type", searchType);
        put(p, "hot_word_id", hotWordId);
        put(p, "key_word", keyWord);
        track("SearchWithKeyWords", p);
    }

    public void trackSearchWithResults(int searchType, String keyWord) {
        JSONObject p = new JSONObject();
        put(p, "search_type", searchType);
        put(p, "key_word", keyWord);
        track("SearchWithResults", p);
    }

    public void trackSearchWithResultsClick(int searchType, String keyWord, SearchListResponse.DataBean.ItemsBean item) {
        JSONObject p = new JSONObject();
        put(p, "search_type", searchType);
        put(p, "key_word", keyWord);
        if (item != null) {
            put(p, "product_id", item.getId());
            put(p, "product_name", item.getName());
        }
        track("SearchWithResultsClick", p);
    }

    // ---- share; from: 1 invite page, 2 product ----

    public void trackShareFriendClick(int from) {
        trackShare("ShareFriendClick", from);
    }

    public void trackShareMomentsClick(int from) {
        trackShare("ShareMomentsClick", from);
    }

    public void trackShareQQClick(int from) {
        trackShare("ShareQQClick", from);
    }

    public void trackShareWithPosterClick() {
        track("ShareWithPosterClick", new JSONObject());
    }

    // ---- others ----

    /** The points center buttons: 1 points mall, 2 rewards. */
    public void trackRewardAndMallClick(int type) {
        JSONObject p = new JSONObject();
        put(p, "type", type);
        track("RewardAndMallClick", p);
    }

    public void trackSignClick() {
        track("SignClick", new JSONObject());
    }

    public void trackShoppingCartPayClick(int totalCount, String totalPrice) {
        JSONObject p = new JSONObject();
        put(p, "total_count", totalCount);
        put(p, "total_price", totalPrice);
        track("ShoppingCartPayClick", p);
    }

    private void trackShare(String event, int from) {
        JSONObject p = new JSONObject();
        put(p, "from", from);
        track(event, p);
    }

    private void track(String event, JSONObject properties) {
        Log.d(TAG, event + " " + properties);
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Log.d(TAG, "put " + key + ": " + e);
        }
    }
}
