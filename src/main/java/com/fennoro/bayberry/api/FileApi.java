/*
 * Sends the logged-in account's file requests to the server as form POSTs: file list, delete,
 * upload and issue. Each public method starts its own thread, builds the URL from
 * MyConfigs.getBaseUrlHttp() plus a fixed action path, fills a parameter map that always carries
 * account and sessionkey, and passes it to HttpRequest. A null response body becomes a failure.
 * Delete, upload and issue parse the body with Gson into CommonResponse and deliver the result
 * through a main-thread Handler, while the file list returns the raw JSON on the worker thread.
 * Only uploadFile checks its arguments, connectivity and local file size before starting the
 * thread, and no state is shared between calls.
 */
package com.fennoro.bayberry.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件相关API接口
 * 包含文件列表查询、删除等功能
 */
public class FileApi {

    /**
     * Results for uploadFile reach this callback through postUploadSuccess and postUploadFailure.
     * When uploadFile is called on the main thread, a failed argument check reaches onFailure
     * synchronously, before uploadFile returns.
     */
    public interface UploadFileCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }

    /**
     * Each path is appended to MyConfigs.getBaseUrlHttp(), and the text after '!' names the server
     * action, so it must match the server exactly.
     */
    private static final String FILE_LIST_PATH = "/hippoAppServ!fileList";
    private static final String FILE_DELETE_PATH = "/hippoAppServ!fileDelete";
    private static final String FILE_UPLOAD_PATH = "/hippoAppServ!fileUpload";
    private static final String FILE_ISSUE_PATH = "/hippoAppServ!fileIssue";
    
    /**
     * 获取文件列表回调接口
     */
    public interface GetFileListCallback {
        /**
         * The body is passed through unparsed, so the caller must read the success flag itself.
         * Both methods run on the worker thread that made the request, not on the main thread.
         */
        void onSuccess(String jsonResponse); // 返回JSON字符串
        void onFailure(String errorMessage);
    }
    
    /**
     * 删除文件回调接口
     */
    public interface DeleteFileCallback {
        /**
         * onSuccess is reached only when the body parses and its success flag is true. Any other
         * outcome goes to onFailure, and both run on the main thread.
         */
        void onSuccess(CommonResponse response);
        void onFailure(String errorMessage);
    }
    
    /**
     * 获取文件列表
     * @param context Context对象
     * @param account 账号
     * @param sessionkey 当前登录会话密钥
     * @param callback 回调接口
     */
    public static void getFileList(Context context, String account, String sessionkey,
                                  GetFileListCallback callback) {
        // Passing a null keyword makes the overload leave the keyword field out of the form.
        getFileList(context, account, sessionkey, null, callback);
    }

    /**
     * 获取文件列表（支持搜索关键字）
     * @param context Context对象
     * @param account 账号
     * @param sessionkey 当前登录会话密钥
     * @param keyword 搜索关键字，可选参数，可空
     * @param callback 回调接口
     */
    public static void getFileList(Context context, String account, String sessionkey, 
                                  String keyword, GetFileListCallback callback) {
        // Every call starts a new, unpooled thread, so concurrent calls run in parallel and their
        // callbacks can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + FILE_LIST_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    // TextUtils.isEmpty treats null and "" alike, so an empty search string sends
                    // the same request as no keyword.
                    if (!TextUtils.isEmpty(keyword)) {
                        params.put("keyword", keyword);
                    }
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    // Only a null body counts as failure here. Any non-null body, even one
                    // describing a server error, is handed to onSuccess as-is.
                    if (response == null) {
                        postFileListFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 返回JSON字符串
                    postFileListSuccess(callback, response);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while building or sending the request ends here, with
                    // its message appended to the fixed prefix.
                    postFileListFailure(callback, "获取文件列表异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 在后台线程中回调成功（返回JSON字符串）
     */
    private static void postFileListSuccess(GetFileListCallback callback, String jsonResponse) {
        // Unlike the other callbacks, this one runs on the worker thread after a Looper is
        // prepared for it. UI code inside it is not on the main thread. Looper.loop() then runs
        // messages already queued by the callback and lets the thread end.
        if (android.os.Looper.myLooper() == null) {
            android.os.Looper.prepare();
        }
        if (callback != null) {
            callback.onSuccess(jsonResponse);
        }
        android.os.Looper.myLooper().quitSafely();
        android.os.Looper.loop();
    }
    
    /**
     * 在后台线程中回调失败
     */
    private static void postFileListFailure(GetFileListCallback callback, String error) {
        // Like the success path, this failure callback runs on the worker thread with a prepared
        // Looper, and loop() runs messages already queued by the callback before the thread ends.
        if (android.os.Looper.myLooper() == null) {
            android.os.Looper.prepare();
        }
        if (callback != null) {
            callback.onFailure(error);
        }
        android.os.Looper.myLooper().quitSafely();
        android.os.Looper.loop();
    }
    
    /**
     * 删除文件
     * @param context Context对象
     * @param account 账号
     * @param sessionkey 当前登录会话密钥
     * @param ids 文件id
     * @param callback 回调接口
     */
    public static void deleteFile(Context context, String account, String sessionkey,
                                 String ids, DeleteFileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + FILE_DELETE_PATH;
                    
                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    // ids is sent as one string, with no splitting or checking on this side.
                    params.put("ids", ids);
                    
                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);
                    
                    if (response == null) {
                        postDeleteFailure(callback, "网络请求失败");
                        return;
                    }
                    
                    // 解析JSON响应
                    CommonResponse commonResponse = parseCommonResponse(response);
                    // A false success flag sends the server's message to onFailure, or "删除失败" when
                    // that message is null.
                    if (commonResponse.isSuccess()) {
                        postDeleteSuccess(callback, commonResponse);
                    } else {
                        String errorMsg = commonResponse.getMessage() != null ? 
                            commonResponse.getMessage() : "删除失败";
                        postDeleteFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postDeleteFailure(callback, "删除文件异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 在主线程中回调成功
     */
    private static void postDeleteSuccess(DeleteFileCallback callback, CommonResponse response) {
        // A new Handler on the main looper is made for each result, and the runnable runs later on
        // the main thread, possibly after the worker thread has ended. The null check on the
        // callback happens there, at delivery time.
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
     * 在主线程中回调失败
     */
    private static void postDeleteFailure(DeleteFileCallback callback, String error) {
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
     * 解析通用响应
     */
    private static CommonResponse parseCommonResponse(String jsonString) {
        // A null or empty body returns null without calling Gson, and malformed JSON also returns
        // null because the Gson exception is caught, so callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // Gson fills CommonResponse by matching JSON keys to the model's field names; keys
            // with no matching field are skipped.
            return gson.fromJson(jsonString, CommonResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查网络是否可用
     * @param context Context
     * @return true表示网络可用，false表示网络不可用
     */
    private static boolean isNetworkAvailable(Context context) {
        // A null context reports no network, without touching system services.
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The result is true only when an active network exists and reports itself connected,
            // so having no active network at all gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 上传文件
     */
    public static void uploadFile(Context context, String account, String sessionkey,
                                String filePath, String targetUrl, String fileType, 
                                String fileName, UploadFileCallback callback) {
        // 1. 参数校验
        if (context == null) {
            // These checks run on the caller's thread before any worker starts. The first failing
            // check, in the order context, path, credentials, network, file, decides the message.
            postUploadFailure(callback, "Context不能为空");
            return;
        }
        
        if (TextUtils.isEmpty(filePath)) {
            postUploadFailure(callback, "文件路径不能为空");
            return;
        }
        
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(sessionkey)) {
            postUploadFailure(callback, "账号或会话密钥不能为空");
            return;
        }
        
        // 2. 检查网络
        if (!isNetworkAvailable(context)) {
            postUploadFailure(callback, "网络未连接，请检查网络设置");
            return;
        }
        
        // 3. 检查文件（如果不是Content URI）
        if (!filePath.startsWith("content://")) {
            File file = new File(filePath);
            if (!file.exists()) {
                postUploadFailure(callback, "文件不存在: " + filePath);
                return;
            }
            
            // 检查文件大小（限制10MB）
            long maxFileSize = 10 * 1024 * 1024; // 10MB
            // The limit is 10 × 1024 × 1024 = 10485760 bytes, and the comparison is strict, so a
            // file of exactly 10485760 bytes passes while 10485761 bytes fails.
            if (file.length() > maxFileSize) {
                postUploadFailure(callback, "文件超过大小限制（最大10MB）");
                return;
            }
        }
        
        // 4. 在后台线程中执行网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置为后台线程优先级
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + FILE_UPLOAD_PATH;
                    
                    // 准备普通表单参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    // targetUrl, fileType and fileName are not among the checked arguments, so
                    // they are sent exactly as given.
                    params.put("targeturl", targetUrl);
                    params.put("filetype", fileType);
                    
                    // 准备文件（直接传文件路径或Content URI）
                    Map<String, String> files = new HashMap<>();
                    // fileNames below uses the same "files" key, which ties the name to this file
                    // entry.
                    files.put("files", filePath);  // 直接传路径或Content URI
                    
                    // 准备文件名
                    Map<String, String> fileNames = new HashMap<>();
                    fileNames.put("files", fileName);
                    
                    // 发送POST请求
                    String response = HttpRequest.postFile(url, params, files, context, fileNames);
                    
                    // 处理响应
                    if (response == null) {
                        postUploadFailure(callback, "网络请求失败，请稍后重试");
                        return;
                    }
                    
                    // 解析JSON响应
                    CommonResponse commonResponse = parseCommonResponse(response);
                    // The null check sends an unparsable body to onFailure with the default text,
                    // instead of calling isSuccess on null.
                    if (commonResponse != null && commonResponse.isSuccess()) {
                        postUploadSuccess(callback, commonResponse);
                    } else {
                        String errorMsg = commonResponse != null
                                ? commonResponse.getMessage() 
                                : "上传失败，请稍后重试";
                        postUploadFailure(callback, errorMsg);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    postUploadFailure(callback, "上传文件异常：" + e.getMessage());
                }
            }
        }).start();
    }
    
    /**
     * 在主线程中回调成功
     */
    private static void postUploadSuccess(UploadFileCallback callback, CommonResponse response) {
        if (callback == null) {
            return;
        }
        
        // On the main thread the callback runs at once; from the worker thread it is always
        // posted, so it runs later on the main thread.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            callback.onSuccess(response);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }
    }
    
    /**
     * 在主线程中回调失败
     */
    private static void postUploadFailure(UploadFileCallback callback, String error) {
        // A null callback returns before any Handler is created, so nothing is posted.
        if (callback == null) {
            return;
        }
        
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            callback.onFailure(error);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * 文件分发回调接口
     */
    public interface FileIssueCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String errorMessage);
    }

    /**
     * 文件分发
     * @param context Context对象
     * @param account 账号
     * @param sessionkey 当前登录会话密钥
     * @param fileIds 文件id
     * @param deviceIds 设备id
     * @param callback 回调接口
     */
    public static void fileIssue(Context context, String account, String sessionkey,
                                String fileIds, String deviceIds, FileIssueCallback callback) {
        // Like deleteFile, this runs on a new thread and delivers on the main thread, and like
        // uploadFile it checks for a null parse result before reading the success flag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 构建URL
                    String url = MyConfigs.getBaseUrlHttp() + FILE_ISSUE_PATH;

                    // 准备Form参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    // fileIds and deviceIds each go as a single unsplit string under camelCase
                    // keys, which the server matches case-sensitively.
                    params.put("fileIds", fileIds);
                    params.put("deviceIds", deviceIds);

                    // 发送POST请求
                    String response = HttpRequest.postForm(url, params);

                    if (response == null) {
                        postFileIssueFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析JSON响应
                    CommonResponse commonResponse = parseCommonResponse(response);
                    if (commonResponse != null && commonResponse.isSuccess()) {
                        postFileIssueSuccess(callback, commonResponse);
                    } else {
                        String errorMsg = commonResponse != null
                                ? commonResponse.getMessage()
                                : "文件分发失败";
                        postFileIssueFailure(callback, errorMsg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postFileIssueFailure(callback, "文件分发异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功
     */
    private static void postFileIssueSuccess(FileIssueCallback callback, CommonResponse response) {
        // The callback runs on the main thread after the worker has finished, and the null check
        // happens at that point.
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
     * 在主线程中回调失败
     */
    private static void postFileIssueFailure(FileIssueCallback callback, String error) {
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
