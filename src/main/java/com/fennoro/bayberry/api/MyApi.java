/*
 * Wraps seven POST endpoints for the account page (account info, opening, checking, closing and
 * changing an authorization, the order list and the help title list), each as a static method that
 * returns at once and reports later through its own callback interface. Every public method starts
 * a new background thread, builds a form from its arguments, sends it with HttpRequest.postForm,
 * parses the JSON reply into a model object and hands the outcome to a success or failure poster.
 * The posters queue the callback on the main looper, so callers get results on the UI thread. No
 * mutable state is shared between calls; only the path constants are common, and concurrent calls
 * run independently with no fixed completion order.
 */
package com.fennoro.bayberry.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.model.HelpTitleListResponse;
import com.fennoro.bayberry.model.MyData;
import com.fennoro.bayberry.model.MyResponse;
import com.fennoro.bayberry.model.OrderListResponse;
import com.fennoro.bayberry.util.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 「我的」相关接口（获取账户信息等）
 */
public class MyApi {

    /**
     * Each path is appended to the base URL that MyConfigs.getBaseUrlHttp returns at call time,
     * except the help path below.
     */
    private static final String MY_PATH = "/hippoAppServ!my";
    private static final String AUTHORIZE_OPEN_PATH = "/hippoAppServ!authorizeOpen";
    private static final String AUTHORIZE_CHECK_PATH = "/hippoAppServ!authorizeCheck";
    private static final String AUTHORIZE_CLOSE_PATH = "/hippoAppServ!authorizeClose";
    private static final String AUTHORIZE_CHANGE_PATH = "/hippoAppServ!authorizeChange";
    private static final String ORDER_LIST_PATH = "/hippoAppServ!orderList";
    /**
     * Unlike the other paths, this one is joined to a fixed host string inside getHelpTitleList
     * rather than to the configured base URL.
     */
    private static final String HELP_TITLE_LIST_PATH = "/help!appHelpTitleList";

    /** 获取用户信息回调 */
    public interface GetMyInfoCallback {
        /** 成功，参数为解析后的数据 */
        void onSuccess(MyResponse response);
        /** 失败 */
        void onFailure(String error);
    }

    /**
     * 获取用户信息
     * 请求方式 POST，参数 account、sessionkey
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param callback   回调（在主线程执行）
     */
    public static void getMyInfo(final Context context, final String account,
                                 final String sessionKey, final GetMyInfoCallback callback) {
        // A fresh thread per call keeps the blocking network request off the caller's thread;
        // nothing limits how many such threads can run at once, and the thread is not retained so
        // it cannot be cancelled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The base URL is read on every call, so a change in MyConfigs applies to the
                    // next request without restarting anything.
                    String baseUrl = MyConfigs.getBaseUrlHttp();
                    String url = baseUrl + MY_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);

