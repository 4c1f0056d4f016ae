package com.fennoro.bayberry.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennoro.bayberry.model.UserInfo;
import com.google.gson.Gson;

/**
 * 登录用户及本地设置，保存在 SharedPreferences 中，重启后仍在
 */
public class UserStore {

    private static final String PREFS_NAME = "user_store";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_TRY_FLAG = "try_flag";
    private static final String KEY_GRID_SPAN_COUNT = "grid_span_count";
    private static final String KEY_DISPLAY_NAME_TYPE = "display_name_type";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录返回的用户信息（含试用标志）
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        prefs(context).edit()
                .putString(KEY_USER_INFO, new Gson().toJson(userInfo))
                .putInt(KEY_TRY_FLAG, userInfo.tryflag)
                .apply();
    }

    /**
     * 未登录时返回 null
     */
    public static UserInfo getUserInfo(Context context) {
        String json = prefs(context).getString(KEY_USER_INFO, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, UserInfo.class);
    }

    public static String getAccount(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo != null ? userInfo.account : null;
    }

    public static String getSessionKey(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo != null ? userInfo.sessionkey : null;
    }

    /**
     * 退出登录或会话过期时清除用户信息
     */
    public static void clearUserInfo(Context context) {
        prefs(context).edit()
                .remove(KEY_USER_INFO)
                .remove(KEY_TRY_FLAG)
                .apply();
    }

    public static int getTryFlag(Context context) {
        return prefs(context).getInt(KEY_TRY_FLAG, 0);
    }

    public static void setTryFlag(Context context, int tryFlag) {
        prefs(context).edit().putInt(KEY_TRY_FLAG, tryFlag).apply();
    }

    /**
     * 每屏宫格数：1、4、9，0 为列表；未设置时为 1
     */
    public static int getGridSpanCount(Context context) {
        return prefs(context).getInt(KEY_GRID_SPAN_COUNT, 1);
    }

    public static void setGridSpanCount(Context context, int spanCount) {
        prefs(context).edit().putInt(KEY_GRID_SPAN_COUNT, spanCount).apply();
    }

    /**
     * 云机名称显示方式：0 显示备注（无备注时显示ID）
     */
    public static int getDisplayNameType(Context context) {
        return prefs(context).getInt(KEY_DISPLAY_NAME_TYPE, 0);
    }

    public static void setDisplayNameType(Context context, int displayNameType) {
        prefs(context).edit().putInt(KEY_DISPLAY_NAME_TYPE, displayNameType).apply();
    }
}
