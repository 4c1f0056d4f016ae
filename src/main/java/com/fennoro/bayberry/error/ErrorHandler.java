package com.fennoro.bayberry.error;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fennoro.bayberry.LoginActivity;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;

/**
 * 会话过期处理
 */
public class ErrorHandler {

    public static boolean isSessionKeyExpired(CommonResponse response) {
        return ResponseHandler.isSessionExpired(response);
    }

    /**
     * 清除登录信息并以新任务打开登录页（须在主线程调用）。
     * 已经清除过（同一次过期的其他响应）时不再重复打开。
     */
    public static void handleSessionKeyExpired(Context context) {
        if (context == null || UserStore.getUserInfo(context) == null) {
            return;
        }
        UserStore.clearUserInfo(context);
        Toast.makeText(context, "会话已过期，请重新登录", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
