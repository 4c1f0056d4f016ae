package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennoro.bayberry.config.MyConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 1: the start, from the launcher intent, counting down, sites, update offer, then on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startAndDeclineUpdate() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("等待3秒", ((TextView) splash.findViewById(R.id.tv_countdown)).getText().toString());
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertNotNull(next.getStringExtra("site_list"));
        // The site of region 华东二站 becomes the base URL.
        assertEquals("https://site2.cloud.example", MyConfigs.getBaseUrlHttp());
        assertTrue(splash.isFinishing());
        return next;
    }

    /** The optional update offer dismissed with the back key goes on as 稍后再说 does. */
    @Test
    public void offerCancelledGoesOn() {
        TestSupport.resetBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Left during the countdown, or once it has reached 0 and the update check runs, the splash
     * screen neither offers the update nor starts the next screen.
     */
    @Test
    public void leftDuringCountdownStartsNothing() {
        TestSupport.resetBackend();
        for (int millis : new int[] {0, 3500}) {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            controller.get().finish();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            TestSupport.settle();
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void withoutUserStartLeadsToLogin() {
        TestSupport.resetBackend();
        assertEquals(LoginActivity.class.getName(), startAndDeclineUpdate().getComponent().getClassName());
    }

    @Test
    public void withUserStartLeadsToMain() {
        TestSupport.login();
        assertEquals(MainActivity.class.getName(), startAndDeclineUpdate().getComponent().getClassName());
    }
}
