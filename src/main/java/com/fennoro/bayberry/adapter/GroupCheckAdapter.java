package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.GroupInfo;

import java.util.List;
import java.util.Map;

/**
 * 分组勾选列表：勾选状态读自调用方的 map（分组 id -> 是否选中），变化时回报 (groupId, checked)，
 * 由调用方写回 map
 */
public class GroupCheckAdapter extends RecyclerView.Adapter<GroupCheckAdapter.ViewHolder> {

    public interface OnGroupCheckedListener {
        void onGroupChecked(String groupId, boolean isChecked);
    }

    private Context context;
    private List<GroupInfo> groupList;
    private Map<String, Boolean> selectedGroups; // 分组Id -> 是否选中
    private OnGroupCheckedListener listener;

    public GroupCheckAdapter(Context context,
                             List<GroupInfo> groupList,
                             Map<String, Boolean> selectedGroups,
                             OnGroupCheckedListener listener) {
        this.context = context;
        this.groupList = groupList;
        this.selectedGroups = selectedGroups;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupInfo group = groupList.get(position);
        String groupId = String.valueOf(group.getGroupId());

        holder.cbGroup.setText(group.getName());
        holder.cbGroup.setTag(groupId);

        // 防止复用混乱
        holder.cbGroup.setOnCheckedChangeListener(null);
        holder.cbGroup.setChecked(selectedGroups != null && selectedGroups.getOrDefault(groupId, false));

        holder.cbGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onGroupChecked((String) buttonView.getTag(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList != null ? groupList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            cbGroup = itemView.findViewById(R.id.cb_group);
        }
    }
}
