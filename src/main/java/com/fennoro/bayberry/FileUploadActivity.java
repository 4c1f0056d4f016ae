/*
 * Shows the files queued for upload, lets the user pick more files, and hands uploads to
 * FileUploadService through a foreground-service intent carrying the items as JSON. On creation
 * the list is rebuilt from items saved in SharedPreferences and then merged with the service's
 * in-memory snapshot. Saved items still at status 0 or 1 that the snapshot does not name are sent
 * to the service again. Progress and removal arrive as EventBus events on the main thread and
 * update uploadList through the adapter, and each change re-saves the pending subset. pendingCount
 * tracks unfinished items and drives the UploadStatusEvent(true/false) posts.
 */
package com.fennoro.bayberry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennoro.bayberry.adapter.FileUploadAdapter;
import com.fennoro.bayberry.dialog.FileUploadDialog;
import com.fennoro.bayberry.event.FileUploadItemRemovedEvent;
import com.fennoro.bayberry.event.FileUploadProgressEvent;
import com.fennoro.bayberry.event.UploadStatusEvent;
import com.fennoro.bayberry.model.FileUploadItem;
import com.fennoro.bayberry.services.FileUploadService;
import com.fennoro.bayberry.services.FileUploadServiceSnapshotItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件上传Activity
 * 功能：
 * 1. 显示上传文件列表
 * 2. 选择文件上传
 * 3. 管理上传任务
 */
public class FileUploadActivity extends AppCompatActivity {

    /**
     * Preferences file and key holding the JSON of items whose status is 0 or 1; written by
     * saveUploadingList and read once by loadUploadingList.
     */
    private static final String PREF_NAME = "upload_prefs";
    private static final String KEY_UPLOADING_LIST = "uploading_list";

    private RecyclerView rvFileList;
    private ImageView ivEmpty;
    private FrameLayout flFileUpload;
    private FileUploadAdapter adapter;
    /**
     * Backing list passed to the adapter at construction; the code changes it directly and then
     * calls notifyDataSetChanged or notifyItemRemoved, so any direct edit needs a matching notify
     * call.
     */
    private List<FileUploadItem> uploadList;
    private FileUploadDialog fileUploadDialog;

