/*
 * Checks the app-wide plumbing: that YHApplication holds back third-party setup until the
 * agreement event comes through RxBus, and that the Retrofit and RxJava chain with
 * CommonTransformer and CommonObserver delivers backend answers as beans and routes failures. The
 * default uncaught-exception handler serves as the visible sign that setup ran, and the first test
 * puts it back afterwards. The failure test listens for ErrorEvent on the bus under the test
 * instance and drops that subscription at the end. Network results arrive asynchronously, so each
 * one is awaited through TestBackend.await.
 */
package com.lanlevan.xiaodangrecycle;

import android.os.Looper;

import com.lanlevan.xiaodangrecycle.bean.UnReadMsgResponse;
import com.lanlevan.xiaodangrecycle.bean.WebHostNameResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.event.AgreenProtocol;
import com.lanlevan.xiaodangrecycle.event.ErrorEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.http.ApiService;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.transformer.CommonObserver;
import com.lanlevan.xiaodangrecycle.transformer.CommonTransformer;
import com.lanlevan.xiaodangrecycle.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    /**
     * Base URL of the in-process TestBackend server.
     */
    private static final String BACKEND = TestBackend.SERVER.url();

    @Test
    public void sdksStartOnlyAfterTheAgreement() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YHApplication);
        // The first-enter flag is still set, so no agreement has been given in this fresh app.
        assertTrue(Preferences.getFirstEnter());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Draining the main looper lets any deferred startup run; an unchanged handler afterwards
        // shows that nothing was installed.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());

        // Posting AgreenProtocol on RxBus is what starts the deferred setup.
        RxBus.getIntanceBus().post(new AgreenProtocol());
        shadowOf(Looper.getMainLooper()).idle();
        // initThirdLib ends by installing Cockroach's crash interception.
        assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
        // Puts the original handler back, so the replaced one does not stay set for tests that run
        // later in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void requestComesBackFromTheBackendAsItsBean() {
        AtomicReference<WebHostNameResponse> hosts = new AtomicReference<>();
        // The bean reaches onNext through the observer; the AtomicReference carries it out of the
        // callback.
        HttpManager.createApiService().getWebHostName()
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<WebHostNameResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(WebHostNameResponse response) {
                        hosts.set(response);
                    }
                });
        TestBackend.await(() -> hosts.get() != null);
        assertEquals(Constans.HTTP_SUCCESS_CODE, hosts.get().getCode());
        // The URL that HttpManager resolves starts with the test backend's address, so requests go
        // there.
        assertTrue(HttpManager.changeHttpUrl().startsWith(BACKEND));
        assertTrue(hosts.get().getData().contains("127.0.0.1"));
    }

    @Test
    public void failureCodeAndDeadServerTakeTheFailurePaths() {
        AtomicReference<ErrorEvent> error = new AtomicReference<>();
        // The subscription is keyed by this, so unSubscribe(this) at the end removes it.
        RxBus.getIntanceBus().addSubscription(this,
                RxBus.getIntanceBus().doSubscribe(ErrorEvent.class, error::set, Throwable::printStackTrace));

        // Not logged in: the backend answers the lost-login code, which is no transport error.
        AtomicReference<UnReadMsgResponse> unread = new AtomicReference<>();
        HttpManager.createApiService().getUnReadMsg()
                .compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<UnReadMsgResponse>(YHApplication.getInstance()) {
                    @Override
                    public void onNext(UnReadMsgResponse response) {
                        unread.set(response);
                    }
                });
        // The lost-login code arrives through onNext like any other answer, and no ErrorEvent is
        // posted for it.
        TestBackend.await(() -> unread.get() != null);
        assertEquals(Constans.HTTP_ILLEGAL_CODE, unread.get().getCode());
        assertFalse(unread.get().getMessage().isEmpty());
        assertNull(error.get());

        // A server that does not answer: CommonObserver posts an ErrorEvent on the bus.
        ApiService dead = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
        // The observer overrides nothing; only its failure path matters here, and an unreachable
        // port on loopback triggers it.
        dead.getWebHostName().compose(new CommonTransformer<>())
                .subscribe(new CommonObserver<>(YHApplication.getInstance()));
        TestBackend.await(() -> error.get() != null);
        // Drops the ErrorEvent listener so it does not outlive this test.
        RxBus.getIntanceBus().unSubscribe(this);
    }
}
