/*
 * Drives the app's order screens under Robolectric against the in-process backend from
 * TestBackend, whose STORE records the tests create, read and change directly. Each test logs in a
 * fresh user and creates orders through the app's own submit and pay requests (placeOrder, paid).
 * It then opens MyBoughtActivity or OrderDetailActivity and checks what they show and what their
 * buttons do to the stored records. Screen content arrives asynchronously, so checks on it wait
 * with TestBackend.await until the expected state appears.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.bean.ConfirmOrderResponse;
import com.lanlevan.xiaodangrecycle.bean.SubmitOrderResponse;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.order.DealSuccessActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.FrieghtDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.MyBoughtActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderPayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static com.lanlevan.xiaodangrecycle.CheckoutTest.started;
import static com.lanlevan.xiaodangrecycle.CheckoutTest.tap;
import static com.lanlevan.xiaodangrecycle.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders by state, an order's detail and what its state allows (pay again, cancel,
 * confirm receipt), the freight trace and the deal-success screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersTest {
    /**
     * The backend's shared store. The assertions read status and other fields back from the order
     * objects it returns, after the app has acted on them.
     */
    static final Store STORE = TestBackend.SERVER.store;
    /**
     * One hour in milliseconds. The long literal keeps hoursAgo * HOUR in long arithmetic; for
     * example, 30 hours gives 108,000,000 ms.
     */
    static final long HOUR = 3600 * 1000L;

    @Test
    public void myOrdersShowEachStateAndAnUnpaidOrderIsPaidAgain() {
        // loginNewUser returns the user record; only its id is needed to own the orders.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Three orders for one user: one paid 30 hours ago, one paid just now, and one left unpaid
        // and placed last. The list therefore holds one order in each of its first three states.
        paid(placeOrder(userId, 100301, 1), 30);
        paid(placeOrder(userId, 101001, 1), 0);
        JsonObject unpaid = placeOrder(userId, 100501, 1);

        // setup runs create, start and resume before the tabs can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me_ll).performClick();
        // Idling the main looper lets the tab switch finish its posted work before the entry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_buyed).performClick();
        // Screens.nextStarted(main) hands over the intent the click produced, so the list opens
        // with the extras the app itself sent.
        MyBoughtActivity bought = Robolectric.buildActivity(MyBoughtActivity.class, Screens.nextStarted(main)).setup().get();
        // Three rows means all of this user's orders have arrived.
        TestBackend.await(() -> rows(bought, 0).size() == 3);
        // Rows run newest first: the unpaid order at the top, then the one paid just now (awaiting
        // shipment), then the one paid 30 hours ago (awaiting receipt).
        assertEquals(Arrays.asList("待付款", "待发货", "待收货"), Arrays.asList(row(bought, 0, 0).get(1), row(bought, 0, 1).get(1), row(bought, 0, 2).get(1)));
        // The top row's whole text in view order: number, state, product, count, the amount paid
        // for one piece, and the cancel and pay buttons.
        assertEquals(Arrays.asList("订单编号：" + unpaid.get("orderNum").getAsString(), "待付款", "华为 P50 8+128G 99新",
                "共1件商品", "实付款：¥2299", "取消订单", "去支付"), row(bought, 0, 0));

        // The "to pay" tab holds only the unpaid order; its row opens the detail.
        tap(bought, R.id.rl_no_pay);
        // Tab index 1 is the page that the rl_no_pay tab selects.
        TestBackend.await(() -> rows(bought, 1).size() == 1);
        rows(bought, 1).get(0).performClick();
        // started takes the intent that bought started for OrderDetailActivity.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started(bought, OrderDetailActivity.class)).setup().get();
        // The status title is filled only once the detail request returns.
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("待支付"));
        List<String> shown = Screens.print("order detail", detail.getWindow().getDecorView());
        // containsAll ignores order and the detail's other labels, so only these values are
        // pinned.
        assertTrue(shown.containsAll(Arrays.asList("华为 P50 8+128G 99新", "¥ 2299", "x1", "赵六", "浙江省 杭州市 西湖区 文三路 1 号",
                "订单编号：" + unpaid.get("orderNum").getAsString(), "取消订单", "去支付")));

        // Paying again: the sheet offers Alipay and Huabei (the last is chosen, with its first plan); the stand-in leaves it unpaid.
        tap(detail, R.id.bottom_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The pay button carries the order total.
        assertEquals("去支付 (￥2299)", text(sheet, R.id.pay));
        sheet.findViewById(R.id.pay).performClick();
        // Paying opens the pay result screen; its extras carry the result type and the payment's
        // id.
        Intent result = started(detail, OrderPayResultActivity.class);
        assertEquals(1, result.getIntExtra("type", -1));
        // The payment record for this attempt, looked up by the id the app passed on.
        JsonObject payment = STORE.byId("payments", result.getLongExtra("payId", 0));
        // The three raw JSON values are joined with spaces for one comparison; the status is a
        // JSON string, hence its quotes.
        assertEquals("12 3 \"unpaid\"", payment.get("channel") + " " + payment.get("plan") + " " + payment.get("status"));
        // The stored order still reads status 1 after the attempt.
        assertEquals(1, unpaid.get("status").getAsInt());
    }

    @Test
    public void cancelGivesTheStockBackAndReceiptEndsTheDeal() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // The sku's stock is read before ordering so that both the drop and the return can be
        // compared with it.
        int stock = CheckoutTest.stock(100901);
        // Two pieces leave stock as soon as the order is placed, before any payment; for example,
        // 10 becomes 8.
        JsonObject unpaid = placeOrder(userId, 100901, 2);
        // Paid 30 hours ago, this order is awaiting receipt, the state that confirming receipt
        // needs.
        JsonObject shipped = paid(placeOrder(userId, 101201, 1), 30);
        assertEquals(stock - 2, CheckoutTest.stock(100901));

        OrderDetailActivity detail = detail(unpaid);
        tap(detail, R.id.bottom_cancle_order);
        // Cancelling asks for confirmation first; only the dialog's confirm button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("交易已取消"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Both pieces are back: stock equals the value read before ordering.
        assertEquals(stock, CheckoutTest.stock(100901));
        // A cancelled order offers deleting it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_delete_order).getVisibility());

        OrderDetailActivity received = detail(shipped);
        TestBackend.await(() -> text(received, R.id.order_status_title).equals("待收货"));
        tap(received, R.id.bottom_confirm);
        // Confirming receipt also goes through a confirmation dialog and then opens the
        // deal-success screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        DealSuccessActivity deal = Robolectric.buildActivity(DealSuccessActivity.class, started(received, DealSuccessActivity.class)).setup().get();
        TestBackend.await(() -> text(received, R.id.order_status_title).equals("交易成功"));
        // The received order ends with status 4 in the store.
        assertEquals(4, shipped.get("status").getAsInt());
        // The deal screen loads more content after opening, so the check waits for one of its
        // loaded texts.
        TestBackend.await(() -> Screens.texts(deal.getWindow().getDecorView()).contains("收货后还想买"));

        // Acting on an order in the wrong state: the list still offers cancelling an order whose
        // pay time has meanwhile run out; the stand-in closes it and refuses.
        JsonObject late = placeOrder(userId, 100401, 1);
        // The list's first page now holds this user's three orders: the cancelled one, the
        // completed one and the new one.
        MyBoughtActivity bought = Robolectric.buildActivity(MyBoughtActivity.class).setup().get();
        TestBackend.await(() -> rows(bought, 0).size() == 3);
        // The pay deadline moves into the past only after the list has loaded, so the row still
        // shows its cancel button.
        late.addProperty("expiredTime", System.currentTimeMillis() - 1000);
        // Row 0 is the newest order, the late one.
        rows(bought, 0).get(0).findViewById(R.id.order_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(() -> "订单当前状态不可取消".equals(ShadowToast.getTextOfLatestToast()));
        // The store holds status 5 for the order after that refusal.
        assertEquals(5, late.get("status").getAsInt());
    }

    @Test
    public void theFreightTraceFollowsTheSendTime() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Paid 14 hours ago; at this age the trace's latest step is arrival at the Hangzhou
        // transfer centre.
        JsonObject order = paid(placeOrder(userId, 100201, 1), 14);
        OrderDetailActivity detail = detail(order);
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("待收货"));
        assertEquals("快件已到达【杭州市转运中心】", text(detail, R.id.frieght_detail_tv));
        // Carrier and tracking number sit in two views; joined with a space they must read as the
        // carrier plus the order's mailNo.
        assertEquals("顺丰快递 物流单号：" + order.get("mailNo").getAsString(), text(detail, R.id.mail_name_tv) + " " + text(detail, R.id.order_frieght_number_tv));

        tap(detail, R.id.frieght_detail_layout);
        FrieghtDetailActivity freight = Robolectric.buildActivity(FrieghtDetailActivity.class, started(detail, FrieghtDetailActivity.class)).setup().get();
        RecyclerView traces = freight.findViewById(R.id.recycler_view);
        // Three trace steps are laid out once the trace has loaded.
        TestBackend.await(() -> traces.getChildCount() == 3);
        List<String> shown = Screens.print("freight", freight.getWindow().getDecorView());
        // The first six texts are the title, carrier, number, copy button, state, and the latest
        // step with the delivery address.
        assertEquals(Arrays.asList("物流详情", "顺丰快递", "物流编号：" + order.get("mailNo").getAsString(), "复制", "运输中",
                "快件已到达【杭州市转运中心】 收货地址：浙江省杭州市西湖区文三路 1 号"), shown.subList(0, 6));
        // Indexes 7 and 9 hold the two older steps; indexes 6 and 8 are not checked.
        assertEquals("快件已从【深圳转运中心】发出，准备发往【杭州市】", shown.get(7));
        assertEquals("【深圳】顺丰快递 已收取快件", shown.get(9));
    }

    // ---- helpers ----

    /** An order submitted through the app's own request, as the confirm screen sends it. */
    static JsonObject placeOrder(long userId, long skuId, int num) {
        // The user's first stored address is used, or a default one is created through
        // CheckoutTest.address when there is none. The lock keeps that lookup and creation
        // together on the shared store.
        long addressId;
        synchronized (STORE) {
            JsonObject a = STORE.first("addresses", x -> x.get("userId").getAsLong() == userId);
            addressId = (a != null ? a : CheckoutTest.address(userId, "赵六", true)).get("id").getAsLong();
        }
        ConfirmOrderResponse.DataBean order = new ConfirmOrderResponse.DataBean();
        order.setAddressId(addressId);
        ConfirmOrderResponse.DataBean.SkusBean sku = new ConfirmOrderResponse.DataBean.SkusBean();
        sku.setId(skuId);
        sku.setNum(num);
        order.setSkus(Collections.singletonList(sku));
        order.setPayMethod(2);
        // blockingFirst waits for the answer, so the order exists when the method returns.
        SubmitOrderResponse answer = HttpManager.createApiService().submitOrder(order).blockingFirst();
        // Any code other than "200" fails the test and reports the backend's message.
        assertEquals(answer.getMessage(), "200", answer.getCode());
        // The order is taken from the store rather than the answer, so callers get its full
        // record, including orderNum and status.
        return STORE.byId("orders", answer.getData().getId());
    }

    /** Paid (Alipay, reported by the app) that many hours ago. */
    static JsonObject paid(JsonObject order, int hoursAgo) {
        // Pays with method 2 through the app's payOrder request. It then reports the order as
        // paid, and only that report's code is asserted.
        PayRequest pay = new PayRequest();
        pay.setOrderId(order.get("id").getAsLong());
        pay.setPayMethod(2);
        HttpManager.createApiService().payOrder(pay).blockingFirst();
        assertEquals("200", HttpManager.createApiService().reportOrderPayed(order.get("id").getAsLong()).blockingFirst().getCode());
        // Backdating payTime sets the order's age. For example, hoursAgo 30 puts it 108,000,000 ms
        // before now, old enough to be awaiting receipt, while 0 leaves it awaiting shipment.
        synchronized (STORE) {
            order.addProperty("payTime", System.currentTimeMillis() - hoursAgo * HOUR);
        }
        return order;
    }

    /**
     * Opens the detail screen directly with the two extras it reads, the order id and the order
     * number.
     */
    static OrderDetailActivity detail(JsonObject order) {
        Intent intent = new Intent().putExtra("orderId", order.get("id").getAsLong()).putExtra("orderNumber", order.get("orderNum").getAsString());
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** The rows shown by the shop-order list of that tab. */
    static List<View> rows(MyBoughtActivity bought, int tab) {
        // Gets the tab's fragment from the pager's adapter and collects the order rows of its
        // list.
        ViewPager pager = bought.findViewById(R.id.order_viewpager);
        Fragment page = (Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        List<View> out = new ArrayList<>();
        // A page whose view is not created yet yields no rows, so an await on the size simply
        // retries.
        if (page.getView() == null) {
            return out;
        }
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Only rows that are laid out exist as children; the tall window set in @Config makes room
        // for more of them. Children without an order_number view are other kinds of row and are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.order_number) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Texts of the row at index, in view order, for comparing a whole row at once.
     */
    static List<String> row(MyBoughtActivity bought, int tab, int index) {
        return Screens.texts(rows(bought, tab).get(index));
    }
}
