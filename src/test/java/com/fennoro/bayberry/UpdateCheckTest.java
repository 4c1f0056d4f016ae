package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.fennoro.bayberry.api.SiteApi;
import com.fennoro.bayberry.dialog.UpdateDialog;
import com.fennoro.bayberry.model.AppUpdateResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;


/** The update check (My tab version row → update check → UpdateDialog downloads and asks to install) and the forced flag. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** FileProvider keeps the roots it read in a static cache, and each test has a data folder of its own. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void job45_versionRowDownloadsUpdateAndOpensInstaller() {
        TestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_my).performClick();
        TestSupport.settle();
        main.findViewById(R.id.ll_my_version).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新

        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("v0.0.22", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("100%", ((TextView) update.findViewById(R.id.tv_progress_percent)).getText().toString());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.fennoro.bayberry.fileprovider", install.getData().getAuthority());
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        TestSupport.resetBackend();
        AppUpdateResponse.UpdateData[] offer = new AppUpdateResponse.UpdateData[1];
        SiteApi.checkAppUpdate(1, 21, new SiteApi.CheckAppUpdateCallback() {
            @Override
            public void onSuccess(AppUpdateResponse response) {
                offer[0] = response.getData();
            }

            @Override
            public void onFailure(String error) {
            }
        });
        TestSupport.await(() -> offer[0] != null);
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();

        UpdateDialog forced = new UpdateDialog(host, offer[0].getApkUrl(), offer[0].getVersionName(), offer[0].getContent(), true);
        forced.show();
        assertEquals("v" + offer[0].getVersionName(), ((TextView) forced.findViewById(R.id.tv_update_version)).getText().toString());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelableOnTouchOutside());

        UpdateDialog optional = new UpdateDialog(host, offer[0].getApkUrl(), offer[0].getVersionName(), offer[0].getContent(), false);
        optional.show();
        optional.onBackPressed();
        assertFalse(optional.isShowing());

        // Both download on; the forced dialog hands the package to the installer and stays.
        TextView forcedDetail = forced.findViewById(R.id.tv_progress_detail);
        TextView optionalDetail = optional.findViewById(R.id.tv_progress_detail);
        TestSupport.await(() -> "下载完成".equals(forcedDetail.getText().toString())
                && "下载完成".equals(optionalDetail.getText().toString()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(forced.isShowing());
    }

    /** A forced update whose download fails offers a retry by tapping its progress line. */
    @Test
    public void failedForcedDownloadIsRetriedOnTap() {
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UpdateDialog forced = new UpdateDialog(host, "https://cloud.service.example:1/download/bayberry.apk", "0.0.22", "", true);
        forced.show();
        TextView detail = forced.findViewById(R.id.tv_progress_detail);
        TestSupport.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("下载失败，点击重试", detail.getText().toString());
        detail.performClick();
        TestSupport.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(forced.isShowing());
    }
}
