package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.dialog.FileUploadDialog;
import com.fennoro.bayberry.fragment.AppsFragment;
import com.fennoro.bayberry.fragment.FilesFragment;
import com.fennoro.bayberry.fragment.MyAppsFragment;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.FileUploadItem;
import com.fennoro.bayberry.services.FileUploadService;
import com.fennoro.bayberry.store.UserStore;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Uploading apps and files, both through FileUploadService. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    private static final String DOCS = "content://com.android.externalstorage.documents/document/primary/Download/";

    /**
     * Job 27: apps tab upload button → AppUploadActivity picks an APK → FileUploadService →
     * AppApi.appUpload; progress events reach the apps tab and the upload screen.
     */
    @Test
    public void job27_uploadAnApkThroughTheService() throws Exception {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_apps).performClick();
        TestSupport.await(() -> view(main, MyAppsFragment.class) != null);
        TextView upload = view(main, AppsFragment.class).findViewById(R.id.btn_upload);
        assertEquals("上传应用", upload.getText().toString());
        upload.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppUploadActivity.class.getName(), open.getComponent().getClassName());

        AppUploadActivity screen = Robolectric.buildActivity(AppUploadActivity.class, open).setup().get();
        screen.findViewById(R.id.btn_select).performClick();
        byte[] apk = "PK\3\4 not really an apk".getBytes(StandardCharsets.ISO_8859_1);
        Uri picked = pick(screen, "Notes.apk", apk);
        RecyclerView rows = screen.findViewById(R.id.rv_upload_list);
        TestSupport.await(() -> rows.getChildCount() == 1);
        assertEquals(picked.getLastPathSegment(), text(rows.getChildAt(0), R.id.tv_file_name));
        assertEquals("等待上传", text(rows.getChildAt(0), R.id.tv_upload_status));

        FileUploadService service = startService(1);
        assertEquals("正在上传", upload.getText().toString());
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("应用上传成功：Notes.apk", ShadowToast.getTextOfLatestToast());
        assertEquals("上传应用", upload.getText().toString());
        RecyclerView mine = view(main, MyAppsFragment.class).findViewById(R.id.recycler_view_my_market);
        TestSupport.await(() -> mine.getAdapter().getItemCount() == 3);
        JSONObject stored = last(TestSupport.backendState().getJSONArray("apps"));
        assertEquals("Notes.apk", stored.getString("apkname"));
        assertEquals(apk.length, stored.getInt("size"));
        TestSupport.await(() -> shadowOf(service).isStoppedBySelf());
    }

    /**
     * Job 29: files tab upload icon → FileUploadActivity → FileUploadDialog (type and target
     * folder) → FileUploadService → FileApi.uploadFile; the files tab then lists the new file.
     */
    @Test
    public void job29_uploadAScriptFromTheDialog() throws Exception {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_files).performClick();
        TestSupport.await(() -> view(main, FilesFragment.class) != null);
        View files = view(main, FilesFragment.class);
        RecyclerView list = files.findViewById(R.id.recycler_view_files);
        TestSupport.await(() -> list.getChildCount() == 2);
        ImageView icon = files.findViewById(R.id.iv_file_upload_icon);
        icon.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FileUploadActivity.class.getName(), open.getComponent().getClassName());

        FileUploadActivity screen = Robolectric.buildActivity(FileUploadActivity.class, open).setup().get();
        screen.findViewById(R.id.btn_upload_file).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FileUploadDialog);
        ((SpinnerWithArrow) dialog.findViewById(R.id.swa_file_type)).getSpinner().setSelection(0);
        TestSupport.settle();
        assertEquals("/sdcard/Scripts/", ((TextView) dialog.findViewById(R.id.tv_file_path)).getText().toString());
        dialog.findViewById(R.id.btn_select_upload_file).performClick();
        pick(screen, "boot.js", "console.log(1)".getBytes(StandardCharsets.UTF_8));
        RecyclerView rows = screen.findViewById(R.id.rv_file_upload_list);
        TestSupport.await(() -> rows.getChildCount() == 1 && !dialog.isShowing());
        assertEquals("boot.js", text(rows.getChildAt(0), R.id.tv_file_name));
        assertEquals(R.drawable.zzsc, shadowOf(icon.getDrawable()).getCreatedFromResId());

        FileUploadService service = startService(0);
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 0);
        TestSupport.await(() -> list.getChildCount() == 3);
        assertEquals("boot.js", text(list.getChildAt(2), R.id.tv_file_name));
        JSONObject stored = last(TestSupport.backendState().getJSONArray("files"));
        assertEquals("boot.js", stored.getString("cfgfilename"));
        assertEquals(1, stored.getInt("filetype"));
        assertEquals("/sdcard/Scripts/", stored.getString("saveurl"));
        TestSupport.await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(R.drawable.scyy, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** AppApi.appUpload sends every path of a comma-separated list, not only the last. */
    @Test
    public void appUploadSendsEachListedPath() throws Exception {
        TestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        int before = TestSupport.backendState().getJSONArray("apps").length();
        for (String name : new String[] {"One.apk", "Two.apk"}) {
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(DOCS + name),
                    () -> new ByteArrayInputStream(name.getBytes(StandardCharsets.UTF_8)));
        }
        boolean[] done = new boolean[1];
        AppApi.appUpload(app, TestSupport.ACCOUNT, UserStore.getSessionKey(app), DOCS + "One.apk," + DOCS + "Two.apk",
                new HashMap<>(), new AppApi.AppUploadCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        TestSupport.await(() -> done[0]);
        JSONArray apps = TestSupport.backendState().getJSONArray("apps");
        assertEquals(before + 2, apps.length());
        Set<String> sent = new HashSet<>();
        for (int i = before; i < apps.length(); i++) sent.add(apps.getJSONObject(i).getString("apkname"));
        assertEquals(new HashSet<>(Arrays.asList("One.apk", "Two.apk")), sent);
    }

    /**
     * A cancel leaves an idle service stopped; a cancel during an upload drops only the waiting
     * tasks, so tasks queued after it are still uploaded.
     */
    @Test
    public void tasksQueuedAfterACancelAreUploaded() throws Exception {
        TestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        Intent cancel = new Intent(app, FileUploadService.class).setAction(FileUploadService.ACTION_CANCEL_ALL);
        FileUploadService idle = Robolectric.buildService(FileUploadService.class, cancel).create().get();
        idle.onStartCommand(cancel, 0, 1);
        assertTrue(shadowOf(idle).isStoppedBySelf());

        CountDownLatch release = new CountDownLatch(1);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(DOCS + "slow.js"), () -> new InputStream() {
            @Override
            public int read() throws IOException {
                try {
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return -1;
            }
        });
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse(DOCS + "next.js"),
                () -> new ByteArrayInputStream("console.log(2)".getBytes(StandardCharsets.UTF_8)));
        FileUploadService service = Robolectric.buildService(FileUploadService.class, enqueue(app, "slow.js")).create().get();
        service.onStartCommand(enqueue(app, "slow.js"), 0, 1);
        TestSupport.await(() -> FileUploadService.getLiveStatus("slow.js") == 1);
        service.onStartCommand(cancel, 0, 2);
        service.onStartCommand(enqueue(app, "next.js"), 0, 3);
        release.countDown();
        TestSupport.await(() -> !FileUploadService.hasAnyLiveTask());
        assertEquals("next.js", last(TestSupport.backendState().getJSONArray("files")).getString("cfgfilename"));
    }

    private static Intent enqueue(Application app, String name) {
        FileUploadItem item = new FileUploadItem(name, 0);
        item.setFilePath(DOCS + name);
        item.setFileType(1);
        item.setPath("/sdcard/Scripts/");
        return new Intent(app, FileUploadService.class).setAction(FileUploadService.ACTION_ENQUEUE)
                .putExtra(FileUploadService.EXTRA_JSON_UPLOAD_ITEMS, new Gson().toJson(Collections.singletonList(item)));
    }

    /** Answers the document picker the screen started with one document served by the resolver. */
    private static Uri pick(Activity screen, String name, byte[] bytes) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        Uri uri = Uri.parse(DOCS + name);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    /** Runs the upload service the screen started, as the system would. */
    private static FileUploadService startService(int uploadType) {
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FileUploadService.class.getName(), start.getComponent().getClassName());
        assertEquals(uploadType, start.getIntExtra(FileUploadService.EXTRA_UPLOAD_TYPE, 0));
        FileUploadService service = Robolectric.buildService(FileUploadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        return service;
    }

    private static JSONObject last(JSONArray array) throws Exception {
        return array.getJSONObject(array.length() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View view(MainActivity main, Class<? extends Fragment> type) {
        Fragment f = TestSupport.fragment(main.getSupportFragmentManager(), type);
        return f != null ? f.getView() : null;
    }
}
