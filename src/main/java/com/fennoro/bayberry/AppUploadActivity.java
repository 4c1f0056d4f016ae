/*
 * Lets the user pick one or more APK documents, checks each name, copies the document to the cache
 * to read its label and version, shows it as a row, and hands the accepted files to
 * FileUploadService as JSON in one foreground-service intent with upload type 1. On creation it
 * also rebuilds rows from the service's type-1 snapshot, skipping file names already shown. After
 * that, rows are found only by file name. Progress events rewrite a row's status text, and success
 * or failure lowers pendingCount. Removal events for type 1 delete the row. The EventBus
 * subscription starts in onCreate before the snapshot is read and ends in onDestroy.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.AppUploadAdapter;
import com.fennoro.bayberry.event.AppUploadProgressEvent;
import com.fennoro.bayberry.event.FileUploadItemRemovedEvent;
import com.fennoro.bayberry.model.FileUploadItem;
import com.fennoro.bayberry.services.FileUploadService;
import com.fennoro.bayberry.services.FileUploadServiceSnapshotItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App 上传主界面
 * 1. 展示待上传 APK 列表，每项包含 应用名 / 文件名 / 版本 / 状态
 * 2. 选择 APK 后立刻展示，并交给 FileUploadService 排队上传
 * 3. 根据 Service 发来的事件更新或移除列表项
 */
public class AppUploadActivity extends AppCompatActivity {

    /* ==================  常量 ================== */
    private static final int REQUEST_CODE_FILE_SELECT = 1001;   // 调起文件选择器

    /* ==================  成员 ================== */
    private ImageView       ivClose;          // 返回按钮（关闭页面）
    private MaterialButton  btnSelApp;        // “选择文件”按钮
    private RecyclerView    recyclerView;
    /**
     * Every event handler finds its row through this adapter's findPositionByFileName, so the file
     * name is the only key linking service events to rows.
     */
    private AppUploadAdapter uploadAdapter;

    /* 排队计数 */
    private int pendingCount = 0;   // 尚未完成的任务数

