package com.fennoro.bayberry.error;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.VerifyActivity;
import com.fennoro.bayberry.model.CommonResponse;
import com.google.gson.Gson;

/**
 * 响应解析与鉴权规则：code 为 SESSION_EXPIRED_CODE 表示会话过期，
 * 为 VERIFY_FAILED_CODE 表示需要先完成实名认证
 */
public class ResponseHandler {

    public static final String SESSION_EXPIRED_CODE = "401";
    public static final String VERIFY_FAILED_CODE = "403";

    /**
     * 解析为 CommonResponse，不是 JSON 对象时返回 null
     */
    public static CommonResponse parseResponse(String body) {
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body, CommonResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSessionExpired(CommonResponse response) {
        return response != null && SESSION_EXPIRED_CODE.equals(response.getCode());
    }

    public static boolean isVerifyFailed(CommonResponse response) {
        return response != null && VERIFY_FAILED_CODE.equals(response.getCode());
    }

    /**
     * 会话过期：清除登录并打开登录页；实名认证未通过：打开实名认证页。
     * 可在任何线程调用，处理在主线程进行。
     */
    public static void handleResponse(final Context context, CommonResponse response) {
        if (isSessionExpired(response)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ErrorHandler.handleSessionKeyExpired(context);
                }
            });
        } else if (isVerifyFailed(response)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, VerifyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
