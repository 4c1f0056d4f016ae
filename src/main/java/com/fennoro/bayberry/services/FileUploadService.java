/*
 * Runs file and app uploads in a started Android foreground service, one at a time on a single
 * worker thread, so they keep going after the screen that queued them is gone. An ACTION_ENQUEUE
 * intent carries a JSON list of FileUploadItem, which becomes UploadTask objects that go into the
 * queue and into the static LIVE_REGISTRY keyed by file name. The worker polls the queue, marks
 * the entry running, blocks on the asynchronous FileApi or AppApi callback, then removes the entry
 * and reports the outcome through EventBus events, toasts and notifications. Activities rebuild
 * their lists from the registry through the static snapshot methods. ACTION_CANCEL_ALL drops
 * waiting tasks and lets the worker stop once its current upload ends.
 */
package com.fennoro.bayberry.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennoro.bayberry.AppUploadActivity;
import com.fennoro.bayberry.FileUploadActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.api.FileApi;
import com.fennoro.bayberry.event.AppUploadProgressEvent;
import com.fennoro.bayberry.event.FileUploadItemRemovedEvent;
import com.fennoro.bayberry.event.FileUploadProgressEvent;
import com.fennoro.bayberry.event.RefreshAppListEvent;
import com.fennoro.bayberry.event.RefreshFileListEvent;
import com.fennoro.bayberry.event.UploadStatusEvent;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.FileUploadItem;
import com.fennoro.bayberry.store.UserStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台上传服务：
 * - Activity 销毁后继续执行上传任务
 * - 通过 EventBus 推送上传进度和结果
 * - Activity 重建后通过 getCurrentSnapshot() 恢复 UI
 */
public class FileUploadService extends Service {

    /**
     * Intent action handled by onStartCommand; the batch is read from EXTRA_JSON_UPLOAD_ITEMS and
     * EXTRA_UPLOAD_TYPE.
     */
    public static final String ACTION_ENQUEUE = "com.fennoro.bayberry.action.ENQUEUE_UPLOAD";
    /** 取消尚未开始的任务队列，正在执行中的任务不受影响 */
    public static final String ACTION_CANCEL_ALL = "com.fennoro.bayberry.action.CANCEL_UPLOAD";

    public static final String EXTRA_UPLOAD_ITEMS = "extra_upload_items";
    /**
     * JSON array of FileUploadItem, parsed with Gson in extractTasks.
     */
    public static final String EXTRA_JSON_UPLOAD_ITEMS = "extra_json_upload_items";
    /**
     * One upload type applies to the whole batch; it defaults to UPLOAD_TYPE_FILE when absent.
     */
    public static final String EXTRA_UPLOAD_TYPE = "extra_upload_type";

    public static final int UPLOAD_TYPE_FILE = 0;
    public static final int UPLOAD_TYPE_APP = 1;

    /**
     * Shared by startForeground and updateNotification, so each progress update replaces the same
     * entry.
     */
    private static final int NOTIFICATION_ID = 10086;

    /**
     * One queued upload; fileName is its identity in LIVE_REGISTRY and in every event posted about
     * it.
     */
    public static class UploadTask {
        public final String fileName;
        public final String filePath;
        public final String targetUrl;
        public final int fileType;   // 仅文件上传使用
        public final long fileSize;
        public final int uploadType; // UPLOAD_TYPE_FILE or UPLOAD_TYPE_APP

        public UploadTask(String fileName, String filePath, String targetUrl, int fileType, long fileSize) {
            this(fileName, filePath, targetUrl, fileType, fileSize, UPLOAD_TYPE_FILE);
        }

        public UploadTask(String fileName, String filePath, String targetUrl, int fileType, long fileSize, int uploadType) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.targetUrl = targetUrl;
            this.fileType = fileType;
            this.fileSize = fileSize;
            this.uploadType = uploadType;
        }

