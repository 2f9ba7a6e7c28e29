/*
 * Drives the Me tab and the screens reached from it under Robolectric, checking both what each
 * screen shows and what the shared STORE holds afterwards. Each test logs in a fresh user through
 * TestBackend and opens screens through controller or open, which records every controller so
 * closeScreens can tear them down after the test. Taps go through click, which waits past the tap
 * guard and then drains the main looper, so the tap's effects are in place before the next
 * assertion. Every read or write of STORE is wrapped in a synchronized block on STORE. SMS codes
 * come from STORE through smsCode, never from a fixed value.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.ui.activity.AccontLogoutActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.BrowseHistoryActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.SettingActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.UserProfileActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.WelcomeActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.FeedBackActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.MyBoughtActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.phonenumber.ModifyNewPhoneActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.phonenumber.ModifyPhoneNumberActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab, settings (cache, log out), the profile, changing the phone number,
 * cancelling the account and the browse history. SMS codes are read from the stand-in's store,
 * as the person at the keyboard reads them from its log.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * The store of TestBackend.SERVER; tests lock on this object around each access.
     */
    private static final Store STORE = TestBackend.SERVER.store;
    /**
     * JUnit creates a new instance for each test method, so this list only holds the controllers
     * of the current test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Runs after each test and takes every recorded controller, in start order, through pause,
     * stop and destroy, so no screen outlives its test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Covers the logged-in Me tab, its four entries, the settings screen's masked phone and cache
     * size, clearing the cache, and logging out back to the login prompt.
     */
    @Test
    public void meTabShowsTheUserAndSettingsClearsTheCacheAndLogsOut() throws IOException {
        // Later assertions read this object's token and mobile after the app has changed them, so
        // they rely on it being the store's own record and not a copy.
        JsonObject user = TestBackend.loginNewUser();
        ActivityController<MainActivity> mainController = controller(MainActivity.class, null);
        MainActivity main = mainController.get();
        click(main.findViewById(R.id.tab_me_ll));
        View root = main.getWindow().getDecorView();
        // The user card loads asynchronously, so the name and balance texts are awaited and not
        // asserted straight after the tab switch.
        TestBackend.await(() -> Screens.texts(root).containsAll(Arrays.asList("小当用户", "余额 120")));
        Screens.print("me tab", root);
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.card).getVisibility());

        // entries[i] must open screens[i], so the two arrays need the same length and order.
        int[] entries = {R.id.ll_my_buyed, R.id.me_feedback_layout, R.id.enter_sign, R.id.me_setting_layout};
        Class<?>[] screens = {MyBoughtActivity.class, FeedBackActivity.class, IntegralCenterActivity.class, SettingActivity.class};
        // After the loop this holds the intent from the last entry, settings, which is reused to
        // open SettingActivity below.
        Intent next = null;
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            // getNextStartedActivity consumes the intent it returns, so each tap's intent is
            // checked exactly once.
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        // A 3072-byte file (3 KB) in the cache dir gives settings a non-zero cache to report in KB
        // and then delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me-test.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        SettingActivity setting = open(SettingActivity.class, next);
        String mobile = user.get("mobile").getAsString();
        List<String> shown = Screens.print("settings", setting.getWindow().getDecorView());
        // The mobile is shown with its first three characters, four asterisks, then everything
        // from index 7; an 11-digit 13812345678 becomes 138****5678.
        assertTrue(shown.containsAll(Arrays.asList("修改手机号", mobile.substring(0, 3) + "****" + mobile.substring(7))));
        TextView cache = setting.findViewById(R.id.cache_tv);
        assertTrue(cache.getText().toString().endsWith("KB"));
        // Tapping the cache size clears the cache; the toast, the deleted file and the "0K" label
        // together confirm it.
        click(setting.findViewById(R.id.cache_tv));
        assertEquals("清除成功！", toast());
        assertFalse(cached.exists());
        assertEquals("0K", cache.getText().toString());

        // Logging out finishes settings and empties the token both locally in Preferences and on
        // the user's record in STORE.
        click(setting.findViewById(R.id.logout));
        TestBackend.await(setting::isFinishing);
        assertEquals("", Preferences.getToken());
        synchronized (STORE) {
            assertEquals("", user.get("token").getAsString());
        }
        // Pausing and resuming makes MainActivity re-read the login state, after which the login
        // prompt replaces the user card.
        mainController.pause().resume();
        TestBackend.await(() -> Screens.texts(root).contains("登录/注册"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
    }

    /**
     * With no newer release, the version check toasts that the app is current and keeps the
     * new-version mark hidden; once a release 1.1.0 for this build flavour is in STORE, a new
     * settings screen shows the mark and the check opens an update dialog.
     */
    @Test
    public void settingsOffersANewerReleaseOnly() {
        LoginManager.clearLoginStatus();
        SettingActivity setting = open(SettingActivity.class, null);
        View newMark = setting.findViewById(R.id.new_version_layout);
        click(setting.findViewById(R.id.check_version_layout));
        assertEquals("当前已是最新版本！", toast());
        assertEquals(View.GONE, newMark.getVisibility());

        JsonObject release = new JsonObject();
        // The release carries BuildConfig.FLAVOR as its channel so it matches the channel of the
        // build under test.
        release.addProperty("channel", BuildConfig.FLAVOR);
        release.addProperty("appVersion", "1.1.0");
        release.addProperty("upgradeType", 1);
        release.addProperty("content", "修复已知问题");
        release.addProperty("downloadLink", "files/app/xiaodang-1.1.0.apk");
        synchronized (STORE) {
            STORE.add("appVersions", release);
        }
        // The finally removes the release even if an assertion fails, because STORE is static and
        // later tests would otherwise see a newer version.
        try {
            // A new settings screen is opened so the release added above is seen when that screen
            // starts; the mark is awaited without any tap.
            SettingActivity again = open(SettingActivity.class, null);
            TestBackend.await(() -> again.findViewById(R.id.new_version_layout).getVisibility() == View.VISIBLE);
            click(again.findViewById(R.id.check_version_layout));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(update.getWindow().getDecorView()).containsAll(Arrays.asList("发现新版本 1.1.0", "修复已知问题")));
        } finally {
            synchronized (STORE) {
                STORE.list("appVersions").remove(release);
            }
        }
    }

    /**
     * Checks that the profile lists the user's address, that a malformed email is refused locally,
     * and that a valid one is stored once and refused on a second submission.
     */
    @Test
    public void profileShowsTheAddressesAndItsMailIsTakenOnce() {
        JsonObject user = TestBackend.loginNewUser();
        long userId = user.get("id").getAsLong();
        synchronized (STORE) {
            // Seed address 701 is deep-copied and given this user's id, so the profile gets an
            // address while the seed record stays unchanged for other tests.
            JsonObject address = STORE.byId("addresses", 701).deepCopy();
            address.addProperty("userId", userId);
            STORE.add("addresses", address);
        }
        UserProfileActivity profile = open(UserProfileActivity.class, null);
        View root = profile.getWindow().getDecorView();
        TestBackend.await(() -> Screens.texts(root).containsAll(Arrays.asList("小当用户", user.get("mobile").getAsString(),
                "张三", "13800000001", "浙江省杭州市西湖区文三路 90 号 2 幢 301")));

        ((EditText) profile.findViewById(R.id.user_mail)).setText("me@");
        // The incomplete address "me@" is refused with a toast before any dialog opens.
        click(profile.findViewById(R.id.commit));
        assertEquals("邮箱格式不正确，请重新填写！", toast());

        ((EditText) profile.findViewById(R.id.user_mail)).setText("me@example.com");
        click(profile.findViewById(R.id.commit));
        // A valid address opens a confirm dialog; confirming submits it, after which the dialog
        // shows its get_it button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        TestBackend.await(() -> "提交成功！".equals(toast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.get_it).getVisibility());
        synchronized (STORE) {
            assertEquals("me@example.com", STORE.first("profileMails", m -> m.get("userId").getAsLong() == userId).get("mail").getAsString());
        }

        // Until it is sent, the address can't be changed.
        click(profile.findViewById(R.id.commit));
        // A second submission goes through the same dialog and is refused by the backend with the
        // already-submitted toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestBackend.await(() -> "您已提交过邮箱，个人信息将在72小时内发送，请勿重复提交".equals(toast()));
    }

    /**
     * Changing the phone first verifies the old number by SMS, then binds a new number that is not
     * yet registered.
     */
    @Test
    public void changingThePhoneVerifiesTheOldNumberThenBindsAFreeNewOne() {
        JsonObject user = TestBackend.loginNewUser();
        String old = user.get("mobile").getAsString();
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting.findViewById(R.id.phone_tv));
        Intent next = shadowOf(setting).getNextStartedActivity();
        // Settings hands the current mobile to the verification screen in the "mobile" extra.
        assertEquals(old, next.getStringExtra("mobile"));

        ModifyPhoneNumberActivity verify = open(ModifyPhoneNumberActivity.class, next);
        // Pressing next with an empty code is refused locally, before any request.
        click(verify.findViewById(R.id.modify_number_next));
        assertEquals("请输入验证码", toast());
        click(verify.findViewById(R.id.bind_get_code));
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        String right = smsCode(old);
        // Picks a code that always differs from the real one: "111111" when the sent code is
        // "000000", otherwise "000000".
        type(verify, R.id.bind_code, right.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.modify_number_next));
        TestBackend.await(() -> "验证码错误".equals(toast()));
        type(verify, R.id.bind_code, right);
        click(verify.findViewById(R.id.modify_number_next));
        // The right code starts ModifyNewPhoneActivity and finishes the verification screen.
        next = Screens.nextStarted(verify);
        assertEquals(ModifyNewPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(verify.isFinishing());

        ModifyNewPhoneActivity bind = open(ModifyNewPhoneActivity.class, next);
        // The test expects 13800000002 to be registered already, so requesting a code for it is
        // refused.
        type(bind, R.id.bind_phone, "13800000002");
        click(bind.findViewById(R.id.bind_get_code));
        TestBackend.await(() -> "该手机号已注册".equals(toast()));
        // Builds a fresh 11-digit number from a new store id: 13600000000 plus the id modulo
        // 100000000, so id 42 gives 13600000042 and every result stays in the 136 range.
        String mobile = String.valueOf(13600000000L + STORE.newId() % 100000000L);
        type(bind, R.id.bind_phone, mobile);
        click(bind.findViewById(R.id.bind_get_code));
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        type(bind, R.id.bind_code, smsCode(mobile));
        click(bind.findViewById(R.id.confirm));
        TestBackend.await(() -> "手机号修改成功".equals(toast()));
        assertTrue(bind.isFinishing());
        // On success both the locally saved phone and the user's record in STORE hold the new
        // number.
        assertEquals(mobile, Preferences.getPhone());
        synchronized (STORE) {
            assertEquals(mobile, user.get("mobile").getAsString());
        }
    }

    /**
     * Opening the bind screen directly, without verifying the old number first, must be refused
     * even with a valid code for a free number.
     */
    @Test
    public void aNewNumberIsBoundOnlyAfterTheOldOneIsVerified() {
        JsonObject user = TestBackend.loginNewUser();
        ModifyNewPhoneActivity bind = open(ModifyNewPhoneActivity.class, null);
        String mobile = String.valueOf(13600000000L + STORE.newId() % 100000000L);
        type(bind, R.id.bind_phone, mobile);
        click(bind.findViewById(R.id.bind_get_code));
        TestBackend.await(() -> "验证码已发送".equals(toast()));
        type(bind, R.id.bind_code, smsCode(mobile));
        click(bind.findViewById(R.id.confirm));
        TestBackend.await(() -> "请先验证原手机号".equals(toast()));
        assertFalse(bind.isFinishing());
        synchronized (STORE) {
            // The stored mobile still equals the local one, so nothing was bound.
            assertEquals(Preferences.getPhone(), user.get("mobile").getAsString());
        }
    }

    /**
     * Cancelling the account is refused until the agreement box is ticked; afterwards the user
     * record is deleted and the app restarts at the welcome screen.
     */
    @Test
    public void cancellingTheAccountNeedsTheAgreementThenStartsAfresh() {
        JsonObject user = TestBackend.loginNewUser();
        long userId = user.get("id").getAsLong();
        AccontLogoutActivity cancel = open(AccontLogoutActivity.class, null);
        click(cancel.findViewById(R.id.confirm));
        assertEquals("请先阅读并同意《账号注销协议》", toast());
        synchronized (STORE) {
            assertTrue(STORE.byId("users", userId) != null);
        }

        ((CheckBox) cancel.findViewById(R.id.cb)).setChecked(true);
        click(cancel.findViewById(R.id.confirm));
        Intent next = Screens.nextStarted(cancel);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK clears the existing task, so no screen of the
        // cancelled account stays on the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("注销成功！", toast());
        assertEquals("", Preferences.getToken());
        synchronized (STORE) {
            assertNull(STORE.byId("users", userId));
        }
    }

    /**
     * Viewing two products records both in the history, which groups them under separate days,
     * newest first, and can be cleared after a confirmation.
     */
    @Test
    public void browseHistoryListsTheViewedProductsByDayAndClears() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        detail(1001);
        // Product 1002's screen is kept open because the history is reached from it.
        ProductDetailActivity detail = detail(1002);
        // One day back is 24 × 3600 × 1000 = 86,400,000 ms; moving 1001's record by that much puts
        // the two products under different date headers.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        synchronized (STORE) {
            STORE.first("browseHistory", h -> h.get("userId").getAsLong() == userId && h.get("spuId").getAsLong() == 1001)
                    .addProperty("time", yesterday);
        }
        click(detail.findViewById(R.id.product_browse_history_layout));
        BrowseHistoryActivity history = open(BrowseHistoryActivity.class, Screens.nextStarted(detail));
        View root = history.getWindow().getDecorView();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Expected order: today's date, product 1002, yesterday's date, product 1001.
        List<String> expected = Arrays.asList(day.format(new Date()), name(1002), day.format(new Date(yesterday)), name(1001));
        TestBackend.await(() -> Screens.texts(root).containsAll(expected));
        List<String> shown = Screens.print("browse history", root);
        // Today's header must come before yesterday's, so the newest day is listed first.
        assertTrue(shown.indexOf(expected.get(0)) < shown.indexOf(expected.get(2)));

        click(history.findViewById(R.id.clear_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定清空您的足迹中所有商品吗？"));
        // Confirming the dialog empties the list on screen and deletes every history record of
        // this user in STORE.
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(() -> history.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertFalse(Screens.texts(root).contains(name(1002)));
        synchronized (STORE) {
            assertTrue(STORE.find("browseHistory", h -> h.get("userId").getAsLong() == userId).isEmpty());
        }
    }

    /**
     * Starts product detail from the application context, opens the intent recorded on the
     * application's shadow, and waits until the product's name from STORE appears.
     */
    private ProductDetailActivity detail(long spuId) {
        JumpUtils.jumpToProductDetailActivity(RuntimeEnvironment.getApplication(), String.valueOf(spuId));
        ProductDetailActivity detail = open(ProductDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).contains(name(spuId)));
        return detail;
    }

    /**
     * Returns the name of the first product in STORE whose spuId matches.
     */
    private static String name(long spuId) {
        synchronized (STORE) {
            return STORE.first("products", p -> p.get("spuId").getAsLong() == spuId).get("name").getAsString();
        }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the
     * controller is recorded so closeScreens tears it down.
     */
    private <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    /**
     * The returned activity is still tracked for teardown through controller.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, spaced from the last one past the screens' double-tap guard. */
    private static void click(View view) {
        // The 520 ms pause keeps consecutive taps apart beyond the screens' tap guard, at the cost
        // of over half a second per tap.
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Running every task queued on the main looper lets the tap's UI work and posted callbacks
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the latest toast of the test, which may be an older one if the tap showed none.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the code the backend stored for this mobile, looked up under the STORE lock.
     */
    private static String smsCode(String mobile) {
        synchronized (STORE) {
            return STORE.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString())).get("code").getAsString();
        }
    }
}
