/*
 * Tests RxHelper.handleResult on a BaseModel envelope: which codes emit the data, which fail with
 * ServerException or LogoutException, what message each error carries, and where each step runs.
 * Before each test the io scheduler is swapped for a TestScheduler through RxJavaHooks, and the
 * hooks are reset after, so the test decides when the request runs. Delivery is held until
 * Robolectric's main looper is idled. run chains both steps for a single envelope.
 */
package com.dravovio.shougong.net.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravovio.shougong.exception.LogoutException;
import com.dravovio.shougong.exception.ServerException;
import com.dravovio.shougong.model.BaseModel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Unwrapping the server envelope: success codes, errors and the sign-out code. */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * A new test instance, and so a new scheduler, is made for each test, so queued actions never
     * carry over.
     */
    private final TestScheduler io = new TestScheduler();

    @Before
    public void ioOnTestScheduler() {
        // While hooked, every request for the io scheduler gets io.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return io;
            }
        });
    }

    @After
    public void resetHooks() {
        // Resets the hooks so later tests get the real schedulers back.
        RxJavaHooks.reset();
    }

    private static BaseModel<String> model(String code, String message, String data) {
        BaseModel<String> model = new BaseModel<>();
        model.code = code;
        model.message = message;
        model.data = data;
        return model;
    }

    /** Runs the request on the io scheduler, then delivers on the main looper. */
    private TestSubscriber<String> run(BaseModel<String> model) {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // The request is queued on io rather than run during subscribe.
        Observable.just(model).compose(RxHelper.<String>handleResult()).subscribe(subscriber);
        // The order matters: io work runs first and posts the result to the main looper, and only
        // then does the idle deliver it.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if neither completion nor an error arrived after both steps.
        subscriber.assertTerminalEvent();
        return subscriber;
    }

    @Test
    public void successCodesEmitTheData() {
        // Each of the codes "1", "3", "4" and "5" emits the data once and completes.
        for (String code : new String[]{"1", "3", "4", "5"}) {
            TestSubscriber<String> subscriber = run(model(code, "ok", "payload"));
            subscriber.assertNoErrors();
            subscriber.assertValue("payload");
            subscriber.assertCompleted();
        }
    }

    @Test
    public void otherCodesFailWithServerExceptionCarryingTheCode() {
        // Code "0" fails with the server's message, and getResponseCode returns the code "0".
        TestSubscriber<String> subscriber = run(model("0", "库存不足", null));
        subscriber.assertNoValues();
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertEquals(ServerException.class, error.getClass());
        assertEquals("库存不足", error.getMessage());
        assertEquals("0", ((ServerException) error).getResponseCode());

        // Without a message the data-error text stands in.
        error = run(model("9", "", null)).getOnErrorEvents().get(0);
        // Code "9" with an empty message gets the data-error text and still carries "9".
        assertEquals("数据错误", error.getMessage());
        assertEquals("9", ((ServerException) error).getResponseCode());

        // No body at all is an error too.
        error = run(null).getOnErrorEvents().get(0);
        // Observable.just(null) emits a null envelope, which also fails with ServerException.
        assertEquals(ServerException.class, error.getClass());
    }

    @Test
    public void signOutCodeFailsWithLogoutException() {
        // Code "2" fails with LogoutException instead, and its response code is null.
        Throwable error = run(model("2", "请重新登录", null)).getOnErrorEvents().get(0);
        assertTrue(error instanceof LogoutException);
        assertEquals("请重新登录", error.getMessage());
        assertNull(((LogoutException) error).getResponseCode());

        error = run(model("2", null, null)).getOnErrorEvents().get(0);
        assertTrue(error instanceof LogoutException);
        // With a null message the sign-out error uses a different fallback text than the
        // empty-message case above.
        assertEquals("请求失败", error.getMessage());
    }

    @Test
    public void requestRunsOnIoAndAnswerArrivesOnTheMainThread() {
        final AtomicBoolean requested = new AtomicBoolean();
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // defer puts the request inside subscribe work, so the flag shows when that work actually
        // runs.
        Observable.defer(new Func0<Observable<BaseModel<String>>>() {
            @Override
            public Observable<BaseModel<String>> call() {
                requested.set(true);
                return Observable.just(model("1", "ok", "payload"));
            }
        }).compose(RxHelper.<String>handleResult()).subscribe(subscriber);

        // Nothing runs on the caller's thread.
        assertFalse(requested.get());
        // Only triggering the io scheduler runs the request.
        io.triggerActions();
        assertTrue(requested.get());
        // The answer waits for the main looper.
        subscriber.assertNoValues();
        shadowOf(Looper.getMainLooper()).idle();
        subscriber.assertValue("payload");
        // The value was seen on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), subscriber.getLastSeenThread());
    }
}
