/*
 * Wraps four server calls, for listing, uploading, deleting and distributing apps, as static
 * methods. Each method starts a new thread, joins MyConfigs.getBaseUrlHttp() with a fixed path,
 * sends the account and session key plus its own fields, and parses the JSON reply. Every outcome,
 * success or failure, is posted to the main looper through a fresh Handler and passed to that
 * call's callback when it is not null. The list call turns app entries into AppItem objects; the
 * other three read only success, code and message into a CommonResponse. No state is kept between
 * calls.
 */
package com.fennoro.bayberry.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.AppItem;
import com.fennoro.bayberry.model.AppListResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App相关API接口
 */
public class AppApi {
    
    /**
     * Each path is joined to the base URL on every request inside the worker thread; nothing about
     * the full URL is cached here.
     */
    private static final String APP_LIST_PATH = "/hippoAppServ!appList";
    private static final String APP_UPLOAD_PATH = "/hippoAppServ!appUpload";
    private static final String APP_DELETE_PATH = "/hippoAppServ!appDelete";
    private static final String APP_ISSUE_PATH = "/hippoAppServ!appIssue";
        /**
     * 获取应用列表回调接口
     */
    public interface GetAppListCallback {
        /**
         * Runs on the main thread with the parsed response. Its list is set only when the server
         * returned a non-empty array.
         */
        void onSuccess(AppListResponse response);
        void onFailure(String errorMsg);
    }
    
