// Stand-in for the JPush SDK's JPushMessage (cn.jpush.android.api): the result of a tag/alias
// operation, with its error code (0 = success), request sequence and alias. The stand-in never
// delivers one.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;
    private int sequence;
    private String alias;

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
