package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.model.UserInfo;
import com.fennoro.bayberry.store.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rows of the My tab, each reached as a user reaches it: MainActivity, then the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {
    /** Starts MainActivity as SplashActivity does and opens the My tab. */
    private static MainActivity openMyTab() {
        return openMyTabIn().get();
    }

    private static ActivityController<MainActivity> openMyTabIn() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        start.putExtra("site_list", TestSupport.SITE_LIST);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        controller.get().findViewById(R.id.nav_my).performClick();
        TestSupport.settle();
        return controller;
    }

    /** Recreated (say, turned) while the My tab shows, MainActivity shows the cloud-phone tab alone. */
    @Test
    public void recreatedMainShowsOneTab() {
        TestSupport.login();
        FragmentManager fragments = openMyTabIn().recreate().get().getSupportFragmentManager();
        TestSupport.settle();
        assertFalse(fragments.findFragmentByTag("CloudPhoneFragment").isHidden());
        assertTrue(fragments.findFragmentByTag("MyFragment").isHidden());
    }

    /** Taps a row of the My tab and returns the screen it starts. */
    private static Intent tap(MainActivity main, int row) {
        main.findViewById(row).performClick();
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The platform WebView a view holds (the X5 WebView falls back to one), or null. */
    private static WebView platformWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = platformWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Job 39: the My page shows the account, phone count, coins and the phones due within 3 days. */
    @Test
    public void myPageShowsProfileCoinsAndPhonesDueSoon() {
        TestSupport.login();
        View page = openMyTab().findViewById(R.id.fragment_container);
        TestSupport.await(() -> text(page, R.id.tv_expire_num).equals("3天内到期1台")
                && text(page, R.id.tv_hema_coin).equals("1000.0"));
        assertEquals(TestSupport.ACCOUNT, text(page, R.id.tv_user_account));
        assertEquals("云机总数：5", text(page, R.id.tv_device_num));
    }

    /** Job 7: logging out ends the session on the server, clears UserStore and opens LoginActivity. */
    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        UserInfo user = TestSupport.login();
        MainActivity main = openMyTab();
        Intent login = tap(main, R.id.ll_logout);

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, login.getFlags() & flags);
        assertNull(UserStore.getUserInfo(main));
        assertTrue(main.isFinishing());
        assertFalse(TestSupport.backendState().getJSONObject("sessions").has(user.sessionkey));
    }

    /** Left before the server answers, logging out still clears the user and opens LoginActivity. */
    @Test
    public void logoutFinishesAfterTheScreenIsLeft() {
        TestSupport.login();
        ActivityController<MainActivity> main = openMyTabIn();
        main.get().findViewById(R.id.ll_logout).performClick();
        main.pause().stop().destroy();
        TestSupport.await(() -> UserStore.getUserInfo(RuntimeEnvironment.getApplication()) == null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Job 42: the help row lists the help titles; tapping one opens its page in HelpDocActivity. */
    @Test
    public void helpListsTitlesAndOpensTheTappedDoc() {
        TestSupport.login();
        Intent helpIntent = tap(openMyTab(), R.id.ll_my_help);
        assertEquals(HelpListActivity.class.getName(), helpIntent.getComponent().getClassName());

        HelpListActivity help = Robolectric.buildActivity(HelpListActivity.class, helpIntent).setup().get();
        RecyclerView list = help.findViewById(R.id.rv_help_list);
        TestSupport.await(() -> list.getChildCount() == 4);
        View second = list.getChildAt(1);
        assertEquals("2", text(second, R.id.tv_id));
        assertEquals("如何续费", text(second, R.id.tv_title));

        second.performClick();
        Intent docIntent = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDocActivity.class.getName(), docIntent.getComponent().getClassName());
        HelpDocActivity doc = Robolectric.buildActivity(HelpDocActivity.class, docIntent).setup().get();
        WebView page = doc.findViewById(R.id.wv_help_doc);
        assertEquals("https://docs.cloudapp.example/help!getMobileShowPage?id=2", shadowOf(page).getLastLoadedUrl());
    }

    /** Job 43: the customer-service row opens CustomActivity, which loads the chat page for the account. */
    @Test
    public void customerServiceLoadsTheChatPageForTheAccount() {
        TestSupport.login();
        Intent chatIntent = tap(openMyTab(), R.id.ll_my_custom);
        assertEquals(CustomActivity.class.getName(), chatIntent.getComponent().getClassName());

        CustomActivity chat = Robolectric.buildActivity(CustomActivity.class, chatIntent).setup().get();
        WebView page = platformWebView(chat.findViewById(R.id.tencent_webView));
        assertEquals("https://chat.example/hippoAppServ!chatwin?account=" + TestSupport.ACCOUNT + "&accountType=1",
                shadowOf(page).getLastLoadedUrl());
    }
}
