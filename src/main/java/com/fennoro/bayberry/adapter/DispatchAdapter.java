/*
 * Shows groups as collapsible header rows, each followed by its child rows when expanded, with a
 * checkbox on every row. The nested GroupItem and ChildItem objects hold the real state, such as
 * expansion and selection. The private flat list is rebuilt from them whenever that state changes,
 * and RecyclerView positions index into that flat list. Position-to-group lookups are recomputed
 * by walking the groups in order, so no separate index table has to be kept in sync. Each
 * selection change rebuilds the list and reports the total number of selected children to an
 * optional listener.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DispatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder picks the header or child
     * layout from them.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    private List<GroupItem> groupList;
    /**
     * Rebuilt by flattenList from groupList; its order (header, then that group's children if
     * expanded) is what the position lookups below rely on.
     */
    private List<Item> flatList;
    private OnSelectedCountChangeListener onSelectedCountChangeListener;

    public void setOnSelectedCountChangeListener(OnSelectedCountChangeListener listener) {
        this.onSelectedCountChangeListener = listener;
    }

    public interface OnSelectedCountChangeListener {
        void onSelectedCountChanged(int selectedCount);
    }

    /**
     * 扁平化列表（内部使用），包含标题项和子项
     */
    private static class Item {
        boolean isGroup;          // 是否为标题项
        String name;              // 显示名称
        int childIndex;           // 若是子项，对应 children 列表的索引；若为标题则 -1
        String tag;               // 子项标签，标题项为 null
        String date;              // 子项日期，标题项为 null

        Item(boolean isGroup, String name, int childIndex, String tag, String date) {
            this.isGroup = isGroup;
            this.name = name;
            this.childIndex = childIndex;
            this.tag = tag;
            this.date = date;
        }
    }

    /**
     * The list is held by reference, not copied. It is flattened at once so getItemCount is valid
     * before the first bind.
     */
    public DispatchAdapter(List<GroupItem> groupList) {
        this.groupList = groupList;
        flattenList();
    }

    /**
     * 根据当前分组的展开状态，重新构建扁平列表
     */
    private void flattenList() {
        // A fresh list is built on every call, so no rows from a previous expansion state survive.
        flatList = new ArrayList<>();
        for (GroupItem group : groupList) {
            // 标题项，名称后附子项数量
            flatList.add(new Item(true, group.getName()+"("+group.getChildren().size()+")", -1, null, null));
            // A collapsed group contributes only its header row.
            if (group.isExpanded()) {
                for (int i = 0; i < group.getChildren().size(); i++) {
                    ChildItem child = group.getChildren().get(i);
                    flatList.add(new Item(false, child.getName(), i, child.getTag(), child.getDate()));
                }
            }
        }
    }

    /**
     * 刷新整个列表（分组数据变化后调用）
     */
    public void refreshData() {
        // Runs after every checkbox change. The whole list is rebuilt and rebound because one
        // click can change several rows (a header cascade, or a child flipping its header).
        flattenList();
        notifyDataSetChanged();
        // 触发选中数量变化回调
        if (onSelectedCountChangeListener != null) {
            onSelectedCountChangeListener.onSelectedCountChanged(getSelectedCount());
        }
    }

    /**
     * Walks groupList rather than flatList, so selected children inside collapsed groups are still
     * counted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (GroupItem group : groupList) {
            for (ChildItem child : group.getChildren()) {
                if (child.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 切换指定分组的展开/收起状态
     *
     * @param groupIndex 分组索引（groupList 中的位置）
     */
    public void toggleGroup(int groupIndex) {
        // groupIndex must be a valid index into groupList; no range check is made here.
        GroupItem group = groupList.get(groupIndex);
        group.setExpanded(!group.isExpanded());
        flattenList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Used by RecyclerView before onCreateViewHolder to choose which holder type to inflate.
        return flatList.get(position).isGroup ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dispatch_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dispatch_child, parent, false);
            return new ChildViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = flatList.get(position);
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.cbSelect.setText(item.name);
            groupHolder.bind(position);
            // 绑定复选框选择事件
            final int groupIndex = groupHolder.findGroupPosition(position);
            if (groupIndex != -1) {
                // Detaches any listener left over from an earlier bind of this recycled holder.
                // Otherwise setChecked would fire it and call refreshData while binding.
                groupHolder.cbSelect.setOnCheckedChangeListener(null);
                groupHolder.cbSelect.setChecked(groupList.get(groupIndex).isSelected());
                // Checking a header goes through GroupItem.setSelected, which sets every child to
                // the same value before the list is refreshed.
                groupHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    GroupItem group = groupList.get(groupIndex);
                    group.setSelected(isChecked);
                    refreshData();
                });
            }
        } else {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            childHolder.tvChildName.setText(item.name);
            childHolder.tvChildTag.setText(item.tag);
            // The date is passed through TimeUtil.getExpireTime, and the result is suffixed with
            // the expiry word.
            childHolder.tvChildDate.setText(TimeUtil.getExpireTime(item.date)+"到期");
            // 绑定复选框选择事件
            final int groupIndex = findGroupPositionForChild(position);
            if (groupIndex != -1 && item.childIndex >= 0) {
                GroupItem group = groupList.get(groupIndex);
                ChildItem child = group.getChildren().get(item.childIndex);
                // Cleared for the same reason as the header: so restoring the stored state during
                // bind does not trigger the toggle logic.
                childHolder.cbChildSelect.setOnCheckedChangeListener(null);
                childHolder.cbChildSelect.setChecked(child.isSelected());
                childHolder.cbChildSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    child.setSelected(isChecked);
                    GroupItem parentGroup = groupList.get(groupIndex);
                    // Example: a group with three children, two selected. Checking the third makes
                    // allSelected true, so the header becomes checked. Unchecking any one makes it
                    // false, and the other two keep their state because the field is set directly
                    // instead of calling setSelected.
                    boolean allSelected = true;
                    for (ChildItem c : parentGroup.getChildren()) {
                        if (!c.isSelected()) {
                            allSelected = false;
                            break;
                        }
                    }
                    parentGroup.selected = allSelected; // 只更新父组状态，不级联到子项
                    refreshData();
                });
            }
        }
    }

    /**
     * 根据 flatList 中的子项位置，反查所属的 GroupItem 索引
     *
     */
    private int findGroupPositionForChild(int flatPosition) {
        // Tracks the flat index where the current group's children begin. Example with group 0
        // expanded with 2 children and group 1 collapsed: i=0 makes childCount 1, range [1,3), so
        // positions 1–2 return 0. Then childCount becomes 3, and i=1 only adds its header.
        int childCount = 0;
        for (int i = 0; i < groupList.size(); i++) {
            // 跳过当前标题项
            childCount++;
            GroupItem g = groupList.get(i);
            if (g.isExpanded()) {
                // Exclusive end of this group's child range in flatList.
                int next = childCount + g.getChildren().size();
                if (flatPosition >= childCount && flatPosition < next) {
                    return i;      // 返回对应的分组索引
                }
                childCount += g.getChildren().size();
            }
        }
        // Returned for header positions and positions past the end.
        return -1;
    }

    @Override
    public int getItemCount() {
        return flatList.size();
    }

    // ==================== 内部数据类 ====================

    /**
     * 分组项（标题）数据模型
     */
    public static class GroupItem {
        private String name;          // 显示名称
        private boolean expanded;
        private boolean selected;
        private int groupId;
        private List<ChildItem> children;

        public GroupItem(String name, int groupId) {
            this.name = name;
            this.groupId = groupId;
            this.expanded = false;
            this.selected = false;
            this.children = new ArrayList<>();
        }

        public int getGroupId() {
            return groupId;
        }

        public void addChild(ChildItem child) {
            children.add(child);
        }

        public String getName() {
            return name;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // 级联：全选/全不选所有子项
            for (ChildItem child : children) {
                child.setSelected(selected);
            }
        }

        public List<ChildItem> getChildren() {
            return children;
        }

        /**
         * Returns the same list object as getChildren.
         */
        public List<ChildItem> getChildList() {
            return children;
        }

        /**
         * Replaces the children. The flat list is not rebuilt until refreshData or toggleGroup is
         * called.
         */
        public void setChildList(List<ChildItem> children) {
            this.children = children;
        }
    }

    /**
     * 子项数据模型
     */
    public static class ChildItem {
        private int id;
        private String name;
        private String tag;
        private boolean selected;
        private String date;

        public ChildItem(int id, String name, String tag, String date) {
            this.id = id;
            this.name = name;
            this.tag = tag;
            this.date = date;
            this.selected = false;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getDate() {
            return date;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    // ==================== ViewHolder ====================

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;      // 分组复选框
        ImageView ivArrow;
        LinearLayout itemRoot;
        private int position;    // 当前绑定的扁平列表位置


        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item_dispatch_group root view must be a LinearLayout for this cast to succeed.
            itemRoot = (LinearLayout) itemView;
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivArrow = itemView.findViewById(R.id.group_img);
            // 整行可点击，展开/收起分组
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the holder is no longer attached, this is RecyclerView.NO_POSITION
                    // (-1). findGroupPosition never matches -1, so nothing is toggled.
                    int flatPosition = getAdapterPosition();
                    int groupIndex = findGroupPosition(flatPosition);
                    if (groupIndex != -1) {
                        toggleGroup(groupIndex);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            Item item = flatList.get(position);
            int groupIndex = findGroupPosition(position);
            boolean isExpanded = (groupIndex != -1) && groupList.get(groupIndex).isExpanded();
            // The arrow is turned 180 degrees for expanded groups and 0 for collapsed ones.
            ivArrow.setRotation(isExpanded ? 180 : 0);

            // The background drawable follows the same expanded flag as the arrow.
            if (isExpanded) {
                itemRoot.setBackgroundResource(R.drawable.round_bg_group_expanded);
            } else {
                itemRoot.setBackgroundResource(R.drawable.round_bg_group_collapsed);
            }
        }

        /**
         * 反查该扁平位置对应的分组索引（用于点击事件）
         */
        private int findGroupPosition(int flatPosition) {
            // count steps through header positions in flatList order. For example, if group 0 is
            // expanded with 2 children, headers sit at 0 and 3, so flatPosition 3 returns 1. Child
            // positions match no header and yield -1.
            int count = 0;
            for (int i = 0; i < groupList.size(); i++) {
                if (count == flatPosition) return i;
                count++;
                GroupItem group = groupList.get(i);
                if (group.isExpanded()) {
                    count += group.getChildren().size();
                }
            }
            return -1;
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbChildSelect;
        TextView tvChildName;   // 名称
        TextView tvChildTag;   // 标签
        TextView tvChildDate;   // 到期日期

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            cbChildSelect = itemView.findViewById(R.id.cb_child_select);
            tvChildTag = itemView.findViewById(R.id.tv_child_tag);
            tvChildName = itemView.findViewById(R.id.tv_child_name);
            tvChildDate = itemView.findViewById(R.id.tv_child_date);
        }

    }
}
