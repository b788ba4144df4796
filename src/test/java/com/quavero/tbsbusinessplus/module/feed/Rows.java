package com.quavero.tbsbusinessplus.module.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;

import org.robolectric.shadows.ShadowDialog;

/** Reading the rows of the app's lists, and answering the order-password dialog. */
final class Rows {

    private Rows() {
    }

    /** Brings the row at this adapter position into view and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Types the password into the Dialog_Pswd on screen and taps 确定. */
    static void answerPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pswd)).setText(password);
        dialog.findViewById(R.id.tv_agree).performClick();
    }
}
