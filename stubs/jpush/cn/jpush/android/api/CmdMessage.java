// Stand-in for the JPush SDK's CmdMessage (cn.jpush.android.api): a message type the receiver callbacks
// take. The stand-in never delivers one.
package cn.jpush.android.api;

public class CmdMessage {
}
