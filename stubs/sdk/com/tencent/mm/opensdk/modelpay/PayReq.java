/*
 * Plain stand-in for a billing service: part of the WeChat Pay client SDK (com.tencent.mm.opensdk), with
 * only the calls WechatPayHelper and wxapi.WXPayEntryActivity make. There is no WeChat app here, so nothing
 * is paid: every payment answers UNPAID, errCode -2 (the user cancelled), unless a test's own call of
 * WXAPIFactory.answerNextPay sets the answer of the next payment (0 paid, -1 failed).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
