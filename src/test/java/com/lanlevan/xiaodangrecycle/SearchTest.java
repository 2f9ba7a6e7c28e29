/*
 * Drives the search screen end to end against the shared test backend: it opens screens through
 * Robolectric, types into the search box, and compares what the screen shows with what the
 * backend's store holds. Each screen opened through open is kept so closeScreens can end it after
 * the test. The first test goes from the home page's hint to hot tags, typed words, the brand
 * filter, the price sort, a product's detail and the history. The second covers hint, no-match,
 * product-code and jump-word searches. The third checks paging.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.CommonWebActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.SearchActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.integral.IntegralMallActivity;
import com.lanlevan.xiaodangrecycle.util.SearchHistoryUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the home page: hot tags, history, results with their sort and brand filters,
 * words and product codes that lead straight to a page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Base address of the backend; jump-word pages are expected at paths under it.
     */
    private static final String BACKEND = TestBackend.SERVER.url();
    /**
     * Every controller built by open, in the order built, so none outlives its test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void closeScreens() {
        // Pause, stop, destroy follows the activity lifecycle order; setup in open has already
        // taken each controller to resumed.
        built.forEach(c -> c.pause().stop().destroy());
    }

    @Test
    public void searchFromTheHomePageNarrowsAndOpensAResult() {
        MainActivity main = open(MainActivity.class, new Intent());
        HomeTest.tap(main.findViewById(R.id.tab_classification_ll));
        View home = HomeTest.page(main);
        List<String> hints = new ArrayList<>();
        // The home page's search hints come from the store's searchKeywords array; only the first
        // is awaited, and the opened search must carry one of them.
        TestBackend.SERVER.store.get("searchKeywords").getAsJsonArray().forEach(w -> hints.add(w.getAsString()));
        // Wait until the home page has loaded and shows the first hint before tapping its search
        // bar.
        TestBackend.await(() -> Screens.texts(home).contains(hints.get(0)));
        HomeTest.tap(home.findViewById(R.id.search_ll_search));
        Intent opened = HomeTest.next(main);
        assertTrue(hints.contains(opened.getStringExtra("word")));

        SearchActivity search = open(SearchActivity.class, opened);
        View screen = search.getWindow().getDecorView();
        List<JsonObject> tags = TestBackend.SERVER.store.find("searchHotTags", t -> true);
        // Most hits first: for hits 30 and 12 the comparator gives 12 - 30 = -18, so the tag with
        // 30 sorts ahead.
        tags.sort((a, b) -> b.get("hits").getAsInt() - a.get("hits").getAsInt());
        List<String> hot = new ArrayList<>();
        tags.forEach(t -> hot.add(t.get("tag").getAsString()));
        // The hot tags must show exactly in that order, with nothing else in the container.
        TestBackend.await(() -> Screens.texts(screen.findViewById(R.id.hot_container)).equals(hot));
        // Nothing has been searched on this screen yet, so the history panel is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.history_layout).getVisibility());

        // A typed word lists the products whose name or brand holds it, and counts for its hot tag.
        JsonObject huawei = TestBackend.SERVER.store.first("searchHotTags", t -> t.get("tag").getAsString().equals("华为"));
        // Read before typing, so the increment the search makes to this same store object can be
        // checked at the end.
        int hits = huawei.get("hits").getAsInt();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        type(search, "华为");
        // The expected rows are the names of the products on sale whose name holds the word or
        // whose brandId is 12 or 22, in store order.
        TestBackend.await(() -> HomeTest.rows(list).equals(HomeTest.names(HomeTest.onSale(
                p -> p.get("name").getAsString().contains("华为") || Arrays.asList(12, 22).contains(p.get("brandId").getAsInt())))));
        assertEquals(hits + 1, huawei.get("hits").getAsInt());

        // A second word, then the brand filter (tablets, 苹果, any model) and the price sort.
        type(search, "apple");
        TestBackend.await(() -> HomeTest.rows(list).equals(HomeTest.names(HomeTest.onSale(
                p -> p.get("name").getAsString().toLowerCase().contains("apple")))));
        HomeTest.tap(search.findViewById(R.id.fragment_mobile_type));
        View dialog = HomeTest.dialog();
        HomeTest.click(dialog, "平板");
        HomeTest.click(dialog, "不限");
        // After the filter only these two rows remain, in this order.
        TestBackend.await(() -> HomeTest.rows(list).equals(Arrays.asList("Apple iPad Air 5 64G WiFi 99新", "Apple iPad 9 64G WiFi 95新")));
        HomeTest.tap(search.findViewById(R.id.list_zonghe_tv));
        HomeTest.click(search.findViewById(R.id.zonghe_rv), "价格最低");
        // The price sort swaps them.
        TestBackend.await(() -> HomeTest.rows(list).equals(Arrays.asList("Apple iPad 9 64G WiFi 95新", "Apple iPad Air 5 64G WiFi 99新")));
        HomeTest.click(list, "Apple iPad 9 64G WiFi 95新");
        Intent detail = HomeTest.next(search);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row opens the detail of product 1010.
        assertEquals(1010L, detail.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));

        // Back to the search panel: the words searched, newest first; clearing empties the history.
        HomeTest.tap(search.findViewById(R.id.search_close));
        // The history lists both words searched, the later one first.
        assertEquals(Arrays.asList("apple", "华为"), Screens.texts(screen.findViewById(R.id.history_container)));
        HomeTest.tap(search.findViewById(R.id.clear_history));
        assertEquals(View.GONE, screen.findViewById(R.id.history_layout).getVisibility());
        // Clearing also empties the saved history, not only the panel.
        assertEquals(Collections.emptyList(), SearchHistoryUtils.getSearchHistory());
    }

    @Test
    public void wordsCodesAndEmptySearches() {
        // The word extra is the hint that an empty box falls back to.
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("word", "iPhone 13"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // An empty box searches the hint the home page passed.
        type(search, "");
        TestBackend.await(() -> HomeTest.rows(list).equals(Arrays.asList("Apple iPhone 13 128G 95新")));
        // The hint is also written into the box.
        assertEquals("iPhone 13", ((EditText) search.findViewById(R.id.search_et)).getText().toString());

        // No match: the empty state.
        type(search, "诺基亚");
        TestBackend.await(() -> Screens.texts(list).contains("没有找到相关商品"));
        // The empty-state text shows in the list while no product row does.
        assertTrue(HomeTest.rows(list).isEmpty());

        // Product codes and jump words open their page; an unknown code gets the backend's refusal.
        type(search, "6900000010064");
        // A product code opens the product's detail directly instead of listing results.
        Intent product = HomeTest.next(search);
        assertEquals(1006L, product.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
        type(search, "6900000099999");
        TestBackend.await(() -> "未找到该商品码对应的商品".equals(ShadowToast.getTextOfLatestToast()));
        type(search, "以旧换新");
        Intent web = HomeTest.next(search);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The jump word opens a web page at a path under the backend's address.
        assertEquals(BACKEND + "h5/weifeng/changeNew", web.getStringExtra("url"));
        type(search, "积分兑换");
        assertEquals(IntegralMallActivity.class.getName(), HomeTest.next(search).getComponent().getClassName());

        // Without a hint, an empty search sends nothing and lists nothing: a word typed after it
        // is answered, and the backend's refusal of an empty word never shows.
        SearchActivity bare = open(SearchActivity.class, new Intent().putExtra("word", ""));
        RecyclerView bareList = bare.findViewById(R.id.recycler_view);
        // Clears earlier toasts so the check at the end only sees toasts from this bare screen.
        ShadowToast.reset();
        type(bare, "");
        // The toast this unknown code brings shows the request after the empty search was
        // answered.
        type(bare, "6900000099999");
        TestBackend.await(() -> "未找到该商品码对应的商品".equals(ShadowToast.getTextOfLatestToast()));
        // The backend refuses an empty word with this text; it never showing means no empty word
        // was sent.
        assertFalse(ShadowToast.showedToast("请输入搜索关键词"));
        assertTrue(HomeTest.rows(bareList).isEmpty());
        assertEquals(View.GONE, bare.findViewById(R.id.list_layout).getVisibility());
    }

    @Test
    public void resultsArePagedTwentyAtATime() {
        List<JsonObject> added = new ArrayList<>();
        synchronized (TestBackend.SERVER.store) {
            // Twenty-three products: one page of twenty and three more.
            for (int i = 1; i <= 23; i++) {
                added.add(HomeTest.product("翻页测试机 " + i, 100000 + i));
            }
        }
        try {
            SearchActivity search = open(SearchActivity.class, new Intent().putExtra("word", ""));
            RecyclerView list = search.findViewById(R.id.recycler_view);
            type(search, "翻页测试机");
            List<String> all = HomeTest.names(added);
            // The first page holds the first twenty names in the order they were added.
            TestBackend.await(() -> HomeTest.rows(list).equals(all.subList(0, 20)));
            // Scrolling to the last row loads the next page, which brings the last three.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestBackend.await(() -> HomeTest.rows(list).equals(all));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // After a second scroll to the end and an idle main looper, the count is still 23: no
            // page is loaded twice and no row is duplicated.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(23, HomeTest.rows(list).size());
        } finally {
            // Marking the products off sale in finally keeps them out of other tests' on-sale
            // lists even when this test fails.
            added.forEach(p -> p.addProperty("onSale", false));
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** Types the word into the search box and presses the keyboard's search key. */
    private static void type(SearchActivity search, String word) {
        EditText box = search.findViewById(R.id.search_et);
        box.setText(word);
        // Sends the search action the keyboard key would send, so the screen searches whatever the
        // box holds.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
