package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.HelpTitleListResponse;

import java.util.List;

/**
 * 帮助文档目录列表，点击一行回报该条目
 */
public class HelpTitleAdapter extends RecyclerView.Adapter<HelpTitleAdapter.ViewHolder> {

    private List<HelpTitleListResponse.HelpTitleItem> titleList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HelpTitleListResponse.HelpTitleItem item);
    }

    public HelpTitleAdapter(List<HelpTitleListResponse.HelpTitleItem> titleList) {
        this.titleList = titleList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HelpTitleListResponse.HelpTitleItem item = titleList.get(position);
        holder.tvId.setText(String.valueOf(position + 1));
        holder.tvTitle.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList != null ? titleList.size() : 0;
    }

    public void setData(List<HelpTitleListResponse.HelpTitleItem> newList) {
        this.titleList = newList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId;
        TextView tvTitle;
        ImageView ivArrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tv_id);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
