package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.GroupInfo;

import java.util.List;

/**
 * 分发选择分组列表：选中状态保存在 GroupInfo.selected 中，勾选变化时回报已选数量
 */
public class GroupSelectAdapter extends RecyclerView.Adapter<GroupSelectAdapter.ViewHolder> {

    private List<GroupInfo> groupList;
    private OnSelectedCountChangeListener onSelectedCountChangeListener;

    public interface OnSelectedCountChangeListener {
        void onSelectedCountChange(int count);
    }

    public GroupSelectAdapter(List<GroupInfo> groupList) {
        this.groupList = groupList;
    }

    public void setOnSelectedCountChangeListener(OnSelectedCountChangeListener listener) {
        this.onSelectedCountChangeListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupInfo groupInfo = groupList.get(position);
        holder.cbSelect.setText(groupInfo.getName() + "(" + groupInfo.getDevnum() + ")");

        // 防止复用时触发旧的监听
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(groupInfo.isSelected());
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            groupInfo.setSelected(isChecked);
            if (onSelectedCountChangeListener != null) {
                onSelectedCountChangeListener.onSelectedCountChange(getSelectedCount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList != null ? groupList.size() : 0;
    }

    private int getSelectedCount() {
        int count = 0;
        for (GroupInfo groupInfo : groupList) {
            if (groupInfo.isSelected()) count++;
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
