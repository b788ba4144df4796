/*
 * Opens each editor from its row of the store screen, drives it as a user would, and hands its
 * 7777 result back to the store, checking both the returned extras and the row text the store then
 * shows. Image editors get a PNG through their gallery intent and upload it to the test server,
 * and assertServed fetches the returned URL to prove the bytes arrived. Some tests also submit the
 * store or stop the server, to check what the server kept and what the editor reads from local
 * storage. answer replies to the intent kept by the latest editor() call, so it must run before
 * another editor is opened.
 */
package com.quavero.tbsbusinessplus.module.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Address;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Brand;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_FullName;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Honor;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_License;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_OnLine;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Reception;
import com.quavero.tbsbusinessplus.module.store.ui.Act_Store_Scope;
import com.quavero.tbsbusinessplus.module.store.ui.Act_User_Store;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Data;

/** Each row's editor, opened with the extras the store gives it, and its 7777 result taken back. */
public class StoreEditorsTest extends StoreScreens {

    @Test
    public void fullName() {
        Act_User_Store store = store();
        Act_Store_FullName editor = editor(store, R.id.ll_company_fullname, Act_Store_FullName.class);
        EditText name = editor.findViewById(R.id.et_fullname);
        assertEquals("鸿宇装饰工程有限公司", name.getText().toString());

        // The surrounding spaces are dropped: both the result extra and the store row read 鸿宇家居.
        name.setText(" 鸿宇家居 ");
        tap(editor, R.id.tv_right);

        // The fullname extra carries the trimmed name, and the store row shows it once answer has
        // handed the result over.
        assertEquals("鸿宇家居", answer(store, editor).getStringExtra("fullname"));
        assertEquals("鸿宇家居", text(store, R.id.tv_company_fullname));
    }

    @Test
    public void addressFromTheCityListWhoseDistrictsBecomeTheServiceArea() {
        Act_User_Store store = store();
        Act_Store_Address editor = editor(store, R.id.ll_company_address, Act_Store_Address.class);
        assertEquals("北京市北京市朝阳区", text(editor, R.id.tv_address_city));
        // Waits until the city list has been fetched and stored by SpUtil, which the picker and
        // the later visit with the server stopped both read.
        await("city list", () -> !SpUtil.getLocalCity(app()).isEmpty());

        tap(editor, R.id.ll_address_city);
        // The dialog's three wheels are province, city and district in layout order; indices 2, 1,
        // 1 pick the entry the test data shows as 广东省深圳市南山区.
        List<NumberPicker> wheels = inDialog(NumberPicker.class);
        wheels.get(0).setValue(2);
        wheels.get(1).setValue(1);
        wheels.get(2).setValue(1);
        tapInDialog("确认");
        assertEquals("广东省深圳市南山区", text(editor, R.id.tv_address_city));
        ((EditText) editor.findViewById(R.id.et_address_detail)).setText("科技园1号");
        tap(editor, R.id.tv_right);

        MyStore.AddressBean address = (MyStore.AddressBean) answer(store, editor).getSerializableExtra("address");
        // city_id is a string and district_id an int, so the two asserts compare values of
        // different types.
        assertEquals("440300", address.getCity_id());
        assertEquals(440305, address.getDistrict_id());
        assertEquals("广东省深圳市南山区科技园1号", text(store, R.id.tv_company_address));
        // Changing the address resets the service area row to 请选择, whatever districts it listed
        // before.
        assertEquals("请选择", text(store, R.id.tv_service_area));

        // The next visit reads the kept list: with the server gone the picker still fills.
        server.stop();
        Act_Store_Address again = editor(store, R.id.ll_company_address, Act_Store_Address.class);
        tap(again, R.id.ll_address_city);
        // The first wheel opens on index 2, the province chosen on the last visit, even though the
        // server is down.
        assertEquals(2, inDialog(NumberPicker.class).get(0).getValue());

        // A city without districts leaves none of the one before.
        inDialog(NumberPicker.class).get(1).setValue(2);
        tapInDialog("确认");
        tap(again, R.id.tv_right);
        address = (MyStore.AddressBean) answer(store, again).getSerializableExtra("address");
        assertEquals("441900", address.getCity_id());
        assertEquals(0, address.getDistrict_id());
        assertEquals("广东省东莞市科技园1号", text(store, R.id.tv_company_address));
    }

