/*
 * Stand-in for the push SDK's notification message (cn.jpush.android.api.NotificationMessage).
 * The app only logs it (toString); JPushMessageReceiver fills the fields from the delivered intent.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** Extras as a JSON object text, may be null. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
