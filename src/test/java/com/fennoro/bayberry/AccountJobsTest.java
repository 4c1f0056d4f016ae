package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennoro.bayberry.store.UserStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens: log in, register, reset a password, each ending in a log-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String SITE_LIST = "{\"success\":true,\"code\":\"200\",\"list\":[]}";

    @Before
    public void setUp() {
        TestSupport.resetBackend();
    }

    /** LoginActivity as SplashActivity starts it, with the site list handed on. */
    private LoginActivity startLogin(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("site_list", SITE_LIST);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types account and password, logs in, and checks MainActivity opens with the site list. */
    private void logInOpensMain(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SITE_LIST, next.getStringExtra("site_list"));
        assertEquals(account, UserStore.getAccount(login));
    }

    /** Fills the screen the link opens: captcha text as shown, SMS code as received, password twice. */
    private Activity fillCodeScreen(LoginActivity login, int linkId, Class<? extends Activity> screen,
                                    String phone, String password) throws Exception {
        login.findViewById(linkId).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, open).setup().get();
        ImageView captcha = activity.findViewById(R.id.tv_get_photo_code);
        TestSupport.await(() -> captcha.getDrawable() != null);
        JSONObject captchas = TestSupport.backendState().getJSONObject("captchas");
        String imgCode = captchas.getString(captchas.keys().next());

        type(activity, R.id.et_phone, phone);
        assertEquals("验证码已发送", toastAfter(() -> activity.findViewById(R.id.tv_get_code).performClick()));
        type(activity, R.id.et_img_code, imgCode);
        type(activity, R.id.et_sms_code, TestSupport.smsCode(phone));
        type(activity, R.id.et_pwd, password);
        type(activity, R.id.et_pwd_confirm, password);
        return activity;
    }

    /** Submits the screen, which finishes back to the login screen below it. */
    private static void submit(Activity activity) {
        activity.findViewById(R.id.btn_register).performClick();
        TestSupport.await(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Job 2: log in; a wrong password shows the server's message (below). */
    @Test
    public void logInWithGoodPasswordOpensMain() {
        logInOpensMain(startLogin(new Intent()), TestSupport.ACCOUNT, TestSupport.PASSWORD);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = startLogin(new Intent());
        type(login, R.id.et_account, TestSupport.ACCOUNT);
        type(login, R.id.et_password, "654321");
        assertEquals("账号或密码错误", toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserStore.getUserInfo(login));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = startLogin(new Intent());
        type(login, R.id.et_account, TestSupport.ACCOUNT);
        assertEquals("请输入密码", toastAfter(() -> login.findViewById(R.id.btn_login).performClick()));
        TestSupport.settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Job 3: register, then the new account logs in. */
    @Test
    public void registerThenLogInWithNewAccount() throws Exception {
        String phone = "13700000000";
        LoginActivity login = startLogin(new Intent());
        Activity register = fillCodeScreen(login, R.id.tv_register, RegisterActivity.class, phone, "abc123");
        register.findViewById(R.id.rb_search).performClick();
        register.findViewById(R.id.cb_agree).performClick();
        submit(register);
        assertEquals("2", TestSupport.backendState().getJSONObject("accounts").getJSONObject(phone).getString("channel"));
        logInOpensMain(login, phone, "abc123");
    }

    /** Job 4: reset a password, then it logs in. */
    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = startLogin(new Intent());
        Activity reset = fillCodeScreen(login, R.id.tv_forget_password, PasswordActivity.class,
                TestSupport.ACCOUNT, "newpass1");
        submit(reset);
        logInOpensMain(login, TestSupport.ACCOUNT, "newpass1");
    }
}
