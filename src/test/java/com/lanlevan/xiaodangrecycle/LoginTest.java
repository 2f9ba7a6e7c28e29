/*
 * Tests SMS-code login, WeChat login followed by binding a phone number, and binding a number to a
 * logged-in account. The screens run under Robolectric, and the tests check Preferences,
 * LoginManager and the backend's store. Each test starts logged out and opens screens through
 * open(), which records them so closeScreens can destroy them afterwards. SMS and WeChat auth
 * codes are read from or put into the store. WeChat's reply is delivered by building
 * WXEntryActivity with the intent its SDK would receive. Taps go through click(), which spaces
 * them past the double-tap guard and idles the main looper.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.ui.activity.login.LoginBindNumberActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.BindNumberActivity;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.Preferences;
import com.lanlevan.xiaodangrecycle.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by SMS code or WeChat, and binding a phone number. The SMS codes are read
 * from the stand-in's store, as the person at the keyboard reads them from its log.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The backend's store, read and changed directly; the store reads below lock on it.
     */
    private static final Store STORE = TestBackend.SERVER.store;
    /**
     * Controllers of every screen this test opened. JUnit makes a fresh instance per test, so the
     * list starts empty each time.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() {
        // Clears the saved login so no test inherits the previous one's.
        LoginManager.clearLoginStatus();
    }

    /** Screens left alive would still take the RxBus login events of later tests. */
    @After
    public void closeScreens() {
        // Runs each screen through pause, stop and destroy in lifecycle order; screens already
        // destroyed by destroyFinished were removed, so none goes twice.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /** Finished screens go, as Android destroys them. */
    private void destroyFinished() {
        // Iterates over a copy because entries are removed from started inside the loop.
        for (ActivityController<?> c : new ArrayList<>(started)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                started.remove(c);
            }
        }
    }

    @Test
    public void smsLoginFromTheMeTab() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_me_ll).performClick();
        // Idling lets the me tab show before its login row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login_layout).performClick();
        Intent next = Screens.nextStarted(main);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());

        PhoneLoginActivity login = open(PhoneLoginActivity.class, next);
        String mobile = smsLogin(login);
        // The login screen finishes only after a delay, so a second of looper time is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());

        JsonObject user = user(mobile);
        assertEquals(user.get("token").getAsString(), Preferences.getToken());
        assertEquals(mobile, Preferences.getPhone());
        // The backend deletes the code record once it has been used.
        assertNull("code used up", sms(mobile));
        // The user id is saved asynchronously after login, hence the wait.
        TestBackend.await(() -> user.get("id").getAsString().equals(Preferences.getUserId()));
        // The me tab hides its login row once the login has gone through.
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void inviteCodeFromTheLinkIsCommittedAtLogin() {
        // Saved as if the invite link had passed it; XD000002 belongs to user 2, as the assertion
        // below shows.
        Preferences.saveInviteCode("XD000002");
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        String mobile = smsLogin(login);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The code is cleared once committed, so it cannot apply to a later login.
        assertEquals("", Preferences.getInviteCode());
        JsonObject invite;
        synchronized (STORE) {
            // The new invite record is found by the phone number that just logged in.
            invite = STORE.first("invites", i -> mobile.equals(i.get("phone").getAsString()));
        }
        assertEquals(2, invite.get("inviterId").getAsLong());
    }

    @Test
    public void phoneLoginRefusals() {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        View getCode = login.findViewById(R.id.bind_get_code);
        View loginBt = login.findViewById(R.id.login_bt);
        ((CheckBox) login.findViewById(R.id.login_cb)).setChecked(true);

        // With the agreement box ticked, only the phone and code checks are exercised: an empty
        // number is caught first.
        click(getCode);
        assertEquals("请输入手机号", toast());
        // Seven digits is too short to pass the format check.
        type(login, R.id.bind_phone, "1380000");
        click(getCode);
        assertEquals("手机号格式不正确", toast());
        click(loginBt);
        assertEquals("手机号格式不正确", toast());

        String mobile = newMobile();
        type(login, R.id.bind_phone, mobile);
        click(loginBt);
        assertEquals("请输入验证码", toast());
        type(login, R.id.bind_code, "123456");
        click(loginBt);
        // A code typed before any was requested is refused by the backend, hence the wait for its
        // message.
        TestBackend.await(() -> "请先获取验证码".equals(toast()));

        click(getCode);
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        String right = smsCode(mobile);
        // Picks a six-digit code that is sure to differ from the one sent.
        type(login, R.id.bind_code, right.equals("000000") ? "111111" : "000000");
        click(loginBt);
        TestBackend.await(() -> "验证码错误".equals(toast()));

        synchronized (STORE) {
            // Backdates the code's expiry by a millisecond so the right code is now refused as
            // expired.
            sms(mobile).addProperty("expireAt", System.currentTimeMillis() - 1);
        }
        type(login, R.id.bind_code, right);
        click(loginBt);
        TestBackend.await(() -> "验证码已过期，请重新获取".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.isLoginStatus());
        // The failed attempts created no user record.
        assertNull(user(mobile));
    }

    @Test
    public void wechatLoginBindsANumberThenLogsStraightIn() {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.login_cb)).setChecked(true);
        click(login.findViewById(R.id.wx_login));
        // No WeChat app is installed under Robolectric, so the login button only shows the
        // message.
        assertEquals("未安装微信", toast());
        // A cancelled authorisation reaches the login screen as its own message.
        answerAsWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消授权", toast());

        // WeChat's own server knows this auth code; the store has no phone for its user.
        String openId = "o-" + STORE.newId();
        answerAsWeChat(BaseResp.ErrCode.ERR_OK, wechatAuth(openId));
        Intent next = Screens.nextStarted(login);
        assertEquals(LoginBindNumberActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        LoginBindNumberActivity bind = open(LoginBindNumberActivity.class, next);
        View getCode = bind.findViewById(R.id.bind_get_code);
        // loginNewUser logs in a user that has a mobile; giving it a different open id keeps it
        // from matching this WeChat login.
        JsonObject weChatUser = TestBackend.loginNewUser();
        synchronized (STORE) {
            weChatUser.addProperty("wechatOpenId", "o-other");
        }
        // Logs out again, since loginNewUser logged in.
        LoginManager.clearLoginStatus();
        type(bind, R.id.bind_phone, weChatUser.get("mobile").getAsString());
        click(getCode);
        // The number belongs to an existing user, so the code request is refused.
        TestBackend.await(() -> "该手机号已注册".equals(toast()));

        String mobile = newMobile();
        type(bind, R.id.bind_phone, mobile);
        click(getCode);
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        type(bind, R.id.bind_code, smsCode(mobile));
        click(bind.findViewById(R.id.login_bt));
        TestBackend.await(bind::isFinishing);
        assertEquals("登录成功", toast());
        JsonObject user = user(mobile);
        // The new user carries the WeChat open id that the bind screen was opened with.
        assertEquals(openId, user.get("wechatOpenId").getAsString());
        assertEquals(user.get("token").getAsString(), Preferences.getToken());
        assertEquals(mobile, Preferences.getPhone());

        // The next WeChat sign-in of this user logs in at once.
        LoginManager.clearLoginStatus();
        // Destroys the finished login and bind screens so they do not take the next login's
        // events.
        destroyFinished();
        PhoneLoginActivity again = open(PhoneLoginActivity.class, null);
        answerAsWeChat(BaseResp.ErrCode.ERR_OK, wechatAuth(openId));
        TestBackend.await(LoginManager::isLoginStatus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
        assertEquals(user.get("token").getAsString(), Preferences.getToken());
    }

    @Test
    public void bindNumberToTheLoggedInAccount() {
        JsonObject me = TestBackend.loginNewUser();
        BindNumberActivity bind = open(BindNumberActivity.class, null);
        View getCode = bind.findViewById(R.id.bind_get_code);
        type(bind, R.id.bind_phone, "13800000002");
        click(getCode);
        TestBackend.await(() -> "该手机号已注册".equals(toast()));

        String mobile = newMobile();
        type(bind, R.id.bind_phone, mobile);
        click(getCode);
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        String right = smsCode(mobile);
        type(bind, R.id.bind_code, right.equals("000000") ? "111111" : "000000");
        click(bind.findViewById(R.id.login_bt));
        TestBackend.await(() -> "验证码错误".equals(toast()));
        assertNotNull(sms(mobile));

        type(bind, R.id.bind_code, smsCode(mobile));
        click(bind.findViewById(R.id.login_bt));
        TestBackend.await(() -> "绑定成功".equals(toast()));
        assertTrue(bind.isFinishing());
        assertEquals(mobile, me.get("mobile").getAsString());
        assertEquals(mobile, Preferences.getPhone());
    }

    /** A new number asks for a code, types it and logs in; the countdown runs meanwhile. */
    private static String smsLogin(PhoneLoginActivity login) {
        String mobile = newMobile();
        TextView getCode = login.findViewById(R.id.bind_get_code);
        type(login, R.id.bind_phone, mobile);
        click(getCode);
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        // The code button is disabled while its countdown text runs.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));

        type(login, R.id.bind_code, smsCode(mobile));
        ((CheckBox) login.findViewById(R.id.login_cb)).setChecked(true);
        click(login.findViewById(R.id.login_bt));
        // The login completes asynchronously, so the test waits for LoginManager to report it.
        TestBackend.await(LoginManager::isLoginStatus);
        return mobile;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, and the controller is recorded for closeScreens.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The answer WeChat sends the app after an auth request, as its SDK reads it. */
    private void answerAsWeChat(int errCode, String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = authCode;
        Bundle bundle = new Bundle();
        // The SDK's response is written into a bundle in the format the SDK itself reads back.
        resp.toBundle(bundle);
        // This content string is also what the checksum below is computed over, together with SDK
        // version 1 and the package name.
        String content = "weixin://sendresp?appid=" + IBuildConfig.WX_APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                // the SDK's own checksum of WeChat's messages
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // The entry screen finishes as soon as it has passed the response on.
        assertTrue(open(WXEntryActivity.class, intent).isFinishing());
    }

    private static String wechatAuth(String openId) {
        JsonObject auth = new JsonObject();
        // newId keeps each auth code unique, so separate calls never collide.
        auth.addProperty("code", "wx-" + STORE.newId());
        auth.addProperty("openId", openId);
        auth.addProperty("nickName", "微信用户");
        synchronized (STORE) {
            // Puts the code and openId pair into the wechatAuths list, which stands for what
            // WeChat's server knows.
            STORE.list("wechatAuths").add(auth);
        }
        return auth.get("code").getAsString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, spaced from the last one past the screens' double-tap guard. */
    private static void click(View view) {
        try {
            // 520 ms of wall-clock time is just past the 500 ms tap guard.
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String newMobile() {
        // Builds an 11-digit number from the store's next id: id 42 gives 13700000042. Numbers
        // stay unique while ids are below 100000000.
        return String.valueOf(13700000000L + STORE.newId() % 100000000L);
    }

    private static JsonObject sms(String mobile) {
        synchronized (STORE) {
            // The pending code record for the number, or null once it has been used.
            return STORE.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString()));
        }
    }

    private static String smsCode(String mobile) {
        // Throws NullPointerException if no code was sent to this number.
        return sms(mobile).get("code").getAsString();
    }

    private static JsonObject user(String mobile) {
        synchronized (STORE) {
            // Returns null when no user has this number, which the refusal test relies on.
            return STORE.first("users", u -> mobile.equals(u.get("mobile").getAsString()));
        }
    }
}
