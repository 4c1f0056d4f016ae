/*
 * Shows one row per file being uploaded, with the file name, an optional size, a status text and
 * an icon that spins while uploading. Status codes are 0 waiting, 1 uploading, 2 succeeded and 3
 * failed; any other value shows as unknown. On each bind the stored status is overridden by
 * FileUploadService's live status when that is 0 or 1, and the live progress is copied into the
 * item. The rest of the methods change the list and send the matching fine-grained notify call so
 * only the affected rows rebind.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.FileUploadItem;
import com.fennoro.bayberry.services.FileUploadService;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传列表适配器
 */
public class FileUploadAdapter extends RecyclerView.Adapter<FileUploadAdapter.ViewHolder> {

    private List<FileUploadItem> dataList;

    public FileUploadAdapter() {
        this.dataList = new ArrayList<>();
    }

    public FileUploadAdapter(List<FileUploadItem> dataList) {
        // A null list is replaced by an empty one so later adds and size calls work. A non-null
        // list is kept by reference.
        this.dataList = dataList != null ? dataList : new ArrayList<>();
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;
        ImageView ivUploadIcon;
        TextView tvUploadStatus;
        TextView tvFileSize;

        // 旋转动画引用
        Animation rotateAnimation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivUploadIcon = itemView.findViewById(R.id.iv_upload_icon);
            tvUploadStatus = itemView.findViewById(R.id.tv_upload_status);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_upload, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileUploadItem item = dataList.get(position);

        holder.tvFileName.setText(item.getFileName());

        // 设置文件大小（如果布局中有这个 TextView）
        String sizeText = item.getFormattedFileSize();
        // A null or empty size hides the size view. The view itself may be missing from the
        // layout, hence the null checks.
        if (sizeText != null && !sizeText.isEmpty()) {
            if (holder.tvFileSize != null) {
                holder.tvFileSize.setText(sizeText);
                holder.tvFileSize.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.tvFileSize != null) {
                holder.tvFileSize.setVisibility(View.GONE);
            }
        }

        // 根据上传状态设置UI
        int status = item.getUploadStatus();

        // 从 Service 获取实时状态（0 等待，1 上传中）
        int realStatus = FileUploadService.getLiveStatus(item.getFileName());
        // Only live values 0 and 1 override the stored status. Any other returned value leaves the
        // stored status, such as 2 or 3, in place.
        if (realStatus == 0 || realStatus == 1) {
            if (item.getUploadStatus() != realStatus) {
                item.setUploadStatus(realStatus);
            }
            item.setUploading(realStatus == 1);
            int prog = FileUploadService.getLiveProgress(item.getFileName());
            // A negative live progress leaves the stored progress unchanged.
            if (prog >= 0) item.setUploadProgress(prog);
            status = realStatus;
        }
        // 设置状态文本（包含进度）
        holder.tvUploadStatus.setText(buildStatusText(status, item.getUploadProgress()));

        // Each branch sets icon visibility, spinning and text color. Branches that do not spin
        // call stopRotateAnimation, so a recycled holder does not keep spinning from an earlier
        // bind.
        switch (status) {
            case 0: // 等待上传
                holder.ivUploadIcon.setVisibility(View.VISIBLE);
                holder.ivUploadIcon.setImageResource(R.drawable.zzsc);
                stopRotateAnimation(holder);
                holder.tvUploadStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                break;

            case 1: // 上传中
                holder.ivUploadIcon.setVisibility(View.VISIBLE);
                holder.ivUploadIcon.setImageResource(R.drawable.zzsc);
                startRotateAnimation(holder);
                holder.tvUploadStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                break;

            case 2: // 上传成功
                holder.ivUploadIcon.setVisibility(View.GONE);
                stopRotateAnimation(holder);
                holder.tvUploadStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
                break;

            case 3: // 上传失败
                holder.ivUploadIcon.setVisibility(View.GONE);
                stopRotateAnimation(holder);
                holder.tvUploadStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                break;

            default:
                holder.ivUploadIcon.setVisibility(View.VISIBLE);
                holder.ivUploadIcon.setImageResource(R.drawable.zzsc);
                stopRotateAnimation(holder);
                holder.tvUploadStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    private String buildStatusText(int status, int progress) {
        switch (status) {
            case 0:
                return "等待上传";
            case 1:
                // The percentage is shown only strictly between 0 and 100. For example, 45 gives
                // "上传中 45%", while 0 or 100 gives plain "上传中".
                if (progress > 0 && progress < 100) {
                    return "上传中 " + progress + "%";
                }
                return "上传中";
            case 2:
                return "上传成功";
            case 3:
                return "上传失败";
            default:
                return "未知";
        }
    }

    /**
     * 开始旋转动画，动画对象按需加载并缓存在 ViewHolder 中
     */
    private void startRotateAnimation(ViewHolder holder) {
        if (holder.rotateAnimation == null) {
            holder.rotateAnimation = AnimationUtils.loadAnimation(
                holder.itemView.getContext(),
                R.anim.rotate
            );
        }
        // The animation is only started when it has not started or has ended, so rebinding a row
        // that is still uploading does not restart the spin from zero.
        if (!holder.rotateAnimation.hasStarted() || holder.rotateAnimation.hasEnded()) {
            holder.ivUploadIcon.startAnimation(holder.rotateAnimation);
        }
    }

    /**
     * 停止旋转动画
     */
    private void stopRotateAnimation(ViewHolder holder) {
        if (holder.rotateAnimation != null) {
            // Cancelling and then clearing the view's animation are both done, so the icon stops
            // even if the cached object and the view's current animation differ.
            holder.rotateAnimation.cancel();
        }
        holder.ivUploadIcon.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 更新数据列表
     */
    public void setDataList(List<FileUploadItem> dataList) {
        // As in the constructor, null becomes an empty list. Then every row is rebound.
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 添加单个文件
     */
    public void addItem(FileUploadItem item) {
        if (item != null) {
            dataList.add(item);
            // The new item is last, so its position is size - 1.
            notifyItemInserted(dataList.size() - 1);
        }
    }

    /**
     * 添加多个文件
     */
    public void addItems(List<FileUploadItem> items) {
        if (items != null && !items.isEmpty()) {
            // The start position is taken before addAll so the inserted range is [old size, old
            // size + items.size()).
            int startPosition = dataList.size();
            dataList.addAll(items);
            notifyItemRangeInserted(startPosition, items.size());
        }
    }

    /**
     * 更新指定文件的上传状态
     */
    public void updateItemStatus(String fileName, int status) {
        // Only the first item with an equal name is updated. fileName must be non-null because
        // equals is called on it.
        for (int i = 0; i < dataList.size(); i++) {
            if (fileName.equals(dataList.get(i).getFileName())) {
                dataList.get(i).setUploadStatus(status);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 更新指定文件项，不在列表中时按文件名替换
     */
    public void updateItem(FileUploadItem fileUploadItem) {
        // indexOf relies on FileUploadItem's equals. If the same item is already present, it only
        // needs a rebind.
        int index = dataList.indexOf(fileUploadItem);
        if (index < 0) {
            // Otherwise the first entry with the same file name is replaced by the new object. If
            // no name matches, nothing is added.
            for (int i = 0; i < dataList.size(); i++) {
                if (fileUploadItem.getFileName().equals(dataList.get(i).getFileName())) {
                    dataList.set(i,fileUploadItem);
                    notifyItemChanged(i);
                    break;
                }
            }

        } else {
            notifyItemChanged(index);
        }
    }

    /**
     * 移除指定位置的文件
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored, and no rows are shifted or notified.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 获取数据列表
     */
    public List<FileUploadItem> getDataList() {
        // Returns the adapter's own list, not a copy; changes made through it show only after a
        // notify call.
        return dataList;
    }
}
