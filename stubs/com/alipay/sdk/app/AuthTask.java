/*
 * Stand-in for the Alipay SDK, which no registry here serves, and for the payment service behind
 * it, which can't be reached. No payment is ever made: every call answers as a payment the user
 * did not complete.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /**
     * The status every call answers with: 4000, payment not made.
     */
    static String resultStatus = "4000";

    public AuthTask(Activity activity) {
    }

    /**
     * Blocks like the SDK's call and answers with resultStatus, the order string as result and a
     * memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", authInfo == null ? "" : authInfo);
        result.put("memo", "9000".equals(resultStatus) ? "" : "payment not made");
        return result;
    }
}
