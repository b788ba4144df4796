package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps shared by the order tests: Act_Main opened on its orders tab, the tab pages (tags
 * f0..f6 of the pager), their rows, and the dialogs a row action shows.
 */
abstract class OrderScreens extends AppTest {

    /** Tab titles in pager order, with the label a row of that tab's state shows. */
    static final String[] LABELS = {null, "新订单", "未量房", "已量房", "已签单", "未签单", "撤单已返款"};

    ActivityController<Act_Main> mainController;
    Act_Main main;

    /** Signs in, opens Act_Main and waits for the 全部 tab's first page. */
    Act_Main openMain() {
        signedIn();
        mainController = Robolectric.buildActivity(Act_Main.class).setup();
        main = mainController.get();
        awaitRows(list(0), 20);
        return main;
    }

    /** Selects tab i and waits until its list holds count orders. */
    RecyclerView tab(int i, int count) {
        select(i);
        awaitRows(list(i), count);
        return list(i);
    }

    void select(int i) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(i).select();
    }

    View page(int i) {
        return main.getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    RecyclerView list(int i) {
        return page(i).findViewById(R.id.recyclerview);
    }

    /** Orders in the list (the adapter's last item is the load-more footer). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    static void awaitRows(RecyclerView list, int count) {
        await(count + " rows", () -> rows(list) == count);
    }

    /** The row view at position, laid out (scrolled into view first). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        View view = parent.findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialog() {
        await("dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types text into the showing dialog's field (et_pswd or et_feed) and taps its agree button. */
    static void answer(int field, String text) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.tv_agree).performClick();
    }

    static String emptyText(View page) {
        View empty = page.findViewById(R.id.empty_layout);
        return empty.isShown() ? allText(empty) : null;
    }

    /** The text of every TextView under view, joined. */
    static String allText(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(allText(group.getChildAt(i)));
            }
        }
        return text.toString();
    }

    static <T extends Activity> T screen(Class<T> type, android.content.Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
