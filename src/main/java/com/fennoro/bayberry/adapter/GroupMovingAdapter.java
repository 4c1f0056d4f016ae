package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.GroupInfo;

import java.util.List;

/**
 * 移动分组列表：每行显示分组名称、云机数量和"移动"按钮，按钮回报目标分组 id
 */
public class GroupMovingAdapter extends RecyclerView.Adapter<GroupMovingAdapter.ViewHolder> {

    private List<GroupInfo> groupList;
    private OnGroupMovingListener onGroupMovingListener;

    public interface OnGroupMovingListener {
        void onGroupMoving(int groupId);
    }

    public GroupMovingAdapter(List<GroupInfo> groupList) {
        this.groupList = groupList;
    }

    public void setOnGroupMovingListener(OnGroupMovingListener listener) {
        this.onGroupMovingListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_moving, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupInfo groupInfo = groupList.get(position);
        holder.tvGroupName.setText(groupInfo.getName());
        holder.tvGroupDeviceCount.setText(groupInfo.getDevnum() + "台");
        holder.btnGroupMoving.setOnClickListener(v -> {
            if (onGroupMovingListener != null) {
                onGroupMovingListener.onGroupMoving(groupInfo.getGroupId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList != null ? groupList.size() : 0;
    }

    /**
     * 调用方传入的是本适配器持有的同一个列表，所以只替换引用，不清空再填充
     */
    public void updateData(List<GroupInfo> newList) {
        this.groupList = newList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        TextView tvGroupDeviceCount;
        AppCompatButton btnGroupMoving;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            tvGroupDeviceCount = itemView.findViewById(R.id.tv_group_device_count);
            btnGroupMoving = itemView.findViewById(R.id.btn_group_moving);
        }
    }
}
