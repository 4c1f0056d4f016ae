/*
 * Sends group commands to the server as form POSTs: add, rename through two separate actions,
 * delete, and move devices into another group. Each public method starts its own thread, builds
 * the URL from MyConfigs.getBaseUrlHttp() plus a fixed action path, and fills a map with account,
 * sessionkey and the operation's fields, with ints turned into decimal text. HttpRequest.postForm
 * sends the map, and parseBaseResponse reads the body with org.json into a BaseResponse. A true
 * success flag goes to the matching onSuccess; a false flag, a null body or any exception
 * (including a JSONException from a non-JSON body) goes to onFailure. Every result is posted to
 * the main thread through a Handler, and no state is shared between calls.
 */
package com.fennoro.bayberry.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分组相关API接口
 * 包含分组新建、修改、编辑、删除等功能
 */
public class GroupApi {
    
    /**
     * groupModify and groupEdit send the same kind of data to different actions, but key the group
     * id differently: "groupid" for modify, "id" for edit.
     */
    private static final String GROUP_ADD_PATH = "/hippoAppServ!groupAdd";
    private static final String GROUP_MODIFY_PATH = "/hippoAppServ!groupModify";
    private static final String GROUP_EDIT_PATH = "/hippoAppServ!groupEdit";
    private static final String GROUP_DEL_PATH = "/hippoAppServ!groupDel";
    private static final String DEVICE_TO_NEW_GROUP_PATH = "/hippoAppServ!deviceToNewGroup";
    
    /**
     * 新建分组回调接口
     */
    public interface GroupAddCallback {
        /**
         * The five callback interfaces have the same shape but are separate types, so each
         * listener is tied to one operation's method.
         */
        void onSuccess(BaseResponse response);
        void onFailure(String errorMessage);
    }
    
