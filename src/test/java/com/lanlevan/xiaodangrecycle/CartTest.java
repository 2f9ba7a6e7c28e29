package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ShoppingCartActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job J6: the shopping cart (list, counts, choosing, price with the cart coupon, delete, clear
 * invalid, checkout).
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static final String IPHONE = "Apple iPhone 14 Pro 256G 99新";
    private static final String MACBOOK = "Apple MacBook Air M1 8+256G 95新";
    private static final String REDMI = "Redmi K60 12+256G 99新";

    @Test
    public void chooseItemsAndCheckOutWithTheCartCoupon() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        row(userId, 100201, 1);
        row(userId, 101201, 1);
        row(userId, 100701, 1);

        // From product detail's cart button, as the app opens it.
        JumpUtils.jumpToProductDetailActivity(RuntimeEnvironment.getApplication(), "1002");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.pro_shopping_cart_layout).performClick();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, Screens.nextStarted(detail)).setup().get();
        TestBackend.await(() -> screen(cart).contains(REDMI));
        List<String> shown = screen(cart);
        assertEquals(Arrays.asList(MACBOOK, "8GB+256GB 银色", "¥4599", "-", "1", "+", IPHONE, "256G 暗紫色", "¥6299", "-", "1", "+",
                "失效商品", "清空失效商品", "失效", REDMI), shown.subList(shown.indexOf(MACBOOK), shown.indexOf(REDMI) + 1));
        assertTrue(shown.containsAll(Arrays.asList("¥0", "结算", "已选(0)")));

        // Choosing the iPhone prices it on the backend; it reaches the 5000 coupon (300 off).
        item(cart, IPHONE).findViewById(R.id.check_layout).performClick();
        TestBackend.await(() -> screen(cart).containsAll(Arrays.asList("¥5999", "共减：¥300", "领券结算", "已选(1)")));
        item(cart, IPHONE).findViewById(R.id.goods_reduce).performClick();
        assertEquals("最少购买一件哦！", ShadowToast.getTextOfLatestToast());

        // Two MacBooks: the count is kept on the backend; choose all prices both.
        item(cart, MACBOOK).findViewById(R.id.goods_add).performClick();
        TestBackend.await(() -> cartRow(userId, 101201).get("num").getAsInt() == 2);
        ((View) find(cart.getWindow().getDecorView(), "全选").getParent()).performClick();
        TestBackend.await(() -> screen(cart).containsAll(Arrays.asList("¥15197", "共减：¥300", "已选(2)")));

        // Checkout receives the coupon first, marks the chosen rows and opens order confirmation.
        cart.findViewById(R.id.cart_pay_tv).performClick();
        Intent next = Screens.nextStarted(cart);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("from"));
        assertEquals("已领取300元优惠券！", ShadowToast.getTextOfLatestToast());
        assertEquals("1 2 0", cartRow(userId, 100201).get("purchaseNum") + " " + cartRow(userId, 101201).get("purchaseNum")
                + " " + cartRow(userId, 100701).get("purchaseNum"));
        assertEquals(1, TestBackend.SERVER.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && u.get("couponId").getAsLong() == 962).size());
    }

    @Test
    public void countsStayWithinStockAndDeleteAndClearChangeTheCart() throws InterruptedException {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        row(userId, 100801, 2);
        row(userId, 101301, 1);
        row(userId, 101101, 1);
        ShoppingCartActivity cart = open();
        TestBackend.await(() -> screen(cart).contains("华为 MatePad 11 6+128G 95新"));

        // Nothing chosen: no checkout.
        cart.findViewById(R.id.cart_pay_tv).performClick();
        assertEquals("未选择商品！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // The OPPO's stock is 2: the count stops there on the screen; a count the backend's stock
        // no longer allows is refused there and the screen falls back to the stock.
        item(cart, "OPPO Find X5 8+256G 95新").findViewById(R.id.goods_add).performClick();
        assertEquals("已是最大库存了！", ShadowToast.getTextOfLatestToast());
        JsonObject thinkpad = TestBackend.SERVER.store.first("products", p -> p.get("spuId").getAsLong() == 1013);
        JsonObject sku = thinkpad.getAsJsonArray("skus").get(0).getAsJsonObject();
        synchronized (TestBackend.SERVER.store) {
            sku.addProperty("stock", 1);
        }
        try {
            item(cart, "联想 ThinkPad X1 Carbon i7 16+512G 9成新").findViewById(R.id.goods_add).performClick();
            TestBackend.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, cartRow(userId, 101301).get("num").getAsInt());
        } finally {
            synchronized (TestBackend.SERVER.store) {
                sku.addProperty("stock", 2);
            }
        }

        // Delete the chosen row after confirming.
        item(cart, "OPPO Find X5 8+256G 95新").findViewById(R.id.check_layout).performClick();
        cart.findViewById(R.id.cart_edit).performClick();
        cart.findViewById(R.id.cart_delete_tv).performClick();
        confirm("确定从购物车删除当前商品吗？");
        TestBackend.await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && !screen(cart).contains("OPPO Find X5 8+256G 95新"));
        assertNull(cartRow(userId, 100801));

        // Clear the invalid rows (the MatePad is off sale).
        find(cart.getWindow().getDecorView(), "清空失效商品").performClick();
        confirm("确定清空全部失效商品吗？");
        TestBackend.await(() -> "已清空失效商品！".equals(ShadowToast.getTextOfLatestToast()) && !screen(cart).contains("华为 MatePad 11 6+128G 95新"));
        assertNull(cartRow(userId, 101101));
        assertTrue(screen(cart).contains("联想 ThinkPad X1 Carbon i7 16+512G 9成新"));

        // Logged out, the cart shows the login prompt.
        LoginManager.clearLoginStatus();
        ShoppingCartActivity guest = open();
        assertTrue(screen(guest).containsAll(Arrays.asList("登录后可同步购物车中的商品", "去登录")));
        find(guest.getWindow().getDecorView(), "去登录").performClick();
        assertEquals(PhoneLoginActivity.class.getName(), Screens.nextStarted(guest).getComponent().getClassName());
    }

    // ---- helpers ----

    private static ShoppingCartActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("cart", 100);
        return Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
    }

    private static void row(long userId, long skuId, int num) {
        synchronized (TestBackend.SERVER.store) {
            TestBackend.SERVER.store.add("cart", JsonParser.parseString("{\"userId\": " + userId + ", \"skuId\": " + skuId
                    + ", \"num\": " + num + ", \"purchaseNum\": 0}").getAsJsonObject());
        }
    }

    private static JsonObject cartRow(long userId, long skuId) {
        return TestBackend.SERVER.store.first("cart", c -> c.get("userId").getAsLong() == userId && c.get("skuId").getAsLong() == skuId);
    }

    private static List<String> screen(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    private static void confirm(String question) {
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains(question));
        ask.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /** The cart row showing the product. */
    private static View item(Activity a, String name) {
        View view = find(a.getWindow().getDecorView(), name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