        /**
         * Maps targetUrl back into the item's path, the reverse of what extractTasks reads;
         * uploadType is not carried over.
         */
        public FileUploadItem toFileUploadItem() {
            FileUploadItem item = new FileUploadItem(fileName, fileSize);
            item.setFilePath(filePath);
            item.setFileType(fileType);
            item.setPath(targetUrl);
            return item;
        }
    }

    /**
     * Outcome of one upload; error is null on success and holds the message shown to the user on
     * failure.
     */
    private static class Result {
        final boolean success;
        final String error;

        Result(boolean success, String error) {
            this.success = success;
            this.error = error;
        }
    }

    // ─── 运行时状态（进程内静态缓存，用于Activity重建恢复） ───
    // status: 0=等待, 1=上传中, 2=成功, 3=失败
    private static class TaskRuntimeState {
        final UploadTask task;
        /**
         * Volatile because the worker thread writes it while UI code reads it through the static
         * getters.
         */
        volatile int status;
        volatile int progress;  // 0-100

        TaskRuntimeState(UploadTask task, int status) {
            this.task = task;
            this.status = status;
            this.progress = 0;
        }
    }

    /** 进程内活跃任务快照：key=fileName，value=运行时状态 */
    private static final ConcurrentHashMap<String, TaskRuntimeState> LIVE_REGISTRY = new ConcurrentHashMap<>();

    /** 获取当前所有活跃任务的快照（进程内恢复用） */
    public static List<FileUploadServiceSnapshotItem> getCurrentSnapshot() {
        // The registry iterator is weakly consistent, so tasks added or removed during the loop
        // may or may not appear; status and progress are read separately at that moment.
        List<FileUploadServiceSnapshotItem> list = new ArrayList<>(LIVE_REGISTRY.size());
        for (ConcurrentHashMap.Entry<String, TaskRuntimeState> e : LIVE_REGISTRY.entrySet()) {
            TaskRuntimeState s = e.getValue();
            if (s == null) continue;
            UploadTask t = s.task;
            list.add(new FileUploadServiceSnapshotItem(
                    t.fileName, t.filePath, t.targetUrl, t.fileType, t.fileSize, s.status, s.progress, t.uploadType));
        }
        return list;
    }

    /** 按类型获取快照（Activity 重建恢复用）：只返回对应 uploadType 的活跃任务 */
    public static List<FileUploadServiceSnapshotItem> getSnapshotByType(int type) {
        List<FileUploadServiceSnapshotItem> list = new ArrayList<>();
        for (TaskRuntimeState s : LIVE_REGISTRY.values()) {
            if (s == null) continue;
            UploadTask t = s.task;
            // Only tasks of the requested type are copied, so the file screen and the app screen
            // each restore their own rows.
            if (t.uploadType == type) {
                list.add(new FileUploadServiceSnapshotItem(
                        t.fileName, t.filePath, t.targetUrl, t.fileType, t.fileSize, s.status, s.progress, t.uploadType));
            }
        }
        return list;
    }

    /** 查询指定文件当前状态（供Activity重建恢复用） */
    public static int getLiveStatus(String fileName) {
        // -1 means no live entry; entries only ever hold 0 or 1, because the worker removes a task
        // before posting its final state.
        if (fileName == null) return -1;
        TaskRuntimeState s = LIVE_REGISTRY.get(fileName);
        return s != null ? s.status : -1;
    }

    /** 查询指定文件当前进度（供Activity重建恢复用） */
    public static int getLiveProgress(String fileName) {
        // Returns -1 when no entry exists for that name, the same sentinel as getLiveStatus.
        if (fileName == null) return -1;
        TaskRuntimeState s = LIVE_REGISTRY.get(fileName);
        return s != null ? s.progress : -1;
    }

    /** 按类型判断是否有活跃任务（Activity 重建恢复用，精确到 uploadType） */
    public static boolean hasLiveTasksByType(int type) {
        for (TaskRuntimeState s : LIVE_REGISTRY.values()) {
            // Returns on the first match; true while a task of this type is waiting or running.
            if (s != null && s.task != null && s.task.uploadType == type) {
                return true;
            }
        }
        return false;
    }

    /** 判断是否存在任意活跃任务（文件上传或应用上传） */
    public static boolean hasAnyLiveTask() {
        // The map is static, so this reflects every task registered in the process, waiting or
        // running.
        return !LIVE_REGISTRY.isEmpty();
    }

    // ─── 实例字段 ───
    private final LinkedBlockingQueue<UploadTask> taskQueue = new LinkedBlockingQueue<>();
    /**
     * True from ensureUploadThread until the loop exits; it prevents a second worker and tells
     * onStartCommand whether stopping the service is allowed.
     */
    private volatile boolean isRunning = false;
    /**
     * Checked only at the top of each loop pass, so an upload already started always runs to its
     * end.
     */
    private volatile boolean shouldStop = false;
    /**
     * Count of waiting plus running tasks: raised per task added, lowered per waiting entry
     * cancelled and after each finished upload.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    private Thread uploadThread;
    /**
     * Toasts must be shown on the main looper, so the worker posts them through this handler.
     */
    private Handler mainHandler;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        // Called in onCreate so the service is in the foreground from its first start; a total of
        // 0 is shown as 0/1 by the clamping in buildNotification.
        startForeground(NOTIFICATION_ID, buildNotification(0, 0, "准备上传..."));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; it carries no batch, so nothing is read.
        if (intent == null) return START_STICKY;
        String action = intent.getAction();
        if (ACTION_ENQUEUE.equals(action)) {
            List<UploadTask> tasks = extractTasks(intent);
            if (tasks == null || tasks.isEmpty()) {
                // An empty batch with no worker running stops the service at once.
                if (!isRunning) stopSelf();
                return START_STICKY;
            }

            int added = 0;
            for (UploadTask task : tasks) {
                // 已在运行注册表中的任务不重复入队（防止重复上传同名文件）
                if (LIVE_REGISTRY.get(task.fileName) != null) continue;
                // The queue is unbounded, so offer succeeds and the task is always registered.
                if (taskQueue.offer(task)) {
                    // Registering straight after offer also makes a second item with the same name
                    // in this batch hit the check above and be skipped.
                    LIVE_REGISTRY.put(task.fileName, new TaskRuntimeState(task, 0));
                    added++;

                    // 推送初始进度事件，供UI首次显示队列项
                    postProgressEvent(task, 0, 0, null);
                }
            }
            // Counted once after the loop; for a batch of 3 where one name is already live,
            // pendingCount grows by 2.
            pendingCount.addAndGet(added);
            if (added > 0) {
                // Tells listeners that uploads are active; the matching false event is posted when
                // the worker finishes with nothing pending.
                EventBus.getDefault().post(new UploadStatusEvent(true));
                // A worker that a cancel told to stop goes on with the new tasks.
                shouldStop = false;
                ensureUploadThread();
            }
        } else if (ACTION_CANCEL_ALL.equals(action)) {
            // 只清空等待队列，正在执行的任务继续完成
            taskQueue.clear();
            for (Iterator<ConcurrentHashMap.Entry<String, TaskRuntimeState>> it =
                    LIVE_REGISTRY.entrySet().iterator(); it.hasNext(); ) {
                ConcurrentHashMap.Entry<String, TaskRuntimeState> e = it.next();
                TaskRuntimeState s = e.getValue();
                // Status 0 means waiting; the running entry (status 1) is kept so its final events
                // and removal still happen.
                if (s.status == 0) {
                    it.remove();
                    // Keeps pendingCount equal to the entries left, since the running task's count
                    // is lowered by the loop.
                    pendingCount.decrementAndGet();
                }
            }
            // Setting shouldStop ends the loop after the current upload finishes. A later ENQUEUE
            // with new tasks resets the flag.
            shouldStop = true;
        }
        // With no worker running, nothing else would stop the service and its notification.
        if (!isRunning) stopSelf();
        return START_STICKY;
    }

    private List<UploadTask> extractTasks(Intent intent) {
        List<UploadTask> tasks = new ArrayList<>();
        // Every task built from this intent gets this one type.
        int uploadType = intent.getIntExtra(EXTRA_UPLOAD_TYPE, UPLOAD_TYPE_FILE);
        String jsonTasks = intent.getStringExtra(EXTRA_JSON_UPLOAD_ITEMS);
        // A missing or empty JSON string yields an empty list, which onStartCommand treats as
        // nothing to enqueue.
        if (!TextUtils.isEmpty(jsonTasks)) {
            try {
                Type type = new TypeToken<List<FileUploadItem>>() {}.getType();
                List<FileUploadItem> items = new Gson().fromJson(jsonTasks, type);
                if (items != null) {
                    for (FileUploadItem item : items) {
                        tasks.add(new UploadTask(item.getFileName(), item.getFilePath(),
                                item.getPath(), item.getFileType(), item.getFileSize(), uploadType));
                    }
                }
            } catch (Exception e) {
                // A parse error is logged and whatever was built before it is returned, usually an
                // empty list.
                e.printStackTrace();
            }
        }
        return tasks;
    }

    /**
     * Double-checked locking on the volatile flag, so concurrent callers start at most one worker.
     */
    private void ensureUploadThread() {
        if (!isRunning) {
            synchronized (this) {
                if (!isRunning) {
                    isRunning = true;
                    shouldStop = false;
                    uploadThread = new Thread(this::runUploadLoop, "FileUploadThread");
                    uploadThread.start();
                }
            }
        }
    }

    /**
     * Worker body; completed counts tasks taken from the queue, including the one being uploaded.
     */
    private void runUploadLoop() {
        // Pending count when the worker starts; tasks enqueued later raise the total through
        // completed plus queue size below.
        int totalInitial = pendingCount.get();
        updateNotification(totalInitial, 0, "开始上传...");

        int completed = 0;
        while (!shouldStop) {
            UploadTask task;
            try {
                // The 2-second timeout lets the loop recheck shouldStop and the queue regularly
                // instead of blocking forever.
                task = taskQueue.poll(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            if (task == null) {
                // A timeout with an empty queue ends the worker; if tasks arrived between poll and
                // this check, it polls again.
                if (taskQueue.isEmpty()) break;
                continue;
            }

            completed++;
            // Example: totalInitial 3, the second task is taken with 4 still queued, so total =
            // max(3, 2 + 4) = 6 and the title shows 1/6.
            int total = Math.max(totalInitial, completed + taskQueue.size());
            // completed - 1 is the number finished before this task.
            updateNotification(total, completed - 1, "正在上传：" + task.fileName);

            // 推送：上传中
            {
                TaskRuntimeState s = LIVE_REGISTRY.get(task.fileName);
                // Lets snapshot readers see the task as running.
                if (s != null) s.status = 1;
            }
            postProgressEvent(task, 1, 0, null);

            // Blocks this thread for up to 60 minutes while the API call completes.
            Result result = doUpload(task);

            // 推送：终态
            LIVE_REGISTRY.remove(task.fileName);
            if (result.success) {
                postProgressEvent(task, 2, 100, null);
                String typeLabel = (task.uploadType == UPLOAD_TYPE_APP) ? "应用" : "文件";
                String msg = typeLabel + "上传成功：" + task.fileName;
                // msg is captured as a final local so the main-thread lambda can use it.
                mainHandler.post(() -> Toast.makeText(FileUploadService.this, msg, Toast.LENGTH_SHORT).show());
                if (task.uploadType == UPLOAD_TYPE_FILE) {
                    EventBus.getDefault().post(new RefreshFileListEvent());
                } else {
                    EventBus.getDefault().post(new RefreshAppListEvent());
                }
            } else {
                postProgressEvent(task, 3, 0, result.error);
                String errorMsg = TextUtils.isEmpty(result.error) ? "未知错误" : result.error;
                String typeLabel = (task.uploadType == UPLOAD_TYPE_APP) ? "应用" : "文件";
                String msg = typeLabel + "上传失败【" + task.fileName + "】：" + errorMsg;
                mainHandler.post(() -> Toast.makeText(FileUploadService.this, msg, Toast.LENGTH_LONG).show());
                // 后台通知：失败，可点击查看
                showResultNotification(task, false, errorMsg);
            }

            // 发UI移除事件（成功或失败都要在列表中清除该项）
            int uiStatus = result.success ? 2 : 3;
            // Lets the screens drop the row; uiStatus uses the same codes, 2 for success and 3 for
            // failure.
            EventBus.getDefault().post(new FileUploadItemRemovedEvent(task.fileName, task.uploadType, uiStatus));

            // Lowered only after all events are out, so the check after the loop does not see zero
            // too early.
            pendingCount.decrementAndGet();

            // Same total as at the start of this pass; current now includes the task just
            // finished.
            updateNotification(total, completed, result.success
                    ? "上传成功：" + task.fileName
                    : "上传失败：" + task.fileName);
        }

        // Cleared so a later ENQUEUE starts a new worker.
        isRunning = false;
        // The registry is cleared and the inactive event posted only when no task is still counted
        // as pending.
        if (pendingCount.get() <= 0) {
            LIVE_REGISTRY.clear();
            EventBus.getDefault().post(new UploadStatusEvent(false));
        }
        // Removes the ongoing progress notification; result notifications use other ids and stay
        // visible.
        stopForeground(true);
        stopSelf();
    }

    /**
     * 推送进度事件到Activity。
     * APP类型使用AppUploadProgressEvent，FILE类型使用FileUploadProgressEvent。
     */
    private void postProgressEvent(UploadTask task, int status, int progress, String detail) {
        // App progress events carry no progress value, only status and detail.
        if (task.uploadType == UPLOAD_TYPE_APP) {
            EventBus.getDefault().post(new AppUploadProgressEvent(task.fileName, status, detail));
        } else {
            EventBus.getDefault().post(new FileUploadProgressEvent(task.fileName, status, progress, detail));
        }
    }

    private Result doUpload(UploadTask task) {
        // Credentials are read for each task, so if they are cleared between tasks the remaining
        // ones fail with the login message.
        String currentAccount = UserStore.getAccount(this);
        String currentSessionKey = UserStore.getSessionKey(this);
        if (TextUtils.isEmpty(currentAccount) || TextUtils.isEmpty(currentSessionKey)) {
            return new Result(false, "请先登录");
        }
        if (TextUtils.isEmpty(task.filePath)) {
            return new Result(false, "文件路径无效");
        }
        if (!task.filePath.startsWith("content://") && !new File(task.filePath).exists()) {
            return new Result(false, "文件不存在");
        }
        if (task.uploadType == UPLOAD_TYPE_APP) {
            return doUploadApp(task, currentAccount, currentSessionKey);
        }
        return doUploadFile(task, currentAccount, currentSessionKey);
    }

    private Result doUploadFile(UploadTask task, String currentAccount, String currentSessionKey) {
        // 超大文件直接拒绝，不走异步流程
        if (!task.filePath.startsWith("content://")) {
            File file = new File(task.filePath);
            // 10 × 1024³ = 10,737,418,240 bytes.
            long MAX_FILE_SIZE = 10L * 1024 * 1024 * 1024;
            if (file.length() > MAX_FILE_SIZE) {
                return new Result(false, "文件超过大小限制（最大10GB）");
            }
        }

        // 上传结果经异步回调返回，用 CountDownLatch 在上传线程中阻塞等待
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand back its result; countDown follows
        // the write, so a successful await sees it.
        final Result[] holder = new Result[1];
        // A null target directory falls back to "/".
        String targetUrl = task.targetUrl != null ? task.targetUrl : "/";
        FileApi.uploadFile(FileUploadService.this, currentAccount, currentSessionKey,
                task.filePath, targetUrl, String.valueOf(task.fileType), task.fileName,
                new FileApi.UploadFileCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        holder[0] = new Result(true, null);
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String error) {
                        holder[0] = new Result(false, error != null ? error : "上传失败");
                        latch.countDown();
                    }
                });

        try {
            // 超时设为60分钟
            boolean completed = latch.await(60, TimeUnit.MINUTES);
            if (!completed) {
                return new Result(false, "上传超时");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Result(false, "上传被中断");
        }
        // Falls back to a generic failure if the latch was released without a stored result.
        return holder[0] != null ? holder[0] : new Result(false, "上传失败，未知错误");
    }

    private Result doUploadApp(UploadTask task, String currentAccount, String currentSessionKey) {
        // Same latch-and-holder pattern as doUploadFile, with no size check; the file goes under
        // the "files" key with the task's name.
        CountDownLatch latch = new CountDownLatch(1);
        final Result[] holder = new Result[1];
        Map<String, String> files = new HashMap<>();
        files.put("files", task.fileName);
        AppApi.appUpload(FileUploadService.this, currentAccount, currentSessionKey,
                task.filePath, files,
                new AppApi.AppUploadCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        holder[0] = new Result(true, null);
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(String error) {
                        holder[0] = new Result(false, error != null ? error : "上传失败");
                        latch.countDown();
                    }
                });
        try {
            boolean completed = latch.await(60, TimeUnit.MINUTES);
            if (!completed) {
                return new Result(false, "上传超时");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Result(false, "上传被中断");
        }
        return holder[0] != null ? holder[0] : new Result(false, "上传失败，未知错误");
    }

    // ─── 通知 ───

    private void createNotificationChannel() {
        // Channels exist only on API 26 and above; the channel is created once and reused on later
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            if (notificationManager.getNotificationChannel("file_upload_channel") == null) {
                NotificationChannel channel = new NotificationChannel(
                        "file_upload_channel",
                        "文件上传",
                        NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("后台文件上传");
                channel.enableLights(false);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private Notification buildNotification(int total, int current, String text) {
        Intent openIntent = new Intent(this, FileUploadActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is added from API 23 on; FLAG_UPDATE_CURRENT refreshes the existing
        // PendingIntent instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);

        // Clamps the bar: total 0 becomes 1, current -1 becomes 0, and current 5 with total 3
        // becomes 3.
        int safeTotal = Math.max(total, 1);
        int safeCurrent = Math.min(Math.max(current, 0), safeTotal);

        return new NotificationCompat.Builder(this, "file_upload_channel")
                .setSmallIcon(R.drawable.ic_upload_notify)
                .setContentTitle("文件上传中 (" + safeCurrent + "/" + safeTotal + ")")
                .setContentText(text)
                .setProgress(safeTotal, safeCurrent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .build();
    }

    private void updateNotification(int total, int current, String text) {
        // Nothing is posted if the system service was unavailable.
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification(total, current, text));
        }
    }

    /**
     * 显示上传结果通知（成功/失败），可点击查看对应页面。失败通知附带错误信息。
     */
    private void showResultNotification(UploadTask task, boolean success, String errorMessage) {
        if (notificationManager == null) return;
        Intent openIntent;
        // A tap opens the screen that matches the task's upload type.
        if (task.uploadType == UPLOAD_TYPE_APP) {
            openIntent = new Intent(this, AppUploadActivity.class);
        } else {
            openIntent = new Intent(this, FileUploadActivity.class);
        }
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        String typeLabel = (task.uploadType == UPLOAD_TYPE_APP) ? "应用" : "文件";
        String title = success
                ? typeLabel + "上传成功"
                : typeLabel + "上传失败";
        String text;
        if (success) {
            text = task.fileName;
        } else {
            text = task.fileName + "：" + (TextUtils.isEmpty(errorMessage) ? "未知错误" : errorMessage);
            // Failure text is cut to its first 80 characters.
            if (text.length() > 80) {
                text = text.substring(0, 80);
            }
        }
        // 按文件名区分通知 ID，避免覆盖进度通知
        int notifyId = 20000 + task.fileName.hashCode();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "file_upload_channel")
                .setSmallIcon(R.drawable.ic_upload_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(false)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        try {
            notificationManager.notify(notifyId, builder.build());
        } catch (Exception e) {
            // ignore notification post failure
        }
    }

    @Override
    public void onDestroy() {
        // Only asks the worker to stop after its current upload; the thread is not interrupted.
        shouldStop = true;
        super.onDestroy();
    }
}
