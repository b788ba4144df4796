package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;

import org.junit.Test;

import java.lang.reflect.Field;

import server.Data;

/** The seven order tabs of Act_Main: first load, states, paging, pull-to-refresh, empty tab. */
public class OrderTabsTest extends OrderScreens {

    @Test
    public void theAllTabShowsTheNewestOrdersOnOpening() {
        openMain();
        OrderItem newest = data().orderList(Data.COMPANY_ID, "0", null, 1, 20).get(0);

        assertEquals(LABELS[1], text(row(list(0), 0), R.id.tv_order_state));
        assertEquals(newest.getCommunity_name(), text(row(list(0), 0), R.id.tv_order_residential));
    }

    @Test
    public void eachTabListsTheOrdersOfItsState() {
        openMain();
        String[] states = {"1", "2", "3", "4", "5", "7"};
        for (int i = 1; i <= 6; i++) {
            int count = data().orderList(Data.COMPANY_ID, states[i - 1], null, 1, 20).size();
            RecyclerView list = tab(i, count);
            assertEquals(LABELS[i], text(row(list, 0), R.id.tv_order_state));
            assertEquals(LABELS[i], text(row(list, count - 1), R.id.tv_order_state));
        }
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilNoneIsLeft() {
        openMain();
        RecyclerView list = list(0);
        row(list, 20);
        awaitRows(list, 40);
        row(list, 40);
        awaitRows(list, 50);

        assertEquals("已经到底了", text(row(list, 50), R.id.tv_load));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        openMain();
        data().orderStatus("3050", "1", "1", "");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(0).findViewById(R.id.swiperefresh))).onRefresh();

        await("reload", () -> LABELS[2].equals(text(row(list(0), 0), R.id.tv_order_state)));
    }

    @Test
    public void aTabWithNoOrdersSaysSo() {
        for (OrderItem order : data().orderList(Data.COMPANY_ID, "3", null, 1, 20)) {
            data().orderStatus(order.getId(), "3", "4", "已签合同");
        }
        openMain();
        select(3);

        await("empty tab", () -> "暂无相关订单".equals(emptyText(page(3))));
    }
}