    @Test
    public void scope() {
        Act_User_Store store = store();
        Act_Store_Scope editor = editor(store, R.id.ll_decoration_scope, Act_Store_Scope.class);
        // Chips toggle: index 0 of the private list was chosen and is now cleared (全屋装修 drops
        // out), while index 3 of the public list is added (餐厅).
        chip(editor, R.id.recyclerview_private, 0);
        chip(editor, R.id.recyclerview_public, 3);
        tap(editor, R.id.tv_right);

        // The result is handed to the store only so that its row can be checked.
        answer(store, editor);
        assertEquals("局部翻新、办公室、餐厅", text(store, R.id.tv_decoration_scope));
    }

    /**
     * Clicks the chip at this position of a list, first waiting until the RecyclerView has bound a
     * holder for it, which only exists after layout has run.
     */
    static void chip(Activity screen, int list, int position) {
        RecyclerView chips = screen.findViewById(list);
        await("chip", () -> chips.findViewHolderForAdapterPosition(position) != null);
        chips.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void licenseKeepsEditsToItsTextsWhenTheImageStays() {
        Act_User_Store store = store();
        Act_Store_License editor = editor(store, R.id.ll_business_license, Act_Store_License.class);
        assertEquals("2030-12-31", text(editor, R.id.tv_license_time));

        tap(editor, R.id.ll_license_time);
        // DatePicker months count from zero, so month 5 is June and the kept date reads
        // 2035-06-30.
        inDialog(DatePicker.class).get(0).updateDate(2035, 5, 30);
        tapInDialog("确定");
        ((EditText) editor.findViewById(R.id.et_license_regnum)).setText("91440300MA5F000001");
        ((EditText) editor.findViewById(R.id.et_license_numname)).setText("鸿宇家居有限公司");
        tap(editor, R.id.tv_right);

        answer(store, editor);
        // Submitting sends the edited license to the server, where the test reads it back instead
        // of trusting the screen.
        btnSubmit(store);
        MyStore.BusinessLicenseBean kept = data().myStore(Data.COMPANY_ID).getBusiness_license();
        assertEquals("2035-06-30", kept.getEffect_time());
        assertEquals("91440300MA5F000001", kept.getRegistration_number());
        assertEquals("鸿宇家居有限公司", kept.getFont_name());
    }

    /**
     * Taps submit and blocks until the store is finishing, so callers can then read what the
     * server kept.
     */
    static void btnSubmit(Act_User_Store store) {
        tap(store, R.id.btn_submit);
        await("submit", store::isFinishing);
    }

    /** Gives a store without this image one: picked, uploaded, kept by the server, shown by the row. */
    private void addImage(String field, int row, int state, Class<? extends Activity> screen, String key) {
        // Clearing the field on the server first makes the row read 未上传, so the later 已上传 proves
        // this upload set it.
        data().submitStore(Data.COMPANY_ID, Collections.singletonMap(field, ""));
        Act_User_Store store = store();
        assertEquals("未上传", text(store, state));
        Activity editor = editor(store, row, screen);
        // Position 0 with view 0 taps the whole cell, which with no image is the add cell that
        // opens the gallery.
        tapCell(editor, 0, 0);
        pick(editor);
        tap(editor, R.id.tv_right);
        // The result extra holds the upload's URL, which must serve the same PNG bytes.
        assertServed(answer(store, editor).getStringExtra(key));
        assertEquals("已上传", text(store, state));
    }

    @Test
    public void onlineLogo() {
        addImage("online_logo", R.id.ll_logo_online, R.id.tv_logo_online, Act_Store_OnLine.class, "online");
    }

    @Test
    public void brandLogo() {
        addImage("brand_logo", R.id.ll_logo_brand, R.id.tv_logo_brand, Act_Store_Brand.class, "brand");
    }

    /** Leaving while the logo uploads: the upload, answered after the screen is gone, ends without a crash. */
    @Test
    public void brandLogoLeftWhileItUploads() throws InterruptedException {
        data().submitStore(Data.COMPANY_ID, Collections.singletonMap("brand_logo", ""));
        Act_User_Store store = store();
        tap(store, R.id.ll_logo_brand);
        // Built through an ActivityController rather than editor(), so the test can later pause,
        // stop and destroy it.
        editorIntent = awaitStarted(store, Act_Store_Brand.class);
        ActivityController<Act_Store_Brand> editor = Robolectric.buildActivity(Act_Store_Brand.class, parcelled(editorIntent)).setup();
        tapCell(editor.get(), 0, 0);
        pick(editor.get());

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Crashes on other threads reach the default handler; collecting them turns a background
        // crash into a failed assertion, and the previous handler is put back in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Thread upload;
            synchronized (data()) { // the server keeps no upload until the screen is gone
                tap(editor.get(), R.id.tv_right);
                // The upload thread is looked up while the lock is held, and the screen is
                // destroyed before the lock is released.
                upload = running(Act_Store_Brand.class);
                editor.pause().stop().destroy();
            }
            // Waits up to ten seconds for the upload to end once the server answers; any crash it
            // throws is collected by the handler above.
            upload.join(10_000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    /** The thread running code of this screen (e.g. its upload). */
    private static Thread running(Class<?> screen) {
        // A one-slot array lets the lambda hand the thread out.
        Thread[] found = new Thread[1];
        await("a thread of " + screen.getSimpleName(), () -> {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().startsWith(screen.getName() + "$")) {
                        found[0] = thread.getKey();
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void reception() {
        addImage("company_photo", R.id.ll_company_photo, R.id.tv_company_photo, Act_Store_Reception.class, "reception");
    }

    @Test
    public void receptionWithoutImageClearsTheRow() {
        Act_User_Store store = store();
        Activity editor = editor(store, R.id.ll_company_photo, Act_Store_Reception.class);
        // Tapping the delete mark of cell 0 removes the image there, after which the reception
        // extra comes back empty.
        tapCell(editor, 0, R.id.tv_del);
        tap(editor, R.id.tv_right);

        assertEquals("", answer(store, editor).getStringExtra("reception"));
        assertEquals("未上传", text(store, R.id.tv_company_photo));
    }

    @Test
    public void honorAddsToTheImagesItHad() {
        Act_User_Store store = store();
        Act_Store_Honor editor = editor(store, R.id.ll_company_honor, Act_Store_Honor.class);
        // The store had three honor images (its row read 已上传3张), so cell 3 is the add cell.
        tapCell(editor, 3, 0);
        pick(editor);
        tap(editor, R.id.tv_right);

        List<String> urls = (List<String>) answer(store, editor).getSerializableExtra("honor");
        assertEquals(4, urls.size());
        // The first URL is one the store already had, not a new upload; the fourth is the new one.
        assertFalse(urls.get(0).contains("upload-"));
        assertServed(urls.get(3));
        assertEquals("已上传4张", text(store, R.id.tv_company_honor));
    }

    /** Two images added, the second unreadable at first: the try fails, the next one sends each image once. */
    @Test
    public void honorTriesEveryImageAgainAfterAFailedUpload() throws IOException {
        Act_User_Store store = store();
        Act_Store_Honor editor = editor(store, R.id.ll_company_honor, Act_Store_Honor.class);
        tapCell(editor, 3, 0);
        // b.png is the PNG with one extra byte, so its served bytes can be told apart from
        // a.png's.
        byte[] other = Arrays.copyOf(PNG, PNG.length + 1);
        File b = new File(app().getCacheDir(), "b.png");
        Files.write(b.toPath(), other);
        // Both images come back at once through ClipData, as a gallery with several picks answers.
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        ClipData two = ClipData.newRawUri("", Uri.fromFile(png("a.png")));
        two.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, picked);
        // The editor copies picks into picture under the external files directory, or the files
        // directory when there is none; the copy whose name ends in _1.png is the second pick.
        File pictures = new File(app().getExternalFilesDir(null) != null ? app().getExternalFilesDir(null) : app().getFilesDir(), "picture");
        File second = pictures.listFiles((dir, name) -> name.endsWith("_1.png"))[0];
        // Deleting that copy makes the first upload try fail.
        second.delete();
        tap(editor, R.id.tv_right);

        // The failed try shows the network failure toast and leaves the editor open with both
        // picks still listed.
        awaitToast("网络请求失败");
        assertFalse(editor.isFinishing());
        // Restoring the copy with b's bytes lets the second try succeed.
        Files.write(second.toPath(), other);
        tap(editor, R.id.tv_right);

        List<String> urls = (List<String>) answer(store, editor).getSerializableExtra("honor");
        // Three kept plus two new gives five, so the failed try left no duplicates; URL 4 must
        // return b's bytes, showing the picks keep their order.
        assertEquals(5, urls.size());
        assertServed(urls.get(3));
        try (InputStream in = new URL(urls.get(4)).openStream()) {
            assertArrayEquals(other, in.readAllBytes());
        }
    }
}
