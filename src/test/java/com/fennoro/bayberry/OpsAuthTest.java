package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/**
 * Job 40: ops authorisation. The My tab asks MyApi.authorizeCheck: none running opens
 * OpsAuthActivity (authorizeOpen), one running opens OpsAuthDoingActivity (authorizeClose), whose
 * modify button leads to OpsAuthModifyActivity (authorizeChange).
 */
@RunWith(RobolectricTestRunner.class)
public class OpsAuthTest {
    private static String authUntil() {
        return TestSupport.backendState().optJSONObject("accounts")
                .optJSONObject(TestSupport.ACCOUNT).optString("authUntil");
    }

    /** Taps the ops-authorisation row of the My tab and returns the screen it starts. */
    private static Intent tapOpsAuthRow() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        start.putExtra("site_list", TestSupport.SITE_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.findViewById(R.id.nav_my).performClick();
        TestSupport.settle();
        main.findViewById(R.id.ll_ops_auth).performClick();
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void openFor24Hours() {
        final boolean[] done = new boolean[1];
        MyApi.authorizeOpen(RuntimeEnvironment.getApplication(), TestSupport.ACCOUNT,
                UserStore.getSessionKey(RuntimeEnvironment.getApplication()), "远程协助", "24",
                new MyApi.AuthorizeOpenCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String error) {
                        throw new AssertionError(error);
                    }
                });
        TestSupport.await(() -> done[0]);
    }

    @Test
    public void noneRunningOpensTheFormAndSubmitStartsOne() {
        TestSupport.login();
        Intent form = tapOpsAuthRow();
        assertEquals(OpsAuthActivity.class.getName(), form.getComponent().getClassName());

        OpsAuthActivity auth = Robolectric.buildActivity(OpsAuthActivity.class, form).setup().get();
        auth.findViewById(R.id.btn_ops_auth_submit).performClick();
        TestSupport.await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent doing = shadowOf(auth).getNextStartedActivity();
        assertEquals(OpsAuthDoingActivity.class.getName(), doing.getComponent().getClassName());
        assertFalse(authUntil().isEmpty());

        // Started without a time, the running screen asks for it.
        OpsAuthDoingActivity running = Robolectric.buildActivity(OpsAuthDoingActivity.class, doing).setup().get();
        TextView time = running.findViewById(R.id.tv_authorize_time);
        TestSupport.await(() -> time.getText().length() > 0);
        assertEquals(authUntil(), time.getText().toString());
    }

    @Test
    public void runningOneShowsItsEndAndCloses() {
        TestSupport.login();
        openFor24Hours();
        String until = authUntil();
        Intent intent = tapOpsAuthRow();
        assertEquals(OpsAuthDoingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(until, intent.getStringExtra("authorize_time"));

        OpsAuthDoingActivity running = Robolectric.buildActivity(OpsAuthDoingActivity.class, intent).setup().get();
        assertEquals(until, ((TextView) running.findViewById(R.id.tv_authorize_time)).getText().toString());
        running.findViewById(R.id.btn_ops_auth_submit).performClick();
        TestSupport.await(running::isFinishing);
        assertEquals("", authUntil());
    }

    @Test
    public void modifySetsTheNewDurationFromNow() throws Exception {
        TestSupport.login();
        openFor24Hours();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OpsAuthDoingActivity.class);
        start.putExtra("authorize_time", authUntil());
        OpsAuthDoingActivity running = Robolectric.buildActivity(OpsAuthDoingActivity.class, start).setup().get();
        running.findViewById(R.id.btn_ops_auth_modify).performClick();
        Intent modifyIntent = shadowOf(running).getNextStartedActivity();
        assertEquals(OpsAuthModifyActivity.class.getName(), modifyIntent.getComponent().getClassName());

        OpsAuthModifyActivity modify = Robolectric.buildActivity(OpsAuthModifyActivity.class, modifyIntent).setup().get();
        ((Spinner) modify.findViewById(R.id.sp_ops_auth_days)).setSelection(2);   // 3天
        ((Spinner) modify.findViewById(R.id.sp_ops_auth_hours)).setSelection(2);  // 2小时
        TestSupport.settle();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long shown = sdf.parse(((TextView) modify.findViewById(R.id.tv_end_time)).getText().toString()).getTime();
        long expected = System.currentTimeMillis() + 74 * 3600_000L;
        assertTrue(Math.abs(shown - expected) < 60_000);

        modify.findViewById(R.id.btn_ops_auth_modify_submit).performClick();
        TestSupport.await(() -> shadowOf(modify).peekNextStartedActivity() != null);
        Intent back = shadowOf(modify).getNextStartedActivity();
        assertEquals(OpsAuthDoingActivity.class.getName(), back.getComponent().getClassName());
        assertNull(back.getStringExtra("authorize_time"));
        assertTrue(modify.isFinishing());
        assertTrue(Math.abs(sdf.parse(authUntil()).getTime() - expected) < 60_000);
    }
}
