/*
 * Sends the app's account operations to the server as HTTP form POSTs and reports each outcome
 * through a callback interface made for that operation. Every public method starts its own thread,
 * fills a HashMap of form fields, appends a path constant to a base URL and calls HttpRequest.
 * Each JSON reply is reduced to a success flag and a message; login also builds a UserInfo,
 * hemacoin reads a number, and the captcha call returns raw bytes without parsing them. Results
 * never reach the caller on the worker thread: paired postXxxSuccess/postXxxFailure helpers hand
 * them to the main looper, where a null callback is skipped. The class keeps no mutable state, so
 * calls may overlap, and nothing orders their callbacks relative to one another.
 */
package com.fennoro.bayberry.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.LoginResponse;
import com.fennoro.bayberry.model.UserInfo;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关API
 * 涵盖：登录、注册、验证码…
 */
public class UserApi {

    private static final String TAG = "LoginApi";

    /**
     * Each path is appended directly to a base URL with no separator added, so a base ending in a
     * slash would give a double slash. Login, hemacoin, verify and logout take their base from
     * MyConfigs. The SMS, captcha, register, forgot-password and reset methods use a fixed host
     * string written inside the method.
     */
    private static final String LOGIN_PATH = "/hippoAppServ!login";

    private static final String SMS_CODE_PATH = "/hippoAppServ!acquireSmsCodeReg";
    private static final String REGISTER_PATH = "/hippoAppServ!register"; //注册

    /**
     * The reply from this path carries the balance as a bare number in its data field, which is
     * why hemacoin() parses the JSON inline instead of using parseCommonResponse.
     */
    private static final String HEMACOIN_PATH = "/hippoAppServ!hemacoin"; // 获取账户河马币余额

    private static final String LOGOUT_PATH = "/hippoAppServ!logout"; //登出

    private static final String VERIFY_PATH = "/hippoAppServ!useridentify"; //实名认证

    /**
     * This is the only path read through HttpRequest.postFormBinary; its reply is treated as image
     * bytes, not JSON.
     */
    private static final String CAPTCHA_PATH = "/hippoAppServ!acquireCaptcha"; //图形验证码

    private static final String SMS_CODE_FORGOT_PWD_PATH = "/hippoAppServ!acquireSmsCodeForgotPwd"; //忘记密码验证码

    private static final String RESET_PWD_PATH = "/hippoAppServ!resetPwd"; // 重置密码

