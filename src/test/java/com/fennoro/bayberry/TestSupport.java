package com.fennoro.bayberry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.UserInfo;
import com.fennoro.bayberry.store.UserStore;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the backend stand-in (stubs/backend, brought up by the build) reset to its
 * seed, the seed account logged in as the app logs in, and waiting for the app's background calls
 * while the main looper runs their callbacks.
 */
public final class TestSupport {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";
    public static final String SITE_URL = "https://site1.cloud.example";
    /** The stand-in's site list, as SplashActivity hands it on in the "site_list" extra. */
    public static final String SITE_LIST = "{\"success\":true,\"code\":\"200\",\"list\":["
            + "{\"id\":1,\"region\":\"华东一站\",\"siteurl\":\"https://site1.cloud.example\"},"
            + "{\"id\":2,\"region\":\"华东二站\",\"siteurl\":\"https://site2.cloud.example\"}]}";
    private static final String CONTROL = "https://cloud.service.example/stub/";

    private TestSupport() {
    }

    /** Re-seeds the stand-in (waiting for it to come up) and points the app at the first site. */
    public static void resetBackend() {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                control("POST", "reset");
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw new AssertionError("backend stand-in is not up", e);
                sleep(250);
            }
        }
        MyConfigs.setBaseUrlHttp(SITE_URL);
    }

    /** Resets the stand-in and logs the seed account in through UserApi, kept in UserStore. */
    public static UserInfo login() {
        return login(ACCOUNT, PASSWORD);
    }

    public static UserInfo login(String account, String password) {
        resetBackend();
        Context context = RuntimeEnvironment.getApplication();
        final UserInfo[] user = new UserInfo[1];
        UserApi.login(context, account, password, new UserApi.LoginCallback() {
            @Override
            public void onSuccess(com.fennoro.bayberry.model.LoginResponse response) {
                user[0] = response.data;
            }

            @Override
            public void onFailure(String error) {
                fail("login failed: " + error);
            }
        });
        await(() -> user[0] != null);
        UserStore.saveUserInfo(context, user[0]);
        return user[0];
    }

    /**
     * Runs the main looper, its clock moving on as real time does, until the condition holds,
     * failing after 15 seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            sleep(20);
        }
    }

    /** The first fragment of the type in the manager or in a fragment's own child manager below it. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Lets background calls started now finish and runs what they posted to the main looper. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last SMS code the stand-in sent to the phone, as the phone would receive it. */
    public static String smsCode(String phone) {
        try {
            String code = new JSONObject(control("GET", "sms?phone=" + phone)).optString("code", null);
            assertNotNull("no SMS code sent to " + phone, code);
            return code;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's whole state, to check what a call changed. */
    public static JSONObject backendState() {
        try {
            return new JSONObject(control("GET", "state"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String control(String method, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(CONTROL + path).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(2000);
        conn.setReadTimeout(10000);
        if ("POST".equals(method)) {
            conn.setDoOutput(true);
            conn.getOutputStream().close();
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
