// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta:5.1.6), which no registry
// serves: only the members this app calls. It answers unpaid; only a test's own call may set another answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Makes the app's handle on WeChat. No WeChat runs here: nothing is registered or sent, so no
 * payment starts and nothing is paid. WeChat's answer reaches this app as an ErrCode posted on
 * its RxBus, so a test that wants another answer posts one there itself.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always false, which the real SDK answers only when registering fails.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
