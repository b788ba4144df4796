package com.quavero.tbsbusinessplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.config.ServerUrl;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Data;
import server.DecorServer;

/**
 * Base of the tests that run the app against the server replacement: a fresh server on a free
 * port for each test, with the app's server setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected DecorServer server;

    @Before
    public void startServer() {
        server = DecorServer.start(0);
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        MyApplication.IS_ORDER_PSWD = false;
    }

    /**
     * Also runs what the test left queued on the main looper: ButterKnife lets taps through
     * again from a message there, and its switch outlives the test.
     */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(ServerUrl.PROPERTY);
        System.clearProperty("umeng.wx.unionid");
        server.stop();
    }

    protected Data data() {
        return server.data();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock 100 ms further each round, until the condition holds
     * (replies arrive from other threads; screens wait with postDelayed).
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts a screen of this class, and returns its intent. */
    protected static Intent awaitStarted(Activity from, Class<?> screen) {
        Intent[] started = new Intent[1];
        await(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            return false;
        });
        return started[0];
    }

    /** Stores the seeded account as an SMS login and the consent, as a finished sign-in leaves them. */
    protected static void signedIn() {
        Context context = app();
        SpUtil.setContract(context, "1");
        SpUtil.setUserId(context, "10001");
        SpUtil.setCompanyId(context, Data.COMPANY_ID);
        SpUtil.setCellPhone(context, Data.CELLPHONE);
        SpUtil.setUserLoginType(context, "3");
        SpUtil.setUserLoginAccount(context, Data.CELLPHONE);
    }
}
