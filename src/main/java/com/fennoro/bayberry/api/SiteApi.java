/*
 * Runs two blocking HTTP calls to a fixed server on new background threads and hands each outcome
 * back on the Android main thread. getSiteList fetches the site list with a GET and returns the
 * body text unparsed. checkAppUpdate posts the app type and version as a form and maps the JSON
 * reply into an AppUpdateResponse. Each worker thread reports through one of four post helpers,
 * which run the callback through a Handler bound to the main looper, so callers get results where
 * they can touch the UI. No state is shared between calls.
 */
package com.fennoro.bayberry.api;

import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.model.AppUpdateResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 站点相关API
 */
public class SiteApi {
    
    private static final String TAG = "SiteApi";
    
    // 站点列表接口路径
    private static final String SITE_LIST_PATH = "/hippoAppServ!siteList";
    
    // 应用更新检查接口路径
    private static final String GET_APP_UPDATE_PATH = "/hippoAppServ!getAppUpdate";
    
    /**
     * 获取站点列表回调接口
     */
    public interface GetSiteListCallback {
        /**
         * Receives the raw response text, since parsing is left to the caller.
         */
        void onSuccess(String jsonResponse);
        void onFailure(String error);
    }
    
    /**
     * 检查应用更新回调接口
     */
    public interface CheckAppUpdateCallback {
        void onSuccess(AppUpdateResponse response);
        void onFailure(String error);
    }
    
    /**
     * 获取站点列表
     * @param callback 回调接口
     */
    public static void getSiteList(final GetSiteListCallback callback) {
        // A new thread per call keeps the blocking request off the caller's thread, and nothing
        // limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // GET请求
                    String url = "https://cloud.service.example" + SITE_LIST_PATH;
                    String response = HttpRequest.get(url);
                    
                    // A null body is treated as a network failure and reported without reaching
                    // the success path.
                    if (response == null) {
                        postFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    postSuccess(callback, response);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including one from the request itself, becomes a failure
                    // message; when the exception has no message, the text ends in "null".
                    postFailure(callback, "获取站点列表异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 检查应用更新
     * @param type 应用类型
     * @param versionCode 版本号
     * @param callback 回调接口
     */
    public static void checkAppUpdate(final int type, final int versionCode, final CheckAppUpdateCallback callback) {
        // Same threading pattern as getSiteList, but here the reply is parsed rather than passed
        // through.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // POST表单请求
                    String url = "https://cloud.service.example" + GET_APP_UPDATE_PATH;
                    
                    // 构建表单参数
                    Map<String, String> params = new HashMap<>();
                    
                    // Both ints are sent as decimal strings, so type 1 and versionCode 23 become
                    // form fields type=1 and versionCode=23.
                    params.put("type", String.valueOf(type));
                    params.put("versionCode", String.valueOf(versionCode));
                    
                    String response = HttpRequest.postForm(url, params);
                    
                    if (response == null) {
                        postAppUpdateFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应并转换为实体类
                    JSONObject json = new JSONObject(response);
                    // If the success field is missing or can't be read as a boolean, it defaults
                    // to false and the reply goes to the failure branch.
                    boolean success = json.optBoolean("success", false);
                    // The null fallback lets the failure branch below tell an absent message from
                    // a present one.
                    String message = json.optString("message", null);
                    
                    if (success) {
                        AppUpdateResponse updateResponse = new AppUpdateResponse();
                        updateResponse.setSuccess(true);
                        updateResponse.setCode(json.optString("code", ""));
                        updateResponse.setMessage(message);
                        
                        // 解析嵌套的data对象
                        JSONObject dataJson = json.optJSONObject("data");
                        // Without a data object the response is still delivered as a success, just
                        // with data never set, so callers must allow for that.
                        if (dataJson != null) {
                            AppUpdateResponse.UpdateData updateData = new AppUpdateResponse.UpdateData();
                            // Absent fields fall back to 0 or an empty string instead of failing,
                            // so a reply lacking apkUrl still succeeds with apkUrl set to "".
                            updateData.setId(dataJson.optInt("id", 0));
                            updateData.setType(dataJson.optInt("type", 0));
                            updateData.setPackageName(dataJson.optString("packageName", ""));
                            updateData.setAppName(dataJson.optString("appName", ""));
                            updateData.setApkName(dataJson.optString("apkName", ""));
                            updateData.setVersionName(dataJson.optString("versionName", ""));
                            updateData.setVersionCode(dataJson.optInt("versionCode", 0));
                            updateData.setIsForce(dataJson.optInt("isForce", 0));
                            updateData.setContent(dataJson.optString("content", ""));
                            updateData.setUpdateTime(dataJson.optString("updateTime", ""));
                            updateData.setApkUrl(dataJson.optString("apkUrl", ""));
                            updateResponse.setData(updateData);
                        }
                        
                        postAppUpdateSuccess(callback, updateResponse);
                    } else {
                        // The server's message is preferred, and the fixed text is used only when
                        // message is absent.
                        postAppUpdateFailure(callback, message != null ? message : "检查更新失败");
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON also ends up here, as the exception thrown by the JSONObject
                    // constructor.
                    postAppUpdateFailure(callback, "检查更新异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    private static void postSuccess(final GetSiteListCallback callback, final String response) {
        // A new Handler on the main looper runs the callback on the UI thread, so a null callback
        // fails there rather than in the worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }
    
    private static void postFailure(final GetSiteListCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
    
    private static void postAppUpdateSuccess(final CheckAppUpdateCallback callback, final AppUpdateResponse response) {
        // Same main-thread hand-off as postSuccess, carrying the parsed update object.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }
    
    private static void postAppUpdateFailure(final CheckAppUpdateCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

}
