package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的应用列表，每行一个勾选框；selectedList 与 appList 按下标对应
 */
public class MyAppsAdapter extends RecyclerView.Adapter<MyAppsAdapter.ViewHolder> {

    private List<AppItem> appList;
    private List<Boolean> selectedList; // 记录每项checkbox选中状态
    private OnItemCheckedListener onItemCheckedListener; // 选中状态变化的回调接口
    private boolean isUpdating = false; // 防止 bind 时触发监听

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public MyAppsAdapter(List<AppItem> appList) {
        this.appList = appList;
        selectedList = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            selectedList.add(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_apps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppItem item = appList.get(position);
        isUpdating = true;
        holder.cbSelect.setChecked(selectedList.get(position));
        isUpdating = false;
        holder.ivIcon.setImageResource(R.drawable.icon_apk);
        holder.tvName.setText(item.getAppname());
        holder.tvPackageName.setText(item.getPackagename());
        holder.tvVersion.setText("v" + item.getVersionname());

        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isUpdating) return; // 外部更新时不处理
            selectedList.set(position, isChecked);
            if (onItemCheckedListener != null) {
                onItemCheckedListener.onItemChecked(position, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList != null ? appList.size() : 0;
    }

    /**
     * 调用方传入的可能就是本适配器持有的同一个列表，所以只替换引用，不清空再填充
     */
    public void setDataList(List<AppItem> newList) {
        appList = newList;
        selectedList = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            selectedList.add(false);
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelectAll) {
        for (int i = 0; i < selectedList.size(); i++) {
            selectedList.set(i, isSelectAll);
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        if (appList == null || appList.isEmpty()) return false;

        for (boolean isSelected : selectedList) {
            if (!isSelected) return false;
        }
        return true;
    }

    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i)) {
                ids.add(appList.get(i).getId());
            }
        }
        return ids;
    }

    public int getSelectedCount() {
        int count = 0;
        for (boolean selected : selectedList) {
            if (selected) count++;
        }
        return count;
    }

    public List<AppItem> collectSelectedApps() {
        List<AppItem> selectedApps = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            if (selectedList.get(i)) {
                selectedApps.add(appList.get(i));
            }
        }
        return selectedApps;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.onItemCheckedListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        ImageView ivIcon;
        TextView tvName, tvPackageName, tvVersion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_my_apps_select);
            ivIcon = itemView.findViewById(R.id.iv_my_apps_icon);
            tvName = itemView.findViewById(R.id.tv_my_apps_name);
            tvPackageName = itemView.findViewById(R.id.tv_my_apps_package_name);
            tvVersion = itemView.findViewById(R.id.tv_my_apps_version);
        }
    }
}
