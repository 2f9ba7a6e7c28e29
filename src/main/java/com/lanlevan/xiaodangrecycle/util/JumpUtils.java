/*
 * Builds one Intent per target screen, fills in the extras that screen expects, and passes it to
 * the private start method, which launches every screen here except the customer-service chat.
 * JumpToAc dispatches server-driven redirects: it reads the redirect type from a JumpBean and
 * routes to the matching jump method, checking login first for the invite and coupon targets. The
 * two freight screens share putFreightExtras, so they get identical keys. The freight and
 * pay-result screens both encode the 严选/帮买 choice as ORDER_TYPE_YANXUAN or 0. The customer-service
 * jump goes through the Sobot SDK instead of an Intent.
 */
package com.lanlevan.xiaodangrecycle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlevan.xiaodangrecycle.bean.BangMaiOrderDetailResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpBean;
import com.lanlevan.xiaodangrecycle.bean.OrderDetailResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.message.CustomMessage;
import com.lanlevan.xiaodangrecycle.ui.activity.BrandZoneActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.BrowseHistoryActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.HomeCategoryActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AccountDetailListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AccountWithDrawActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AccountWithDrawListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AddBankCardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.BankCardManageActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiApplyDrawBackActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiDrawBackDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiIntroductionActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiProDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplyDrawBackActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackFrieghtDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeOrderDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeOrderListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralMallActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.WaitBackIntegralListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.MineInviteListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.RewardDetailListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.WaitBackMoneyListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.WithDrawActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.AfterSaleListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.FrieghtDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderPayResultActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

/**
 * Opens the app's screens with the extras each one reads in initData.
 */
public class JumpUtils {

    /**
     * orderType value that the freight and pay-result screens read as a 严选 order; any other
     * value means a 帮买 order.
     */
    private static final int ORDER_TYPE_YANXUAN = 888;

    /**
     * Every jump except the Sobot chat ends here, so the new-task rule below applies to all
     * callers, including ones holding only the application context.
     */
    private static void start(Context context, Intent intent) {
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With an Activity context no flag is added, so the new screen opens in the caller's task
        // on top of it.
        context.startActivity(intent);
    }

    /**
     * Shorthand for screens that read no extras: a bare explicit Intent for the class.
     */
    private static void start(Context context, Class<?> clazz) {
        start(context, new Intent(context, clazz));
    }

