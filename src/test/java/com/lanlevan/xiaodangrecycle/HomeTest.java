/*
 * Exercises the shop tab's home page and the screens it opens, always comparing what the app shows
 * with what the TestBackend server's Store and HTTP answers hold. Expected lists come from onSale,
 * names and price over the Store's products, and displayed lists come from rows, which reads
 * adapter data rather than views. Taps go through tap, which keeps real time and the main looper's
 * clock past the screens' double-tap guards, or through click(root, text), which finds a visible
 * label and climbs to its clickable parent. next reads started intents in order and skips
 * permission requests. Every screen built by open is destroyed in closeScreens, and products a
 * test adds are taken off sale in a finally block.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.BrandZoneActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.CategoryActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.HomeCategoryActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.NewComerActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.RecommendListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.bangmai.BangMaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralMallActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.invite.InviteRewardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.BindNumberActivity;
import com.lanlevan.xiaodangrecycle.ui.fragment.homepage.HomepageFragment;
import com.lanlevan.xiaodangrecycle.util.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop tab's home page (nav, flash sale, auctions, product list with its filters), the
 * screens its nav opens (brand zone, category), the recommendation list and the new-comer coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base URL of the TestBackend server, used both to fetch expected data and to check URL
     * extras.
     */
    private static final String BACKEND = TestBackend.SERVER.url();

    @Test
    public void shopTabShowsTheBackendsHomePageAndPagesItsList() throws Exception {
        // More products than the first page of 20 holds, so scrolling to the end loads the rest.
        List<JsonObject> added = new ArrayList<>();
        // Products are added to the Store under its monitor.
        synchronized (TestBackend.SERVER.store) {
            // Brings the on-sale count past one page: the loop runs from min(count, 20) to 20, so
            // with 14 on sale it adds 7 (21 in all), and with 25 it still adds one.
            for (int i = Math.min(onSale(p -> true).size(), 20); i <= 20; i++) {
                // The index makes each name distinct; the price is in the units the app divides by
                // 100 for display.
                added.add(product("加测 ThinkPad " + i, 100000 + i));
            }
        }
        // The finally block takes the added products off sale again, because the Store is shared
        // with the other tests.
        try {
            MainActivity main = shopTab();
            View page = page(main);
            // Fetches the same data the app receives, to build the texts expected on screen.
            JsonObject sk = get("app/home/seckill?type=1").getAsJsonObject();
            JsonArray auctions = get("app/auction/list?pageNum=1&pageSize=2").getAsJsonObject().getAsJsonArray("items");
            List<String> shown = new ArrayList<>();
            TestBackend.SERVER.store.list("homeNav").forEach(n -> shown.add(n.getAsJsonObject().get("title").getAsString()));
            for (int i = 0; i < 2; i++) {
                // The first two flash-sale products (the 20:00 session has one).
                if (i < sk.getAsJsonArray("skProducts").size()) {
                    // Integer division by 100 turns a price such as 159900 into the label ￥1599.
                    shown.add("￥" + sk.getAsJsonArray("skProducts").get(i).getAsJsonObject().get("minSkSkuPrice").getAsInt() / 100);
                }
                shown.add("￥" + auctions.get(i).getAsJsonObject().get("currentPrice").getAsInt() / 100);
            }
            TestBackend.await(() -> Screens.texts(page).containsAll(shown));
            Screens.print("shop tab", page);
            // The flash-sale countdown starts at the session's seconds left and runs.
            int left = sk.get("secKillTime").getAsInt();
            // Formats the seconds left as hh:mm:ss, e.g. 3725 becomes 01:02:05.
            String clock = String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
            // A 2-second tolerance covers the time between the fetch and the render.
            assertTrue(Math.abs(seconds(countdown(page)) - seconds(clock)) <= 2);
            // Waiting for a smaller value shows that the countdown is running.
            TestBackend.await(() -> seconds(countdown(page)) < seconds(clock));

            // The list: the first 20 products on sale in catalogue order, the rest on reaching its end.
            RecyclerView list = page.findViewById(R.id.recycler_view);
            List<String> all = names(onSale(p -> true));
            // The first load shows exactly one page of 20.
            TestBackend.await(() -> rows(list).equals(all.subList(0, 20)));
            // Scrolling to the last row triggers loading of the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestBackend.await(() -> rows(list).equals(all));

            // Pull to refresh reloads page 1 from the store as it now is.
            added.get(0).addProperty("onSale", false);
            // Calls the refresh listener directly instead of performing a swipe.
            refresh(page.findViewById(R.id.refresh_layout));
            // Page 1 is expected to reflect the product just taken off sale.
            TestBackend.await(() -> rows(list).equals(names(onSale(p -> true)).subList(0, 20)));

            // A row opens its product.
            JsonObject first = onSale(p -> true).get(0);
            list.scrollToPosition(1);
            // The row is found by its product name, and the tap opens the detail screen with that
            // product's spuId.
            click(list, first.get("name").getAsString());
            Intent detail = next(main);
            assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(first.get("spuId").getAsLong(), detail.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
        } finally {
            // Added products are switched off sale rather than removed, so other tests' onSale
            // views no longer include them.
            added.forEach(p -> p.addProperty("onSale", false));
        }
    }

    @Test
    public void sortPriceAndModelFiltersNarrowTheList() {
        View page = page(shopTab());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until the list has data and the header with the sort controls has been inflated.
        TestBackend.await(() -> !rows(list).isEmpty() && page.findViewById(R.id.header_sales_tv) != null);
        tap(page.findViewById(R.id.header_sales_tv));
        List<JsonObject> bySales = onSale(p -> true);
        // Descending by sales; List.sort is stable, so ties keep catalogue order.
        bySales.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        // Only the first page is shown, hence a cap of 20 or the whole list if it is shorter.
        TestBackend.await(() -> rows(list).equals(names(bySales).subList(0, Math.min(20, bySales.size()))));

        // Price 1500-1999 yuan, still by sales.
        tap(page.findViewById(R.id.header_price_layout));
        click(page.findViewById(R.id.price_rv), "1500-1999");
        // Keeps 150000 to 199900 inclusive, where price() is the cheapest SKU, which is the
        // 1500-1999 band at 100 units per yuan.
        bySales.removeIf(p -> price(p) < 150000 || price(p) > 199900);
        TestBackend.await(() -> rows(list).equals(names(bySales)));
        assertTrue(rows(list).containsAll(Arrays.asList("Apple iPhone 12 64G 9成新", "Apple iPad 9 64G WiFi 95新")));

        // The model dialog: phones, 华为, "不限" keeps both 华为 phones in range; P50 alone is out of it.
        tap(page.findViewById(R.id.header_mobile_type_layout));
        View dialog = dialog();
        click(dialog, "手机");
        click(dialog, "华为");
        click(dialog, "不限");
        // With the price band still on, this model filter leaves an empty list.
        TestBackend.await(() -> rows(list).isEmpty());
        tap(page.findViewById(R.id.header_price_layout));
        // Clearing the price band lets the brand's phones show, still sorted by sales.
        click(page.findViewById(R.id.price_rv), "不限");
        TestBackend.await(() -> rows(list).equals(Arrays.asList("华为 Mate 40 Pro 8+256G 95新", "华为 P50 8+128G 99新")));
        tap(page.findViewById(R.id.header_mobile_type_layout));
        View again = dialog();
        // Reopening the dialog and choosing the brand and then a single model narrows the list to
        // that model.
        click(again, "华为");
        click(again, "P50");
        TestBackend.await(() -> rows(list).equals(Arrays.asList("华为 P50 8+128G 99新")));
    }

    @Test
    public void navEntriesOpenWhatTheyNameAndBrandZoneAndCategoriesListTheirProducts() {
        MainActivity main = shopTab();
        View page = page(main);
        // Waits until the nav entries are rendered before tapping them.
        TestBackend.await(() -> Screens.texts(page).contains("苹果专区"));
        // Each pair is a nav label and the activity class its tap must start, in tap order.
        String[][] routes = {{"今日特价", ProductDetailActivity.class.getName()}, {"回收估价", CommonWebActivity.class.getName()},
                {"平板", HomeCategoryActivity.class.getName()}, {"苹果专区", BrandZoneActivity.class.getName()},
                {"限时秒杀", SecKillActivity.class.getName()}, {"小当夺宝", OneYuanPaiListActivity.class.getName()},
                {"积分商城", IntegralMallActivity.class.getName()}, {"领券中心", CouponCenterActivity.class.getName()},
                {"邀请有礼", InviteRewardActivity.class.getName()}, {"榜买", BangMaiListActivity.class.getName()}};
        List<Intent> opened = new ArrayList<>();
        for (String[] route : routes) {
            // The intents are collected in order, so opened.get(i) belongs to routes[i].
            click(page, route[0]);
            opened.add(next(main));
            assertEquals(route[1], opened.get(opened.size() - 1).getComponent().getClassName());
        }
        // The first entry carries its product id, and the second entry carries a web URL under the
        // backend.
        assertEquals(1003L, opened.get(0).getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
        assertEquals(BACKEND + "h5/weifeng/category/mobile", opened.get(1).getStringExtra("url"));

        // The category screen: the tablets on sale, cheapest first after one tap on price.
        Activity tablets = open(HomeCategoryActivity.class, opened.get(2));
        TestBackend.await(() -> Screens.texts(tablets.getWindow().getDecorView()).containsAll(Arrays.asList(
                "平板", "Apple iPad Air 5 64G WiFi 99新", "Apple iPad 9 64G WiFi 95新")));
        assertFalse(Screens.texts(tablets.getWindow().getDecorView()).contains("华为 MatePad 11 6+128G 95新"));
        // A single tap on price sorts the list cheapest first.
        tap(tablets.findViewById(R.id.list_price_layout));
        TestBackend.await(() -> rows(tablets.findViewById(R.id.recycler_view)).equals(Arrays.asList(
                "Apple iPad 9 64G WiFi 95新", "Apple iPad Air 5 64G WiFi 99新")));

        // The brand zone lists its brands' products; its model dialog offers only its brands.
        Activity zone = open(BrandZoneActivity.class, opened.get(3));
        RecyclerView zoneList = zone.findViewById(R.id.recycler_view);
        // The zone lists the on-sale products whose brandId is in the listed set, in catalogue
        // order.
        TestBackend.await(() -> rows(zoneList).equals(names(onSale(p -> Arrays.asList(11, 21, 31).contains(p.get("brandId").getAsInt())))));
        assertTrue(Screens.texts(zone.getWindow().getDecorView()).contains("苹果专区"));
        // Its banner modules open what they name: a product, a category.
        ViewPager banner = (ViewPager) ((ViewGroup) zone.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first page opens a product and its second page opens a category with
        // firstCategory as a String.
        banner.getChildAt(0).performClick();
        assertEquals(1002L, next(zone).getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
        banner.getChildAt(1).performClick();
        assertEquals("2", next(zone).getStringExtra("firstCategory"));
        tap(zone.findViewById(R.id.fragment_mobile_type));
        View dialog = dialog();
        // The zone's model dialog leaves out brands outside the zone.
        assertFalse(Screens.texts(dialog).contains("华为"));
        click(dialog, "平板");
        click(dialog, "iPad 9");
        TestBackend.await(() -> rows(zoneList).equals(Arrays.asList("Apple iPad 9 64G WiFi 95新")));
        click(zoneList, "Apple iPad 9 64G WiFi 95新");
        assertEquals(1010L, next(zone).getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));

        // Screens nothing in the app opens yet, started as they expect: the category screen by
        // id, the recommendation list sorted by price; an unknown id gets the backend's refusal.
        Activity laptops = open(CategoryActivity.class, new Intent().putExtra("firstCategory", 3));
        // firstCategory is passed as an int here, and the list must match the on-sale products of
        // that category.
        TestBackend.await(() -> rows(laptops.findViewById(R.id.recycler_view)).equals(names(onSale(p -> p.get("categoryId").getAsInt() == 3))));
        Activity recommend = open(RecommendListActivity.class, new Intent()
                .putExtra("id", 952L).putExtra("title", "为你推荐").putExtra("type", 1));
        tap(recommend.findViewById(R.id.list_price_layout));
        TestBackend.await(() -> rows(recommend.findViewById(R.id.recycler_view)).equals(Arrays.asList(
                "Apple iPhone 12 64G 9成新", "华为 P50 8+128G 99新", "Apple iPad Air 5 64G WiFi 99新", "Apple MacBook Air M1 8+256G 95新")));
        // firstCategory is passed as a String; an id the backend does not know produces its
        // refusal toast.
        open(HomeCategoryActivity.class, new Intent().putExtra("firstCategory", "9").putExtra("title", "?"));
        TestBackend.await(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        open(BrandZoneActivity.class, new Intent().putExtra("id", 9L));
        TestBackend.await(() -> "专区不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newComerCouponsAreReceivedOncePerUser() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Two screens are opened before any claim, so the second one still shows the claim button
        // afterwards.
        NewComerActivity first = open(NewComerActivity.class, new Intent());
        NewComerActivity second = open(NewComerActivity.class, new Intent());
        for (NewComerActivity screen : Arrays.asList(first, second)) {
            TestBackend.await(() -> Screens.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(
                    "恭喜你获得价值140元的新人优惠券", "￥10", "新人无门槛券", "无门槛", "满500元可用", "待领取", "一键领取")));
        }
        tap(first.findViewById(R.id.invite_get));
        // The claim shows a dialog, then the screen switches to its claimed state.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.await(() -> Screens.texts(first.getWindow().getDecorView()).containsAll(Arrays.asList("已领取", "新人满2000减100")));
        assertFalse(first.findViewById(R.id.invite_get).isEnabled());
        // Exactly three coupons must exist for this user with status 20 and a failureTime later
        // than now.
        assertEquals(3, TestBackend.SERVER.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId
                && u.get("status").getAsInt() == 20 && u.get("failureTime").getAsLong() > System.currentTimeMillis()).size());

        // The screen still open from before asks again: the backend refuses, nothing more is given.
        tap(second.findViewById(R.id.invite_get));
        TestBackend.await(() -> "您已领取过新人优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at three after the refused second claim.
        assertEquals(3, TestBackend.SERVER.store.find("userCoupons", u -> u.get("userId").getAsLong() == userId).size());

        // Logged out (no phone number), the button sends the user to bind one and asks nothing.
        LoginManager.clearLoginStatus();
        NewComerActivity guest = open(NewComerActivity.class, new Intent());
        TestBackend.await(() -> Screens.texts(guest.getWindow().getDecorView()).contains("一键领取"));
        tap(guest.findViewById(R.id.invite_get));
        // Read right after the tap without waiting, so this toast and the start of
        // BindNumberActivity happen within the click itself.
        assertEquals("未绑定手机号~", ShadowToast.getTextOfLatestToast());
        assertEquals(BindNumberActivity.class.getName(), next(guest).getComponent().getClassName());
    }

    // ---- helpers ----

    private final List<ActivityController<?>> built = new ArrayList<>();
    /**
     * Wall-clock time of the last tap, static so the spacing also holds across the screens of one
     * test.
     */
    private static long lastTap;

    /** Destroys the screens a test built, so their bus subscriptions end with the test. */
    @After
    public void closeScreens() {
        // Each controller is paused, stopped and destroyed, ending the screens' bus subscriptions.
        built.forEach(c -> c.pause().stop().destroy());
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create through resume; the controller is kept for closeScreens.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /**
     * Taps a view as a person would, a moment after the last tap: the screens take a second tap on
     * the same id within 500 ms (ClickUtil, real time), or a second start of the same screen within
     * 500 ms (BaseActivity, the looper's clock), for a double tap and drop it.
     */
    static void tap(View view) {
        // The next tap is due 600 ms after the last one, past the 500 ms real-time guard.
        long due = lastTap + 600;
        TestBackend.await(() -> System.currentTimeMillis() >= due);
        lastTap = System.currentTimeMillis();
        // Advances the looper's clock by 600 ms as well, for the guard that uses it, and runs the
        // tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    private MainActivity shopTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The shop page sits under tab_classification_ll.
        tap(main.findViewById(R.id.tab_classification_ll));
        return main;
    }

    static View page(MainActivity main) {
        // Returns the view of the first HomepageFragment found, or fails the test if none is
        // attached.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no shop tab");
    }

    /** A product on sale in the backend's catalogue (a laptop, one in stock). */
    static JsonObject product(String name, long price) {
        // One new id serves as both spuId and skuId.
        long id = TestBackend.SERVER.store.newId();
        JsonObject p = JsonParser.parseString("{\"categoryId\": 3, \"brandId\": 32, \"modelId\": 321, \"originalPrice\": 300000,"
                + " \"sales\": 0, \"onSale\": true, \"image\": \"files/img/p1013.png\", \"tags\": [], \"skus\": [{\"skuId\": "
                + id + ", \"props\": {}, \"price\": " + price + ", \"stock\": 1}]}").getAsJsonObject();
        p.addProperty("spuId", id);
        p.addProperty("name", name);
        // Appended to the products list, so it sits last in catalogue order; the only caller holds
        // the Store monitor around this.
        TestBackend.SERVER.store.list("products").add(p);
        return p;
    }

    static List<JsonObject> onSale(Predicate<JsonObject> filter) {
        synchronized (TestBackend.SERVER.store) {
            // Filters under the Store monitor; only on-sale products are passed to the filter.
            return TestBackend.SERVER.store.find("products", p -> p.get("onSale").getAsBoolean() && filter.test(p));
        }
    }

    static long price(JsonObject p) {
        // The cheapest SKU price, or Long.MAX_VALUE if the product has no SKUs.
        long min = Long.MAX_VALUE;
        for (JsonElement sku : p.getAsJsonArray("skus")) {
            min = Math.min(min, sku.getAsJsonObject().get("price").getAsLong());
        }
        return min;
    }

    static List<String> names(List<JsonObject> products) {
        List<String> out = new ArrayList<>();
        products.forEach(p -> out.add(p.get("name").getAsString()));
        return out;
    }

    /** The product names a list holds, in order. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, so rows not laid out yet are included; getName is called by
        // reflection because the item type differs between screens.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            try {
                out.add((String) item.getClass().getMethod("getName").invoke(item));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    /** The next screen the activity starts; MainActivity's own permission request is passed over. */
    static Intent next(Activity activity) {
        Intent next = Screens.nextStarted(activity);
        // Skips intents that have no component and whose action contains REQUEST_PERMISSIONS, so
        // only screen starts are returned.
        while (next.getComponent() == null && next.getAction() != null && next.getAction().contains("REQUEST_PERMISSIONS")) {
            next = Screens.nextStarted(activity);
        }
        return next;
    }

    /** Taps the nearest tappable view around the shown text. */
    static void click(View root, String text) {
        // Waits until the text is visible somewhere under root.
        TestBackend.await(() -> find(root, text) != null);
        View v = find(root, text);
        // Climbs from the label to the first ancestor that has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View view, String text) {
        // Skips invisible or gone subtrees; the search is depth-first and returns the first match
        // in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Compares the label after trimming it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View dialog() {
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The decor view of the latest dialog, which the helpers search by text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener by reflection so onRefresh can be called without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static String countdown(View page) {
        // Joins the texts of the countdown view; seconds() then parses the result as hh:mm:ss.
        return String.join("", Screens.texts(page.findViewById(R.id.kill_time_view)));
    }

    private static int seconds(String clock) {
        // E.g. 01:02:05 gives 1×3600 + 2×60 + 5 = 3725.
        String[] hms = clock.split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    /** The data the backend answers for a GET, as the app would receive it. */
    private static JsonElement get(String path) throws Exception {
        // Performs a plain GET, parses the body as UTF-8 JSON and returns the data field of the
        // envelope.
        try (InputStreamReader in = new InputStreamReader(new URL(BACKEND + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        }
    }
}
