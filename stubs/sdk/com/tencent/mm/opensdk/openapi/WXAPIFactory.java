/*
 * Plain stand-in for a billing service: part of the WeChat Pay client SDK (com.tencent.mm.opensdk), with
 * only the calls WechatPayHelper and wxapi.WXPayEntryActivity make. There is no WeChat app here, so nothing
 * is paid: every payment answers UNPAID, errCode -2 (the user cancelled), unless a test's own call of
 * WXAPIFactory.answerNextPay sets the answer of the next payment (0 paid, -1 failed).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static Integer nextErrCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandIn(context.getApplicationContext());
    }

    /** Test only: the answer of the next payment (0 paid, -2 cancelled, -1 failed). */
    public static synchronized void answerNextPay(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeAnswer() {
        int errCode = nextErrCode != null ? nextErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextErrCode = null;
        return errCode;
    }

    /**
     * As the WeChat app does, the answer to a payment comes back by opening the calling app's
     * &lt;package&gt;.wxapi.WXPayEntryActivity, whose handleIntent hands it to IWXAPIEventHandler.onResp.
     */
    private static class StandIn implements IWXAPI {
        private final Context context;

        StandIn(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            int errCode = takeAnswer();
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("_wxapi_command_type", req.getType());
            intent.putExtra("_wxapi_baseresp_errcode", errCode);
            intent.putExtra("_wxapi_baseresp_errstr", errCode == BaseResp.ErrCode.ERR_OK ? "" : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户取消" : "支付失败");
            intent.putExtra("_wxapi_baseresp_transaction", req.transaction);
            intent.putExtra("_wxapi_payresp_prepayid", ((PayReq) req).prepayId);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
            handler.onResp(resp);
            return true;
        }
    }
}
