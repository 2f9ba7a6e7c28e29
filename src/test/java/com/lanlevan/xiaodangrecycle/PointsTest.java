/*
 * Exercises the points screens against the shared backend store: the points centre with daily
 * sign-in, tasks and the reminder switch, the points mall and exchange flow, and the records and
 * pending-points lists. Tests set up points, records and pending entries by writing store records
 * under the STORE lock. They open screens with Robolectric and follow their navigation with
 * Screens.nextStarted. Loads are awaited through TestBackend.await, mostly on visible text via
 * shows and row. Several checks tap stale screens or repeat an action, then verify that the
 * backend refuses it and leaves points and records as they were.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeConfirmActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeOrderDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralExchangeOrderListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralMallActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.WaitBackIntegralListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The points centre (sign-in, tasks), the points mall and exchanging a right, the points
 * records and the pending points.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * The backend's store; the user records and points records read here are the same ones the
     * app's requests change.
     */
    private static final Store STORE = TestBackend.SERVER.store;

    /**
     * Reads the user's current points under the STORE lock, because requests from the app change
     * the same record.
     */
    private static long points(JsonObject user) {
        synchronized (STORE) {
            return user.get("integral").getAsLong();
        }
    }

    /**
     * All points records of the user, in the store's order; the tests read get(0) where the user
     * has a single record.
     */
    private static List<JsonObject> records(JsonObject user) {
        synchronized (STORE) {
            return STORE.find("integralRecords", r -> r.get("userId").getAsLong() == user.get("id").getAsLong());
        }
    }

    /**
     * Fills a JSON template with String.format and parses it. Gson's parseString is lenient, so
     * the templates' unquoted keys and single-quoted strings are accepted.
     */
    private static JsonObject json(String format, Object... args) {
        return JsonParser.parseString(String.format(format, args)).getAsJsonObject();
    }

    /**
     * True when any text under root contains the text, so a label only has to include it.
     */
    private static boolean shows(View root, String text) {
        return Screens.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * setup runs create, start and resume; a null intent opens the screen without extras.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Waits until the list shows the text, then returns the first child that shows it. The
        // AssertionError covers a row that has disappeared by the time of the scan.
        TestBackend.await(() -> shows(list, text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** Taps once the app's guard against a second tap on the same view id (500 ms) has passed. */
    private static void afterDoubleTapGuard(View view) throws InterruptedException {
        // The 600 ms sleep in real time leaves 100 ms over the 500 ms guard.
        Thread.sleep(600);
        view.performClick();
    }

    /**
     * Waits for the newest dialog to be showing and to hold viewId, then returns it. The one-slot
     * array lets the lambda hand the dialog out.
     */
    private static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        TestBackend.await(() -> (found[0] = ShadowDialog.getLatestDialog()) != null && found[0].isShowing()
                && found[0].findViewById(viewId) != null);
        return found[0];
    }

    @Test
    public void signInAndTakeATaskRewardInThePointsCentre() {
        // A new user starts with 120 points, as the first await shows.
        JsonObject user = TestBackend.loginNewUser();
        IntegralCenterActivity centre = open(IntegralCenterActivity.class, null);
        TextView amount = centre.findViewById(R.id.integral_point);
        TestBackend.await(() -> amount.getText().toString().equals("120"));
        Screens.print("IntegralCenterActivity", centre.getWindow().getDecorView());
        // Not yet signed in today, the sign-in button is shown.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.go_sign_layout).getVisibility());
        // The rules link opens an explanation dialog, whose text mentions a gift on day 7.
        centre.findViewById(R.id.sign_rule_tv).performClick();
        assertTrue(shows(dialogWith(R.id.tv_explain_message).getWindow().getDecorView(), "第7天另有签到礼物"));

        // Signing in gives 120 + 5 = 125. This shows in the success dialog, in the balance and in
        // the store, and adds one record whose reason is the daily sign-in.
        centre.findViewById(R.id.go_sign_layout).performClick();
        Dialog signed = dialogWith(R.id.sign_success_point_tv);
        assertTrue(shows(signed.getWindow().getDecorView(), "+5积分"));
        assertTrue(shows(signed.getWindow().getDecorView(), "已连续签到 1 天"));
        TestBackend.await(() -> amount.getText().toString().equals("125"));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.sign_success_layout).getVisibility());
        assertEquals(125, points(user));
        assertEquals("每日签到", records(user).get(0).get("reason").getAsString());

        // The daily task "逛逛限时秒杀" opens the flash sale and is reported done; its reward is then taken.
        RecyclerView tasks = centre.findViewById(R.id.daily_task_rv);
        // The task's button opens the flash-sale screen, which the next started intent confirms.
        row(tasks, "逛逛限时秒杀").findViewById(R.id.task_bt).performClick();
        assertEquals(SecKillActivity.class.getName(), Screens.nextStarted(centre).getComponent().getClassName());
        // The same task's button now reads 领取 (claim), and row finds it by that label.
        row(tasks, "领取").findViewById(R.id.task_bt).performClick();
        Dialog reward = dialogWith(R.id.reward_point_tv);
        // The reward adds 10: 125 + 10 = 135.
        assertTrue(shows(reward.getWindow().getDecorView(), "+10积分"));
        TestBackend.await(() -> amount.getText().toString().equals("135"));
        // The task row then reads 已完成 (done).
        assertTrue(shows(row(tasks, "逛逛限时秒杀"), "已完成"));
        assertEquals(135, points(user));
    }

    @Test
    public void signInAndRewardsCountOnceAndTheReminderIsKept() {
        JsonObject user = TestBackend.loginNewUser();
        // Two centre screens; the stale one keeps the unsigned state it loaded.
        ActivityController<IntegralCenterActivity> stale = Robolectric.buildActivity(IntegralCenterActivity.class).setup();
        IntegralCenterActivity centre = open(IntegralCenterActivity.class, null);
        // Both screens must show 120 before the real sign-in, so the stale one holds the state
        // from before it.
        TestBackend.await(() -> shows(stale.get().findViewById(R.id.integral_point), "120")
                && shows(centre.findViewById(R.id.integral_point), "120"));
        centre.findViewById(R.id.go_sign_layout).performClick();
        // Waiting for the success dialog ensures the sign-in finished before the stale screen
        // taps.
        dialogWith(R.id.sign_success_point_tv);
        // The stale screen still offers the sign-in: the stand-in refuses it.
        stale.get().findViewById(R.id.go_sign_layout).performClick();
        TestBackend.await(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first sign-in counted: the balance is still 120 + 5.
        assertEquals(125, points(user));

        // Doing the task on the live screen makes its button offer the claim.
        row(centre.findViewById(R.id.daily_task_rv), "逛逛限时秒杀").findViewById(R.id.task_bt).performClick();
        View take = row(centre.findViewById(R.id.daily_task_rv), "领取").findViewById(R.id.task_bt);
        // Pausing and resuming reloads the stale screen, so it shows the claim button too before
        // either is tapped.
        stale.pause().resume();
        View staleTake = row(stale.get().findViewById(R.id.daily_task_rv), "领取").findViewById(R.id.task_bt);
        // The live claim succeeds first; the stale claim after it is refused with 奖励已领取 (already
        // claimed).
        take.performClick();
        dialogWith(R.id.reward_point_tv);
        staleTake.performClick();
        TestBackend.await(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        // The reward counted once: 125 + 10 = 135, with two records, the sign-in and the reward.
        assertEquals(135, points(user));
        assertEquals(2, records(user).size());

        // The centre reloads after the reward: the switch follows the reloaded state first.
        row(centre.findViewById(R.id.daily_task_rv), "已完成");
        // Turning the reminder on sets signSubscribe for the user in the store.
        centre.findViewById(R.id.sub_sb).performClick();
        TestBackend.await(() -> "开启提醒成功，记得开启系统通知哦！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (STORE) {
            assertTrue(user.get("signSubscribe").getAsBoolean());
        }
    }

    @Test
    public void exchangeARightFromTheMall() {
        JsonObject user = TestBackend.loginNewUser();
        // The 1000 points are written into the user record before the centre loads.
        synchronized (STORE) {
            user.addProperty("integral", 1000);
        }
        IntegralCenterActivity centre = open(IntegralCenterActivity.class, null);
        TestBackend.await(() -> shows(centre.findViewById(R.id.integral_point), "1000"));
        centre.findViewById(R.id.integral_mall).performClick();
        IntegralMallActivity mall = open(IntegralMallActivity.class, Screens.nextStarted(centre));
        TestBackend.await(() -> ((TextView) mall.findViewById(R.id.tv_integral_number)).getText().toString().equals("1000"));
        RecyclerView list = mall.findViewById(R.id.recycler_view);
        // Waiting for a phone in the first list load ensures the mall has loaded before switching
        // to the rights tab.
        row(list, "Apple iPhone 12 64G 9成新");
        mall.findViewById(R.id.preferential_rights_layout).performClick();
        // The 10 yuan phone top-up right opens its exchange detail.
        row(list, "话费充值10元").findViewById(R.id.item).performClick();
        Screens.print("IntegralMallActivity, rights", mall.getWindow().getDecorView());

        IntegralExchangeDetailActivity detail = open(IntegralExchangeDetailActivity.class, Screens.nextStarted(mall));
        TextView exchange = detail.findViewById(R.id.exchange);
        // The button becomes enabled, with its normal label, once the detail has loaded.
        TestBackend.await(() -> exchange.isEnabled() && exchange.getText().toString().equals("立即兑换"));
        assertTrue(shows(detail.getWindow().getDecorView(), "已兑320件"));
        exchange.performClick();

        IntegralExchangeConfirmActivity confirm = open(IntegralExchangeConfirmActivity.class, Screens.nextStarted(detail));
        TextView ok = confirm.findViewById(R.id.confirm);
        // The right costs 900 points.
        assertTrue(shows(confirm.getWindow().getDecorView(), "900积分"));
        ((EditText) confirm.findViewById(R.id.phone_et)).setText("1391234");
        // With a seven-digit phone number, confirm stays disabled; the eleven-digit number set
        // next enables it.
        assertFalse(ok.isEnabled());
        ((EditText) confirm.findViewById(R.id.phone_et)).setText("13912345678");
        ok.performClick();

        // Confirming opens the exchange order list.
        Intent next = Screens.nextStarted(confirm);
        assertEquals(IntegralExchangeOrderListActivity.class.getName(), next.getComponent().getClassName());
        // 1000 − 900 = 100 points left, and the record stores the exchange as −900.
        assertEquals(100, points(user));
        assertEquals(-900, records(user).get(0).get("amount").getAsLong());
        IntegralExchangeOrderListActivity orders = open(IntegralExchangeOrderListActivity.class, next);
        View order = row(orders.findViewById(R.id.recycler_view), "话费充值10元");
        assertTrue(shows(order, "兑换成功") && shows(order, "900积分"));
        order.performClick();

        IntegralExchangeOrderDetailActivity orderDetail = open(IntegralExchangeOrderDetailActivity.class, Screens.nextStarted(orders));
        // The order detail shows the phone number entered on the confirm screen.
        TestBackend.await(() -> shows(orderDetail.getWindow().getDecorView(), "充值号码：13912345678"));
        assertTrue(shows(orderDetail.getWindow().getDecorView(), "兑换成功"));
    }

    @Test
    public void anExchangeNeedsPointsAndStockAndACouponIsGivenOnce() throws InterruptedException {
        JsonObject user = TestBackend.loginNewUser();
        // Detail screens are opened by proId, with a points value in intentIntegralValue. Right
        // 603 costs 1500, as the confirm intent below gives, which is more than 120.
        Intent detailOf = new Intent().putExtra("proId", 603L).putExtra("intentIntegralValue", 120L);
        IntegralExchangeDetailActivity detail = open(IntegralExchangeDetailActivity.class, detailOf);
        TextView exchange = detail.findViewById(R.id.exchange);
        TestBackend.await(() -> exchange.getText().toString().equals("积分不足"));
        assertFalse(exchange.isEnabled());
        // Right 604 with 9000 points still shows sold out, so stock is checked apart from points.
        detail = open(IntegralExchangeDetailActivity.class, new Intent().putExtra("proId", 604L).putExtra("intentIntegralValue", 9000L));
        TextView soldOut = detail.findViewById(R.id.exchange);
        TestBackend.await(() -> soldOut.getText().toString().equals("已兑完"));
        assertTrue(shows(detail.getWindow().getDecorView(), "已兑1w+件"));

        // The coupon right (500 points) gives its coupon; a second one is refused, as is a right
        // the points left can't pay for.
        synchronized (STORE) {
            // 1000 points: the coupon right takes 500, which leaves less than the 1500 the video
            // right needs.
            user.addProperty("integral", 1000);
        }
        // The confirm screen is opened directly with the extras it reads: spu id, product type (1
        // here, 3 for the video), and the price in points.
        Intent coupon = new Intent().putExtra("spuId", 601L).putExtra("productionType", 1).putExtra("proIntegral", 500L);
        IntegralExchangeConfirmActivity confirm = open(IntegralExchangeConfirmActivity.class, coupon);
        // No phone number is entered for the coupon right; confirm is tapped at once.
        confirm.findViewById(R.id.confirm).performClick();
        assertEquals(IntegralExchangeOrderListActivity.class.getName(), Screens.nextStarted(confirm).getComponent().getClassName());
        synchronized (STORE) {
            // Exactly one coupon 961 has been given to the user.
            assertEquals(1, STORE.find("userCoupons", c -> c.get("userId").equals(user.get("id"))
                    && c.get("couponId").getAsLong() == 961).size());
        }
        // A fresh confirm screen for the same coupon, tapped after the guard, is refused because
        // the user already holds it.
        afterDoubleTapGuard(open(IntegralExchangeConfirmActivity.class, coupon).findViewById(R.id.confirm));
        TestBackend.await(() -> "您已有这张优惠券".equals(ShadowToast.getTextOfLatestToast()));
        Intent video = new Intent().putExtra("spuId", 603L).putExtra("productionType", 3).putExtra("proIntegral", 1500L);
        // The video right's 1500 points exceed the 500 left.
        afterDoubleTapGuard(open(IntegralExchangeConfirmActivity.class, video).findViewById(R.id.confirm));
        TestBackend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first exchange took points: 1000 − 500 = 500, with one record.
        assertEquals(500, points(user));
        assertEquals(1, records(user).size());
    }

    @Test
    public void recordsListEveryChangeAndPendingPointsTheirOrders() {
        JsonObject user = TestBackend.loginNewUser();
        long userId = user.get("id").getAsLong();
        // Going 40 days back always lands in an earlier calendar month, since no month has more
        // than 31 days, so records stamped now fall outside it.
        LocalDate lastMonth = LocalDate.now().minusDays(40);
        // One hour past that day's local midnight keeps the time inside the day in the device's
        // zone.
        long then = lastMonth.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3600000;
        long now = System.currentTimeMillis();
        synchronized (STORE) {
            // Two records and one pending entry are written straight into the store: +50 last
            // month, −30 now, and 3299 pending points for one order.
            STORE.add("integralRecords", json("{userId:%d, amount:50, reason:'完成任务：完成一次手机回收估价', time:%d}", userId, then));
            STORE.add("integralRecords", json("{userId:%d, amount:-30, reason:'积分兑换：测试权益', time:%d}", userId, now));
            STORE.add("waitBackIntegral", json("{userId:%d, orderId:424242, orderNum:'XD424242', title:'Apple iPhone 13', "
                    + "points:3299, time:%d}", userId, now));
        }
        IntegralCenterActivity centre = open(IntegralCenterActivity.class, null);
        centre.findViewById(R.id.integral_list_layout).performClick();
        IntegralListActivity list = open(IntegralListActivity.class, Screens.nextStarted(centre));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Negative amounts keep their minus sign; positive ones are shown with a plus.
        assertTrue(shows(row(rows, "积分兑换：测试权益"), "-30"));
        assertTrue(shows(row(rows, "完成任务：完成一次手机回收估价"), "+50"));
        // The pending total is the single entry's 3299.
        TestBackend.await(() -> ((TextView) list.findViewById(R.id.wait_back_integral_point)).getText().toString().equals("3299"));
        // The balance stays at the starting 120, since the seeded records leave the user's points
        // field untouched.
        assertEquals("120", ((TextView) list.findViewById(R.id.integral_point)).getText().toString());

        // Only last month's record under that month.
        list.findViewById(R.id.select_time).performClick();
        // Wheel 1 picks the year, counted from 2022; wheel 2 picks the month, counted from 0, so
        // month 3 is position 2.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.mWheelPicker_1)).setSelectedItemPosition(lastMonth.getYear() - 2022);
        ((WheelPicker) picker.findViewById(R.id.mWheelPicker_2)).setSelectedItemPosition(lastMonth.getMonthValue() - 1);
        picker.findViewById(R.id.ok).performClick();
        // Filtering to that month drops the record made now.
        TestBackend.await(() -> !shows(rows, "积分兑换：测试权益"));
        assertTrue(shows(row(rows, "完成任务：完成一次手机回收估价"), "+50"));

        list.findViewById(R.id.enter_wait_back_list_layout).performClick();
        WaitBackIntegralListActivity pending = open(WaitBackIntegralListActivity.class, Screens.nextStarted(list));
        View order = row(pending.findViewById(R.id.recycler_view), "订单号：XD424242");
        assertTrue(shows(order, "+3299"));
        TestBackend.await(() -> ((TextView) pending.findViewById(R.id.integral_point)).getText().toString().equals("3299"));
        // A pending row opens the order's detail screen.
        order.performClick();
        assertEquals(OrderDetailActivity.class.getName(), Screens.nextStarted(pending).getComponent().getClassName());
    }
}
