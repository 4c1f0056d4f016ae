package com.fennoro.bayberry.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.util.HttpRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 云机（设备）相关API接口
 * 分组列表、云机列表、截图、连接令牌、转移、备注、试用云机
 */
public class DeviceApi {

    private static final String GROUP_LIST_PATH = "/hippoAppServ!groupList";
    private static final String CARD_LIST_PATH = "/hippoAppServ!cardList";
    private static final String DEVICE_SCREEN_PATH = "/hippoAppServ!deviceScreen";
    private static final String PUSH_TOKEN_PATH = "/hippoAppServ!pushToken";
    private static final String DEVICE_TRANSFER_PATH = "/hippoAppServ!deviceTransfer";
    private static final String DEV_REMARK_PATH = "/hippoAppServ!devRemark";
    private static final String DEVICE_TRY_LIST_PATH = "/hippoAppServ!deviceTryList";
    private static final String DEVICE_TRY_APPLY_PATH = "/hippoAppServ!deviceTryApply";
    private static final String DEVICE_TRY_CHANGE_PATH = "/hippoAppServ!deviceTryChange";

    public interface GetGroupListCallback {
        void onSuccess(String responseJson);
        void onFailure(String error);
    }

    public interface GetCardListCallback {
        void onSuccess(CardListResponse response);
        void onFailure(String error);
    }

    public interface GetDeviceScreenCallback {
        void onSuccess(String responseJson);
        void onFailure(String error);
    }

    public interface PushTokenCallback {
        void onSuccess(String jsonResponse);
        void onFailure(String error);
    }

    public interface DeviceTransferCallback {
        void onSuccess(String result);
        void onFailure(String error);
    }

    public interface DevRemarkCallback {
        void onSuccess(String msg);
        void onFailure(String msg);
    }

    public interface GetDeviceTryListCallback {
        void onSuccess(String jsonResponse);
        void onFailure(String error);
    }

    public interface DeviceTryApplyCallback {
        void onSuccess(String jsonResponse);
        void onFailure(String error);
    }

    public interface DeviceTryChangeCallback {
        void onSuccess(String jsonResponse);
        void onFailure(String error);
    }

    /**
     * 获取分组列表，原始JSON交给调用方解析
     */
    public static void getGroupList(Context context, String account, String sessionKey,
                                    final GetGroupListCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        request(GROUP_LIST_PATH, params, "获取分组列表异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 获取分组下的云机列表
     */
    public static void getCardList(Context context, String account, String sessionKey,
                                   String groupId, GetCardListCallback callback) {
        getCardList(context, account, sessionKey, groupId, null, callback);
    }

    /**
     * 按名称搜索云机，groupId 为 "-1" 时搜索全部分组。
     * 解析后的响应无论成功与否都交给 onSuccess，由调用方检查 success。
     */
    public static void getCardList(Context context, String account, String sessionKey,
                                   String groupId, String searchName, final GetCardListCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("groupId", groupId);
        if (searchName != null) {
            params.put("queryParam", searchName);
        }
        request(CARD_LIST_PATH, params, "获取云机列表异常：", new Result() {
            Object parse(String body) { return new Gson().fromJson(body, CardListResponse.class); }
            void ok(Object response) { callback.onSuccess((CardListResponse) response); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 获取云机截图，data 为 Base64 编码的图片
     */
    public static void getDeviceScreen(Context context, String account, String sessionKey,
                                       String deviceId, final GetDeviceScreenCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("deviceId", deviceId);
        request(DEVICE_SCREEN_PATH, params, "获取云机截图异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 获取云机连接参数（ip、端口、令牌）
     */
    public static void pushToken(Context context, String account, String sessionKey,
                                 String deviceId, final PushTokenCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("deviceId", deviceId);
        request(PUSH_TOKEN_PATH, params, "获取云机链接异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 云机转移到其他账号
     * @param deviceIds 云机id，逗号分隔
     * @param toAccount 接收账号
     * @param transferData "1" 连同数据转移，"0" 只转移云机
     */
    public static void deviceTransfer(Context context, String account, String sessionKey,
                                      String deviceIds, String toAccount, String transferData,
                                      final DeviceTransferCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("deviceIds", deviceIds);
        params.put("toAccount", toAccount);
        params.put("transferData", transferData);
        request(DEVICE_TRANSFER_PATH, params, "云机转移异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 修改云机备注，成功时 onSuccess 收到服务器的 message
     */
    public static void devRemark(Context context, String account, String sessionKey,
                                 String groupId, String deviceIds, String remark,
                                 final DevRemarkCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("groupId", groupId);
        params.put("deviceIds", deviceIds);
        params.put("remark", remark);
        request(DEV_REMARK_PATH, params, "修改备注异常：", new Result() {
            Object parse(String body) throws Exception { return new JSONObject(body); }
            void ok(Object response) {
                JSONObject json = (JSONObject) response;
                String message = json.optString("message", null);
                if (json.optBoolean("success", false)) {
                    callback.onSuccess(message);
                } else {
                    callback.onFailure(message != null ? message : "修改备注失败");
                }
            }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 获取可试用的云机类型列表
     */
    public static void getDeviceTryList(Context context, String account, String sessionKey,
                                        final GetDeviceTryListCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        request(DEVICE_TRY_LIST_PATH, params, "获取试用云机异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 申请试用云机
     */
    public static void deviceTryApply(Context context, String account, String sessionKey,
                                      String enginetype, final DeviceTryApplyCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("enginetype", enginetype);
        request(DEVICE_TRY_APPLY_PATH, params, "申请试用异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * 更换试用云机
     */
    public static void deviceTryChange(Context context, String account, String sessionKey,
                                       String enginetype, final DeviceTryChangeCallback callback) {
        Map<String, String> params = baseParams(account, sessionKey);
        params.put("enginetype", enginetype);
        request(DEVICE_TRY_CHANGE_PATH, params, "更换试用异常：", new Result() {
            void ok(Object body) { callback.onSuccess((String) body); }
            void fail(String error) { callback.onFailure(error); }
        });
    }

    /**
     * parse runs on the worker thread (the raw body by default); ok and fail run on the main thread.
     */
    private abstract static class Result {
        Object parse(String body) throws Exception { return body; }
        abstract void ok(Object response);
        abstract void fail(String error);
    }

    private static Map<String, String> baseParams(String account, String sessionKey) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("sessionkey", sessionKey);
        return params;
    }

    /**
     * Posts the form on a new thread and hands the parsed body, or the failure text, to the main
     * looper. A null body is a network failure; a parse exception becomes a failure with the
     * call's own prefix.
     */
    private static void request(final String path, final Map<String, String> params,
                                final String errorPrefix, final Result result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = HttpRequest.postForm(MyConfigs.getBaseUrlHttp() + path, params);
                    if (response == null) {
                        postFailure(result, "网络请求失败");
                        return;
                    }
                    final Object parsed = result.parse(response);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            result.ok(parsed);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    postFailure(result, errorPrefix + e.getMessage());
                }
            }
        }).start();
    }

    private static void postFailure(final Result result, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.fail(error);
            }
        });
    }
}