    /* ==================  生命周期 ================== */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upload);

        // 关键控件
        ivClose      = findViewById(R.id.iv_back);
        btnSelApp    = findViewById(R.id.btn_select);
        recyclerView = findViewById(R.id.rv_upload_list);

        // 注册事件总线
        EventBus.getDefault().register(this);

        // RecyclerView 适配器
        uploadAdapter = new AppUploadAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 间距装饰
        int spacing = (int) getResources().getDimension(R.dimen.item_spacing);
        // Adds the item_spacing dimension above each row except the first, so gaps appear only
        // between rows and not above the list.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is being
                // removed, so such a view also gets no top offset.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacing;
                }
            }
        });
        recyclerView.setAdapter(uploadAdapter);

        // 进入界面时先从 FileUploadService 的快照里恢复“正在上传/排队”的列表
        restoreLiveAppUploads();

        // 事件：关闭 / 选择文件
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Only unregisters when this instance is still registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /* ==================  UI 事件绑定 ================== */
    private void setupListeners() {
        // 返回：关闭页面
        ivClose.setOnClickListener(v -> finish());

        // 选择多个 APK 文件
        btnSelApp.setOnClickListener(v -> openFileSelector());
    }

    /* ==================  界面初始化：从 Service 快照恢复部分上传任务 ================== */
    private void restoreLiveAppUploads() {
        List<FileUploadServiceSnapshotItem> snapshot;
        try {
            // Type 1 is the APP upload type; it matches extra_upload_type in enqueueToService and
            // the filter in onFileUploadItemRemoved. Any exception here leaves the list as it is.
            snapshot = FileUploadService.getSnapshotByType(1);
        } catch (Exception e) {
            // 获取快照失败时不恢复，界面不受影响
            return;
        }

        if (snapshot == null || snapshot.isEmpty()) {
            return;
        }

        // 收集当前列表里的文件名，避免重复添加
        Set<String> existNames = new HashSet<>();
        // Collects the file names already in the adapter so that restored entries do not duplicate
        // visible rows.
        for (int i = 0; i < uploadAdapter.getItemCount(); i++) {
            AppUploadAdapter.UploadItem item = uploadAdapter.getItem(i);
            if (item != null && item.getFileName() != null) {
                existNames.add(item.getFileName());
            }
        }

        for (FileUploadServiceSnapshotItem s : snapshot) {
            // Snapshot entries without a file name can't be matched by later events, so they are
            // skipped.
            if (s == null || s.getFileName() == null) {
                continue;
            }

            // 界面里已经存在同名 APK 时不重复加入
            if (existNames.contains(s.getFileName())) {
                continue;
            }

            // 状态用通用方法转成中文
            String statusText = statusToString(s.getStatus());

            // 以文件名作为应用名展示
            AppUploadAdapter.UploadItem item =
                    new AppUploadAdapter.UploadItem(
                            s.getFileName(),     // appName
                            s.getFileName(),     // fileName
                            "",                  // versionName 暂时空
                            null,                // uri 已经不可用，这里只用来展示
                            statusText           // 中文状态：上传中 / 等待上传 / 上传失败等
                    );

            // A restored row uses the file name as its app name, an empty version and a null uri,
            // because only the snapshot's name and status are available.
            uploadAdapter.addItem(item);
            // Adding the name here also removes duplicates within the snapshot itself: two entries
            // named "a.apk" give one row and raise pendingCount once.
            existNames.add(s.getFileName());

            // 恢复的每一项都算队列中的一项
            pendingCount++;
        }
    }

    /* ==================  文件选择流程 ================== */
    private void openFileSelector() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // 允许多选
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // 宽松 MIME 设置，再用 EXTRA_MIME_TYPES 限定 APK 相关类型
        intent.setType("*/*");
        // Both types are offered to the picker; the ".apk" name check in handleFileSelected then
        // rejects anything else.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/vnd.android.package-archive",
                "application/octet-stream"
        });

        startActivityForResult(intent, REQUEST_CODE_FILE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result for some other request leaves the list unchanged.
        if (requestCode != REQUEST_CODE_FILE_SELECT || resultCode != RESULT_OK) {
            return;
        }
        handleFileSelected(data);
    }

    /**
     * 解析 Uri，构建 UploadItem 加入列表
     */
    private void handleFileSelected(Intent data) {
        if (data == null) return;

        List<Uri> uriList = new ArrayList<>();

        // Multi-select results come in ClipData, and a single pick may come only in getData, so
        // ClipData is checked first.
        if (data.getClipData() != null) {
            int count = data.getClipData().getItemCount();
            for (int i = 0; i < count; i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                uriList.add(uri);
            }
        } else if (data.getData() != null) {
            uriList.add(data.getData());
        }

        if (uriList.isEmpty()) return;

        List<com.fennoro.bayberry.model.FileUploadItem> toUpload = new ArrayList<>();

        for (Uri uri : uriList) {
            String fileName = getFileName(uri);
            // The extension check is case-insensitive, so "Game.APK" passes. The "未知文件" fallback
            // from getFileName fails it and gets the toast.
            if (fileName == null || !fileName.toLowerCase().endsWith(".apk")) {
                Toast.makeText(this, "请选择 APK 文件：" + (fileName != null ? fileName : "未知文件"), Toast.LENGTH_SHORT).show();
                continue;
            }

            // A name with a path separator, a wildcard, a quote, a pipe or a line break is
            // rejected before any copying is done.
            if (hasSpecialChars(fileName)) { // 验证文件名
                Toast.makeText(this, "文件名不能包含特殊字符：" + fileName, Toast.LENGTH_SHORT).show();
                continue;
            }

            String filePath = copyToCacheAndGetPath(uri); // 先把 content:// 复制到应用缓存，得到可解析的绝对路径
            if (filePath == null) {
                // 复制失败时仅在列表中标记解析失败，不加入上传队列
                uploadAdapter.addItem(new AppUploadAdapter.UploadItem(
                        "未知应用", fileName, "", uri, "解析失败"));
                continue;
            }

            PackageManager pm = getPackageManager(); // 解析 APK 元信息（用于界面显示用的 appName、versionName）
            // getPackageArchiveInfo returns null for a file it cannot parse as a package, which
            // keeps the "未知应用" name and an empty version.
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);

            String appName = "未知应用";
            String versionName = "";
            if (pkgInfo != null) {
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                // Pointing both source dirs at the archive lets loadLabel read the label from that
                // file's resources instead of from an installed app.
                appInfo.sourceDir = filePath;
                appInfo.publicSourceDir = filePath;
                appName = appInfo.loadLabel(pm).toString();
                versionName = pkgInfo.versionName;
            }
            // For a file: URI, copyToCacheAndGetPath returned the user's own path, so only a cache
            // copy is ever deleted here.
            if (!"file".equalsIgnoreCase(uri.getScheme())) { // 解析完成后删除缓存副本
                new File(filePath).delete();
            }

            // The label read from the package is checked with the same character rules as the file
            // name, and a failing APK is neither shown nor queued.
            if (hasSpecialChars(appName)) { // 验证应用名
                Toast.makeText(this, "应用名不能包含特殊字符：" + appName, Toast.LENGTH_SHORT).show();
                continue;
            }

            // The status "等待上传" matches the text onAppUploadProgress uses for status 0.
            AppUploadAdapter.UploadItem item = new AppUploadAdapter.UploadItem(appName, fileName, versionName, uri, "等待上传");
            uploadAdapter.addItem(item);

            // The size is passed as 0, and filePath holds the URI string, not a filesystem path,
            // because the cache copy has already been deleted.
            com.fennoro.bayberry.model.FileUploadItem fui = new com.fennoro.bayberry.model.FileUploadItem(fileName, 0L);
            fui.setFilePath(uri.toString());
            fui.setFileType(0);
            fui.setPath(null);

            toUpload.add(fui);
        }

        // The counter grows only by the files actually queued. Example: three picked, one rejected
        // gives +2.
        if (!toUpload.isEmpty()) { // 累加排队计数
            pendingCount += toUpload.size();
            enqueueToService(toUpload);
        }
    }

    /* ==================  上传到 Service ================== */
    private void enqueueToService(List<com.fennoro.bayberry.model.FileUploadItem> items) {
        if (items == null || items.isEmpty()) return;

        // The whole batch goes into one string extra as a Gson JSON array, and the service parses
        // it back under the key "extra_json_upload_items".
        String json = new Gson().toJson(items);
        Intent si = new Intent(this, FileUploadService.class);
        si.setAction("com.fennoro.bayberry.action.ENQUEUE_UPLOAD");
        si.putExtra("extra_json_upload_items", json);
        si.putExtra("extra_upload_type", 1); // APP 上传
        // On Android 8.0 and later, startForegroundService requires the started service to call
        // startForeground soon after it starts.
        ContextCompat.startForegroundService(this, si);
    }

    /* ==================  进度 ↔ 状态 更新 ================== */
    /**
     * 收到 Service 发来的进度/状态事件，更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUploadProgress(AppUploadProgressEvent event) {
        if (event == null) {
            return;
        }

        // 根据文件名找到对应的 UI 行
        String fileName = event.getFileName();
        // Progress events aren't filtered by upload type, so any event whose file name matches a
        // row here updates that row.
        int pos = uploadAdapter.findPositionByFileName(fileName);
        if (pos < 0) {
            // 这个文件不是当前页面展示的，忽略
            return;
        }

        // 更新状态文案
        int status = event.getUploadStatus();
        String statusText;
        // Codes 0 to 3 map to waiting, uploading, success and failure. Unlike statusToString, an
        // unknown code leaves the row untouched.
        switch (status) {
            case 0:
                statusText = "等待上传";
                break;
            case 1:
                statusText = "上传中";
                break;
            case 2:
                statusText = "上传成功";
                // Success and failure both count as finished. Neither removes the row, which waits
                // for onFileUploadItemRemoved.
                onOneFinished(); // 调整“剩余数量”计数
                break;
            case 3:
                statusText = "上传失败";
                onOneFinished();
                // The error toast appears only when the event carries a message.
                if (event.getErrorMessage() != null) {
                    Toast.makeText(AppUploadActivity.this,
                            event.getErrorMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // 未知状态不处理
                return;
        }

        // 刷新列表状态
        uploadAdapter.updateStatus(pos, statusText);
    }

    /**
     * 服务通知：某个文件已经从上传队列中移除
     * 删除列表中对应文件名的那一行。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadItemRemoved(FileUploadItemRemovedEvent event) {
        if (event == null) {
            return;
        }

        // 只关心本页负责的 APP 上传类型
        if (event.getUploadType() != 1) {
            return;
        }

        // 直接删除对应文件名的那一行
        int pos = uploadAdapter.findPositionByFileName(event.getFileName());
        // A removal for a file with no row here is ignored.
        if (pos >= 0) {
            uploadAdapter.removeItem(pos);
        }
    }

    /**
     * 当一个文件上传结束时（成功或失败都算），减少“剩余数量”。
     *
     * 注意：这里只关心排队计数。
     * 真正的“删掉这一行”由 onFileUploadItemRemoved 里的 removeItem(pos) 完成。
     */
    private void onOneFinished() {
        // The counter is clamped, so an extra finish never drives it negative: 0 becomes -1 and is
        // then reset to 0.
        pendingCount--;
        // 计数不低于 0
        if (pendingCount <= 0) {
            pendingCount = 0;
        }
    }

    /* ==================  工具：把 SAF content:// 复制到私有缓存得到稳定真实路径 ================== */
    @Nullable
    private String copyToCacheAndGetPath(Uri uri) {
        if (uri == null) return null;
        // A file: URI is already a real path, so no copy is made and the caller must not delete
        // it.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            // The copy goes into the app's cache dir with a name built from the current time in
            // milliseconds.
            File outFile = new File(getCacheDir(), "temp_apk_" + System.currentTimeMillis() + ".apk");
            InputStream in = getContentResolver().openInputStream(uri);
            FileOutputStream out = new FileOutputStream(outFile);
            byte[] buf = new byte[8192];
            int r;
            // Copies in 8 KB chunks until read signals the end of the stream.
            while ((r = in.read(buf)) > 0) {
                out.write(buf, 0, r);
            }
            out.close();
            in.close();
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            // Any failure returns null, and handleFileSelected then adds a "解析失败" row without
            // queueing the file.
            e.printStackTrace();
            return null;
        }
    }

    /* ==================  工具：从 URI 获取文件名 ================== */
    private String getFileName(Uri uri) {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            // For content: URIs, DISPLAY_NAME from the provider is the preferred name.
            // try-with-resources closes the cursor, including when it is null.
            try (android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) {
                        result = cursor.getString(idx);
                    }
                }
            }
        }
        // Fallback: the last path segment, e.g. "/storage/dl/app.apk" gives "app.apk". A path with
        // no slash is used whole.
        if (result == null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        }
        // Never returns null; an unresolvable name comes back as "未知文件".
        return result == null ? "未知文件" : result;
    }

    /* ==================  工具：敏感字符校验 ================== */
    private boolean hasSpecialChars(String str) {
        // Null and empty strings count as having no special characters.
        if (str == null || str.isEmpty()) return false;
        // Contains plain substrings tested with contains, e.g. "my:app.apk" hits ":" and returns
        // true.
        String[] special = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|", "\n", "\r", "\t"};
        for (String s : special) {
            if (str.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将 APP 上传状态转成中文显示
     */
    private String statusToString(int status) {
        // Used only for restored snapshot rows; 0 and any unknown code both show as waiting.
        switch (status) {
            case 1:
                return "上传中";
            case 3:
                return "上传失败";
            case 2:
                return "上传成功";
            default:
                return "等待上传";
        }
    }
}
