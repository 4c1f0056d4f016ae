package com.fennoro.bayberry.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** HttpRequest against a local server: form, multipart from a content:// URI, binary, null on failure. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private static final String OK = "{\"success\":true,\"code\":\"200\",\"message\":\"操作成功\"}";
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xFF};

    private HttpServer server;
    private String base;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> contentTypes = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        HttpRequest.setInterceptor(null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            bodies.put(path, exchange.getRequestBody().readAllBytes());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) contentTypes.put(path, type);
            byte[] reply = path.equals("/captcha") ? IMAGE : OK.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postFormSendsEncodedFieldsAndReturnsTheBody() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("account", "13800000000");
        params.put("name", "分组 一&二");

        assertEquals(OK, HttpRequest.postForm(base + "/form", params));

        assertTrue(contentTypes.get("/form").startsWith("application/x-www-form-urlencoded"));
        Map<String, String> sent = new HashMap<>();
        for (String pair : new String(bodies.get("/form"), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals(params, sent);
    }

    @Test
    public void postFileSendsFieldsAndTheFileOfAContentUri() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        shadowOf(app.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("脚本内容 script".getBytes(StandardCharsets.UTF_8)));
        Map<String, String> form = new HashMap<>();
        form.put("account", "13800000000");
        Map<String, String> files = new HashMap<>();
        files.put("files", uri.toString());
        Map<String, String> names = new HashMap<>();
        names.put("files", "run.js");

        assertEquals(OK, HttpRequest.postFile(base + "/upload", form, files, app, names));

        String type = contentTypes.get("/upload");
        assertTrue(type, type.startsWith("multipart/form-data; boundary="));
        String boundary = type.substring(type.indexOf('=') + 1);
        String sent = new String(bodies.get("/upload"), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("Content-Disposition: form-data; name=\"account\"\r\n"));
        assertTrue(sent, sent.contains("\r\n\r\n13800000000\r\n--" + boundary));
        assertTrue(sent, sent.contains("Content-Disposition: form-data; name=\"files\"; filename=\"run.js\"\r\n"));
        assertTrue(sent, sent.contains("\r\n\r\n脚本内容 script\r\n--" + boundary + "--"));
    }

    @Test
    public void postFormBinaryReturnsTheBytes() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        assertArrayEquals(IMAGE, HttpRequest.postFormBinary(base + "/captcha", params));
    }

    @Test
    public void everyCallGivesNullWhenTheServerIsUnreachable() {
        server.stop(0);
        Map<String, String> params = new HashMap<>();
        params.put("account", "13800000000");
        Map<String, String> files = new HashMap<>();
        files.put("files", "/sdcard/none.txt");

        assertNull(HttpRequest.get(base + "/siteList"));
        assertNull(HttpRequest.post(base + "/json", "{}", null));
        assertNull(HttpRequest.postForm(base + "/form", params));
        assertNull(HttpRequest.postFormBinary(base + "/captcha", params));
        assertNull(HttpRequest.postFile(base + "/upload", params, files, RuntimeEnvironment.getApplication(), null));
    }
}
