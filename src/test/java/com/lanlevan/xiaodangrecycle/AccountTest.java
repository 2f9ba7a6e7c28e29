/*
 * Robolectric tests that drive the personal account screens against TestBackend, whose store the
 * tests also read and edit directly to plant accounts, balances and cards and to check what the
 * screens sent. Each test logs in a user, builds a screen, types into its fields and taps through
 * clickAfterPause. It then waits with TestBackend.await for the reply to show in a view, a toast
 * or the store. Balances are stored in hundredths: a stored 2000 reads 20.00 on the balance
 * screen. Most store reads and writes are wrapped in synchronized on the store object, which the
 * helpers share as their lock.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AccountDetailListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AccountWithDrawActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AccountWithDrawListActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.AddBankCardActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.BankCardManageActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.PersonalAccountCreateActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.account.UserAccountBalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal (Ping An) account: opening it, its balance, binding a bank card, and the
 * screens the balance screen leads to. Nothing in the app routes to the balance and open-account
 * screens yet, so they are built directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void openAnAccountThenBindACardAndReachWithdraw() {
        // A fresh user has no account, so the await after commit passes only once the create call
        // has stored one.
        JsonObject user = TestBackend.loginNewUser();
        long userId = user.get("id").getAsLong();

        PersonalAccountCreateActivity create = Robolectric.buildActivity(PersonalAccountCreateActivity.class).setup().get();
        fill(create, "李小当", "13912345678", "440304198808152462");
        ((CheckBox) create.findViewById(R.id.login_cb)).setChecked(true);
        // The agreement box is ticked just above; without the tick, commit stops at a toast and
        // sends nothing.
        clickAfterPause(create.findViewById(R.id.commit));
        TestBackend.await(() -> account(userId) != null);
        assertEquals("李小当", account(userId).get("name").getAsString());
        assertEquals(0, account(userId).get("balance").getAsLong());
        // The balance is raised on the store's own account object under the store lock, so the
        // balance screen built next reads 2000 hundredths, shown as 20.00.
        synchronized (TestBackend.SERVER.store) {
            account(userId).addProperty("balance", 2000);
        }

        // The balance screen reads the new account; with no card bound, withdraw leads to adding one.
        UserAccountBalanceActivity balance = Robolectric.buildActivity(UserAccountBalanceActivity.class).setup().get();
        TextView amount = balance.findViewById(R.id.account_balance_tv);
        TestBackend.await(() -> "20.00".equals(amount.getText().toString()));
        // With no card bound for this user, the withdraw tap starts AddBankCardActivity; that
        // started intent is reused below to build the screen.
        balance.findViewById(R.id.withdraw_tv).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), next.getComponent().getClassName());

        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, next).setup().get();
        TextView name = add.findViewById(R.id.user_name_et);
        // The name and ID number are loaded from the account opened above, so the test waits for
        // them to appear before typing the rest.
        TestBackend.await(() -> "李小当".equals(name.getText().toString()));
        assertEquals("440304198808152462", ((TextView) add.findViewById(R.id.user_identity_et)).getText().toString());
        ((TextView) add.findViewById(R.id.user_bank_card_et)).setText("6222021234567890128");
        // The card field regroups digits in fours: 19 digits become four groups of four and a last
        // group of three, while the store receives the bare digits.
        assertEquals("6222 0212 3456 7890 128", ((TextView) add.findViewById(R.id.user_bank_card_et)).getText().toString());
        ((TextView) add.findViewById(R.id.user_bank_name_et)).setText("建设银行股份有限公司深圳");
        ((TextView) add.findViewById(R.id.user_mobile_et)).setText("13912345678");
        // Commit enables only once the typed fields are accepted, including the bank name; tapping
        // earlier would fail the enabled assertion in clickAfterPause.
        TestBackend.await(() -> add.findViewById(R.id.commit).isEnabled());
        clickAfterPause(add.findViewById(R.id.commit));
        TestBackend.await(() -> !cards(userId).isEmpty());
        JsonObject card = cards(userId).get(0);
        assertEquals("6222021234567890128", card.get("memberAcctNo").getAsString());
        assertEquals("105584000005", card.get("cnapsBranchId").getAsString());
        assertEquals("中国建设银行", card.get("bankType").getAsString());

        // Waiting for a confirm view inside the latest dialog, rather than for any dialog, makes
        // sure the dialog read next is the verify one shown after the bind reply.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify.isShowing());
        Screens.print("AddBankCardActivity, verify dialog", verify.getWindow().getDecorView());
        verify.findViewById(R.id.confirm).performClick();
        // Confirming the verify dialog goes straight on to the withdraw screen.
        assertEquals(AccountWithDrawActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // Now that a card is bound, withdraw leads to the withdraw screen.
        UserAccountBalanceActivity again = Robolectric.buildActivity(UserAccountBalanceActivity.class).setup().get();
        TextView againAmount = again.findViewById(R.id.account_balance_tv);
        TestBackend.await(() -> "20.00".equals(againAmount.getText().toString()));
        // A new balance screen now finds the bound card, so the same withdraw tap leads to the
        // withdraw screen instead of the add-card screen.
        clickAfterPause(again.findViewById(R.id.withdraw_tv));
        assertEquals(AccountWithDrawActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawTakesEachAmountOffTheBalanceItShows() {
        long userId = TestBackend.loginNewUser().get("id").getAsLong();
        // The account and card go straight into the store, skipping the open and bind screens;
        // 35060 hundredths shows as 350.6.
        JsonObject account = new JsonObject();
        account.addProperty("userId", userId);
        account.addProperty("balance", 35060);
        JsonObject card = new JsonObject();
        card.addProperty("userId", userId);
        synchronized (TestBackend.SERVER.store) {
            TestBackend.SERVER.store.add("pingAnAccounts", account);
            TestBackend.SERVER.store.add("bankCards", card);
        }

        // The amount is capped at the balance shown; each withdrawal is taken off it.
        AccountWithDrawActivity first = withdraw("350.6");
        EditText amount = first.findViewById(R.id.withdraw_price_et);
        // Typing more than the balance is cut back to the balance shown, so 400 becomes 350.6.
        amount.setText("400");
        assertEquals("350.6", amount.getText().toString());
        // 100.5 is sent as 10050 hundredths, leaving 25010, which the next withdraw screen shows
        // as 250.1.
        commit(first, "100.5");
        // A successful withdrawal closes the screen, so waiting for finish waits for the reply.
        TestBackend.await(first::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        AccountWithDrawActivity second = withdraw("250.1");
        commit(second, "50");
        TestBackend.await(second::isFinishing);
        // 35060 - 10050 - 5000 = 20010. It is read off the object the test added, which relies on
        // the store keeping that same object.
        assertEquals(20010, account.get("balance").getAsLong());
        List<JsonObject> records = TestBackend.SERVER.store.find("accountWithdrawals", w -> w.get("userId").getAsLong() == userId);
        // Records come back in the order they were stored, and the amount elements print bare, so
        // the joined text is 10050 5000.
        assertEquals("10050 5000", records.get(0).get("amount") + " " + records.get(1).get("amount"));
        // The card was added without an id, so the store assigned one; the second withdrawal names
        // that card.
        assertEquals(card.get("id"), records.get(1).get("bankCardId"));

        // Spent elsewhere meanwhile: the bank refuses more than it holds, and the screen stays.
        AccountWithDrawActivity late = withdraw("200.1");
        synchronized (TestBackend.SERVER.store) {
            account.addProperty("balance", 1000);
        }
        commit(late, "20");
        TestBackend.await(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open and the stored balance is left at 1000.
        assertFalse(late.isFinishing());
        assertEquals(1000, account.get("balance").getAsLong());

        // Withdrawing all of a six-figure balance fills in the five whole digits the field takes.
        synchronized (TestBackend.SERVER.store) {
            account.addProperty("balance", 12345678);
        }
        // 12345678 hundredths shows as 123456.78.
        AccountWithDrawActivity all = withdraw("123456.78");
        all.findViewById(R.id.withdraw_all_money).performClick();
        // The field keeps the first five whole digits, dropping the 6, along with the two
        // decimals.
        assertEquals("12345.78", ((EditText) all.findViewById(R.id.withdraw_price_et)).getText().toString());
    }

    @Test
    public void openingAnAccountNeedsTheTickAndAValidIdNumber() {
        JsonObject user = TestBackend.loginNewUser();
        long userId = user.get("id").getAsLong();
        PersonalAccountCreateActivity create = Robolectric.buildActivity(PersonalAccountCreateActivity.class).setup().get();
        TextView commit = create.findViewById(R.id.commit);
        // Commit starts disabled and turns on once name, phone and ID number are filled, before
        // the agreement tick is set.
        assertFalse(commit.isEnabled());
        fill(create, "王小当", "13912345679", "320102199506200039");
        assertTrue(commit.isEnabled());

        clickAfterPause(commit);
        // This toast is read at once with no await, because the app stops on the tap itself.
        assertEquals("请仔细阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(account(userId));
        ((CheckBox) create.findViewById(R.id.login_cb)).setChecked(true);

        // The app's own check of the phone: nothing is sent.
        fill(create, "王小当", "1391234567", "320102199506200039");
        // The phone has ten digits, one short, and the app rejects it without sending.
        clickAfterPause(commit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // A wrong check digit passes the app but not the bank: the failure message, no account.
        fill(create, "王小当", "13912345679", "320102199506200038");
        clickAfterPause(commit);
        // This failure comes back with the bank's reply, so the test waits for the toast instead
        // of reading it at once.
        TestBackend.await(() -> "账户开通失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(account(userId));

        // A birth date that does not exist is refused the same way.
        ShadowToast.reset();
        fill(create, "王小当", "13912345679", "320102199502300030");
        clickAfterPause(commit);
        // The toasts were reset first, so this wait needs a new failure message and cannot pass on
        // the identical one from the previous case.
        TestBackend.await(() -> "账户开通失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(account(userId));
    }

    @Test
    public void bindingACardChecksWhatTheAppAndTheBankCheck() {
        // User 1 is seeded with an account, whose name and ID number fill the form once loaded.
        TestBackend.login(1);
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        TextView name = add.findViewById(R.id.user_name_et);
        TestBackend.await(() -> "张晓当".equals(name.getText().toString()));
        assertEquals("110105199003071239", ((TextView) add.findViewById(R.id.user_identity_et)).getText().toString());
        // The card count is taken before any attempt, to show afterwards that none of them stored
        // a card.
        int before = TestBackend.SERVER.store.list("bankCards").size();
        TextView commit = add.findViewById(R.id.commit);

        ((TextView) add.findViewById(R.id.user_bank_card_et)).setText("6222021234567890127");
        ((TextView) add.findViewById(R.id.user_bank_name_et)).setText("工商银行北京");
        ((TextView) add.findViewById(R.id.user_mobile_et)).setText("1380000000");
        // Commit enables even with a ten-digit phone, so the phone is checked on the tap, not in
        // the enable rule.
        TestBackend.await(commit::isEnabled);
        // The app's phone check.
        clickAfterPause(commit);
        // The app's own check answers on the tap, so no await is needed here.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // The bank's Luhn check on the card number: its message is shown.
        ((TextView) add.findViewById(R.id.user_mobile_et)).setText("13800000001");
        clickAfterPause(commit);
        TestBackend.await(() -> "银行卡号不正确".equals(ShadowToast.getTextOfLatestToast()));

        // A number the app takes but the bank does not (second digit 2).
        ((TextView) add.findViewById(R.id.user_bank_card_et)).setText("6217000012345678907");
        ((TextView) add.findViewById(R.id.user_mobile_et)).setText("12800000001");
        clickAfterPause(commit);
        TestBackend.await(() -> "银行预留手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts added a card to the store.
        assertEquals(before, TestBackend.SERVER.store.list("bankCards").size());

        // A bank name the bank list does not know turns commit off.
        ((TextView) add.findViewById(R.id.user_bank_name_et)).setText("火星银行");
        // Commit turns off with no tap at all, so the bank name is checked as it is typed.
        TestBackend.await(() -> !commit.isEnabled());
    }

    @Test
    public void withoutAnAccountTheBankScreensSaySo() {
        TestBackend.loginNewUser();
        // A new user has no account, so each screen reports it with a toast as it loads.
        Robolectric.buildActivity(UserAccountBalanceActivity.class).setup();
        TestBackend.await(() -> "您还未开通个人账户".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that the next wait needs the add-card screen's own toast, not the balance
        // screen's identical one.
        ShadowToast.reset();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        TestBackend.await(() -> "您还未开通个人账户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) add.findViewById(R.id.user_name_et)).getText().toString());
    }

    @Test
    public void balanceScreenLinksGoWhereTheCodeSays() {
        TestBackend.login(1);
        UserAccountBalanceActivity balance = Robolectric.buildActivity(UserAccountBalanceActivity.class).setup().get();
        TextView amount = balance.findViewById(R.id.account_balance_tv);
        // User 1's seeded balance shows as 128.50 once loaded.
        TestBackend.await(() -> "128.50".equals(amount.getText().toString()));
        Screens.print("UserAccountBalanceActivity", balance.getWindow().getDecorView());
        // Each link is tapped and the class of the activity it started is compared.
        assertEquals(BankCardManageActivity.class, clickAndNext(balance, R.id.bank_card_manage_layout));
        assertEquals(AccountDetailListActivity.class, clickAndNext(balance, R.id.to_account_detail_list));
        assertEquals(AccountWithDrawListActivity.class, clickAndNext(balance, R.id.to_withdraw_detail_list));

        BankCardManageActivity manage = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        assertEquals(AddBankCardActivity.class, clickAndNext(manage, R.id.add_bank_card_layout));
        // Each list screen closes itself from its back view.
        for (Class<? extends Activity> screen : new Class[]{AccountDetailListActivity.class, AccountWithDrawListActivity.class}) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            list.findViewById(R.id.v_back).performClick();
            assertTrue(list.isFinishing());
        }
    }

    /** The withdraw screen once it shows this balance. */
    private static AccountWithDrawActivity withdraw(String balance) {
        AccountWithDrawActivity screen = Robolectric.buildActivity(AccountWithDrawActivity.class).setup().get();
        TextView shown = screen.findViewById(R.id.can_withdraw_money_tv);
        // Waits until the label reads exactly this amount, so the current balance has loaded
        // before a test types into the screen.
        TestBackend.await(() -> ("可提现余额 ¥" + balance + "，").equals(shown.getText().toString()));
        return screen;
    }

    private static void commit(AccountWithDrawActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.withdraw_price_et)).setText(amount);
        // The amount is set first, so the tap sends what was just typed.
        clickAfterPause(screen.findViewById(R.id.commit));
    }

    private static void fill(Activity screen, String name, String mobile, String id) {
        ((TextView) screen.findViewById(R.id.user_name_et)).setText(name);
        ((TextView) screen.findViewById(R.id.user_mobile_et)).setText(mobile);
        ((TextView) screen.findViewById(R.id.user_identity_et)).setText(id);
    }

    /** The app ignores a second tap on the same view within 500 ms. */
    private static void clickAfterPause(View view) {
        try {
            // 550 ms leaves a margin over the 500 ms window, since the tests tap the same commit
            // button several times in a row.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // A disabled view fails the test here, so a tap is only made on what a person could tap.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    private static Class<?> clickAndNext(Activity screen, int id) {
        screen.findViewById(id).performClick();
        try {
            // The started intent's class name is turned back into a Class for the assertions; a
            // name that cannot be loaded becomes an IllegalStateException.
            return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject account(long userId) {
        synchronized (TestBackend.SERVER.store) {
            // This is the first account stored for the user, or null when there is none, as the
            // tests assert for refused openings.
            return TestBackend.SERVER.store.first("pingAnAccounts", a -> a.get("userId").getAsLong() == userId);
        }
    }

    private static List<JsonObject> cards(long userId) {
        synchronized (TestBackend.SERVER.store) {
            return TestBackend.SERVER.store.find("bankCards", c -> c.get("userId").getAsLong() == userId);
        }
    }
}
