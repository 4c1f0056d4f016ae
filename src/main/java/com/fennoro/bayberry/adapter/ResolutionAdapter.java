/*
 * Shows a list of resolution strings as checkboxes and keeps at most one of them checked: the row
 * whose string equals selectedResolution. Each bind sets the checkbox from that field. When the
 * user checks a row, the field is updated, every row is redrawn so the earlier choice unchecks,
 * and the new string is reported to the listener.
 */
package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;

/**
 * 分辨率选择适配器
 */
public class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ViewHolder> {

    private Context context;
    private String[] resolutions;
    /**
     * Compared with equals against each entry, so null or a string not in resolutions leaves every
     * row unchecked.
     */
    private String selectedResolution;
    private OnResolutionSelectedListener listener;

    public interface OnResolutionSelectedListener {
        void onResolutionSelected(String resolution);
    }

    public ResolutionAdapter(Context context, String[] resolutions, String selectedResolution,
                            OnResolutionSelectedListener listener) {
        this.context = context;
        this.resolutions = resolutions;
        this.selectedResolution = selectedResolution;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_resolution_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String resolution = resolutions[position];
        holder.cbResolution.setText(resolution);
        // The tag carries this row's string into the listener below, which reads it back from the
        // view that fired.
        holder.cbResolution.setTag(resolution);

        // 先清除监听器，避免重用问题
        holder.cbResolution.setOnCheckedChangeListener(null);

        // 设置选中状态（注意：不能在监听器回调中判断，因为 setChecked 会触发回调）
        boolean isChecked = resolution.equals(selectedResolution);
        holder.cbResolution.setChecked(isChecked);

        // 设置复选框点击事件
        holder.cbResolution.setOnCheckedChangeListener((buttonView, isChecked2) -> {
            // Only a check is handled, and only while a listener is set. Unchecking the selected
            // row leaves selectedResolution unchanged, so the next bind shows it checked again.
            if (isChecked2 && listener != null) {
                // 用户选中了这个选项
                String newResolution = (String) buttonView.getTag();
                selectedResolution = newResolution;
                // Rebinding all rows is what unchecks the row that was selected before.
                notifyDataSetChanged();
                listener.onResolutionSelected(newResolution);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resolutions != null ? resolutions.length : 0;
    }

    /**
     * Changes the choice from outside; the listener is not called.
     */
    public void setSelectedResolution(String selectedResolution) {
        this.selectedResolution = selectedResolution;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbResolution;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbResolution = itemView.findViewById(R.id.cb_resolution);
        }
    }
}
