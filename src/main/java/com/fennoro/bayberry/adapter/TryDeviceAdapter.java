/*
 * Shows a list of TryDeviceInfo records in a RecyclerView, one row per device with its name, a
 * per-day price, a joined configuration line and an apply button. The button's label and enabled
 * state depend on the type id given at construction. Button clicks go to the one listener set
 * through setOnApplyClickListener. updateData replaces the whole list and redraws every row.
 */
package com.fennoro.bayberry.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.TryDeviceInfo;

import java.util.List;

public class TryDeviceAdapter extends RecyclerView.Adapter<TryDeviceAdapter.ViewHolder> {

    private List<TryDeviceInfo> mList;
    private OnApplyClickListener mListener;
    /**
     * Type id each row is compared against. A value of 0 selects the first button label, and any
     * row whose engine type equals this value gets a disabled, grey button.
     */
    private int changeTryTypeId;

    public interface OnApplyClickListener {
        void onApplyClick(int position, TryDeviceInfo device);
    }

    public TryDeviceAdapter(List<TryDeviceInfo> list, int changeTryTypeId) {
        mList = list;
        this.changeTryTypeId = changeTryTypeId;
    }

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_try_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TryDeviceInfo info = mList.get(position);
        holder.tvName.setText(info.getSalename());
        // The per-day price is the monthly price divided by 30 with integer division, so 900 gives
        // 30 and 45 gives 1. A monthly price of 0 or less shows 2 instead.
        holder.tvPrice.setText(String.format("%d", info.getMonthprice() > 0 ? info.getMonthprice() / 30 : 2));
        holder.tvPriceUnit.setText("元/天");
        // 拼接设备配置信息
        StringBuilder config = new StringBuilder();
        // Each part is a fixed label, the value, then a full-width comma; the version is appended
        // last with no label and no trailing separator.
        config.append("分辨率").append(info.getResolution()).append("，");
        config.append("内存").append(info.getMemory()).append("，");
        config.append("FLASH").append(info.getFlash()).append("，");
        config.append("CPU").append(info.getCpu()).append("，");
        config.append(info.getVersion());
        holder.tvConfig.setText(config.toString());

        holder.tvApply.setText(changeTryTypeId == 0 ? "申请试用" : "申请更换");
        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when the click happens rather than captured during the
                    // bind, so the listener gets the row's current index after inserts or
                    // removals. NO_POSITION means the holder is no longer bound, and the click is
                    // dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        TryDeviceInfo device = mList.get(adapterPosition);
                        mListener.onApplyClick(adapterPosition, device);
                    }
                }
            }
        });

        // A row whose engine type equals the adapter's type id cannot be applied for again; with a
        // type id of 0, rows of engine type 0 are disabled.
        if(info.getEnginetype()==changeTryTypeId){
            holder.tvApply.setEnabled(false);
            holder.tvApply.setTextColor(holder.tvApply.getResources().getColor(R.color.bayberry_grey));
        } else {
            holder.tvApply.setEnabled(true);
            // Both branches set the enabled state and the color because holders are recycled: the
            // colors saved in the holder restore a button that an earlier bind turned grey.
            holder.tvApply.setTextColor(holder.applyColors);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mList != null ? mList.size() : 0;
    }

    public void updateData(List<TryDeviceInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPrice, tvPriceUnit, tvConfig, tvApply;
        ColorStateList applyColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_device_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvConfig = itemView.findViewById(R.id.tv_device_config);
            tvApply = itemView.findViewById(R.id.tv_apply);
            // Read right after lookup, before any bind changes the color, so it holds the layout's
            // own text colors for the restore in onBindViewHolder.
            applyColors = tvApply.getTextColors();
            tvPriceUnit = itemView.findViewById(R.id.tv_price_unit);
        }
    }
}
