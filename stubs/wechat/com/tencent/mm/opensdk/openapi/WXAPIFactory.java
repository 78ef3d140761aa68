// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). The served SDK
// (com.tencent.mm.opensdk:wechat-sdk-android) does not load on a JVM (its classes fail bytecode
// verification under Robolectric). There is no WeChat here: registering and sending fail, so a
// WeChat Pay order is never paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
