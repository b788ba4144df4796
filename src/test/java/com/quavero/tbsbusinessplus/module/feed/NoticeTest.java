/*
 * Tests the notices tab of Act_Main and the separate notices screen against the fake server. Each
 * test signs in, opens a screen and waits for its first page of 21 rows, then scrolls, taps rows
 * or answers the order-password dialog and checks the screen, SpUtil and the server's data. Two
 * tests hold the lock on the server's data so that replies stay out while the test acts, and then
 * check what happens once the replies arrive. pullDown triggers the refresh listener directly, and
 * runFor moves the main looper's clock forward so that delayed work can run.
 */
package com.quavero.tbsbusinessplus.module.feed;

import static com.quavero.tbsbusinessplus.module.feed.Rows.answerPassword;
import static com.quavero.tbsbusinessplus.module.feed.Rows.row;
import static com.quavero.tbsbusinessplus.module.feed.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_Note;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_Notice;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import server.Data;

/** The notices tab of Act_Main and the notices screen Act_Order_Note. */
public class NoticeTest extends AppTest {

    /**
     * Returns the visibility of the unread dot in that row: VISIBLE while the notice is unread,
     * GONE once it has been read.
     */
    private static int dot(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.view_notice_remind).getVisibility();
    }

    private String readOnServer(int position) {
        // Reads the flag from page 1 of 20 on the server, so the position must be below 20.
        return data().noticeList(Data.COMPANY_ID, 1, 20).get(position).getIs_read();
    }

    /** Opens the notices tab of Act_Main and waits for its first page. */
    private static Fragment noticesTab(ActivityController<Act_Main> main) {
        // Taps the notices button first. The fragment is only looked up after it, until one is
        // both a Frag_Notice and visible.
        main.get().findViewById(R.id.rb_notice).performClick();
        // A one-element array lets the polling lambda hand back the fragment it found, since a
        // lambda cannot assign a local variable.
        Fragment[] tab = new Fragment[1];
        await("notices tab", () -> (tab[0] = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Frag_Notice && f.isVisible()).findFirst().orElse(null)) != null);
        RecyclerView list = tab[0].requireView().findViewById(R.id.recyclerview);
        // The first page has 21 rows: 20 notices and one load row.
        await("first page", () -> list.getAdapter().getItemCount() == 21);
        return tab[0];
    }

    /** Runs the main looper until its clock has gone this much further. */
    private static void runFor(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        // Ends once the looper's uptime has passed the mark, so work posted with a delay up to
        // that length gets to run.
        await(millis + " ms", () -> SystemClock.uptimeMillis() > end);
    }

    @Test
    public void noticesTabPagesAndOpensANoticeBehindThePasswordThenShowsItRead() {
        signedIn();
        ActivityController<Act_Main> main = Robolectric.buildActivity(Act_Main.class).setup();
        RecyclerView list = noticesTab(main).requireView().findViewById(R.id.recyclerview);
        // Row 0 is the "新订单" entry and row 1 is the notice of order TB2405048.
        assertEquals("新订单", text(list, 0, R.id.tv_notice_orderid));
        assertEquals("订单TB2405048", text(list, 1, R.id.tv_notice_orderid));
        assertEquals(View.VISIBLE, dot(list, 5));
        assertEquals(View.GONE, dot(list, 6));

        row(list, 20);
        // Scrolling to row 20 loads the second page, and the 21 rows become 24. Row 23 is then the
        // end row with "已经到底了".
        await("second page", () -> list.getAdapter().getItemCount() == 24);
        assertEquals("已经到底了", text(list, 23, R.id.tv_load));

        // Tapping a notice asks for the order password, and only after it is answered does the
        // feedback thread open.
        row(list, 1).performClick();
        answerPassword(Data.ORDER_PASSWORD);
        awaitStarted(main.get(), Act_Order_FeedBack.class);
        // Opening the notice has stored that order's id and display number, as the feedback screen
        // reads them from SpUtil.
        assertEquals("3048", SpUtil.getOrderId(app()));
        assertEquals("TB2405048", SpUtil.getShowId(app()));
        await("read on the server", () -> readOnServer(1).equals("1"));
        // Pausing and resuming Act_Main reloads the tab, and only then does row 1 show the state
        // the server now holds.
        main.pause().resume();
        await("dot gone after the reload", () -> dot(list, 1) == View.GONE);
        // Row 0 still shows its dot, so marking one notice as read changed no other row.
        assertEquals(View.VISIBLE, dot(list, 0));
    }

    @Test
    public void leavingTheAppDuringAPullAndAReloadOfTheNoticesTabEndsQuietly() throws Exception {
        signedIn();
        ActivityController<Act_Main> main = Robolectric.buildActivity(Act_Main.class).setup();
        pullDown(noticesTab(main).requireView().findViewById(R.id.swiperefresh));
        // what a reply's handler throws on the main thread (it would end the app)
        List<Throwable> thrown = new ArrayList<>();
        // Errors raised inside RxJava are collected here instead of being thrown, so the test can
        // assert at the end that none occurred.
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            // the server answers nothing while the test holds its data: the tab's reload stays out
            synchronized (data()) {
                // Switching to the orders tab and back while the server is blocked leaves the
                // pull's reply and the tab's reload waiting until after the activity is destroyed.
                main.get().findViewById(R.id.rb_order).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                main.get().findViewById(R.id.rb_notice).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                main.pause().stop().destroy();
            }
            // the reply comes in, and the pull's 4 s delay passes
            runFor(5000);
        } finally {
            // Reset in finally so that the collecting error handler does not stay installed for
            // later tests.
            RxJavaPlugins.reset();
        }
        // Comparing with an empty list shows any collected errors in the failure message.
        assertEquals(Collections.emptyList(), thrown);
    }

    /** What a pull on the layout does once its spinner has come down: its refresh listener runs. */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is read from the layout's private field, because the layout offers no
        // public getter for it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set to refreshing before the listener runs, as after a real pull, so the
        // code that stops the refresh finds it running.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The first text inside the view, e.g. the message of an EmptyLayout. */
    private static String firstText(View layout) {
        // Searches depth first and returns the text of the first TextView found in child order, or
        // null when there is none.
        if (layout instanceof TextView) {
            return ((TextView) layout).getText().toString();
        }
        if (layout instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) layout;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void noticeScreenOpensANewOrderInTheDetailAndAfterAPullShowsThatNoneAreLeft() throws Exception {
        signedIn();
        Act_Order_Note note = Robolectric.buildActivity(Act_Order_Note.class).setup().get();
        RecyclerView list = note.findViewById(R.id.recyclerview);
        await("first page", () -> list.getAdapter().getItemCount() == 21);

        // Row 0 is a new-order notice, and after the password it opens the order detail with order
        // 3050 stored.
        row(list, 0).performClick();
        answerPassword(Data.ORDER_PASSWORD);
        awaitStarted(note, Act_Order_Detail.class);
        assertEquals("3050", SpUtil.getOrderId(app()));

        // The server's notices are removed so that the pull that follows gets an empty list.
        data().removeNotices(Data.COMPANY_ID);
        pullDown(note.findViewById(R.id.swiperefresh));
        View empty = note.findViewById(R.id.empty_layout);
        // Waits until the empty layout is on screen and its first text is the no-data message.
        await("empty notice list", () -> empty.isShown() && "暂无相关信息".equals(firstText(empty)));
    }

    @Test
    public void noticeScreenAsksForTheNextPageOnceWhileItIsOnItsWay() {
        signedIn();
        Act_Order_Note note = Robolectric.buildActivity(Act_Order_Note.class).setup().get();
        RecyclerView list = note.findViewById(R.id.recyclerview);
        await("first page", () -> list.getAdapter().getItemCount() == 21);
        // the server answers nothing while the test holds its data: the bottom is reached twice
        synchronized (data()) {
            // Reaching row 20, going back to row 0 and reaching row 20 again makes the screen
            // reach its bottom twice while the first request is still unanswered.
            row(list, 20);
            row(list, 0);
            row(list, 20);
        }
        // At least 24 rows once the lock is released. The 2 s run afterwards gives a second
        // request time to add rows, and the exact 24 then shows that only one page was fetched.
        await("second page", () -> list.getAdapter().getItemCount() >= 24);
        runFor(2000);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("已经到底了", text(list, 23, R.id.tv_load));
    }
}
