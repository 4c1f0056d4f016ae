/*
 * Shows named groups of services as a collapsible two-level list with checkboxes, counts the
 * checked services and returns their ids. groups holds the data, and items is a flat view of it,
 * rebuilt on every getItemCount call from each group plus its children when expanded.
 * getItemViewType, binding and the click handlers all index into items. Selection lives in the
 * isSelected flags of the GroupItem and ChildItem objects themselves. Each change made through a
 * checkbox, selectAll or inverseSelection reports the new count of checked children to the
 * listener.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_GROUP = 0;
    private static final int VIEW_TYPE_CHILD = 1;
    /**
     * Valid only after getItemCount has run, which RecyclerView does before asking for view types
     * or binding rows.
     */
    private List<Object> items = new ArrayList<>();
    private List<GroupItem> groups = new ArrayList<>();
    private OnSelectionChangeListener selectionChangeListener;

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }
    public void setGroups(List<GroupItem> groups) {
        // Keeps the caller's list itself, so later changes to it show at the next refresh.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof GroupItem ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        // 每次计数时按展开状态重建扁平列表
        items.clear();
        // Example: group A collapsed with 2 children and group B expanded with 3 give rows A, B
        // and B's 3 children, 5 in all.
        for (GroupItem group : groups) {
            items.add(group);
            if (group.isExpanded) {
                items.addAll(group.children);
            }
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_GROUP) {
            View view = inflater.inflate(R.layout.item_renew_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_service_child, parent, false);
            return new ChildViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            GroupItem group = (GroupItem) item;
            groupHolder.cbSelect.setText(group.name);
            groupHolder.cbSelect.setChecked(group.isSelected);
            // The arrow turns 180 degrees while the group is open.
            groupHolder.ivArrow.setRotation(group.isExpanded ? 180 : 0);
        } else if (holder instanceof ChildViewHolder) {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            ChildItem child = (ChildItem) item;
            childHolder.tvName.setText(child.name);
            childHolder.tvTag.setText(child.tag);
            childHolder.tvDate.setText(TimeUtil.getExpireTime(child.date));
            childHolder.cbSelect.setChecked(child.isSelected);
        }
    }
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvTag;
        TextView tvName;
        TextView tvDate;
        public ChildViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            cbSelect.setOnClickListener(v -> {
                // Toggles only this child and leaves the parent group's isSelected flag as it was.
                // notifyItemChanged redraws just this row.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Object item = items.get(position);
                    if (item instanceof ChildItem) {
                        ((ChildItem) item).isSelected = !((ChildItem) item).isSelected;
                        notifyItemChanged(position);
                        notifySelectionChanged();
                    }
                }
            });
        }
    }
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        ImageView ivArrow;
        public GroupViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivArrow = itemView.findViewById(R.id.group_img);
            itemView.setOnClickListener(v -> {
                // Tapping the header outside the checkbox opens or closes the group. The full
                // refresh makes getItemCount rebuild items with the children added or removed.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Object item = items.get(position);
                    if (item instanceof GroupItem) {
                        ((GroupItem) item).isExpanded = !((GroupItem) item).isExpanded;
                        notifyDataSetChanged();
                    }
                }
            });
            cbSelect.setOnClickListener(v -> {
                // Flips the group flag and copies it to every child, selecting or clearing the
                // whole group, including children hidden while it is collapsed.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Object item = items.get(position);
                    if (item instanceof GroupItem) {
                        GroupItem group = (GroupItem) item;
                        group.isSelected = !group.isSelected;
                        for (ChildItem child : group.children) {
                            child.isSelected = group.isSelected;
                        }
                        notifyDataSetChanged();
                        notifySelectionChanged();
                    }
                }
            });
        }
    }
    public static class GroupItem {
        public String name;
        public boolean isExpanded;
        public boolean isSelected;
        public List<ChildItem> children;
        public GroupItem(String name) {
            this.name = name;
            // New groups start collapsed and unselected.
            this.isExpanded = false;
            this.isSelected = false;
            this.children = new ArrayList<>();
        }
        public void addChild(ChildItem child) {
            children.add(child);
        }
    }
    public static class ChildItem {
        public String id;
        public String name;
        public String tag;
        public String date;
        public boolean isSelected;
        public ChildItem(String id, String name, String tag, String date) {
            this.id = id;
            this.name = name;
            this.tag = tag;
            this.date = date;
            this.isSelected = false;
        }
    }

    /**
     * Counts checked children across all groups; group flags are not counted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (GroupItem group : groups) {
            for (ChildItem child : group.children) {
                if (child.isSelected) {
                    count++;
                }
            }
        }
        return count;
    }
    public interface OnSelectionChangeListener {
        void onSelectionChanged(int count);
    }

    /**
     * Passes a fresh total, not the size of the change.
     */
    private void notifySelectionChanged() {
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(getSelectedCount());
        }
    }

    /**
     * Sets every group flag and every child flag to checked.
     */
    public void selectAll() {
        for (GroupItem group : groups) {
            group.isSelected = true;
            for (ChildItem child : group.children) {
                child.isSelected = true;
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Flips each group and each child on its own, so a group whose children are [on, off] becomes
     * [off, on].
     */
    public void inverseSelection() {
        for (GroupItem group : groups) {
            group.isSelected = !group.isSelected;
            for (ChildItem child : group.children) {
                child.isSelected = !child.isSelected;
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Each checked id is followed by a comma, e.g. ids 7 and 9 give "7,9,". Groups and children
     * are walked in list order.
     */
    public String getSelectedServices() {
        StringBuilder ids = new StringBuilder();
        for (GroupItem group : groups) {
            for (ChildItem child : group.children) {
                if (child.isSelected) {
                    ids.append(child.id).append(",");
                }
            }
        }
        return ids.toString();
    }
}
