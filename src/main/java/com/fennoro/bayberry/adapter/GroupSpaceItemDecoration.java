package com.fennoro.bayberry.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表中，在每个分组行（第一个除外）上方留出间距
 */
public class GroupSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spaceDp;
    private final RecyclerView.Adapter<?> adapter;
    private final int groupViewType;

    public GroupSpaceItemDecoration(int spaceDp, RecyclerView.Adapter<?> adapter, int groupViewType) {
        this.spaceDp = spaceDp;
        this.adapter = adapter;
        this.groupViewType = groupViewType;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && position < adapter.getItemCount()
                && adapter.getItemViewType(position) == groupViewType) {
            outRect.top = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
