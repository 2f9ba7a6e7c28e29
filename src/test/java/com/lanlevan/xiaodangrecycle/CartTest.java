/*
 * Exercises the shopping cart screen against the shared backend store. Each test logs in a new
 * user, puts its own products, skus and cart rows straight into the store, opens the cart, and
 * checks both the shown texts and the store's cart records. Prices are stored in cents and shown
 * in yuan, so 459900 appears as ¥4599. Every product added is recorded in added, and
 * removeTestProducts drops those products and their evaluations after each test. Rows are found by
 * their shown text, so product names must be unique and visible on screen.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ShoppingCartActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.util.JumpUtils;
import com.lanlevan.xiaodangrecycle.util.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shopping cart (list, counts, choosing, price with the cart coupon, delete, clear
 * invalid, checkout).
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void chooseItemsAndCheckOutWithTheCartCoupon() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // 629900 cents shows as ¥6299 with stock 5. A stock of 0 makes the tablet an invalid row.
        long phone = sku(product("测试购物车 手机", true), "256G", "暗紫色", 629900, 5);
        long laptop = sku(product("测试购物车 电脑", true), "8G", "银色", 459900, 4);
        long soldOut = sku(product("测试购物车 平板", true), "64G", "灰色", 169900, 0);
        // Each row starts with a count of 1 and purchaseNum 0.
        row(userId, phone, 1);
        row(userId, laptop, 1);
        row(userId, soldOut, 1);

        // From product detail's cart button, as the app opens it.
        JumpUtils.jumpToProductDetailActivity(RuntimeEnvironment.getApplication(), "1002");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.pro_shopping_cart_layout).performClick();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, Screens.nextStarted(detail)).setup().get();
        TestBackend.await(() -> screen(cart).contains("测试购物车 平板"));
        // Waits for the cart's repeated loads to land, so that later choices are not wiped.
        settle();
        List<String> shown = screen(cart);
        // The laptop is listed before the phone, and the stock-0 tablet is under the invalid
        // heading with its 失效 tag.
        assertEquals(Arrays.asList("测试购物车 电脑", "8G 银色", "¥4599", "-", "1", "+", "测试购物车 手机", "256G 暗紫色", "¥6299", "-", "1", "+",
                "失效商品", "清空失效商品", "失效", "测试购物车 平板", "64G 灰色"),
                shown.subList(shown.indexOf("测试购物车 电脑"), shown.indexOf("测试购物车 平板") + 2));
        TestBackend.await(() -> screen(cart).containsAll(Arrays.asList("¥0", "结算", "已选(0)")));

        // Choosing the phone prices it on the backend; it reaches the 5000 coupon (300 off).
        item(cart, "测试购物车 手机").findViewById(R.id.check_layout).performClick();
        // 6299 - 300 = 5999. 领券结算 shows because the coupon is not yet held.
        TestBackend.await(() -> screen(cart).containsAll(Arrays.asList("¥5999", "共减：¥300", "领券结算", "已选(1)")));
        item(cart, "测试购物车 手机").findViewById(R.id.goods_reduce).performClick();
        // At a count of 1, reducing is refused on the screen.
        assertEquals("最少购买一件哦！", ShadowToast.getTextOfLatestToast());

        // Two laptops: the count is kept on the backend; choose all prices both.
        item(cart, "测试购物车 电脑").findViewById(R.id.goods_add).performClick();
        // The added count is written to the backend row.
        TestBackend.await(() -> cartRow(userId, laptop).get("num").getAsInt() == 2);
        ((View) find(cart.getWindow().getDecorView(), "全选").getParent()).performClick();
        // 2 × 4599 + 6299 = 15497, and 15497 - 300 = 15197.
        TestBackend.await(() -> screen(cart).containsAll(Arrays.asList("¥15197", "共减：¥300", "已选(2)")));

        // Checkout receives the coupon first, marks the chosen rows and opens order confirmation.
        cart.findViewById(R.id.cart_pay_tv).performClick();
        Intent next = Screens.nextStarted(cart);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("from"));
        assertEquals("已领取300元优惠券！", ShadowToast.getTextOfLatestToast());
        // purchaseNum marks the chosen rows with their counts: 1 phone, 2 laptops, and 0 for the
        // invalid tablet.
        assertEquals("1 2 0", cartRow(userId, phone).get("purchaseNum") + " " + cartRow(userId, laptop).get("purchaseNum")
                + " " + cartRow(userId, soldOut).get("purchaseNum"));
        // Checkout gives the user coupon 962 once.
        assertEquals(1, TestBackend.SERVER.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && u.get("couponId").getAsLong() == 962).size());
    }

    @Test
    public void countsStayWithinStockAndDeleteAndClearChangeTheCart() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        long two = sku(product("测试购物车 耳机", true), "标准版", "白色", 99900, 2);
        JsonObject watch = product("测试购物车 手表", true);
        long shrinking = sku(watch, "41mm", "黑色", 199900, 2);
        long offSale = sku(product("测试购物车 音箱", false), "标准版", "灰色", 59900, 3);
        row(userId, two, 2);
        row(userId, shrinking, 1);
        row(userId, offSale, 1);
        ShoppingCartActivity cart = open();
        TestBackend.await(() -> screen(cart).contains("测试购物车 音箱"));
        settle();

        // Nothing chosen: no checkout.
        cart.findViewById(R.id.cart_pay_tv).performClick();
        assertEquals("未选择商品！", ShadowToast.getTextOfLatestToast());
        // No screen is started when nothing is chosen.
        assertNull(shadowOf(cart).getNextStartedActivity());

        // The earphones' stock is 2: the count stops there on the screen. The watch's stock
        // falls to 1 meanwhile: the backend refuses 2 and the screen falls back to the stock.
        item(cart, "测试购物车 耳机").findViewById(R.id.goods_add).performClick();
        // The screen checks this stock itself, so the toast is read at once.
        assertEquals("已是最大库存了！", ShadowToast.getTextOfLatestToast());
        synchronized (TestBackend.SERVER.store) {
            // The stock falls under the store's lock while the cart still shows 1.
            watch.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 1);
        }
        item(cart, "测试购物车 手表").findViewById(R.id.goods_add).performClick();
        TestBackend.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // The backend kept the count at 1 after refusing 2.
        assertEquals(1, cartRow(userId, shrinking).get("num").getAsInt());
        TestBackend.await(() -> ((TextView) item(cart, "测试购物车 手表").findViewById(R.id.goods_count)).getText().toString().equals("1"));

        // Delete the chosen row after confirming.
        item(cart, "测试购物车 耳机").findViewById(R.id.check_layout).performClick();
        // Edit mode swaps the bottom bar to show the delete button.
        cart.findViewById(R.id.cart_edit).performClick();
        cart.findViewById(R.id.cart_delete_tv).performClick();
        confirm("确定从购物车删除当前商品吗？");
        TestBackend.await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && !screen(cart).contains("测试购物车 耳机"));
        // The deleted row is gone from the store, so cartRow returns null.
        assertNull(cartRow(userId, two));

        // Clear the invalid rows (the speaker is off sale).
        find(cart.getWindow().getDecorView(), "清空失效商品").performClick();
        confirm("确定清空全部失效商品吗？");
        TestBackend.await(() -> "已清空失效商品！".equals(ShadowToast.getTextOfLatestToast()) && !screen(cart).contains("测试购物车 音箱"));
        assertNull(cartRow(userId, offSale));
        assertTrue(screen(cart).contains("测试购物车 手表"));

        // Still editing, choosing all and deleting empties the cart.
        cart.findViewById(R.id.cart_bottom_layout).findViewById(R.id.check_layout).performClick();
        cart.findViewById(R.id.cart_delete_tv).performClick();
        confirm("确定从购物车删除当前商品吗？");
        TestBackend.await(() -> cartRow(userId, shrinking) == null);

        // Logged out, the cart shows the login prompt.
        LoginManager.clearLoginStatus();
        ShoppingCartActivity guest = open();
        assertTrue(screen(guest).containsAll(Arrays.asList("登录后可同步购物车中的商品", "去登录")));
        find(guest.getWindow().getDecorView(), "去登录").performClick();
        assertEquals(PhoneLoginActivity.class.getName(), Screens.nextStarted(guest).getComponent().getClassName());
    }

    // ---- helpers ----

    private static final List<JsonObject> added = new ArrayList<>();
    /** The test's sku ids lie above the store's record ids, which reach the seed's sku ids. */
    private static final long SKU_IDS = 900000000L;

    /** The test's own products (and their reviews) leave the catalogue the other tests see. */
    @After
    public void removeTestProducts() {
        // Removes each product from the catalogue along with the evaluations sharing its spuId.
        synchronized (TestBackend.SERVER.store) {
            for (JsonObject p : added) {
                TestBackend.SERVER.store.list("products").remove(p);
                TestBackend.SERVER.store.find("evaluations", e -> e.get("spuId").equals(p.get("spuId")))
                        .forEach(TestBackend.SERVER.store.list("evaluations")::remove);
            }
            added.clear();
        }
    }

    /**
     * Lets the cart's first loads all answer: it loads at its start and again on resume, and a
     * later list replaces the rows (and their choice) of an earlier one.
     */
    private static void settle() {
        // Five 100 ms sleeps, each followed by an await whose condition already holds, give the
        // loads time to land.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so the test fails.
                throw new IllegalStateException(e);
            }
            TestBackend.await(() -> true);
        }
    }

    private static ShoppingCartActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("cart", 100);
        return Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
    }

    /** A product of the test's own (a copy of 1001 without skus), on sale or not. */
    private static JsonObject product(String name, boolean onSale) {
        synchronized (TestBackend.SERVER.store) {
            // Copies the first catalogue product, then gives it a fresh spuId from newId, the
            // name, the sale flag and an empty sku list.
            JsonObject p = TestBackend.SERVER.store.list("products").get(0).getAsJsonObject().deepCopy();
            p.addProperty("spuId", TestBackend.SERVER.store.newId());
            p.addProperty("name", name);
            p.addProperty("onSale", onSale);
            p.add("skus", new JsonArray());
            TestBackend.SERVER.store.list("products").add(p);
            added.add(p);
            return p;
        }
    }

    /** Adds a sku to the product; its id. */
    private static long sku(JsonObject product, String size, String colour, long price, int stock) {
        synchronized (TestBackend.SERVER.store) {
            // Adding SKU_IDS keeps the test's sku ids apart from the seed's.
            long skuId = SKU_IDS + TestBackend.SERVER.store.newId();
            // size and colour go into the JSON unescaped, so they must hold no quotes.
            product.getAsJsonArray("skus").add(JsonParser.parseString("{\"skuId\": " + skuId + ", \"props\": {\"容量\": \"" + size
                    + "\", \"颜色\": \"" + colour + "\"}, \"price\": " + price + ", \"stock\": " + stock + "}"));
            return skuId;
        }
    }

    private static void row(long userId, long skuId, int num) {
        synchronized (TestBackend.SERVER.store) {
            TestBackend.SERVER.store.add("cart", JsonParser.parseString("{\"userId\": " + userId + ", \"skuId\": " + skuId
                    + ", \"num\": " + num + ", \"purchaseNum\": 0}").getAsJsonObject());
        }
    }

    private static JsonObject cartRow(long userId, long skuId) {
        // Returns null when the user has no row for the sku.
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
        // Climbs from the name label to the row that is a direct child of the RecyclerView. The
        // name must be found, or view is null.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView find(View view, String text) {
        // Depth-first search that returns the first shown TextView with exactly this text, or
        // null.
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