    /**
     * 修改分组回调接口
     */
    public interface GroupModifyCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String errorMessage);
    }
    
    /**
     * 编辑分组回调接口
     */
    public interface GroupEditCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String errorMessage);
    }
    
    /**
     * 删除分组回调接口
     */
    public interface GroupDelCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String errorMessage);
    }
    
    /**
     * 移动云机到新分组回调接口
     */
    public interface DeviceToNewGroupCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String errorMessage);
    }
    
    /**
     * 新建分组
     * @param context Context对象
     * @param account 用户账号
     * @param sessionKey 当前用户的登录会话密钥
     * @param groupName 分组名字
     * @param callback 回调接口
     */
    public static void groupAdd(Context context, String account, String sessionKey, 
                               String groupName, GroupAddCallback callback) {
        // Every call starts a new, unpooled thread, so overlapping calls can finish and call back
        // in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + GROUP_ADD_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    // The Java parameter is sessionKey, but the form key is the lowercase
                    // "sessionkey", matching the key FileApi sends.
                    params.put("sessionkey", sessionKey);
                    params.put("groupname", groupName);
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    // A null body goes to failure without any parse attempt.
                    if (response == null) {
                        postGroupAddFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应
                    BaseResponse baseResponse = parseBaseResponse(response);
                    // parseBaseResponse never returns null; a non-JSON body makes it throw a
                    // JSONException, which the catch below reports with the "新建分组异常：" prefix.
                    if (baseResponse.isSuccess()) {
                        postGroupAddSuccess(callback, baseResponse);
                    } else {
                        // parseBaseResponse stores null when the "message" key is missing, and in
                        // that case this default text is used instead.
                        String errorMsg = baseResponse.getMessage() != null ? 
                            baseResponse.getMessage() : "新建分组失败";
                        postGroupAddFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception's message is appended to the fixed prefix for the listener.
                    postGroupAddFailure(callback, "新建分组异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 修改分组
     * @param context Context对象
     * @param account 用户账号
     * @param sessionKey 当前用户的登录会话密钥
     * @param groupId 要修改的分组id
     * @param groupName 分组新名字
     * @param callback 回调接口
     */
    public static void groupModify(Context context, String account, String sessionKey,
                                  int groupId, String groupName, GroupModifyCallback callback) {
        // Same flow as groupAdd, except that an int group id is added and the action is
        // groupModify.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + GROUP_MODIFY_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // The id is sent as decimal text, for example groupId 42 becomes "42", under
                    // the lowercase key "groupid".
                    params.put("groupid", String.valueOf(groupId));
                    params.put("groupname", groupName);
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    if (response == null) {
                        postGroupModifyFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应
                    BaseResponse baseResponse = parseBaseResponse(response);
                    if (baseResponse.isSuccess()) {
                        postGroupModifySuccess(callback, baseResponse);
                    } else {
                        String errorMsg = baseResponse.getMessage() != null ? 
                            baseResponse.getMessage() : "修改分组失败";
                        postGroupModifyFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postGroupModifyFailure(callback, "修改分组异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 编辑分组
     * @param context Context对象
     * @param account 用户账号
     * @param sessionKey 当前用户的登录会话密钥
     * @param id 分组id
     * @param groupName 分组新名字
     * @param callback 回调接口
     */
    public static void groupEdit(Context context, String account, String sessionKey,
                                int id, String groupName, GroupEditCallback callback) {
        // This is identical to groupModify except for the action path and the "id" key used for
        // the group id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + GROUP_EDIT_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // This method keys the group id as "id" rather than the "groupid" used by
                    // groupModify.
                    params.put("id", String.valueOf(id));
                    params.put("groupname", groupName);
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    if (response == null) {
                        postGroupEditFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应
                    BaseResponse baseResponse = parseBaseResponse(response);
                    if (baseResponse.isSuccess()) {
                        postGroupEditSuccess(callback, baseResponse);
                    } else {
                        String errorMsg = baseResponse.getMessage() != null ? 
                            baseResponse.getMessage() : "编辑分组失败";
                        postGroupEditFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postGroupEditFailure(callback, "编辑分组异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 删除分组
     * @param context Context对象
     * @param account 用户账号
     * @param sessionKey 当前用户的登录会话密钥
     * @param id 分组id
     * @param breserved 是否保留分组数据
     * @param callback 回调接口
     */
    public static void groupDel(Context context, String account, String sessionKey,
                               int id, int breserved, GroupDelCallback callback) {
        // The delete request carries the group id and the breserved flag, and results are reported
        // in the same way as the other group calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + GROUP_DEL_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("id", String.valueOf(id));
                    // breserved is an int sent as its decimal text, for example 1 becomes "1",
                    // with no range check on this side.
                    params.put("breserved", String.valueOf(breserved));
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    if (response == null) {
                        postGroupDelFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应
                    BaseResponse baseResponse = parseBaseResponse(response);
                    if (baseResponse.isSuccess()) {
                        postGroupDelSuccess(callback, baseResponse);
                    } else {
                        String errorMsg = baseResponse.getMessage() != null ? 
                            baseResponse.getMessage() : "删除分组失败";
                        postGroupDelFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postGroupDelFailure(callback, "删除分组异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 移动云机到新分组
     * @param context Context对象
     * @param account 用户账号
     * @param sessionKey 当前用户的登录会话密钥
     * @param groupId 原分组id
     * @param deviceIds 云机id
     * @param groupIdNew 新分组id
     * @param isKeepData 是否保留数据
     * @param callback 回调接口
     */
    public static void deviceToNewGroup(Context context, String account, String sessionKey,
                                       int groupId, String deviceIds, int groupIdNew, 
                                       int isKeepData, DeviceToNewGroupCallback callback) {
        // The request carries the source group, a device id string and the destination group, and
        // results are reported through the same main-thread path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + DEVICE_TO_NEW_GROUP_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // These keys are camelCase ("groupId", "groupIdNew", "isKeepData"), unlike the
                    // lowercase "groupid" in groupModify, and the server matches them exactly.
                    params.put("groupId", String.valueOf(groupId));
                    // deviceIds is sent as one unsplit string.
                    params.put("deviceIds", deviceIds);
                    params.put("groupIdNew", String.valueOf(groupIdNew));
                    // isKeepData is an int sent as its decimal text.
                    params.put("isKeepData", String.valueOf(isKeepData));
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    if (response == null) {
                        postDeviceToNewGroupFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应
                    BaseResponse baseResponse = parseBaseResponse(response);
                    if (baseResponse.isSuccess()) {
                        postDeviceToNewGroupSuccess(callback, baseResponse);
                    } else {
                        // A false success flag with no message falls back to "移动云机失败".
                        String errorMsg = baseResponse.getMessage() != null ? 
                            baseResponse.getMessage() : "移动云机失败";
                        postDeviceToNewGroupFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postDeviceToNewGroupFailure(callback, "移动云机异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 解析基础响应
     */
    private static BaseResponse parseBaseResponse(String jsonString) throws JSONException {
        // The model is filled field by field from a JSONObject, and the constructor throws
        // JSONException when the text is not a JSON object.
        BaseResponse response = new BaseResponse();
        JSONObject jsonObject = new JSONObject(jsonString);
        // A missing "success" key gives false, so the request is reported as a failure.
        response.setSuccess(jsonObject.optBoolean("success", false));
        // optString returns null when the key is missing and turns other value types into text, so
        // a numeric code 200 is stored as "200".
        response.setCode(jsonObject.optString("code", null));
        response.setMessage(jsonObject.optString("message", null));
        return response;
    }
    
    /**
     * 在主线程中回调成功 - 新建分组
     */
    private static void postGroupAddSuccess(GroupAddCallback callback, BaseResponse response) {
        // Posting moves delivery to the main thread; the callback runs there after the worker
        // thread has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调失败 - 新建分组
     */
    private static void postGroupAddFailure(GroupAddCallback callback, String error) {
        // Failure results from network, parse or server errors all reach onFailure on the main
        // thread by this route.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调成功 - 修改分组
     */
    private static void postGroupModifySuccess(GroupModifyCallback callback, BaseResponse response) {
        // The null check runs at delivery time on the main thread, not when the result is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调失败 - 修改分组
     */
    private static void postGroupModifyFailure(GroupModifyCallback callback, String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调成功 - 编辑分组
     */
    private static void postGroupEditSuccess(GroupEditCallback callback, BaseResponse response) {
        // A new main-looper Handler is made per result; none is kept between calls.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调失败 - 编辑分组
     */
    private static void postGroupEditFailure(GroupEditCallback callback, String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调成功 - 删除分组
     */
    private static void postGroupDelSuccess(GroupDelCallback callback, BaseResponse response) {
        // Delete results are delivered through their own callback type, which has the same shape
        // as the other group callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调失败 - 删除分组
     */
    private static void postGroupDelFailure(GroupDelCallback callback, String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调成功 - 移动云机到新分组
     */
    private static void postDeviceToNewGroupSuccess(DeviceToNewGroupCallback callback, BaseResponse response) {
        // Move results arrive on the main thread, so the listener may update views directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    
    /**
     * 在主线程中回调失败 - 移动云机到新分组
     */
    private static void postDeviceToNewGroupFailure(DeviceToNewGroupCallback callback, String error) {
        // Failures from the move request are delivered here, including the "移动云机异常：" prefix built
        // for exceptions.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
