/*
 * Renders reservation records as item_reserve_record rows, with the same six fields as the order
 * list. onBindViewHolder turns the numeric reserve status into a label through ReserveStatusEnum
 * and colors the waiting, unpaid and failed statuses orange. It shows the full amount only for
 * RESERVE_SUCCESS and otherwise shows the amount minus the coin deduction. setData swaps the
 * backing list and redraws everything, and a null list counts as empty.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.enums.ReserveStatusEnum;
import com.fennoro.bayberry.model.ReserveListResponse;

import java.util.List;

/**
 * 预定记录的适配器
 */
public class ReserveListAdapter extends RecyclerView.Adapter<ReserveListAdapter.ReserveViewHolder> {

    /**
     * Held by reference, and it may be null until setData supplies data.
     */
    private List<ReserveListResponse.ReserveItem> reserveList;

    public ReserveListAdapter(List<ReserveListResponse.ReserveItem> reserveList) {
        this.reserveList = reserveList;
    }

    public void setData(List<ReserveListResponse.ReserveItem> reserveList) {
        this.reserveList = reserveList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReserveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reserve_record, parent, false);
        return new ReserveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveViewHolder holder, int position) {
        ReserveListResponse.ReserveItem item = reserveList.get(position);
        
        // createTime goes through formatTime, so a null time becomes an empty label.
        holder.tvTime.setText(formatTime(item.getCreateTime()));
        holder.tvContent.setText(item.getReserveContent());
        
        // 通过状态码获取状态描述
        String reserveStatusStr = ReserveStatusEnum.getDescByCode(item.getReserveStatus());
        // The label that getDescByCode returns for the code is shown unchanged.
        holder.tvStatus.setText(reserveStatusStr);

        // 根据状态设置不同颜色
        if (ReserveStatusEnum.RESERVE_WAITING.getCode() == item.getReserveStatus()) {
            // 橙色
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orange));
        } else if (ReserveStatusEnum.RESERVE_UNPAID.getCode() == item.getReserveStatus()) {
            // 橙色
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orange));
        } else if (ReserveStatusEnum.RESERVE_FAILURE.getCode() == item.getReserveStatus()) {
            // 橙色
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orange));
        } else {
            // 其他状态 - 默认颜色
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color));
        }
        
        // The coin deduction is shown for every status, successful ones included.
        holder.tvCoin.setText("河马币抵扣：" + item.getCoin() + "元");
        
        // Pay mode codes here are 1, 2 and 3, and any other value shows "其他".
        String payMethod = getPayMethod(item.getPayMode());
        holder.tvPayMethod.setText("支付方式：" + payMethod);
        
        String amountText ;
        // Status codes are compared as ints against the enum's codes. A reservation that is not
        // successful, with an amount of 30 and a coin of 5, shows "应付金额" of 25.
        if (ReserveStatusEnum.RESERVE_SUCCESS.getCode() == item.getReserveStatus()) {
            amountText = "支付金额：" + item.getAmount() + "元";
        } else {
            amountText = "应付金额：" + (item.getAmount() - item.getCoin()) + "元";
        }
        holder.tvAmount.setText(amountText);
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built before the list arrives.
        return reserveList != null ? reserveList.size() : 0;
    }

    /**
     * 格式化时间，去掉.0后缀
     */
    private String formatTime(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        // Every ".0" in the string is removed, so "12:30:05.0" becomes "12:30:05".
        if (time.contains(".0")) {
            return time.replace(".0", "");
        }
        return time;
    }

    /**
     * 转换支付方式
     */
    private String getPayMethod(int payMode) {
        switch (payMode) {
            case 1: return "支付宝";
            case 2: return "微信";
            case 3: return "河马币";
            default: return "其他";
        }
    }

    /**
     * 根据预定状态码返回状态描述
     */
    private String getReserveStatus(int status) {
        // A local table from code to label: codes 1 to 4 map to named states, and any other code
        // maps to "未知".
        switch (status) {
            case 1: return "待支付";
            case 2: return "预定失败";
            case 3: return "预定成功";
            case 4: return "退款";
            default: return "未知";
        }
    }

    static class ReserveViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvContent;
        TextView tvStatus;
        TextView tvCoin;
        TextView tvPayMethod;
        TextView tvAmount;

        /**
         * Views are resolved once per holder and reused across rebinds.
         */
        ReserveViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCoin = itemView.findViewById(R.id.tv_coin);
            tvPayMethod = itemView.findViewById(R.id.tv_pay_method);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
