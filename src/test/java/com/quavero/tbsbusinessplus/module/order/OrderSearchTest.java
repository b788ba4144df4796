/*
 * Drives Act_Order_Search, which is opened from the order toolbar. search() types a keyword and
 * submits it. The tests then check matching rows, paging in steps of 20 with the footer as
 * trigger, a single request for a repeated end-reach, and the empty layout when nothing matches.
 */
package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Search;

import org.junit.Test;

import server.Data;

/** Order search opened from the orders tab's search bar. */
public class OrderSearchTest extends OrderScreens {

    /**
     * Opens the main screen, taps the toolbar, builds the search screen from the intent it
     * started, then types the keyword and submits it.
     */
    private Act_Order_Search search(String keyWord) {
        openMain();
        main.findViewById(R.id.ll_order_toolbar).performClick();
        Act_Order_Search search = screen(Act_Order_Search.class, awaitStarted(main, Act_Order_Search.class));
        ((EditText) search.findViewById(R.id.et_search)).setText(keyWord);
        search.findViewById(R.id.tv_right).performClick();
        return search;
    }

    @Test
    public void aKeywordFindsTheOrdersOfThatCommunity() {
        // The expected count is the server's first page of at most 20 orders for this community.
        int count = data().orderList(Data.COMPANY_ID, null, "翠湖小区", 1, 20).size();
        RecyclerView list = search("翠湖小区").findViewById(R.id.recyclerview);

        awaitRows(list, count);
        for (int i = 0; i < count; i++) {
            assertEquals("翠湖小区", text(row(list, i), R.id.tv_order_residential));
        }
    }

    @Test
    public void resultsPageLikeTheTabs() {
        // "TB2405" matches every order, which fills pages of 20, 20 and 10, so the totals are 20,
        // 40 and 50.
        RecyclerView list = search("TB2405").findViewById(R.id.recyclerview);
        awaitRows(list, 20);
        // Position 20 is the load-more footer, one past the last order; bringing it into view asks
        // for the next page.
        row(list, 20);
        awaitRows(list, 40);
        row(list, 40);
        awaitRows(list, 50);
    }

    @Test
    public void reachingTheEndAgainBeforeTheNextPageComesAsksForItOnce() {
        RecyclerView list = search("TB2405").findViewById(R.id.recyclerview);
        awaitRows(list, 20);
        row(list, 0);
        // The list reaches its end, goes back and reaches it again before the reply arrives. The
        // counts 40 and then 50 show that the second reach did not fetch a duplicate page.
        list.scrollBy(0, 100_000);
        list.scrollBy(0, -100_000);
        list.scrollBy(0, 100_000);

        awaitRows(list, 40);
        row(list, 40);
        awaitRows(list, 50);
    }

    @Test
    public void noMatchShowsTheEmptyLayout() {
        Act_Order_Search search = search("没有这个小区");

        // emptyText returns text only while the empty layout is shown.
        await("empty", () -> "暂无相关订单".equals(emptyText(search.findViewById(android.R.id.content))));
    }
}
