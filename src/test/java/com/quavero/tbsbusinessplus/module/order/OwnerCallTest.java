/*
 * Taps the contact button on an order row. With a phone number, the confirmation dialog shows it
 * and agreeing starts the dialer; without one, a toast appears instead.
 */
package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;

import org.junit.Test;

/** 联系业主 on an order row. */
public class OwnerCallTest extends OrderScreens {

    @Test
    public void contactingTheOwnerDialsTheNumber() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // Order 3046 is the first row of tab 2, which holds 8 orders.
        String phone = data().orderDetail("3046").getCellphone();
        tap(row(tab(2, 8), 0), R.id.tv_order_contact);
        Dialog dialog = dialog();
        assertEquals(phone, text(dialog.findViewById(android.R.id.content), R.id.tv_content));
        dialog.findViewById(R.id.tv_agree).performClick();

        // ACTION_DIAL only fills in the dialer with the number; it does not place the call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void anOrderWithoutANumberSaysSo() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // The first order of tab 4 has no phone number, so no dialog appears, only the toast.
        tap(row(tab(4, 4), 0), R.id.tv_order_contact);

        awaitToast("该业主未填写电话");
    }
}
