/*
 * Robolectric tests for the address book and the order's address picker, run against TestBackend.
 * Each screen is built from the intent the previous screen started, its fields are filled, and
 * results are checked both on screen and in the backend store. Rows are read by forcing a layout
 * of the screen's RecyclerView and collecting each row's texts. The area dialog is driven through
 * the NumberPicker inside each wheel, and each step waits until the wheel lists the backend's
 * areas under the one picked above it. Addresses planted directly in the store all share one
 * province and city, with the county chosen by the start of the detail text.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.event.DeleteAddressEvent;
import com.lanlevan.xiaodangrecycle.event.OrderSetAddressEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.ui.activity.address.AddAddressActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.address.MyAddressActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.address.OrderAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book (list, add with the area wheels, edit, default, delete) and picking an
 * address for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addAnAddressFromTheMeTab() throws InterruptedException {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me_ll).performClick();
        // Runs the main looper's pending tasks so the switch to the me tab has finished before the
        // address entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.me_address_layout).performClick();
        ActivityController<MyAddressActivity> book = Robolectric.buildActivity(MyAddressActivity.class, Screens.nextStarted(main)).setup();
        // A new user has no addresses, so the book shows its empty view.
        TestBackend.await(() -> book.get().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        // The empty view's no_data_back button starts the add screen.
        book.get().findViewById(R.id.no_data_back).performClick();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, Screens.nextStarted(book.get())).setup().get();
        fill(add, "李四", "13912345678", "科技园 8 栋");
        // The positions are indexes into the backend's area lists: the third province, its second
        // city, then that city's second county.
        pickArea(add, 2, 1, 1);
        assertEquals("广东省深圳市南山区", text(add, R.id.area_choose_address));
        // The default switch starts off; one tap toggles it on, which is saved as defaultAddr
        // true.
        add.findViewById(R.id.address_sb).performClick();
        commit(add);
        TestBackend.await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = addresses(userId).get(0);
        // Province, city and county are stored as the picked areas' ids. All fields are joined
        // into one string so a single comparison checks them.
        assertEquals("李四 13912345678 440000 440300 440305 南山区 科技园 8 栋 true", saved.get("name").getAsString() + " "
                + saved.get("mobile").getAsString() + " " + saved.get("province") + " " + saved.get("city") + " "
                + saved.get("county") + " " + saved.get("countyName").getAsString() + " "
                + saved.get("address").getAsString() + " " + saved.get("defaultAddr"));
        // Pausing and resuming the book is what gets it to list the new address; the test waits
        // for the row to appear.
        book.pause().resume();
        TestBackend.await(() -> rows(book.get()).size() == 1);
        // A row's texts in layout order: name, phone, full address with spaces, the default label,
        // then the edit and delete buttons.
        assertEquals(Arrays.asList("李四", "13912345678", "广东省 深圳市 南山区 科技园 8 栋", "默认地址", "编辑", "删除"), row(book.get(), 0));
    }

    @Test
    public void editSetDefaultAndDeleteInTheAddressBook() throws InterruptedException {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // Both addresses are planted directly in the store, with home as the default.
        JsonObject home = address(userId, "王五", "西湖区 1 号", true);
        JsonObject office = address(userId, "王五", "滨江区 2 号", false);
        ActivityController<MyAddressActivity> book = Robolectric.buildActivity(MyAddressActivity.class).setup();
        TestBackend.await(() -> rows(book.get()).size() == 2);

        // Edit the office row: the form comes filled in; a new detail line and the default switch
        // are saved, the area kept. It becomes the only default and moves to the top.
        rows(book.get()).get(1).findViewById(R.id.edit).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, Screens.nextStarted(book.get())).setup().get();
        // The form's area line joins the three names with no spaces, unlike the list rows.
        assertEquals("浙江省杭州市滨江区 滨江区 2 号", text(edit, R.id.area_choose_address) + " " + text(edit, R.id.address_detail));
        ((TextView) edit.findViewById(R.id.address_detail)).setText("滨江区 88 号");
        // Office was not the default, so this tap turns its switch on.
        edit.findViewById(R.id.address_sb).performClick();
        commit(edit);
        TestBackend.await(edit::isFinishing);
        assertEquals("地址更新成功", ShadowToast.getTextOfLatestToast());
        // The edit keeps the county id and moves the default: office becomes true and home false.
        assertEquals("滨江区 88 号 330108 true false", office.get("address").getAsString() + " " + office.get("county")
                + " " + office.get("defaultAddr") + " " + home.get("defaultAddr"));
        book.pause().resume();
        TestBackend.await(() -> row(book.get(), 0).contains("浙江省 杭州市 滨江区 滨江区 88 号") && row(book.get(), 0).contains("默认地址"));

        // A row's default button makes it the only default again.
        rows(book.get()).get(1).findViewById(R.id.default_set).performClick();
        // Making home the default again puts it back at the top.
        TestBackend.await(() -> row(book.get(), 0).contains("浙江省 杭州市 西湖区 西湖区 1 号"));
        assertEquals("设置默认地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true false", home.get("defaultAddr") + " " + office.get("defaultAddr"));
        assertEquals(Arrays.asList("默认地址", "设为默认"), Arrays.asList(row(book.get(), 0).get(3), row(book.get(), 1).get(3)));

        // Delete asks first: cancel keeps the address, confirm removes it.
        rows(book.get()).get(1).findViewById(R.id.delete).performClick();
        // The delete dialog's four texts, read in order: title, question, cancel, confirm.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("提示", "确定删除地址吗？", "取消", "确定"), Screens.texts(ask.getWindow().getDecorView()));
        ask.findViewById(R.id.tv_dialog_cancel).performClick();
        // Cancel only closes the dialog, and both addresses remain in the store.
        assertFalse(ask.isShowing());
        assertEquals(2, addresses(userId).size());
        rows(book.get()).get(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(() -> rows(book.get()).size() == 1);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        // Only home is left, and it is the same object the test planted.
        assertEquals(Arrays.asList(home), addresses(userId));

        // An address already gone (deleted elsewhere) is refused with the backend's message.
        synchronized (TestBackend.SERVER.store) {
            // Removed straight from the store's list, so the book still shows the row when it is
            // tapped.
            TestBackend.SERVER.store.list("addresses").remove(home);
        }
        rows(book.get()).get(0).findViewById(R.id.default_set).performClick();
        TestBackend.await(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongInputShowsTheMessageAndSavesNothing() throws InterruptedException {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each row holds a name, phone, detail and the expected toast. The cases run in turn on
        // one screen: a name of only a space, an empty phone, then no area picked, all caught
        // before anything is sent.
        String[][] cases = {
                {" ", "13912345678", "1 号", "请输入收货人姓名"},
                {"李四", "", "1 号", "请输入正确的手机号"},
                {"李四", "13912345678", "1 号", "请完善收货地址信息"},
        };
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            // commit sleeps 510 ms before tapping, so each case's tap falls outside the double-tap
            // window.
            commit(add);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Once an area is picked, the app sends the form; the backend refuses a malformed phone.
        pickArea(add, 1, 1, 1);
        // Cleared because the same phone message already showed in the second case, and the wait
        // below would pass on it.
        ShadowToast.reset();
        fill(add, "李四", "1391234567", "1 号");
        commit(add);
        // Once an area is set, the app sends a ten-digit phone, and the message comes back from
        // the backend.
        TestBackend.await(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(addresses(userId).isEmpty());
    }

    @Test
    public void pickingAnAddressForAnOrderHandsItBack() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        JsonObject home = address(userId, "赵六", "西湖区 3 号", true);
        JsonObject office = address(userId, "赵六", "滨江区 4 号", false);
        // Both event types are collected in one list, in the order they are posted.
        List<Object> events = new ArrayList<>();
        Disposable d1 = RxBus.getIntanceBus().doSubscribe(OrderSetAddressEvent.class, events::add, e -> { });
        Disposable d2 = RxBus.getIntanceBus().doSubscribe(DeleteAddressEvent.class, events::add, e -> { });
        try {
            OrderAddressActivity pick = Robolectric.buildActivity(OrderAddressActivity.class).setup().get();
            TestBackend.await(() -> rows(pick).size() == 2);

            // Changes made here are announced to the order screen.
            rows(pick).get(1).findViewById(R.id.default_set).performClick();
            // Making office the default posts one OrderSetAddressEvent and updates the stored
            // flag.
            TestBackend.await(() -> events.size() == 1 && office.get("defaultAddr").getAsBoolean());
            assertTrue(events.get(0) instanceof OrderSetAddressEvent);
            TestBackend.await(() -> row(pick, 0).contains("浙江省 杭州市 滨江区 滨江区 4 号") && row(pick, 0).contains("默认地址"));
            rows(pick).get(1).findViewById(R.id.delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
            TestBackend.await(() -> events.size() == 2 && rows(pick).size() == 1);
            // Deleting home posts a DeleteAddressEvent that carries home's id.
            assertEquals(home.get("id").getAsLong(), ((DeleteAddressEvent) events.get(1)).addressId);

            // Tapping a row returns it to the order with result 2000 and closes the picker.
            rows(pick).get(0).performClick();
            // Picking a row closes the screen and returns code 2000, with the address as a
            // serializable AddressBean and its id as address_id.
            assertTrue(pick.isFinishing());
            assertEquals(2000, shadowOf(pick).getResultCode());
            Intent result = shadowOf(pick).getResultIntent();
            AddressResponse.AddressBean bean = (AddressResponse.AddressBean) result.getSerializableExtra("addressBean");
            assertEquals(office.get("id").getAsLong(), result.getLongExtra("address_id", 0));
            assertEquals("赵六 13800000009 330108 滨江区 4 号", bean.getName() + " " + bean.getMobile() + " "
                    + bean.getCounty() + " " + bean.getAddress());
        } finally {
            // The subscriptions are disposed even when an assertion fails, so no later test's
            // events land in this list.
            d1.dispose();
            d2.dispose();
        }
    }

    private static void fill(Activity add, String name, String phone, String detail) {
        ((TextView) add.findViewById(R.id.address_name)).setText(name);
        ((TextView) add.findViewById(R.id.address_phone)).setText(phone);
        ((TextView) add.findViewById(R.id.address_detail)).setText(detail);
    }

    /** Taps save; the app ignores a second tap on the same button within 500 ms. */
    private static void commit(Activity add) throws InterruptedException {
        Thread.sleep(510);
        add.findViewById(R.id.commit).performClick();
    }

    /**
     * Opens the area dialog and spins the wheels to these positions as a person would: each wheel
     * once it shows the backend's areas under the one picked above it (and the wheels below, its
     * first item's). Then confirms.
     */
    private static void pickArea(AddAddressActivity add, int province, int city, int county) {
        add.findViewById(R.id.add_area_rl).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing picked, the province wheel lists the top level, the city wheel the children
        // of the first province, and the county wheel those of that province's first city.
        long beijing = areas(0).get(0);
        TestBackend.await(() -> shows(dialog, R.id.wp_province, 0) && shows(dialog, R.id.wp_city, beijing)
                && shows(dialog, R.id.wp_county, areas(beijing).get(0)));
        // Target ids are looked up by the same index the wheel is spun to, because the wheel lists
        // areas in store order.
        long provinceId = areas(0).get(province);
        spin(dialog, R.id.wp_province, province);
        // Spinning the province reloads both lower wheels: cities under the new province, and
        // counties under its first city.
        TestBackend.await(() -> shows(dialog, R.id.wp_city, provinceId) && shows(dialog, R.id.wp_county, areas(provinceId).get(0)));
        long cityId = areas(provinceId).get(city);
        spin(dialog, R.id.wp_city, city);
        TestBackend.await(() -> shows(dialog, R.id.wp_county, cityId));
        spin(dialog, R.id.wp_county, county);
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The ids of the backend's areas under this one (0: the provinces). */
    private static List<Long> areas(long parentId) {
        synchronized (TestBackend.SERVER.store) {
            // Ids come back in store order, which shows relies on matching the wheel's order.
            return TestBackend.SERVER.store.find("areas", a -> a.get("parentId").getAsLong() == parentId)
                    .stream().map(a -> a.get("id").getAsLong()).collect(Collectors.toList());
        }
    }

    /** Whether the wheel lists the names of the backend's areas under parentId. */
    private static boolean shows(Dialog dialog, int wheelId, long parentId) {
        List<String> names = areas(parentId).stream().map(id -> TestBackend.SERVER.store.byId("areas", id)
                .get("name").getAsString()).collect(Collectors.toList());
        return names.equals(Arrays.asList(picker(dialog, wheelId).getDisplayedValues()));
    }

    private static NumberPicker picker(Dialog dialog, int wheelId) {
        // The WheelPicker's first child is cast to a NumberPicker; its displayed values are the
        // names the wheel lists.
        return (NumberPicker) ((WheelPicker) dialog.findViewById(wheelId)).getChildAt(0);
    }

    /** What a person's spin of the wheel does: the picker settles on the position and says so. */
    private static void spin(Dialog dialog, int wheelId, int position) {
        NumberPicker picker = picker(dialog, wheelId);
        int old = picker.getValue();
        // A wheel already at the position is left alone, since spinning it would change nothing.
        if (old != position) {
            picker.setValue(position);
            // setValue does not call the value-change listener, so the listener is called by hand
            // with the old and new value.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, position);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // An exact 1080 by 1920 measure and layout makes the RecyclerView lay out its rows now.
        // Only rows laid out within that size are returned, in child order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** What a person reads on one row of the address list. */
    private static List<String> row(Activity activity, int position) {
        return Screens.texts(rows(activity).get(position));
    }

    /** A user's address in Hangzhou as the backend holds it; detail starts with its county. */
    private static JsonObject address(long userId, String name, String detail, boolean isDefault) {
        boolean xihu = detail.startsWith("西湖区");
        // The mobile number is fixed, and the picker test checks it. The county id and name follow
        // from whether detail starts with the first county name.
        JsonObject a = JsonParser.parseString(String.format("{\"userId\": %d, \"name\": \"%s\", \"mobile\": \"13800000009\", "
                + "\"province\": 330000, \"provinceName\": \"浙江省\", \"city\": 330100, \"cityName\": \"杭州市\", "
                + "\"county\": %d, \"countyName\": \"%s\", \"address\": \"%s\", \"defaultAddr\": %b}",
                userId, name, xihu ? 330106 : 330108, xihu ? "西湖区" : "滨江区", detail, isDefault)).getAsJsonObject();
        synchronized (TestBackend.SERVER.store) {
            // The object add returns is kept by the tests, which later read fields that the
            // screens change.
            return TestBackend.SERVER.store.add("addresses", a);
        }
    }

    private static List<JsonObject> addresses(long userId) {
        synchronized (TestBackend.SERVER.store) {
            return TestBackend.SERVER.store.find("addresses", a -> a.get("userId").getAsLong() == userId);
        }
    }
}
