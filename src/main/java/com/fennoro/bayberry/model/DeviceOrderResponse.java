package com.fennoro.bayberry.model;

import com.google.gson.annotations.SerializedName;

/**
 * 下单响应类：支付宝支付串或微信支付参数
 */
public class DeviceOrderResponse extends CommonResponse {
    private String payInfo;
    private PayWechat payWechat;

    public String getPayInfo() {
        return payInfo;
    }

    public PayWechat getPayWechat() {
        return payWechat;
    }

    /**
     * 微信支付参数
     */
    public static class PayWechat {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageValue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
