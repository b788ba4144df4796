/*
 * Tests what Act_Welcome does on start when signedIn() has stored a login. A match opens Act_Main
 * and binds this install's push id under Data.COMPANY_ID on the test server. A changed account
 * opens Act_Login_Tele, clears the user id and unbinds the id. A stopped server gives a toast yet
 * still opens main, and a destroyed screen starts nothing.
 */
package com.quavero.tbsbusinessplus.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Tele;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Data;

/** The auto-login check Act_Welcome makes with a stored login. */
public class AutoLoginTest extends AppTest {

    @Test
    public void aStoredLoginThatStillMatchesRegistersPushAndOpensMain() {
        signedIn();
        // The push id is read before the activity starts, so the server's device list can be
        // checked for it.
        String device = SpUtil.getJPushId(app());
        Act_Welcome welcome = Robolectric.buildActivity(Act_Welcome.class).setup().get();

        awaitStarted(welcome, Act_Main.class);
        assertTrue(data().devices(Data.COMPANY_ID).contains(device));
    }

    @Test
    public void aStoredLoginThatNoLongerMatchesIsClearedAndUnbindsThisDevice() {
        signedIn();
        String device = SpUtil.getJPushId(app());
        // The device is bound beforehand so the unbind can be seen. The stored account is then
        // changed so it no longer matches.
        data().bindDevice(Data.COMPANY_ID, device);
        SpUtil.setUserLoginAccount(app(), "13800000001");
        Act_Welcome welcome = Robolectric.buildActivity(Act_Welcome.class).setup().get();

        awaitStarted(welcome, Act_Login_Tele.class);
        assertEquals("", SpUtil.getUserId(app()));
        // This is polled because the unbind may reach the server after the login screen has
        // opened.
        await("unbind", () -> !data().devices(Data.COMPANY_ID).contains(device));
    }

    @Test
    public void withoutServerTheAppSaysSoAndOpensMain() {
        signedIn();
        server.stop();
        Act_Welcome welcome = Robolectric.buildActivity(Act_Welcome.class).setup().get();

        awaitToast("服务器连接失败，请检查网络");
        awaitStarted(welcome, Act_Main.class);
    }

    @Test
    public void leavingBeforeTheCheckAnswersOpensNothing() {
        signedIn();
        // This screen is set up and torn down at once, so its check is still pending when it is
        // destroyed.
        ActivityController<Act_Welcome> left = Robolectric.buildActivity(Act_Welcome.class).setup();
        left.pause().stop().destroy();
        // A second start's check goes after the first, so once it opens main the first has answered.
        Act_Welcome welcome = Robolectric.buildActivity(Act_Welcome.class).setup().get();

        awaitStarted(welcome, Act_Main.class);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
