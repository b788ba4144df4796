/*
 * Tests Act_Main as a signed-in user sees it: switching tabs, Back twice to exit, push
 * registration, the closable disclaimer banner, and the server config shown in the user tab.
 * Because MainTest runs requests at once, each tap here is followed by an idle main looper, after
 * which the replies have been handled and the screen and the server's data can be asserted without
 * polling. shown and tabs check the tab fragments inside the FragmentManager, which also holds
 * other fragments.
 */
package com.quavero.tbsbusinessplus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_Notice;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_Order;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_User;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Setting;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Data;

/** Act_Main: its tabs, Back to exit, push registration, the disclaimer banner, the server config. */
public class MainScreenTest extends MainTest {

    /**
     * Returns the one tab that is not hidden, or null when all are hidden. The test fails if two
     * tabs are shown at once.
     */
    private static Fragment shown(Act_Main main) {
        Fragment visible = null;
        for (Fragment fragment : tabs(main)) {
            if (!fragment.isHidden()) {
                assertEquals("one tab shown", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    /** The tab fragments (the order pages share the FragmentManager). */
    private static List<Fragment> tabs(Act_Main main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the three tab classes are kept, in the order they were added to the manager.
            if (fragment instanceof Frag_Order || fragment instanceof Frag_Notice || fragment instanceof Frag_User) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    private static void tap(Act_Main main, int id) {
        main.findViewById(id).performClick();
        idle(main);
    }

    @Test
    public void tabsSwitchFragmentsAddedOnce() {
        Act_Main main = openMain();
        Fragment order = shown(main);
        assertTrue(order instanceof Frag_Order);

        tap(main, R.id.rb_notice);
        assertTrue(shown(main) instanceof Frag_Notice);
        tap(main, R.id.rb_user);
        assertTrue(shown(main) instanceof Frag_User);
        tap(main, R.id.rb_order);
        // Going back to orders shows the same fragment instance as at start, so switching does not
        // create a new one.
        assertEquals(order, shown(main));
        tap(main, R.id.rb_notice);

        List<Fragment> fragments = tabs(main);
        // Three tab fragments after visiting each tab and revisiting two of them means each tab
        // was added only once. Index 1 is the notices tab, shown last.
        assertEquals(3, fragments.size());
        assertTrue(fragments.get(1).isVisible() && fragments.get(0).isHidden() && fragments.get(2).isHidden());
    }

    private static void back(Act_Main main) {
        // The key event is delivered to the activity's onKeyDown directly.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnceToastsAndTwiceExitsEveryScreen() {
        // A settings screen is opened first so the second Back can show that it finishes other
        // open screens too.
        Act_User_Setting below = Robolectric.buildActivity(Act_User_Setting.class).setup().get();
        Act_Main main = openMain();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        back(main);
        // The second press comes at once after the first, so Main finishes and so does the
        // settings screen below it.
        assertTrue(main.isFinishing() && below.isFinishing());
    }

    @Test
    public void openingRegistersThisInstallForPush() {
        String device = SpUtil.getJPushId(app());
        assertNotEquals("", device);

        openMain();
        // openMain runs the start requests at once, so the device is registered without polling.
        assertTrue(data().devices(Data.COMPANY_ID).contains(device));
    }

    @Test
    public void bannerShowsUntilClosedThenNotAgain() {
        Act_Main main = openMain();
        View banner = main.findViewById(R.id.ll_disclaimer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        TextView text = main.findViewById(R.id.tv_disclaimer);
        assertTrue(text.getText().toString().startsWith("温馨提醒：订单分配后48小时内"));

        tap(main, R.id.iv_disclaimer);
        assertEquals(View.GONE, banner.getVisibility());
        // Closing the banner also sets the server's disclaimer status to 0.
        assertEquals(0, data().disclaimer(Data.COMPANY_ID).getStatus());

        // A new Act_Main keeps the banner hidden, as the server now holds status 0.
        assertEquals(View.GONE, openMain().findViewById(R.id.ll_disclaimer).getVisibility());
    }

    @Test
    public void configIsStoredAndShownInTheUserTab() {
        Act_Main main = openMain();
        assertEquals("400-800-1234", SpUtil.getCusTel(main));
        assertEquals("800012345", SpUtil.getCusQQ(main));
        assertEquals("鸿宇装修助手", SpUtil.getAppletsName(main));
        assertEquals("gh_0a1b2c3d4e5f", SpUtil.getAppletsId(main));
        assertEquals("鸿宇装饰服务号", SpUtil.getPublic_number(main));

        tap(main, R.id.rb_user);
        RecyclerView rows = shown(main).getView().findViewById(R.id.recyclerview);
        // In the user tab, rows 1 and 2 show the phone number and mini program name from the
        // stored config.
        assertEquals("400-800-1234", desc(rows, 1));
        assertEquals("鸿宇装修助手", desc(rows, 2));
    }

    private static String desc(RecyclerView rows, int position) {
        // Reads the row through its view holder, so the row must already be laid out. This method
        // does not scroll to it.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_item_desc)).getText().toString();
    }
}
