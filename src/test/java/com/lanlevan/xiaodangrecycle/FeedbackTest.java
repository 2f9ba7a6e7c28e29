/*
 * Drives the feedback screen under Robolectric against the TestBackend server and then checks what
 * that server's Store kept. The first test reaches feedback from the Me tab, picks an order from a
 * dialog the backend fills, answers the system image picker with a generated JPEG, waits for the
 * upload and commits. The second test checks the 500-character cap and that blank text neither
 * enables the button nor gets stored. Every screen built through open is recorded so closeScreens
 * can end it after the test, and click spaces taps apart and drains the main looper. Store reads
 * hold the STORE monitor.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.ui.activity.me.FeedBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lanlevan.xiaodangrecycle.OrdersTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback with an order and photos. The photos are picked through the system picker
 * (the app runs on API 35), compressed, signed and uploaded to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The TestBackend server's Store, shared by all tests; reads here hold its monitor.
     */
    private static final Store STORE = TestBackend.SERVER.store;
    /**
     * Controllers built by open, in build order, so closeScreens can take each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // Pause, stop and destroy run in lifecycle order, so no screen from one test outlives
            // it.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void feedbackAboutAnOrderWithAPhotoIsKept() throws IOException {
        // A fresh user per test, so the userId filters on feedbacks and uploads match only this
        // test's records.
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // OrdersTest.placeOrder creates a real order for this user, so the order dialog has one to
        // list.
        String orderNum = placeOrder(userId, 100101, 1).get("orderNum").getAsString();
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.tab_me_ll));
        click(main.findViewById(R.id.me_feedback_layout));
        // The screen is built from the intent MainActivity started on the tap, so it gets the same
        // extras as in the app.
        FeedBackActivity feedback = open(FeedBackActivity.class, shadowOf(main).getNextStartedActivity());
        View commit = feedback.findViewById(R.id.feed_commit);

        // About an order: the order list comes from the stand-in, and one must be picked.
        click(feedback.findViewById(R.id.is_order_layout));
        type(feedback, "收到的手机屏幕有划痕");
        // With the order option chosen, text alone does not enable commit; an order must be picked
        // as well.
        assertFalse(commit.isEnabled());
        click(feedback.findViewById(R.id.select_order_layout));
        // The order dialog appears only after its list is fetched, so the test waits for it rather
        // than reading it at once.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog orders = ShadowDialog.getLatestDialog();
        RecyclerView list = orders.findViewById(R.id.coupon_rv);
        // The wait ends once rows are bound and one shows this order's number; the check on
        // select_rv below confirms that child 0 was that order.
        TestBackend.await(() -> list.getChildCount() > 0 && Screens.texts(list).contains("订单编号：" + orderNum));
        Screens.print("order list", list);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        assertFalse(orders.isShowing());
        TestBackend.await(() -> Screens.texts(feedback.findViewById(R.id.select_rv)).contains("订单编号：" + orderNum));
        assertTrue(commit.isEnabled());

        // A photo from the picker is compressed and uploaded at once.
        RecyclerView grid = feedback.findViewById(R.id.recycler_view);
        // Cell 0 of the photo grid opens the picker.
        grid.getChildAt(0).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("photo", Uri.fromFile(photo())));
        // The picked file goes back as ClipData with RESULT_OK, as a picker result for this
        // request.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        // An upload counts as finished once the Store holds one for this user with done true;
        // after that the cell's loading view must be gone too.
        TestBackend.await(() -> uploaded(userId) != null);
        TestBackend.await(() -> grid.getChildAt(0).findViewById(R.id.grid_image_loading).getVisibility() == View.GONE);
        JsonObject upload = uploaded(userId);
        // A non-empty stored file shows that the compressed bytes reached the server.
        assertTrue(TestBackend.SERVER.store.file(upload.get("path").getAsString()).length > 0);

        click(commit);
        TestBackend.await(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        synchronized (STORE) {
            JsonObject kept = STORE.first("feedbacks", f -> f.get("userId").getAsLong() == userId);
            // kept.get("flag") is joined through JsonElement.toString, so a boolean true prints as
            // true; the expected string reads true, then the order number, then the text.
            assertEquals("true " + orderNum + " 收到的手机屏幕有划痕", kept.get("flag") + " " + kept.get("orderNum").getAsString()
                    + " " + kept.get("text").getAsString());
            // The saved picture address is the server URL followed by the upload's path, which
            // ties the feedback to that upload.
            assertEquals(TestBackend.SERVER.url() + upload.get("path").getAsString(), kept.getAsJsonArray("pics").get(0).getAsString());
        }
    }

    @Test
    public void emptyOrOverlongTextIsNotSent() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        FeedBackActivity feedback = open(FeedBackActivity.class, null);
        View commit = feedback.findViewById(R.id.feed_commit);
        assertFalse(commit.isEnabled());

        // The field takes 500 characters at most.
        char[] many = new char[501];
        // 501 characters, one over the cap, so the cut to 500 can be seen.
        Arrays.fill(many, '好');
        type(feedback, new String(many));
        assertEquals(500, ((EditText) feedback.findViewById(R.id.feed_et)).getText().length());
        // Clearing the field again must leave commit off.
        type(feedback, "");
        assertFalse(commit.isEnabled());

        // Spaces alone leave the button off; a click still sends the trimmed text, which the
        // stand-in refuses.
        type(feedback, "   ");
        assertFalse(commit.isEnabled());
        // performClick calls the listener without checking isEnabled, so this reaches the send
        // path even though the button is off.
        click(commit);
        TestBackend.await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send keeps the screen open and stores no feedback for this user.
        assertFalse(feedback.isFinishing());
        synchronized (STORE) {
            assertTrue(STORE.find("feedbacks", f -> f.get("userId").getAsLong() == userId).isEmpty());
        }
    }

    /**
     * The first finished upload of this user, read under the STORE monitor like every other Store
     * read here.
     */
    private static JsonObject uploaded(long userId) {
        synchronized (STORE) {
            return STORE.first("uploads", u -> u.get("userId").getAsLong() == userId && u.get("done").getAsBoolean());
        }
    }

    /** A picture in the phone's storage. */
    private static File photo() throws IOException {
        // Written to the app's own files directory, so a file URI to it can be read in the app.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        // A 64×48 bitmap filled with one colour and saved as JPEG at quality 90 gives a decodable
        // image for the compression step.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // use.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** A tap, spaced from the last one past the screens' double-tap guard. */
    private static void click(View view) {
        try {
            // 520 ms is just past the 500 ms double-tap guard named above.
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Runs the main-thread work the click posted, so the next check sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the whole text of feed_et; the assertions that follow read the button state derived
     * from it.
     */
    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.feed_et)).setText(text);
    }
}
