package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.GroupInfo;

import java.util.List;

/**
 * 分组管理列表：每行显示分组名称，带编辑、删除按钮
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {

    private List<GroupInfo> groupList;
    private OnGroupOperationListener onGroupOperationListener;

    public interface OnGroupOperationListener {
        void onEdit(int position, GroupInfo groupInfo);

        void onDelete(int position, GroupInfo groupInfo);

        void onClick(int position, GroupInfo groupInfo);
    }

    public GroupListAdapter(List<GroupInfo> groupList) {
        this.groupList = groupList;
    }

    public void setOnGroupOperationListener(OnGroupOperationListener listener) {
        this.onGroupOperationListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupInfo groupInfo = groupList.get(position);
        holder.tvGroupName.setText(groupInfo.getName());

        holder.ivGroupEdit.setOnClickListener(v -> {
            if (onGroupOperationListener != null) {
                onGroupOperationListener.onEdit(position, groupInfo);
            }
        });
        holder.ivGroupDel.setOnClickListener(v -> {
            if (onGroupOperationListener != null) {
                onGroupOperationListener.onDelete(position, groupInfo);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onGroupOperationListener != null) {
                onGroupOperationListener.onClick(position, groupInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList != null ? groupList.size() : 0;
    }

    /**
     * 更新分组数据；调用方可能传入的就是本适配器持有的同一个列表，所以只替换引用，不清空再填充
     */
    public void updateData(List<GroupInfo> newList) {
        this.groupList = newList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        ImageView ivGroupEdit;
        ImageView ivGroupDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            ivGroupEdit = itemView.findViewById(R.id.iv_group_edit);
            ivGroupDel = itemView.findViewById(R.id.iv_group_del);
        }
    }
}
