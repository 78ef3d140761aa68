// Stand-in for Tencent TUIKit's TUILogin (com.tencent.qcloud.tuicore): there is no chat service here;
// login always succeeds, and the user stays signed in to an empty chat.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
