/*
 * Walks the review flow: a done order is made through the app's API, then NotEvaluteActivity,
 * GoEvaluateActivity and EvaluateSuccessActivity are built one after another from the intent each
 * earlier screen started, and the saved review is read back from the shared store. Helpers act as
 * a user would: labels reads the label container, stars sends a touch to the rating bar, pick
 * answers the photo picker with content uris backed by generated PNG files, and tiles and uploaded
 * read each photo tile's marks. Some tests call GoEvaluatePresenter directly with hand-built
 * requests to reach the backend's refusals.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.bean.ProEvaluteResponse;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.presenter.GoEvaluatePresenter;
import com.lanlevan.xiaodangrecycle.request.GoEvaluateRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.EvaluateSuccessActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.GoEvaluateActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.MineEvaluateActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.evalute.NotEvaluteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

import static com.lanlevan.xiaodangrecycle.CheckoutTest.started;
import static com.lanlevan.xiaodangrecycle.CheckoutTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The done orders' items to review, writing a review (stars, labels, text, photos
 * uploaded to the stand-in), the success screen, my reviews and the product's review list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * The backend's shared store; tests read saved evaluations and uploaded files from it.
     */
    static final Store STORE = TestBackend.SERVER.store;

    @Test
    public void aDoneOrderIsReviewedWithStarsLabelsAndPhotos() throws IOException {
        // A fresh user per test keeps the "to review" list down to this test's order.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        JsonObject order = done(userId, 100301);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me_ll).performClick();
        // Runs the queued main-thread work so the "me" tab is in place before its review entry is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_evalute).performClick();
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the next screen for real.
        NotEvaluteActivity pending = Robolectric.buildActivity(NotEvaluteActivity.class, started(main, NotEvaluteActivity.class)).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows.getChildCount() == 1);
        // The row's texts in screen order: name, spec, price, then the review button.
        assertEquals(Arrays.asList("Apple iPhone 12 64G 9成新", "64G;黑色", "¥1999", "去评价"), Screens.texts(rows.getChildAt(0)));

        rows.getChildAt(0).findViewById(R.id.go_evaluate).performClick();
        GoEvaluateActivity go = Robolectric.buildActivity(GoEvaluateActivity.class, started(pending, GoEvaluateActivity.class)).setup().get();
        // Five labels showing means the screen has loaded its labels.
        TestBackend.await(() -> labels(go).size() == 5);
        assertEquals(Arrays.asList("成色很新", "发货快", "性价比高", "电池耐用", "与描述相符"), labels(go));
        stars(go, 4);
        label(go, "发货快");
        ((EditText) go.findViewById(R.id.evaluate_et)).setText("屏幕没有划痕，电池健康度 90%");
        // Two images of different sizes; each is uploaded as soon as it is picked.
        pick(go, image(go, "a.png", 800, 600), image(go, "b.png", 300, 300));
        // Submitting before both uploads finish would leave photos out of the review.
        TestBackend.await(() -> uploaded(go) == 2);

        go.findViewById(R.id.submit).performClick();
        EvaluateSuccessActivity success = Robolectric.buildActivity(EvaluateSuccessActivity.class, started(go, EvaluateSuccessActivity.class)).setup().get();
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        TestBackend.await(() -> Screens.texts(success.getWindow().getDecorView()).contains("评价完再逛逛"));
        JsonObject saved = review(order);
        // Stored fields joined by their JSON text, so the string content appears quoted and the
        // label ids as an array holding the one label tapped.
        assertEquals("4 false [82] \"屏幕没有划痕，电池健康度 90%\"", saved.get("score") + " " + saved.get("anonymous") + " "
                + saved.get("labelIds") + " " + saved.get("content"));
        JsonArray pictures = saved.getAsJsonArray("pictures");
        assertEquals(2, pictures.size());
        // The second picture's stored path must resolve to a file the upload saved.
        assertNotNull(STORE.file(pictures.get(1).getAsString()));

        // The order item leaves "to review" (the list reloads on the app's event); it shows in my
        // reviews and, newest first, in the product's review list with its photos.
        TestBackend.await(() -> pending.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE && rows.getChildCount() == 0);
        tap(pending, R.id.mine_evaluate_layout);
        MineEvaluateActivity mine = Robolectric.buildActivity(MineEvaluateActivity.class, started(pending, MineEvaluateActivity.class)).setup().get();
        RecyclerView mineRows = mine.findViewById(R.id.recycler_view);
        TestBackend.await(() -> mineRows.getChildCount() == 1);
        List<String> shown = Screens.print("my reviews", mineRows.getChildAt(0));
        assertTrue(shown.containsAll(Arrays.asList("小当用户", "64G;黑色", "屏幕没有划痕，电池健康度 90%", "发货快")));
        // Asks the product review API directly, sorted by gmtCreated; the first item is expected
        // to be this review.
        ProEvaluteResponse.DataBean.ItemsBean listed = HttpManager.createApiService()
                .getProductEvaluateFilterList("1003", "2", "0", 1, 20, "gmtCreated").blockingFirst().getData().getItems().get(0);
        assertEquals("屏幕没有划痕，电池健康度 90% 4 [发货快]", listed.getContent() + " " + listed.getSpuScore() + " " + listed.getLabelNames());
        // Picture URLs are the backend URL followed by the stored relative path.
        assertEquals(TestBackend.SERVER.url() + pictures.get(0).getAsString(), listed.getPictureUrls().get(0));
    }

    @Test
    public void theStandInRefusesWhatCannotBeReviewedAndLabelsFollowTheStars() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        JsonObject order = done(userId, 100501);
        // Paid but never confirmed, so its item is not yet reviewable.
        JsonObject shipped = OrdersTest.paid(OrdersTest.placeOrder(userId, 100601, 1), 30);
        GoEvaluateActivity go = open(order);

        // Too short a text, then no stars: the stand-in's refusals are shown and nothing is saved.
        ((EditText) go.findViewById(R.id.evaluate_et)).setText("好");
        go.findViewById(R.id.submit).performClick();
        TestBackend.await(() -> "评价内容不能少于5个字".equals(ShadowToast.getTextOfLatestToast()));
        // A presenter attached to the review screen sends requests that skip the screen's own
        // checks, and its refusals toast on that screen.
        GoEvaluatePresenter presenter = new GoEvaluatePresenter();
        presenter.attachView(go);
        presenter.goEvaluate(request(item(order).get("id").getAsLong(), 0));
        TestBackend.await(() -> "请为商品打分".equals(ShadowToast.getTextOfLatestToast()));
        // An item of an order not yet received can't be reviewed.
        presenter.goEvaluate(request(item(shipped).get("id").getAsLong(), 5));
        TestBackend.await(() -> "订单完成后才能评价".equals(ShadowToast.getTextOfLatestToast()));
        // review returns null when no evaluation has this item's id, so none of the refusals saved
        // anything.
        assertEquals(null, review(order));

        // A label chosen at five stars is dropped when the stars change to three: only the
        // moderate label chosen then is sent. Anonymous reviews mask the name.
        label(go, "成色很新");
        // At three stars the label set changes to these three, dropping the label chosen earlier.
        stars(go, 3);
        assertEquals(Arrays.asList("与描述相符", "一般般", "有划痕"), labels(go));
        label(go, "一般般");
        ((EditText) go.findViewById(R.id.evaluate_et)).setText("成色一般，能用");
        // Ticks the anonymous box, read back below as anonymous true.
        go.findViewById(R.id.evaluate_cb).performClick();
        go.findViewById(R.id.submit).performClick();
        // Consumes the started success screen, confirming the submission went through.
        started(go, EvaluateSuccessActivity.class);
        assertEquals("3 [87] true", review(order).get("score") + " " + review(order).get("labelIds") + " " + review(order).get("anonymous"));

        // The same item a second time is refused.
        presenter.goEvaluate(request(item(order).get("id").getAsLong(), 5));
        TestBackend.await(() -> "该商品已评价".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one evaluation for this user, so the repeated request added nothing.
        assertEquals(1, STORE.find("evaluations", e -> e.get("userId").getAsLong() == userId).size());
    }

    @Test
    public void aFailedUploadIsShownAndItsRetryUploads() throws IOException {
        JsonObject user = TestBackend.loginNewUser();
        JsonObject order = done(user.get("id").getAsLong(), 100401);
        GoEvaluateActivity go = open(order);

        // The login runs out before the upload is signed: the photo shows the retry mark.
        synchronized (STORE) {
            user.addProperty("token", "expired");
        }
        pick(go, image(go, "c.png", 400, 400));
        // The failed upload leaves its tile with the retry mark showing.
        TestBackend.await(() -> tiles(go).size() == 1 && tiles(go).get(0).findViewById(R.id.grid_image_retry).getVisibility() == View.VISIBLE);
        assertEquals(0, uploaded(go));

        // After a fresh login the retry mark's tap uploads the same photo again.
        TestBackend.login(user.get("id").getAsLong());
        tiles(go).get(0).findViewById(R.id.grid_image_retry).performClick();
        TestBackend.await(() -> uploaded(go) == 1);
        ((EditText) go.findViewById(R.id.evaluate_et)).setText("第二次上传成功了");
        go.findViewById(R.id.submit).performClick();
        started(go, EvaluateSuccessActivity.class);
        assertEquals(1, review(order).getAsJsonArray("pictures").size());
    }

    @Test
    public void theLastFreeSlotTakesASinglePhoto() throws IOException {
        GoEvaluateActivity go = open(done(TestBackend.loginNewUser().get("id").getAsLong(), 100401));
        // Five photos fill all but one slot; the next pick must request a single photo.
        pick(go, image(go, "d.png", 40, 40), image(go, "e.png", 40, 40), image(go, "f.png", 40, 40),
                image(go, "g.png", 40, 40), image(go, "h.png", 40, 40));
        TestBackend.await(() -> uploaded(go) == 5);
        // Past the screens' guard against a second start within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        pick(go, image(go, "i.png", 40, 40));
        // pick sees no EXTRA_PICK_IMAGES_MAX on this request and answers with a lone uri, which
        // must still upload as a sixth photo.
        TestBackend.await(() -> uploaded(go) == 6);
    }

    // ---- helpers ----

    /** A received (done) order of one item, made through the app's own order requests. */
    static JsonObject done(long userId, long skuId) {
        // Placed and paid through the order helpers, then confirmed below so the order counts as
        // received.
        JsonObject order = OrdersTest.paid(OrdersTest.placeOrder(userId, skuId, 1), 30);
        assertEquals("200", HttpManager.createApiService().confirmOrder(order.get("id").getAsLong()).blockingFirst().getCode());
        return order;
    }

    static JsonObject item(JsonObject order) {
        return order.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    static JsonObject review(JsonObject order) {
        long id = item(order).get("id").getAsLong();
        // The has check skips evaluations without orderSkuId; with no match the result is null, as
        // the refusal test relies on.
        return STORE.first("evaluations", e -> e.has("orderSkuId") && e.get("orderSkuId").getAsLong() == id);
    }

    /** The review screen of the order's item, opened from the "to review" list. */
    static GoEvaluateActivity open(JsonObject order) {
        NotEvaluteActivity pending = Robolectric.buildActivity(NotEvaluteActivity.class).setup().get();
        RecyclerView rows = pending.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows.getChildCount() == 1);
        // Tapping the row itself, not its review button, also opens the review screen.
        rows.getChildAt(0).performClick();
        GoEvaluateActivity go = Robolectric.buildActivity(GoEvaluateActivity.class, started(pending, GoEvaluateActivity.class)).setup().get();
        TestBackend.await(() -> labels(go).size() == 5);
        return go;
    }

    /**
     * Fixed valid content with no pictures or labels, so only the item and score decide the
     * backend's answer.
     */
    static GoEvaluateRequest request(long orderSkuId, int score) {
        GoEvaluateRequest r = new GoEvaluateRequest();
        r.setOrderSkuId(orderSkuId);
        r.setSpuScore(score);
        r.setContent("用了一周，感觉不错");
        r.setPictures(Collections.emptyList());
        r.setLabels(Collections.emptyList());
        return r;
    }

    static List<String> labels(Activity go) {
        ViewGroup labels = go.findViewById(R.id.evalute_container);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Each child of the container is taken to be a TextView.
            out.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return out;
    }

    static void label(Activity go, String name) {
        ViewGroup labels = go.findViewById(R.id.evalute_container);
        // A name not shown gives index -1 and no child, so the click throws.
        labels.getChildAt(labels(go).indexOf(name)).performClick();
    }

    /** A tap on the n-th star. */
    static void stars(Activity go, int n) {
        View bar = go.findViewById(R.id.bar1);
        long now = SystemClock.uptimeMillis();
        // Taps the middle of the n-th of five equal segments, e.g. width 500 and n 4 give x = 500
        // × 3.5 / 5 = 350; only ACTION_UP is sent.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * (n - 0.5f) / 5, bar.getHeight() / 2f, 0));
    }

    /** A small real image in the app's cache dir. */
    static File image(Activity go, String name, int width, int height) throws IOException {
        File file = new File(go.getCacheDir(), name);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            // Draws one pixel per column along the diagonal, e.g. at 800×600, x 400 sets y 300, so
            // each file has real image content.
            img.setRGB(x, x * height / width, 0xFF7700 + x);
        }
        ImageIO.write(img, "png", file);
        return file;
    }

    /** A tap on the add tile, answered by the system photo picker with these images. */
    static void pick(GoEvaluateActivity go, File... files) throws IOException {
        RecyclerView grid = go.findViewById(R.id.images_rv);
        TestBackend.await(() -> grid.getChildCount() > 0);
        // The add tile is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(go).getNextStartedActivityForResult();
        // The add tile must ask for the system photo picker.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.intent.getAction());
        ClipData clip = null;
        for (File f : files) {
            // Each file gets its own uri from its name's hash, and the registered stream serves
            // the file's bytes when the app opens that uri.
            Uri uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/" + f.getName().hashCode());
            shadowOf(go.getContentResolver()).registerInputStream(uri, new FileInputStream(f));
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/*"}, new ClipData.Item(uri));
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        // The max-count extra marks a multi-photo request, answered with ClipData.
        if (asked.intent.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX)) {
            result.setClipData(clip);
        } else {
            // Asked for one photo, the picker answers with its uri alone.
            result.setData(clip.getItemAt(0).getUri());
        }
        // Delivers the result as if the picker had returned it.
        shadowOf(go).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    /** The photo tiles (the add tile has no delete mark). */
    static List<View> tiles(Activity go) {
        RecyclerView grid = go.findViewById(R.id.images_rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The delete mark shows only on photo tiles, so the add tile is left out.
            if (grid.getChildAt(i).findViewById(R.id.grid_image_delete).getVisibility() == View.VISIBLE) {
                out.add(grid.getChildAt(i));
            }
        }
        return out;
    }

    /** Photo tiles shown as uploaded: neither loading nor failed. */
    static int uploaded(Activity go) {
        int n = 0;
        for (View t : tiles(go)) {
            // A tile counts only when neither the loading nor the retry mark is visible.
            n += t.findViewById(R.id.grid_image_loading).getVisibility() != View.VISIBLE
                    && t.findViewById(R.id.grid_image_retry).getVisibility() != View.VISIBLE ? 1 : 0;
        }
        return n;
    }
}
