/*
 * Drives the store screen itself: opening it through Frag_User, the empty layout shown when
 * loading fails, the rows edited through dialogs on the store screen, and submitting. Checks
 * compare row text or what the server kept through data(); rows() joins the eleven rows of ROWS,
 * each followed by '|', so one string compares the whole screen.
 */
package com.quavero.tbsbusinessplus.module.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.store.ui.Act_User_Store;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Data;

/** The store screen itself: load, the rows it edits in place, submit. */
public class StoreProfileTest extends StoreScreens {

    private static final int[] ROWS = {R.id.tv_company_fullname, R.id.tv_company_simplename,
            R.id.tv_logo_online, R.id.tv_logo_brand, R.id.tv_company_address, R.id.tv_service_area,
            R.id.tv_decoration_scope, R.id.tv_decoration_style, R.id.tv_business_license,
            R.id.tv_company_photo, R.id.tv_company_honor};

    private static String rows(Act_User_Store store) {
        StringBuilder all = new StringBuilder();
        for (int id : ROWS) {
            all.append(text(store, id)).append('|');
        }
        return all.toString();
    }

    @Test
    public void frag_UserOpensTheStoreWithEveryRowFilled() {
        // Opening from Frag_User fills every row from the server: names, image states, address,
        // chosen lists and the honor count.
        assertEquals("鸿宇装饰工程有限公司|鸿宇装饰|已上传|已上传|北京市北京市朝阳区建国路88号SOHO现代城2号楼1201|"
                + "朝阳区、丰台区、海淀区|全屋装修、局部翻新、办公室|现代简约、新中式、日式|已上传|已上传|已上传3张|",
                rows(openStore()));
    }

    @Test
    public void aFailedLoadShowsTheEmptyLayoutWhichReloadsOnATap() {
        signedIn();
        // Ids of 0 make the server answer 店铺不存在, so loading fails and the empty layout shows.
        SpUtil.setCompanyId(app(), "0");
        SpUtil.setUserId(app(), "0");
        Act_User_Store store = Robolectric.buildActivity(Act_User_Store.class).setup().get();
        awaitToast("店铺不存在");
        View empty = store.findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Restores the signed-in ids before the retry, so tapping the empty layout loads the real
        // store and hides itself again.
        signedIn();
        empty.performClick();
        await("reload", () -> text(store, R.id.tv_company_simplename).equals("鸿宇装饰"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void shortNameServiceAreaAndStyleAreEditedInPlace() {
        Act_User_Store store = store();
        tap(store, R.id.ll_company_simplename);
        inDialog(EditText.class).get(0).setText("鸿宇");
        tapInDialog("确定");
        tap(store, R.id.ll_service_area);
        // Chip 0 in the area dialog adds 东城区 to the three chosen districts; chip 0 in the style
        // dialog clears 现代简约.
        chipInDialog(0);
        tapInDialog("确定");
        tap(store, R.id.ll_decoration_style);
        chipInDialog(0);
        tapInDialog("确定");
        // Runs posted work so the rows show the dialog results before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("鸿宇", text(store, R.id.tv_company_simplename));
        assertEquals("东城区、朝阳区、丰台区、海淀区", text(store, R.id.tv_service_area));
        assertEquals("新中式、日式", text(store, R.id.tv_decoration_style));
    }

    private static void chipInDialog(int position) {
        // Looks the dialog's list up again on each poll, since the holders only appear after
        // layout.
        await("chips", () -> inDialog(RecyclerView.class).get(0).findViewHolderForAdapterPosition(position) != null);
        inDialog(RecyclerView.class).get(0).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void submitKeepsTheEditsAndFrag_UserRefreshesTheProfile() {
        Act_User_Store store = openStore();
        tap(store, R.id.ll_company_simplename);
        inDialog(EditText.class).get(0).setText("鸿宇");
        tapInDialog("确定");
        tap(store, R.id.ll_decoration_style);
        // Chip 1 adds 北欧 to the chosen styles.
        chipInDialog(1);
        tapInDialog("确定");
        StoreEditorsTest.btnSubmit(store);

        // The store answers 6666 after submit, and the server now holds the short name.
        assertEquals(6666, shadowOf(store).getResultCode());
        assertEquals("鸿宇", data().myStore(Data.COMPANY_ID).getSimple_name());
        // Reopening with the same intent shows what the server kept, not the screen's own state.
        Act_User_Store again = loadStore(storeIntent);
        assertEquals("鸿宇", text(again, R.id.tv_company_simplename));
        assertEquals("现代简约、北欧、新中式、日式", text(again, R.id.tv_decoration_style));

        // Handing 6666 back to Act_Main makes the user page refresh the profile, which rewrites
        // the stored nickname to 鸿宇小王.
        shadowOf(main).receiveResult(storeIntent, 6666, null);
        await("profile", () -> "鸿宇小王".equals(SpUtil.getNickname(app())));
    }
}
