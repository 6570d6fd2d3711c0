/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), which no registry serves. There is no
 * payment service here: payV2 answers resultStatus "6001" (the user left the cashier), never
 * "9000". Only test code may set PayTask.answerPaidForTests = true to make it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by tests only: payV2 then answers "9000" (paid). Never set by the app. */
    public static volatile boolean answerPaidForTests;

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers resultStatus, result and memo like the SDK. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaidForTests) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
