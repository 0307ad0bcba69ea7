// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta:5.1.6), which no registry
// serves: only the members this app calls. It answers unpaid; only a test's own call may set another answer.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request. */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
