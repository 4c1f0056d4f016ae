/*
 * Serves canned login responses from the app's asset files instead of a network call. A lazily
 * created singleton keeps the application context, handleLoginRequest picks an asset file name by
 * comparing the phone and password with fixed pairs, and loadJsonFromAssets reads that file into
 * one string. Callers get the object through getInstance and get null back when the asset cannot
 * be read.
 */
package com.fennoro.bayberry.mock;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 模拟服务器类
 * 在assets文件夹中读取模拟的JSON响应数据
 */
public class MockWebServer {
    /**
     * The application context is kept rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private Context context;
    private static MockWebServer instance;

    private MockWebServer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; once the instance
     * exists, the context passed on later calls is ignored.
     */
    public static synchronized MockWebServer getInstance(Context context) {
        if (instance == null) {
            instance = new MockWebServer(context);
        }
        return instance;
    }

    /**
     * 模拟登录请求处理
     * @param phone 手机号
     * @param password 密码
     * @return JSON响应字符串
     */
    public String handleLoginRequest(String phone, String password) {
        // 根据手机号和密码判断登录是否成功
        if ("13800138000".equals(phone) && "123456".equals(password)) {
            // Only the two matching pairs read the success file; every other input, including the
            // wrong-password branch below, reads the failure file.
            return loadJsonFromAssets("mock_login_success.json");
        } else if ("138000000000".equals(phone) && "123456".equals(password)) {
            return loadJsonFromAssets("mock_login_success.json");
        } else if ("13800138000".equals(phone) && "654321".equals(password)) {
            // 模拟密码错误
            return loadJsonFromAssets("mock_login_fail.json");
        } else {
            // 其他任何情况都返回错误
            return loadJsonFromAssets("mock_login_fail.json");
        }
    }

    /**
     * 从assets文件夹中读取JSON文件
     * @param fileName 文件名
     * @return JSON字符串
     */
    private String loadJsonFromAssets(String fileName) {
        StringBuilder buf = new StringBuilder();
        try {
            // Any exception, including a missing asset, is caught below and turns into a null
            // return, so callers must check for null.
            InputStream json = context.getAssets().open(fileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(json));
            String str;
            // readLine strips line endings, so the lines are joined with nothing between them.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            in.close();
            json.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return buf.toString();
    }
}
