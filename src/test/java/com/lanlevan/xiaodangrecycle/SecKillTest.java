package com.lanlevan.xiaodangrecycle;

import com.lanlevan.xiaodangrecycle.ui.activity.seckill.SecKillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecKillTest {
    @Test
    public void explore() {
        TestBackend.loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> Screens.texts(main.getWindow().getDecorView()).contains("限时秒杀"));
        Screens.print("home", main.getWindow().getDecorView());
        main.findViewById(R.id.kill_layout).performClick();
        SecKillActivity sk = Robolectric.buildActivity(SecKillActivity.class, Screens.nextStarted(main)).setup().get();
        TestBackend.await(() -> Screens.texts(sk.getWindow().getDecorView()).contains("抢购中"));
        try { Thread.sleep(2000); } catch (Exception e) {}
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Screens.print("seckill", sk.getWindow().getDecorView());
    }
}
