package com.fennoro.bayberry.util.payment.weixin.wechatpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付：用服务端下发的参数调起微信，微信把结果交给 wxapi.WXPayEntryActivity，再由 onResp 在主线程回调一次。
 */
public class WechatPayHelper {

    public interface WechatPayCallback {
        void onSuccess();

        void onFailure(String error);

        void onCancel();
    }

    private static IWXAPI api;
    private static WechatPayCallback pendingCallback;

    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static void pay(Context context, Map<String, String> params, WechatPayCallback callback) {
        // Some callers pay without init, so the api is always made here for this context.
        init(context);
        final IWXAPI wxapi = api;
        final PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.packageValue = params.get("package");
        req.sign = params.get("sign");
        synchronized (WechatPayHelper.class) {
            pendingCallback = callback;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                wxapi.registerApp(req.appId);
                if (!wxapi.sendReq(req)) {
                    deliver(BaseResp.ErrCode.ERR_COMM, "无法调起微信支付");
                }
            }
        }).start();
    }

    /**
     * Called by wxapi.WXPayEntryActivity with WeChat's answer.
     */
    public static void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            deliver(resp.errCode, resp.errStr);
        }
    }

    private static void deliver(final int errCode, final String errStr) {
        final WechatPayCallback callback;
        synchronized (WechatPayHelper.class) {
            callback = pendingCallback;
            pendingCallback = null;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onSuccess();
                } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onFailure(TextUtils.isEmpty(errStr) ? String.valueOf(errCode) : errStr);
                }
            }
        });
    }
}
