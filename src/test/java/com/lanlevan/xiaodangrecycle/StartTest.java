/*
 * Robolectric tests that walk the app's start: the welcome screen's protocol dialog with its
 * agree, decline and link actions, the main screen's tabs filled from the test backend, the
 * guide's last page and a push click. Each test builds its screen with setup(), then reads what it
 * showed or started through Robolectric's shadows (latest dialog, next started intent). The
 * first-start flag in the "first_pref" preferences decides whether the dialog appears, and
 * laterStartSkipsTheDialog sets it before building the screen.
 */
package com.lanlevan.xiaodangrecycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanlevan.xiaodangrecycle.ui.activity.AgreementActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.GuideActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.OpenClickActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.WelcomeActivity;
import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher to the main screen. The README's start command runs
 * startFromLauncher, which prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reading TestBackend.SERVER here loads that class when this one loads, so the backend is
     * running and its address set before any test here builds a screen.
     */
    private static final String BACKEND = TestBackend.SERVER.url();

    @Test
    public void startFromLauncher() {
        // setup() takes the screen through create, start and resume; on a first start that shows
        // the protocol dialog, so the latest dialog is that one.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        Screens.print("WelcomeActivity, protocol dialog", protocol.getWindow().getDecorView());
        protocol.findViewById(R.id.agree).performClick();
        // Passes when either the Preferences first-enter value or the raw "isFirstIn" flag is
        // false, so agreeing only has to clear one of the two.
        assertFalse(Preferences.getFirstEnter() && RuntimeEnvironment.getApplication()
                .getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

        // The intent the welcome screen started is reused to build the main screen, so whatever it
        // carries reaches MainActivity.
        Intent next = Screens.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work the main screen posted while starting, such as its first backend requests,
        // before any tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab shows what the backend serves: the recycle tab its products, the shop tab its
        // nav entries, the me tab its logged-out entry.
        String product = TestBackend.SERVER.store.list("products").get(0).getAsJsonObject().get("name").getAsString();
        String nav = TestBackend.SERVER.store.list("homeNav").get(2).getAsJsonObject().get("title").getAsString();
        int[] tabs = {R.id.tab_homepage_ll, R.id.tab_classification_ll, R.id.tab_me_ll};
        String[] names = {"MainActivity, home tab (recycle)", "MainActivity, shop tab", "MainActivity, me tab"};
        String[] shows = {product, nav, "登录/注册"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            String expected = shows[i];
            // expected is a per-iteration local because the lambda needs an effectively final
            // value; await pumps the main looper until the tab's text appears or ten seconds pass.
            TestBackend.await(() -> Screens.texts(main.getWindow().getDecorView()).contains(expected));
            Screens.print(names[i], main.getWindow().getDecorView());
        }
    }

    @Test
    public void protocolLinksOpenTheAgreementPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog protocol = ShadowDialog.getLatestDialog();
        android.widget.TextView content = protocol.findViewById(R.id.content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // Exactly two tappable spans sit in the dialog text; the second must open the protection
        // policy.
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(IBuildConfig.APP_PROTECTION_POLICY, page.getStringExtra("url"));
        // The policy address must begin with the test backend's URL, so the dialog's links point
        // at the server TestBackend started.
        assertTrue(page.getStringExtra("url").startsWith(BACKEND));
    }

    @Test
    public void laterStartSkipsTheDialog() {
        // commit() writes synchronously, so the flag is stored before the welcome screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Accepts both no dialog at all and one that was created but not shown.
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Refusing must finish the welcome screen and leave the first-enter value true, so the
        // next start asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse).performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(Preferences.getFirstEnter());
    }

    @Test
    public void guideLastPageLeadsToMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has four pages; item 3 is the last, and idle() lets the pager settle on it.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last page, once reached, takes the tap.
        int tappable = 0;
        // Taps every child that has a click listener and counts them: a count of 1 shows that the
        // other pages the pager keeps take no tap.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                tappable++;
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(1, tappable);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushClickReachesMainWithItsExtras() {
        String extras = "{\"type\":\"01\",\"readId\":\"\"}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"n_title\":\"t\",\"n_content\":\"c\",\"n_extras\":" + extras + "}");
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, push).setup().get();
        Intent main = shadowOf(open).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both sides are parsed before comparing, so key order or spacing in the forwarded string
        // does not matter; only the n_extras object must reach MainActivity.
        assertEquals(new com.google.gson.JsonParser().parse(extras), new com.google.gson.JsonParser().parse(main.getStringExtra("extras")));
        assertTrue(open.isFinishing());
    }
}
