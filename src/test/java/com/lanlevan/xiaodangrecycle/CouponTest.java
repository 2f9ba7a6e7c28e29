/*
 * Exercises the coupon screens against the shared test backend store. Tests find list rows by
 * their text through row, which polls and scrolls a RecyclerView until the text appears. Taps
 * clear earlier toasts so awaitToast sees only the answer to that tap, and the held and left
 * helpers read a user's coupons and the centre's remaining count straight from the store to check
 * what each tap changed. The my-coupons screen is read page by page through page, which finds the
 * fragment for status 20, 21 or 22.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.ExchangeCouponActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.me.MineCouponListActivity;
import com.lanlevan.xiaodangrecycle.util.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The coupon centre and receiving from it, a coupon's products, exchange codes and my
 * coupons by state.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private static final Store STORE = TestBackend.SERVER.store;
    /**
     * One day in milliseconds, for the validity windows of seeded coupons.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * A null intent opens the screen with no extras.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A substring match over every text in the view tree, so a row matches on part of a longer
     * label.
     */
    private static boolean shows(View root, String text) {
        return Screens.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** The row of a list that shows the text, scrolling the list down to it. */
    private static View row(RecyclerView list, String text) {
        // found and next are arrays so the polling lambda can change them between polls.
        View[] found = new View[1];
        int[] next = {0};
        TestBackend.await(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            if (found[0] == null && list.getAdapter() != null) {
                // Each miss scrolls to the next position, wrapping modulo the item count;
                // Math.max(1, …) keeps an empty list from dividing by zero.
                list.scrollToPosition(next[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View couponButton(Activity centre, String name) {
        return row(centre.findViewById(R.id.recycler_view), name).findViewById(R.id.coupon_bt);
    }

    /** Taps with no toast showing yet, so the next toast is this tap's answer. */
    private static void tap(View view) {
        // Clearing toasts first means the latest toast after this click can only come from it.
        ShadowToast.reset();
        view.performClick();
    }

    private static void awaitToast(String text) {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<JsonObject> held(JsonObject user, long couponId) {
        synchronized (STORE) {
            // Matches on both the user's id and the coupon id, so duplicates of one coupon for one
            // user show up as a size above 1.
            return STORE.find("userCoupons", u -> u.get("userId").getAsLong() == user.get("id").getAsLong()
                    && u.get("couponId").getAsLong() == couponId);
        }
    }

    private static long left(long couponId) {
        synchronized (STORE) {
            // left is the centre's remaining count for the coupon; first is used, so one centre
            // entry per coupon is assumed.
            return STORE.first("couponCentre", e -> e.get("couponId").getAsLong() == couponId).get("left").getAsLong();
        }
    }

    @Test
    public void receiveInTheCentreUseItOnAProductAndFindItInMyCoupons() {
        JsonObject user = TestBackend.loginNewUser();
        // Read before receiving so the drop of exactly one can be checked.
        long before = left(971);
        CouponCenterActivity centre = open(CouponCenterActivity.class, null);
        View take = couponButton(centre, "苹果手机满3000减100");
        Screens.print("CouponCenterActivity", centre.getWindow().getDecorView());
        assertTrue(shows(centre.findViewById(R.id.recycler_view), "满3000元可用"));
        assertTrue(shows(centre.findViewById(R.id.recycler_view), "领取后7天内有效"));
        assertEquals("立即领取", ((TextView) take).getText().toString());
        // The use-info link opens a dialog naming the threshold and the products the coupon is
        // limited to.
        row(centre.findViewById(R.id.recycler_view), "苹果手机满3000减100").findViewById(R.id.coupon_use_info).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().findViewById(R.id.tv_explain_message),
                "订单满3000元可用，限Apple iPhone 13 128G 95新、Apple iPhone 14 Pro 256G 99新"));

        tap(take);
        awaitToast("领取成功！");
        // The button is found again since the list may rebind rows; its label turns from 立即领取 to
        // 去使用 once held.
        TestBackend.await(() -> "去使用".equals(((TextView) couponButton(centre, "苹果手机满3000减100")).getText().toString()));
        assertEquals(1, held(user, 971).size());
        assertEquals(before - 1, left(971));

        // 去使用 lists the products the coupon is for; one opens product detail.
        couponButton(centre, "苹果手机满3000减100").performClick();
        Intent use = Screens.nextStarted(centre);
        assertEquals(CouponListActivity.class.getName(), use.getComponent().getClassName());
        CouponListActivity products = open(CouponListActivity.class, use);
        RecyclerView list = products.findViewById(R.id.recycler_view);
        row(list, "Apple iPhone 13 128G 95新");
        Screens.print("CouponListActivity", products.getWindow().getDecorView());
        assertTrue(shows(products.findViewById(R.id.coupon_name), "满3000元使用"));
        assertEquals(View.VISIBLE, products.findViewById(R.id.coupon_status).getVisibility());
        // Three products are listed for the coupon before searching.
        assertEquals(3, list.getAdapter().getItemCount());
        // The search keeps the products whose name holds the words.
        products.findViewById(R.id.search).performClick();
        EditText search = products.findViewById(R.id.homepage_search);
        // Lower-case "14 pro" still matches "14 Pro", so the search ignores case here.
        search.setText("14 pro");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 && shows(list, "Apple iPhone 14 Pro 256G 99新"));
        // Emptying the box brings back all three without another search action.
        search.setText("");
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        row(list, "Apple iPhone 13 128G 95新").performClick();
        Intent detail = Screens.nextStarted(products);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the product id of the row tapped.
        assertEquals(1001, detail.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));

        // 我的优惠券 at the centre's foot: the coupon is among the unused ones.
        centre.findViewById(R.id.bottom_layout).performClick();
        Intent mine = Screens.nextStarted(centre);
        assertEquals(MineCouponListActivity.class.getName(), mine.getComponent().getClassName());
        MineCouponListActivity my = open(MineCouponListActivity.class, mine);
        // Status 20 is the page of unused coupons.
        TestBackend.await(() -> shows(page(my, 20), "苹果手机满3000减100"));
        Screens.print("MineCouponListActivity", my.getWindow().getDecorView());
        assertTrue(shows(page(my, 20), "满3000可用"));
    }

    @Test
    public void receivingIsOnceAUserWhileAnyAreLeftAndNeedsALogin() {
        LoginManager.clearLoginStatus();
        CouponCenterActivity guest = open(CouponCenterActivity.class, null);
        couponButton(guest, "数码通用满1000减30").performClick();
        // A guest's tap opens the phone login screen instead of receiving.
        assertEquals(PhoneLoginActivity.class.getName(), Screens.nextStarted(guest).getComponent().getClassName());

        // A screen opened before the user took the coupon still offers it: the stand-in refuses.
        JsonObject a = TestBackend.loginNewUser();
        CouponCenterActivity centre = open(CouponCenterActivity.class, null);
        // Opened before the coupon is taken, so its button still offers receiving.
        CouponCenterActivity stale = open(CouponCenterActivity.class, null);
        couponButton(stale, "数码通用满1000减30");
        tap(couponButton(centre, "数码通用满1000减30"));
        awaitToast("领取成功！");
        tap(couponButton(stale, "数码通用满1000减30"));
        awaitToast("您已领取过该优惠券");
        // The refused second tap leaves one held copy.
        assertEquals(1, held(a, 972).size());

        // The last iPhone 14 Pro coupon goes to another user first.
        View lastOne = couponButton(centre, "iPhone 14 Pro 专享券");
        // Exactly one copy is left, so the other user's take empties it.
        assertEquals(1, left(973));
        TestBackend.loginNewUser();
        tap(couponButton(open(CouponCenterActivity.class, null), "iPhone 14 Pro 专享券"));
        awaitToast("领取成功！");
        // Logs back in as the first user, whose centre screen was opened while a copy was still
        // left.
        TestBackend.login(a.get("id").getAsLong());
        tap(lastOne);
        awaitToast("优惠券已抢光");
        assertTrue(held(a, 973).isEmpty());
        // The refused tap does not take the count below zero.
        assertEquals(0, left(973));
        View soldOut = couponButton(open(CouponCenterActivity.class, null), "iPhone 14 Pro 专享券");
        assertEquals("已抢光", ((TextView) soldOut).getText().toString());
        // A fresh centre shows the empty coupon as 已抢光 with its button disabled.
        assertFalse(soldOut.isEnabled());
    }

    @Test
    public void anExchangeCodeGivesItsCouponOnce() throws InterruptedException {
        JsonObject user = TestBackend.loginNewUser();
        ExchangeCouponActivity screen = open(ExchangeCouponActivity.class, null);
        EditText code = screen.findViewById(R.id.exchange_et);
        View exchange = screen.findViewById(R.id.exchange);
        // The exchange button is disabled while the box is empty.
        assertFalse(exchange.isEnabled());

        // Only letters and digits stay in the box; the stand-in matches codes in any case.
        code.setText("xd-2024 spring");
        assertEquals("xd2024spring", code.getText().toString());
        assertTrue(exchange.isEnabled());
        tap(exchange);
        awaitToast("兑换成功");
        // The code gave coupon 971.
        assertEquals(1, held(user, 971).size());

        // Each pair is a code and its expected refusal; the first is the code just used.
        String[][] refused = {{"xd2024spring", "兑换码已被使用"}, {"XDUSED0001", "兑换码已被使用"},
                {"NOSUCHCODE", "兑换码不存在"}, {"XDAPPLE100", "您已拥有该优惠券"}};
        for (String[] r : refused) {
            code.setText(r[0]);
            // Waits out the half-second window so the exchange button accepts the next tap.
            Thread.sleep(600);
            tap(exchange);
            awaitToast(r[1]);
            ShadowToast.reset();
        }
        // None of the refusals added a coupon.
        assertEquals(1, held(user, 971).size());
        synchronized (STORE) {
            // The code refused because the user already holds its coupon stays unclaimed.
            assertFalse(STORE.first("exchangeCodes", e -> e.get("code").getAsString().equals("XDAPPLE100")).has("userId"));
        }

        // An emptied box turns the button off and sends nothing.
        tap(screen.findViewById(R.id.clear));
        assertFalse(exchange.isEnabled());
        // tap cleared the toasts, so no toast means clearing the box sent nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCouponsAreSortedIntoUnusedUsedAndExpired() {
        JsonObject user = TestBackend.loginNewUser();
        long id = user.get("id").getAsLong();
        long now = System.currentTimeMillis();
        synchronized (STORE) {
            // 961 is valid from now for 30 days; with no status it should land on the unused page.
            STORE.add("userCoupons", held(id, 961, now, now + 30 * DAY, ""));
            // 981 is still within its window but carries status 21 and an order, so it should land
            // on the used page.
            STORE.add("userCoupons", held(id, 981, now - 3 * DAY, now + 4 * DAY, ", \"status\": 21, \"orderId\": 1"));
            // 972's window ended five days ago, so it should land on the expired page.
            STORE.add("userCoupons", held(id, 972, now - 20 * DAY, now - 5 * DAY, ""));
        }
        MineCouponListActivity my = open(MineCouponListActivity.class, null);
        TestBackend.await(() -> shows(page(my, 20), "满2000减100") && shows(page(my, 21), "新人无门槛券")
                && shows(page(my, 22), "数码通用满1000减30"));
        // Each coupon shows on one page only.
        assertFalse(shows(page(my, 20), "新人无门槛券") || shows(page(my, 20), "数码通用"));
        assertFalse(shows(page(my, 21), "满2000减100") || shows(page(my, 22), "满2000减100"));
        assertTrue(shows(page(my, 21), "无门槛"));

        // The header rows switch the pages.
        my.findViewById(R.id.rl_no_send).performClick();
        // The rl_no_send header selects the third page, index 2, and moves the underline to it.
        assertEquals(2, ((ViewPager) my.findViewById(R.id.coupon_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_no_send_line).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_all_line).getVisibility());
    }

    private static JsonObject held(long userId, long couponId, long from, long to, String more) {
        // more is pasted into the JSON text as is, so it must start with a comma or be empty.
        return JsonParser.parseString(String.format("{\"userId\": %d, \"couponId\": %d, \"effectiveTime\": %d, \"failureTime\": %d%s}",
                userId, couponId, from, to, more)).getAsJsonObject();
    }

    /** The my-coupons page of one state (20, 21, 22). */
    private static View page(MineCouponListActivity my, int status) {
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            // getInt gives 0 for a missing key, so fragments without a status never match; a page
            // not yet drawn is skipped.
            if (f.getArguments() != null && f.getArguments().getInt("status") == status && f.getView() != null) {
                return f.getView();
            }
        }
        // AssertionError fails the test when no drawn page has that status.
        throw new AssertionError("no page " + status);
    }
}
