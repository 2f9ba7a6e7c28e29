/*
 * Robolectric tests of the in-app web screens and the JavaScript bridge their pages call. open()
 * starts the main screen, waits for it to save the web host list, opens the page from it, fires
 * the page-finished callback and drains the intents started so far; send() feeds the bridge a
 * message whose callbackId is "cb_" plus the handler name, and answer() finds the reply to it in
 * the last script the app evaluated. Payment tests add an unpaid record to the shared backend
 * store and, with the PayingWeChat shadow, let a proxy take the pay request and return the result
 * through the pay entry screen. Screens opened this way are destroyed after each test.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvilio.jsbridge.WVJBWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.ui.activity.AgreementActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.SettingActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.BindNumberActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MineCouponListActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app web pages (CommonWebActivity, AgreementActivity) and the JavaScript bridge
 * their pages call. Robolectric's WebView loads no page, so the tests stand in for the page: they
 * tell the screen the page has loaded and send the page's bridge messages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * The backend's own store, also used by its server threads, so writes here are made under its
     * lock.
     */
    private static final Store STORE = TestBackend.SERVER.store;

    /** The web screens a test opened; closed after it, so they hear no later test's pay events. */
    private final List<ActivityController<CommonWebActivity>> opened = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<CommonWebActivity> page : opened) {
            page.pause().stop().destroy();
        }
    }

    /** A device has a storage volume; Robolectric's has none until one is added. */
    @Before
    public void storage() {
        // Added before every test so getExternalFilesDir has a volume to return, which the
        // download handler's saved picture needs.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** WeChat installed and paying: it takes the pay request and answers through the app's pay entry screen. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
    public static class PayingWeChat {
        /**
         * The last pay request the app sent; answer() reads its prepayId, so a request must be
         * sent before answer() is called.
         */
        static PayReq sent;

        /**
         * Both factory overloads return the one proxy, whichever the app calls.
         */
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            return WECHAT;
        }

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            return WECHAT;
        }

        /** WeChat's side: takes the pay request, and hands its answer to the app's pay entry screen. */
        static final IWXAPI WECHAT = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    // The proxy dispatches on the method name: sendReq records the request, and
                    // handleIntent rebuilds the response from the intent's extras and passes it to
                    // the handler given as second argument.
                    switch (method.getName()) {
                        case "sendReq":
                            sent = (PayReq) args[0];
                            return true;
                        case "handleIntent":
                            ((IWXAPIEventHandler) args[1]).onResp(new PayResp(((Intent) args[0]).getExtras()));
                            return true;
                        case "getWXAppSupportAPI":
                            return 0x28000000;
                        default:
                            // Other methods returning boolean answer true, so checks such as
                            // whether WeChat is installed pass; every remaining method returns
                            // null.
                            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });

        /** The user pays (errCode 0) or cancels (-2) in WeChat, which returns to the app. */
        static void answer(int errCode) {
            // The response echoes the prepayId of the last request and is written into a Bundle,
            // and the entry screen is created with those extras, as WeChat returning to the app
            // would create it.
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            resp.prepayId = sent.prepayId;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(bundle)).setup();
        }
    }

    /** Starts the main screen (which saves the web host list), opens the page from it and lets it load. */
    private CommonWebActivity open(String url) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen fetches the host list asynchronously; the token is handed only to pages
        // on listed hosts, so the page must not open before the list is saved.
        TestBackend.await(() -> !Preferences.getWebHostList().isEmpty());
        JumpUtils.jumpToCommonWebActivity(main, url);
        ActivityController<CommonWebActivity> page = Robolectric.buildActivity(CommonWebActivity.class, Screens.nextStarted(main)).setup();
        opened.add(page);
        CommonWebActivity web = page.get();
        WebView view = web.findViewById(R.id.webview);
        // The page must load the URL unchanged.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Robolectric's WebView never finishes a load, so the callback is fired by hand with the
        // same URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // Screens the main screen asked for meanwhile (its permission request) are not the page's.
        shadowOf(Looper.getMainLooper()).idle();
        // Each getNextStartedActivity call removes one intent, so the empty loop drains the queue
        // and later checks see only what the page starts.
        while (shadowOf(web).getNextStartedActivity() != null) {
            continue;
        }
        return web;
    }

    /** The page calls the app's handler with the data (JSON text) and a callback. */
    private static void send(CommonWebActivity web, String handler, String data) {
        ((WVJBWebView) web.findViewById(R.id.webview)).dispatchMessage(
                "{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_" + handler + "\"}");
        // Handlers may post their work to the main thread, so it is run before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app last sent to the page's bridge. */
    private static JsonObject toPage(WebView view) {
        // The last script is a call whose one argument is a quoted JSON string, e.g. f("{...}"):
        // the text between the first '(' and the last ')' is read as a JSON string literal, and
        // that string's content is then parsed as the message object.
        String js = shadowOf(view).getLastEvaluatedJavascript();
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return JsonParser.parseString(JsonParser.parseString(quoted).getAsString()).getAsJsonObject();
    }

    /** The page's answer to its call of the handler, or null when the app answered nothing. */
    private static String answer(CommonWebActivity web, String handler) {
        // Only the last message is looked at: it must carry responseId cb_<handler>, so a reply to
        // another handler or a message without responseId gives null, and any later message hides
        // the earlier reply.
        JsonObject m = toPage(web.findViewById(R.id.webview));
        return ("cb_" + handler).equals(m.has("responseId") ? m.get("responseId").getAsString() : null)
                ? m.get("responseData").getAsString() : null;
    }

    /** A payment the page's own order made on the backend (WeChat, channel 1), before it asks the app to pay. */
    private static JsonObject payment(long userId) {
        // Builds an unpaid record for channel 1 with amount 9900 and order 0; tests later poll the
        // returned object's status to see whether the backend marked it paid.
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("orderId", 0);
        p.addProperty("amount", 9900);
        p.addProperty("channel", 1);
        p.addProperty("plan", 0);
        p.addProperty("status", "unpaid");
        p.addProperty("createTime", System.currentTimeMillis());
        synchronized (STORE) {
            return STORE.add("payments", p);
        }
    }

    /**
     * Builds the wxPay data from the record id, e.g. id 42 gives prePayId wx_pre_42 and nonceStr
     * n42; answer() echoes that prepayId back with the result.
     */
    private static String wxPayData(JsonObject payment) {
        long id = payment.get("id").getAsLong();
        return "{\"id\":" + id + ",\"prePayId\":\"wx_pre_" + id + "\",\"nonceStr\":\"n" + id
                + "\",\"timeStamp\":\"1700000000\",\"pk\":\"Sign=WXPay\",\"paySign\":\"sig\",\"mchId\":\"1900000109\"}";
    }

    @Test
    @Config(shadows = PayingWeChat.class)
    public void pageReadsTokenAndPaysThroughWeChat() throws Exception {
        // A fresh user, so the token checked is this test's own and the payment's changes touch no
        // other test's user.
        JsonObject user = TestBackend.loginNewUser();
        CommonWebActivity web = open(IBuildConfig.BANGMAI_MOBILE_URL);
        assertTrue(web.findViewById(R.id.title_layout).isShown());
        send(web, "getToken", "null");
        assertEquals(user.get("token").getAsString(), answer(web, "getToken"));
        // The bridge answer and the script interface must give the same token.
        assertEquals(user.get("token").getAsString(), jsToken(web));

        // The page's order made its payment on the backend; the page asks the app to pay it in WeChat.
        JsonObject payment = payment(user.get("id").getAsLong());
        send(web, "wxPay", wxPayData(payment));
        assertEquals("wx_pre_" + payment.get("id").getAsLong(), PayingWeChat.sent.prepayId);
        PayingWeChat.answer(0);
        // The report reaches the backend asynchronously, so the record's status is polled rather
        // than read once.
        TestBackend.await(() -> "paid".equals(payment.get("status").getAsString()));
        // "0000" is the page's reply for a paid result, checked once the payment is marked.
        assertEquals("0000", answer(web, "wxPay"));
        TestBackend.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(shadows = PayingWeChat.class)
    public void refusedReportsLeaveThePaymentUnpaid() {
        // Created before the new login, for seed user 2, so the report the app makes for it names
        // a payment that is not the logged-in user's.
        JsonObject other = payment(2);
        TestBackend.loginNewUser();
        CommonWebActivity web = open(IBuildConfig.INTEGRAL_ACTIVITY_URL);
        // Another user's payment: the backend refuses the report, which the screen shows nothing of.
        send(web, "wxPay", wxPayData(other));
        PayingWeChat.answer(0);
        // The page still hears "0000": its reply follows WeChat's result, not the backend's
        // acceptance.
        TestBackend.await(() -> "0000".equals(answer(web, "wxPay")));
        // Cancelled in WeChat: the page hears 1 and nothing is reported.
        JsonObject mine = payment(Long.parseLong(Preferences.getUserId()));
        send(web, "wxPay", wxPayData(mine));
        PayingWeChat.answer(-2);
        TestBackend.await(() -> "1".equals(answer(web, "wxPay")));
        assertEquals("unpaid", mine.get("status").getAsString());
        // Paid, but the login has expired meanwhile: the app shows the lost-login message.
        Preferences.saveToken("expired");
        send(web, "wxPay", wxPayData(mine));
        PayingWeChat.answer(0);
        TestBackend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", mine.get("status").getAsString());
        // Neither payment may have been marked by any of the three reports.
        assertEquals("unpaid", other.get("status").getAsString());
    }

    @Test
    public void payStandInsLeavePaymentsUnpaid() {
        JsonObject user = TestBackend.loginNewUser();
        CommonWebActivity web = open(IBuildConfig.APP_RECYCLE_MAIN);
        assertFalse(web.findViewById(R.id.title_layout).isShown());
        JsonObject payment = payment(user.get("id").getAsLong());
        // With no WeChat shadow configured, wxPay leaves the payment unpaid, and the direct pay
        // handlers either show that WeChat is missing or answer the page with "6001".
        send(web, "wxPay", wxPayData(payment));
        send(web, "lanlevanWeixinPay", "{\"prepayId\":\"p1\",\"package\":\"Sign=WXPay\"}");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        send(web, "lanlevanAlipay", "{\"signOrderInfo\":\"app_id=1&biz_content=x&sign=y\"}");
        TestBackend.await(() -> "6001".equals(answer(web, "lanlevanAlipay")));
        assertEquals("unpaid", payment.get("status").getAsString());
    }

    @Test
    public void tokenOnlyForListedHostsAndReLoginAnswersTheNewOne() throws Exception {
        TestBackend.loginNewUser();
        CommonWebActivity web = open(IBuildConfig.INTEGRAL_ACTIVITY_URL);
        // Replacing the host list after the page opened drops the page's host, so token requests
        // go unanswered and the script interface gives an empty string.
        Preferences.saveWebHostList(Collections.singletonList("h5.partner.example"));
        send(web, "getToken", "null");
        assertNull(answer(web, "getToken"));
        assertEquals("", jsToken(web));
        send(web, "getStatusbarHeight", "null");
        assertEquals("38", answer(web, "getStatusbarHeight"));
        // An unknown handler sends nothing back and starts no screen: the last reply is still the
        // status bar one.
        send(web, "noSuchHandler", "{}");
        assertEquals("38", answer(web, "getStatusbarHeight"));
        assertNull(shadowOf(web).getNextStartedActivity());

        // Login lost on the page: the user logs in again and the page gets the new token.
        send(web, "reLogin", "{\"res\":\"%2Fpages%2Forder%3Fid%3D7\"}");
        Intent login = shadowOf(web).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class, login).setup().get();
        // A number not used so far: e.g. newId 123 gives suffix 10000123 and mobile 13910000123;
        // the suffix stays within 10000000..99999998, so the number always has 11 digits.
        String mobile = "139" + (10000000 + STORE.newId() % 89999999);
        ((EditText) screen.findViewById(R.id.bind_phone)).setText(mobile);
        screen.findViewById(R.id.bind_get_code).performClick();
        // Requesting a code makes the backend store one for this mobile, which is read back and
        // typed in as the user would.
        TestBackend.await(() -> STORE.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString())) != null);
        ((EditText) screen.findViewById(R.id.bind_code)).setText(
                STORE.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString())).get("code").getAsString());
        ((CheckBox) screen.findViewById(R.id.login_cb)).setChecked(true);
        screen.findViewById(R.id.login_bt).performClick();
        TestBackend.await(() -> answer(web, "reLogin") != null);
        // The backend created this user at login; the page's reLogin reply must be its new token.
        JsonObject newUser = STORE.first("users", u -> mobile.equals(u.get("mobile").getAsString()));
        assertEquals(newUser.get("token").getAsString(), answer(web, "reLogin"));
    }

    @Test
    public void handlersOpenTheScreensTheyName() {
        TestBackend.loginNewUser();
        CommonWebActivity web = open(IBuildConfig.INTEGRAL_ACTIVITY_URL);
        send(web, "bindMobile", "null");
        assertEquals(BindNumberActivity.class.getName(), Screens.nextStarted(web).getComponent().getClassName());
        send(web, "goCouponDetail", "null");
        assertEquals(MineCouponListActivity.class.getName(), Screens.nextStarted(web).getComponent().getClassName());
        send(web, "recycleWebJump", "{\"jumpUrl\":\"" + IBuildConfig.APP_RECYCLE_PAY_RESULT + "\"}");
        assertEquals(IBuildConfig.APP_RECYCLE_PAY_RESULT, Screens.nextStarted(web).getStringExtra("url"));
        // A second web page within 500 ms is taken for a double tap (BaseActivity): the page asks later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        send(web, "recommendToGo", "{\"type\":4,\"id\":\"0\",\"title\":\"t\",\"link\":\"" + IBuildConfig.INVITE_HOME_URL + "\"}");
        assertEquals(IBuildConfig.INVITE_HOME_URL, Screens.nextStarted(web).getStringExtra("url"));
        send(web, "goHome", "null");
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(web).getComponent().getClassName());
        send(web, "goKeFu", "null");
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        // Only the HomePage route finishes the screen; OrderPage leaves it open.
        send(web, "routeName", "{\"routeName\":\"OrderPage\"}");
        assertFalse(web.isFinishing());
        send(web, "routeName", "{\"routeName\":\"HomePage\"}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void backAndCloseLeaveThePage() {
        TestBackend.loginNewUser();
        CommonWebActivity web = open(IBuildConfig.INTEGRAL_ACTIVITY_URL);
        WebView view = web.findViewById(R.id.webview);
        // With history to go back to, goBack steps back once instead of closing, while
        // closeWebview finishes the screen.
        shadowOf(view).setCanGoBack(true);
        send(web, "goBack", "null");
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        send(web, "closeWebview", "null");
        assertTrue(web.isFinishing());
        // A partner page gets the title bar's back itself; other pages close.
        CommonWebActivity partner = open(IBuildConfig.BANGMAI_STANDARD_URL);
        partner.findViewById(R.id.v_back).performClick();
        assertEquals("javascript:monitorNavReturn()", shadowOf((WebView) partner.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(partner.isFinishing());
        // Without history, goBack on an ordinary page finishes it.
        CommonWebActivity plain = open(IBuildConfig.ME_COMMON_QUESTION_URL);
        send(plain, "goBack", "null");
        assertTrue(plain.isFinishing());
    }

    @Test
    public void downloadShareAndRecyclePrice() throws Exception {
        TestBackend.loginNewUser();
        // ISO-8859-1 turns each char into one byte, so the served file holds exactly these bytes.
        byte[] png = "\u0089PNG qr code".getBytes(StandardCharsets.ISO_8859_1);
        // A path unique to this run, served by the backend at its URL plus the path.
        String path = "files/qr/pay-" + STORE.newId() + ".png";
        STORE.putFile(path, png);
        CommonWebActivity web = open(IBuildConfig.APP_RECYCLE_MAIN);
        // An empty address is refused with a message before any download.
        send(web, "download", "{\"url\":\"\"}");
        assertEquals("下载地址错误", ShadowToast.getTextOfLatestToast());
        String qr = TestBackend.SERVER.url() + path;
        send(web, "download", "{\"url\":\"" + qr + "\"}");
        TestBackend.await(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = web.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Storage is fresh for each test, so exactly one picture must be there, byte for byte the
        // served file.
        assertEquals(1, saved.length);
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));

        send(web, "shareFriend_free", "{\"link\":\"" + IBuildConfig.INVITE_HOME_URL + "\"}");
        assertEquals("未安装分享应用", ShadowToast.getTextOfLatestToast());

        // The price dialog: its page ends at an address carrying the chosen device's price.
        send(web, "getRecyclePrice", "null");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView dialogWeb = dialog.findViewById(R.id.dialog_webview);
        assertEquals(IBuildConfig.HOME_GET_MOBILE_DIALOG, shadowOf(dialogWeb).getLastLoadedUrl());
        // The dialog page finishing at an address with evaluation=3100.00 closes the dialog and
        // sends that value as the reply.
        shadowOf(dialogWeb).getWebViewClient().onPageFinished(dialogWeb, IBuildConfig.HOME_GET_MOBILE_DIALOG + "/result?evaluation=3100.00&model=iPhone14,5");
        assertFalse(dialog.isShowing());
        assertEquals("3100.00", answer(web, "getRecyclePrice"));
    }

    /** What the page's script gets from the app's "Android" interface when it asks for the token. */
    private static Object jsToken(CommonWebActivity web) throws Exception {
        // The registered "Android" object is called reflectively because its class is not known
        // here; setAccessible lets the call through even when that class is not public.
        Object js = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("Android");
        java.lang.reflect.Method getToken = js.getClass().getMethod("getToken");
        getToken.setAccessible(true);
        return getToken.invoke(js);
    }

    @Test
    public void agreementPageLoadsAndHandsTheTokenToItsScript() throws Exception {
        JsonObject user = TestBackend.loginNewUser();
        // The agreement page is opened the way a user opens it, from the settings screen's service
        // entry.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_service_layout).performClick();
        Intent intent = Screens.nextStarted(settings);
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView view = page.findViewById(R.id.webview);
        assertEquals(IBuildConfig.APP_SERVICE_AGREEMENT, shadowOf(view).getLastLoadedUrl());
        assertEquals(page.getString(R.string.web_service_pro), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        Object js = shadowOf(view).getJavascriptInterface("Android");
        java.lang.reflect.Method getToken = js.getClass().getMethod("getToken");
        getToken.setAccessible(true);
        // The page's script gets the logged-in user's token.
        assertEquals(user.get("token").getAsString(), getToken.invoke(js));
        page.findViewById(R.id.v_back).performClick();
        // The title bar's back finishes this page.
        assertTrue(page.isFinishing());
    }
}
