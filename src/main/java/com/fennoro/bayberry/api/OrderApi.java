/*
 * Wraps ten order, purchase, recharge and reservation endpoints behind static methods that each
 * start a new background thread, POST a form to MyConfigs.getBaseUrlHttp() plus a fixed path
 * through HttpRequest.postForm, and report back through a callback interface specific to that
 * endpoint. Results are always handed over on the main thread through a Handler bound to the main
 * Looper, so callers may update UI from onSuccess and onFailure. Only the on-sale type list and
 * the reservable type list are parsed into model objects and checked for a success flag; the other
 * eight pass the raw response text to onSuccess.
 */
package com.fennoro.bayberry.api;

import android.content.Context;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.DevTypeInfo;
import com.fennoro.bayberry.model.DevTypeListResponse;
import com.fennoro.bayberry.model.ReserveDevTypeResponse;
import com.fennoro.bayberry.model.ReserveDeviceInfo;
import com.fennoro.bayberry.util.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理相关API
 */
public class OrderApi {

    private static final String TAG = "OrderApi";

    /**
     * Each path is appended to MyConfigs.getBaseUrlHttp() inside the worker thread at request
     * time, so the full URL follows whatever base the config returns at the moment a call runs,
     * not when the class loads.
     */
    private static final String DEV_TYPE_ON_SALE_LIST_PATH = "/hippoAppServ!devTypeOnSaleList";//获取在售设备类型列表
    private static final String DEV_SER_PRICE_PATH = "/hippoAppServ!devSerPrice";//获取价格套餐
    private static final String DEVICE_ORDER_PATH = "/hippoAppServ!deviceOrder";//设备订购-新购(下单)
    private static final String ORDER_SERVICE_PATH = "/hippoAppServ!orderService";//配套服务订购
    private static final String AUTO_RENEW_SWITCH_PATH = "/hippoAppServ!autoRenewSwitch";//自动续费开关
    private static final String RECHARGE_PATH = "/hippoAppServ!recharge";//河马币充值
    private static final String RESERVE_LIST_PATH = "/hippoAppServ!reserveList";//预定订单列表
    private static final String DEV_RENEW_PATH = "/hippoAppServ!renewal";//续费订单
    private static final String DEV_RESERVE_PATH = "/hippoAppServ!reserve";//云机预定
    private static final String CHECK_RESERVE_DEV_PATH = "/hippoAppServ!checkReserveDev";//获取预定的云机类型列表

    /**
     * 获取设备类型列表
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param callback 结果回调
     */
    public static void getDevTypeOnSaleList(Context context,
                                             final String account,
                                             final String sessionKey,
                                             final GetDevTypeOnSaleListCallback callback) {
        // A fresh Thread per call, with no pool and no handle returned. Concurrent calls run in
        // parallel and may finish in any order, and nothing can cancel a request once started. The
        // callback fires whenever the request ends, even if the caller is gone by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is built inside the try, so any Exception from the config lookup is
                    // reported through onFailure like a request error.
                    String url = MyConfigs.getBaseUrlHttp() + DEV_TYPE_ON_SALE_LIST_PATH;

                    // Form keys are sent verbatim, and their casing differs between endpoints
                    // ('sessionkey' here, 'deviceIds' and 'autoRenewMode' further down). Copy
                    // spellings exactly when adding or renaming a parameter.
                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);

                    // postForm returns the body directly, so it blocks until the request
                    // completes; that is why it is called on this worker thread and never on the
                    // caller's.
                    String response = HttpRequest.postForm(url, params);
                    // A null body is treated as a transport failure with a fixed message.
                    // Returning here keeps the parse step from ever receiving null.
                    if (response == null) {
                        postFailure(callback, "网络请求失败");
                        return;
                    }

                    // Parsing throws JSONException when the body is not a JSON object or the list
                    // has the wrong shape. The catch below turns that into onFailure carrying the
                    // exception text.
                    DevTypeListResponse result = parseDevTypeOnSaleListResponse(response);

