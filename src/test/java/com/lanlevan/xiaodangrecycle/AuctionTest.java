/*
 * Drives the one-yuan auction screens under Robolectric with TestBackend: each test writes its
 * auction, bids and address straight into the backend store, then checks what the list, detail,
 * my-auctions and checkout screens show and store. roundId names a round by its auction's id, a
 * day and its number that day, and bid() writes bids against it dated minutes back. A test so
 * picks a running round (today's round 0 of a 1440-minute auction) or a finished one (yesterday's
 * round 5 of a 30-minute auction). Store prices are cents: a 5000 bid shows as ¥50. press() spaces
 * taps so the app takes each one.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.MyAuctionActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.OneYuanPaiListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.auction.ProductAuctionDetailActivity;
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

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-yuan auctions (list by brand, a round's detail with its bids, bidding, my
 * auctions and checking out a won round). Each test runs its own auction of its own product; a
 * round's time comes from its id, so the tests choose past or running rounds by their data.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    @Test
    public void bidOnARoundFromTheBrandTab() {
        // The other bidder comes first and gets a nickname so its bid shows by name; the second
        // loginNewUser is the user who bids on screen.
        JsonObject other = TestBackend.loginNewUser();
        other.addProperty("nickName", "拍友甲");
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // 1440 minutes is a whole day with no rest, so today's round 0 is the one running.
        JsonObject auction = auction("测试拍品 华为 nova 9", 1440);
        long round = roundId(auction, LocalDate.now(), 0);
        // 5000 cents, ¥50, placed a minute ago, gives the round one bid before any screen opens.
        bid(round, other, 5000, 1);

        OneYuanPaiListActivity list = openList();
        // The default tab shows a seed product first; the new product must be absent until the 华为
        // brand is chosen.
        TestBackend.await(() -> Screens.texts(list.getWindow().getDecorView()).contains("Apple iPhone 12 64G 9成新"));
        assertTrue(Screens.texts(list.findViewById(R.id.brand_rv)).containsAll(Arrays.asList("苹果手机", "苹果平板", "华为")));
        assertFalse(Screens.texts(list.findViewById(R.id.recycler_view)).contains("测试拍品 华为 nova 9"));
        click(list.findViewById(R.id.brand_rv), "华为");
        TestBackend.await(() -> Screens.texts(list.findViewById(R.id.recycler_view)).containsAll(Arrays.asList("测试拍品 华为 nova 9", "¥50", "1次出价")));
        assertFalse(Screens.texts(list.findViewById(R.id.recycler_view)).contains("Apple iPhone 12 64G 9成新"));

        click(list.findViewById(R.id.recycler_view), "测试拍品 华为 nova 9");
        ProductAuctionDetailActivity detail = open(ProductAuctionDetailActivity.class, Screens.nextStarted(list));
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("当前价", "50", "拍友甲", "1次出价")));
        ((EditText) detail.findViewById(R.id.price_show)).setText("60");
        // press rather than performClick, so this tap is not dropped as a double tap.
        press(detail, R.id.pro_buy_now);
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).contains("2次出价"));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        List<String> page = Screens.print("detail", detail.getWindow().getDecorView());
        // 61 is the new price of 60 plus the bidStep of 100 cents, one yuan; 小当用户 is how the
        // current user's bid is shown.
        assertTrue(page.containsAll(Arrays.asList("小当用户", "60", "拍友甲", "50", "61")));
        JsonObject mine = TestBackend.SERVER.store.first("auctionBids", b -> b.get("roundId").getAsLong() == round
                && b.get("userId").getAsLong() == userId);
        // 6000 is the ¥60 bid in cents.
        assertEquals(6000, mine.get("price").getAsInt());

        detail.findViewById(R.id.find_record_layout).performClick();
        Dialog records = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> Screens.texts(records.getWindow().getDecorView()).containsAll(Arrays.asList("出价记录·2", "¥60", "¥50")));

        // A bid with cents is sent to the cent: 64.10 is 6410.
        records.dismiss();
        ((EditText) detail.findViewById(R.id.price_show)).setText("64.10");
        press(detail, R.id.pro_buy_now);
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).contains("3次出价"));
        assertEquals(6410, TestBackend.SERVER.store.first("auctionBids", b -> b.get("roundId").getAsLong() == round
                && b.get("price").getAsInt() > 6000).get("price").getAsInt());
    }

    @Test
    public void theStandInRefusesBidsNotAboveThePriceOrAfterTheEnd() {
        JsonObject other = TestBackend.loginNewUser();
        // The second login is the user bidding on screen; other only bids through the store.
        TestBackend.loginNewUser();
        JsonObject auction = auction("测试拍品 华为 P40", 1440);
        long round = roundId(auction, LocalDate.now(), 0);
        ProductAuctionDetailActivity detail = openDetail(round);
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("当前价", "0次出价")));
        EditText price = detail.findViewById(R.id.price_show);

        // The app's own check: not above the price it shows.
        price.setText("1");
        press(detail, R.id.pro_buy_now);
        // The shown price is the start price of 100 cents, one yuan, so a bid of 1 is not above
        // it.
        assertEquals("您的出价太低了，再加点吧", ShadowToast.getTextOfLatestToast());

        // Someone outbids the price on screen: the stand-in refuses, the screen takes the new price.
        bid(round, other, 7000, 1);
        price.setText("65");
        press(detail, R.id.pro_buy_now);
        TestBackend.await(() -> "出价需高于当前价70.00元".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.await(() -> Screens.texts(detail.findViewById(R.id.now_price)).contains("70")
                && Screens.texts(detail.getWindow().getDecorView()).contains("1次出价"));

        // The round is over (its auction now runs one minute a day): refused.
        auction.addProperty("durationMinutes", 1);
        auction.addProperty("restMinutes", 1439);
        price.setText("80");
        press(detail, R.id.pro_buy_now);
        TestBackend.await(() -> "竞拍已结束".equals(ShadowToast.getTextOfLatestToast()));
        // Only other's 7000 bid is stored for the round; none of the refused ones.
        assertEquals(1, TestBackend.SERVER.store.find("auctionBids", b -> b.get("roundId").getAsLong() == round).size());

        // Logged out, bidding opens the login screen.
        LoginManager.clearLoginStatus();
        press(detail, R.id.pro_buy_now);
        assertEquals(PhoneLoginActivity.class.getName(), Screens.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void aWonRoundShowsInMyAuctionsAndChecksOut() {
        JsonObject loser = TestBackend.loginNewUser();
        loser.addProperty("nickName", "拍友乙");
        JsonObject winner = TestBackend.loginNewUser();
        // With 30-minute rounds, yesterday's round 5 has long ended.
        JsonObject auction = auction("测试拍品 华为 Mate 30", 30);
        long round = roundId(auction, LocalDate.now().minusDays(1), 5);
        // The loser's 3000 and the winner's 4000 make the winner highest at ¥40, with two bids on
        // the round.
        bid(round, loser, 3000, 2);
        bid(round, winner, 4000, 1);

        OneYuanPaiListActivity list = openList();
        // The enter button opens my auctions, which lists the won round.
        list.findViewById(R.id.enter).performClick();
        MyAuctionActivity my = open(MyAuctionActivity.class, Screens.nextStarted(list));
        TestBackend.await(() -> Screens.texts(my.getWindow().getDecorView()).containsAll(Arrays.asList("测试拍品 华为 Mate 30", "已获拍", "¥40", "2次出价")));
        // The record tab lists the user's own bids.
        my.findViewById(R.id.auction_record).performClick();
        TestBackend.await(() -> Screens.texts(my.findViewById(R.id.auction_vp)).containsAll(Arrays.asList("小当用户", "¥40")));
        // The record tab holds only the current user's bid, so the loser's name is absent.
        assertFalse(Screens.texts(my.findViewById(R.id.auction_vp)).contains("拍友乙"));
        click(my.findViewById(R.id.auction_vp).findViewById(R.id.recycler_view), "测试拍品 华为 Mate 30");
        ProductAuctionDetailActivity detail = open(ProductAuctionDetailActivity.class, Screens.nextStarted(my));
        TestBackend.await(() -> Screens.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("成交价", "恭喜小当用户 以40元成功获拍")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.go_pay).getVisibility());
        detail.findViewById(R.id.go_pay).performClick();
        Intent checkout = Screens.nextStarted(detail);
        assertEquals(OrderConfirmActivity.class.getName(), checkout.getComponent().getClassName());
        // The round id travels as a string under the auction id key, the same form openDetail
        // uses.
        assertEquals(String.valueOf(round), checkout.getStringExtra(Constans.INTENT_KEY_AUCTION_ID));

        // Checked out at the winning price, the round is ordered: the detail no longer offers to pay.
        address(winner.get("id").getAsLong());
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class, checkout);
        TestBackend.await(() -> Screens.texts(confirm.findViewById(R.id.order_total_price)).contains("¥ 40"));
        // A payment option is picked before the order is submitted.
        confirm.findViewById(R.id.cb_zfb).performClick();
        press(confirm, R.id.order_commit);
        TestBackend.await(() -> TestBackend.SERVER.store.first("orders", o -> o.has("auctionRoundId")
                && o.get("auctionRoundId").getAsLong() == round) != null);
        JsonObject order = TestBackend.SERVER.store.first("orders", o -> o.has("auctionRoundId") && o.get("auctionRoundId").getAsLong() == round);
        // payMoney 4000 is the winning ¥40 in cents, charged to the winner.
        assertEquals(winner.get("id") + " 4000", order.get("userId") + " " + order.get("payMoney"));
        ProductAuctionDetailActivity ordered = openDetail(round);
        TestBackend.await(() -> Screens.texts(ordered.getWindow().getDecorView()).contains("恭喜小当用户 以40元成功获拍"));
        // Once ordered, the bid and pay bar is gone and the ended bar shows instead.
        assertEquals(View.GONE, ordered.findViewById(R.id.bottom_all_layout).getVisibility());
        assertEquals(View.VISIBLE, ordered.findViewById(R.id.bottom_auction_fail).getVisibility());

        // The loser sees the round taken, with no way to pay.
        TestBackend.login(loser.get("id").getAsLong());
        ProductAuctionDetailActivity lost = openDetail(round);
        TestBackend.await(() -> Screens.texts(lost.getWindow().getDecorView()).contains("恭喜小当用户 以40元成功获拍"));
        assertEquals(View.GONE, lost.findViewById(R.id.bottom_all_layout).getVisibility());
        assertEquals(View.VISIBLE, lost.findViewById(R.id.bottom_auction_fail).getVisibility());
    }

    // ---- helpers ----

    /**
     * A new product (a copy of seed product 1004, brand 华为) auctioned from one yuan in rounds of
     * this many minutes, no rest; kept off the shop's lists, which other tests read.
     */
    private static JsonObject auction(String name, int minutes) {
        // Holds the store while copying and adding, so the new ids and insertions happen as one
        // step.
        synchronized (TestBackend.SERVER.store) {
            // deepCopy leaves the seed product unchanged while the copy takes new ids and a name.
            JsonObject p = TestBackend.SERVER.store.first("products", o -> o.get("spuId").getAsLong() == 1004).deepCopy();
            p.addProperty("spuId", TestBackend.SERVER.store.newId());
            p.addProperty("name", name);
            p.addProperty("onSale", false);
            JsonObject sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
            sku.addProperty("skuId", TestBackend.SERVER.store.newId());
            // Only the first sku is kept, under a fresh skuId, so the auction's skuId points to
            // this product alone.
            JsonArray skus = new JsonArray();
            skus.add(sku);
            p.add("skus", skus);
            TestBackend.SERVER.store.list("products").add(p);
            JsonObject a = new JsonObject();
            a.addProperty("skuId", sku.get("skuId").getAsLong());
            // Start price and bid step of 100 cents, one yuan each.
            a.addProperty("startPrice", 100);
            a.addProperty("bidStep", 100);
            a.addProperty("durationMinutes", minutes);
            a.addProperty("restMinutes", 0);
            // add returns the stored auction, whose id roundId builds on.
            return TestBackend.SERVER.store.add("auctions", a);
        }
    }

    private static long roundId(JsonObject auction, LocalDate day, int number) {
        // Example: auction 7, day 45, round 0 gives 7,000,000 + 45,000 + 0 = 7,045,000; day × 1000
        // + number stays under 1,000,000 while number is below 1000 (at most 366,999).
        return auction.get("id").getAsLong() * 1000000 + day.getDayOfYear() * 1000L + number;
    }

    /** A bid made minutesAgo minutes ago. */
    private static void bid(long round, JsonObject user, int price, int minutesAgo) {
        JsonObject b = new JsonObject();
        b.addProperty("roundId", round);
        // Dividing by 1,000,000 drops day and number: 7,045,000 / 1,000,000 = 7.
        b.addProperty("auctionId", round / 1000000);
        b.addProperty("userId", user.get("id").getAsLong());
        b.addProperty("price", price);
        // minutesAgo * 60000L is long arithmetic; 2 minutes back is 120,000 ms.
        b.addProperty("gmtCreated", System.currentTimeMillis() - minutesAgo * 60000L);
        synchronized (TestBackend.SERVER.store) {
            TestBackend.SERVER.store.add("auctionBids", b);
        }
    }

    private static void address(long userId) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId);
        a.addProperty("name", "拍友");
        a.addProperty("mobile", "13912345678");
        a.addProperty("provinceName", "浙江省");
        a.addProperty("cityName", "杭州市");
        a.addProperty("countyName", "西湖区");
        a.addProperty("address", "文三路 1 号");
        // Marked as the user's default address.
        a.addProperty("defaultAddr", true);
        synchronized (TestBackend.SERVER.store) {
            TestBackend.SERVER.store.add("addresses", a);
        }
    }

    /** The list as the home page's 小当夺宝 entry opens it. */
    private static OneYuanPaiListActivity openList() {
        JumpUtils.jumpToOneYuanPaiListActivity(RuntimeEnvironment.getApplication());
        // The Intent the jump helper started is taken from the application's shadow and built into
        // the screen.
        return open(OneYuanPaiListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ProductAuctionDetailActivity openDetail(long round) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAuctionDetailActivity.class);
        // The round id goes in as a string, matching what the go_pay Intent carries.
        intent.putExtra(Constans.INTENT_KEY_AUCTION_ID, String.valueOf(round));
        return open(ProductAuctionDetailActivity.class, intent);
    }

    /** Taps the view as a person would: not within the app's 500 ms double-tap guard of the last tap. */
    private static void press(Activity activity, int id) {
        try {
            // 600 ms is 100 ms past the 500 ms guard, so back-to-back presses each register, at
            // 0.6 s per press.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interruption becomes an unchecked exception that fails the test.
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup creates, starts, resumes and shows the Activity, so its views can be read and
        // tapped.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row of the list that shows this text. */
    private static void click(RecyclerView rv, String text) {
        // Waits until a row with the text is laid out, then looks it up again to click.
        TestBackend.await(() -> row(rv, text) != null);
        row(rv, text).performClick();
    }

    private static View row(RecyclerView rv, String text) {
        // Returns the first laid-out child showing the text, or null when none does, which click
        // waits past.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }
}
