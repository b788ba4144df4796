/*
 * Stand-in for the push SDK's custom (pass-through) message (cn.jpush.android.api.CustomMessage).
 * Public fields as the app reads them; JPushMessageReceiver fills them from the delivered intent.
 */
package cn.jpush.android.api;

public class CustomMessage {

    /** Message id; the app parses it as an int for its notification id. */
    public String messageId;
    /** Title of the message. */
    public String title;
    /** Message body. */
    public String message;
    /** Extras as a JSON object text (e.g. {"notice_type":"1"}). */
    public String extra;
    /** Content type given by the sender, may be null. */
    public String contentType;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title
                + "', message='" + message + "', extra='" + extra
                + "', contentType='" + contentType + "'}";
    }
}
