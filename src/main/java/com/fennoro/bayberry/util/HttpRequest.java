package com.fennoro.bayberry.util;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * 同步 HTTP 请求工具（HttpURLConnection），须在后台线程调用。
 * 每个方法返回响应体，任何失败都返回 null，不抛异常；init 之前也可调用。
 * 设置了 SessionInterceptor 时，每个文本响应体都先交给它检查，返回它给出的结果
 * （实名认证未通过时为 null）。
 */
public class HttpRequest {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final int UPLOAD_READ_TIMEOUT = 120000;

    private static volatile Context appContext;
    private static volatile SessionInterceptor interceptor;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setInterceptor(SessionInterceptor sessionInterceptor) {
        interceptor = sessionInterceptor;
    }

    public static String get(String url) {
        return get(url, null);
    }

    public static String get(String url, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, "GET", headers);
            return intercept(new String(readBody(conn), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String post(String url, String jsonBody, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, "POST", headers);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            writeBody(conn, jsonBody != null ? jsonBody.getBytes(StandardCharsets.UTF_8) : new byte[0]);
            return intercept(new String(readBody(conn), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String postForm(String url, Map<String, String> params) {
        byte[] body = postFormBytes(url, params);
        if (body == null) {
            return null;
        }
        try {
            return intercept(new String(body, StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 表单 POST，返回原始字节（如图形验证码图片）
     */
    public static byte[] postFormBinary(String url, Map<String, String> params) {
        return postFormBytes(url, params);
    }

    /**
     * multipart/form-data 上传。fileParams 的值是文件路径或 content:// URI，
     * fileNames 以相同的键给出上传的文件名（没有时取路径的最后一段）。
     */
    public static String postFile(String url, Map<String, String> formParams, Map<String, String> fileParams,
                                  Context context, Map<String, String> fileNames) {
        HttpURLConnection conn = null;
        try {
            String boundary = "----FennoroBoundary" + UUID.randomUUID().toString().replace("-", "");
            conn = open(url, "POST", null);
            conn.setReadTimeout(UPLOAD_READ_TIMEOUT);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setDoOutput(true);
            conn.setChunkedStreamingMode(0);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (formParams != null) {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                            + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write((entry.getValue() != null ? entry.getValue() : "").getBytes(StandardCharsets.UTF_8));
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            if (fileParams != null) {
                Context ctx = context != null ? context : appContext;
                for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                    String path = entry.getValue();
                    String fileName = fileNames != null ? fileNames.get(entry.getKey()) : null;
                    if (fileName == null || fileName.isEmpty()) {
                        fileName = Uri.parse(path).getLastPathSegment();
                    }
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + fileName + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    InputStream in = path.startsWith("content://")
                            ? ctx.getContentResolver().openInputStream(Uri.parse(path))
                            : new FileInputStream(new File(path));
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            out.close();

            return intercept(new String(readBody(conn), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] postFormBytes(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(entry.getValue() != null ? entry.getValue() : "", "UTF-8"));
                }
            }
            conn = open(url, "POST", null);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            writeBody(conn, form.toString().getBytes(StandardCharsets.UTF_8));
            return readBody(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, String method, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return conn;
    }

    private static void writeBody(HttpURLConnection conn, byte[] body) throws Exception {
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
    }

    /**
     * 读取响应体；错误状态码时读取错误页内容
     */
    private static byte[] readBody(HttpURLConnection conn) throws Exception {
        int status = conn.getResponseCode();
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        if (in == null) {
            throw new java.io.IOException("HTTP " + status + " without body");
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            copy(in, buffer);
        } finally {
            in.close();
        }
        return buffer.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    private static String intercept(String body) {
        SessionInterceptor current = interceptor;
        if (current != null && appContext != null) {
            return current.intercept(appContext, body);
        }
        return body;
    }
}
