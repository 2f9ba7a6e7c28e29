/*
 * Drives the order confirmation screen under Robolectric against the in-process test backend. Each
 * test seeds the shared store with a fresh user, an address, cart rows and, where needed, coupons,
 * a flash sale or an auction bid. It builds OrderConfirmActivity from an intent made by
 * confirmIntent and waits for the screen's text to settle. It then taps through the choices and
 * commit, and checks the started pay-result intent and the orders, stock, cart and coupon records
 * left in the store. Tests that add shared products or sessions remove them in a finally block,
 * and one test swaps in PaidPayTask through Robolectric's shadow config so the pay call answers
 * paid.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.address.OrderAddressActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;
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

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming an order (items, address, coupons, points, pay channels), submitting it and
 * paying it through the pay stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * All tests share this one store with the backend server, so each test keys its records by a
     * freshly logged-in user, and orders(userId).get(0) is that test's only order.
     */
    static final Store STORE = TestBackend.SERVER.store;

    @Test
    public void checkOutFromTheCartLeavesAnUnpaidOrder() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        address(userId, "赵六", true);
        // Two of sku 100301 with purchaseNum 2 is the row bought; the 100601 row has purchaseNum 0
        // and must still be in the cart afterwards, which the count of 1 below checks.
        cartRow(userId, 100301, 2, 2);
        cartRow(userId, 100601, 1, 0);
        int stock = stock(100301);

        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent("true")).setup().get();
        // The address name appears only after the backend answers, so the screen is polled instead
        // of read at once.
        TestBackend.await(() -> text(confirm, R.id.order_address_name).equals("赵六"));
        List<String> shown = Screens.print("confirm", confirm.getWindow().getDecorView());
        // ¥ 3998 is the total for x2 of the iPhone row, and 120 points at 1.2 yuan shows one point
        // is worth one hundredth of a yuan.
        assertTrue(shown.containsAll(Arrays.asList("浙江省杭州市西湖区文三路 1 号", "Apple iPhone 12 64G 9成新", "x2", "¥ 3998",
                "无优惠券", "共 120 积分，可用 120 积分抵扣 ￥1.2", "支付宝", "花呗分期", "¥1363.33 x 3期")));

        // Alipay (the stand-in answers cancelled): the order stays unpaid, the cart loses the bought row.
        confirm.findViewById(R.id.cb_zfb).performClick();
        commit(confirm);
        // started drains every started intent and keeps the pay result, skipping the location
        // permission request that comes first.
        Intent result = started(confirm, OrderPayResultActivity.class);
        assertEquals(1, result.getIntExtra("type", -1));

        JsonObject order = orders(userId).get(0);
        assertEquals(1, order.get("status").getAsInt());
        // 399800 matches the ¥ 3998 shown, so stored money is in hundredths of a yuan.
        assertEquals(399800, order.get("payMoney").getAsLong());
        // Stock drops by the two bought even though payment was cancelled, so stock is taken when
        // the order is made, not when it is paid.
        assertEquals(stock - 2, stock(100301));
        assertEquals(1, STORE.find("cart", c -> c.get("userId").getAsLong() == userId).size());

        // The captured result intent is replayed to build the result screen; waiting for the 买了还买
        // section first means the page has finished loading before the failure text is read.
        OrderPayResultActivity payResult = Robolectric.buildActivity(OrderPayResultActivity.class, result).setup().get();
        TestBackend.await(() -> Screens.texts(payResult.getWindow().getDecorView()).contains("买了还买"));
        assertTrue(Screens.print("pay result", payResult.getWindow().getDecorView()).contains("支付失败"));
    }

    @Test
    public void buyNowLeavesTheCartAndTakesTheRunningFlashSale() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        address(userId, "赵六", true);
        // A copy of the iPhone 12 of the test's own, one in the cart, in a flash sale running now:
        // 1799 yuan, one in stock.
        JsonObject p = STORE.first("products", o -> o.get("spuId").getAsLong() == 1003).deepCopy();
        JsonObject session = new JsonObject();
        session.addProperty("name", "测试场");
        // Starting at the current hour and lasting two hours puts the session around now.
        session.addProperty("startHour", LocalTime.now().getHour());
        session.addProperty("hours", 2);
        JsonObject entry = new JsonObject();
        entry.addProperty("sort", 1);
        entry.addProperty("skPrice", 179900);
        entry.addProperty("skStock", 1);
        long skuId;
        // The new ids and the product, session and flash entry are added under one lock, so the
        // backend never sees an entry whose sku or session is not yet listed.
        synchronized (STORE) {
            p.addProperty("spuId", STORE.newId());
            skuId = STORE.newId();
            p.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("skuId", skuId);
            STORE.list("products").add(p);
            entry.addProperty("skuId", skuId);
            // add returns the stored session, whose id links the flash entry to it.
            entry.addProperty("sessionId", STORE.add("secKillSessions", session).get("id").getAsLong());
            STORE.list("secKillProducts").add(entry);
        }
        cartRow(userId, skuId, 1, 0);
        int stock = stock(skuId);
        try {
            ProductDetailActivity detail = ProductTest.open(p);
            detail.findViewById(R.id.pro_buy_now).performClick();
            ProductTest.sheet(R.id.property_rv, 2).findViewById(R.id.property_bottom_tv).performClick();
            OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, started(detail, OrderConfirmActivity.class)).setup().get();
            // The flash price 179900 in hundredths is shown as ¥ 1799, in place of the product's
            // normal price.
            TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 1799"));
            confirm.findViewById(R.id.cb_zfb).performClick();
            commit(confirm);
            started(confirm, OrderPayResultActivity.class);
            assertEquals(179900, orders(userId).get(0).get("payMoney").getAsLong());
            // Checkout took one from the sku's stock; skStock was 1, which is why a second buy-now
            // below is refused.
            assertEquals(stock - 1, stock(skuId));
            JsonObject row = STORE.first("cart", c -> c.get("userId").getAsLong() == userId);
            // Buying now leaves the cart row exactly as seeded: num 1, purchaseNum 0.
            assertEquals("1 0", row.get("num") + " " + row.get("purchaseNum"));

            // The flash stock is spent: buying now again is refused at checkout.
            Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent("false")).setup();
            TestBackend.await(() -> "Apple iPhone 12 64G 9成新 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The shared rows are removed even if an assertion failed, so other tests see only the
            // seeded products and sessions; this user's cart row and order stay, keyed by user.
            synchronized (STORE) {
                STORE.list("products").remove(p);
                STORE.list("secKillSessions").remove(session);
                STORE.list("secKillProducts").remove(entry);
            }
        }
    }

    @Test
    public void couponsAndPointsRepriceAndTheOrderKeepsThem() {
        JsonObject user = TestBackend.loginNewUser();
        long userId = user.get("id").getAsLong();
        address(userId, "赵六", true);
        cartRow(userId, 100101, 1, 1);
        // coupon returns the stored held record, read again at the end to see which one the order
        // used.
        JsonObject small = coupon(userId, 961);
        JsonObject big = coupon(userId, 962);

        // The best coupon the 3299 yuan order reaches (100 off) is taken; the 5000 yuan one is not usable.
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent("true")).setup().get();
        // 3299 − 100 = 3199: the coupon is taken without any tap.
        TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 3199"));
        assertEquals("-¥ 100", text(confirm, R.id.order_list_coupon_price));

        // Dropping the coupon in the sheet reprices on the stand-in.
        tap(confirm, R.id.order_coupon_layout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The one reachable coupon counts as usable, the other as unusable.
        assertEquals("可用优惠券(1) 不可用优惠券(1)", text(sheet, R.id.valiable_num) + " " + text(sheet, R.id.unvaliable_num));
        RecyclerView coupons = sheet.findViewById(R.id.coupon_rv);
        // The list fills after the sheet opens; only the usable coupon's row is shown, so index 0
        // is it.
        TestBackend.await(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        sheet.findViewById(R.id.confirm).performClick();
        TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 3299"));
        assertEquals("有可用优惠券", text(confirm, R.id.order_list_coupon_price));

        // Taking it again, then the points (120 points take 1.20 yuan).
        tap(confirm, R.id.order_coupon_layout);
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView list = again.findViewById(R.id.coupon_rv);
        TestBackend.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        again.findViewById(R.id.confirm).performClick();
        TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 3199"));
        confirm.findViewById(R.id.integral_sb).performClick();
        // 3199 − 1.2 for 120 points = 3197.8.
        TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 3197.8"));

        confirm.findViewById(R.id.cb_zfb).performClick();
        commit(confirm);
        started(confirm, OrderPayResultActivity.class);
        JsonObject order = orders(userId).get(0);
        // 319780 is ¥ 3197.8, 10000 is the 100-yuan coupon, and all 120 points are recorded as
        // used.
        assertEquals("319780 10000 120", order.get("payMoney") + " " + order.get("discountMoney") + " " + order.get("pointsUsed"));
        // The coupon the order used moves from status 20 to 21; the unusable one stays 20, and the
        // user's points fall to 0.
        assertEquals("21 20 0", small.get("status") + " " + big.get("status") + " " + user.get("integral"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAnswerMarksTheOrderPaid() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        address(userId, "赵六", true);
        cartRow(userId, 100501, 1, 1);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent("true")).setup().get();
        TestBackend.await(() -> text(confirm, R.id.order_address_name).equals("赵六"));
        confirm.findViewById(R.id.cb_zfb).performClick();
        commit(confirm);

        Intent result = started(confirm, OrderPayResultActivity.class);
        // With the paid answer the result intent carries type 0, against type 1 for the cancelled
        // answer.
        assertEquals(0, result.getIntExtra("type", -1));
        JsonObject order = orders(userId).get(0);
        // Marking the order paid lags the result screen, so status 2 is awaited instead of
        // asserted.
        TestBackend.await(() -> order.get("status").getAsInt() == 2);
        OrderPayResultActivity shown = Robolectric.buildActivity(OrderPayResultActivity.class, result).setup().get();
        // payId in the result intent is the id of the payment record in the store.
        JsonObject payment = STORE.byId("payments", result.getLongExtra("payId", 0));
        TestBackend.await(() -> "paid".equals(payment.get("status").getAsString()));
        assertTrue(Screens.texts(shown.getWindow().getDecorView()).contains("支付成功"));
        // The payment records channel 2 and the id of the order it paid.
        assertEquals("2 " + order.get("id"), payment.get("channel") + " " + payment.get("orderId"));
        assertTrue(order.get("payTime").getAsLong() > 0);
    }

    @Test
    public void noAddressShortStockAndNoWeChatAreRefused() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        cartRow(userId, 100801, 2, 2);
        ActivityController<OrderConfirmActivity> controller = Robolectric.buildActivity(OrderConfirmActivity.class, confirmIntent("true")).setup();
        OrderConfirmActivity confirm = controller.get();
        // Two of sku 100801 give ¥ 3598, so the cart has loaded before anything is checked.
        TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 3598"));

        // No address: the prompt shows and submitting is refused with the app's message.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_no_address).getVisibility());
        commit(confirm);
        // With no address, commit shows only this toast and leaves the screen.
        assertEquals(confirm.getString(R.string.please_input_get_addr_info), ShadowToast.getTextOfLatestToast());

        // The address picked in the address list is fetched and shown.
        JsonObject picked = address(userId, "钱七", false);
        confirm.findViewById(R.id.order_no_address).performClick();
        Intent pick = started(confirm, OrderAddressActivity.class);
        AddressResponse.AddressBean bean = new AddressResponse.AddressBean();
        bean.setId(picked.get("id").getAsLong());
        bean.setName("钱七");
        Bundle extras = new Bundle();
        extras.putSerializable("addressBean", bean);
        // The bean carries just the id and name; result code 2000 with the addressBean extra plays
        // the address list handing back the pick.
        shadowOf(confirm).receiveResult(pick, 2000, new Intent().putExtras(extras));
        // Cycling the activity through pause and resume precedes the wait for the full address to
        // show.
        controller.pause().resume();
        TestBackend.await(() -> text(confirm, R.id.order_address_detail).equals("浙江省 杭州市 西湖区 文三路 1 号"));

        // WeChat is not installed here.
        confirm.findViewById(R.id.cb_wx).performClick();
        commit(confirm);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // Stock sold elsewhere meanwhile: the stand-in refuses and nothing is ordered.
        confirm.findViewById(R.id.cb_zfb).performClick();
        JsonObject sku = sku(100801);
        int stock = sku.get("stock").getAsInt();
        // 1 is below the cart's 2, so the backend refuses the commit for short stock.
        sku.addProperty("stock", 1);
        try {
            commit(confirm);
            TestBackend.await(() -> "OPPO Find X5 8+256G 95新 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even if the toast never came, so the seeded sku keeps its stock for other
            // tests.
            sku.addProperty("stock", stock);
        }
        // The refusal leaves the commit button enabled, which the retry below relies on.
        assertTrue(confirm.findViewById(R.id.order_commit).isEnabled());
        assertEquals(0, orders(userId).size());

        // With the stock back the order goes to the picked address.
        commit(confirm);
        started(confirm, OrderPayResultActivity.class);
        assertEquals("钱七", orders(userId).get(0).getAsJsonObject("address").get("name").getAsString());
    }

    @Test
    public void aWonAuctionIsCheckedOutOnceAtItsPrice() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        address(userId, "赵六", true);
        // Yesterday's first round of auction 701 (iPhone 12), won by this user at 88 yuan.
        long roundId = 701 * 1000000L + java.time.LocalDate.now().minusDays(1).getDayOfYear() * 1000L;
        JsonObject bid = new JsonObject();
        bid.addProperty("roundId", roundId);
        bid.addProperty("auctionId", 701);
        bid.addProperty("userId", userId);
        bid.addProperty("price", 8800);
        bid.addProperty("gmtCreated", System.currentTimeMillis() - 24 * 3600 * 1000L);
        synchronized (STORE) {
            STORE.add("auctionBids", bid);
        }
        Intent intent = confirmIntent("false").putExtra(Constans.INTENT_KEY_AUCTION_ID, String.valueOf(roundId));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The bid's 8800 is shown as ¥ 88, the price the round was won at.
        TestBackend.await(() -> text(confirm, R.id.order_total_price).equals("¥ 88"));
        assertEquals("-¥ 0", text(confirm, R.id.order_list_coupon_price));
        // Auction checkouts show no coupon discount and hide the points row.
        assertEquals(View.GONE, confirm.findViewById(R.id.integral_layout).getVisibility());
        confirm.findViewById(R.id.cb_zfb).performClick();
        commit(confirm);
        started(confirm, OrderPayResultActivity.class);
        JsonObject order = orders(userId).get(0);
        assertEquals(roundId + " 8800", order.get("auctionRoundId") + " " + order.get("payMoney"));

        // Ordered once: checking it out again is refused.
        Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup();
        TestBackend.await(() -> "该拍品已下单".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Alipay answering paid: only this test's stand-in does. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public String pay(String orderInfo, boolean showLoading) {
            // Echoes orderInfo inside the result field with resultStatus 9000, the answer this
            // test expects to be taken as paid.
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    // ---- helpers ----

    static void commit(Activity confirm) {
        // Goes through tap, so each commit waits out the double-tap window first.
        tap(confirm, R.id.order_commit);
    }

    /** Taps a view as a person does: the screens ignore a second tap on one view within half a second. */
    static void tap(Activity activity, int id) {
        try {
            // 600 ms is past the half-second window in which a second tap on the same view is
            // ignored.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
    }

    /**
     * Stored with status 20, the state the confirmation screen reads as an unused held coupon; the
     * returned record lets tests check its status after the order.
     */
    static JsonObject coupon(long userId, long couponId) {
        JsonObject held = new JsonObject();
        held.addProperty("userId", userId);
        held.addProperty("couponId", couponId);
        held.addProperty("status", 20);
        synchronized (STORE) {
            return STORE.add("userCoupons", held);
        }
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The next screen of that class the activity starts (the location permission request comes first). */
    static Intent started(Activity activity, Class<?> screen) {
        // A one-element array so the polling lambda can hand the match back.
        Intent[] next = new Intent[1];
        TestBackend.await(() -> {
            Intent i;
            // Each poll drains the whole queue of started intents, so intents for other screens
            // are dropped and the last matching one is kept.
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = i;
                }
            }
            // await keeps polling until a matching intent has been started.
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * "true" is used for checking out selected cart rows and "false" for buy-now and auctions; the
     * auction key is always set, and the auction test overrides it with a round id.
     */
    static Intent confirmIntent(String from) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("from", from).putExtra(Constans.INTENT_KEY_AUCTION_ID, "");
    }

    /**
     * Every address has the same region and street, so tests tell them apart by name; the returned
     * record supplies the id to pick.
     */
    static JsonObject address(long userId, String name, boolean isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId);
        a.addProperty("name", name);
        a.addProperty("mobile", "13912345678");
        a.addProperty("province", 330000);
        a.addProperty("provinceName", "浙江省");
        a.addProperty("city", 330100);
        a.addProperty("cityName", "杭州市");
        a.addProperty("county", 330106);
        a.addProperty("countyName", "西湖区");
        a.addProperty("address", "文三路 1 号");
        a.addProperty("defaultAddr", isDefault);
        synchronized (STORE) {
            return STORE.add("addresses", a);
        }
    }

    /**
     * purchaseNum is the count selected for checkout out of num; 0 leaves the row unbought.
     */
    static void cartRow(long userId, long skuId, int num, int purchaseNum) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("skuId", skuId);
        row.addProperty("num", num);
        row.addProperty("purchaseNum", purchaseNum);
        synchronized (STORE) {
            STORE.add("cart", row);
        }
    }

    static int stock(long skuId) {
        return sku(skuId).get("stock").getAsInt();
    }

    /**
     * Scans every sku of every product under the store's lock; an unknown id throws
     * IllegalArgumentException instead of returning null.
     */
    static JsonObject sku(long skuId) {
        synchronized (STORE) {
            for (JsonObject p : STORE.find("products", p -> true)) {
                for (JsonElement s : p.getAsJsonArray("skus")) {
                    if (s.getAsJsonObject().get("skuId").getAsLong() == skuId) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        throw new IllegalArgumentException("no sku " + skuId);
    }

    /**
     * Locked like the other reads so the list is taken while the backend is not changing the
     * orders.
     */
    static List<JsonObject> orders(long userId) {
        synchronized (STORE) {
            return STORE.find("orders", o -> o.get("userId").getAsLong() == userId);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
