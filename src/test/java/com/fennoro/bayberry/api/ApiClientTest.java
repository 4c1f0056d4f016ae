package com.fennoro.bayberry.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennoro.bayberry.LoginActivity;
import com.fennoro.bayberry.TestSupport;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.UserInfo;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** ApiClient, which no screen uses yet, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Records what a call handed over and whether it arrived on the main thread. */
    private static class Result implements ApiClient.ApiCallback {
        CommonResponse response;
        String error;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(CommonResponse response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.response = response;
            done = true;
        }

        @Override
        public void onFailure(String error) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.error = error;
            done = true;
        }
    }

    private static Result await(Result result) {
        TestSupport.await(() -> result.done);
        assertTrue(result.onMainThread);
        return result;
    }

    /**
     * Job 9: get, post and postForm go through HttpRequest, their replies through ResponseHandler:
     * success and the server's failure message reach the callback on the main thread; an expired
     * session reaches no callback but clears the user and opens LoginActivity.
     */
    @Test
    public void getPostAndPostFormReplyOnTheMainThreadAndExpiredSessionOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        HttpRequest.setInterceptor(null); // ApiClient's own checks, not the interceptor's
        UserInfo user = TestSupport.login();
        ApiClient client = ApiClient.getInstance();
        client.init(app);
        String base = TestSupport.SITE_URL + "/hippoAppServ!";

        Result get = new Result();
        client.get(base + "siteList", get);
        assertEquals("200", await(get).response.getCode());

        Result post = new Result();
        client.post(base + "siteList", "{}", post);
        assertTrue(await(post).response.isSuccess());

        Map<String, String> wrong = new HashMap<>();
        wrong.put("account", TestSupport.ACCOUNT);
        wrong.put("pwd", "654321");
        Result login = new Result();
        client.postForm(base + "login", wrong, login);
        assertEquals("账号或密码错误", await(login).error);

        Map<String, String> expired = new HashMap<>();
        expired.put("account", user.account);
        expired.put("sessionkey", "expired-session-key");
        Result coins = new Result();
        client.postForm(base + "hemacoin", expired, coins);
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserStore.getUserInfo(app));
        assertFalse(coins.done);
    }
}