    /**
     * Count of unfinished items. Enqueued files and merged snapshot items raise it, and
     * initRecyclerView may overwrite it. onOneFinished lowers it on status 2 or 3 and keeps it
     * from going below zero.
     */
    private int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload);

        // Needed for the two @Subscribe handlers below; paired with the unregister in onDestroy so
        // the bus stops delivering to this activity.
        EventBus.getDefault().register(this);

        // 返回按钮
        findViewById(R.id.iv_file_upload_back).setOnClickListener(v -> finish());

        // 上传文件按钮（无论空白/非空白，用户都可以上传文件）
        findViewById(R.id.btn_upload_file).setOnClickListener(v -> showUploadDialog());

        // 初始化RecyclerView
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        // Guarded so unregister runs only when this activity is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        rvFileList = findViewById(R.id.rv_file_upload_list);
        ivEmpty = findViewById(R.id.iv_empty);
        flFileUpload = findViewById(R.id.fl_file_upload);

        // uploadList and the adapter are created here, so loadUploadingList, the snapshot merge
        // and updateEmptyView can only run after this point.
        uploadList = new ArrayList<>();
        adapter = new FileUploadAdapter(uploadList);
        rvFileList.setLayoutManager(new LinearLayoutManager(this));
        rvFileList.setAdapter(adapter);

        // 加载上传中的文件列表，如果有数据则显示列表
        loadUploadingList();

        // 服务是进程级别的：重新打开 Activity 时，从服务拉取快照并合并到 UI 列表
        mergeServiceSnapshotIntoList();

        // 根据实际数据更新空视图
        updateEmptyView();

        // Every item at status 0 or 1 counts as pending, and a non-zero result replaces whatever
        // the merge added to pendingCount; e.g. three saved pending items plus one new snapshot
        // item at status 1 give alive = 4, so pendingCount becomes 4 and UploadStatusEvent(true)
        // is posted.
        int alive = countAliveItems();
        if (alive > 0) {
            pendingCount = alive;
            EventBus.getDefault().post(new UploadStatusEvent(true));
        }
    }

    /**
     * 更新空视图显示状态
     */
    private void updateEmptyView() {
        // A null or empty list shows the empty image and hides the RecyclerView; otherwise the
        // reverse, and the container background switches with it.
        if (uploadList == null || uploadList.isEmpty()) {
            // 没有数据，显示空视图
            ivEmpty.setVisibility(View.VISIBLE);
            rvFileList.setVisibility(View.GONE);
            flFileUpload.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            // 有数据，显示列表
            ivEmpty.setVisibility(View.GONE);
            rvFileList.setVisibility(View.VISIBLE);
            flFileUpload.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    private void showUploadDialog() {
        // A new dialog is built on each click and kept in the field so onActivityResult can route
        // the picker result to it.
        fileUploadDialog = new FileUploadDialog(this);
        fileUploadDialog.setOnFilesSelectedListener(files -> {
            if (files != null && !files.isEmpty()) {
                List<FileUploadItem> toEnqueue = new ArrayList<>();
                for (FileUploadDialog.FileInfo fileInfo : files) {
                    String originalName = fileInfo.getFileName();
                    // Names are checked before the size lookup; a rejected file only gets a toast
                    // and is skipped, so the rest of the selection is still enqueued.
                    if (hasChinese(originalName)) {
                        Toast.makeText(this, "文件名不能包含中文：" + originalName, Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    if (hasSpecialChars(originalName)) {
                        Toast.makeText(this, "文件名不能包含特殊字符：" + originalName, Toast.LENGTH_SHORT).show();
                        continue;
                    }

                    // 获取文件大小
                    long fileSize = getFileSizeFromUri(fileInfo.getFileUri());
                    FileUploadItem item = new FileUploadItem(originalName, fileSize);
                    item.setFilePath(fileInfo.getFilePath());
                    item.setFileType(fileInfo.getFileTypeId());
                    item.setPath(fileInfo.getPath());
                    // New items start at status 0 and not uploading; the service's progress events
                    // move them forward.
                    item.setUploadStatus(0);
                    item.setUploading(false);

                    toEnqueue.add(item);
                }

                // Items are shown and saved before the service call, so if the app is reopened
                // before the service reports them, the orphan check finds them at status 0 and
                // sends them again.
                adapter.addItems(toEnqueue);
                updateEmptyView();
                saveUploadingList();

                // 有待上传任务时通知上传状态
                pendingCount += toEnqueue.size();
                if (pendingCount > 0) {
                    EventBus.getDefault().post(new UploadStatusEvent(true));
                }

                enqueueToService(toEnqueue);
            }
        });
        fileUploadDialog.show();
    }

    /**
     * Serializes the items with Gson and delivers them through
     * ContextCompat.startForegroundService with the enqueue action and JSON extra; a serialization
     * failure shows a toast and nothing is sent.
     */
    private void enqueueToService(List<FileUploadItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        String json;
        try {
            json = new Gson().toJson(items);
        } catch (Exception e) {
            Toast.makeText(this, "提交上传任务失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, FileUploadService.class);
        intent.setAction("com.fennoro.bayberry.action.ENQUEUE_UPLOAD");
        intent.putExtra("extra_json_upload_items", json);
        ContextCompat.startForegroundService(this, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadProgress(FileUploadProgressEvent event) {
        if (event == null) {
            return;
        }

        // Items are matched by file name only, so the first list entry with that name receives the
        // update; events for names not in the list are ignored.
        FileUploadItem item = findItemByName(event.getFileName());
        if (item == null) {
            return;
        }

        // 0: 未上传, 1: 上传中, 2: 已上传, 3: 失败
        switch (event.getUploadStatus()) {
            case 0:
                item.setUploadStatus(0);
                item.setUploading(false);
                break;
            case 1:
                item.setUploadStatus(1);
                item.setUploading(true);
                item.setUploadProgress(event.getUploadProgress());
                break;
            case 2:
                item.setUploadStatus(2);
                item.setUploading(false);
                item.setUploadProgress(100);
                onOneFinished();
                break;
            case 3:
                item.setUploadStatus(3);
                item.setUploading(false);
                onOneFinished();
                if (event.getErrorMessage() != null) {
                    Toast.makeText(this, event.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Saving after each event keeps the preferences in step: finished and failed items drop
        // out of the saved JSON because saveUploadingList keeps only status 0 and 1.
        adapter.updateItem(item);
        saveUploadingList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadItemRemoved(FileUploadItemRemovedEvent event) {
        if (event == null) {
            return;
        }

        // Only removals for upload type 0 apply, the same type this screen requests with
        // getSnapshotByType(0); the first item with a matching name is removed.
        if (event.getUploadType() != 0) {
            return;
        }

        int targetIndex = -1;
        for (int i = 0; i < uploadList.size(); i++) {
            FileUploadItem item = uploadList.get(i);
            if (item != null && event.getFileName().equals(item.getFileName())) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex >= 0) {
            uploadList.remove(targetIndex);
            // notifyItemRemoved is given the index just removed from the list, so these two steps
            // must stay together and in this order.
            adapter.notifyItemRemoved(targetIndex);
            updateEmptyView();
            saveUploadingList();
        }
    }

    /**
     * Decrements the count and, once it is zero or below, resets it to zero and posts
     * UploadStatusEvent(false); e.g. with pendingCount 1 a status 2 event leaves 0 and posts
     * false.
     */
    private void onOneFinished() {
        pendingCount--;
        if (pendingCount <= 0) {
            pendingCount = 0;
            EventBus.getDefault().post(new UploadStatusEvent(false));
        }
    }

    /**
     * Linear search by exact name; returns null for a null name, before uploadList exists, or when
     * no item matches.
     */
    private FileUploadItem findItemByName(String fileName) {
        if (fileName == null || uploadList == null) {
            return null;
        }
        for (FileUploadItem item : uploadList) {
            if (fileName.equals(item.getFileName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 从服务快照合并到 UI 列表
     */
    private void mergeServiceSnapshotIntoList() {
        List<FileUploadServiceSnapshotItem> snapshot;
        // Any exception while reading the snapshot skips the whole merge, including the orphan
        // requeue below.
        try {
            snapshot = FileUploadService.getSnapshotByType(0);
        } catch (Exception e) {
            return;
        }

        // Collects the name of every snapshot entry, whatever its status, to tell which saved
        // pending items the service still knows about.
        Set<String> aliveNames = new HashSet<>();
        int added = 0;

        if (snapshot != null) {
            for (FileUploadServiceSnapshotItem s : snapshot) {
                if (s == null || s.getFileName() == null) {
                    continue;
                }
                aliveNames.add(s.getFileName());

                FileUploadItem existing = findItemByName(s.getFileName());
                // An existing item takes the service's status, progress, paths and type, and is
                // marked uploading only when the status is 1.
                if (existing != null) {
                    existing.setUploadStatus(s.getStatus());
                    existing.setUploading(s.getStatus() == 1);
                    existing.setUploadProgress(s.getProgress());
                    existing.setFilePath(s.getFilePath());
                    existing.setFileType(s.getFileType());
                    existing.setPath(s.getTargetUrl());  // 设置目标URL
                    adapter.updateItem(existing);
                    continue;
                }

                FileUploadItem newItem = new FileUploadItem(s.getFileName(), s.getFileSize());
                newItem.setFilePath(s.getFilePath());
                newItem.setFileType(s.getFileType());
                newItem.setPath(s.getTargetUrl());  // 设置目标URL
                newItem.setUploadStatus(s.getStatus());
                newItem.setUploading(s.getStatus() == 1);
                newItem.setUploadProgress(s.getProgress());
                // Added straight to the backing list, with one notifyDataSetChanged after the loop
                // instead of one per item.
                uploadList.add(newItem);
                added++;
            }
        }

        if (added > 0) {
            adapter.notifyDataSetChanged();
        }

        // Also runs when the snapshot is null; aliveNames is then empty, so every item at status 0
        // or 1 is re-enqueued.
        requeueOrphanPendingItems(aliveNames);
        pendingCount += added;
    }

    /**
     * Items at status 0 or 1 that the snapshot does not name are reset to status 0, saved, and
     * sent again as one batch; e.g. a saved "a.txt" at status 1 missing from the snapshot becomes
     * status 0 and is enqueued.
     */
    private void requeueOrphanPendingItems(Set<String> aliveNames) {
        List<FileUploadItem> orphans = new ArrayList<>();
        for (FileUploadItem item : uploadList) {
            int status = item.getUploadStatus();
            if (status != 0 && status != 1) {
                continue;
            }
            if (aliveNames == null || !aliveNames.contains(item.getFileName())) {
                item.setUploadStatus(0);
                item.setUploading(false);
                orphans.add(item);
            }
        }

        if (!orphans.isEmpty()) {
            adapter.notifyDataSetChanged();
            saveUploadingList();
            enqueueToService(orphans);
        }
    }

    /**
     * Uses the same status 0 or 1 filter as saveUploadingList and requeueOrphanPendingItems.
     */
    private int countAliveItems() {
        int count = 0;
        if (uploadList != null) {
            for (FileUploadItem item : uploadList) {
                int status = item.getUploadStatus();
                if (status == 0 || status == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 从URI获取文件大小
     */
    private long getFileSizeFromUri(android.net.Uri uri) {
        // Reads OpenableColumns.SIZE from the first cursor row; returns 0 for a null Uri, a null
        // cursor, a missing column or a thrown exception.
        if (uri == null) {
            return 0;
        }

        try {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE);
                cursor.moveToFirst();
                long fileSize = sizeIndex != -1 ? cursor.getLong(sizeIndex) : 0;
                cursor.close();
                return fileSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查文件名是否包含特殊字符
     */
    private boolean hasSpecialChars(String fileName) {
        // Null or empty names pass; any listed character, including newline, carriage return and
        // tab, makes the name rejected.
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        // 检查Windows文件系统中的非法字符
        String[] specialChars = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|", "\n", "\r", "\t"};
        for (String specialChar : specialChars) {
            if (fileName.contains(specialChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查文件名是否包含中文
     */
    private boolean hasChinese(String fileName) {
        // Null or empty names pass; the range test is applied to each UTF-16 char separately.
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        for (char c : fileName.toCharArray()) {
            // 判断是否为中文字符：CJK统一表意文字范围
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is forwarded, and only once showUploadDialog has
        // created a dialog in this activity instance.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (fileUploadDialog != null) {
                fileUploadDialog.handleFileSelected(data);
            }
        }
    }

    /**
     * 保存上传中的文件列表（状态为未上传或上传中的文件）
     */
    private void saveUploadingList() {
        // Only status 0 and 1 items are stored, so the saved JSON is exactly the set restored on
        // the next launch; apply writes in the background.
        List<FileUploadItem> uploadingItems = new ArrayList<>();
        if (uploadList != null) {
            for (FileUploadItem item : uploadList) {
                int status = item.getUploadStatus();
                if (status == 0 || status == 1) {
                    uploadingItems.add(item);
                }
            }
        }
        SharedPreferences sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_UPLOADING_LIST, new Gson().toJson(uploadingItems)).apply();
    }

    /**
     * 加载上传中的文件列表
     */
    private void loadUploadingList() {
        // Appends to uploadList instead of replacing it; malformed JSON is caught and printed, and
        // the list stays as it was.
        SharedPreferences sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_UPLOADING_LIST, null);
        if (json != null && !json.isEmpty()) {
            try {
                Type type = new TypeToken<List<FileUploadItem>>() {
                }.getType();
                List<FileUploadItem> loadedList = new Gson().fromJson(json, type);
                if (loadedList != null && !loadedList.isEmpty()) {
                    for (FileUploadItem item : loadedList) {
                        uploadList.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