                    // The success flag comes from the body's 'success' field and defaults to
                    // false. A body without that field is therefore reported as a failure, even if
                    // it carries a list.
                    if (result.isSuccess()) {
                        postSuccess(callback, result);
                    } else {
                        // Prefers the server's message. The fixed text is used only when no
                        // 'message' key was present, because the parser uses null as the optString
                        // fallback for it.
                        postFailure(callback, result.getMessage() != null ? result.getMessage() : "获取设备类型列表失败");
                    }
                } catch (Exception e) {
                    // Catches every Exception, including JSONException from parsing and anything
                    // thrown by postForm, so the caller gets onFailure instead of the worker
                    // thread dying silently. If e.getMessage() is null, string concatenation makes
                    // the text end in "null".
                    e.printStackTrace();
                    postFailure(callback, "获取设备类型列表异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 解析设备类型列表响应
     */
    private static DevTypeListResponse parseDevTypeOnSaleListResponse(String responseBody) throws JSONException {
        // Fills the response object field by field. Missing scalar fields fall back to defaults
        // instead of throwing; only structural problems raise JSONException: the body is not an
        // object, 'list' is not an array, or an element is not an object.
        DevTypeListResponse result = new DevTypeListResponse();
        JSONObject json = new JSONObject(responseBody);
        result.setSuccess(json.optBoolean("success", false));
        // code and message fall back to null rather than an empty string, so a caller can tell an
        // absent value from an empty one; the null check before the failure message above relies
        // on this.
        result.setCode(json.optString("code", null));
        result.setMessage(json.optString("message", null));
        // total is read independently of the list and is never compared with the number of parsed
        // items. A missing total becomes 0 even when the list has entries.
        result.setTotal(json.optInt("total", 0));
        // Both checks are needed: has() alone is true for an explicit JSON null, and getJSONArray
        // would then throw. With this guard, a missing or null list leaves the result's list unset
        // instead of failing the call, while a present non-array value still throws and ends in
        // onFailure.
        if (json.has("list") && !json.isNull("list")) {
            JSONArray listArray = json.getJSONArray("list");
            java.util.List<DevTypeInfo> devTypeList = new java.util.ArrayList<>();
            // Items keep the server's order. For example, an array of two objects yields two
            // DevTypeInfo entries at indexes 0 and 1, and an empty array yields an empty list that
            // is still set on the result.
            for (int i = 0; i < listArray.length(); i++) {
                // getJSONObject throws if an element is not an object, so one malformed element
                // fails the whole response rather than being skipped.
                JSONObject itemJson = listArray.getJSONObject(i);
                DevTypeInfo dev = new DevTypeInfo();
                // Missing item fields default to 0 for enginetype and to the empty string for
                // every text field. A bare {} element still becomes an entry, with blank values.
                dev.setEnginetype(itemJson.optInt("enginetype", 0));
                dev.setSalename(itemJson.optString("salename", ""));
                dev.setResolution(itemJson.optString("resolution", ""));
                dev.setDpi(itemJson.optString("dpi", ""));
                dev.setMemory(itemJson.optString("memory", ""));
                dev.setFlash(itemJson.optString("flash", ""));
                dev.setCpu(itemJson.optString("cpu", ""));
                dev.setVersion(itemJson.optString("version", ""));
                devTypeList.add(dev);
            }
            // Set only inside the guard, so for a missing list the result keeps whatever default
            // DevTypeListResponse starts with.
            result.setList(devTypeList);
        }
        return result;
    }

    /**
     * 回调成功
     */
    private static void postSuccess(final GetDevTypeOnSaleListCallback callback, final DevTypeListResponse result) {
        // A new Handler on the main Looper is created for each post. The Runnable runs later on
        // the main thread, possibly after this worker thread has ended. callback is dereferenced
        // there, so a null callback throws on the main thread and not in the worker.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 回调失败
     */
    private static void postFailure(final GetDevTypeOnSaleListCallback callback, final String error) {
        // Mirrors postSuccess. The error string is captured as a final value, so the text built in
        // the worker reaches the main thread unchanged.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 获取设备类型列表回调接口
     */
    public interface GetDevTypeOnSaleListCallback {
        /**
         * Per request, one of these two methods is invoked on the main thread. onSuccess gets a
         * parsed response whose success flag was true.
         */
        void onSuccess(DevTypeListResponse response);
        void onFailure(String error);
    }

    /**
     * 获取设备的价格套餐
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param cardType 设备类型编号
     * @param callback 结果回调
     */
    public static void getDevSerPrice(Context context,
                                       final String account,
                                       final String sessionKey,
                                       final String cardType,
                                       final GetDevSerPriceCallback callback) {
        // Same thread-per-call pattern as the type list, with 'cardtype' added to the form.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + DEV_SER_PRICE_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // cardType is forwarded as given; this method applies no format or null check.
                    params.put("cardtype", cardType);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postDevSerPriceFailure(callback, "网络请求失败");
                        return;
                    }

                    // The raw body is passed on without parsing or checking any success flag, so
                    // an error body from the server still reaches onSuccess. Reading the outcome
                    // is left to the callback.
                    postDevSerPriceSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postDevSerPriceFailure(callback, "获取价格套餐异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Posts the raw response string to the main thread; unlike postSuccess, no model object is
     * involved.
     */
    private static void postDevSerPriceSuccess(final GetDevSerPriceCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postDevSerPriceFailure(final GetDevSerPriceCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * onSuccess receives unparsed response text, and onFailure receives either the fixed network
     * message or the exception-based message.
     */
    public interface GetDevSerPriceCallback {
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 设备订购-新购(下单)
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param cardType 设备类型
     * @param setId 套餐
     * @param orderNum 下单数
     * @param serviceset 设备等级
     * @param payMethod 支付方式
     * @param callback 结果回调
     */
    public static void deviceOrder(Context context,
                                    final String account,
                                    final String sessionKey,
                                    final String cardType,
                                    final String setId,
                                    final String orderNum,
                                    final String serviceset,
                                    final String payMethod,
                                    final DeviceOrderCallback callback) {
        // Places a new device order by forwarding all seven values unchanged. Quantity, plan and
        // payment method are not validated here, so they must already be in the form the server
        // accepts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + DEVICE_ORDER_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("cardtype", cardType);
                    params.put("setid", setId);
                    params.put("ordernum", orderNum);
                    params.put("serviceset", serviceset);
                    params.put("paymethod", payMethod);

                    // A null body is reported as a network failure. Any other body, including one
                    // describing a rejected order, is handed to onSuccess below.
                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postDeviceOrderFailure(callback, "网络请求失败");
                        return;
                    }

                    // No parsing happens, so whether the order was actually accepted has to be
                    // read from the raw text in the callback.
                    postDeviceOrderSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postDeviceOrderFailure(callback, "设备订购异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Delivers the order response on the main thread, where UI code in the callback can run
     * directly.
     */
    private static void postDeviceOrderSuccess(final DeviceOrderCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postDeviceOrderFailure(final DeviceOrderCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * onSuccess receives raw response text, not a parsed order object.
     */
    public interface DeviceOrderCallback {
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 回调成功（配套服务订购）
     */
    private static void postOrderServiceSuccess(final OrderServiceCallback callback, final String result) {
        // These two helpers are declared before the method that uses them, unlike those of the
        // other endpoints. Placement has no effect because they are static.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 回调失败（配套服务订购）
     */
    private static void postOrderServiceFailure(final OrderServiceCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 配套服务订购
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param deviceIds 设备id
     * @param setId 套餐
     * @param payMethod 支付方式
     * @param callback 结果回调
     */
    public static void orderService(Context context,
                                     final String account,
                                     final String sessionKey,
                                     final String deviceIds,
                                     final String setId,
                                     final String payMethod,
                                     final OrderServiceCallback callback) {
        // Orders supporting services for existing devices, with the same threading and callback
        // flow as the other raw-text endpoints.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + ORDER_SERVICE_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // deviceIds travels as a single string value. Any joining of several ids has
                    // to be done by the caller before this call.
                    params.put("deviceIds", deviceIds);
                    params.put("setid", setId);
                    params.put("paymethod", payMethod);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postOrderServiceFailure(callback, "网络请求失败");
                        return;
                    }

                    // The raw body reaches onSuccess whatever the server reported inside it.
                    postOrderServiceSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postOrderServiceFailure(callback, "配套服务订购异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 配套服务订购回调接口
     */
    public interface OrderServiceCallback {
        /**
         * Both methods run on the main thread, and each request reaches only one of them.
         */
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 自动续费开关
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param deviceIds 设备id
     * @param autoRenewMode 是否打开自动续费
     * @param callback 结果回调
     */
    public static void autoRenewSwitch(Context context,
                                        final String account,
                                        final String sessionKey,
                                        final String deviceIds,
                                        final String autoRenewMode,
                                        final AutoRenewSwitchCallback callback) {
        // Toggles auto-renewal for the given devices on a new worker thread and reports the raw
        // outcome on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + AUTO_RENEW_SWITCH_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("deviceIds", deviceIds);
                    // autoRenewMode is a String passed through unchanged; this method does not map
                    // or check on and off values.
                    params.put("autoRenewMode", autoRenewMode);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postAutoRenewSwitchFailure(callback, "网络请求失败");
                        return;
                    }

                    // The response is not parsed, so the callback must read whether the switch
                    // took effect from the text.
                    postAutoRenewSwitchSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postAutoRenewSwitchFailure(callback, "自动续费开关异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Runs the success callback on the main thread with the unparsed body.
     */
    private static void postAutoRenewSwitchSuccess(final AutoRenewSwitchCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Runs the failure callback on the main thread with the message built in the worker.
     */
    private static void postAutoRenewSwitchFailure(final AutoRenewSwitchCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 自动续费开关回调接口
     */
    public interface AutoRenewSwitchCallback {
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 河马币充值
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param coinRechargeSelect 充值选档
     * @param coinRechargeCustom 自定义充值金额
     * @param payMethod 支付方式
     * @param callback 结果回调
     */
    public static void recharge(Context context,
                                 final String account,
                                 final String sessionKey,
                                 final String coinRechargeSelect,
                                 final String coinRechargeCustom,
                                 final String payMethod,
                                 final RechargeCallback callback) {
        // Recharges the account balance. Same thread, post and main-thread callback flow as the
        // other raw-text endpoints.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + RECHARGE_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // Both the preset tier and the custom amount go into the form on every call;
                    // this method does not choose between them or require either.
                    params.put("coinRechargeSelect", coinRechargeSelect);
                    params.put("coinRechargeCustom", coinRechargeCustom);
                    params.put("paymethod", payMethod);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postRechargeFailure(callback, "网络请求失败");
                        return;
                    }

                    // The raw body is delivered as success once any response arrives, so a refused
                    // payment shows up only in its text.
                    postRechargeSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postRechargeFailure(callback, "河马币充值异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Hands the recharge response to the main thread unchanged.
     */
    private static void postRechargeSuccess(final RechargeCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postRechargeFailure(final RechargeCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 河马币充值回调接口
     */
    public interface RechargeCallback {
        /**
         * onSuccess receives the unparsed recharge response.
         */
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 预定订单列表
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param pageNo 页码
     * @param limit 每页条数
     * @param callback 结果回调
     */
    public static void reserveList(Context context,
                                    final String account,
                                    final String sessionKey,
                                    final String pageNo,
                                    final String limit,
                                    final ReserveListCallback callback) {
        // Fetches one page of reservation orders and passes the raw JSON text on, without turning
        // it into model objects.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + RESERVE_LIST_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // Page number and page size are strings passed through unchanged, so no range
                    // or zero check happens here; the server's handling of out-of-range values
                    // decides the result.
                    params.put("pageno", pageNo);
                    params.put("limit", limit);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postReserveListFailure(callback, "网络请求失败");
                        return;
                    }

                    // The caller gets the raw page text and has to parse it and stop paging
                    // itself.
                    postReserveListSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postReserveListFailure(callback, "获取预定订单列表异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Delivers the page text on the main thread.
     */
    private static void postReserveListSuccess(final ReserveListCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postReserveListFailure(final ReserveListCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 预定订单列表回调接口
     */
    public interface ReserveListCallback {
        /**
         * onSuccess carries the raw list response, not a parsed list.
         */
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 续费订单
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param deviceIds 设备id
     * @param setId 套餐
     * @param serviceset 设备等级
     * @param payMethod 支付方式
     * @param callback 结果回调
     */
    public static void devRenew(Context context,
                                 final String account,
                                 final String sessionKey,
                                 final String deviceIds,
                                 final String setId,
                                 final String serviceset,
                                 final String payMethod,
                                 final DevRenewCallback callback) {
        // Renews existing devices. It sends the same plan, tier and payment keys as a new order,
        // but keys on 'deviceIds' instead of a device type and quantity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + DEV_RENEW_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // deviceIds uses the camelCase key, while the other keys in this form are
                    // lowercase; the spelling must match exactly.
                    params.put("deviceIds", deviceIds);
                    params.put("setid", setId);
                    params.put("serviceset", serviceset);
                    params.put("paymethod", payMethod);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postDevRenewFailure(callback, "网络请求失败");
                        return;
                    }

                    // Renewal success is not checked here; the raw body goes straight to
                    // onSuccess.
                    postDevRenewSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postDevRenewFailure(callback, "续费订单异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Delivers the renewal response on the main thread.
     */
    private static void postDevRenewSuccess(final DevRenewCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postDevRenewFailure(final DevRenewCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 续费订单回调接口
     */
    public interface DevRenewCallback {
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 云机预定
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param cardType 设备类型
     * @param setId 套餐
     * @param orderNum 下单数
     * @param serviceset 设备等级
     * @param payMethod 支付方式
     * @param phone 联系方式
     * @param isSplit 是否拆单
     * @param callback 结果回调
     */
    public static void devReserve(Context context,
                                   final String account,
                                   final String sessionKey,
                                   final String cardType,
                                   final String setId,
                                   final String orderNum,
                                   final String serviceset,
                                   final String payMethod,
                                   final String phone,
                                   final String isSplit,
                                   final DevReserveCallback callback) {
        // Reserves devices using the new-order fields plus a phone number and a split flag. The
        // outcome is reported as raw text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + DEV_RESERVE_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("cardtype", cardType);
                    params.put("setid", setId);
                    params.put("ordernum", orderNum);
                    params.put("serviceset", serviceset);
                    params.put("paymethod", payMethod);
                    // phone and isSplit are sent as given; isSplit is a String, so the caller
                    // picks its exact representation.
                    params.put("phone", phone);
                    params.put("isSplit", isSplit);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postDevReserveFailure(callback, "网络请求失败");
                        return;
                    }

                    // Any non-null body is treated as success here; a rejected reservation is
                    // visible only in the response text.
                    postDevReserveSuccess(callback, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    postDevReserveFailure(callback, "云机预定异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Hands the reservation response to the main thread unchanged.
     */
    private static void postDevReserveSuccess(final DevReserveCallback callback, final String result) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void postDevReserveFailure(final DevReserveCallback callback, final String error) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 云机预定回调接口
     */
    public interface DevReserveCallback {
        /**
         * onSuccess receives the unparsed reservation response.
         */
        void onSuccess(String result);
        void onFailure(String error);
    }

    /**
     * 获取预定的云机类型列表
     *
     * @param context 上下文
     * @param account 用户账号
     * @param sessionKey 用户会话标识
     * @param callback 结果回调
     */
    public static void checkReserveDev(Context context,
                                        final String account,
                                        final String sessionKey,
                                        final CheckReserveDevCallback callback) {
        // Follows the same path as the on-sale type list: the body is parsed, and its success flag
        // decides between onSuccess and onFailure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = MyConfigs.getBaseUrlHttp() + CHECK_RESERVE_DEV_PATH;

                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);

                    String response = HttpRequest.postForm(url, params);
                    if (response == null) {
                        postCheckReserveDevFailure(callback, "网络请求失败");
                        return;
                    }

                    // A body that is not a JSON object, or a 'deviceinfo' that is not an array of
                    // objects, throws here and ends in the catch below.
                    ReserveDevTypeResponse result = parseCheckReserveDevResponse(response);

                    // A missing 'success' field counts as false, so such a body goes to onFailure.
                    if (result.isSuccess()) {
                        postCheckReserveDevSuccess(callback, result);
                    } else {
                        // Uses the server message when one is present, otherwise the fixed
                        // fallback text.
                        postCheckReserveDevFailure(callback, result.getMessage() != null ? result.getMessage() : "获取预定云机类型失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postCheckReserveDevFailure(callback, "获取预定云机类型异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 解析预定云机类型列表响应
     */
    private static ReserveDevTypeResponse parseCheckReserveDevResponse(String responseBody) throws JSONException {
        // Same defaulting scheme as the type-list parser, but without a total; the items come from
        // the 'deviceinfo' array.
        ReserveDevTypeResponse result = new ReserveDevTypeResponse();
        JSONObject json = new JSONObject(responseBody);
        result.setSuccess(json.optBoolean("success", false));
        result.setCode(json.optString("code", null));
        result.setMessage(json.optString("message", null));
        // The has plus isNull guard lets an absent or JSON-null 'deviceinfo' leave the list unset
        // instead of throwing.
        if (json.has("deviceinfo") && !json.isNull("deviceinfo")) {
            JSONArray deviceInfoArray = json.getJSONArray("deviceinfo");
            java.util.List<ReserveDeviceInfo> deviceInfoList = new java.util.ArrayList<>();
            for (int i = 0; i < deviceInfoArray.length(); i++) {
                JSONObject itemJson = deviceInfoArray.getJSONObject(i);
                ReserveDeviceInfo info = new ReserveDeviceInfo();
                // devicetype and toplimit default to 0 and the text fields to the empty string.
                // For example, {"devicetype":3} gives devicetype 3, an empty editionname, empty
                // days and toplimit 0.
                info.setDevicetype(itemJson.optInt("devicetype", 0));
                info.setEditionname(itemJson.optString("editionname", ""));
                // days is read as a string even when the server sends a number, because optString
                // converts the value to its text.
                info.setDays(itemJson.optString("days", ""));
                info.setToplimit(itemJson.optInt("toplimit", 0));
                deviceInfoList.add(info);
            }
            // Set only when the array was present, so ReserveDevTypeResponse keeps its own default
            // otherwise.
            result.setDeviceinfo(deviceInfoList);
        }
        return result;
    }

    /**
     * 回调成功（预定云机类型）
     */
    private static void postCheckReserveDevSuccess(final CheckReserveDevCallback callback, final ReserveDevTypeResponse result) {
        // Runs on the main thread with the parsed result; a null callback would fail there rather
        // than in the worker.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 回调失败（预定云机类型）
     */
    private static void postCheckReserveDevFailure(final CheckReserveDevCallback callback, final String error) {
        // Delivers the failure text on the main thread, built either from the server message or
        // from the exception.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * 获取预定的云机类型列表回调接口
     */
    public interface CheckReserveDevCallback {
        /**
         * onSuccess receives a parsed response whose success flag was true; its device list may
         * still be unset if 'deviceinfo' was absent.
         */
        void onSuccess(ReserveDevTypeResponse result);
        void onFailure(String error);
    }

}
