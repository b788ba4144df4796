package com.quavero.tbsbusinessplus.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.widget.Dialog_Update;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the main-screen tests: requests run at once on the calling thread, so once the main
 * looper is idle every reply has been handled (also the ones that change nothing on screen).
 */
public abstract class MainTest extends AppTest {

    @Before
    public void requestsInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void requestsOnIo() {
        RxJavaPlugins.reset();
    }

    /** Opens Act_Main with the seeded login stored, its four start requests answered. */
    protected static Act_Main openMain() {
        signedIn();
        return idle(Robolectric.buildActivity(Act_Main.class).setup().get());
    }

    protected static <T extends Activity> T idle(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The update prompt now showing, or null. */
    protected static Dialog_Update updatePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof Dialog_Update && dialog.isShowing()) {
                return (Dialog_Update) dialog;
            }
        }
        return null;
    }
}
