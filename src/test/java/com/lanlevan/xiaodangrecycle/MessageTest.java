/*
 * Tests the notification list, the message centre with its detail screen, and push clicks routed
 * through MainActivity. Each test logs in a fresh user, seeds notifications or messages into
 * TestBackend.SERVER.store through notification and message, builds screens with Robolectric, then
 * checks both the adapter's data and the store. row scrolls to a position and lays the
 * RecyclerView out at a fixed 1080×1920, so a view holder exists for that position, while data
 * reads the adapter's list directly. unreadCount and badge read the unread total through the app's
 * own API service and the launcher badge through reflection.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.bean.NotifyMsgListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.event.MsgEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.NotifyMsgActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.OpenClickActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiIntroductionActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MessageCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MessageDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.MyBoughtActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification list, the message centre and its detail, and a push click routed
 * through MainActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Fixed once when the class loads, so the createTime values seeded in a test keep their
     * intended order relative to each other.
     */
    private static final long NOW = System.currentTimeMillis();

    /**
     * Covers paging 25 notifications, marking a row read, reloading on return, and deleting a row
     * through the long-press popup.
     */
    @Test
    public void notificationListPagesReadsAndDeletes() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        for (int i = 1; i <= 24; i++) {
            // Times are NOW − 100000 + i, so notice 24 is the newest of the 24 and notice 1 the
            // oldest; the price alert, at NOW, comes before all of them.
            notification(userId, "活动通知" + i, 4, "", NOW - 100000 + i, 0);
        }
        JsonObject product = notification(userId, "降价提醒", 2, "1001", NOW, 0);

        ActivityController<NotifyMsgActivity> controller = Robolectric.buildActivity(NotifyMsgActivity.class).setup();
        NotifyMsgActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The first page holds 20 of the 25 rows.
        TestBackend.await(() -> data(list).size() == 20);
        Screens.print("NotifyMsgActivity", screen.getWindow().getDecorView());
        assertEquals("降价提醒", Screens.texts(row(list, 0)).get(0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.msg_unread).getVisibility());

        // Reaching the end asks for page 2; the short page ends the list with the footer.
        row(list, list.getAdapter().getItemCount() - 1);
        // Reaching the last row asks for page 2, which brings the remaining 5: 25 rows with the
        // oldest at index 24 and the footer row at 25.
        TestBackend.await(() -> data(list).size() == 25);
        assertEquals("活动通知1", Screens.texts(row(list, 24)).get(0));
        assertTrue(Screens.texts(row(list, 25)).contains("— 没有更多了 —"));

        // Reading reloads page 1 with the row read; coming back from the product does the same.
        row(list, 0).performClick();
        // Tapping the price alert marks its record read in the store and starts product detail
        // with 1001 as a long extra.
        TestBackend.await(() -> product.get("read").getAsBoolean());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
        // The list then reloads page 1, 20 rows with the first one read, and that row's unread dot
        // becomes INVISIBLE.
        TestBackend.await(() -> data(list).size() == 20 && data(list).get(0).isHasRead());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.msg_unread).getVisibility());
        row(list, list.getAdapter().getItemCount() - 1);
        TestBackend.await(() -> data(list).size() == 25);
        // Restarting the screen reloads page 1 again; the wait also requires the refresh spinner
        // to stop before asserting.
        controller.pause().stop().restart().start().resume();
        TestBackend.await(() -> data(list).size() == 20 && !screen.<SwipeRefreshLayout>findViewById(R.id.refresh_layout).isRefreshing());
        assertEquals("降价提醒", data(list).get(0).getTitle());

        // A long press offers the delete button; the row goes on the stand-in and on screen.
        long secondId = data(list).get(1).getId();
        // A long press opens a PopupWindow; its delete_layout removes the record from the store
        // and the row from the list.
        row(list, 1).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.delete_layout).performClick();
        TestBackend.await(() -> "删除成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestBackend.SERVER.store.byId("notifications", secondId));
        assertEquals(19, data(list).size());
        // 24 of the user's 25 notifications remain in the store.
        assertEquals(24, TestBackend.SERVER.store.find("notifications", n -> n.get("userId").getAsLong() == userId).size());
    }

    /**
     * Checks each redirect type against the screen it opens, then a plain type-0 notice and an
     * expired one, which open no screen.
     */
    @Test
    public void eachRedirectTypeOpensItsScreen() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Each case is redirect type, target, expected screen; only type 3 carries a URL, which
        // must arrive in the "url" extra.
        Object[][] cases = {
                {2, "1001", ProductDetailActivity.class}, {3, "https://m.xiaodang.com/a", CommonWebActivity.class},
                {4, "", SecKillActivity.class}, {5, "", OneYuanPaiListActivity.class},
                {6, "", IntegralCenterActivity.class}, {7, "", InviteRewardActivity.class},
                {8, "", CouponCenterActivity.class}, {12, "", BangMaiListActivity.class},
                {13, "", BangMaiIntroductionActivity.class}};
        for (int i = 0; i < cases.length; i++) {
            // Times NOW − i keep the cases in array order at positions 0 to 8.
            notification(userId, "跳转" + cases[i][0], (Integer) cases[i][0], (String) cases[i][1], NOW - i, 0);
        }
        JsonObject plain = notification(userId, "公告", 0, "", NOW - 20, 0);
        // At NOW − 30 this is last, position 10, and its invalidTime NOW − 1000 has already
        // passed.
        JsonObject expired = notification(userId, "已结束的活动", 3, "https://m.xiaodang.com/old", NOW - 30, NOW - 1000);

        NotifyMsgActivity screen = Robolectric.buildActivity(NotifyMsgActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Nine cases plus the plain and expired notices make 11 rows.
        TestBackend.await(() -> data(list).size() == 11);
        for (int i = 0; i < cases.length; i++) {
            row(list, i).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) cases[i][2]).getName(), next.getComponent().getClassName());
            if (i == 1) {
                assertEquals("https://m.xiaodang.com/a", next.getStringExtra("url"));
            }
            // Drains the main looper after each tap so the next tap starts from a settled screen.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Type 0 only explains itself; an expired one says so; both are read on the stand-in.
        row(list, 9).performClick();
        // Type 0 opens a dialog showing its title instead of a screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("公告"));
        row(list, 10).performClick();
        assertEquals("消息已失效！", ShadowToast.getTextOfLatestToast());
        // The expired notice only toasts; no screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestBackend.await(() -> plain.get("read").getAsBoolean() && expired.get("read").getAsBoolean());
        assertEquals(0, TestBackend.SERVER.store.find("notifications",
                n -> n.get("userId").getAsLong() == userId && !n.get("read").getAsBoolean()).size());
    }

    /**
     * The centre lists messages newest first; opening one shows its detail, marks it read and
     * lowers the unread count by one.
     */
    @Test
    public void messageCentreOpensDetailAndMarksItRead() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        message(userId, "系统升级通知", "今晚系统升级", NOW - 5000);
        JsonObject newest = message(userId, "周末回收加价", "本周末估价加价5%", NOW);
        // Taken before the centre opens, so the later check sees exactly one message fewer unread.
        int unread = unreadCount();

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // Waits for both adapter items and laid-out child views, since Screens.print reads the
        // views.
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        List<String> shown = Screens.print("MessageCenterActivity", list);
        assertTrue(shown.indexOf("周末回收加价") < shown.indexOf("系统升级通知"));
        assertTrue(shown.contains("本周末估价加价5%"));

        // Taps msg_layout inside the first row's item view, the newest message.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_layout).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).contains("本周末估价加价5%"));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("周末回收加价"));
        assertTrue(newest.get("read").getAsBoolean());
        assertEquals(unread - 1, unreadCount());
    }

    /**
     * Checks that the backend's refusals reach the user as toasts and leave the data unchanged.
     */
    @Test
    public void refusalsFromTheStandInAreShown() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Another user's message (seed user 1's) is not shown.
        Intent foreign = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("messageId", 31L);
        // Opening another user's message is refused, and that message stays unread.
        Robolectric.buildActivity(MessageDetailActivity.class, foreign).setup();
        TestBackend.await(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestBackend.SERVER.store.byId("messages", 31).get("read").getAsBoolean());

        // A notification deleted elsewhere can't be deleted again; the row stays.
        JsonObject gone = notification(userId, "已在别处删除", 4, "", NOW, 0);
        NotifyMsgActivity screen = Robolectric.buildActivity(NotifyMsgActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestBackend.await(() -> data(list).size() == 1);
        // The record is removed from the store after the list has loaded, so the row is still on
        // screen when its delete request is refused.
        synchronized (TestBackend.SERVER.store) {
            TestBackend.SERVER.store.list("notifications").remove(gone);
        }
        row(list, 0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_layout).performClick();
        TestBackend.await(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, data(list).size());

        // A lost login is the stand-in's lost-login message.
        TestBackend.SERVER.store.byId("users", userId).addProperty("token", "expired");
        // With the user's token replaced by "expired", the centre's request is refused with the
        // lost-login toast.
        Robolectric.buildActivity(MessageCenterActivity.class).setup();
        TestBackend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A push click goes through OpenClickActivity to MainActivity, which marks the notification
     * read, opens its target and updates the badge; further pushes posted on RxBus open a product
     * or the order list.
     */
    @Test
    public void pushClickMarksReadAndRoutesThroughMain() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        JsonObject pushed = notification(userId, "降价提醒", 2, "1001", NOW, 0);
        notification(userId, "未读的另一条", 4, "", NOW - 10, 0);
        // Builds the push extras: type "00", readId set to the seeded notification's id, redirect
        // to product 1001, and an invalidTime one day (86,400,000 ms) after NOW.
        String extras = "{\"type\":\"00\",\"readId\":\"" + pushed.get("id").getAsLong() + "\",\"redirectType\":\"2\","
                + "\"redirectTarget\":\"1001\",\"invalidTime\":\"" + (NOW + 86400000L) + "\"}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"77\",\"rom_type\":0,\"n_title\":\"降价提醒\",\"n_content\":\"c\",\"n_extras\":" + extras + "}");
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, push).setup().get();
        // OpenClickActivity starts MainActivity, and that intent is used to build main so the push
        // data comes along.
        Intent toMain = shadowOf(open).getNextStartedActivity();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        MainActivity main = controller.get();
        TestBackend.await(() -> pushed.get("read").getAsBoolean());
        Intent next = nextScreen(main);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
        // The read reloads the unread count into the launcher badge.
        TestBackend.await(() -> badge() == 1);
        assertEquals(1, unreadCount());

        // A product push without an invalid time opens the product too.
        open(main, "{\"type\":\"00\",\"readId\":\"" + notification(userId, "新品上架", 2, "1001", NOW, 0).get("id").getAsLong()
                + "\",\"redirectType\":\"2\",\"redirectTarget\":\"1001\"}");
        // The same product push without an invalidTime still opens product 1001.
        assertEquals(1001L, nextScreen(main).getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));

        // Order pushes open the order list.
        open(main, "{\"type\":\"01\",\"readId\":\"" + notification(userId, "订单已发货", 0, "", NOW, 0).get("id").getAsLong() + "\"}");
        // Type "01", an order push, opens the order list.
        assertEquals(MyBoughtActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** The next screen started, past the system's permission request. */
    private static Intent nextScreen(Activity activity) {
        Intent next = Screens.nextStarted(activity);
        // Intents with no component, such as the permission request, are skipped until an explicit
        // screen start is found.
        while (next.getComponent() == null) {
            next = Screens.nextStarted(activity);
        }
        return next;
    }

    private static void open(MainActivity main, String extras) {
        // Posts the push extras as a MsgEvent on RxBus, then drains the main looper so
        // MainActivity handles it before the caller checks the next screen.
        RxBus.getIntanceBus().post(new MsgEvent(extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a notification record for the user with type "00" and read false, then adds it under
     * the store lock and returns what add returns; tests read its id and read flag from that
     * result.
     */
    private static JsonObject notification(long userId, String title, int redirectType, String target, long time, long invalidTime) {
        JsonObject n = new JsonObject();
        n.addProperty("userId", userId);
        n.addProperty("title", title);
        n.addProperty("content", title + "，点击查看");
        n.addProperty("type", "00");
        n.addProperty("redirectType", redirectType);
        n.addProperty("redirectTarget", target);
        n.addProperty("read", false);
        n.addProperty("createTime", time);
        // An invalidTime of 0 or less leaves the field out entirely, so that notice never expires.
        if (invalidTime > 0) {
            n.addProperty("invalidTime", invalidTime);
        }
        synchronized (TestBackend.SERVER.store) {
            return TestBackend.SERVER.store.add("notifications", n);
        }
    }

    /**
     * Builds an unread system message for the user and adds it to the store under its lock.
     */
    private static JsonObject message(long userId, String title, String text, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("type", "system");
        m.addProperty("title", title);
        m.addProperty("text", text);
        m.addProperty("picUrl", "");
        m.addProperty("read", false);
        m.addProperty("createTime", time);
        synchronized (TestBackend.SERVER.store) {
            return TestBackend.SERVER.store.add("messages", m);
        }
    }

    /** The unread count as the app asks for it. */
    private static int unreadCount() {
        // Calls the app's own API service and waits synchronously with blockingFirst for the count
        // in the response's data.
        return HttpManager.createApiService().getUnReadMsg().blockingFirst().getData();
    }

    /** The launcher badge the app last set (the JPush stand-in keeps it). */
    private static int badge() {
        try {
            // badgeNumber is a static field, so getInt is called with a null instance.
            Field f = JPushInterface.class.getDeclaredField("badgeNumber");
            f.setAccessible(true);
            return f.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<NotifyMsgListResponse.DataBean.ItemsBean> data(RecyclerView list) {
        // The adapter is cast to a raw BaseQuickAdapter, hence the unchecked warning, and its data
        // list is returned as the list's items.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // After scrolling and draining the looper, the list is measured and laid out at an exact
        // 1080×1920 so that a view holder exists for the requested position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
