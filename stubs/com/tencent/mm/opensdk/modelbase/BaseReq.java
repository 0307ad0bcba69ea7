// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta:5.1.6), which no registry
// serves: only the members this app calls. It answers unpaid; only a test's own call may set another answer.
package com.tencent.mm.opensdk.modelbase;

/** A request the app sends to WeChat. */
public abstract class BaseReq {
}
