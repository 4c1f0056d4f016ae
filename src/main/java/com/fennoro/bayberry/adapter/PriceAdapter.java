/*
 * Shows purchasable price packages as selectable rows and tracks a single selected index. Binding
 * paints the selected row with an orange border and the other rows white. A tap moves the
 * selection, redraws the old and new rows and reports the tapped price through
 * OnPriceSelectedListener. Callers read the choice back through getSelectedPrice, getSelectedId,
 * getSelectedPosition or getSelectedDays, and updateData swaps the list and resets the selection
 * to the first row.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;

import java.util.List;
import java.util.Locale;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.ViewHolder> {

    private List<PriceInfo> priceList;
    /**
     * Starts at row 0, so the first package counts as selected before any tap, and updateData
     * resets it to 0 again.
     */
    private int selectedPosition = 0;
    /**
     * Optional: when it is null, a tap still moves the selection but reports nothing.
     */
    private OnPriceSelectedListener onPriceSelectedListener;

    public interface OnPriceSelectedListener {
        void onPriceSelected(double price);
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        this.onPriceSelectedListener = listener;
    }

    public PriceAdapter(List<PriceInfo> priceList) {
        this.priceList = priceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buy_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PriceInfo priceInfo = priceList.get(position);
        holder.tvDuration.setText(priceInfo.getDuration());
        // Shown with two decimals, so 19.9 displays as 19.90.
        holder.tvPrice.setText(String.format(Locale.US, "%.2f", priceInfo.getPriceValue()));
        
        // 设置选中状态
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.round_bg_orange_border);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.round_bg_white);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // Both the previous row and the new row are redrawn, so the old border is cleared and
            // the new one is drawn. Tapping the row that is already selected just redraws that row
            // twice.
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
            if (onPriceSelectedListener != null) {
                // The listener receives the numeric priceValue, not the display string or the id.
                onPriceSelectedListener.onPriceSelected(priceInfo.getPriceValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    /**
     * 设置选中的位置
     * @param position 要选中的位置
     */
    public void setSelectedPosition(int position) {
        // Positions that are out of range, negatives included, are ignored and leave the selection
        // unchanged.
        if (position >= 0 && position < priceList.size()) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * 获取选中项的id
     * @return 选中项的id
     */
    public int getSelectedId() {
        // Expects a non-empty list, because selectedPosition is used directly as the index.
        return priceList.get(selectedPosition).getId();
    }

    /**
     * 获取选中的价格信息
     * @return 选中的价格信息
     */
    public PriceInfo getSelectedPrice() {
        // Returns null when the index lies outside the list, for example after updateData with an
        // empty list.
        if (selectedPosition >= 0 && selectedPosition < priceList.size()) {
            return priceList.get(selectedPosition);
        }
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static class PriceInfo {
        private int id;
        private String duration;    // 时长描述，如：30天
        private String price;       // 价格，如：20
        private double priceValue;  // 实际价格值，如：20.00

        public PriceInfo(int id, String duration, String price, double priceValue) {
            this.id = id;
            this.duration = duration;
            this.price = price;
            this.priceValue = priceValue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getPriceValue() {
            return priceValue;
        }

        public void setPriceValue(double priceValue) {
            this.priceValue = priceValue;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDuration;
        TextView tvPriceSymbol;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvPriceSymbol = itemView.findViewById(R.id.tv_price_symbol);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * 更新价格列表数据
     * @param newPriceList 新的价格列表
     */
    public void updateData(List<PriceInfo> newPriceList) {
        this.priceList = newPriceList;
        this.selectedPosition = 0;  // 重置选中位置
        // A whole-list refresh is used because both the size and every row may change.
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中套餐的天数
     * @return 天数，如果没有选中或解析失败则返回0
     */
    public int getSelectedDays() {
        // The duration label is parsed by stripping every "天" and trimming, so "30天" gives 30 and
        // "30 天" also gives 30.
        PriceInfo selectedPrice = getSelectedPrice();
        if (selectedPrice != null && selectedPrice.getDuration() != null) {
            String duration = selectedPrice.getDuration();
            try {
                // 直接从duration字符串中提取天数，移除"天"字并转换为整数
                return Integer.parseInt(duration.replace("天", "").trim());
            } catch (NumberFormatException e) {
                // A label that still holds other characters after stripping ends up here and falls
                // through to return 0.
                e.printStackTrace();
            }
        }
        return 0;
    }
}