    /**
     * 用户登录
     *
     * @param context  上下文
     * @param account  手机号/账号
     * @param pwd      登录密码
     * @param callback 结果回调（主线程返回）
     */
    public static void login(final Context context, final String account, final String pwd,
                             final LoginCallback callback) {
        // Network I/O is not allowed on Android's main thread, so each call creates a fresh,
        // unpooled thread. The thread ends once a result has been posted. Nothing here can cancel
        // it, so the callback can still arrive after the caller has stopped waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The response object is created before the try so parseResponse can fill it in
                // place. It is handed to the callback only when the success flag is true.
                LoginResponse response = new LoginResponse();
                try {
                    // The base URL is read on the worker thread each time login runs; it is not
                    // cached in a constant.
                    String baseUrl = MyConfigs.getBaseUrlHttp();

                    String url = baseUrl + LOGIN_PATH;

                    // 构建表单参数
                    Map<String, String> params = new HashMap<>();
                    // HashMap accepts null values, so a null account or pwd is passed on to
                    // HttpRequest unchanged. How such a value is encoded is decided there.
                    params.put("account", account);
                    params.put("pwd", pwd);

                    // 发起POST请求
                    String responseStr = HttpRequest.postForm(url, params);

                    // HttpRequest signals a transport failure by returning null. The return is
                    // needed so that parsing is never attempted on a missing body and only this
                    // failure is posted.
                    if (responseStr == null) {
                        postFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    parseResponse(responseStr, response);

                    // The outcome depends only on the JSON success flag; the code field is stored
                    // but never consulted here.
                    if (response.success) {
                        postSuccess(callback, response);
                    } else {
                        // The empty check is needed because parseResponse defaults message to ""
                        // rather than null. For example, {"success":false} yields message "", so
                        // the fixed login-failed text is sent instead of an empty string.
                        postFailure(callback, response.message != null && !response.message.isEmpty()
                                ? response.message : "登录失败");
                    }

                } catch (Exception e) {
                    // Any exception ends here, including a parse error or a data field of the
                    // wrong type. The failure text is a fixed prefix plus e.getMessage(), and if
                    // that message is null the string concatenation appends the literal text
                    // "null".
                    e.printStackTrace();
                    postFailure(callback, "登录异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 解析登录响应
     */
    private static void parseResponse(String responseStr, LoginResponse response)
            throws JSONException {
        JSONObject jsonObj = new JSONObject(responseStr);

        // A missing success field counts as failure because of the false default, so a server must
        // send it explicitly for login to succeed.
        response.success = jsonObj.optBoolean("success", false);
        // Code and message default to "" here, whereas parseCommonResponse defaults them to null.
        // That difference is why the failure branch in login checks for emptiness as well as null.
        response.code = jsonObj.optString("code", "");
        response.message = jsonObj.optString("message", "");

        // Both tests are needed: has() is true for "data":null, and getJSONObject would throw on
        // that JSON null. With the isNull check, a null data field simply leaves response.data
        // untouched.
        if (jsonObj.has("data") && !jsonObj.isNull("data")) {
            // If data is present but is a string or number, getJSONObject throws. The whole login
            // is then reported as an exception even when success was true.
            JSONObject dataObj = jsonObj.getJSONObject("data");
            UserInfo userInfo = new UserInfo();
            // Every field falls back to 0 or "" when absent, so a userId of 0 may mean the server
            // omitted it rather than sent 0.
            userInfo.userId = dataObj.optInt("userId", 0);
            userInfo.account = dataObj.optString("account", "");
            // This session key is the value that hemacoin, verify and logout expect as their
            // sessionkey argument.
            userInfo.sessionkey = dataObj.optString("sessionkey", "");
            userInfo.deviceNum = dataObj.optInt("deviceNum", 0);
            // optDouble yields a double that is narrowed to float. For example, 12.5 survives
            // exactly, but a value with more significant digits than a float holds, such as 0.1,
            // is stored as the nearest float.
            userInfo.hemacoin = (float) dataObj.optDouble("hemacoin", 0);
            userInfo.nickname = dataObj.optString("nickname", "");
            userInfo.nationality = dataObj.optInt("nationality", 0);
            userInfo.tryflag = dataObj.optInt("tryflag", 0);

            // Data is assigned only on this path. When the reply has no usable data object,
            // response.data keeps whatever LoginResponse holds by default, and onSuccess handlers
            // must allow for that.
            response.data = userInfo;
        }
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postSuccess(final LoginCallback callback, final LoginResponse response) {
        // The Handler is bound to the main looper, so post() returns at once and the callback runs
        // later on the UI thread, after the worker may already have finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Null is checked at delivery time on the main thread, so a caller may pass a null
                // callback and simply ignore the result.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 在主线程中回调失败结果
     */
    private static void postFailure(final LoginCallback callback, final String error) {
        // The error string passed here is never null: it is a server message, a fixed fallback,
        // the network-failure text, or a prefix joined to the exception message.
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
     * 获取短信验证码（注册）
     * 请求路径：/hippoAppServ!acquireSmsCodeReg
     * 请求参数：phone - 用户手机号；uuid - 设备唯一码
     * 响应：code - 响应码；success - 是否成功；message - 响应描述
     *
     * @param context  上下文
     * @param phone    用户手机号
     * @param uuid     设备唯一码
     * @param callback 结果回调（主线程返回）
     */
    public static void acquireSmsCodeReg(final Context context, final String phone, final String uuid,
                                         final SmsCodeCallback callback) {
        // Same flow as login: a background thread does the request, and every outcome is
        // marshalled to the main thread by postSmsSuccess or postSmsFailure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host is fixed in this method, so changing the base URL in MyConfigs does
                    // not affect this request.
                    String baseUrl = "https://app-server.example";

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", phone);
                    params.put("uuid", uuid);

                    // 拼接完整URL
                    String url = baseUrl + SMS_CODE_PATH;

                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, params);

                    // A null body is reported as a network failure, and the early return keeps the
                    // parse step from running on it.
                    if (response == null) {
                        postSmsFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    CommonResponse commonResponse = parseCommonResponse(response);

                    if (commonResponse.isSuccess()) {
                        postSmsSuccess(callback, commonResponse);
                    } else {
                        // Only null is replaced with the fallback text. A server that sends
                        // "message":"" produces an empty error string, unlike login, which also
                        // replaces empty messages.
                        postSmsFailure(callback, commonResponse.getMessage() != null ?
                                commonResponse.getMessage() : "获取验证码失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postSmsFailure(callback, "获取验证码异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 解析通用响应
     */
    private static CommonResponse parseCommonResponse(String responseStr) throws JSONException {
        // Shared by the registration SMS, register, verify, logout, forgot-password SMS and reset
        // calls. It reads only success, code and message, so any data the server adds is dropped.
        CommonResponse response = new CommonResponse();
        JSONObject jsonObj = new JSONObject(responseStr);

        response.setSuccess(jsonObj.optBoolean("success", false));
        // A null fallback leaves code or message null when the key is absent, which lets callers
        // tell "not sent" apart from an empty string.
        response.setCode(jsonObj.optString("code", null));
        response.setMessage(jsonObj.optString("message", null));

        return response;
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postSmsSuccess(final SmsCodeCallback callback, final CommonResponse response) {
        // Delivers the parsed response on the main thread; a null callback causes nothing to
        // happen.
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
     * 在主线程中回调失败结果
     */
    private static void postSmsFailure(final SmsCodeCallback callback, final String error) {
        // The error is always non-null here, for the same reasons as in postFailure.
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
     * 获取账户河马币余额
     * 请求路径：/hippoAppServ!hemacoin
     * 请求参数：account - 用户手机号；sessionkey - 会话密钥（登录成功后获得）
     * 响应：success - 是否成功；message - 响应描述；data - 河马币余额
     *
     * @param context    上下文
     * @param account    用户手机号
     * @param sessionkey 会话密钥
     * @param callback   结果回调（主线程返回）
     */
    public static void hemacoin(final Context context, final String account, final String sessionkey,
                                final HemacoinCallback callback) {
        // Balance lookup needs the session key obtained at login and uses the configurable base
        // URL, like verify and logout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);

                    // 拼接完整URL
                    String url = baseUrl + HEMACOIN_PATH;

                    // 使用HttpRequest发送POST表单请求，获取响应字符串
                    String response = HttpRequest.postForm(url, params);

                    if (response == null) {
                        postHemacoinFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    JSONObject jsonObj = new JSONObject(response);
                    boolean success = jsonObj.optBoolean("success", false);
                    // A null fallback means a missing message falls through to the fixed failure
                    // text below.
                    String message = jsonObj.optString("message", null);

                    if (success) {
                        // On success, a missing or non-numeric data field yields 0.0, which the
                        // callback cannot tell apart from a real zero balance.
                        double data = jsonObj.optDouble("data", 0.0);
                        postHemacoinSuccess(callback, data);
                    } else {
                        postHemacoinFailure(callback, message != null ? message : "获取河马币失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postHemacoinFailure(callback, "获取河马币异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postHemacoinSuccess(final HemacoinCallback callback, final double data) {
        // The balance is captured as a final primitive so the main-thread runnable can read it
        // after the worker has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * 在主线程中回调失败结果
     */
    private static void postHemacoinFailure(final HemacoinCallback callback, final String error) {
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
     * 获取图形验证码接口
     * 请求路径：/hippoAppServ!acquireCaptcha
     * 请求参数：phone - 用户手机号；uuid - 设备唯一码
     * 响应：图像二进制数据
     *
     * @param context  上下文
     * @param phone    用户手机号
     * @param uuid     设备唯一码
     * @param callback 结果回调（主线程返回）
     */
    public static void acquireCaptcha(final Context context, final String phone, final String uuid,
                                      final CaptchaCallback callback) {
        // Same threading pattern, but the result is binary, so no JSON parsing takes place.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed host, like the other pre-login calls such as registration and reset.
                    String baseUrl = "https://app-server.example";

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", phone);
                    params.put("uuid", uuid);

                    // 拼接完整URL
                    String url = baseUrl + CAPTCHA_PATH;

                    // 使用HttpRequest发送POST表单请求，获取二进制响应
                    byte[] response = HttpRequest.postFormBinary(url, params);

                    // Null is the only failure this method detects. Any non-null byte array,
                    // including an empty one or an error page as bytes, goes to onSuccess as image
                    // data unchecked.
                    if (response == null) {
                        postCaptchaFailure(callback, "网络请求失败");
                        return;
                    }

                    // 回调图像数据
                    postCaptchaSuccess(callback, response);

                } catch (Exception e) {
                    e.printStackTrace();
                    postCaptchaFailure(callback, "获取图形验证码异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postCaptchaSuccess(final CaptchaCallback callback, final byte[] imageData) {
        // The byte array is handed over as-is; decoding it into an image is left to the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(imageData);
                }
            }
        });
    }

    /**
     * 在主线程中回调失败结果
     */
    private static void postCaptchaFailure(final CaptchaCallback callback, final String error) {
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
     * 用户注册接口
     * 请求路径：/hippoAppServ!register
     * 请求参数：uuid - 设备唯一码；phone - 用户手机号；imgCode - 图形验证码；
     *          verifycode - 短信验证码；pwd - 登录密码；channel - 渠道号
     * 响应：code - 响应码；success - 是否成功；message - 响应描述
     *
     * @param context    上下文
     * @param uuid       设备唯一码
     * @param phone      用户手机号
     * @param imgCode    图形验证码
     * @param verifycode 短信验证码
     * @param pwd        登录密码
     * @param channel    渠道号
     * @param callback   结果回调（主线程返回）
     */
    public static void register(final Context context, final String uuid, final String phone,
                                final String imgCode, final String verifycode, final String pwd,
                                final String channel, final RegisterCallback callback) {
        // Registration sends all six fields in one form post and reports only the server's success
        // flag and message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = "https://app-server.example";

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", uuid);
                    params.put("phone", phone);
                    params.put("imgCode", imgCode);
                    params.put("verifycode", verifycode);
                    params.put("pwd", pwd);
                    // Each value, including channel, is forwarded as given without any check for
                    // empty or null.
                    params.put("channel", channel);

                    // 拼接完整URL
                    String url = baseUrl + REGISTER_PATH;

                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, params);

                    if (response == null) {
                        postRegisterFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    CommonResponse commonResponse = parseCommonResponse(response);

                    // Success is decided by the server flag alone; the code field is available to
                    // the callback but not used here.
                    if (commonResponse.isSuccess()) {
                        postRegisterSuccess(callback, commonResponse);
                    } else {
                        // A missing message yields the fixed registration-failed text, while an
                        // empty message is passed through as an empty string.
                        postRegisterFailure(callback, commonResponse.getMessage() != null ?
                                commonResponse.getMessage() : "注册失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postRegisterFailure(callback, "注册异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postRegisterSuccess(final RegisterCallback callback, final CommonResponse response) {
        // Delivers the registration result on the main thread when a callback was supplied.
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
     * 在主线程中回调失败结果
     */
    private static void postRegisterFailure(final RegisterCallback callback, final String error) {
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
     * 实名认证接口
     * 请求路径：/hippoAppServ!useridentify
     * 请求参数：account - 用户手机号；sessionkey - 会话密钥（登录成功后获得）；
     *          idname - 身份证姓名；idcode - 身份证号
     * 响应：code - 响应码；success - 是否成功；message - 响应描述
     *
     * @param context    上下文
     * @param account    用户手机号
     * @param sessionkey 会话密钥
     * @param idname     身份证姓名
     * @param idcode     身份证号
     * @param callback   结果回调（主线程返回）
     */
    public static void verify(final Context context, final String account, final String sessionkey,
                              final String idname, final String idcode, final VerifyCallback callback) {
        // Identity verification uses the configurable base URL and requires the session key
        // returned by login.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);
                    // The identity name and number are sent as plain form fields alongside the
                    // account and session key.
                    params.put("idname", idname);
                    params.put("idcode", idcode);

                    // 拼接完整URL
                    String url = baseUrl + VERIFY_PATH;

                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, params);

                    if (response == null) {
                        postVerifyFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    CommonResponse commonResponse = parseCommonResponse(response);

                    // Only the success flag decides which callback runs; parseCommonResponse does
                    // not read any verification details.
                    if (commonResponse.isSuccess()) {
                        postVerifySuccess(callback, commonResponse);
                    } else {
                        postVerifyFailure(callback, commonResponse.getMessage() != null ?
                                commonResponse.getMessage() : "实名认证失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postVerifyFailure(callback, "实名认证异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postVerifySuccess(final VerifyCallback callback, final CommonResponse response) {
        // Runs on the main thread, where a null callback makes the post a no-op.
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
     * 在主线程中回调失败结果
     */
    private static void postVerifyFailure(final VerifyCallback callback, final String error) {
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
     * 登出接口
     * 请求路径：/hippoAppServ!logout
     * 请求参数：account - 用户手机号；sessionkey - 会话密钥（登录成功后获得）
     * 响应：code - 响应码；success - 是否成功；message - 响应描述
     *
     * @param context    上下文
     * @param account    用户手机号
     * @param sessionkey 会话密钥
     * @param callback   结果回调（主线程返回）
     */
    public static void logout(final Context context, final String account, final String sessionkey,
                              final LogoutCallback callback) {
        // Logout only tells the server; this class stores no session, so clearing any local login
        // state is up to the caller's callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionkey);

                    // 拼接完整URL
                    String url = baseUrl + LOGOUT_PATH;

                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, params);

                    // A network failure leaves the server session as it was, and it is reported
                    // the same way as in the other calls.
                    if (response == null) {
                        postLogoutFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    CommonResponse commonResponse = parseCommonResponse(response);

                    // A failure reply carries the server's message when one is present, otherwise
                    // the fixed logout-failed text.
                    if (commonResponse.isSuccess()) {
                        postLogoutSuccess(callback, commonResponse);
                    } else {
                        postLogoutFailure(callback, commonResponse.getMessage() != null ?
                                commonResponse.getMessage() : "登出失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postLogoutFailure(callback, "登出异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postLogoutSuccess(final LogoutCallback callback, final CommonResponse response) {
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
     * 在主线程中回调失败结果
     */
    private static void postLogoutFailure(final LogoutCallback callback, final String error) {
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
     * 忘记密码验证码接口
     * 请求路径：/hippoAppServ!acquireSmsCodeForgotPwd
     * 请求参数：uuid - 设备唯一码；account - 用户手机号
     * 响应：code - 响应码；success - 是否成功；message - 响应描述
     *
     * @param context    上下文
     * @param uuid       设备唯一码
     * @param account    用户手机号
     * @param callback   结果回调（主线程返回）
     */
    public static void acquireSmsCodeForgotPwd(final Context context, final String uuid, final String account,
                                               final SmsCodeForgotPwdCallback callback) {
        // Requests the password-reset SMS code using the fixed host, because no session exists yet
        // in this flow.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = "https://app-server.example";

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", uuid);
                    // The phone number travels under the key account here, whereas the
                    // registration SMS call sends it under phone.
                    params.put("account", account);

                    // 拼接完整URL
                    String url = baseUrl + SMS_CODE_FORGOT_PWD_PATH;

                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, params);

                    if (response == null) {
                        postSmsCodeForgotPwdFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    CommonResponse commonResponse = parseCommonResponse(response);

                    if (commonResponse.isSuccess()) {
                        postSmsCodeForgotPwdSuccess(callback, commonResponse);
                    } else {
                        // The fallback text matches the one used for the registration SMS code, so
                        // the two failures look the same to the user.
                        postSmsCodeForgotPwdFailure(callback, commonResponse.getMessage() != null ?
                                commonResponse.getMessage() : "获取验证码失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postSmsCodeForgotPwdFailure(callback, "获取验证码异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postSmsCodeForgotPwdSuccess(final SmsCodeForgotPwdCallback callback, final CommonResponse response) {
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
     * 在主线程中回调失败结果
     */
    private static void postSmsCodeForgotPwdFailure(final SmsCodeForgotPwdCallback callback, final String error) {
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
     * 重置密码接口
     * 请求路径：/hippoAppServ!resetPwd
     * 请求参数：uuid - 设备唯一码；account - 用户手机号；
     *          imgCode - 图形验证码；verifycode - 短信验证码；pwd - 登录密码
     * 响应：code - 响应码；success - 是否成功；message - 响应描述
     *
     * @param context    上下文
     * @param uuid       设备唯一码
     * @param account    用户手机号
     * @param imgCode    图形验证码
     * @param verifycode 短信验证码
     * @param pwd        登录密码
     * @param callback   结果回调（主线程返回）
     */
    public static void resetPwd(final Context context, final String uuid, final String account,
                                final String imgCode, final String verifycode, final String pwd,
                                final ResetPwdCallback callback) {
        // Password reset sends the device id, account, both verification codes and the new
        // password in a single form post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = "https://app-server.example";

                    // 构建请求参数
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", uuid);
                    params.put("account", account);
                    params.put("imgCode", imgCode);
                    params.put("verifycode", verifycode);
                    // The new password is sent as the plain string passed in; no hashing or
                    // checking happens in this class.
                    params.put("pwd", pwd);

                    // 拼接完整URL
                    String url = baseUrl + RESET_PWD_PATH;

                    // 使用HttpRequest发送POST表单请求
                    String response = HttpRequest.postForm(url, params);

                    if (response == null) {
                        postResetPwdFailure(callback, "网络请求失败");
                        return;
                    }

                    // 解析响应
                    CommonResponse commonResponse = parseCommonResponse(response);

                    // Success depends only on the server flag; any extra data in the reply is
                    // dropped by parseCommonResponse.
                    if (commonResponse.isSuccess()) {
                        postResetPwdSuccess(callback, commonResponse);
                    } else {
                        // Falls back to the fixed reset-failed text only when the server omitted
                        // message entirely.
                        postResetPwdFailure(callback, commonResponse.getMessage() != null ?
                                commonResponse.getMessage() : "重置密码失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    postResetPwdFailure(callback, "重置密码异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 在主线程中回调成功结果
     */
    private static void postResetPwdSuccess(final ResetPwdCallback callback, final CommonResponse response) {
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
     * 在主线程中回调失败结果
     */
    private static void postResetPwdFailure(final ResetPwdCallback callback, final String error) {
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
     * 登录回调接口
     */
    public interface LoginCallback {
        /**
         * Called on the main thread only when the server's success flag was true; response.data
         * may still be unset if the reply had no data object.
         */
        void onSuccess(LoginResponse response);

        /**
         * Called on the main thread with a non-null message, whether the cause was the network,
         * the server or an exception.
         */
        void onFailure(String error);
    }

    /**
     * 获取验证码回调接口
     */
    public interface SmsCodeCallback {
        /**
         * Receives the parsed response whose code and message may be null when the server omitted
         * them.
         */
        void onSuccess(CommonResponse response);

        void onFailure(String error);
    }

    /**
     * 获取河马币回调接口
     */
    public interface HemacoinCallback {
        /**
         * Receives the balance as a double; 0.0 is also what arrives when a successful reply
         * lacked the data field.
         */
        void onSuccess(double data);

        void onFailure(String error);
    }

    /**
     * 注册回调接口
     */
    public interface RegisterCallback {
        /**
         * Delivered on the main thread only when the server reported success for the registration
         * request.
         */
        void onSuccess(CommonResponse response);

        void onFailure(String error);
    }

    /**
     * 实名认证回调接口
     */
    public interface VerifyCallback {
        /**
         * Delivered on the main thread only after the server accepts the identity details.
         */
        void onSuccess(CommonResponse response);

        void onFailure(String error);
    }

    /**
     * 登出回调接口
     */
    public interface LogoutCallback {
        /**
         * Delivered on the main thread only when the server confirms the logout.
         */
        void onSuccess(CommonResponse response);

        void onFailure(String error);
    }

    /**
     * 忘记密码验证码回调接口
     */
    public interface SmsCodeForgotPwdCallback {
        /**
         * Delivered on the main thread once the server reports that the reset code request
         * succeeded.
         */
        void onSuccess(CommonResponse response);

        void onFailure(String error);
    }

    /**
     * 重置密码回调接口
     */
    public interface ResetPwdCallback {
        /**
         * Delivered on the main thread only when the server accepts the reset request.
         */
        void onSuccess(CommonResponse response);

        void onFailure(String error);
    }

    /**
     * 获取图形验证码回调接口
     */
    public interface CaptchaCallback {
        /**
         * 成功获取验证码
         * @param imageData 验证码图像数据（字节数组格式）
         */
        void onSuccess(byte[] imageData);

        /**
         * Receives a non-null message; a null HTTP body yields the network-failure text, and
         * thrown exceptions carry the captcha prefix.
         */
        void onFailure(String error);
    }
}
