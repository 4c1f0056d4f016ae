/*
 * Runs HTTP GET, JSON POST and form POST requests through HttpRequest, each on a new thread, and
 * delivers the outcome to an ApiCallback on the main thread. handleResult turns the raw body into
 * a CommonResponse and sends session-expired and verification-failed responses to ResponseHandler.
 * Every other response ends in onSuccess or onFailure. The stored context from init is needed only
 * on those two auth branches, so init must run before such a response can arrive.
 */
package com.fennoro.bayberry.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.error.ResponseHandler;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.Map;

/**
 * 统一的 API 网络请求客户端
 * 封装 HttpRequest 工具类，统一处理请求、响应解析和回调
 * 使用示例：
 * <pre>
 * ApiClient.getInstance().init(context);
 * ApiClient.getInstance().get(url, new ApiClient.ApiCallback() {
 *     public void onSuccess(CommonResponse response) {}
 *     public void onFailure(String error) {}
 * });
 * </pre>
 */
public class ApiClient {
    /**
     * Created lazily under the class lock in getInstance, so every caller shares one client and
     * one main-thread handler.
     */
    private static ApiClient instance;
    private Context mContext;
    private Handler mMainHandler;

    private ApiClient() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, not the caller's, so the long-lived singleton does not
        // hold on to an activity.
        mContext = context.getApplicationContext();
    }

    private Context getContext() {
        if (mContext == null) {
            // Only the auth branches of handleResult call this. A client without init therefore
            // works until a session-expired or verify-failed response arrives, and then this
            // exception is thrown on the worker thread.
            throw new IllegalStateException("ApiClient not initialized, call init() first");
        }
        return mContext;
    }

    public void get(final String url, final ApiCallback callback) {
        get(url, null, callback);
    }

    public void get(final String url, final Map<String, String> headers, final ApiCallback callback) {
        // Each call starts its own thread, with no pooling and no ordering between concurrent
        // requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpRequest.get(url, headers);
                handleResult(response, callback);
            }
        }).start();
    }

    public void post(final String url, final String jsonBody, final ApiCallback callback) {
        post(url, jsonBody, null, callback);
    }

    public void post(final String url, final String jsonBody, final Map<String, String> headers, final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpRequest.post(url, jsonBody, headers);
                handleResult(response, callback);
            }
        }).start();
    }

    public void postForm(final String url, final Map<String, String> params, final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpRequest.postForm(url, params);
                handleResult(response, callback);
            }
        }).start();
    }

    /**
     * 统一处理响应结果：解析 → 鉴权检查 → 回调
     */
    private void handleResult(String response, ApiCallback callback) {
        // With no callback the body is not parsed at all, so the session and verification checks
        // and ResponseHandler are skipped as well.
        if (callback == null) return;
        if (response == null || response.isEmpty()) {
            postFailure(callback, "网络请求失败");
            return;
        }

        CommonResponse res = ResponseHandler.parseResponse(response);
        if (res == null) {
            postFailure(callback, "解析响应失败");
            return;
        }

        // 鉴权检查：session过期
        if (ResponseHandler.isSessionExpired(res)) {
            // The response goes to ResponseHandler on the worker thread, and the caller's callback
            // receives neither onSuccess nor onFailure.
            ResponseHandler.handleResponse(getContext(), res);
            return;
        }

        // 鉴权检查：验证失败
        if (ResponseHandler.isVerifyFailed(res)) {
            // Handled the same way as an expired session: ResponseHandler gets the response and
            // the callback is not called.
            ResponseHandler.handleResponse(getContext(), res);
            return;
        }

        if (res.isSuccess()) {
            postSuccess(callback, res);
        } else {
            postFailure(callback, res.getMessage());
        }
    }

    private void postSuccess(final ApiCallback callback, final CommonResponse res) {
        // Callbacks are posted to the main looper, so they may touch views whatever thread made
        // the request.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(res);
            }
        });
    }

    private void postFailure(final ApiCallback callback, final String error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    public interface ApiCallback {
        void onSuccess(CommonResponse response);
        void onFailure(String error);
    }
}
