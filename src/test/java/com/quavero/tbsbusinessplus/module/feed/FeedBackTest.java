/*
 * Tests the order feedback thread as a user reaches it: from the order detail, straight from
 * stored order ids, and when leaving while typing. Each test first stores the order the way a list
 * row does (chosen), then opens Act_Order_FeedBack and waits until its list holds more than one
 * row before reading it. Messages go through the input and its send button, and the fake server's
 * feed list is then read back to check what was stored. A last test snapshots the threads running
 * the screen's inner classes, so only the watch started by this screen is expected to end when it
 * is destroyed.
 */
package com.quavero.tbsbusinessplus.module.feed;

import static com.quavero.tbsbusinessplus.module.feed.Rows.row;
import static com.quavero.tbsbusinessplus.module.feed.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The feedback thread of an order (Act_Order_FeedBack). */
public class FeedBackTest extends AppTest {

    /** Stores the order as a list row does before it opens the detail or the thread. */
    private static void chosen(String id, String number) {
        // The feedback screen and the detail read the order id and display number from SpUtil, so
        // these must be stored before either activity is built.
        signedIn();
        SpUtil.setOrderId(app(), id);
        SpUtil.setShowId(app(), number);
        SpUtil.setReceiver(app(), "com.tab.null");
    }

    /**
     * Builds the screen with the given intent, which may be the one the detail started or an empty
     * one, since the ids come from SpUtil.
     */
    private static Act_Order_FeedBack thread(Intent intent) {
        Act_Order_FeedBack thread = Robolectric.buildActivity(Act_Order_FeedBack.class, intent).setup().get();
        RecyclerView list = thread.findViewById(R.id.recyclerview);
        // A count of 1 or less means the first page has not been shown yet, so the test waits for
        // more than one row before any assertion reads them.
        await("thread", () -> list.getAdapter().getItemCount() > 1);
        return thread;
    }

    private static void send(Act_Order_FeedBack thread, String message) {
        EditText input = thread.findViewById(R.id.et_feedback_input);
        input.setText(message);
        // the button beside the input (the sent rows of the list use the same id)
        ((View) input.getParent()).findViewById(R.id.tv_feedback_send).performClick();
    }

    /** The threads running the screen's code, as its keyboard watch does while the input has focus. */
    private static Set<Thread> watches() {
        // Matches any stack frame whose class name starts with the screen's name plus "$", which
        // covers its inner and anonymous classes.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> Arrays.stream(thread.getValue())
                        .anyMatch(frame -> frame.getClassName().startsWith(Act_Order_FeedBack.class.getName() + "$")))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    private List<FeedItem> onServer(String id) {
        // Page 1 with 100 per page is large enough to return every message of the seeded orders,
        // such as the 33 of order 3032.
        return data().feedList(id, 1, 100);
    }

    @Test
    public void threadOpenedFromANotSignedOrderShowsBothSidesAndKeepsWhatIsSent() {
        chosen("3032", "TB2405032");
        Act_Order_Detail detail = Robolectric.buildActivity(Act_Order_Detail.class).setup().get();
        TextView contact = detail.findViewById(R.id.tv_order_contact);
        // Waits until the detail has loaded the order and labels its contact button "订单反馈" before
        // tapping it, so the tap opens the thread.
        await("detail", () -> "订单反馈".contentEquals(contact.getText()));
        contact.performClick();
        // awaitStarted returns the intent the detail asked for, and the thread is built from it
        // just as the system would start it.
        Act_Order_FeedBack thread = thread(awaitStarted(detail, Act_Order_FeedBack.class));
        RecyclerView list = thread.findViewById(R.id.recyclerview);
        assertEquals("订单TB2405032", ((TextView) thread.findViewById(R.id.tv_toolbar)).getText().toString());
        // The list shows 21 rows: the newest 20 messages plus one row after them. Row 0 is the
        // newest message.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("订单TB2405032第30条，已联系业主", text(list, 0, R.id.tv_feedback_send));
        assertEquals("客服：订单TB2405032第29条，请及时跟进业主", text(list, 1, R.id.tv_feedback_get));
        assertEquals("2024-05-11 08:00", text(list, 10, R.id.tv_feedback_time));

        send(thread, "业主已确认下周复尺");
        await("sent", () -> "业主已确认下周复尺".equals(text(list, 0, R.id.tv_feedback_send)));
        // The input is empty again once the message has gone out.
        assertEquals("", ((EditText) thread.findViewById(R.id.et_feedback_input)).getText().toString());
        // Index 33 is the 34th entry: the 33 seeded messages plus the new one. The server keeps
        // the oldest first, while the screen shows the newest at row 0.
        FeedItem last = onServer("3032").get(33);
        assertEquals("业主已确认下周复尺", last.getContent());
        assertEquals(1, last.getSend_type());

        // A second screen built with an empty intent reloads from the server and shows the sent
        // message first, which proves it was stored and not only drawn.
        RecyclerView again = thread(new Intent()).findViewById(R.id.recyclerview);
        assertEquals("业主已确认下周复尺", text(again, 0, R.id.tv_feedback_send));

        // The toolbar's right button leads from the thread back to the order detail.
        thread.findViewById(R.id.tv_right).performClick();
        awaitStarted(thread, Act_Order_Detail.class);
    }

    @Test
    public void anEmptyMessageIsRefused() {
        chosen("3032", "TB2405032");
        Act_Order_FeedBack thread = thread(new Intent());
        // A message made only of spaces counts as empty.
        send(thread, "   ");
        awaitToast("请输入反馈内容！");
        // The count stays at the seeded 33, so nothing was stored.
        assertEquals(33, onServer("3032").size());
    }

    @Test
    public void bringingTheTopIntoViewLoadsTheOlderPage() {
        chosen("3046", "TB2405046");
        RecyclerView list = thread(new Intent()).findViewById(R.id.recyclerview);
        assertEquals(21, list.getAdapter().getItemCount());
        // Scrolling row 20, the last message of the first page, into view asks for the older page.
        row(list, 20);
        // 21 rows grow to 34, which means 13 more rows arrived. Row 33 is now the end row with
        // "没有更多了".
        await("older page", () -> list.getAdapter().getItemCount() == 34);
        assertEquals("客服：订单TB2405046第1条，请及时跟进业主", text(list, 31, R.id.tv_feedback_get));
        assertFalse(text(list, 32, R.id.tv_feedback_time).isEmpty());
        assertEquals("没有更多了", text(list, 33, R.id.tv_load));
    }

    @Test
    public void leavingWhileTheInputHasFocusEndsTheKeyboardWatch() {
        chosen("3032", "TB2405032");
        // Threads left by screens from earlier tests are noted here so that they are not mistaken
        // for this screen's watch.
        Set<Thread> others = watches();
        ActivityController<Act_Order_FeedBack> screen = Robolectric.buildActivity(Act_Order_FeedBack.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        await("thread", () -> list.getAdapter().getItemCount() > 1);
        screen.get().findViewById(R.id.et_feedback_input).requestFocus();
        Set<Thread> watch = new HashSet<>();
        // Threads are gathered on each poll until at least one new thread is found that runs the
        // screen's code.
        await("keyboard watch", () -> {
            watch.addAll(watches());
            watch.removeAll(others);
            return !watch.isEmpty();
        });
        screen.pause().stop().destroy();
        // Passes only when every thread collected above has stopped after the screen was
        // destroyed.
        await("keyboard watch ended", () -> watch.stream().noneMatch(Thread::isAlive));
    }
}
