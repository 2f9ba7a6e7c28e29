/*
 * Tests the flash-sale screen against the shared test backend using sessions and products each
 * test adds to the store. Copies of seed products are placed into a new session at an hour chosen
 * relative to now, so that the session is still to come or, after editing, already running. The
 * static added list records every product and session the helpers create. removeTestSessions takes
 * them out of the store after each test, together with their entries and reminders. The row and
 * click helpers find list rows by the texts they show.
 */
package com.lanlevan.xiaodangrecycle;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;
import com.lanlevan.xiaodangrecycle.util.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flash sales (the sessions running and to come, a session's products by brand, the
 * countdown, remind me). Sessions repeat daily from their start hour, so each test adds its own
 * session at an hour it chooses from the current time.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKillTest {

    @Test
    public void remindMeOfASessionToComeAndFilterItByBrand() {
        // A fresh user, so the reminder count below sees only this test's reminder.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // At least six hours ahead, so the session stays to come while the test runs.
        int hour = freeHour(6);
        JsonObject huawei = product(1004, "测试秒杀 华为 Mate 60");
        JsonObject apple = product(1001, "测试秒杀 iPhone 15");
        // Entries take their sort from argument order: apple 1, huawei 2.
        long sessionId = session(hour, 1, apple, huawei).get("id").getAsLong();
        JsonObject running = runningSession();

        // The shop tab's flash-sale strip opens the screen on the session running now.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_classification_ll).performClick();
        String first = firstProductName(running);
        // The strip is ready once its list exists and shows a price starting with ￥.
        TestBackend.await(() -> main.findViewById(R.id.sk_rv) != null
                && Screens.texts(main.findViewById(R.id.sk_rv)).stream().anyMatch(t -> t.startsWith("￥")));
        main.findViewById(R.id.kill_layout).performClick();
        // The flash-sale screen is built from the very intent the strip started.
        SecKillActivity sk = Robolectric.buildActivity(SecKillActivity.class, Screens.nextStarted(main)).setup().get();
        TestBackend.await(() -> Screens.texts(sk.getWindow().getDecorView()).containsAll(Arrays.asList("抢购中", "距结束", first, "去抢购")));
        List<String> slots = Screens.texts(sk.findViewById(R.id.time_rv));
        // Slots read as two-digit hours, e.g. hour 9 gives "09:00".
        assertTrue(slots.containsAll(Arrays.asList(String.format("%02d:00", running.get("startHour").getAsInt()), String.format("%02d:00", hour))));
        // Either label is accepted, since the chosen hour can wrap past midnight into the next
        // day.
        assertTrue(slots.contains("即将开始") || slots.contains("明日开抢"));

        // The session to come: its products with their flash price, and "remind me".
        click(sk.findViewById(R.id.time_rv), String.format("%02d:00", hour));
        RecyclerView list = sk.findViewById(R.id.recycler_view);
        TestBackend.await(() -> Screens.texts(list).containsAll(Arrays.asList("测试秒杀 华为 Mate 60", "2499", "测试秒杀 iPhone 15", "3199", "提醒我")));
        assertEquals("距开始", ((TextView) sk.findViewById(R.id.header_title_type)).getText().toString());
        row(list, "测试秒杀 华为 Mate 60").findViewById(R.id.goods_bt).performClick();
        TestBackend.await(() -> "预约成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.texts(row(list, "测试秒杀 华为 Mate 60")).contains("已预约"));
        assertTrue(Screens.texts(row(list, "测试秒杀 iPhone 15")).contains("提醒我"));
        // The session entry refers to this sku, the only one the copy keeps.
        long skuId = huawei.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").getAsLong();
        // Exactly one reminder for this user, session and sku: the tap stored it once.
        assertEquals(1, TestBackend.SERVER.store.find("secKillAppointments", a -> a.get("userId").getAsLong() == userId
                && a.get("sessionId").getAsLong() == sessionId && a.get("skuId").getAsLong() == skuId).size());

        // The model filter: 手机 > 华为 > 全部 leaves the 华为 product, still reminded by the stand-in.
        sk.findViewById(R.id.fragment_mobile_type).performClick();
        // The filter sheet is a dialog fragment added under the tag "DialogData"; its view exists
        // only once it has been created.
        TestBackend.await(() -> dialog(sk) != null && dialog(sk).getView() != null);
        View sheet = dialog(sk).getView();
        assertTrue(Screens.texts(sheet.findViewById(R.id.brand_rv)).containsAll(Arrays.asList("苹果", "华为")));
        click(sheet.findViewById(R.id.brand_rv), "华为");
        click(sheet.findViewById(R.id.model_rv), "全部");
        // The filter has applied once the iPhone row has left the list.
        TestBackend.await(() -> !Screens.texts(list).contains("测试秒杀 iPhone 15"));
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("测试秒杀 华为 Mate 60", "已预约")));

        // A product opens its detail.
        row(list, "测试秒杀 华为 Mate 60").performClick();
        Intent detail = shadowOf(sk).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(huawei.get("spuId").getAsLong(), detail.getLongExtra(Constans.INTENT_KEY_PRODUCT_ID, 0));
    }

    @Test
    public void remindMeNeedsALoginAndASessionToComeAndTheCountdownReloads() {
        // One hour long, six or more hours ahead.
        JsonObject session = session(freeHour(6), 1, product(1004, "测试秒杀 华为 nova 11"));
        String slot = String.format("%02d:00", session.get("startHour").getAsInt());
        // Logged out before the screen is built, so the reminder tap below meets no login.
        LoginManager.clearLoginStatus();
        SecKillActivity sk = Robolectric.buildActivity(SecKillActivity.class).setup().get();
        RecyclerView list = sk.findViewById(R.id.recycler_view);
        // The screen first shows the running session; only then is the test's slot chosen.
        TestBackend.await(() -> Screens.texts(list).contains("去抢购"));
        click(sk.findViewById(R.id.time_rv), slot);
        TestBackend.await(() -> Screens.texts(list).containsAll(Arrays.asList("测试秒杀 华为 nova 11", "提醒我")));

        // Logged out: the login screen.
        row(list, "测试秒杀 华为 nova 11").findViewById(R.id.goods_bt).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(sk).getNextStartedActivity().getComponent().getClassName());

        // The session has started since the list came: the stand-in refuses the reminder.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // The session now starts this hour and lasts two, so it is already running when the
        // reminder is sent.
        session.addProperty("startHour", LocalTime.now().getHour());
        session.addProperty("hours", 2);
        row(list, "测试秒杀 华为 nova 11").findViewById(R.id.goods_bt).performClick();
        TestBackend.await(() -> "秒杀已开始，快去抢购吧".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reminder stores nothing for this user.
        assertTrue(TestBackend.SERVER.store.find("secKillAppointments", a -> a.get("userId").getAsLong() == userId).isEmpty());

        // Chosen again, it is on sale until its end; at zero the screen reloads the sessions and
        // shows the one running first.
        click(sk.findViewById(R.id.time_rv), slot);
        TestBackend.await(() -> Screens.texts(list).containsAll(Arrays.asList("测试秒杀 华为 nova 11", "去抢购")));
        // Read now, since the screen is expected to show the running session after the reload.
        String first = firstProductName(runningSession());
        // Seconds until the end of the edited session, the top of the hour two hours on; LocalTime
        // wraps at midnight, so at 23:30 the end is 01:00 and the difference is -81000 s.
        long left = Duration.between(LocalTime.now(), LocalTime.now().withMinute(0).withSecond(0).plusHours(2)).getSeconds();
        // A negative value gets a day added, -81000 + 86400 = 5400 s; five seconds more push the
        // main looper's clock past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((left < 0 ? left + 24 * 3600 : left) + 5));
        TestBackend.await(() -> Screens.texts(list).contains(first));
        // The ended session's product is no longer listed.
        assertFalse(Screens.texts(list).contains("测试秒杀 华为 nova 11"));
    }

    // ---- helpers ----

    /** The test's own products and sessions (with their entries and reminders). */
    private static final List<JsonObject> added = new ArrayList<>();

    /** Leaves the sessions and catalogue the other tests see as they were. */
    @After
    public void removeTestSessions() {
        // The store is locked while it changes, as product() and session() do when they add.
        synchronized (TestBackend.SERVER.store) {
            for (JsonObject o : added) {
                // Each recorded object is either a product or a session; removing it from both
                // lists drops it from whichever holds it.
                TestBackend.SERVER.store.list("products").remove(o);
                TestBackend.SERVER.store.list("secKillSessions").remove(o);
                for (String list : new String[]{"secKillProducts", "secKillAppointments"}) {
                    // Entries and reminders pointing at this object's id are collected by find,
                    // then removed one by one.
                    TestBackend.SERVER.store.find(list, e -> e.get("sessionId").equals(o.get("id")))
                            .forEach(TestBackend.SERVER.store.list(list)::remove);
                }
            }
            // Emptied so the next test starts with no leftovers to remove.
            added.clear();
        }
    }

    /** The first start hour from now + after hours on that no session starts. */
    private static int freeHour(int after) {
        // Tries from now + after on: at 22:00 with after 6 the first try is (22 + 6) % 24 = 4,
        // then 5, and so on.
        for (int d = after; ; d++) {
            int hour = (LocalTime.now().getHour() + d) % 24;
            if (TestBackend.SERVER.store.first("secKillSessions", s -> s.get("startHour").getAsInt() == hour) == null) {
                return hour;
            }
        }
    }

    /** The seeded session running now. */
    private static JsonObject runningSession() {
        // Only the seeded sessions count: the test's own are all named 测试场 and are skipped by the
        // name check.
        int hour = LocalTime.now().getHour();
        return TestBackend.SERVER.store.first("secKillSessions", s -> !s.get("name").getAsString().startsWith("测试")
                && s.get("startHour").getAsInt() <= hour && hour < s.get("startHour").getAsInt() + s.get("hours").getAsInt());
    }

    private static String firstProductName(JsonObject session) {
        List<JsonObject> entries = TestBackend.SERVER.store.find("secKillProducts", e -> e.get("sessionId").getAsLong() == session.get("id").getAsLong());
        // Lowest sort first; that entry's product is the one expected first on screen.
        entries.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        long skuId = entries.get(0).get("skuId").getAsLong();
        // Matches the product by the sku of its first entry in skus.
        return TestBackend.SERVER.store.first("products", p -> p.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").getAsLong() == skuId)
                .get("name").getAsString();
    }

    /** A copy of a seed product (its brand and model) under a new name, spu and sku, kept off the shop's lists. */
    private static JsonObject product(long spuId, String name) {
        synchronized (TestBackend.SERVER.store) {
            // A deep copy, so editing the copy leaves the seed product as it was.
            JsonObject p = TestBackend.SERVER.store.first("products", o -> o.get("spuId").getAsLong() == spuId).deepCopy();
            p.addProperty("spuId", TestBackend.SERVER.store.newId());
            p.addProperty("name", name);
            // Off sale, so the shop's product lists do not show the copy.
            p.addProperty("onSale", false);
            JsonObject sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
            sku.addProperty("skuId", TestBackend.SERVER.store.newId());
            JsonArray skus = new JsonArray();
            skus.add(sku);
            // The copy keeps only its first sku, now under a new id.
            p.add("skus", skus);
            TestBackend.SERVER.store.list("products").add(p);
            added.add(p);
            return p;
        }
    }

    /** A daily session of the products, each at its price less 100 yuan, two in stock. */
    private static JsonObject session(int startHour, int hours, JsonObject... products) {
        synchronized (TestBackend.SERVER.store) {
            JsonObject s = new JsonObject();
            s.addProperty("name", "测试场");
            s.addProperty("startHour", startHour);
            s.addProperty("hours", hours);
            // add gives the session the id read below for each entry.
            TestBackend.SERVER.store.add("secKillSessions", s);
            added.add(s);
            for (int i = 0; i < products.length; i++) {
                JsonObject sku = products[i].getAsJsonArray("skus").get(0).getAsJsonObject();
                JsonObject e = new JsonObject();
                e.addProperty("sessionId", s.get("id").getAsLong());
                e.addProperty("sort", i + 1);
                e.addProperty("skuId", sku.get("skuId").getAsLong());
                // Prices are in hundredths of a yuan: a sku priced 259900 gets a flash price of
                // 249900.
                e.addProperty("skPrice", sku.get("price").getAsLong() - 10000);
                e.addProperty("skStock", 2);
                TestBackend.SERVER.store.list("secKillProducts").add(e);
            }
            return s;
        }
    }

    private static DialogFragment dialog(SecKillActivity sk) {
        // The filter sheet, or null while none has been added.
        return (DialogFragment) sk.getSupportFragmentManager().findFragmentByTag("DialogData");
    }

    /** Taps the row of the list that shows this text. */
    private static void click(RecyclerView rv, String text) {
        // Waits until a row with this text is laid out, since row finds only attached rows.
        TestBackend.await(() -> row(rv, text) != null);
        row(rv, text).performClick();
    }

    private static View row(RecyclerView rv, String text) {
        // Only the child views currently attached are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }
}