                    // postForm blocks this worker thread until the server replies; a null result
                    // is treated as a transport failure, distinct from a reply the server marks
                    // unsuccessful.
                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postMyInfoFailure(callback, "网络请求失败");
                        return;
                    }

                    // If the body is not a JSON object, the JSONObject constructor throws
                    // JSONException, which lands in the catch below and is reported as an
                    // exception message.
                    MyResponse response = parseMyResponse(responseStr);
                    // Only an explicit true under "success" counts; a reply such as {"code":"0"}
                    // with no "success" key goes down the failure path.
                    if (response.isSuccess()) {
                        postMyInfoSuccess(callback, response);
                    } else {
                        // The server's message wins when present; for {"success":false} the
                        // message is null, so the caller receives the fixed fallback text instead.
                        String msg = response.getMessage() != null ? response.getMessage() : "获取用户信息失败";
                        postMyInfoFailure(callback, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including parse errors, becomes a failure callback; if the
                    // exception has no message, Java string concatenation appends the text "null".
                    postMyInfoFailure(callback, "获取用户信息异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Maps the top-level success/code/message fields and, when present, the nested "data" object
     * into a MyResponse; it reads fields only and does no validation of ranges.
     */
    private static MyResponse parseMyResponse(String json) throws JSONException {
        MyResponse response = new MyResponse();
        JSONObject root = new JSONObject(json);

        // Defaults to false so a reply missing the flag is never mistaken for success.
        response.setSuccess(root.optBoolean("success", false));
        response.setCode(root.optString("code", null));
        response.setMessage(root.optString("message", null));

        // "data" is optional; when it is absent or not an object, setData is never called and the
        // response keeps whatever data its constructor left.
        JSONObject dataObj = root.optJSONObject("data");
        if (dataObj != null) {
            MyData d = new MyData();
            d.setAccount(dataObj.optString("account", null));
            // Missing or unreadable counts fall back to 0, so a caller cannot tell a true zero
            // from an absent field.
            d.setDeviceNum(dataObj.optInt("deviceNum", 0));
            d.setDeviceNum3dayOver(dataObj.optInt("deviceNum3dayOver", 0));
            // The balance is read as a double with 0 as the fallback.
            d.setHemacoin(dataObj.optDouble("hemacoin", 0));
            d.setTryflag(dataObj.optInt("tryflag", 0));
            response.setData(d);
        }
        return response;
    }

    /**
     * A new Handler bound to the main looper is created per post, so the callback runs later on
     * the UI thread, after this worker thread has finished its run method.
     */
    private static void postMyInfoSuccess(final GetMyInfoCallback callback, final MyResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed; the result is then silently dropped.
                if (callback != null) callback.onSuccess(response);
            }
        });
    }

    /**
     * Failure counterpart of postMyInfoSuccess, with the same main-thread delivery and
     * null-callback handling.
     */
    private static void postMyInfoFailure(final GetMyInfoCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /** 开启授权回调 */
    public interface AuthorizeOpenCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String error);
    }

    /**
     * 开启授权
     * 请求方式 POST，参数 account、sessionkey、authreason、authhours
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param authReason 授权理由
     * @param authHours  授权小时数
     * @param callback   回调（在主线程执行）
     */
    public static void authorizeOpen(final Context context, final String account,
                                     final String sessionKey, final String authReason,
                                     final String authHours, final AuthorizeOpenCallback callback) {
        // Same thread, request, parse and post sequence as getMyInfo, but with two extra form
        // fields and the shared base-response parser.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();
                    String url = baseUrl + AUTHORIZE_OPEN_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("authreason", authReason);
                    // Both authorization values are sent exactly as the caller passed them; no
                    // number or range check happens here, so any validation is left to the server.
                    params.put("authhours", authHours);

                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postAuthorizeOpenFailure(callback, "网络请求失败");
                        return;
                    }

                    // Only success, code and message are parsed; any other fields in the reply are
                    // ignored.
                    BaseResponse response = parseBaseResponse(responseStr);
                    if (response.isSuccess()) {
                        postAuthorizeOpenSuccess(callback, response);
                    } else {
                        // Example: {"success":false,"message":"x"} reports "x", while
                        // {"success":false} reports the fixed fallback text.
                        String msg = response.getMessage() != null ? response.getMessage() : "授权失败";
                        postAuthorizeOpenFailure(callback, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postAuthorizeOpenFailure(callback, "授权异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Shared parser for the open, close and change endpoints, whose replies are only checked for
     * the success flag and message; it throws JSONException on a body that is not a JSON object.
     */
    private static BaseResponse parseBaseResponse(String json) throws JSONException {
        BaseResponse response = new BaseResponse();
        JSONObject root = new JSONObject(json);

        response.setSuccess(root.optBoolean("success", false));
        response.setCode(root.optString("code", null));
        response.setMessage(root.optString("message", null));
        return response;
    }

    /**
     * Runs onSuccess on the main thread; skipped when the callback is null.
     */
    private static void postAuthorizeOpenSuccess(final AuthorizeOpenCallback callback, final BaseResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(response);
            }
        });
    }

    /**
     * Runs onFailure on the main thread; skipped when the callback is null.
     */
    private static void postAuthorizeOpenFailure(final AuthorizeOpenCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /** 查询授权回调 */
    public interface AuthorizeCheckCallback {
        /**
         * Receives the raw "data" value as a string; its format is whatever the server sends.
         */
        void onSuccess(String authorizeTime);
        void onFailure(String error);
    }

    /**
     * 查询授权
     * 请求方式 POST，参数 account、sessionkey
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param callback   回调（在主线程执行）
     */
    public static void authorizeCheck(final Context context, final String account,
                                      final String sessionKey, final AuthorizeCheckCallback callback) {
        // Same request pattern as the others, but the reply is parsed inline rather than into a
        // model object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();
                    String url = baseUrl + AUTHORIZE_CHECK_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);

                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postAuthorizeCheckFailure(callback, "网络请求失败");
                        return;
                    }

                    // The "code" field is never read here, so only success, data and message
                    // affect the outcome.
                    JSONObject root = new JSONObject(responseStr);
                    boolean success = root.optBoolean("success", false);
                    
                    if (success) {
                        // If "data" is missing on a successful reply, the caller gets an empty
                        // string rather than null or a failure.
                        String authorizeTime = root.optString("data", "");
                        postAuthorizeCheckSuccess(callback, authorizeTime);
                    } else {
                        // Here the fallback applies only when "message" is absent, through
                        // optString's default, instead of through a null check as in the other
                        // methods.
                        String message = root.optString("message", "查询失败");
                        postAuthorizeCheckFailure(callback, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postAuthorizeCheckFailure(callback, "查询异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Delivers the authorization time string on the main thread; dropped when the callback is
     * null.
     */
    private static void postAuthorizeCheckSuccess(final AuthorizeCheckCallback callback, final String authorizeTime) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(authorizeTime);
            }
        });
    }

    /**
     * Delivers the error on the main thread; dropped when the callback is null.
     */
    private static void postAuthorizeCheckFailure(final AuthorizeCheckCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /** 关闭授权回调 */
    public interface AuthorizeCloseCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String error);
    }

    /**
     * 关闭授权
     * 请求方式 POST，参数 account、sessionkey
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param callback   回调（在主线程执行）
     */
    public static void authorizeClose(final Context context, final String account,
                                      final String sessionKey, final AuthorizeCloseCallback callback) {
        // Sends only account and session key; structurally identical to authorizeOpen apart from
        // the path, the form fields and the messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();
                    String url = baseUrl + AUTHORIZE_CLOSE_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);

                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postAuthorizeCloseFailure(callback, "网络请求失败");
                        return;
                    }

                    BaseResponse response = parseBaseResponse(responseStr);
                    if (response.isSuccess()) {
                        // The parsed BaseResponse is passed through unchanged, so the caller can
                        // still inspect its code.
                        postAuthorizeCloseSuccess(callback, response);
                    } else {
                        // Same message-or-fallback rule as the other BaseResponse endpoints.
                        String msg = response.getMessage() != null ? response.getMessage() : "关闭授权失败";
                        postAuthorizeCloseFailure(callback, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postAuthorizeCloseFailure(callback, "关闭授权异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Main-thread success delivery for closing; a null callback drops the result.
     */
    private static void postAuthorizeCloseSuccess(final AuthorizeCloseCallback callback, final BaseResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(response);
            }
        });
    }

    /**
     * Main-thread failure delivery for closing; a null callback drops the error.
     */
    private static void postAuthorizeCloseFailure(final AuthorizeCloseCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /** 修改授权时间回调 */
    public interface AuthorizeChangeCallback {
        void onSuccess(BaseResponse response);
        void onFailure(String error);
    }

    /**
     * 修改授权时间
     * 请求方式 POST，参数 account、sessionkey、authhours
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param authHours  授权小时数
     * @param callback   回调（在主线程执行）
     */
    public static void authorizeChange(final Context context, final String account,
                                       final String sessionKey, final String authHours,
                                       final AuthorizeChangeCallback callback) {
        // Differs from authorizeOpen only in omitting the reason field and in its path and
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();
                    String url = baseUrl + AUTHORIZE_CHANGE_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    // The hour value goes out as the caller's string, unchecked.
                    params.put("authhours", authHours);

                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postAuthorizeChangeFailure(callback, "网络请求失败");
                        return;
                    }

                    BaseResponse response = parseBaseResponse(responseStr);
                    if (response.isSuccess()) {
                        postAuthorizeChangeSuccess(callback, response);
                    } else {
                        String msg = response.getMessage() != null ? response.getMessage() : "修改授权时间失败";
                        postAuthorizeChangeFailure(callback, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postAuthorizeChangeFailure(callback, "修改授权时间异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Main-thread success delivery for the change request.
     */
    private static void postAuthorizeChangeSuccess(final AuthorizeChangeCallback callback, final BaseResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(response);
            }
        });
    }

    /**
     * Main-thread failure delivery for the change request.
     */
    private static void postAuthorizeChangeFailure(final AuthorizeChangeCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /** 获取订单列表回调 */
    public interface OrderListCallback {
        void onSuccess(OrderListResponse response);
        void onFailure(String error);
    }

    /**
     * 获取电子订单列表
     * 请求方式 POST，参数 account、sessionkey、pageno、limit
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param pageno     页码
     * @param limit      限制条数
     * @param callback   回调（在主线程执行）
     */
    public static void getOrderList(final Context context, final String account,
                                    final String sessionKey, final String pageno,
                                    final String limit, final OrderListCallback callback) {
        // Paged order fetch; each call requests one page and keeps no cursor, so the caller must
        // track which page to ask for next.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String baseUrl = MyConfigs.getBaseUrlHttp();
                    String url = baseUrl + ORDER_LIST_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);
                    params.put("pageno", pageno);
                    // Page number and page size are passed through as strings without any bounds
                    // check.
                    params.put("limit", limit);

                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postOrderListFailure(callback, "网络请求失败");
                        return;
                    }

                    // The whole page is parsed before the success flag is checked, so a malformed
                    // reply fails as an exception even if it claims success.
                    OrderListResponse response = parseOrderListResponse(responseStr);
                    if (response.isSuccess()) {
                        postOrderListSuccess(callback, response);
                    } else {
                        String msg = response.getMessage() != null ? response.getMessage() : "获取订单列表失败";
                        postOrderListFailure(callback, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postOrderListFailure(callback, "获取订单列表异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Builds an OrderListResponse from top-level fields and the "list" array, mapping each order
     * object field by field.
     */
    private static OrderListResponse parseOrderListResponse(String json) throws JSONException {
        OrderListResponse response = new OrderListResponse();
        JSONObject root = new JSONObject(json);

        response.setSuccess(root.optBoolean("success", false));
        response.setCode(root.optString("code", null));
        response.setMessage(root.optString("message", null));
        // "total" is read from the root, not from the list, so it can exceed the number of items
        // on this page; for example total 37 with limit 10 still yields at most ten parsed entries
        // per page.
        response.setTotal(root.optInt("total", 0));

        // The list is optional; when it is absent, setList is never called, while an empty array
        // yields an empty list.
        JSONArray listArray = root.optJSONArray("list");
        if (listArray != null) {
            List<OrderListResponse.OrderItem> list = new ArrayList<OrderListResponse.OrderItem>();
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject itemObj = listArray.optJSONObject(i);
                // Non-object entries are skipped, so the result can be shorter than the array:
                // [{"id":1}, 5, {"id":2}] gives two items.
                if (itemObj != null) {
                    OrderListResponse.OrderItem item = new OrderListResponse.OrderItem();
                    // Each numeric field falls back to 0 and each text field to null when missing,
                    // so absent fields look like zero or null rather than causing an error.
                    item.setId(itemObj.optInt("id", 0));
                    item.setOrderno(itemObj.optString("orderno", null));
                    item.setOrdercontent(itemObj.optString("ordercontent", null));
                    // Money-like fields are read as doubles, with 0 as the fallback.
                    item.setOrderamount(itemObj.optDouble("orderamount", 0));
                    item.setApplytime(itemObj.optString("applytime", null));
                    item.setApplysts(itemObj.optString("applysts", null));
                    item.setUserid(itemObj.optInt("userid", 0));
                    item.setAppkeyid(itemObj.optInt("appkeyid", 0));
                    item.setTradeno(itemObj.optString("tradeno", null));
                    item.setTradestatus(itemObj.optString("tradestatus", null));
                    item.setTradetype(itemObj.optInt("tradetype", 0));
                    item.setPaytime(itemObj.optString("paytime", null));
                    item.setNotifytime(itemObj.optString("notifytime", null));
                    item.setIsdeal(itemObj.optInt("isdeal", 0));
                    item.setCoin(itemObj.optDouble("coin", 0));
                    item.setUsername(itemObj.optString("username", null));
                    item.setContactor(itemObj.optString("contactor", null));
                    item.setCpname(itemObj.optString("cpname", null));
                    item.setApplytype(itemObj.optInt("applytype", 0));
                    item.setPhone(itemObj.optString("phone", null));
                    item.setQuantity(itemObj.optInt("quantity", 0));
                    item.setPrice(itemObj.optDouble("price", 0));
                    item.setApplyitem(itemObj.optString("applyitem", null));
                    item.setIsRenew(itemObj.optInt("isRenew", 0));
                    item.setInvoiceflag(itemObj.optInt("invoiceflag", 0));
                    item.setOrderfrom(itemObj.optInt("orderfrom", 0));
                    item.setDays(itemObj.optInt("days", 0));
                    item.setIsExchangeAward(itemObj.optInt("isExchangeAward", 0));
                    item.setFromip(itemObj.optString("fromip", null));
                    item.setFromcity(itemObj.optString("fromcity", null));
                    item.setFromisp(itemObj.optString("fromisp", null));
                    item.setRegion(itemObj.optString("region", null));
                    item.setSiteid(itemObj.optInt("siteid", 0));
                    item.setIsSyb(itemObj.optInt("isSyb", 0));
                    item.setIsbackorder(itemObj.optInt("isbackorder", 0));
                    item.setIsactivity(itemObj.optInt("isactivity", 0));
                    item.setCash(itemObj.optDouble("cash", 0));
                    item.setChannelId(itemObj.optInt("channelId", 0));
                    item.setDataflag(itemObj.optInt("dataflag", 0));
                    // Items are appended in array order, so the server's ordering is preserved.
                    list.add(item);
                }
            }
            // Set once, after the loop, so the response never carries a partially built list.
            response.setList(list);
        }
        return response;
    }

    /**
     * Delivers the parsed page on the main thread; a null callback drops it.
     */
    private static void postOrderListSuccess(final OrderListCallback callback, final OrderListResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(response);
            }
        });
    }

    /**
     * Delivers the error on the main thread; a null callback drops it.
     */
    private static void postOrderListFailure(final OrderListCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    /** 获取帮助文档目录回调 */
    public interface HelpTitleListCallback {
        void onSuccess(HelpTitleListResponse response);
        void onFailure(String error);
    }

    /**
     * 获取帮助文档目录
     * 地址 /help!appHelpTitleList，请求方式 POST，参数 account、sessionkey
     * 成功时返回 JSON：success, count, titles（id, title）
     *
     * @param context    上下文
     * @param account    账号
     * @param sessionKey SESSIONKEY
     * @param callback   回调（在主线程执行）
     */
    public static void getHelpTitleList(final Context context, final String account,
                                        final String sessionKey, final HelpTitleListCallback callback) {
        // Same worker-thread pattern as the other calls, but it does not consult MyConfigs for the
        // host.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host here is fixed, so changing the configured base URL does not
                    // redirect this request.
                    String url = "https://cloud.vendor.example" + HELP_TITLE_LIST_PATH;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("sessionkey", sessionKey);

                    String responseStr = HttpRequest.postForm(url, params);

                    if (responseStr == null) {
                        postHelpTitleListFailure(callback, "网络请求失败");
                        return;
                    }

                    // Titles are parsed before the success flag is tested; an unsuccessful reply's
                    // titles are simply not delivered.
                    HelpTitleListResponse response = parseHelpTitleListResponse(responseStr);
                    if (response.isSuccess()) {
                        postHelpTitleListSuccess(callback, response);
                    } else {
                        String msg = response.getMessage() != null ? response.getMessage() : "获取帮助文档目录失败";
                        postHelpTitleListFailure(callback, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postHelpTitleListFailure(callback, "获取帮助文档目录异常：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Reads success, code, message, count and the "titles" array; each title entry keeps only its
     * id and text.
     */
    private static HelpTitleListResponse parseHelpTitleListResponse(String json) throws JSONException {
        HelpTitleListResponse response = new HelpTitleListResponse();
        JSONObject root = new JSONObject(json);

        response.setSuccess(root.optBoolean("success", false));
        response.setCode(root.optString("code", null));
        response.setMessage(root.optString("message", null));
        // "count" comes from the server and is not reconciled with the number of parsed titles.
        response.setCount(root.optInt("count", 0));

        // A missing titles array leaves setTitles uncalled; an empty array gives an empty list.
        JSONArray titlesArray = root.optJSONArray("titles");
        if (titlesArray != null) {
            List<HelpTitleListResponse.HelpTitleItem> list = new ArrayList<HelpTitleListResponse.HelpTitleItem>();
            for (int i = 0; i < titlesArray.length(); i++) {
                JSONObject item = titlesArray.optJSONObject(i);
                // Non-object entries are skipped, and a missing id becomes 0 while a missing title
                // becomes null.
                if (item != null) {
                    HelpTitleListResponse.HelpTitleItem t = new HelpTitleListResponse.HelpTitleItem();
                    t.setId(item.optInt("id", 0));
                    t.setTitle(item.optString("title", null));
                    list.add(t);
                }
            }
            // The list is assigned only after every entry has been read, keeping the order the
            // server sent.
            response.setTitles(list);
        }
        return response;
    }

    /**
     * Main-thread success delivery for the help titles; a null callback drops it.
     */
    private static void postHelpTitleListSuccess(final HelpTitleListCallback callback, final HelpTitleListResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(response);
            }
        });
    }

    /**
     * Main-thread failure delivery for the help titles; a null callback drops it.
     */
    private static void postHelpTitleListFailure(final HelpTitleListCallback callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(error);
            }
        });
    }
}
