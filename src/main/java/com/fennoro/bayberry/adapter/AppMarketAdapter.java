/*
 * Shows a list of app entries, each with a checkbox, and keeps a parallel list of Boolean flags
 * whose index matches the app list. On bind, each row reads its checked state from the flags. User
 * toggles write back into the flags and go to an optional callback. setDataList replaces the apps
 * and resets every flag to false, while selectAll overwrites all flags; both redraw the whole
 * list. The query methods walk the flags by index, so the two lists must stay the same length.
 */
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

public class AppMarketAdapter extends RecyclerView.Adapter<AppMarketAdapter.ViewHolder> {

    private List<AppItem> appList;
    private List<Boolean> selectedList; // 记录每项checkbox选中状态
    private OnItemCheckedListener onItemCheckedListener; // 选中状态变化的回调接口
    private boolean isUpdating = false; // 防止 bind 时触发监听

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public AppMarketAdapter(List<AppItem> appList) {
        this.appList = appList;
        selectedList = new ArrayList<>();
        // Every item starts unchecked, and the flags get one entry per app so that get and set by
        // position stay in range.
        for (int i = 0; i < appList.size(); i++) {
            selectedList.add(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_market, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppItem item = appList.get(position);
        // setChecked can fire a listener left on a recycled holder by an earlier bind. Raising the
        // flag makes that listener return at once, so reusing a row does not write its old row's
        // state into the flags or notify the callback.
        isUpdating = true;
        holder.cbSelect.setChecked(selectedList.get(position));
        isUpdating = false;
        holder.ivIcon.setImageResource(R.drawable.icon_apk);
        holder.tvName.setText(item.getAppname());
        holder.tvPackageName.setText(item.getPackagename());
        holder.tvVersion.setText("v" + item.getVersionname());

        // The lambda captures the position passed to this bind and writes the flag at that index.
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

    public void setDataList(List<AppItem> newList) {
        appList = newList;
        selectedList = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            selectedList.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the flags change here, and notifyDataSetChanged makes each visible row rebind to the
     * new state without calling the item callback.
     */
    public void selectAll(boolean isSelectAll) {
        for (int i = 0; i < selectedList.size(); i++) {
            selectedList.set(i, isSelectAll);
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // An empty or missing list counts as not all selected, so zero rows never report a
        // select-all state.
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
                // The flag index also picks the app, so flags [true, false, true] yield the ids of
                // items 0 and 2, in that order.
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
            cbSelect = itemView.findViewById(R.id.cb_app_market_select);
            ivIcon = itemView.findViewById(R.id.iv_app_market_icon);
            tvName = itemView.findViewById(R.id.tv_app_market_name);
            tvPackageName = itemView.findViewById(R.id.tv_app_market_package_name);
            tvVersion = itemView.findViewById(R.id.tv_app_market_version);
        }
    }
}
