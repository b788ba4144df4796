/*
 * Tests how the app turns push broadcasts into notifications and screens. push() sends a
 * RECEIVE_MESSAGE intent to the app's own package and idles the main looper, so the app's
 * JPushMessageReceiver subclass has posted its notification before posted() reads it by id. tap()
 * fires a notification's content intent and returns the next activity the application started.
 * Whether Act_Main was built decides if the notices screen gets back_key.
 */
package com.quavero.tbsbusinessplus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_Note;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.welcome.ui.Act_Welcome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.service.JPushMessageReceiver;

/** Push messages through the cn.jpush stand-in: MyJPushReceiver and MyReceiver. */
public class PushTest extends AppTest {

    /** Delivers a custom message as the push service does. */
    private static void push(String id, String noticeType) {
        // The message callback makes JPushMessageReceiver.onReceive build a CustomMessage from the
        // other extras and call onMessage. notice_type inside the JSON extra picks the kind of
        // notice.
        app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_CALLBACK, JPushMessageReceiver.CALLBACK_MESSAGE)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, id)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "订单提醒")
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "您有新订单，请及时查看")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"notice_type\":\"" + noticeType + "\"}"));
        // Broadcasts are delivered on the main looper, so until it idles no notification exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification posted(int id) {
        return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(id);
    }

    /** Taps the notification and returns the screen it opens. */
    private static Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The content intent's activity is recorded on the application, not on any activity, so it
        // is read there.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCustomMessageBecomesANotificationThatOpensTheNotices() throws Exception {
        signedIn();
        // With Act_Main built, the notices screen opened from the notification carries no
        // back_key, unlike the later test where no activity is built.
        Robolectric.buildActivity(Act_Main.class).setup();
        push("1001", "1");

        Notification notification = posted(1001);
        assertEquals("default", notification.getChannelId());
        assertEquals(R.mipmap.ic_launcher_round, notification.getSmallIcon().getResId());
        assertEquals("订单提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opened = tap(notification);
        assertEquals(Act_Order_Note.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getStringExtra("back_key"));

        // Push ids run past the int range.
        push("18100563926493425", "1");
        // The lookup casts the long id to int, which keeps the low 32 bits: 18100563926493425 =
        // 4214365 × 2^32 + 4078086385, and 4078086385 as a signed int is -216880911.
        assertEquals("订单提醒", posted((int) 18100563926493425L).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * On Android 8 and later a notification's sound is its channel's, and NotificationCompat drops
     * the one the app sets; so this runs as on Android 7, where the notification carries it.
     */
    @Test
    public void theOrderSoundIsForNewOrdersOnly() {
        // The real value is saved and restored in finally, so a failing push cannot leave later
        // tests on the lowered level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            push("1002", "1");
            push("1003", "5");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // Type "1" carries the order sound, addressed by an android.resource URI with the raw id.
        // Type "5" sets no custom sound and uses the default sound flag instead.
        assertEquals(Uri.parse("android.resource://" + app().getPackageName() + "/" + R.raw.order_sound),
                posted(1002).sound);
        assertNull(posted(1003).sound);
        assertTrue((posted(1003).defaults & Notification.DEFAULT_SOUND) != 0);
    }

    @Test
    public void inTheBackgroundTheNoticesCarryBackKeyAndTheirBackOpensWelcome() throws Exception {
        // No activity is built here, so the notices screen opens with back_key "1".
        push("1004", "5");
        Intent opened = tap(posted(1004));
        assertEquals("1", opened.getStringExtra("back_key"));
        // A notification_opened callback with no other extras reaches onNotifyMessageOpened with
        // every NotificationMessage field null or 0. It still opens the notices screen with
        // back_key "1".
        app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_CALLBACK, JPushMessageReceiver.CALLBACK_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent fromPush = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Act_Order_Note.class.getName(), fromPush.getComponent().getClassName());
        assertEquals("1", fromPush.getStringExtra("back_key"));

        // Built from the tapped intent so it has back_key "1". Pressing back then starts
        // Act_Welcome and finishes the screen.
        Act_Order_Note note = Robolectric.buildActivity(Act_Order_Note.class, opened).setup().get();
        note.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Act_Welcome.class.getName(),
                shadowOf(note).getNextStartedActivity().getComponent().getClassName());
        assertTrue(note.isFinishing());
    }

    @Test
    public void aNotificationOpenedBroadcastOpensWelcome() {
        // JPushMessageReceiver.onReceive logs and drops any action other than RECEIVE_MESSAGE.
        // Here the app opens Act_Welcome and passes the EXTRA value on unchanged.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"notice_type\":\"5\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Act_Welcome.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"notice_type\":\"5\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
