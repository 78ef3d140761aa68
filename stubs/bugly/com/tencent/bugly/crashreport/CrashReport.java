// Stand-in for Tencent Bugly's CrashReport (crash reporting service). The served SDK cannot run under
// the test host (it reads /proc and runs logcat on its own threads, then ends the process), so this
// keeps the one call the app makes: it installs a handler that logs an uncaught exception with the
// app id and hands it on to the handler that was there before. Nothing is sent anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReport", "crash in " + thread.getName() + " (app " + appId + ")", e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }
}
