/*
 * Plain stand-in for a billing service: the Alipay client SDK's PayTask (com.alipay.sdk.app.PayTask),
 * with only the call AlipayHelper makes. There is no Alipay app or server here, so nothing is paid:
 * every payment answers UNPAID, resultStatus "6001" (the user cancelled), unless a test's own call
 * of answerNextPay sets the answer of the next payment (e.g. "9000" paid, "4000" failed).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** As the real SDK: blocks until the user has answered, so it must not be called on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : "6001";
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "订单支付失败");
        return result;
    }

    /** Test only: the answer of the next payment ("9000" paid, "6001" cancelled, other failed). */
    public static synchronized void answerNextPay(String resultStatus) {
        nextStatus = resultStatus;
    }
}
