/*
 * Covers the password dialog that guards a row tap. The right password lets the tap go through and
 * stays accepted for the rest of the run, an empty one is refused locally, and a wrong one shows
 * the server's message.
 */
package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Data;

/** The order password asked before the first row action of a run. */
public class OrderPasswordTest extends OrderScreens {

    @Test
    public void theRightPasswordReplaysTheTapAndIsNotAskedAgain() {
        openMain();
        // Nothing in these tests sets IS_ORDER_PSWD before the tap, so the tap brings up the
        // password dialog.
        row(list(0), 0).performClick();
        answer(R.id.et_pswd, Data.ORDER_PASSWORD);

        // The tap that asked for the password is carried out once the password is accepted.
        awaitStarted(main, Act_Order_Detail.class);
        assertTrue(MyApplication.IS_ORDER_PSWD);
        Dialog gate = ShadowDialog.getLatestDialog();
        row(list(0), 2).performClick();
        awaitStarted(main, Act_Order_Detail.class);
        // The latest dialog is still the first one, which shows that no second password dialog was
        // shown.
        assertEquals(gate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyPasswordIsRefused() {
        openMain();
        row(list(0), 0).performClick();
        answer(R.id.et_pswd, "");

        awaitToast("请输入查单密码~");
        // An empty entry keeps the dialog open for another try.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        openMain();
        row(list(0), 0).performClick();
        answer(R.id.et_pswd, "123456");

        awaitToast("查单密码错误");
        assertFalse(MyApplication.IS_ORDER_PSWD);
        // Order 3050, the first row, keeps state "1", so the action behind the tap did not run.
        assertEquals("1", data().orderDetail("3050").getState());
    }
}
