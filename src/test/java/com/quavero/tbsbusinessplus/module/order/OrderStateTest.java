/*
 * Each test changes an order's state from a list button or a detail button, then checks the
 * server's record through state() and lastStep(). The lists are checked as well: a tab's count
 * shrinks, the next tab grows, and the 全部 label is refreshed. The flag set first skips the
 * password dialog. The last test changes the order on the server behind an open detail and checks
 * that the detail reloads.
 */
package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;

import org.junit.Test;

/**
 * State changes from the list buttons and the detail's buttons, each with the feedback text the
 * server puts on the order's track. The password is taken as given earlier in the run.
 */
public class OrderStateTest extends OrderScreens {

    /**
     * Reads the server's record, not the screen, so the change is confirmed where it is stored.
     */
    private String state(String id) {
        return data().orderDetail(id).getState();
    }

    private String lastStep(String id) {
        // The first track entry is the most recent step.
        return data().orderDetail(id).getOrder_track().get(0).getTitle();
    }

    /** Opens the detail of the 全部 row at position and waits for it to load. */
    private Act_Order_Detail detail(int position) {
        row(list(0), position).performClick();
        Act_Order_Detail detail = screen(Act_Order_Detail.class, awaitStarted(main, Act_Order_Detail.class));
        // Waits until the empty layout hides, which means the detail has loaded.
        await("detail", () -> !detail.findViewById(R.id.empty_layout).isShown());
        return detail;
    }

    @Test
    public void viewingANewOrderMovesItOnAndOpensItsDetail() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // Tab 1 holds the new orders, with 20 rows.
        RecyclerView list = tab(1, 20);
        tap(row(list, 0), R.id.tv_order_oper);

        awaitStarted(main, Act_Order_Detail.class);
        // Viewing the new order 3050 moves its state from "1" to "2".
        assertEquals("2", state("3050"));
    }

    @Test
    public void confirmingTheMeasureInTheListMovesTheOrderToItsNewTabs() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // Tab 2 starts with 8 orders, and its first row is order 3046.
        tap(row(tab(2, 8), 0), R.id.tv_order_oper);
        answer(R.id.et_feed, "已上门");

        // Tab 2 loses the order (8 becomes 7), and tab 3 gains it (7 becomes 8).
        awaitRows(list(2), 7);
        assertEquals("3", state("3046"));
        // The track title is the action name, a colon, and the feedback typed.
        assertEquals("确认量房：已上门", lastStep("3046"));
        tab(3, 8);
        select(0);
        // Order 3046 sits at 全部 position 4; its label changes once that tab reloads.
        await("全部 reloaded", () -> "已量房".equals(text(row(list(0), 4), R.id.tv_order_state)));
    }

    @Test
    public void notSigningInTheListMovesTheOrderToNotSigned() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // Tab 3 starts with 7 orders, the first being 3048; its error button records a failed
        // signing.
        tap(row(tab(3, 7), 0), R.id.tv_order_error);
        answer(R.id.et_feed, "业主选了别家");

        awaitRows(list(3), 6);
        assertEquals("5", state("3048"));
        // The not-signed tab (5) then holds 4 orders.
        tab(5, 4);
    }

    @Test
    public void theListsRefuseAnEmptyFeedback() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        tap(row(tab(2, 8), 0), R.id.tv_order_error);
        answer(R.id.et_feed, "");

        awaitToast("请填写反馈内容");
        assertTrue(dialog().isShowing());
        // An empty feedback is refused before any request is sent, so the state stays "2".
        assertEquals("2", state("3046"));
    }

    @Test
    public void signingInTheDetailClosesItAndReloadsTheTab() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // Position 2 of 全部 is order 3048, which is in state "3", so the detail's main button signs
        // it.
        Act_Order_Detail detail = detail(2);
        tap(detail.findViewById(android.R.id.content), R.id.tv_order_oper);
        answer(R.id.et_feed, "已签合同");

        await("closed", detail::isFinishing);
        assertEquals("4", state("3048"));
        assertEquals("确认签单：已签合同", lastStep("3048"));
        await("全部 reloaded", () -> "已签单".equals(text(row(list(0), 2), R.id.tv_order_state)));
    }

    @Test
    public void aFailedMeasureInTheDetailLeavesTheOrderOnlyInTheAllTab() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        // Position 4 is order 3046, still in state "2", so the error button records a failed
        // measure.
        Act_Order_Detail detail = detail(4);
        tap(detail.findViewById(android.R.id.content), R.id.tv_order_error);
        answer(R.id.et_feed, "业主不在家");

        await("closed", detail::isFinishing);
        // State "6" matches none of the six state tabs, which is why the order then appears only
        // in 全部.
        assertEquals("6", state("3046"));
        tab(2, 7);
        select(0);
        // State 6 has no label, and the row hides all three action buttons.
        await("全部 reloaded", () -> "".equals(text(row(list(0), 4), R.id.tv_order_state)));
        for (int button : new int[]{R.id.tv_order_contact, R.id.tv_order_error, R.id.tv_order_oper}) {
            assertFalse(row(list(0), 4).findViewById(button).isShown());
        }
    }

    @Test
    public void aStateChangedMeanwhileReloadsTheDetail() {
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        Act_Order_Detail detail = detail(4);
        // The server moves 3046 from "2" to "3" while the detail still shows "2", so the confirm
        // sent next is out of date.
        data().orderStatus("3046", "2", "3", "电话确认");
        View content = detail.findViewById(android.R.id.content);
        tap(content, R.id.tv_order_oper);
        answer(R.id.et_feed, "已上门");

        // The detail reloads to the server's state, and its button changes to the next action.
        await("reloaded", () -> "已量房".equals(text(content, R.id.tv_status)));
        assertEquals("确认签单", text(content, R.id.tv_order_oper));
        // The latest step remains the server's own confirmation, so the out-of-date confirm added
        // no step.
        assertEquals("确认量房：电话确认", lastStep("3046"));
        RecyclerView track = content.findViewById(R.id.recycler_schedule);
        int last = track.getAdapter().getItemCount() - 1;
        for (int i = 0; i <= last; i++) {
            // Every track row except the last shows the connector line down to the next row.
            assertEquals(i < last, row(track, i).findViewById(R.id.view_detail_down).isShown());
        }
    }
}
