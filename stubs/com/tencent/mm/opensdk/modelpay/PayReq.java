// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta:5.1.6), which no registry
// serves: only the members this app calls. It answers unpaid; only a test's own call may set another answer.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A payment request with the order fields the app's server signed. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