    /**
     * 获取应用列表
     * @param context 上下文
     * @param account 账号
     * @param sessionKey 会话key
     * @param marketApp 应用类型
     * @param groupId 用户组id
     * @param queryParam 查询参数，可为空
     * @param callback 回调
     */
    public static void getAppList(final Context context, final String account, final String sessionKey,
                                   final String marketApp, final String groupId, final String queryParam,
                                   final GetAppListCallback callback) {
        // All work, including building the URL and parsing the reply, runs on this new thread, and
        // the caller returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + APP_LIST_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("marketapp", marketApp);
                    params.put("groupId", groupId);
                    // queryParam is the only optional field and is left out when null. The other
                    // four are put into the map even when null.
                    if(queryParam != null) {
                        params.put("queryParam", queryParam);
                    }
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    // A null body means HttpRequest returned no reply. An empty string is not
                    // caught here: it goes on to the JSON parser, whose exception ends in the
                    // catch below.
                    if (response == null) {
                        postAppListFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析响应
                    AppListResponse appListResponse = parseAppListResponse(response);
                    
                    // When success is false, the server's message is passed on if present,
                    // otherwise a fixed default text.
                    if (appListResponse.isSuccess()) {
                        postAppListSuccess(callback, appListResponse);
                    } else {
                        postAppListFailure(callback, 
                            appListResponse.getMessage() != null ? 
                            appListResponse.getMessage() : "获取应用列表失败");
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors from parseAppListResponse end here, with the exception message
                    // appended to the prefix. These include a reply that is not a JSON object and
                    // a list entry that is not an object.
                    postAppListFailure(callback, "获取应用列表异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 解析应用列表响应
     */
    private static AppListResponse parseAppListResponse(String response) throws JSONException {
        // Missing top-level fields fall back to success false and a null code and message, so a
        // JSON object without a success field is reported as a failure.
        AppListResponse appListResponse = new AppListResponse();
        JSONObject json = new JSONObject(response);
        
        appListResponse.setSuccess(json.optBoolean("success", false));
        appListResponse.setCode(json.optString("code", null));
        appListResponse.setMessage(json.optString("message", null));
        
        // 解析应用列表
        JSONArray listArray = json.optJSONArray("list");
        // An absent, non-array or empty list leaves the list unset, so callers see whatever
        // AppListResponse holds by default rather than a new empty list.
        if (listArray != null && listArray.length() > 0) {
            List<AppItem> appList = new ArrayList<>();
            
            for (int i = 0; i < listArray.length(); i++) {
                // getJSONObject throws when an entry is not an object, which stops the whole parse
                // rather than skipping that one entry.
                JSONObject appJson = listArray.getJSONObject(i);
                AppItem appItem = new AppItem();
                
                // Missing numeric fields become 0 and missing string fields null. For example, an
                // entry with only appname gets id 0, versioncode 0 and apkid 0.
                appItem.setId(appJson.optInt("id", 0));
                appItem.setAppname(appJson.optString("appname", null));
                appItem.setApkname(appJson.optString("apkname", null));
                appItem.setVersionname(appJson.optString("versionname", null));
                appItem.setVersioncode(appJson.optInt("versioncode", 0));
                appItem.setPackagename(appJson.optString("packagename", null));
                appItem.setApkid(appJson.optInt("apkid", 0));
                appItem.setUpdatetime(appJson.optString("updatetime", null));
                appItem.setMd5(appJson.optString("md5", null));
                
                appList.add(appItem);
            }
            
            appListResponse.setList(appList);
        }
        
        return appListResponse;
    }
    
    /**
     * 在主线程回调成功
     */
    private static void postAppListSuccess(final GetAppListCallback callback, 
                                          final AppListResponse response) {
        // A new main-looper Handler is made for each post. The null check on the callback runs on
        // the main thread, after the network work has already been done.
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
     * 在主线程回调失败
     */
    private static void postAppListFailure(final GetAppListCallback callback, 
                                          final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }
    
    /**
     * 上传应用回调接口
     */
    public interface AppUploadCallback {
        /**
         * Upload results arrive on the main thread. The failure text is the server message, a
         * fixed default, or a prefix plus an exception message.
         */
        void onSuccess(CommonResponse response);
        void onFailure(String errorMsg);
    }
    
    /**
     * 上传应用文件
     * @param context 上下文
     * @param account 当前登录用户名
     * @param sessionKey 会话key
     * @param filePaths 应用文件路径（多个用逗号分割）
     * @param fileNames 文件名映射
     * @param callback 回调
     */
    public static void appUpload(final Context context, final String account, final String sessionKey,
                                  final String filePaths, final Map<String, String> fileNames, final AppUploadCallback callback) {
        // filePaths must not be null: splitting it would throw inside the try below, and the error
        // would reach onFailure with the exception message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建请求URL
                    String url = MyConfigs.getBaseUrlHttp() + APP_UPLOAD_PATH;
                    
                    // 准备表单参数
                    Map<String, String> formParams = new HashMap<>();
                    formParams.put("account", account);
                    formParams.put("sessionkey", sessionKey);
                    // 准备文件参数
                    Map<String, String> fileParams = new HashMap<>();
                    // Paths are split on commas and trimmed, so "a.apk, b.apk,c.apk" gives the
                    // keys files, files1 and files2. An empty string still yields one entry, sent
                    // under files with an empty path.
                    String[] uriArray = filePaths.split(",");
                    for (int i = 0; i < uriArray.length; i++) {
                        String uri = uriArray[i].trim();
                        // One key per file, so a later path does not replace an earlier one.
                        fileParams.put(i == 0 ? "files" : "files" + i, uri);
                    }
                    
                    // 使用HttpRequest上传文件
                    String response = HttpRequest.postFile(url, formParams, fileParams, context, fileNames);
                    
                    // postFile receives the context and the fileNames map along with both
                    // parameter maps. A null reply is reported as a network failure before any
                    // parsing.
                    if (response == null) {
                        postAppUploadFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析响应
                    CommonResponse commonResponse = new CommonResponse();
                    // A body that is not JSON is only logged here. The response then keeps
                    // whatever values CommonResponse starts with and still goes through the
                    // success check below.
                    try {
                        JSONObject json = new JSONObject(response);
                        commonResponse.setSuccess(json.optBoolean("success", false));
                        commonResponse.setCode(json.optString("code", null));
                        commonResponse.setMessage(json.optString("message", null));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                    // On failure the server's message is used when present, otherwise a fixed
                    // upload-failed text.
                    if (commonResponse.isSuccess()) {
                        postAppUploadSuccess(callback, commonResponse);
                    } else {
                        postAppUploadFailure(callback, 
                            commonResponse.getMessage() != null ? 
                            commonResponse.getMessage() : "上传失败");
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached for errors outside the JSON step, such as a null filePaths or a
                    // runtime exception raised while sending the request.
                    postAppUploadFailure(callback, "上传异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 在主线程回调成功
     */
    private static void postAppUploadSuccess(final AppUploadCallback callback, 
                                             final CommonResponse response) {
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
     * 在主线程回调失败
     */
    private static void postAppUploadFailure(final AppUploadCallback callback, 
                                             final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }
    
    /**
     * 删除应用回调接口
     */
    public interface AppDeleteCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String errorMsg);
    }
    
    /**
     * 删除应用
     * @param context 上下文
     * @param account 当前登录用户名
     * @param sessionKey 会话key
     * @param ids 应用id串（多个用逗号分割）
     * @param uninstall 是否卸载应用
     * @param callback 回调
     */
    public static void appDelete(final Context context, final String account, final String sessionKey,
                                  final String ids, final int uninstall, final AppDeleteCallback callback) {
        // Follows the same thread-and-post pattern as appUpload, but sends a plain form POST with
        // no file part.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建请求URL
                    String url = MyConfigs.getBaseUrlHttp() + APP_DELETE_PATH;
                    
                    // 准备表单参数
                    Map<String, String> formParams = new HashMap<>();
                    formParams.put("account", account);
                    formParams.put("sessionkey", sessionKey);
                    formParams.put("ids", ids);
                    // uninstall is sent as its decimal text, so 1 becomes "1". ids is passed on
                    // unchanged as one comma-separated string.
                    formParams.put("uninstall", String.valueOf(uninstall));
                    
                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, formParams);
                    
                    // A null reply skips parsing and is reported as a network failure.
                    if (response == null) {
                        postAppDeleteFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析响应
                    CommonResponse commonResponse = new CommonResponse();
                    // As in appUpload, a body that is not JSON is only logged, and the unfilled
                    // response still reaches the success check.
                    try {
                        JSONObject json = new JSONObject(response);
                        commonResponse.setSuccess(json.optBoolean("success", false));
                        commonResponse.setCode(json.optString("code", null));
                        commonResponse.setMessage(json.optString("message", null));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                    // A parsed reply without a success field counts as failure, because the parse
                    // defaults it to false.
                    if (commonResponse.isSuccess()) {
                        postAppDeleteSuccess(callback, commonResponse);
                    } else {
                        postAppDeleteFailure(callback, 
                            commonResponse.getMessage() != null ? 
                            commonResponse.getMessage() : "删除失败");
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postAppDeleteFailure(callback, "删除异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 在主线程回调成功
     */
    private static void postAppDeleteSuccess(final AppDeleteCallback callback, final CommonResponse response) {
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
     * 在主线程回调失败
     */
    private static void postAppDeleteFailure(final AppDeleteCallback callback, final String errorMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }
    
    /**
     * 应用分发回调接口
     */
    public interface AppIssueCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String errorMsg);
    }
    
    /**
     * 应用分发
     * @param context 上下文
     * @param account 当前登录用户名
     * @param sessionKey 会话key
     * @param ids 应用id串（多个用逗号分割）
     * @param groupIds 用户组id串（多个用逗号分割）
     * @param callback 回调
     */
    public static void appIssue(final Context context, final String account, final String sessionKey,
                                final String ids, final String groupIds, final AppIssueCallback callback) {
        // Same flow as appDelete; only the ids and groupIds fields differ.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建请求URL
                    String url = MyConfigs.getBaseUrlHttp() + APP_ISSUE_PATH;
                    
                    // 准备表单参数
                    Map<String, String> formParams = new HashMap<>();
                    formParams.put("account", account);
                    formParams.put("sessionkey", sessionKey);
                    formParams.put("ids", ids);
                    // Both id lists are sent as single comma-separated strings. They are not split
                    // or checked here, so a null value goes into the map as null.
                    formParams.put("groupIds", groupIds);
                    
                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, formParams);
                    
                    if (response == null) {
                        postAppIssueFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析响应
                    CommonResponse commonResponse = new CommonResponse();
                    // A body that is not JSON is logged, and the response keeps its initial values
                    // for the success check below.
                    try {
                        JSONObject json = new JSONObject(response);
                        commonResponse.setSuccess(json.optBoolean("success", false));
                        commonResponse.setCode(json.optString("code", null));
                        commonResponse.setMessage(json.optString("message", null));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                    // The server's message, or a fixed distribute-failed text, becomes the failure
                    // message when success is false.
                    if (commonResponse.isSuccess()) {
                        postAppIssueSuccess(callback, commonResponse);
                    } else {
                        postAppIssueFailure(callback, 
                            commonResponse.getMessage() != null ? 
                            commonResponse.getMessage() : "分发失败");
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postAppIssueFailure(callback, "分发异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 在主线程回调成功
     */
    private static void postAppIssueSuccess(final AppIssueCallback callback, final CommonResponse response) {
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
     * 在主线程回调失败
     */
    private static void postAppIssueFailure(final AppIssueCallback callback, final String errorMsg) {
        // Like every post helper in this class, this makes its own main-looper Handler and skips
        // the call when the callback is null.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }
}
