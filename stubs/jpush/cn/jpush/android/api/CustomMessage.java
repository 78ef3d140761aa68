// Stand-in for the JPush SDK's CustomMessage (cn.jpush.android.api): a custom message with its text.
// The stand-in never delivers one.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
