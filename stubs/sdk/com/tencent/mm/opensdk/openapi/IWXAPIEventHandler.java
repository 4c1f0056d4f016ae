/*
 * Plain stand-in for a billing service: part of the WeChat Pay client SDK (com.tencent.mm.opensdk), with
 * only the calls WechatPayHelper and wxapi.WXPayEntryActivity make. There is no WeChat app here, so nothing
 * is paid: every payment answers UNPAID, errCode -2 (the user cancelled), unless a test's own call of
 * WXAPIFactory.answerNextPay sets the answer of the next payment (0 paid, -1 failed).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
