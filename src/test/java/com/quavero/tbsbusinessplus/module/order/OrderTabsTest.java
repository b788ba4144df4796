/*
 * Exercises Act_Main's seven pager pages, f0 to f6, through the OrderScreens helpers, with the
 * server data as the expected values. Besides listing and paging, it covers a refresh started by
 * calling the refresh listener directly. It also covers reloads whose replies arrive after the
 * screen is destroyed or while a page's view is detached; those two tests pass only if nothing is
 * thrown or reported.
 */
package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Data;

/**
 * The seven order tabs of Act_Main: first load, states, paging, pull-to-refresh, empty tab, and
 * reloads that come when a tab's view is gone.
 */
public class OrderTabsTest extends OrderScreens {

    @Test
    public void theAllTabShowsTheNewestOrdersOnOpening() {
        openMain();
        // Passing "0" as the state asks for every state, which is what the 全部 tab lists.
        OrderItem newest = data().orderList(Data.COMPANY_ID, "0", null, 1, 20).get(0);

        assertEquals(LABELS[1], text(row(list(0), 0), R.id.tv_order_state));
        assertEquals(newest.getCommunity_name(), text(row(list(0), 0), R.id.tv_order_residential));
    }

    @Test
    public void eachTabListsTheOrdersOfItsState() {
        openMain();
        // Tabs 1 to 6 map to states 1 to 5 and then 7; state 6 has no tab.
        String[] states = {"1", "2", "3", "4", "5", "7"};
        for (int i = 1; i <= 6; i++) {
            int count = data().orderList(Data.COMPANY_ID, states[i - 1], null, 1, 20).size();
            RecyclerView list = tab(i, count);
            assertEquals(LABELS[i], text(row(list, 0), R.id.tv_order_state));
            // The first and last rows are checked, so the whole page carries the tab's label.
            assertEquals(LABELS[i], text(row(list, count - 1), R.id.tv_order_state));
        }
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilNoneIsLeft() {
        openMain();
        RecyclerView list = list(0);
        // Position 20 is the footer; showing it loads orders 21 to 40, and position 40 then loads
        // the last 10.
        row(list, 20);
        awaitRows(list, 40);
        row(list, 40);
        awaitRows(list, 50);

        // The footer at position 50 shows the end-of-list text instead of asking for more.
        assertEquals("已经到底了", text(row(list, 50), R.id.tv_load));
    }

    /** Pulls tab i's list down, as the refresh layout reports it. */
    private void pull(int i) throws Exception {
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection so the
        // refresh can start without a touch gesture; renaming the field in the library would break
        // this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(i).findViewById(R.id.swiperefresh))).onRefresh();
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        openMain();
        data().orderStatus("3050", "1", "1", "");
        pull(0);

        // After the server change to order 3050, the first row shows tab 2's label, which proves
        // that page 1 was fetched again.
        await("reload", () -> LABELS[2].equals(text(row(list(0), 0), R.id.tv_order_state)));
    }

    @Test
    public void leavingRightAfterAPullDropsItsReload() throws Exception {
        openMain();
        pull(0);
        // The activity is torn down before the refresh reply can arrive.
        mainController.pause().stop().destroy();

        // Five seconds of main-looper time lets the late reply be handled; the test fails only if
        // handling it throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aReloadWhileATabHasNoViewIsLeftUnshown() {
        openMain();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Detaching f6 removes its view while the fragment stays registered under its tag.
        fragments.beginTransaction().detach(fragments.findFragmentByTag("f6")).commitNow();
        // A reply handler that throws ends up here (on a device it ends the app).
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to its plugin handler; collecting them makes a crash in
        // the reply handler visible to the test.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // This broadcast makes the app reload while the f6 page has no view.
            main.sendBroadcast(new Intent("com.tab.revoke"));
            // The dropped reply shows nowhere; the local server answers well within this time.
            long end = System.currentTimeMillis() + 2000;
            // Waits two seconds of wall time, because a reply that is correctly dropped changes
            // nothing on screen.
            await("the reply", () -> System.currentTimeMillis() > end);
        } finally {
            // Resetting in finally keeps the collecting handler from leaking into later tests.
            RxJavaPlugins.reset();
        }

        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aTabWithNoOrdersSaysSo() {
        // Moves every state-3 order to state 4 before the screen opens, so tab 3 loads nothing.
        for (OrderItem order : data().orderList(Data.COMPANY_ID, "3", null, 1, 20)) {
            data().orderStatus(order.getId(), "3", "4", "已签合同");
        }
        openMain();
        select(3);

        await("empty tab", () -> "暂无相关订单".equals(emptyText(page(3))));
    }
}
