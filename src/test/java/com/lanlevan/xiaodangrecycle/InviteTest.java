/*
 * Drives the invite reward screens under Robolectric against the in-process backend. It seeds
 * invites, orders, Alipay accounts and withdrawals straight into the backend's store, then reads
 * what the screens show. Each test logs in a user of its own (user 1 for the share test) and
 * builds the first screen. It reaches each next screen by tapping and building the activity from
 * the intent that tap started. The helpers share a static order clock and lock the store around
 * each direct read or write; taps go through clickAfterPause so the app's repeat guards never drop
 * them.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteUserListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.MineInviteListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.RewardDetailListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.WaitBackMoneyListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite page (分享赚佣金, opened from the personal tab's banner of jump type 9, built
 * here directly), its lists, sharing the invite link, and withdrawing the rewards to an Alipay
 * account. Invites and their orders are put in the backend's store for a user of the test's own;
 * the screens compute nothing themselves. A phone-sized screen leaves the withdraw page's record
 * list room to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class InviteTest {

    @Test
    public void invitePageThenSaveAnAlipayAccountAndWithdraw() {
        // A fresh user keeps other tests' invites out of the counts checked below.
        long uid = TestBackend.loginNewUser().get("id").getAsLong();
        // Both are invited on day 0, so they share the phone 13600000000 and the creation time;
        // only the names differ.
        long a = invite(uid, "阿强", 0), b = invite(uid, "阿珍", 0);
        // Money is in cents: 50000 is ¥500, and 3% of it is 1500 cents, shown as 15.
        order(a, 50000, true);   // first order: 3% = 15.00
        order(a, 10000, true);   // later order: 1% = 1.00
        // 3% of ¥200 is ¥6. It counts as waiting to be paid back, not as drawable, so the page
        // shows 15 + 1 = 16.
        order(b, 20000, false);  // first order, still pending: 6.00

        InviteRewardActivity page = Robolectric.buildActivity(InviteRewardActivity.class).setup().get();
        // The totals load asynchronously, so the test waits for the text instead of reading it at
        // once.
        TestBackend.await(() -> text(page, R.id.invite_price).equals("16"));
        assertEquals("2", text(page, R.id.invite_user_number));
        Screens.print("InviteRewardActivity", page.getWindow().getDecorView());

        // next() taps the link and returns the intent it started, so any extras the page puts in
        // it reach the withdraw screen.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, next(page, R.id.invite_withdraw_tv)).setup().get();
        TestBackend.await(() -> text(withdraw, R.id.withdraw_price_tv).equals("16"));
        // 6 is b's pending reward; nothing has been withdrawn yet.
        assertEquals("6", text(withdraw, R.id.wait_withdraw_price_tv));
        assertEquals("0", text(withdraw, R.id.has_withdraw_price_tv));
        // With no account saved, the name line shows the placeholder and the withdraw button stays
        // off.
        assertEquals("(支付宝账号)", text(withdraw, R.id.user_name_tv));
        assertFalse(withdraw.findViewById(R.id.withdraw_tv).isEnabled());

        withdraw.findViewById(R.id.edit_account_tv).performClick();
        // The account dialog is found by a view that only it holds.
        Dialog accountDialog = dialogWith(R.id.zfb_name);
        ((TextView) accountDialog.findViewById(R.id.zfb_name)).setText("李小当");
        ((TextView) accountDialog.findViewById(R.id.zfb_account)).setText("lixiaodang@example.com");
        accountDialog.findViewById(R.id.account_input_confirm_tv).performClick();
        TestBackend.await(() -> text(withdraw, R.id.user_account_tv).equals("lixiaodang@example.com"));
        // The name must reach this user's alipayAccounts record in the store, not just the screen.
        assertEquals("李小当", one("alipayAccounts", uid).get("userName").getAsString());
        assertTrue(withdraw.findViewById(R.id.withdraw_tv).isEnabled());

        withdraw.findViewById(R.id.withdraw_tv).performClick();
        Dialog confirm = dialogWith(R.id.dialog_confirm_price_et);
        assertEquals("16元", ((TextView) confirm.findViewById(R.id.dialog_can_withdraw_price_tv)).getText().toString());
        ((TextView) confirm.findViewById(R.id.dialog_confirm_price_et)).setText("10.5");
        confirm.findViewById(R.id.dialog_confirm_tv).performClick();
        TestBackend.await(() -> "提现成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 16 − 10.5 leaves 5.5 drawable, and 10.5 moves to the withdrawn total.
        TestBackend.await(() -> text(withdraw, R.id.withdraw_price_tv).equals("5.5"));
        assertEquals("10.5", text(withdraw, R.id.has_withdraw_price_tv));
        // The record list reloads by itself, so the test waits until the new row's amount appears.
        TestBackend.await(() -> Screens.texts(withdraw.findViewById(R.id.recycler_view)).contains("-10.5"));
        List<String> record = Screens.print("WithDrawActivity", withdraw.findViewById(R.id.recycler_view));
        assertTrue(record.contains("提现到支付宝 lixiaodang@example.com") && record.contains("提现中"));
        // The store keeps the withdrawal in cents: ¥10.5 is 1050.
        assertEquals(1050, one("inviteWithdrawals", uid).get("money").getAsLong());
    }

    @Test
    public void listsShowThisUsersRecordsAPageAtATime() {
        long uid = TestBackend.loginNewUser().get("id").getAsLong();
        // Invitee i joins on day i, so 好友25 is the newest invitee and has the phone 13600000025.
        for (int i = 1; i <= 25; i++) {
            long invite = invite(uid, "好友" + i, i);
            // Invitees 1 to 21 each place one order of ¥100·i, and only 好友21's stays pending. That
            // gives 20 settled rewards, while 好友22 to 好友25 never order.
            if (i <= 21) {
                order(invite, 10000 * i, i != 21);
            }
        }
        InviteRewardActivity page = Robolectric.buildActivity(InviteRewardActivity.class).setup().get();
        // The invite count includes invitees who never ordered.
        TestBackend.await(() -> text(page, R.id.invite_user_number).equals("25"));

        // 我的邀请: 25 invitees, newest first, 20 a page; scrolling to the end loads the rest.
        MineInviteListActivity mine = Robolectric.buildActivity(MineInviteListActivity.class, next(page, R.id.my_invite_layout)).setup().get();
        // The first page holds 20 of the 25 invitees.
        BaseQuickAdapter<?, ?> rows = rowsOf(mine, 20);
        // 好友25 is the newest invitee and has no order, hence 未下单.
        assertTrue(Screens.texts(mine.findViewById(R.id.recycler_view)).containsAll(List.of("好友25", "未下单")));
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Scrolling to the last row loads the next page; the adapter then holds all 25.
        list.scrollToPosition(rows.getItemCount() - 1);
        TestBackend.await(() -> rows.getData().size() == 25);
        // Scrolling again to the new end brings the oldest invitee and the end-of-list footer into
        // view.
        list.scrollToPosition(rows.getItemCount() - 1);
        TestBackend.await(() -> Screens.texts(list).containsAll(List.of("好友1", "— 没有更多了 —")));

        // 历史赚取: the 20 settled rewards, newest first; 待返现: the pending one.
        RewardDetailListActivity rewards = Robolectric.buildActivity(RewardDetailListActivity.class, next(mine, R.id.reward_detail_tv)).setup().get();
        // The 20 settled rewards fit one page. The newest is 好友20's ¥2000 order, and 3% of it is
        // ¥60, shown as +60.
        rowsOf(rewards, 20);
        assertTrue(Screens.texts(rewards.findViewById(R.id.recycler_view)).containsAll(List.of("+60", "订单金额：¥2000")));
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, next(page, R.id.invite_withdraw_tv)).setup().get();
        // The pending list is reached from the withdraw screen's waiting-money row.
        WaitBackMoneyListActivity pending = Robolectric.buildActivity(WaitBackMoneyListActivity.class, next(withdraw, R.id.wait_withdraw_layout)).setup().get();
        rowsOf(pending, 1);
        // 好友21's ¥2100 order at 3% gives ¥63.
        assertTrue(Screens.texts(pending.findViewById(R.id.recycler_view)).containsAll(List.of("好友21", "+63", "订单金额：¥2100")));

        // The invited users who ordered (首单奖励, 21: a page of 20, the pending one first by
        // status) and those whose rewards can be drawn (现金奖励, 20).
        InviteUserListActivity firstOrders = Robolectric.buildActivity(InviteUserListActivity.class, next(page, R.id.first_order)).setup().get();
        // One activity serves both lists, and the title tells which one was opened.
        assertEquals("首单奖励", text(firstOrders, R.id.tv_title));
        rowsOf(firstOrders, 20);
        // With the pending 好友21 first by status, the text at index 2 is its ¥2100 first-order
        // amount.
        assertEquals("首单金额：¥2100", Screens.texts(firstOrders.findViewById(R.id.recycler_view)).get(2));
        InviteUserListActivity cash = Robolectric.buildActivity(InviteUserListActivity.class, next(page, R.id.back_money)).setup().get();
        assertEquals("现金奖励", text(cash, R.id.tv_title));
        rowsOf(cash, 20);
        // ¥3 is 3% of ¥100, the order of 好友1, the only invitee with that amount.
        assertEquals("返现：¥3", Screens.print("InviteUserListActivity, cash", cash.findViewById(R.id.recycler_view)).get(2));
    }

    @Test
    public void shareSheetAndPosterGoToShareAppsThatAreNotInstalled() throws Exception {
        // User 1 is seeded with 4 invitees and the invite code XD000001, as the count and the
        // poster link below check.
        TestBackend.login(1);
        InviteRewardActivity page = Robolectric.buildActivity(InviteRewardActivity.class).setup().get();
        TestBackend.await(() -> text(page, R.id.invite_user_number).equals("4"));
        // A second of looper time lets the text switcher's rotation run before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.texts(page.findViewById(R.id.text_switcher)).contains("好友通过你的邀请链接注册，即成为你邀请的用户"));
        // Registers an external storage directory so the poster has somewhere to be saved.
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();

        // Without the storage permission there is no share sheet, only the app's message.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_ERRORED);
        clickAfterPause(page.findViewById(R.id.invite_image));
        assertEquals("获取文件储存权限失败", ShadowToast.getTextOfLatestToast());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        clickAfterPause(page.findViewById(R.id.invite_image));
        // The share sheet is found by its poster button. No share app is installed under
        // Robolectric, so sharing ends in the app's message.
        dialogWith(R.id.share_poster).findViewById(R.id.share_wx).performClick();
        TestBackend.await(() -> "未安装分享应用".equals(ShadowToast.getTextOfLatestToast()));

        clickAfterPause(page.findViewById(R.id.invite_image));
        dialogWith(R.id.share_poster).findViewById(R.id.share_poster).performClick();
        Dialog poster = dialogWith(R.id.share_qr_code_img);
        // Idling lets the poster's views and QR image fill in before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.print("InviteRewardActivity, poster", poster.findViewById(R.id.poster_layout));
        assertTrue(texts.containsAll(List.of("您的好友 小当用户,138****0001 邀请你来分现金啦!", "738")));
        // The QR code must encode the backend's invite register URL carrying user 1's code.
        assertEquals(TestBackend.SERVER.url() + "h5/invite/register?code=XD000001",
                decode(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.share_qr_code_img)).getDrawable()).getBitmap()));

        // Sharing the poster to QQ saves it to the camera folder and hands it to JShare.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        assertTrue(camera.mkdirs() || camera.isDirectory());
        // Clearing toasts means the wait below sees only the QQ share's message, not the earlier
        // one with the same text.
        ShadowToast.reset();
        poster.findViewById(R.id.share_qq).performClick();
        TestBackend.await(() -> "未安装分享应用".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file, the saved poster, lands in the camera folder.
        assertEquals(1, camera.list().length);
        assertFalse(poster.isShowing());
    }

    @Test
    public void withdrawTakesOnlyWhatTheStoreSaysCanBeDrawn() {
        long uid = TestBackend.loginNewUser().get("id").getAsLong();
        // The account is seeded directly, so the screen loads it without the account dialog.
        add("alipayAccounts", "userId", uid, "userName", "王小当", "account", "13912345678");
        // Nothing to draw: the button stays off though the account is there.
        WithDrawActivity empty = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        TestBackend.await(() -> text(empty, R.id.user_account_tv).equals("13912345678"));
        // An account alone does not enable withdrawing while the drawable total is 0.
        assertFalse(empty.findViewById(R.id.withdraw_tv).isEnabled());

        // A settled reward of 15.00: the amount field is capped at it and takes no zero.
        order(invite(uid, "阿强", 0), 50000, true);
        // A new screen is built so it reads the ¥15 settled reward now in the store.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        TestBackend.await(() -> withdraw.findViewById(R.id.withdraw_tv).isEnabled());
        clickAfterPause(withdraw.findViewById(R.id.withdraw_tv));
        Dialog confirm = dialogWith(R.id.dialog_confirm_price_et);
        TextView amount = confirm.findViewById(R.id.dialog_confirm_price_et);
        amount.setText("0");
        assertFalse(confirm.findViewById(R.id.dialog_confirm_tv).isEnabled());
        // 99 is above the ¥15 cap, so the field rewrites itself to 15.
        amount.setText("99");
        assertEquals("15", amount.getText().toString());
        assertTrue(confirm.findViewById(R.id.dialog_confirm_tv).isEnabled());

        // Drawn elsewhere meanwhile: the backend refuses more than what is left, and the app says so.
        add("inviteWithdrawals", "userId", uid, "money", 1000, "userName", "王小当", "account", "13912345678",
                "status", 0, "gmtCreated", System.currentTimeMillis());
        // The dialog still offers 15, but the seeded withdrawal of 1000 cents leaves only ¥5, so
        // the backend refuses.
        confirm.findViewById(R.id.dialog_confirm_tv).performClick();
        TestBackend.await(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (TestBackend.SERVER.store) {
            // Only the seeded withdrawal exists; the refused one wrote nothing.
            assertEquals(1, TestBackend.SERVER.store.find("inviteWithdrawals", w -> w.get("userId").getAsLong() == uid).size());
        }
    }

    // ---- helpers

    private static long clock = 1709251200000L;

    /**
     * Returns the store-assigned id of the new invite. Its phone and creation time both grow with
     * day, one day per step.
     */
    private static long invite(long inviterId, String name, int day) {
        return add("invites", "inviterId", inviterId, "nickName", name, "phone", String.valueOf(13600000000L + day),
                "gmtCreated", 1706745600000L + day * 86400000L).get("id").getAsLong();
    }

    /** A paid order of the invited user, placed after all earlier ones. */
    private static void order(long inviteId, long money, boolean settled) {
        // Each order moves the shared clock on by a minute, giving it a unique order number and a
        // time later than every earlier order. The clock is static and never reset, so it keeps
        // climbing across tests.
        clock += 60000;
        add("inviteOrders", "inviteId", inviteId, "orderNum", "XD" + clock, "orderMoney", money, "settled", settled, "gmtCreated", clock);
    }

    /**
     * keyValues alternates key and value, and Gson's toJsonTree turns each Long, Integer, String
     * or Boolean into a JSON value. An odd count throws at keyValues[i + 1]. The record is
     * returned as the store gives it back, which is where callers read "id".
     */
    private static JsonObject add(String list, Object... keyValues) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            record.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        synchronized (TestBackend.SERVER.store) {
            return TestBackend.SERVER.store.add(list, record);
        }
    }

    /**
     * Returns the first record of the list whose userId matches. A record without userId makes
     * get() return null and getAsLong throw.
     */
    private static JsonObject one(String list, long userId) {
        synchronized (TestBackend.SERVER.store) {
            return TestBackend.SERVER.store.first(list, r -> r.get("userId").getAsLong() == userId);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps, then asks which activity the screen started. The pause before the tap keeps the
     * repeat-start guard from dropping it.
     */
    private static Intent next(Activity screen, int id) {
        clickAfterPause(screen.findViewById(id));
        return Screens.nextStarted(screen);
    }

    /** The list's adapter once it holds this many rows. */
    private static BaseQuickAdapter<?, ?> rowsOf(Activity screen, int count) {
        // Waits until the list has an adapter holding exactly count rows; a list holding more
        // never satisfies it.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestBackend.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand its result out.
        Dialog[] found = new Dialog[1];
        TestBackend.await(() -> {
            // Every shown dialog is checked on each poll, and closed ones are skipped. If several
            // hold the id, the last one in the list is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The app ignores a second tap on the same view, and a second start of the same screen,
     * within 500 ms (the one by the wall clock, the other by the looper's).
     */
    private static void clickAfterPause(View view) {
        try {
            // 550 ms of wall-clock time clears the 500 ms tap guard.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // 550 ms of looper time clears the start guard, which runs on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        view.performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decode(Bitmap qr) throws Exception {
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        // Copies ARGB pixels row by row, with stride w, into the w·h array that RGBLuminanceSource
        // expects.
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader that the image holds only the unrotated code, which is how
        // the app's bitmap is drawn.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
