/*
 * Drives the product detail screen against the shared backend: browsing a product, choosing skus
 * in the spec sheet, receiving coupons, reading and filtering evaluations, sharing, and opening
 * the condition guide and the video. Most tests add their own product with product() and sku() and
 * open it with open(), which goes through JumpUtils. Everything added is kept in added and removed
 * from the store after each test by removeTestProducts, so other tests see the catalogue
 * unchanged. Sheets are found with sheet(), rows with find() and row(), and loads are awaited with
 * TestBackend.await.
 */
package com.lanlevan.xiaodangrecycle;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ShoppingCartActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.EvaluteDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.ProEvaluteListActivity;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product detail (info, sku choice, coupons, reviews, share, add to cart, buy now).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Test
    public void chooseASkuAndAddItToTheCart() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Prices are in hundredths of a yuan, so 200000 shows as 2000. Stocks are 3, 0 and 1, and
        // there is no 256G white sku.
        JsonObject p = product("测试机 Pixel 7 95新", sku("128G", "黑", 200000, 3), sku("128G", "白", 210000, 0), sku("256G", "黑", 250000, 1));
        long spuId = p.get("spuId").getAsLong();
        // The third sku, 256G black, is the one finally added to the cart.
        long black256 = p.getAsJsonArray("skus").get(2).getAsJsonObject().get("skuId").getAsLong();
        ProductDetailActivity detail = open(p);
        // These texts cover the name, price, coupon price, condition, empty evaluation section and
        // recommendations.
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).containsAll(
                Arrays.asList("测试机 Pixel 7 95新", "2000", "券后 ¥1970", "95新 · 官方验机", "暂无评价", "看了又看")));
        Screens.print("detail", detail.getWindow().getDecorView());
        // Opening the detail stored exactly one browse-history entry for this user and product.
        assertEquals(1, TestBackend.SERVER.store.find("browseHistory", h -> h.get("userId").getAsLong() == userId
                && h.get("spuId").getAsLong() == spuId).size());

        // The sheet opens on the first sku in stock; each choice asks the backend for its sku (the
        // screen keeps its confirm button disabled until the answer has come).
        detail.findViewById(R.id.pro_guige_layout).performClick();
        // Two property rows, capacity and colour.
        Dialog sheet = sheet(R.id.property_rv, 2);
        TestBackend.await(() -> texts(sheet).containsAll(Arrays.asList("2000", "已选: 128G/黑", "加入购物车", "立即购买"))
                && sheet.findViewById(R.id.property_bottom_tv).isEnabled());
        // 128G white has stock 0. It shows 2100 and an out-of-stock button in place of add to
        // cart, and tapping that button only toasts.
        click(sheet, "白");
        TestBackend.await(() -> texts(sheet).containsAll(Arrays.asList("2100", "已选: 128G/白", "库存不足")));
        assertFalse(texts(sheet).contains("加入购物车"));
        sheet.findViewById(R.id.property_bottom_tv).performClick();
        TestBackend.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // With white still chosen, 256G has no matching sku, so the sheet reports the product off
        // the shelf.
        click(sheet, "256G");
        TestBackend.await(() -> texts(sheet).containsAll(Arrays.asList("商品已下架", "已下架")));
        // Choosing black completes 256G/black at 2500.
        click(sheet, "黑");
        TestBackend.await(() -> texts(sheet).containsAll(Arrays.asList("2500", "已选: 256G/黑", "加入购物车")));
        // Its stock of 1 already equals the chosen count, so the plus button refuses.
        sheet.findViewById(R.id.pro_add_layout).performClick();
        assertEquals("已是最大库存了", ShadowToast.getTextOfLatestToast());
        assertTrue(cart(userId).isEmpty());

        // Adding closes the sheet and stores one cart row for sku 256G black with num 1 and
        // purchaseNum 0.
        sheet.findViewById(R.id.property_add_tv).performClick();
        TestBackend.await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
        JsonObject row = cart(userId).get(0);
        assertEquals(black256 + " 1 0", row.get("skuId") + " " + row.get("num") + " " + row.get("purchaseNum"));

        // The cart shows the product, its properties joined by a space, and the price.
        detail.findViewById(R.id.pro_shopping_cart_layout).performClick();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, Screens.nextStarted(detail)).setup().get();
        TestBackend.await(() -> Screens.texts(cart.getWindow().getDecorView()).containsAll(Arrays.asList("测试机 Pixel 7 95新", "256G 黑", "¥2500")));
    }

    @Test
    public void buyNowOpensOrderConfirmWithTheChosenSkuAfterLogin() {
        // Logged out, the buttons that need a user open the login screen.
        LoginManager.clearLoginStatus();
        // One sku at 629900, shown as 6299.
        JsonObject p = product("测试机 立即购买 99新", sku("256G", "暗紫色", 629900, 5));
        long skuId = p.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").getAsLong();
        JsonObject coupon;
        synchronized (TestBackend.SERVER.store) {
            // A coupon for this product and sku only, with no threshold and face value 20000, that
            // is 200 off, so 6299 becomes 6099. It goes into added so the cleanup removes it.
            coupon = TestBackend.SERVER.store.add("productCoupons", JsonParser.parseString("{\"name\": \"测试专享券\", \"threshold\": 0, "
                    + "\"faceValue\": 20000, \"validDays\": 3, \"spuIds\": [" + p.get("spuId") + "], \"skuIds\": [" + skuId + "]}").getAsJsonObject());
            added.add(coupon);
        }
        ProductDetailActivity guest = open(p);
        // Each of the four buttons, tapped while logged out, must open the login screen.
        for (int id : new int[]{R.id.pro_add_cart, R.id.pro_buy_now, R.id.pro_coupon_layout, R.id.pro_guige_layout}) {
            guest.findViewById(id).performClick();
            // Idling a second after each tap lets its work run before getNextStartedActivity takes
            // the intent it started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(PhoneLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }

        // Buy now on a sku with its own coupon receives the coupon first, then marks the sku
        // for checkout, leaving the cart as it is, and opens order confirmation.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        ProductDetailActivity detail = open(p);
        detail.findViewById(R.id.pro_buy_now).performClick();
        Dialog sheet = sheet(R.id.property_rv, 2);
        // The sheet shows the price and the price after the coupon, and its button offers to take
        // the coupon and buy.
        TestBackend.await(() -> texts(sheet).containsAll(Arrays.asList("6299", "券后 ¥", "6099", "已选: 256G/暗紫色", "领券购买")));
        sheet.findViewById(R.id.property_bottom_tv).performClick();
        Intent next = Screens.nextStarted(detail);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives from as the string "false".
        assertEquals("false", next.getStringExtra("from"));
        // The toast names 200 yuan, that is face value 20000 divided by 100.
        assertEquals("已领取200元优惠券！", ShadowToast.getTextOfLatestToast());
        assertTrue(cart(userId).isEmpty());
        // Buy now stores a buyNow record for one piece of the sku, while the cart stays empty.
        JsonObject pending = TestBackend.SERVER.store.first("buyNow", b -> b.get("userId").getAsLong() == userId);
        assertEquals(skuId + " 1", pending.get("skuId") + " " + pending.get("purchaseNum"));
        assertEquals(1, TestBackend.SERVER.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && u.get("couponId").equals(coupon.get("id"))).size());
    }

    @Test
    public void aCouponIsReceivedOncePerUser() throws InterruptedException {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Seeded product 1002, whose sheet lists three coupons.
        ProductDetailActivity detail = open(TestBackend.SERVER.store.first("products", o -> o.get("spuId").getAsLong() == 1002));
        detail.findViewById(R.id.pro_coupon_layout).performClick();
        Dialog coupons = sheet(R.id.coupon_rv, 3);
        // Each coupon row shows four texts (amount, threshold, name, button), so the twelve texts
        // from the first amount cover all three rows.
        assertEquals(Arrays.asList("¥100", "满3000可用", "苹果手机满3000减100", "立即领取", "¥30", "满1000可用", "数码通用满1000减30", "立即领取",
                "¥200", "无门槛", "iPhone 14 Pro 专享券", "立即领取"), texts(coupons).subList(texts(coupons).indexOf("¥100"), texts(coupons).indexOf("¥100") + 12));

        // find returns the first match in tree order, here the first coupon's button.
        find(coupons.getWindow().getDecorView(), "立即领取").performClick();
        TestBackend.await(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.await(() -> texts(coupons).contains("去使用"));
        // A received coupon's row has five texts, with its validity fourth, and its button reads
        // 去使用 (use).
        List<String> row = texts(coupons).subList(texts(coupons).indexOf("¥100"), texts(coupons).indexOf("去使用") + 1);
        assertEquals(5, row.size());
        assertTrue(row.get(3).startsWith("有效期："));
        assertEquals(1, TestBackend.SERVER.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && u.get("couponId").getAsLong() == 971).size());

        // Received meanwhile elsewhere: the backend refuses a second one and the sheet says why.
        synchronized (TestBackend.SERVER.store) {
            // Coupon 972 is given to the user straight in the store, so the open sheet still
            // offers it.
            TestBackend.SERVER.store.add("userCoupons", JsonParser.parseString("{\"userId\": " + userId
                    + ", \"couponId\": 972, \"effectiveTime\": 1, \"failureTime\": 2}").getAsJsonObject());
        }
        // The first remaining receive button now belongs to that coupon, and the backend refuses
        // it.
        find(coupons.getWindow().getDecorView(), "立即领取").performClick();
        TestBackend.await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        coupons.findViewById(R.id.close).performClick();
        assertFalse(coupons.isShowing());
        // The pause covers the screen's 500 ms guard before the same view is tapped again.
        pause();
        detail.findViewById(R.id.pro_coupon_layout).performClick();
        Dialog again = sheet(R.id.coupon_rv, 3);
        // Reopened, the sheet shows both coupons as held.
        TestBackend.await(() -> Collections.frequency(texts(again), "去使用") == 2);
    }

    @Test
    public void reviewsFilterByHotLabelPageAndOpenTheirDetail() {
        JsonObject reviewer = TestBackend.loginNewUser();
        reviewer.addProperty("nickName", "测试评价人");
        JsonObject p = product("测试机 评价 95新", sku("64G", "蓝", 100000, 5));
        long skuId = p.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").getAsLong();
        synchronized (TestBackend.SERVER.store) {
            // 25 evaluations a second apart: the first 3 score 1 and the rest 5, so 22 of 25, 88%,
            // are good. The first 22 carry label 82.
            for (int i = 0; i < 25; i++) {
                TestBackend.SERVER.store.add("evaluations", JsonParser.parseString("{\"spuId\": " + p.get("spuId") + ", \"skuId\": " + skuId
                        + ", \"userId\": " + reviewer.get("id") + ", \"score\": " + (i < 3 ? 1 : 5) + ", \"anonymous\": false, \"time\": " + (1699956000000L + i * 1000)
                        + ", \"content\": \"评价 " + i + "\", \"labelIds\": " + (i < 22 ? "[82]" : "[]") + ", \"pictures\": [], \"replies\": []}")
                        .getAsJsonObject());
            }
        }
        ProductDetailActivity detail = open(p);
        // The summary shows the count 25, the 88% rate and label 82's count of 22.
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("(25)", "好评率 88%", "发货快(22)")));

        find(detail.getWindow().getDecorView(), "发货快(22)").performClick();
        Intent listIntent = Screens.nextStarted(detail);
        // The label chip opens the list filtered by label 82.
        assertEquals(82, listIntent.getIntExtra("labelId", 0));
        ProEvaluteListActivity list = Robolectric.buildActivity(ProEvaluteListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 20 evaluations plus the load-more row.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 20 + 1);
        // Scrolling to the end asks for the next page (the last row is the load-more row).
        TestBackend.await(() -> {
            // The scroll repeats inside the await, because the next page loads asynchronously; 22
            // items end the wait.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() == 22;
        });

        row(find(list.getWindow().getDecorView(), "差评")).performClick();
        // Three items: the evaluations numbered 0 to 2, the only ones scoring 1.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 3);
        // Rows show nickname, date, sku properties joined by a semicolon, content and label.
        TestBackend.await(() -> Screens.texts(rows).containsAll(Arrays.asList("测试评价人", "2023-11-14", "64G;蓝", "评价 2", "发货快", "评价 1")));
        row(find(rows, "评价 2")).performClick();
        EvaluteDetailActivity one = Robolectric.buildActivity(EvaluteDetailActivity.class, Screens.nextStarted(list)).setup().get();
        TestBackend.await(() -> Screens.texts(one.getWindow().getDecorView()).containsAll(Arrays.asList("测试机 评价 95新", "测试评价人", "评价 2", "64G;蓝")));
    }

    @Test
    public void shareMakesThePictureConditionGuideAndVideoOpen() throws InterruptedException {
        TestBackend.loginNewUser();
        // Seeded product 1001.
        ProductDetailActivity detail = open(TestBackend.SERVER.store.first("products", o -> o.get("spuId").getAsLong() == 1001));
        // Storage access as the user grants it in the system settings; the phone's camera folder.
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Both saves below land in this folder, so it must exist first.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        detail.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The card needs a laid-out width before it can be drawn into a picture.
        TestBackend.await(() -> share.findViewById(R.id.share_content_layout).getWidth() > 0);
        // The saving against a new phone is 5999 − 3299 = 2700.
        assertEquals(Arrays.asList("Apple iPhone 13 128G 95新", "95新", "官方验机", "¥", "3299", "新机：5999", "比新机省 ¥", "2700", "已售230件"),
                Screens.texts(share.getWindow().getDecorView()).subList(0, 9));
        share.findViewById(R.id.share_download).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        // To WeChat: the picture is saved the same way and handed to the WeChat share request.
        pause();
        detail.findViewById(R.id.share).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> again.findViewById(R.id.share_content_layout).getWidth() > 0);
        again.findViewById(R.id.share_wx).performClick();
        assertFalse(again.isShowing());
        // Two files, one per save.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);

        // The condition label opens a dialog fragment tagged DialogData.
        detail.findViewById(R.id.pro_detail_chengse_black_tv).performClick();
        TestBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag("DialogData") != null);

        detail.findViewById(R.id.video_play_layout).performClick();
        Intent video = Screens.nextStarted(detail);
        // The video address is built on the backend's base url.
        assertEquals(TestBackend.SERVER.url() + "files/video/p1001.mp4", video.getStringExtra("video_url"));
        // The video as the device's media player finds it at that address: one minute long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getStringExtra("video_url")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // MediaInfo gives 60000 ms of duration and no preparation delay, so the player can prepare
        // and start.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video).setup().get();
        VideoView view = player.findViewById(R.id.player);
        TestBackend.await(view::isPlaying);
    }

    // ---- helpers ----

    private static final List<JsonObject> added = new ArrayList<>();
    /** The test's sku ids lie above the store's record ids, which reach the seed's sku ids. */
    private static final long SKU_IDS = 900000000L;

    /** The test's own products, coupons and reviews leave the catalogue the other tests see. */
    @After
    public void removeTestProducts() {
        // Entries in added are products or coupons, and each is removed from both lists; removing
        // a missing element changes nothing. Evaluations with the entry's spuId go too, and
        // coupons, having no spuId, match none.
        synchronized (TestBackend.SERVER.store) {
            for (JsonObject p : added) {
                TestBackend.SERVER.store.list("products").remove(p);
                TestBackend.SERVER.store.list("productCoupons").remove(p);
                TestBackend.SERVER.store.find("evaluations", e -> e.get("spuId").equals(p.get("spuId")))
                        .forEach(TestBackend.SERVER.store.list("evaluations")::remove);
            }
            // added is static, so clearing it keeps the next test from removing these again.
            added.clear();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen takes a second tap on the same view only after 500 ms. */
    private static void pause() throws InterruptedException {
        // A real-time sleep of 600 ms, 100 ms over the guard.
        Thread.sleep(600);
    }

    /**
     * All cart rows of the user, in store order.
     */
    private static List<JsonObject> cart(long userId) {
        return TestBackend.SERVER.store.find("cart", c -> c.get("userId").getAsLong() == userId);
    }

    /** A product of the test's own in the backend's catalogue (a copy of 1001), on sale. */
    private static JsonObject product(String name, JsonObject... skus) {
        synchronized (TestBackend.SERVER.store) {
            // A deep copy of the first listed product, so its fields are reused without changing
            // the seed.
            JsonObject p = TestBackend.SERVER.store.list("products").get(0).getAsJsonObject().deepCopy();
            p.addProperty("spuId", TestBackend.SERVER.store.newId());
            p.addProperty("name", name);
            p.add("skus", new JsonArray());
            for (JsonObject s : skus) {
                // SKU_IDS + newId keeps test sku ids clear of the seed's; for example, newId 1005
                // gives 900001005.
                s.addProperty("skuId", SKU_IDS + TestBackend.SERVER.store.newId());
                p.getAsJsonArray("skus").add(s);
            }
            TestBackend.SERVER.store.list("products").add(p);
            added.add(p);
            return p;
        }
    }

    /**
     * Properties are keyed by capacity and colour; price is in hundredths, so 250000 shows as
     * 2500.
     */
    private static JsonObject sku(String size, String colour, long price, int stock) {
        return JsonParser.parseString("{\"props\": {\"容量\": \"" + size + "\", \"颜色\": \"" + colour + "\"}, \"price\": "
                + price + ", \"stock\": " + stock + "}").getAsJsonObject();
    }

    /** Opens the product the way the app's lists do (JumpUtils) and waits for its data. */
    static ProductDetailActivity open(JsonObject p) {
        // JumpUtils starts the detail from the application context; the intent is then taken from
        // the application's shadow.
        JumpUtils.jumpToProductDetailActivity(app(), p.get("spuId").getAsString());
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The product's sold count appearing confirms its data arrived.
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).contains("已售" + p.get("sales").getAsInt() + "件"));
        return detail;
    }

    /** The shown sheet whose list (listId) shows rows rows, once it does. */
    static Dialog sheet(int listId, int rows) {
        // Scans every shown dialog that is still showing and whose list has exactly rows children.
        // The last match wins, and await retries until one exists.
        Dialog[] found = new Dialog[1];
        TestBackend.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                RecyclerView list = d.isShowing() ? d.findViewById(listId) : null;
                if (list != null && list.getChildCount() == rows) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> texts(Dialog d) {
        return Screens.texts(d.getWindow().getDecorView());
    }

    /** Taps the list row showing the text. */
    private static void click(Dialog d, String text) {
        // Taps the row that holds the text's view, not the text itself.
        row(find(d.getWindow().getDecorView(), text)).performClick();
    }

    /** The list row (item view) holding the view. */
    private static View row(View view) {
        // Climbs parents until the direct parent is a RecyclerView; the view must sit inside one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView t = find(((ViewGroup) view).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
