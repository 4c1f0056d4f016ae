/*
 * Shows a list of tag strings in which exactly one position, selectedPosition, is highlighted. The
 * selected row gets a horizontal white-to-purple gradient on its text and a visible triangle;
 * other rows have the shader cleared. Tapping a row moves the selection, rebinds the old and new
 * rows, and tells the listener. setSelectedPosition moves the selection in code and ignores
 * out-of-range values, while updateData swaps the list without resetting the selection.
 */
package com.fennoro.bayberry.adapter;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;

import java.util.List;

public class BuyTagAdapter extends RecyclerView.Adapter<BuyTagAdapter.ViewHolder> {
    private List<String> tagList;
    /**
     * Starts at 0, so the first tag is highlighted until something else is chosen; updateData
     * leaves it unchanged.
     */
    private int selectedPosition = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public BuyTagAdapter(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTag.setText(tagList.get(position));
        if (selectedPosition == position) {
            // 应用渐变色
            applyGradient(holder.tvTag);
            holder.ivTriangle.setVisibility(View.VISIBLE);
        } else {
            // 清除渐变色
            holder.tvTag.getPaint().setShader(null);
            holder.ivTriangle.setVisibility(View.GONE);
        }
        // Both the old and the new row are rebound, so the old one loses its highlight; the
        // listener receives the position this row was bound with.
        holder.itemView.setOnClickListener(v -> {
            int previousPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        });
    }

    private void applyGradient(TextView textView) {
        // The gradient runs from x = 0 to the view's width, so it can only be built once the
        // TextView has been measured.
        if (textView.getWidth() > 0) {
            // 定义渐变色，起始色为白色，结束色为紫色
            int startColor = ContextCompat.getColor(textView.getContext(), android.R.color.white);
            int endColor = ContextCompat.getColor(textView.getContext(), R.color.purple);

            // Both y values are 0, so the colour changes only along the x axis; CLAMP holds the
            // end colours beyond the gradient's span.
            LinearGradient gradient = new LinearGradient(
                    0, 0, textView.getWidth(), 0,
                    startColor, endColor,
                    Shader.TileMode.CLAMP
            );
            textView.getPaint().setShader(gradient);
            textView.invalidate();
        } else {
            // 若 TextView 未测量出宽度，等布局完成后再应用
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so that it fires once; if the width is still
                    // 0, the call below registers a new one.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyGradient(textView);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        ImageView ivTriangle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
            ivTriangle = itemView.findViewById(R.id.iv_triangle);
        }
    }

    /**
     * Out-of-range positions are ignored; all rows are rebound because the previously selected row
     * is not tracked here.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position < tagList.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void updateData(List<String> newTagList) {
        tagList = newTagList;
        notifyDataSetChanged();
    }
}
