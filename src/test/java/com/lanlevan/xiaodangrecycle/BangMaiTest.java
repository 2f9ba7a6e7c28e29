/*
 * Drives the help-buy screens under Robolectric against an in-process backend whose Store is
 * shared by every test, and reads that store directly to check what the app sent. Each test logs
 * in a fresh user through TestBackend and builds each screen from the intent the previous screen
 * started, so screens open as the app opens them. TestBackend.await waits on asynchronous answers
 * before any assertion. Tests that sell seeded products 902 and 906 set their status back to 2 in
 * finally, and the list test gives its added products status 3, the status a sold item gets in the
 * paying test. The helpers at the end create and pay orders through the app's own API service,
 * open screens by id, and read adapter data and view text.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.request.BangMaiOrderCreateRequest;
import com.lanlevan.xiaodangrecycle.request.PayRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiApplyDrawBackActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiDrawBackDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiIntroductionActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiOrderDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiProDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.AfterSaleListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.MyBoughtActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderPayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help-buy (帮买) — from the introduction to the list, an item's report, ordering and
 * paying it, the order in My orders, and refunds with photos.
 */
@RunWith(RobolectricTestRunner.class)
public class BangMaiTest {
    /**
     * The backend's live record store. Tests read and change its JsonObjects in place, so an edit
     * here is what the next screen load sees, and it stays for later tests unless undone.
     */
    static final Store STORE = TestBackend.SERVER.store;
    /**
     * The L suffix makes the product a long. Moving a payTime back by 2 * HOUR passes the one-hour
     * point at which the backend ships a paid order.
     */
    static final long HOUR = 3600 * 1000L;

