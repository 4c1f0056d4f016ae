package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fennoro.bayberry.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 版本更新对话框：显示新版本号和更新说明，打开即下载安装包并显示进度，下载完成后调起系统安装器。
 * 强制更新时对话框不能被关闭。
 */
public class UpdateDialog extends Dialog {

    private static final String APK_DIR = "apk";
    private static final String APK_NAME = "update.apk";

    private String apkUrl;
    private String versionName;
    private String content;
    private boolean force;

    private LinearLayout llDownloadProgress;
    private ProgressBar pbDownload;
    private TextView tvProgressPercent;
    private TextView tvProgressDetail;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean downloading = false;

    public UpdateDialog(Context context, String apkUrl, String versionName, String content, boolean force) {
        super(context, R.style.CustomDialog);
        this.apkUrl = apkUrl;
        this.versionName = versionName;
        this.content = content;
        this.force = force;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        setContentView(view);

        TextView tvUpdateTitle = view.findViewById(R.id.tv_update_title);
        TextView tvUpdateVersion = view.findViewById(R.id.tv_update_version);
        TextView tvUpdateContent = view.findViewById(R.id.tv_update_content);
        llDownloadProgress = view.findViewById(R.id.ll_download_progress);
        pbDownload = view.findViewById(R.id.pb_download);
        tvProgressPercent = view.findViewById(R.id.tv_progress_percent);
        tvProgressDetail = view.findViewById(R.id.tv_progress_detail);

        tvUpdateTitle.setText("发现新版本");
        tvUpdateVersion.setText("v" + versionName);
        tvUpdateContent.setText(content);
        pbDownload.setMax(100);
        pbDownload.setProgress(0);
        tvProgressPercent.setText("0%");
        tvProgressDetail.setText("正在下载...");
        llDownloadProgress.setVisibility(View.VISIBLE);

        // 强制更新不能通过返回键或点击外部关闭
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!downloading) {
            startDownload();
        }
    }

    private void startDownload() {
        downloading = true;
        File dir = new File(getContext().getCacheDir(), APK_DIR);
        final File target = new File(dir, APK_NAME);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    dir.mkdirs();
                    connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        postFailure("服务器返回 " + connection.getResponseCode());
                        return;
                    }
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                postProgress(percent, done, total);
                            }
                        }
                    }
                    postProgress(100, done, total > 0 ? total : done);
                    mainHandler.post(() -> onDownloadComplete(target));
                } catch (Exception e) {
                    e.printStackTrace();
                    postFailure(e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void postProgress(int percent, long done, long total) {
        mainHandler.post(() -> {
            pbDownload.setProgress(percent);
            tvProgressPercent.setText(percent + "%");
            tvProgressDetail.setText(total > 0
                    ? formatSize(done) + " / " + formatSize(total)
                    : formatSize(done));
        });
    }

    private void postFailure(String error) {
        mainHandler.post(() -> {
            downloading = false;
            // A tap starts the download again, so a forced update is not left on a dead dialog.
            tvProgressDetail.setText("下载失败，点击重试");
            tvProgressDetail.setOnClickListener(v -> {
                if (!downloading) startDownload();
            });
            Toast.makeText(getContext(), "下载失败：" + error, Toast.LENGTH_SHORT).show();
        });
    }

    private void onDownloadComplete(File file) {
        downloading = false;
        tvProgressDetail.setText("下载完成");
        installApk(file);
    }

    /**
     * 调起系统安装器
     */
    private void installApk(File file) {
        Context context = getContext();
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // 非强制更新交给安装器后即可关闭，强制更新保持显示
        if (!force) {
            dismiss();
        }
    }

    private String formatSize(long bytes) {
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
