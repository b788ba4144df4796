/*
 * Robolectric tests for the user tab of Act_Main, run against AppTest's server. userTab() signs
 * in, builds the main activity, clicks the user button and waits for a Frag_User view, keeping it
 * in tab. view() and tapRow() read that field, so every test calls userTab() first. Rows are
 * tapped by adapter position: 0 store, 1 hotline, 2 mini program, 3 market, 4 settings.
 */
package com.quavero.tbsbusinessplus.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_User;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Setting;
import com.quavero.tbsbusinessplus.module.store.ui.Act_User_Store;
import com.quavero.tbsbusinessplus.module.user.ui.Act_User_Info;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.DecorServer;

/** The user tab of Act_Main: its header and its menu rows. */
public class ProfileTest extends AppTest {

    private Act_Main main;
    /**
     * Root view of the Frag_User. It stays null until the await in userTab() finds it, and view()
     * uses it without a check.
     */
    private View tab;

    /** Opens the user tab of Act_Main with the seeded account signed in. */
    private void userTab() {
        signedIn();
        main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.rb_user).performClick();
        await("user tab", () -> {
            // The fragment only appears after the click is handled, so the search reruns on each
            // poll. If more than one Frag_User has a view, the last one listed wins.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof Frag_User && fragment.getView() != null) {
                    tab = fragment.getView();
                }
            }
            return tab != null;
        });
    }

    /**
     * The generic return lets callers assign straight to TextView, ImageView or RecyclerView with
     * no cast; a wrong type fails with ClassCastException at the assignment.
     */
    private <T extends View> T view(int id) {
        return tab.findViewById(id);
    }

    private void tapRow(int row) {
        RecyclerView list = view(R.id.recyclerview);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. So the list
        // scrolls first, and the await polls until the holder exists before it is clicked.
        list.scrollToPosition(row);
        await("menu rows", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Depth-first search: a TextView matches only on exact text, a ViewGroup matches if any
     * descendant does, and any other view gives false. For example, a layout holding an ImageView
     * and a TextView with the text gives true.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void storeReturning6666AndTappingTheErrorLayoutRefreshTheHeader() {
        // Grade is set before the tab opens, so the header starts with an empty name and the VIP
        // badge gone, as the first asserts check.
        SpUtil.setGrade(app(), "0");
        userTab();
        TextView name = view(R.id.tv_username);
        assertEquals("", name.getText().toString());
        ImageView vip = view(R.id.iv_vip);
        assertEquals(View.GONE, vip.getVisibility());
        tapRow(0);
        Intent store = awaitStarted(main, Act_User_Store.class);

        int port = server.port();
        // With the server down, the refresh started by result code 6666 from the store screen
        // fails, and the error layout shows its retry text.
        server.stop();
        shadowOf(main).receiveResult(store, 6666, null);
        View empty = view(R.id.empty_layout);
        await("error layout", () -> empty.getVisibility() == View.VISIBLE && shows(empty, "加载失败，点击重试"));

        // The server restarts on the same port, so tapping the error layout retries at the same
        // address and succeeds, filling the name and showing the senior badge.
        server = DecorServer.start(port);
        empty.performClick();
        await("header", () -> "鸿宇小王".equals(name.getText().toString()));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, vip.getVisibility());
        assertEquals(R.drawable.vip_senior, shadowOf(vip.getDrawable()).getCreatedFromResId());
        ImageView head = view(R.id.iv_userhead);
        // The head image starts as a resource drawable. It counts as loaded once it is a
        // BitmapDrawable not created from tbs_logo.
        await("icon", () -> {
            Drawable icon = head.getDrawable();
            return icon instanceof BitmapDrawable && shadowOf(icon).getCreatedFromResId() != R.drawable.tbs_logo;
        });
    }

    @Test
    public void hotlineRowAsksThenDialsTheStoredNumber() {
        userTab();
        // The number comes from config the app fetches after sign-in, and waiting for it to be
        // stored keeps the row from opening with no number.
        await("config", () -> "400-800-1234".equals(SpUtil.getCusTel(app())));
        tapRow(1);
        Dialog dialog = null;
        // Other dialogs may be shown too, so the last Dialog_Title is kept. If there is none,
        // dialog stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof Dialog_Title ? shown : dialog;
        }
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_agree).performClick();

        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void miniProgramRowWithoutWeChatSaysSo() {
        userTab();
        tapRow(2);
        awaitToast("未安装微信");
    }

    @Test
    public void marketRowOpensTheAppInTheFirstInstalledMarketOnly() {
        // Both are installed in this order and only the first may be opened, so swapping the array
        // changes the expected package.
        String[] markets = {"com.huawei.appmarket", "com.xiaomi.market"};
        for (String name : markets) {
            PackageInfo market = new PackageInfo();
            market.packageName = name;
            shadowOf(app().getPackageManager()).installPackage(market);
        }
        userTab();
        tapRow(3);

        List<String> opened = new ArrayList<>();
        // This drains every started activity, so a second market intent would land in the list and
        // fail the singleton assert.
        for (Intent open; (open = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals("market://details?id=com.quavero.tbsbusinessplus", open.getDataString());
            opened.add(open.getPackage());
        }
        assertEquals(Collections.singletonList("com.huawei.appmarket"), opened);
    }

    @Test
    public void marketRowWithoutAnyMarketSaysSo() {
        userTab();
        tapRow(3);
        awaitToast("未识别到应用市场，请确认！");
    }

    @Test
    public void settingsRowAndHeaderOpenTheirScreens() {
        userTab();
        tapRow(4);
        assertNotNull(awaitStarted(main, Act_User_Setting.class));
        // The header area, not a menu row, opens the user info screen.
        view(R.id.ll_user).performClick();
        assertNotNull(awaitStarted(main, Act_User_Info.class));
    }
}
