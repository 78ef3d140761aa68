// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): there is no push service here.
// init, alias and debug-mode calls succeed and are only logged; no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) Log.d(TAG, "init (stand-in, no push service)");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (debugMode) Log.d(TAG, "setAlias " + sequence + " " + alias);
    }
}
