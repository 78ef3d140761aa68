// Stand-in for Tencent TUIKit's TUICore (com.tencent.qcloud.tuicore): opens a TUIKit page by name.
// No chat page exists here, so nothing opens.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

public class TUICore {
    public static void startActivity(String activityName, Bundle param) {
        Log.w("TUICore", "no chat page here: " + activityName);
    }
}
