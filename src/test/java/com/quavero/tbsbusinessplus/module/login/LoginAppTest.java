package com.quavero.tbsbusinessplus.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Tele;
import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.robolectric.Robolectric;

/** The sign-in screens as a user reaches them: consent given, nobody signed in. */
abstract class LoginAppTest extends AppTest {

    /** Act_Welcome without a stored login, then the Act_Login_Tele it opens. */
    static Act_Login_Tele loginScreen() {
        SpUtil.setContract(app(), "1");
        Act_Welcome welcome = Robolectric.buildActivity(Act_Welcome.class).setup().get();
        return open(Act_Login_Tele.class, awaitStarted(welcome, Act_Login_Tele.class));
    }

    /** Starts the screen another one asked for, as the system would. */
    static <T extends Activity> T open(Class<T> screen, Intent started) {
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the screen handle it (the click listeners debounce until idle). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
