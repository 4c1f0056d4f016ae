/*
 * Renders a list of order records in a RecyclerView, one item_order row per
 * OrderListResponse.OrderItem. onCreateViewHolder inflates the row, and the holder caches its six
 * text views. onBindViewHolder fills those views from the item at the bound position, choosing the
 * status color and the amount wording from the status text. setData swaps the backing list and
 * redraws every row, and a null list is shown as empty.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.OrderListResponse;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Held by reference and replaced wholesale by setData; it may be null, which getItemCount
     * treats as zero rows.
     */
    private List<OrderListResponse.OrderItem> orderList;

    public OrderAdapter(List<OrderListResponse.OrderItem> orderList) {
        this.orderList = orderList;
    }

    public void setData(List<OrderListResponse.OrderItem> orderList) {
        this.orderList = orderList;
        // A full refresh is used because the new list can differ from the old one in size and at
        // every position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        OrderListResponse.OrderItem item = orderList.get(position);
        
        holder.tvTime.setText(formatTime(item.getApplytime()));
        holder.tvContent.setText(item.getOrdercontent());
        // The raw status text is shown as it is, and the color and amount branches below compare
        // it against exact literals.
        holder.tvStatus.setText(item.getApplysts());
        
        // 根据支付状态设置颜色
        if ("支付成功".equals(item.getApplysts())) {
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orange));
        } else if ("等待支付".equals(item.getApplysts())) {
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orange));
        } else {
            // Reached for every status other than the two literals above, including a null status,
            // because equals is called on the literal.
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color));
        }
        
        holder.tvCoin.setText("河马币抵扣：" + item.getCoin() + "元");
        // Trade types 1, 2 and 5 map to named methods, and any other value shows "其他".
        String payMethod = getPayMethod(item.getTradetype());
        holder.tvPayMethod.setText("支付方式：" + payMethod);
        
        // 根据支付状态显示不同的金额文本
        String amountText;
        // Only "支付成功" shows the full order amount. Every other status shows what is still owed
        // after the coin deduction, so an amount of 30 with a coin of 5 shows 25.
        if ("支付成功".equals(item.getApplysts())) {
            amountText = "支付金额：" + item.getOrderamount() + "元";
        } else {
            amountText = "应付金额：" + (item.getOrderamount() - item.getCoin()) + "元";
        }
        holder.tvAmount.setText(amountText);
    }

    @Override
    public int getItemCount() {
        // The null check lets an adapter built before any data arrives report no rows.
        return orderList != null ? orderList.size() : 0;
    }

    /**
     * 格式化时间，去掉.0后缀
     */
    private String formatTime(String time) {
        // Null or empty input yields an empty label and never reaches contains.
        if (time == null || time.isEmpty()) {
            return "";
        }
        if (time.contains(".0")) {
            // replace removes every ".0" in the string, so "12:30:05.0" becomes "12:30:05".
            return time.replace(".0", "");
        }
        return time;
    }

    /**
     * 转换支付方式
     */
    private String getPayMethod(int tradeType) {
        switch (tradeType) {
            case 1: return "支付宝";
            case 2: return "微信";
            case 5: return "河马币";
            default: return "其他";
        }
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvContent;
        TextView tvStatus;
        TextView tvCoin;
        TextView tvPayMethod;
        TextView tvAmount;

        /**
         * Each view is looked up once per holder, so rebinding never repeats findViewById.
         */
        OrderViewHolder(@NonNull View itemView) {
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
