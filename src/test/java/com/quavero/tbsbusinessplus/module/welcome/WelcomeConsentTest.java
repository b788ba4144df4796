/*
 * Consent tests that run straight under RobolectricTestRunner, without AppTest. Each test's
 * Act_Welcome comes from the field, and its start shows the contract dialog; contract() takes the
 * latest dialog and asserts it is showing. Agree stores "1", opens Act_Login_Tele and finishes.
 * Disagree stores "0", shows a toast and finishes. A link opens Act_X5Webview and leaves the
 * screen open, and resuming asks again with a new dialog.
 */
package com.quavero.tbsbusinessplus.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Tele;
import com.quavero.tbsbusinessplus.module.webview.Act_X5Webview;
import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Privacy consent on a fresh install, through Act_Welcome and Dialog_Contract. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeConsentTest {

    /**
     * JUnit makes a new instance for each test, so each test builds and sets up its own activity.
     */
    private final ActivityController<Act_Welcome> welcome = Robolectric.buildActivity(Act_Welcome.class).setup();

    private Dialog contract() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeStoresConsentAndOpensLogin() {
        contract().findViewById(R.id.tv_agree).performClick();

        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(Act_Login_Tele.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
        assertEquals("1", SpUtil.getContract(welcome.get()));
    }

    @Test
    public void disagreeTellsWhyAndCloses() {
        contract().findViewById(R.id.tv_disagree).performClick();
        // Idling the main looper lets the toast posted on disagree be shown before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(welcome.get().isFinishing());
        assertEquals("点击“同意”后方可使用本软件", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SpUtil.getContract(welcome.get()));
    }

    /** Taps link index (0 privacy, 1 user agreement) in the dialog's text. */
    private static void tapLink(Dialog dialog, int index) {
        TextView text = dialog.findViewById(R.id.tv_contract);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index].onClick(text);
    }

    @Test
    public void linksOpenTheAgreementsAndComingBackAsksAgain() {
        Dialog first = contract();
        tapLink(first, 1);
        Intent web = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(Act_X5Webview.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/agreement.html"));
        // Opening a link dismisses the dialog but keeps Act_Welcome alive, so coming back can ask
        // again.
        assertTrue(!first.isShowing() && !welcome.get().isFinishing());

        // A pause and resume act as the return from the web page. A fresh dialog must then show,
        // which assertNotSame checks against the first.
        welcome.pause().resume();
        Dialog again = contract();
        assertNotSame(first, again);
        tapLink(again, 0);
        assertEquals("隐私协议", shadowOf(welcome.get()).getNextStartedActivity().getStringExtra("title"));
    }
}