    @Test
    public void helpBuyFromTheIntroductionToAnUnpaidOrder() {
        // The returned user record's id ties together the address, the orders and the uploads
        // checked later.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // The confirm screen later waits for this name to show as the order's address.
        CheckoutTest.address(userId, "孙八", true);

        BangMaiIntroductionActivity intro = Robolectric.buildActivity(BangMaiIntroductionActivity.class).setup().get();
        intro.findViewById(R.id.go_bangmai_list).performClick();
        // Building the list from the introduction's started intent checks that the button leads
        // here.
        BangMaiListActivity list = Robolectric.buildActivity(BangMaiListActivity.class, Screens.nextStarted(intro)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list loads asynchronously. The seed offers six items, with the iPhone 12 first in
        // the default order.
        TestBackend.await(() -> names(rows).size() == 6);
        assertEquals("Apple iPhone 12 128G 蓝色", names(rows).get(0));
        Screens.print("help-buy list", list.getWindow().getDecorView());

        // Scrolling and then waiting for children makes getChildAt(0) a laid-out row before it is
        // clicked.
        rows.scrollToPosition(0);
        TestBackend.await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent toItem = Screens.nextStarted(list);
        // The click must carry the product id 901 under the app's product-id key.
        assertEquals(901, toItem.getLongExtra(Constans.INTENT_KEY_BANGMAI_PRODUCT_ID, 0));
        BangMaiProDetailActivity item = Robolectric.buildActivity(BangMaiProDetailActivity.class, toItem).setup().get();
        // The screen shows yuan while the store keeps cents, so 2599 here matches payMoney 259900
        // asserted below.
        TestBackend.await(() -> text(item, R.id.pro_price).equals("2599"));
        List<String> report = Screens.print("item", item.getWindow().getDecorView());
        // The item report must show the grade, the counts of checks, each listed defect, the
        // seller and the buy button.
        assertTrue(report.containsAll(List.of("95新", "2项", "4项", "边框轻微划痕", "通话正常", "无拆修", "小当卖家_阿明", "立即购买")));
        // The service row opens a dialog, and its text is searched for 官方质检.
        tap(item, R.id.pro_service_layout);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("官方质检"));

        item.findViewById(R.id.pro_buy_now).performClick();
        Intent toConfirm = Screens.nextStarted(item);
        BangMaiOrderConfirmActivity confirm = Robolectric.buildActivity(BangMaiOrderConfirmActivity.class, toConfirm).setup().get();
        // The user's address is filled in from the backend, so the test waits for 孙八 before
        // checking the total.
        TestBackend.await(() -> text(confirm, R.id.order_address_name).equals("孙八"));
        assertEquals("¥ 2599", text(confirm, R.id.order_total_price));
        // cb_zfb picks Alipay, which the store records as payMethod 2.
        confirm.findViewById(R.id.cb_zfb).performClick();
        ((EditText) confirm.findViewById(R.id.order_list_message_et)).setText("周末送");
        tap(confirm, R.id.order_commit);
        // Type 1 on the result screen is the unpaid outcome, against 0 in the test that shadows
        // PayTask to pay.
        Intent result = CheckoutTest.started(confirm, OrderPayResultActivity.class);
        assertEquals(1, result.getIntExtra("type", -1));

        // The stand-in holds an unpaid order of the item; the Alipay stand-in did not pay.
        JsonObject order = orders(userId).get(0);
        // One string compares five fields at once: status 1, payMoney 259900 (¥2599 in cents),
        // payMethod 2, the buyer's message, and the address name copied into the order.
        assertEquals("1 259900 2 周末送 孙八", order.get("status") + " " + order.get("payMoney") + " " + order.get("payMethod")
                + " " + order.get("buyerMessage").getAsString() + " " + order.getAsJsonObject("address").get("name").getAsString());
        // Without the PaidPayTask shadow, the payment record for this order stays unpaid.
        assertEquals("unpaid", STORE.first("payments", p -> p.get("orderId").equals(order.get("id"))).get("status").getAsString());

        // It shows in the help-buy tab of My orders and opens there.
        MyBoughtActivity bought = Robolectric.buildActivity(MyBoughtActivity.class).setup().get();
        // This switches to the help-buy tab. Only the tab's view pager is searched, for the order
        // number.
        bought.findViewById(R.id.title_bangmai_type).performClick();
        View tab = bought.findViewById(R.id.bangmai_order_viewpager);
        TestBackend.await(() -> Screens.texts(tab).contains("订单编号：" + order.get("orderNum").getAsString()));
        assertTrue(Screens.print("help-buy orders", tab).containsAll(List.of("待付款", "实付款：¥2599")));

        // Its detail shows it unpaid; cancelling closes it on the stand-in.
        Intent toOrder = new Intent(RuntimeEnvironment.getApplication(), BangMaiOrderDetailActivity.class)
                .putExtra(Constans.INTENT_KEY_ORDER_ID, order.get("id").getAsLong());
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<BangMaiOrderDetailActivity> controller = Robolectric.buildActivity(BangMaiOrderDetailActivity.class, toOrder).setup();
        BangMaiOrderDetailActivity detail = controller.get();
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("待支付"));
        assertEquals("需付款￥2599", text(detail, R.id.order_status_content));
        // Cancelling asks first, and tv_dialog_confirm on the latest dialog answers yes.
        detail.findViewById(R.id.bottom_cancle_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(() -> text(detail, R.id.order_status_title).equals("订单已关闭"));
        // order is the store's own object, so the cancel shows here without a re-read: status 5
        // with statusDescription 1.
        assertEquals("5 1", order.get("status") + " " + order.get("statusDescription"));
        // Destroys the order detail screen through the controller kept above.
        controller.destroy();
    }