    /**
     * Opens the screen of a redirect type as used by banners, the nav and the web page's
     * "recommendToGo": 2 product, 3 brand zone, 4 web page, 5 category, 6 integral mall,
     * 7 seckill, 8 one-yuan auction, 9 invite, 10 coupon center, 11 帮买 list, 12 帮买 rules.
     * Other types do nothing.
     */
    public static void JumpToAc(Context context, JumpBean bean) {
        // A type with no case falls to default and opens nothing, with no error reported to the
        // caller.
        switch (bean.getRedirectTypeStr()) {
            case 2:
                // The target string is parsed by jumpToProductDetailActivity, so a non-numeric
                // target throws NumberFormatException out of JumpToAc.
                jumpToProductDetailActivity(context, bean.getRedirectTargetStr());
                break;
            case 3:
                // Long.valueOf parses the target here too; for example, "abc" throws
                // NumberFormatException before any screen opens.
                jumpToBrandZoneActivity(context, Long.valueOf(bean.getRedirectTargetStr()));
                break;
            case 4:
                // An explicit url takes priority; only when it is null or empty is the redirect
                // target itself opened as the page address.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    jumpToCommonWebActivity(context, bean.getUrl());
                } else {
                    jumpToCommonWebActivity(context, bean.getRedirectTargetStr());
                }
                break;
            case 5:
                // Category id and title come from their own bean fields, not from the redirect
                // target.
                jumpToHomeCategoryActivity(context, bean.getFirstCategoryId(), bean.getFirstCategoryTitle());
                break;
            case 6:
                jumpToIntegralMallActivity(context);
                break;
            case 7:
                jumpToSecKillActivity(context);
                break;
            case 8:
                jumpToOneYuanPaiListActivity(context);
                break;
            case 9:
                // Without a saved token the login screen opens in place of the invite page.
                if (LoginManager.isLoginStatus()) {
                    jumpToInviteRewardActivity(context);
                } else {
                    jumpToLoginActivity(context);
                }
                break;
            case 10:
                // Same rule for the coupon center; login state is whatever LoginManager reports
                // from the saved token.
                if (LoginManager.isLoginStatus()) {
                    jumpToCouponCenterActivity(context);
                } else {
                    jumpToLoginActivity(context);
                }
                break;
            case 11:
                jumpToBangMaiListActivity(context);
                break;
            case 12:
                jumpToBangMaiIntroductionActivity(context);
                break;
            default:
                break;
        }
    }

    /**
     * Used directly and by redirect type 4, with either the bean's url or its redirect target; the
     * string is passed without any check.
     */
    public static void jumpToCommonWebActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /**
     * proId must be a decimal number.
     */
    public static void jumpToProductDetailActivity(Context context, String proId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // Long.valueOf runs before the Intent is sent, so null or text such as "12a" throws
        // NumberFormatException and nothing opens; "1024" gives the extra 1024.
        intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, Long.valueOf(proId));
        start(context, intent);
    }

    public static void jumpToBrandZoneActivity(Context context, long id) {
        Intent intent = new Intent(context, BrandZoneActivity.class);
        // The brand zone is read under the plain key "id", not a Constans key.
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void jumpToHomeCategoryActivity(Context context, String firstCategory, String title) {
        Intent intent = new Intent(context, HomeCategoryActivity.class);
        // The category id stays a string here and is not parsed.
        intent.putExtra("firstCategory", firstCategory);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void jumpToIntegralMallActivity(Context context) {
        start(context, IntegralMallActivity.class);
    }

    public static void jumpToSecKillActivity(Context context) {
        start(context, SecKillActivity.class);
    }

    public static void jumpToOneYuanPaiListActivity(Context context) {
        start(context, OneYuanPaiListActivity.class);
    }

    public static void jumpToInviteRewardActivity(Context context) {
        start(context, InviteRewardActivity.class);
    }

    public static void jumpToCouponCenterActivity(Context context) {
        start(context, CouponCenterActivity.class);
    }

    public static void jumpToBangMaiListActivity(Context context) {
        start(context, BangMaiListActivity.class);
    }

    public static void jumpToBangMaiIntroductionActivity(Context context) {
        start(context, BangMaiIntroductionActivity.class);
    }

    public static void jumpToLoginActivity(Context context) {
        start(context, PhoneLoginActivity.class);
    }

    public static void jumpToBrowseHistoryActivity(Context context) {
        start(context, BrowseHistoryActivity.class);
    }

    public static void jumpToBangMaiProDetailActivity(Context context, long proId) {
        Intent intent = new Intent(context, BangMaiProDetailActivity.class);
        // The detail and order-confirm screens share this key, so the same product id works for
        // both.
        intent.putExtra(Constans.INTENT_KEY_BANGMAI_PRODUCT_ID, proId);
        start(context, intent);
    }

    public static void jumpToBangMaiOrderConfirmActivity(Context context, long proId) {
        Intent intent = new Intent(context, BangMaiOrderConfirmActivity.class);
        intent.putExtra(Constans.INTENT_KEY_BANGMAI_PRODUCT_ID, proId);
        start(context, intent);
    }

    public static void jumpToBangMaiApplyDrawBackActivity(Context context, BangMaiOrderDetailResponse.DataBean proInfo) {
        Intent intent = new Intent(context, BangMaiApplyDrawBackActivity.class);
        Bundle bundle = new Bundle();
        // The whole order bean travels as a Serializable under "proInfo", so anything the refund
        // screen needs must be inside it.
        bundle.putSerializable("proInfo", proInfo);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /**
     * Opens the refund application of the sku's order.
     */
    public static void jumpToApplySignleProDrawBackActivity(Context context, OrderDetailResponse.DataBean.SkusBean skusBean) {
        Intent intent = new Intent(context, ApplyDrawBackActivity.class);
        // Only the sku's order id is sent; no other sku field reaches the refund screen.
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID, skusBean.getOrderId());
        start(context, intent);
    }

    /**
     * type 0 selects the 严选 tab, any other value the 帮买 tab.
     */
    public static void jumpToAfterSaleListActivity(Context context, int type) {
        Intent intent = new Intent(context, AfterSaleListActivity.class);
        // Key "type" here is unrelated to the "type" extra of the pay-result screen.
        intent.putExtra("type", type);
        start(context, intent);
    }

    public static void jumpToBangMaiAfterDetailActivity(Context context, long id) {
        Intent intent = new Intent(context, BangMaiDrawBackDetailActivity.class);
        // The after-sale detail is looked up with the order-id key, holding whatever id the caller
        // passes.
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID, id);
        start(context, intent);
    }

    /**
     * isYanXuan picks the 严选 order detail request, otherwise the 帮买 one.
     */
    public static void jumpToFrightDetailActivity(Context context, long orderId, String mailName, String frightNum, String address, boolean isYanXuan) {
        Intent intent = new Intent(context, FrieghtDetailActivity.class);
        // Filling the extras through the shared helper keeps this screen and the after-sale
        // freight screen on the same keys.
        putFreightExtras(intent, orderId, mailName, frightNum, address, isYanXuan);
        start(context, intent);
    }

    /**
     * Freight of an after-sale return; isYanXuan as in jumpToFrightDetailActivity.
     */
    public static void jumpToAfterFrightDetailActivity(Context context, long orderId, String mailName, String frightNum, String address, boolean isYanXuan) {
        Intent intent = new Intent(context, DrawBackFrieghtDetailActivity.class);
        // Same extras as the order freight screen; only the target activity differs.
        putFreightExtras(intent, orderId, mailName, frightNum, address, isYanXuan);
        start(context, intent);
    }

    private static void putFreightExtras(Intent intent, long orderId, String mailName, String frightNum, String address, boolean isYanXuan) {
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID, orderId);
        intent.putExtra("mailName", mailName);
        intent.putExtra("frightNum", frightNum);
        intent.putExtra("address", address);
        // For example, isYanXuan true puts 888 and false puts 0.
        intent.putExtra("orderType", isYanXuan ? ORDER_TYPE_YANXUAN : 0);
    }

    /**
     * isYanXuan selects the 严选 order paths of the result screen; isSuccess shows the payment
     * as succeeded (type 0) or failed (type 1).
     */
    public static void jumpToOrderPayResultActivity(Context context, String orderNum, long payId, long orderId, String transId, boolean isYanXuan, boolean isSuccess) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("orderNum", orderNum);
        // Success maps to 0 and failure to 1, the reverse of a plain true=1 reading.
        intent.putExtra("type", isSuccess ? 0 : 1);
        intent.putExtra("payId", payId);
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID, orderId);
        // Same 888-or-0 encoding as the freight screens.
        intent.putExtra("orderType", isYanXuan ? ORDER_TYPE_YANXUAN : 0);
        intent.putExtra("transId", transId);
        start(context, intent);
    }

    /**
     * orderId must be a decimal number.
     */
    public static void jumpToOrderDetailActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Parsed like the product id: "1024" becomes 1024, while null or non-digits throw
        // NumberFormatException.
        intent.putExtra(Constans.INTENT_KEY_ORDER_ID, Long.valueOf(orderId));
        start(context, intent);
    }

    public static void jumpToIntegralExchangeOrderListActivity(Context context) {
        start(context, IntegralExchangeOrderListActivity.class);
    }

    public static void jumpToIntegralExchangeOrderDetailActivity(Context context, long id) {
        Intent intent = new Intent(context, IntegralExchangeOrderDetailActivity.class);
        // Plain "id" key, as for the brand zone.
        intent.putExtra("id", id);
        start(context, intent);
    }

    public static void jumpToWaitBackIntegralActivity(Context context) {
        start(context, WaitBackIntegralListActivity.class);
    }

    public static void jumpToAddBankCardActivity(Context context) {
        start(context, AddBankCardActivity.class);
    }

    public static void jumpToAccountWithDrawActivity(Context context) {
        start(context, AccountWithDrawActivity.class);
    }

    public static void jumpToBankCardManageActivity(Context context) {
        start(context, BankCardManageActivity.class);
    }

    public static void jumpToAccountDetailListActivity(Context context) {
        start(context, AccountDetailListActivity.class);
    }

    public static void jumpToAccountWithDrawlListActivity(Context context) {
        start(context, AccountWithDrawListActivity.class);
    }

    public static void jumpToMineInviteListActivity(Context context) {
        start(context, MineInviteListActivity.class);
    }

    public static void jumpToRewardDetailListActivity(Context context) {
        start(context, RewardDetailListActivity.class);
    }

    public static void jumpToWaitBackMoneyListActivity(Context context) {
        start(context, WaitBackMoneyListActivity.class);
    }

    public static void jumpToWithDrawActivity(Context context) {
        start(context, WithDrawActivity.class);
    }

    /**
     * Opens the customer service chat. A message with a title is sent along as the product being
     * asked about.
     */
    public static void jumpToSobotActivity(Context context, CustomMessage message) {
        Information information = new Information();
        // The app key is set on every call, with or without a product card.
        information.setApp_key(IBuildConfig.SOBOT_APP_YEY);
        // A null message or one with an empty title opens a plain chat; image and description are
        // sent even when empty, since only the title is checked.
        if (message != null && !TextUtils.isEmpty(message.getTitle())) {
            ConsultingContent consultingContent = new ConsultingContent();
            consultingContent.setSobotGoodsTitle(message.getTitle());
            consultingContent.setSobotGoodsImgUrl(message.getImageUrl());
            consultingContent.setSobotGoodsDescribe(message.getDesc());
            information.setConsultingContent(consultingContent);
        }
        // The SDK is handed the context directly; start is not used, so no new-task flag is added
        // here.
        ZCSobotApi.openZCChat(context, information);
    }
}
