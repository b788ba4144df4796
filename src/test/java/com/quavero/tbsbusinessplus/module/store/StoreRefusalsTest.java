/*
 * Checks the cases where an editor holds its result back: an empty or too short name, a file the
 * server refuses, an upload with the server stopped, no scope chosen, and an address missing its
 * city or street. Each test ends by asserting the editor is not finishing, so no 7777 result was
 * sent; the messages are read from toasts.
 */
package com.quavero.tbsbusinessplus.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Address;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_FullName;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_OnLine;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Reception;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Scope;
import com.quavero.tbsbusinessplus.module.store.ui.Act_User_Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import server.Data;

/** What the editors refuse to hand back. */
public class StoreRefusalsTest extends StoreScreens {

    @Test
    public void fullNameEmptyOrShorterThanTwo() {
        Act_Store_FullName editor = editor(store(), R.id.ll_company_fullname, Act_Store_FullName.class);
        EditText name = editor.findViewById(R.id.et_fullname);
        // Spaces alone count as empty and give 请输入公司全称; a single character gives the other
        // message, so at least two are needed.
        name.setText("   ");
        tap(editor, R.id.tv_right);
        assertEquals("请输入公司全称", ShadowToast.getTextOfLatestToast());
        name.setText("鸿");
        tap(editor, R.id.tv_right);
        assertEquals("请按要求输入公司全称", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** An image the server refuses (an empty file): its message shows, the spinner goes, the screen stays. */
    @Test
    public void receptionImageTheServerRefuses() throws IOException {
        Activity editor = editor(store(), R.id.ll_company_photo, Act_Store_Reception.class);
        // Deletes the present image so that cell 0 becomes the add cell for the next tap.
        tapCell(editor, 0, R.id.tv_del);
        tapCell(editor, 0, 0);
        File empty = new File(app().getCacheDir(), "empty.png");
        // A zero-byte file, which the server answers with 请选择要上传的文件.
        empty.createNewFile();
        pick(editor, empty);
        tap(editor, R.id.tv_right);

        awaitToast("请选择要上传的文件");
        // The latest dialog is the upload spinner, and it must already be closed when the toast
        // shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    /** An upload that cannot reach the server: the failure shows, the spinner goes, the screen stays. */
    @Test
    public void onlineLogoWithTheServerGone() {
        data().submitStore(Data.COMPANY_ID, Collections.singletonMap("online_logo", ""));
        Activity editor = editor(store(), R.id.ll_logo_online, Act_Store_OnLine.class);
        tapCell(editor, 0, 0);
        pick(editor);
        // Stopped after picking but before the tap, so only the upload itself fails.
        server.stop();
        tap(editor, R.id.tv_right);

        awaitToast("网络请求失败");
        // Polled rather than asserted, since the spinner may close after the toast appears.
        await("spinner gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void scopeWithNothingChosen() {
        Act_Store_Scope editor = editor(store(), R.id.ll_decoration_scope, Act_Store_Scope.class);
        // These three taps clear the store's three chosen scopes, leaving none.
        StoreEditorsTest.chip(editor, R.id.recyclerview_private, 0);
        StoreEditorsTest.chip(editor, R.id.recyclerview_private, 1);
        StoreEditorsTest.chip(editor, R.id.recyclerview_public, 0);
        tap(editor, R.id.tv_right);
        assertEquals("至少选择一项~", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void addressWithoutCityOrStreet() {
        // An empty address object makes the row read 请选择公司地址 and the editor open with no city.
        data().submitStore(Data.COMPANY_ID, Collections.singletonMap("address", "{}"));
        Act_User_Store store = store();
        assertEquals("请选择公司地址", text(store, R.id.tv_company_address));
        Act_Store_Address editor = editor(store, R.id.ll_company_address, Act_Store_Address.class);
        ((EditText) editor.findViewById(R.id.et_address_detail)).setText("科技园1号");
        tap(editor, R.id.tv_right);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        await("city list", () -> !com.quavero.tbsbusinessplus.utils.SpUtil.getLocalCity(app()).isEmpty());
        tap(editor, R.id.ll_address_city);
        // Confirming the picker as it opens sets a city, so the next refusal concerns the street
        // alone.
        tapInDialog("确认");
        ((EditText) editor.findViewById(R.id.et_address_detail)).setText("");
        tap(editor, R.id.tv_right);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
