package com.fennoro.bayberry.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.CloudPhoneTryActivity;
import com.fennoro.bayberry.LoginActivity;
import com.fennoro.bayberry.MainActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.TestSupport;
import com.fennoro.bayberry.VerifyActivity;
import com.fennoro.bayberry.model.UserInfo;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.SessionInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two replies every call may get: session expired (401) and real-name verification needed (403). */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /** Takes the activities started so far and returns the first one of the given class, or null. */
    private static Intent started(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (activity.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** Job 6: a reply saying the session expired clears UserStore and opens LoginActivity. */
    @Test
    public void expiredSessionClearsTheUserAndOpensLoginAsANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = TestSupport.login();
        // The stand-in answers 401 for a session key it did not issue, as for one that expired.
        user.sessionkey = "expired-session-key";
        UserStore.saveUserInfo(app, user);

        // MainActivity installs the interceptor and its first tab loads the groups.
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent[] login = new Intent[1];
        TestSupport.await(() -> (login[0] = started(LoginActivity.class)) != null);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login[0].getFlags() & flags);
        assertNull(UserStore.getUserInfo(app));
        assertEquals("会话已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5: a reply saying the user is not verified opens VerifyActivity, which verifies (UserApi.verify). */
    @Test
    public void verifyFailedOpensVerifyAndTheTryScreenShowsTheKeptMessage() throws Exception {
        TestSupport.login("13900000000", "123456"); // not real-name verified
        Robolectric.buildActivity(MainActivity.class).setup();
        CloudPhoneTryActivity tryScreen = Robolectric.buildActivity(CloudPhoneTryActivity.class).setup().get();
        RecyclerView list = tryScreen.findViewById(R.id.rv_try_phone);
        TestSupport.await(() -> list.getChildCount() > 0);

        list.getChildAt(0).findViewById(R.id.tv_apply).performClick();

        Intent[] verify = new Intent[1];
        TestSupport.await(() -> (verify[0] = started(VerifyActivity.class)) != null);
        TestSupport.await(() -> "申请失败：请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
        // The screen took the kept message and cleared it.
        assertNull(SessionInterceptor.getVerifyFailMessage());

        VerifyActivity verifyScreen = Robolectric.buildActivity(VerifyActivity.class, verify[0]).setup().get();
        ((EditText) verifyScreen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) verifyScreen.findViewById(R.id.et_id_card)).setText("110101199003071234");
        verifyScreen.findViewById(R.id.btn_submit).performClick();
        TestSupport.await(verifyScreen::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.backendState().getJSONObject("accounts").getJSONObject("13900000000").getBoolean("verified"));
    }
}
