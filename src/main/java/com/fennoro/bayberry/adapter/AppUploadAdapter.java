/*
 * Shows a list of upload entries owned by the adapter, each with app name and version, file name
 * and a status text. Callers add entries at the end, change an entry's status, or remove one by
 * index. Each of these issues the matching single-row notify, while clear redraws the whole list.
 * Rows whose status equals the uploading text show a spinning icon, and other statuses hide it.
 * UploadItem is a mutable holder per entry, and updateStatus replaces its status.
 */
package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;

import java.util.ArrayList;
import java.util.List;

public class AppUploadAdapter extends RecyclerView.Adapter<AppUploadAdapter.ViewHolder> {

    private List<UploadItem> uploadList = new ArrayList<>();
    private Context context;

    public AppUploadAdapter(Context context) {
        this.context = context;
    }

    public void addItem(UploadItem item) {
        uploadList.add(item);
        // The new item sits at the last index, so only that one row is reported as inserted.
        notifyItemInserted(uploadList.size() - 1);
    }

    public void clear() {
        uploadList.clear();
        notifyDataSetChanged();
    }

    public void updateStatus(int position, String status) {
        // Out-of-range positions are silently ignored, so a stale index does nothing instead of
        // throwing.
        if (position >= 0 && position < uploadList.size()) {
            uploadList.get(position).setStatus(status);
            notifyItemChanged(position);
        }
    }
    
    public void removeItem(int position) {
        if (position >= 0 && position < uploadList.size()) {
            // Later items shift down by one index, so a position saved before a removal may now
            // point at another entry; findPositionByFileName gives the current index.
            uploadList.remove(position);
            notifyItemRemoved(position);
        }
    }
    
    public UploadItem getItem(int position) {
        if (position >= 0 && position < uploadList.size()) {
            return uploadList.get(position);
        }
        // Null signals an out-of-range position.
        return null;
    }
    
    public int findPositionByFileName(String fileName) {
        if (fileName == null) return -1;
        // The scan returns the first entry with an equal file name, so duplicate names resolve to
        // the lowest index; a null name or no match gives -1.
        for (int i = 0; i < uploadList.size(); i++) {
            UploadItem item = uploadList.get(i);
            if (item != null && fileName.equals(item.getFileName())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UploadItem item = uploadList.get(position);
        // A name "Foo" with version "1.2" shows as "Foo 1.2".
        holder.tvAppName.setText(item.getAppName() + " " + item.getVersion());
        holder.tvFileName.setText(item.getFileName());
        holder.tvStatus.setText(item.getStatus());

        // 简单的动画逻辑，如果是上传中则显示旋转图标
        if ("上传中".equals(item.getStatus())) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            startRotateAnimation(holder.ivStatus);
        } else {
            // Holders are recycled, so this branch hides an icon that the same holder showed for
            // an earlier uploading row.
            holder.ivStatus.setVisibility(View.GONE);
        }
    }

    private void startRotateAnimation(ImageView view) {
        // Turns one full circle about the view's own centre (half its width and height) every 1000
        // ms, repeating without end at constant speed.
        android.view.animation.RotateAnimation anim = new android.view.animation.RotateAnimation(
                0, 360,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(android.view.animation.Animation.INFINITE);
        anim.setInterpolator(context, android.R.anim.linear_interpolator);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return uploadList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivApkIcon;
        TextView tvAppName;
        TextView tvFileName;
        ImageView ivStatus;
        TextView tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivApkIcon = itemView.findViewById(R.id.iv_apk_icon);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivStatus = itemView.findViewById(R.id.iv_upload_status);
            tvStatus = itemView.findViewById(R.id.tv_upload_status);
        }
    }

    public static class UploadItem {
        private String appName;
        private String fileName;
        private String version;
        private Uri fileUri;
        private String status; // 上传状态文字，如 上传中

        public UploadItem(String appName, String fileName, String version, Uri fileUri, String status) {
            this.appName = appName;
            this.fileName = fileName;
            this.fileUri = fileUri;
            this.status = status;
            this.version = version;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Uri getFileUri() {
            return fileUri;
        }

        public void setFileUri(Uri fileUri) {
            this.fileUri = fileUri;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
