package com.fennoro.bayberry.api;

import android.content.Context;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.IpCityListResponse;
import com.fennoro.bayberry.model.NewPhoneListResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrappers for the hippoAppServ control endpoints. Each public method posts a form to the
 * base URL from MyConfigs plus its path, parses the reply, and reports back through its own
 * callback type on the main thread. Concurrent calls each run on their own thread, so their
 * callbacks may arrive in any order.
 */
public class ControlApi {
    /**
     * Each path is appended to MyConfigs.getBaseUrlHttp() as is, so these values must begin with a
     * slash and the base URL must not end with one.
     */
    private static final String IP_LOC_PATH = "/hippoAppServ!ipLoc";
    private static final String IP_CLOSE_PATH = "/hippoAppServ!ipClose";
    private static final String IP_CITY_LIST_PATH = "/hippoAppServ!ipCityList";
    private static final String DEVICE_MASTER_PATH = "/hippoAppServ!deviceMaster";
    private static final String BATCH_OPER_PATH = "/hippoAppServ!batchOper";
    private static final String IP_SWITCH_PATH = "/hippoAppServ!ipSwitch";
    private static final String ROOT_PATH = "/hippoAppServ!root";
    private static final String RESOLUTION_PATH = "/hippoAppServ!resolution";
    private static final String SAVE_APP_PERMISSION_PATH = "/hippoAppServ!saveAppPermission";
    private static final String SAVE_ACCESSIBILITY_PATH = "/hippoAppServ!saveAccessibility";
    private static final String NEW_PHONE_LIST_PATH = "/hippoAppServ!newphoneList";
    private static final String START_APP_PATH = "/hippoAppServ!startApp";
    private static final String STOP_APP_PATH = "/hippoAppServ!stopApp";
    private static final String SET_SOCKS_HTTP_PATH = "/hippoAppServ!setSocksHttp";
    /**
     * Callbacks for every operation in this class are invoked on the main thread, and only one of
     * onSuccess or onFailure is called per request.
     */
    public interface IpLocationCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface IpCityListCallback {
        void onSuccess(IpCityListResponse response);
        void onFailure(String error);
    }
    public interface BatchOperCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface IpSwitchCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface RootCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface ResolutionCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface IpCloseCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface SaveAppPermissionCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface SaveAccessibilityCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface NewPhoneListCallback {
        void onSuccess(NewPhoneListResponse response);
        void onFailure(String error);
    }
    public interface DeviceMasterCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface StartAppCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface StopAppCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public interface SetSocksHttpCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
    public static void ipLocation(final Context context, final String account, final String sessionkey, 
                                 final String groupId, final String deviceIds, final String mode, 
                                 final IpLocationCallback callback) {
        // Runs the request on a new thread because HttpRequest.postForm blocks and must stay off
        // the main thread. Every path below posts exactly one result to the main looper: null
        // response, server failure, success, or exception. The other operations in this class
        // follow the same pattern.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + IP_LOC_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("mode", mode);
                    String response = HttpRequest.postForm(apiUrl, params);
                    // A null body is treated as a transport failure and reported with a fixed
                    // message, before any parsing is attempted.
                    if (response == null) {
                        postIpLocationFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postIpLocationSuccess(callback, res);
                    } else {
                        // Prefers the server's own message and falls back to a fixed text when it
                        // is absent, so onFailure always receives a non-null string on this path.
                        postIpLocationFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postIpLocationFailure(callback, "IP智能定位异常：" + e.getMessage());
                }
            }
        }).start();
    }
    /**
     * Builds a CommonResponse from the raw body with org.json. A missing "success" key counts as
     * false, so a body without it is reported as a failure. A missing "code" or "message" key
     * leaves that field null. Malformed JSON throws JSONException, which the calling worker's
     * catch turns into a failure callback.
     */
    private static CommonResponse parseCommonResponse(String response) throws org.json.JSONException {
        CommonResponse res = new CommonResponse();
        org.json.JSONObject json = new org.json.JSONObject(response);
        res.setSuccess(json.optBoolean("success", false));
        res.setCode(json.optString("code", null));
        res.setMessage(json.optString("message", null));
        return res;
    }
    private static void postIpLocationSuccess(final IpLocationCallback callback, final CommonResponse response) {
        // The Handler is bound to the main looper, so onSuccess runs on the UI thread whatever
        // thread calls this method. A null callback is allowed, and the result is then dropped.
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    /**
     * Same main-thread hop as the success path. Each call creates its own Handler, so only the
     * main looper is shared between calls.
     */
    private static void postIpLocationFailure(final IpLocationCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Fetches the city list for the given devices. The result is parsed into IpCityListResponse
     * rather than CommonResponse.
     */
    public static void ipCityList(final Context context, final String account, final String sessionkey, 
                                 final String groupId, final String deviceIds, 
                                 final IpCityListCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + IP_CITY_LIST_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postIpCityListFailure(callback, "网络请求失败");
                        return;
                    }
                    // The success flag and message here come from whatever Gson mapped into
                    // IpCityListResponse, not from the manual parsing used for CommonResponse.
                    IpCityListResponse res = parseIpCityListResponse(response);
                    if (res.isSuccess()) {
                        postIpCityListSuccess(callback, res);
                    } else {
                        postIpCityListFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postIpCityListFailure(callback, "获取城市列表异常：" + e.getMessage());
                }
            }
        }).start();
    }
    /**
     * Uses Gson rather than org.json because this response carries a structured list. Gson reports
     * bad input with its own runtime exceptions, not JSONException, and the caller's catch of
     * Exception turns those into a failure callback as well.
     */
    private static IpCityListResponse parseIpCityListResponse(String response) throws org.json.JSONException {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(response, IpCityListResponse.class);
    }
    private static void postIpCityListSuccess(final IpCityListCallback callback, final IpCityListResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postIpCityListFailure(final IpCityListCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Same request flow as ipLocation, sent to the batch operation endpoint with a mode parameter.
     */
    public static void batchOper(final Context context, final String account, final String sessionkey, 
                                final String groupId, final String deviceIds, final String mode, 
                                final BatchOperCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + BATCH_OPER_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("mode", mode);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postBatchOperFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postBatchOperSuccess(callback, res);
                    } else {
                        postBatchOperFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postBatchOperFailure(callback, "批量操作异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postBatchOperSuccess(final BatchOperCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postBatchOperFailure(final BatchOperCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Switches the IP binding for the given devices. Sends ipbind, isRegion and cities in addition
     * to the common account, session and target fields.
     */
    public static void ipSwitch(final Context context, final String account, final String sessionkey, 
                               final String groupId, final String deviceIds, 
                               final String ipbind, final boolean isRegion, 
                               final String cities, final IpSwitchCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + IP_SWITCH_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("ipbind", ipbind);
                    // The boolean is sent as the text "true" or "false", because form parameters
                    // are strings.
                    params.put("isRegion", String.valueOf(isRegion));
                    // Sent alongside isRegion. The server decides how to interpret the two values
                    // together.
                    params.put("cities", cities);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postIpSwitchFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postIpSwitchSuccess(callback, res);
                    } else {
                        postIpSwitchFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postIpSwitchFailure(callback, "切换IP代理异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postIpSwitchSuccess(final IpSwitchCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postIpSwitchFailure(final IpSwitchCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Posts to the root endpoint. Its error text refers to a restart. Targets can be given as
     * deviceIds or groupIds, and both are sent.
     */
    public static void root(final Context context, final String account, final String sessionkey, 
                           final String groupId, final String deviceIds, final String groupIds, 
                           final String mode, final RootCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + ROOT_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("groupIds", groupIds);
                    params.put("mode", mode);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postRootFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postRootSuccess(callback, res);
                    } else {
                        postRootFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postRootFailure(callback, "重启异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postRootSuccess(final RootCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postRootFailure(final RootCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Sends the requested resolution string unchanged for the given devices or groups.
     */
    public static void resolution(final Context context, final String account, final String sessionkey, 
                                 final String groupId, final String deviceIds, final String groupIds, 
                                 final String resolution, final ResolutionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + RESOLUTION_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("groupIds", groupIds);
                    params.put("resolution", resolution);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postResolutionFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postResolutionSuccess(callback, res);
                    } else {
                        postResolutionFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postResolutionFailure(callback, "分辨率设置异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postResolutionSuccess(final ResolutionCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postResolutionFailure(final ResolutionCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Same flow as ipLocation, with no mode parameter.
     */
    public static void ipClose(final Context context, final String account, final String sessionkey, 
                              final String groupId, final String deviceIds, 
                              final IpCloseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + IP_CLOSE_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postIpCloseFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postIpCloseSuccess(callback, res);
                    } else {
                        postIpCloseFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postIpCloseFailure(callback, "关闭IP代理异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postIpCloseSuccess(final IpCloseCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postIpCloseFailure(final IpCloseCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Sends the ids list unchanged. Any formatting of ids must match what the server expects.
     */
    public static void saveAppPermission(final Context context, final String account, final String sessionkey, 
                                        final String groupId, final String deviceIds, final String groupIds, 
                                        final String ids, final SaveAppPermissionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + SAVE_APP_PERMISSION_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("groupIds", groupIds);
                    params.put("ids", ids);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postSaveAppPermissionFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postSaveAppPermissionSuccess(callback, res);
                    } else {
                        postSaveAppPermissionFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postSaveAppPermissionFailure(callback, "保存应用权限异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postSaveAppPermissionSuccess(final SaveAppPermissionCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postSaveAppPermissionFailure(final SaveAppPermissionCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Same parameters as saveAppPermission, posted to the accessibility endpoint.
     */
    public static void saveAccessibility(final Context context, final String account, final String sessionkey, 
                                        final String groupId, final String deviceIds, final String groupIds, 
                                        final String ids, final SaveAccessibilityCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + SAVE_ACCESSIBILITY_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("groupIds", groupIds);
                    params.put("ids", ids);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postSaveAccessibilityFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postSaveAccessibilitySuccess(callback, res);
                    } else {
                        postSaveAccessibilityFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postSaveAccessibilityFailure(callback, "无障碍权限异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postSaveAccessibilitySuccess(final SaveAccessibilityCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postSaveAccessibilityFailure(final SaveAccessibilityCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Returns a NewPhoneListResponse parsed with Gson instead of a CommonResponse.
     */
    public static void newphoneList(final Context context, final String account, final String sessionkey, 
                                   final String groupId, final String deviceIds, 
                                   final NewPhoneListCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + NEW_PHONE_LIST_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postNewPhoneListFailure(callback, "网络请求失败");
                        return;
                    }
                    NewPhoneListResponse res = parseNewPhoneListResponse(response);
                    if (res.isSuccess()) {
                        postNewPhoneListSuccess(callback, res);
                    } else {
                        postNewPhoneListFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postNewPhoneListFailure(callback, "获取机型列表异常：" + e.getMessage());
                }
            }
        }).start();
    }
    /**
     * Same Gson approach as parseIpCityListResponse. Errors surface as Gson runtime exceptions,
     * which the caller's catch of Exception handles.
     */
    private static NewPhoneListResponse parseNewPhoneListResponse(String response) throws org.json.JSONException {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(response, NewPhoneListResponse.class);
    }
    private static void postNewPhoneListSuccess(final NewPhoneListCallback callback, final NewPhoneListResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postNewPhoneListFailure(final NewPhoneListCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Sends package names, phoneid, cleanMethod and appurl in one request. Each value is forwarded
     * as given.
     */
    public static void deviceMaster(final Context context, final String account, final String sessionkey, 
                                   final String groupId, final String deviceIds, final String pkgnames, 
                                   final String phoneid, final String cleanMethod, final String appurl, 
                                   final DeviceMasterCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + DEVICE_MASTER_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("pkgnames", pkgnames);
                    params.put("phoneid", phoneid);
                    params.put("cleanMethod", cleanMethod);
                    params.put("appurl", appurl);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postDeviceMasterFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postDeviceMasterSuccess(callback, res);
                    } else {
                        postDeviceMasterFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postDeviceMasterFailure(callback, "设备大师异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postDeviceMasterSuccess(final DeviceMasterCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postDeviceMasterFailure(final DeviceMasterCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Starts the app identified by id on the target devices or groups.
     */
    public static void startApp(final Context context, final String account, final String sessionkey, 
                               final String groupId, final String deviceIds, final String groupIds, 
                               final String id, final StartAppCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + START_APP_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("groupIds", groupIds);
                    params.put("id", id);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postStartAppFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postStartAppSuccess(callback, res);
                    } else {
                        postStartAppFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postStartAppFailure(callback, "启动应用异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postStartAppSuccess(final StartAppCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postStartAppFailure(final StartAppCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Mirrors startApp with the stop endpoint.
     */
    public static void stopApp(final Context context, final String account, final String sessionkey, 
                              final String groupId, final String deviceIds, final String groupIds, 
                              final String id, final StopAppCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + STOP_APP_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("groupId", groupId);
                    params.put("deviceIds", deviceIds);
                    params.put("groupIds", groupIds);
                    params.put("id", id);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postStopAppFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postStopAppSuccess(callback, res);
                    } else {
                        postStopAppFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postStopAppFailure(callback, "停止应用异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postStopAppSuccess(final StopAppCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postStopAppFailure(final StopAppCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
    /**
     * Sends proxy settings, including login credentials, as plain form fields. The port is passed
     * as a string, not a number.
     */
    public static void setSocksHttp(final Context context, final String account, final String sessionkey, 
                                   final String id, final String proxyType, final String serverIp, 
                                   final String serverPort, final String loginName, final String loginPwd, 
                                   final SetSocksHttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiUrl = MyConfigs.getBaseUrlHttp() + SET_SOCKS_HTTP_PATH;
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    params.put("id", id);
                    params.put("proxyType", proxyType);
                    params.put("serverIp", serverIp);
                    params.put("serverPort", serverPort);
                    params.put("loginName", loginName);
                    params.put("loginPwd", loginPwd);
                    String response = HttpRequest.postForm(apiUrl, params);
                    if (response == null) {
                        postSetSocksHttpFailure(callback, "网络请求失败");
                        return;
                    }
                    CommonResponse res = parseCommonResponse(response);
                    if (res.isSuccess()) {
                        postSetSocksHttpSuccess(callback, res);
                    } else {
                        postSetSocksHttpFailure(callback, res.getMessage() != null ? res.getMessage() : "操作失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postSetSocksHttpFailure(callback, "设置代理异常：" + e.getMessage());
                }
            }
        }).start();
    }
    private static void postSetSocksHttpSuccess(final SetSocksHttpCallback callback, final CommonResponse response) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
    private static void postSetSocksHttpFailure(final SetSocksHttpCallback callback, final String error) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
