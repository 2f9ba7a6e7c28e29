/*
 * Drives the main activity's recycle tab under Robolectric against the shared test backend and
 * checks what it shows and where its taps lead. Expected texts, counts and ids are computed from
 * the backend's store (deals, banners, on-sale products) rather than written out, then awaited on
 * screen because the tab loads asynchronously. Each UI test opens MainActivity through open(),
 * which records the controller so closeScreens can tear it down after the test. The product-list
 * test skips the UI and calls RecycleHomepageModel.getProList directly; listener stores whichever
 * callback fires into a one-slot array, and list or failure polls until it is filled.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.model.RecycleHomepageModel;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.VideoPlayActivity;
import com.lanlevan.xiaodangrecycle.ui.fragment.RecycleHomePageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The recycle tab (the app's first tab): banners, recent deals, this phone's recycle price,
 * the recycled-phone product list and its filters, the nav's web pages and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest {
    /**
     * Base URL of the test backend; expected page and file URLs are built by appending relative
     * paths to it.
     */
    private static final String BACKEND = TestBackend.SERVER.url();
    private final List<ActivityController<MainActivity>> built = new ArrayList<>();

    @After
    public void closeScreens() {
        // Pause, stop, destroy follows Android's own teardown order for an activity that setup()
        // left resumed.
        built.forEach(c -> c.pause().stop().destroy());
    }

    @Test
    public void recycleTabShowsBannersDealsProductsAndThisPhonesPrice() {
        // Set before the activity is built, so the tab sees this device from its first load; with
        // this brand and model the card is expected to show "iPhone 13" at 3100.
        ShadowBuild.setBrand("Apple");
        ShadowBuild.setModel("iPhone14,5");
        MainActivity main = open();
        View tab = tab(main);
        // The card prices this phone from the price table; the deals ticker shows the newest deals
        // (three at a time) with the seller's number masked; the strip the first products.
        List<String> shown = new ArrayList<>(Arrays.asList("iPhone 13", "3100"));
        // The always-true predicate returns every stored deal.
        List<JsonObject> deals = TestBackend.SERVER.store.find("recycleDeals", d -> true);
        // Ascending minutesAgo puts the newest deal first, matching the ticker's order.
        deals.sort((a, b) -> a.get("minutesAgo").getAsInt() - b.get("minutesAgo").getAsInt());
        for (JsonObject deal : deals.subList(0, 3)) {
            String mobile = deal.get("mobile").getAsString();
            // Keeps the first three digits and everything from index 7, e.g. 12345678901 becomes
            // 123****8901.
            shown.add(mobile.substring(0, 3) + "****" + mobile.substring(7));
            shown.add(deal.get("productName").getAsString());
            // Stored prices are in hundredths and integer division drops the rest, e.g. 250099
            // shows as "回收款 ￥2500".
            shown.add("回收款 ￥" + deal.get("price").getAsLong() / 100);
        }
        // Three names are taken; only the first two must appear as text, while the row check
        // further down compares all three.
        List<String> products = HomeTest.names(HomeTest.onSale(p -> true)).subList(0, 3);
        shown.addAll(products.subList(0, 2));
        // Polls because the deals, price and products arrive from separate asynchronous requests.
        TestBackend.await(() -> Screens.texts(tab).containsAll(shown));
        Screens.print("recycle tab", tab);
        // The adapter holds every deal even though the ticker shows three at a time.
        assertEquals(deals.size(), ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.findViewById(R.id.deal_history_rv)).getAdapter()).getData().size());
        assertEquals(products, HomeTest.rows(tab.findViewById(R.id.pro_rv)));

        // The banners: a web page of the backend, then a video.
        ViewPager banners = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // Only banners with bannerType 1 belong to this tab, so the pager's page count must equal
        // that subset.
        assertEquals(TestBackend.SERVER.store.find("banners", b -> b.get("bannerType").getAsInt() == 1).size(), banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        // HomeTest.next yields the intent the tap started; the web page arrives as its "url"
        // extra.
        assertEquals(BACKEND + "h5/weifeng/changeNew", HomeTest.next(main).getStringExtra("url"));
        banners.getChildAt(1).performClick();
        Intent video = HomeTest.next(main);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(BACKEND + "files/video/recycle.mp4", video.getStringExtra("video_url"));

        // The price card goes on to the trade-in page for this phone's product and price.
        HomeTest.tap(tab.findViewById(R.id.commit));
        // The trade-in URL carries its parameters in the query, so it is parsed rather than
        // compared whole.
        Uri changeMoney = Uri.parse(HomeTest.next(main).getStringExtra("url"));
        assertEquals("/h5/weifeng/changeMoney", changeMoney.getPath());
        assertEquals("3001", changeMoney.getQueryParameter("productId"));
        // The query carries 310000 while the card shows 3100, the same hundredfold scale the deal
        // amounts are divided by.
        assertEquals("310000", changeMoney.getQueryParameter("productMaxPrice"));
        // The nav opens the backend's recycle pages; a product opens its detail.
        HomeTest.tap(tab.findViewById(R.id.mobile_layout));
        Intent web = HomeTest.next(main);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BACKEND + "h5/weifeng/category/mobile", web.getStringExtra("url"));
        // Clicks the second product by its shown name; its detail must receive that product's
        // spuId.
        HomeTest.click(tab.findViewById(R.id.pro_rv), products.get(1));
        Intent detail = HomeTest.next(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 makes a missing extra fail rather than pass.
        assertEquals(HomeTest.onSale(p -> true).get(1).get("spuId").getAsLong(), detail.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
    }

    @Test
    public void anUnknownPhoneIsAskedToBeValuedAndOnlyANewerVersionIsOffered() throws Exception {
        // A model the price table lacks, so the card falls back to asking the user to value the
        // phone and its button opens the other-model page.
        ShadowBuild.setBrand("Nokia");
        ShadowBuild.setModel("3310");
        MainActivity main = open();
        View tab = tab(main);
        TestBackend.await(() -> Screens.texts(tab).contains("测测你的手机值多少钱?"));
        assertFalse(Screens.texts(tab).contains("iPhone 13"));
        HomeTest.tap(tab.findViewById(R.id.commit));
        assertEquals(IBuildConfig.APP_RECYCLE_HOMEPAGE_OTHER_MODLE_URL, HomeTest.next(main).getStringExtra("url"));

        // The stand-in's release is this app's own (1.0.0): no update. A newer one is offered.
        assertEquals(BuildConfig.VERSION_NAME, TestBackend.SERVER.store.first("appVersions", v -> true).get("appVersion").getAsString());
        // With the stored release equal to this build's version, no update dialog may be showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The channel is this build's flavor so the release applies to it; the content text is
        // checked in the dialog.
        JsonObject newer = JsonParser.parseString("{\"channel\": \"" + BuildConfig.FLAVOR + "\", \"appVersion\": \"1.0.10\","
                + " \"upgradeType\": 1, \"content\": \"修复问题\", \"downloadLink\": \"files/app/xiaodang-1.0.10.apk\"}").getAsJsonObject();
        // The shared store is changed in place, so the finally block removes the entry again for
        // later tests.
        TestBackend.SERVER.store.list("appVersions").add(newer);
        try {
            // A pull-to-refresh reruns the version check, which now finds the newer release.
            HomeTest.refresh(tab.findViewById(R.id.refresh_layout));
            TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(update.getWindow().getDecorView()).containsAll(Arrays.asList("发现新版本 1.0.10", "修复问题")));
        } finally {
            TestBackend.SERVER.store.list("appVersions").remove(newer);
        }
    }

    @Test
    public void productListFiltersByLevelBrandClassKeywordLetterAndPrice() {
        // Each expectation is the on-sale names that match a predicate over the store's products,
        // compared with the model's page 1 of 10 for one filter value: here level "L2" with class
        // 1, expected to be category 1's products tagged "99新".
        assertEquals(names(p -> p.get("categoryId").getAsInt() == 1 && tagged(p, "99新")), list("L2", false, null, 1, "", "", "", 1, 10));
        assertEquals(names(p -> p.get("brandId").getAsInt() == 13), list("", false, 13, null, "", "", "", 1, 10));
        assertEquals(names(p -> p.get("name").getAsString().toLowerCase().contains("pro")), list("", false, null, null, "PRO", "", "", 1, 10));
        // Letter "H" is expected to select the products whose brandId satisfies this predicate.
        assertEquals(names(p -> p.get("brandId").getAsInt() % 10 == 2 && p.get("brandId").getAsInt() < 30), list("", false, null, null, "", "H", "", 1, 10));
        // Range "1,5" is expected to select products priced at most 149900 or at least 400000.
        assertEquals(names(p -> HomeTest.price(p) <= 149900 || HomeTest.price(p) >= 400000), list("", false, null, null, "", "", "1,5", 1, 10));
        // In stock only, and paged: page 2 of 3 a page.
        List<String> inStock = names(p -> stock(p) > 0);
        assertFalse(inStock.contains("Redmi K60 12+256G 99新"));
        // Page 2 with 3 per page covers in-stock items at indexes 3 to 5, hence subList(3, 6).
        assertEquals(inStock.subList(3, 6), list("", true, null, null, "", "", "", 2, 3));
        // Unknown filter values get the backend's refusal.
        assertEquals("成色等级不存在", failure("L9", ""));
        assertEquals("价格区间不存在", failure("", "7"));
    }

    // ---- helpers ----

    private MainActivity open() {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist on return.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        built.add(controller);
        return controller.get();
    }

    private static View tab(MainActivity main) {
        // Finds the recycle tab among the activity's fragments; an absent tab fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecycleHomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no recycle tab");
    }

    private static boolean tagged(JsonObject p, String tag) {
        // Matches by JsonPrimitive equality, so the tag must equal the string exactly.
        return p.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag));
    }

    /**
     * Total stock across the product's skus; a product with no skus sums to 0.
     */
    private static int stock(JsonObject p) {
        int sum = 0;
        for (com.google.gson.JsonElement s : p.getAsJsonArray("skus")) {
            sum += s.getAsJsonObject().get("stock").getAsInt();
        }
        return sum;
    }

    private static List<String> names(Predicate<JsonObject> filter) {
        return HomeTest.names(HomeTest.onSale(filter));
    }

    /** Asks the recycle tab's model for one page of the product list and returns its names. */
    private static List<String> list(String level, boolean inStock, Integer brand, Integer classify, String keyWord,
                                     String letter, String ranges, int page, int size) {
        // The one-element array lets the anonymous listener hand its result out, and the await
        // ends once it is non-null.
        NewHomePageListResponse[] got = new NewHomePageListResponse[1];
        new RecycleHomepageModel().getProList(level, inStock, brand, classify, keyWord, letter, ranges, page, size, listener(got));
        TestBackend.await(() -> got[0] != null);
        // The message goes in as the assertion text, so a refusal reports the backend's reason.
        assertEquals(got[0].getMessage(), Constans.HTTP_SUCCESS_CODE, got[0].getCode());
        List<String> names = new ArrayList<>();
        got[0].getData().getItems().forEach(i -> names.add(i.getName()));
        return names;
    }

    private static String failure(String level, String ranges) {
        NewHomePageListResponse[] got = new NewHomePageListResponse[1];
        new RecycleHomepageModel().getProList(level, false, null, null, "", "", ranges, 1, 10, listener(got));
        TestBackend.await(() -> got[0] != null);
        assertEquals("500", got[0].getCode());
        return got[0].getMessage();
    }

    /**
     * All three callbacks store the response, so the wait ends on success or failure alike and the
     * caller's code check decides.
     */
    private static DataListener<NewHomePageListResponse> listener(NewHomePageListResponse[] got) {
        return new DataListener<NewHomePageListResponse>() {
            public void successInfo(NewHomePageListResponse r) {
                got[0] = r;
            }

            public void failInfo(NewHomePageListResponse r) {
                got[0] = r;
            }

            public void failIllegalInfo(NewHomePageListResponse r) {
                got[0] = r;
            }
        };
    }
}
