/*
 * Drives the app's refund screens under Robolectric against TestBackend, and reads and edits the
 * backend's afterSales records directly to check what each tap stored and to put a request into
 * the states a shop would set. Each test logs in a fresh user and places and pays an order through
 * the OrdersTest helpers. It then taps through the Activities, building each next screen from the
 * Intent the previous one started. Shop review is brought about by moving an after-sale's
 * createTime 31 minutes back. The helpers at the end apply through the app's own API service, list
 * a user's after-sales and collect the list screen's order rows.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplyDrawBackActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.ApplySingleProDrawBackDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackFrieghtDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.drawback.DrawBackSuccessActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.AfterSaleListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static com.lanlevan.xiaodangrecycle.CheckoutTest.started;
import static com.lanlevan.xiaodangrecycle.CheckoutTest.tap;
import static com.lanlevan.xiaodangrecycle.CheckoutTest.text;
import static com.lanlevan.xiaodangrecycle.OrdersTest.detail;
import static com.lanlevan.xiaodangrecycle.OrdersTest.paid;
import static com.lanlevan.xiaodangrecycle.OrdersTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refunds of a paid order, the after-sale list and details, withdrawing, sending goods
 * back and the return parcel's trace.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AfterSaleTest {
    /**
     * Shared by every test here: tests read it to see what the app sent and write to it to set up
     * states.
     */
    static final Store STORE = TestBackend.SERVER.store;
    /**
     * Milliseconds in a minute, 60 × 1000 = 60000; 31 * MINUTE is 1,860,000 ms, just past half an
     * hour.
     */
    static final long MINUTE = 60 * 1000L;

    @Test
    public void refundAPaidOrderThenWithdrawIt() {
        // A fresh user per test keeps afterSales(userId) to this test's own records, so index 0 is
        // this test's first application.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        JsonObject order = paid(placeOrder(userId, 100501, 1), 0);
        OrderDetailActivity detail = detail(order);
        // The apply button is tapped only once the title reads 待发货, that is, once the detail has
        // loaded the paid order.
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("待发货"));
        tap(detail, R.id.apply_draw_back);
        ApplyDrawBackActivity apply = Robolectric.buildActivity(ApplyDrawBackActivity.class, started(detail, ApplyDrawBackActivity.class)).setup().get();
        // The form shows ￥2299 for the one item; the stored refundFee asserted below is 229900,
        // the same amount in cents.
        TestBackend.await(() -> text(apply, R.id.draw_back_price).equals("￥2299"));

        // No reason yet: the app's message, nothing recorded.
        tap(apply, R.id.commit);
        assertEquals("请填写退款原因！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, afterSales(userId).size());

        tap(apply, R.id.reason_layout);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_view);
        // The reason dialog's list fills after a request, so the test waits for its five rows
        // before clicking the first.
        TestBackend.await(() -> list.getChildCount() == 5);
        list.getChildAt(0).performClick();
        assertEquals("我不想买了", text(apply, R.id.reason_tv));
        tap(apply, R.id.commit);
        Intent success = started(apply, DrawBackSuccessActivity.class);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        JsonObject refund = afterSales(userId).get(0);
        // Joining the fields checks them in one assertion; JsonElement.toString keeps the quotes
        // of string values, hence the escaped quotes around the reason.
        assertEquals("1 1 1 229900 \"我不想买了\"", refund.get("serviceType") + " " + refund.get("refundType") + " "
                + refund.get("status") + " " + refund.get("refundFee") + " " + refund.get("applyReason"));

        // The order shows the refund under way (and does not ship meanwhile).
        TestBackend.await(() -> detail.findViewById(R.id.draw_back_ing).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_draw_back).getVisibility());

        // Withdrawing from the success screen closes it; the order can be refunded again.
        DrawBackSuccessActivity done = Robolectric.buildActivity(DrawBackSuccessActivity.class, success).setup().get();
        tap(done, R.id.cancel_apply);
        TestBackend.await(done::isFinishing);
        assertEquals("撤销申请成功", ShadowToast.getTextOfLatestToast());
        // Status 2 with closeStatus 1 is what the withdrawal leaves on the record read before it.
        assertEquals("2 1", refund.get("status") + " " + refund.get("closeStatus"));
        TestBackend.await(() -> detail.findViewById(R.id.apply_draw_back).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReturnIsWithdrawnFromTheSuccessScreenUntilTheGoodsAreBack() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // The same paid(…, 30) call in the return test leaves the order at 待收货, so here the goods
        // have shipped and serviceType comes out as 2.
        JsonObject order = paid(placeOrder(userId, 100601, 1), 30);
        // The success screen needs only the order id, and apply() goes through the API without any
        // screen, so this Intent is built by hand.
        Intent success = new Intent().putExtra(Constans.INTENT_KEY_ORDER_ID, order.get("id").getAsLong());
        apply(order, "其他原因");
        JsonObject back = afterSales(userId).get(0);
        DrawBackSuccessActivity done = Robolectric.buildActivity(DrawBackSuccessActivity.class, success).setup().get();
        tap(done, R.id.cancel_apply);
        TestBackend.await(done::isFinishing);
        assertEquals("撤销申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2 6 1", back.get("serviceType") + " " + back.get("status") + " " + back.get("closeStatus"));

        // Once the returned goods are received back, withdrawing is refused.
        apply(order, "其他原因");
        // Index 1 is the second application, made after the first was withdrawn.
        JsonObject received = afterSales(userId).get(1);
        // Status 4 with a sendTime, set straight on the record, is the received-back state the
        // withdrawal is then refused in.
        received.addProperty("status", 4);
        received.addProperty("sendTime", System.currentTimeMillis());
        // A new success screen is built from the same Intent, since the first one has finished.
        tap(Robolectric.buildActivity(DrawBackSuccessActivity.class, success).setup().get(), R.id.cancel_apply);
        TestBackend.await(() -> "商品已签收，退款处理中，不可撤销".equals(ShadowToast.getTextOfLatestToast()));
        // The refused withdrawal leaves status 4 as it was.
        assertEquals(4, received.get("status").getAsInt());
    }

    @Test
    public void theAfterSaleListOpensDetailsAndTheShopReviewsWithTime() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Stock of product 100301 before ordering; the last assertion compares against it to show
        // the refund put the stock back.
        int stock = CheckoutTest.stock(100301);
        JsonObject reviewed = paid(placeOrder(userId, 100301, 1), 0);
        JsonObject open = paid(placeOrder(userId, 101001, 1), 0);
        // apply returns the new after-sale's id, used next to find its record in the store.
        long reviewedId = apply(reviewed, "发货时间问题");
        apply(open, "其他原因");
        // Half an hour on, the shop has refunded the first one: the order closes as refunded and its stock is back.
        STORE.byId("afterSales", reviewedId).addProperty("createTime", System.currentTimeMillis() - 31 * MINUTE);

        // Opening the me tab and idling the main looper lets the tab lay out before its after-sale
        // entry is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_after_sale).performClick();
        AfterSaleListActivity afterSales = Robolectric.buildActivity(AfterSaleListActivity.class, Screens.nextStarted(main)).setup().get();
        // The count is taken from rows(), which leaves out any list child without an order number
        // view.
        TestBackend.await(() -> rows(afterSales).size() == 2);
        // The open request is the first row; its seven texts run from the order number to the
        // details link, with ¥1699 as the refund for product 101001.
        assertEquals(Arrays.asList("订单编号：" + open.get("orderNum").getAsString(), "退款申请中", "Apple iPad 9 64G WiFi 95新",
                "64G;银色", "仅退款（整单）", "退款金额：¥1699", "查看详情"), Screens.texts(rows(afterSales).get(0)));
        assertEquals("退款成功", Screens.texts(rows(afterSales).get(1)).get(1));
        // Both the stored order status and the refund status the app's own getOrderDetail returns
        // read 4 for the refunded order.
        assertEquals("4 4", reviewed.get("status") + " " + com.lanlevan.xiaodangrecycle.http.HttpManager.createApiService()
                .getOrderDetail(reviewed.get("id").getAsLong()).blockingFirst().getData().getRefundStatus());
        assertEquals(stock, CheckoutTest.stock(100301));

        // The open one's detail, and withdrawing it there.
        rows(afterSales).get(0).performClick();
        DrawBackDetailActivity detail = Robolectric.buildActivity(DrawBackDetailActivity.class, started(afterSales, DrawBackDetailActivity.class)).setup().get();
        TestBackend.await(() -> text(detail, R.id.reason_tv).equals("其他原因"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_apply).getVisibility());
        // The detail formats the refund as "¥ 1699", with a space, unlike the list's ¥1699.
        assertEquals("¥ 1699", text(detail, R.id.order_price));
        tap(detail, R.id.cancel_apply);
        TestBackend.await(detail::isFinishing);
        assertEquals("撤销申请成功！", ShadowToast.getTextOfLatestToast());
        // After the withdrawal the list reloads; the first row keeps its place and now reads 退款关闭.
        TestBackend.await(() -> rows(afterSales).size() == 2 && Screens.texts(rows(afterSales).get(0)).get(1).equals("退款关闭"));

        // A closed one can't be withdrawn again: the stand-in's refusal is shown.
        DrawBackDetailActivity stale = Robolectric.buildActivity(DrawBackDetailActivity.class, detail.getIntent()).setup().get();
        TestBackend.await(() -> text(stale, R.id.reason_tv).equals("其他原因"));
        tap(stale, R.id.cancel_apply);
        TestBackend.await(() -> "该售后已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void returnShippedGoodsSendThemBackAndTrackThem() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // With 30 the order reaches 待收货, as the next wait checks, so the goods are out with the
        // buyer.
        JsonObject order = paid(placeOrder(userId, 100601, 1), 30);
        OrderDetailActivity detail = detail(order);
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("待收货"));

        // The item's after-sale button checks it can still be refunded, then opens the refund form.
        RecyclerView items = detail.findViewById(R.id.order_detail_rv);
        // The first item row's own button; unlike the first test's whole-order button, this ends
        // as serviceType 2 and refundType 2, listed later as 退货退款.
        items.getChildAt(0).findViewById(R.id.service_apply_draw_back).performClick();
        ApplyDrawBackActivity apply = Robolectric.buildActivity(ApplyDrawBackActivity.class, started(detail, ApplyDrawBackActivity.class)).setup().get();
        TestBackend.await(() -> text(apply, R.id.draw_back_price).equals("￥3399"));
        tap(apply, R.id.reason_layout);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        TestBackend.await(() -> reasons.getChildCount() == 5);
        // Index 4 is the last of the five reasons; the message typed next is what is stored as
        // applyReason.
        reasons.getChildAt(4).performClick();
        ((EditText) apply.findViewById(R.id.order_list_message_et)).setText("屏幕有划痕");
        tap(apply, R.id.commit);
        started(apply, DrawBackSuccessActivity.class);
        JsonObject back = afterSales(userId).get(0);
        assertEquals("2 2 1 \"屏幕有划痕\"", back.get("serviceType") + " " + back.get("refundType") + " " + back.get("status") + " " + back.get("applyReason"));

        // Reviewed half an hour later: the after-sale list opens it, the goods are to be sent back.
        back.addProperty("createTime", System.currentTimeMillis() - 31 * MINUTE);
        // The list is opened directly with type 0 rather than through the me tab.
        AfterSaleListActivity afterSales = Robolectric.buildActivity(AfterSaleListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        TestBackend.await(() -> rows(afterSales).size() == 1);
        List<String> row = Screens.texts(rows(afterSales).get(0));
        // Positions 1 and 4 of the row's texts are its status and its kind of service.
        assertEquals(Arrays.asList("待寄回", "退货退款"), Arrays.asList(row.get(1), row.get(4)));
        rows(afterSales).get(0).performClick();
        ApplySingleProDrawBackDetailActivity single = Robolectric.buildActivity(ApplySingleProDrawBackDetailActivity.class,
                started(afterSales, ApplySingleProDrawBackDetailActivity.class)).setup().get();
        // While the goods wait to be sent, progress reads 待寄出 and the return address is shown
        // below it.
        TestBackend.await(() -> text(single, R.id.progress_status).equals("待寄出"));
        assertEquals("小当售后 广东省深圳市宝安区福永街道小当回收售后中心", text(single, R.id.name) + " " + text(single, R.id.detail));

        // Submitting before a courier is chosen stops at the app's own toast.
        tap(single, R.id.order_right);
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        tap(single, R.id.logist_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.mWheelPicker_1)).setSelectedItemPosition(2);
        picker.findViewById(R.id.ok).performClick();
        ((EditText) single.findViewById(R.id.logist_number_et)).setText("ZT123");
        tap(single, R.id.order_right);
        TestBackend.await(() -> "请填写正确的物流单号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) single.findViewById(R.id.logist_number_et)).setText("ZT7788990011");
        tap(single, R.id.order_right);
        // A valid submission moves progress to 待收货 and the record to status 3 with courier and
        // number.
        TestBackend.await(() -> text(single, R.id.progress_status).equals("待收货"));
        assertEquals("3 \"中通\" \"ZT7788990011\"", back.get("status") + " " + back.get("mailName") + " " + back.get("mailNo"));

        tap(single, R.id.find_logistic_detail);
        DrawBackFrieghtDetailActivity freight = Robolectric.buildActivity(DrawBackFrieghtDetailActivity.class,
                started(single, DrawBackFrieghtDetailActivity.class)).setup().get();
        RecyclerView traces = freight.findViewById(R.id.recycler_view);
        // One trace entry is expected for this parcel before the window's texts are searched.
        TestBackend.await(() -> traces.getChildCount() == 1);
        assertTrue(Screens.texts(freight.getWindow().getDecorView()).contains("【杭州市】中通 已收取快件 收货地址：广东省深圳市宝安区福永街道小当回收售后中心"));
    }

    // ---- helpers ----

    /** A refund asked for through the app's own request. */
    static long apply(JsonObject order, String reason) {
        // The same request object the refund form sends, with only the order id and reason set.
        com.lanlevan.xiaodangrecycle.request.DrawBackRequest request = new com.lanlevan.xiaodangrecycle.request.DrawBackRequest();
        request.setOrderId(order.get("id").getAsLong());
        request.setApplyReason(reason);
        // blockingFirst waits on this thread for the API's response; getData is the new
        // after-sale's id.
        return com.lanlevan.xiaodangrecycle.http.HttpManager.createApiService().applyDrawBack(request).blockingFirst().getData();
    }

    static List<JsonObject> afterSales(long userId) {
        // Locks the store, the same object AuctionTest's helpers lock when adding records, for the
        // length of the scan.
        synchronized (STORE) {
            // An empty list means the user has no after-sale yet, as the first test checks after
            // the refused submit.
            return STORE.find("afterSales", a -> a.get("userId").getAsLong() == userId);
        }
    }

    static List<View> rows(AfterSaleListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<View> out = new ArrayList<>();
        // Only children the RecyclerView has laid out are visited; the tall screen qualifier on
        // the class gives room for more of them.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without an order_number view are skipped, so only after-sale rows come
            // back.
            if (list.getChildAt(i).findViewById(R.id.order_number) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }
}