    @Test
    public void theListSortsFiltersByPriceAndPages() {
        // Copies added to the store are kept here so finally can retire them even when an
        // assertion fails.
        List<JsonObject> added = new ArrayList<>();
        try {
            BangMaiListActivity list = Robolectric.buildActivity(BangMaiListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            TestBackend.await(() -> names(rows).size() == 6);
            // The list screen's banners and float picture come from the stand-in too.
            TestBackend.await(() -> list.findViewById(R.id.float_layout).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.findViewById(R.id.banner_default_bg).getVisibility());

            // Price, highest first, then lowest first.
            tap(list, R.id.select_pre_price_layout);
            // The first tap sorts by price highest first, putting the MacBook on top.
            TestBackend.await(() -> names(rows).get(0).equals("Apple MacBook Air M1 256G"));
            tap(list, R.id.select_pre_price_layout);
            // A second tap reverses the order, putting the AirPods on top.
            TestBackend.await(() -> names(rows).get(0).equals("Apple AirPods Pro 一代"));

            // The 1500-1999 row: the sold iPhone 11 is not offered.
            list.findViewById(R.id.select_price_layout).performClick();
            // The price picker offers six ranges, and index 2 is 1500-1999, which matches only the
            // P40 Pro.
            RecyclerView prices = list.findViewById(R.id.price_rv);
            TestBackend.await(() -> prices.getChildCount() == 6);
            prices.getChildAt(2).performClick();
            TestBackend.await(() -> names(rows).equals(List.of("华为 P40 Pro 256G 亮黑色")));

            // A typed range of 1-99 yuan holds 21 new items, still by price lowest first: 20, then
            // the last one on reaching the end.
            for (int i = 0; i < 21; i++) {
                // Each copy of 905 keeps every field the list needs. salePrice 1000 + i cents runs
                // from ¥10.00 to ¥10.20, inside the typed 1-99 yuan range, and sort 100 + i keeps
                // them in creation order.
                JsonObject p = STORE.byId("bangMaiProducts", 905).deepCopy();
                p.addProperty("name", "配件 " + i);
                p.addProperty("salePrice", 1000 + i);
                p.addProperty("sort", 100 + i);
                // Each add holds the store's monitor, the same lock the helpers take around store
                // reads.
                synchronized (STORE) {
                    added.add(STORE.add("bangMaiProducts", p));
                }
            }
            ((EditText) list.findViewById(R.id.min_price_et)).setText("1");
            ((EditText) list.findViewById(R.id.max_price_et)).setText("99");
            list.findViewById(R.id.confirm).performClick();
            // The first page holds 20 rows, lowest price first, so 配件 0 leads.
            TestBackend.await(() -> names(rows).size() == 20 && names(rows).get(0).equals("配件 0"));
            // Scrolling to the last row loads the next page, which brings the 21st item.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            TestBackend.await(() -> names(rows).size() == 21);
            assertEquals("配件 20", names(rows).get(20));

            // A range upside down is refused by the stand-in, and the app shows why.
            ((EditText) list.findViewById(R.id.min_price_et)).setText("99");
            ((EditText) list.findViewById(R.id.max_price_et)).setText("1");
            list.findViewById(R.id.confirm).performClick();
            // The toast waits on the backend's refusal, so it is awaited rather than read at once.
            TestBackend.await(() -> "最低价不能高于最高价".equals(ShadowToast.getTextOfLatestToast()));

            // A sold item's page says so.
            BangMaiProDetailActivity sold = Robolectric.buildActivity(BangMaiProDetailActivity.class, itemIntent(907)).setup().get();
            // For product 907 the buy button reads as sold and is disabled.
            TestBackend.await(() -> text(sold, R.id.buy_now_type).equals("该商品已售出"));
            assertFalse(sold.findViewById(R.id.buy_now_type).isEnabled());
        } finally {
            // Status 3 takes the added copies out of what later list loads offer.
            added.forEach(p -> p.addProperty("status", 3));
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void payingSellsTheItemThenItShipsAndIsReceived() {
        // The seeded record is held so finally can set its status back to 2 after this test sells
        // it.
        JsonObject product = STORE.byId("bangMaiProducts", 902);
        try {
            // Someone else ordered the item first but has not paid.
            long otherId = TestBackend.loginNewUser().get("id").getAsLong();
            CheckoutTest.address(otherId, "周九", true);
            // An unpaid order for the same item by another user, made through the API, which this
            // test's payment must close.
            long otherOrder = submit(902, CheckoutTest.address(otherId, "周九", true));

            long userId = TestBackend.loginNewUser().get("id").getAsLong();
            CheckoutTest.address(userId, "吴十", true);
            BangMaiProDetailActivity item = Robolectric.buildActivity(BangMaiProDetailActivity.class, itemIntent(902)).setup().get();
            // The screen shows 1899 yuan for item 902.
            TestBackend.await(() -> text(item, R.id.pro_price).equals("1899"));
            item.findViewById(R.id.pro_buy_now).performClick();
            BangMaiOrderConfirmActivity confirm = Robolectric.buildActivity(BangMaiOrderConfirmActivity.class, Screens.nextStarted(item)).setup().get();
            TestBackend.await(() -> text(confirm, R.id.order_address_name).equals("吴十"));
            confirm.findViewById(R.id.cb_zfb).performClick();
            tap(confirm, R.id.order_commit);
            Intent result = CheckoutTest.started(confirm, OrderPayResultActivity.class);
            // Type 0 is the paid outcome, produced by PaidPayTask reporting success.
            assertEquals(0, result.getIntExtra("type", -1));

            // Paid: the order waits to ship and the item is sold, so the other order closes.
            JsonObject order = orders(userId).get(0);
            // The paid report reaches the backend asynchronously, so status 2, waiting to ship, is
            // awaited.
            TestBackend.await(() -> order.get("status").getAsInt() == 2);
            OrderPayResultActivity shown = Robolectric.buildActivity(OrderPayResultActivity.class, result).setup().get();
            assertTrue(Screens.texts(shown.getWindow().getDecorView()).contains("支付成功"));
            // The payment is found by the payId extra. The item's status becomes 3 once it is
            // paid.
            assertEquals("paid 3", STORE.byId("payments", result.getLongExtra("payId", 0)).get("status").getAsString()
                    + " " + product.get("status"));
            BangMaiOrderDetailActivity paid = openOrder(order);
            TestBackend.await(() -> text(paid, R.id.order_status_title).equals("待发货"));
            // A paid order that has not shipped offers a refund.
            assertEquals(View.VISIBLE, paid.findViewById(R.id.apply_draw_back).getVisibility());

            // Logging in as the other user lets their order's detail load, showing it closed
            // because the item was sold.
            TestBackend.login(otherId);
            BangMaiOrderDetailActivity lost = openOrder(STORE.byId("bangMaiOrders", otherOrder));
            TestBackend.await(() -> text(lost, R.id.order_status_title).equals("订单已关闭"));
            assertEquals("商品被其他人拍走，订单关闭", text(lost, R.id.pro_change_notify_tv));

            // An hour after payment it ships; receiving it completes it.
            TestBackend.login(userId);
            // Two hours back passes the one-hour shipping point, so the next load shows 待收货 with
            // an SF tracking number.
            order.addProperty("payTime", order.get("payTime").getAsLong() - 2 * HOUR);
            BangMaiOrderDetailActivity shipped = openOrder(order);
            TestBackend.await(() -> text(shipped, R.id.order_status_title).equals("待收货"));
            assertTrue(text(shipped, R.id.order_frieght_number_tv).startsWith("物流单号：SF"));
            shipped.findViewById(R.id.bottom_confirm).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
            TestBackend.await(() -> text(shipped, R.id.order_status_title).equals("订单已完成"));
            // Confirming receipt moves the order to status 4.
            assertEquals(4, order.get("status").getAsInt());
        } finally {
            product.addProperty("status", 2);
        }
    }

    @Test
    public void aRefundWithPhotosIsRecordedThenSentBackAndWithdrawn() throws Exception {
        // Held so finally can restore status 2 after this test pays for 906.
        JsonObject product = STORE.byId("bangMaiProducts", 906);
        try {
            long userId = TestBackend.loginNewUser().get("id").getAsLong();
            long orderId = submit(906, CheckoutTest.address(userId, "郑一", true));
            PayRequest pay = new PayRequest();
            pay.setOrderId(orderId);
            pay.setPayMethod(2);
            // Pays without any screen. bangMaiOrderPay returns a transId, and bangMaiReportPayed
            // reports it with method 2, mirroring what the confirm screen does after Alipay
            // succeeds.
            String transId = HttpManager.createApiService().bangMaiOrderPay(pay).blockingFirst().getData().getTransId();
            HttpManager.createApiService().bangMaiReportPayed(orderId, transId).blockingFirst();
            JsonObject order = STORE.byId("bangMaiOrders", orderId);
            // Moving payTime back makes the order ship, so the refund starts from 待收货.
            order.addProperty("payTime", order.get("payTime").getAsLong() - 2 * HOUR);

            BangMaiOrderDetailActivity detail = openOrder(order);
            TestBackend.await(() -> text(detail, R.id.order_status_title).equals("待收货"));
            detail.findViewById(R.id.apply_draw_back).performClick();
            BangMaiApplyDrawBackActivity apply = Robolectric.buildActivity(BangMaiApplyDrawBackActivity.class, Screens.nextStarted(detail)).setup().get();
            assertEquals("Apple MacBook Air M1 256G", text(apply, R.id.order_title));

            // No reason: the app's own message.
            tap(apply, R.id.commit);
            // An empty reason is rejected in the app itself, so the toast can be read at once
            // without awaiting.
            assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
            apply.findViewById(R.id.reason_layout).performClick();
            // The reason dialog lists five reasons, and the first sets 我不想买了.
            RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            TestBackend.await(() -> reasons.getChildCount() == 5);
            reasons.getChildAt(0).performClick();
            assertEquals("我不想买了", text(apply, R.id.reason_tv));

            // Two photos picked, uploaded to the stand-in.
            RecyclerView photos = apply.findViewById(R.id.recycler_view);
            // Before any pick, the photo list holds one cell, the add button.
            TestBackend.await(() -> photos.getChildCount() == 1);
            photos.getChildAt(0).performClick();
            Intent pick = Screens.nextStarted(apply);
            // A ClipData with two file URIs stands for a multiple pick. receiveResult delivers it
            // as the answer to the pick intent.
            ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(image("a.png")));
            clip.addItem(new ClipData.Item(Uri.fromFile(image("b.png"))));
            Intent picked = new Intent();
            picked.setClipData(clip);
            shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, picked);
            // Waits until both uploads for this user are finished in the store.
            TestBackend.await(() -> STORE.find("uploads", u -> u.get("userId").getAsLong() == userId && u.get("done").getAsBoolean()).size() == 2);
            ((EditText) apply.findViewById(R.id.feed_et)).setText("不需要了，原封未用");
            tap(apply, R.id.commit);
            TestBackend.await(() -> "申请成功！".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject refund = STORE.first("bangMaiRefunds", r -> r.get("orderId").getAsLong() == orderId);
            // status 1, refundType 2, two pictures, refundFee 459900 (¥4599 in cents) and the
            // chosen reason are checked together.
            assertEquals("1 2 2 459900 我不想买了", refund.get("status") + " " + refund.get("refundType") + " "
                    + refund.getAsJsonArray("pictures").size() + " " + refund.get("refundFee") + " " + refund.get("applyReason").getAsString());

            // The order now shows the refund under way; it leads to the help-buy after-sale list and the refund.
            BangMaiOrderDetailActivity again = openOrder(order);
            TestBackend.await(() -> again.findViewById(R.id.draw_back_ing).getVisibility() == View.VISIBLE);
            again.findViewById(R.id.draw_back_ing).performClick();
            AfterSaleListActivity afterSales = Robolectric.buildActivity(AfterSaleListActivity.class, Screens.nextStarted(again)).setup().get();
            RecyclerView refunds = afterSales.findViewById(R.id.bangmai_recycler_view);
            // Until the list's answer arrives its one child is the empty view ("暂无相关订单"): wait for the row.
            TestBackend.await(() -> refunds.getChildCount() == 1
                    && Screens.texts(refunds).contains("订单编号：" + order.get("orderNum").getAsString()));
            assertTrue(Screens.print("help-buy refunds", refunds).containsAll(List.of("待审核", "退货退款", "退款金额：¥4599")));
            refunds.getChildAt(0).performClick();
            Intent toRefund = Screens.nextStarted(afterSales);
            BangMaiDrawBackDetailActivity review = Robolectric.buildActivity(BangMaiDrawBackDetailActivity.class, toRefund).setup().get();
            TestBackend.await(() -> text(review, R.id.progress_status).equals("待审核"));
            assertEquals("不需要了，原封未用", text(review, R.id.desc_tv));
            // The two uploaded pictures show on the refund detail.
            TestBackend.await(() -> ((RecyclerView) review.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);

            // Half an hour on it is approved: the goods go back to the shop's address.
            refund.addProperty("createTime", refund.get("createTime").getAsLong() - HOUR);
            BangMaiDrawBackDetailActivity send = Robolectric.buildActivity(BangMaiDrawBackDetailActivity.class, toRefund).setup().get();
            TestBackend.await(() -> text(send, R.id.progress_status).equals("待寄出"));
            assertEquals("小当售后", text(send, R.id.name));
            // The send button checks its fields in order: company first, then number, then the
            // number's format. The first two refusals are immediate toasts.
            tap(send, R.id.order_right);
            assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
            send.findViewById(R.id.logist_layout).performClick();
            // The dialog's ok takes its current choice, 顺丰快递.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            assertEquals("顺丰快递", text(send, R.id.frieght_tv));
            tap(send, R.id.order_right);
            assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
            ((EditText) send.findViewById(R.id.logist_number_et)).setText("12");
            tap(send, R.id.order_right);
            // A short number such as 12 is refused only after a round trip, so that toast is
            // awaited.
            TestBackend.await(() -> "请填写正确的物流单号".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) send.findViewById(R.id.logist_number_et)).setText("SF1234567890");
            tap(send, R.id.order_right);
            TestBackend.await(() -> text(send, R.id.progress_status).equals("待收货"));
            // The refund moves to status 3 and keeps the mail number.
            assertEquals("3 SF1234567890", refund.get("status") + " " + refund.get("mailNo").getAsString());

            // Withdrawn before the shop receives the goods: the refund closes and the order may ship on.
            send.findViewById(R.id.cancle_apply).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
            TestBackend.await(() -> text(send, R.id.status).equals("退款关闭"));
            // Withdrawing sets status 6 with closeStatus 1.
            assertEquals("6 1", refund.get("status") + " " + refund.get("closeStatus"));
        } finally {
            // Puts product 906 back to status 2 whether or not the steps above passed.
            product.addProperty("status", 2);
        }
    }

    /** Alipay answering paid: only this test's stand-in does. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public String pay(String orderInfo, boolean showLoading) {
            // Replaces PayTask.pay only in tests naming this shadow in @Config. It answers at once
            // with resultStatus 9000, Alipay's success code, and echoes the order info as the
            // result.
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    // ---- helpers ----

    /** An unpaid Alipay order of the item for the logged-in user, made through the app's own request. */
    static long submit(long productId, JsonObject address) {
        // The salePrice is read from the store so the request quotes the item's current price.
        BangMaiOrderCreateRequest request = new BangMaiOrderCreateRequest();
        request.setProductId(productId);
        request.setSalePrice(STORE.byId("bangMaiProducts", productId).get("salePrice").getAsLong());
        request.setAddressId(address.get("id").getAsLong());
        request.setPayMethod(2);
        request.setBuyerMessage("");
        // blockingFirst waits for the backend's answer. The new order's id comes from its data.
        return HttpManager.createApiService().bangMaiSubmitOrder(request).blockingFirst().getData().getId();
    }

    static BangMaiOrderDetailActivity openOrder(JsonObject order) {
        // Opens the order detail by order id alone, as the app's own links do.
        return Robolectric.buildActivity(BangMaiOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BangMaiOrderDetailActivity.class).putExtra(Constans.INTENT_KEY_ORDER_ID, order.get("id").getAsLong())).setup().get();
    }

    static Intent itemIntent(long id) {
        // The item page intent carries only the product id.
        return new Intent(RuntimeEnvironment.getApplication(), BangMaiProDetailActivity.class)
                .putExtra(Constans.INTENT_KEY_BANGMAI_PRODUCT_ID, id);
    }

    /** A small real PNG in the app's cache dir. */
    static File image(String name) throws Exception {
        // One pixel set from the name's hash makes a.png and b.png differ in content.
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 4, name.hashCode());
        // The nanoTime prefix gives each call a fresh file even for a repeated name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        ImageIO.write(img, "png", file);
        return file;
    }

    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows not yet laid out still count.
        for (Object o : ((BaseQuickAdapter<Object, ?>) rows.getAdapter()).getData()) {
            out.add(((com.lanlevan.xiaodangrecycle.bean.BangMaiListResponse.DataBean.ItemsBean) o).getName());
        }
        return out;
    }

    static List<JsonObject> orders(long userId) {
        // Reads under the store's lock, the same monitor the tests hold while adding records.
        synchronized (STORE) {
            return STORE.find("bangMaiOrders", o -> o.get("userId").getAsLong() == userId);
        }
    }

    static void tap(Activity activity, int id) {
        // Taps through CheckoutTest.tap, shared with the checkout tests.
        CheckoutTest.tap(activity, id);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
