// Stands in for the Alipay SDK (com.alipay.sdk:alipaysdk-android:15.8.11), which no registry serves:
// only the members this app calls. It answers unpaid; only a test's own call may set another answer.
// Paid, it tells the order's notify_url of the trade, as Alipay's server tells the merchant's.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** "6001": the user cancelled, so nothing is paid. */
    private static final String UNPAID = "6001";
    private static volatile String testResultStatus;

    /**
     * The activity is ignored and no cashier screen ever opens, while the real PayTask opens
     * Alipay's payment screen from it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer; null goes back to unpaid. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers with resultStatus, result and memo; unpaid unless a test set another status. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus == null ? UNPAID : testResultStatus;
        if ("9000".equals(status)) {
            notifyPaid(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // The real SDK puts the signed trade response here after a payment; this stub always
        // leaves it empty.
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "用户中途取消" : "");
        return result;
    }

    /** Posts out_trade_no and trade_status TRADE_SUCCESS to the notify_url that the order names, if any. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        try {
            for (String pair : orderInfo.split("&")) {
                order.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            }
            if (order.get("notify_url") == null) {
                return;
            }
            HttpURLConnection notify = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            notify.setDoOutput(true);
            try (OutputStream out = notify.getOutputStream()) {
                // Only these two fields go out, with no signature, while Alipay's own notification
                // carries the full trade fields and a signature for the merchant to check.
                out.write(("out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            notify.getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
