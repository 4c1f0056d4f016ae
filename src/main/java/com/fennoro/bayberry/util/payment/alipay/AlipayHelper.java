package com.fennoro.bayberry.util.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：把服务端签好的订单交给支付宝客户端，结果在主线程回调一次。
 */
public class AlipayHelper {

    public interface AlipayCallback {
        void onSuccess(String result);

        void onFailure(String error);

        void onCancel();
    }

    public static void pay(final Activity activity, final String orderInfo, final AlipayCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // payV2 blocks until the user has answered, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = result.get("resultStatus");
                        if ("9000".equals(resultStatus)) {
                            callback.onSuccess(result.get("result"));
                        } else if ("6001".equals(resultStatus)) {
                            callback.onCancel();
                        } else {
                            String memo = result.get("memo");
                            callback.onFailure(TextUtils.isEmpty(memo) ? resultStatus : memo);
                        }
                    }
                });
            }
        }).start();
    }
}
