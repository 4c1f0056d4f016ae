/*
 * Lists files, each row having a checkbox, an icon and a name, and keeps the selection flag inside
 * each FileItem. Helpers count and collect the selected items. Tapping the icon either hands the
 * item to an external delete listener or runs the built-in flow. That flow asks for confirmation,
 * calls FileApi.deleteFile with the stored account and session key, and on success removes the
 * row. Selection changes and successful deletions are reported through an optional
 * OnSelectChangeListener so callers can refresh counts.
 */
package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.FileApi;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表适配器 - 支持删除功能
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    /**
     * Used for dialogs, toasts, UserStore lookups and the delete request, so it must be able to
     * show an AlertDialog.
     */
    private Context context;
    private List<FileItem> fileList;

    // 删除点击回调
    private OnDeleteClickListener deleteClickListener;
    private OnSelectChangeListener selectChangeListener;

    /**
     * 删除点击监听接口
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position, FileItem fileItem);
    }

    /**
     * 选择变化监听接口
     */
    public interface OnSelectChangeListener {
        void onSelectChanged();
    }

    public FileAdapter(Context context, List<FileItem> fileList) {
        this.context = context;
        // The list is held by reference; deletions below remove entries from the caller's list as
        // well.
        this.fileList = fileList;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * Replaces the list and rebinds all rows. The select-change listener is not notified here.
     */
    public void updateData(List<FileItem> newData) {
        this.fileList = newData;
        notifyDataSetChanged();
    }

    /**
     * Sets every item to the same flag, then rebinds all rows and reports the change once.
     */
    public void selectAll(boolean select) {
        for (FileItem item : fileList) {
            item.setSelected(select);
        }
        notifyDataSetChanged();
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged();
        }
    }

    public int getSelectedCount() {
        int count = 0;
        for (FileItem item : fileList) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public boolean isAllSelected() {
        // An empty list counts as not all selected.
        if (fileList.isEmpty()) return false;
        for (FileItem item : fileList) {
            if (!item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileItem item = fileList.get(position);

        // An OnClickListener (set below) is used instead of a checked-change listener, so this
        // setChecked during bind does not run the toggle code.
        holder.cbSelect.setChecked(item.isSelected());
        holder.ivIcon.setImageResource(item.getIconResId());
        holder.tvFileName.setText(item.getFileName());

        // 复选框点击事件
        holder.cbSelect.setOnClickListener(v -> {
            // The item captured at bind time is flipped, and the checkbox is set to match the
            // stored flag.
            item.setSelected(!item.isSelected());
            holder.cbSelect.setChecked(item.isSelected());

            if (selectChangeListener != null) {
                selectChangeListener.onSelectChanged();
            }
        });

        // 图标点击事件：删除
        holder.ivIcon.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Ignores taps on a row that is being removed or is no longer attached.
            if (pos == RecyclerView.NO_POSITION) return;
            if (deleteClickListener != null) {
                // 如果传入自定义监听，交由外部处理
                deleteClickListener.onDeleteClick(pos, item);
            } else {
                // 默认删除逻辑
                deleteFile(pos, item);
            }
        });
    }

    /**
     * 删除指定文件
     */
    private void deleteFile(int position, FileItem item) {

        // 显示确认对话框
        new AlertDialog.Builder(context)
                .setTitle("确认删除")
                .setMessage("确定要删除文件 \"" + item.getFileName() + "\" 吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    // Runs only when the positive button is pressed; cancelling leaves the list
                    // untouched.
                    performDelete(position, item);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 按 id 查找文件在列表中的位置
     */
    private int findPositionById(String id) {
        // A null id matches nothing. Null entries are skipped, and the first item with an equal id
        // wins.
        if (id == null) return -1;
        for (int i = 0; i < fileList.size(); i++) {
            FileItem f = fileList.get(i);
            if (f != null && id.equals(f.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 执行删除操作
     */
    private void performDelete(final int position, final FileItem item) {
        // Credentials are read from UserStore at delete time and passed with the file id to
        // FileApi.
        final String account = UserStore.getAccount(context);
        final String token = UserStore.getSessionKey(context);
        final String id = item.getId();

        FileApi.deleteFile(context, account, token, id, new FileApi.DeleteFileCallback() {
            @Override
            public void onSuccess(CommonResponse resp) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // 以 id 重新定位要删除的项
                int p = findPositionById(id);
                if (p >= 0 && p < fileList.size()) {
                    fileList.remove(p);
                    notifyItemRemoved(p);
                    // Rows from p onward are asked to rebind so their bound positions stay current
                    // after the removal.
                    notifyItemRangeChanged(p, fileList.size());
                }
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the list is left as it was, and only the error text is shown.
                Toast.makeText(context, "删除失败: " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 收集选中的文件项
     */
    public List<FileItem> collectSelectedFiles() {
        // Returns a new list holding the same FileItem objects, in list order.
        List<FileItem> out = new ArrayList<>();
        for (FileItem fi : fileList) {
            if (fi.isSelected()) out.add(fi);
        }
        return out;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * 文件项数据模型
     */
    public static class FileItem {
        private String id;
        private boolean selected;
        private int iconResId;
        private String fileName;

        public FileItem(String id, boolean selected, int iconResId, String fileName) {
            this.id = id;
            this.selected = selected;
            this.iconResId = iconResId;
            this.fileName = fileName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        ImageView ivIcon;
        TextView tvFileName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
        }
    }
}
