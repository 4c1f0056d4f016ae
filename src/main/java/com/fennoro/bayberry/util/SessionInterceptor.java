package com.fennoro.bayberry.util;

import android.content.Context;

import com.fennoro.bayberry.error.ResponseHandler;
import com.fennoro.bayberry.model.CommonResponse;

/**
 * HttpRequest 把每个文本响应体交给它检查，返回值即交给调用方的响应体。
 * 会话过期：清除登录并回到登录页，响应体原样返回（调用方收到 success 为 false 的结果）。
 * 实名认证未通过：保存提示信息并打开实名认证页，返回 null，调用失败；
 * 调用方在失败回调里用 getVerifyFailMessage 取出提示（如 CloudPhoneTryActivity）。
 */
public class SessionInterceptor {

    private static volatile String verifyFailMessage;

    public String intercept(Context context, String body) {
        CommonResponse response = ResponseHandler.parseResponse(body);
        if (response != null) {
            ResponseHandler.handleResponse(context, response);
            if (ResponseHandler.isVerifyFailed(response)) {
                verifyFailMessage = response.getMessage();
                return null;
            }
        }
        return body;
    }

    /**
     * 最近一次实名认证失败的提示，没有时为 null
     */
    public static String getVerifyFailMessage() {
        return verifyFailMessage;
    }

    public static void clearVerifyFailMessage() {
        verifyFailMessage = null;
    }
}
