package com.fennoro.bayberry.util.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.fennoro.bayberry.TestSupport;
import com.fennoro.bayberry.util.payment.alipay.AlipayHelper;
import com.fennoro.bayberry.util.payment.weixin.wechatpay.WechatPayHelper;
import com.fennoro.bayberry.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** AlipayHelper and WechatPayHelper turn each answer of the payment client into one callback. */
@RunWith(RobolectricTestRunner.class)
public class PayHelpersTest {

    /** Records each callback as "success" / "cancel" / "failure:reason", marking any off the main thread. */
    private static class Calls implements AlipayHelper.AlipayCallback, WechatPayHelper.WechatPayCallback {
        final List<String> calls = new ArrayList<>();

        private void add(String call) {
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : "off main thread: " + call);
        }

        @Override public void onSuccess(String result) { add("success"); }
        @Override public void onSuccess() { add("success"); }
        @Override public void onFailure(String error) { add("failure:" + error); }
        @Override public void onCancel() { add("cancel"); }

        List<String> settled() {
            TestSupport.await(() -> !calls.isEmpty());
            TestSupport.settle();
            return calls;
        }
    }

    /**
     * Job 38, the pay rule: the order goes to the billing stand-in, which answers unpaid (cancelled)
     * unless the test says paid or failed; each answer becomes exactly one main-thread callback.
     */
    @Test
    public void alipayAnswersBecomeOneMainThreadCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] cases = {{null, "cancel"}, {"9000", "success"}, {"4000", "failure:订单支付失败"}};
        for (String[] c : cases) {
            if (c[0] != null) PayTask.answerNextPay(c[0]);
            Calls calls = new Calls();
            AlipayHelper.pay(activity, "out_trade_no=NO1&sign=x", calls);
            assertEquals(List.of(c[1]), calls.settled());
        }
    }

    @Test
    public void wechatAnswersBecomeOneMainThreadCallbackWithoutInit() {
        Map<String, String> params = new HashMap<>();
        params.put("appid", "wx0000000000000000");
        params.put("prepayid", "wxNO1");
        Object[][] cases = {{null, "cancel"}, {0, "success"}, {-1, "failure:支付失败"}};
        for (Object[] c : cases) {
            if (c[0] != null) WXAPIFactory.answerNextPay((Integer) c[0]);
            Calls calls = new Calls();
            WechatPayHelper.pay(RuntimeEnvironment.getApplication(), params, calls);
            final Intent[] answer = new Intent[1];
            TestSupport.await(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
            assertEquals(List.of(c[1]), calls.settled());
        }
    }
}
