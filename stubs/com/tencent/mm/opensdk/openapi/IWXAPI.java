// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta:5.1.6), which no registry
// serves: only the members this app calls. It answers unpaid; only a test's own call may set another answer.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Registers the app id with WeChat; returns whether it was registered. */
    boolean registerApp(String appId);

    /** Sends the request to WeChat; returns whether it was sent. */
    boolean sendReq(BaseReq req);
}
