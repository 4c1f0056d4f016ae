/*
 * Shows groups of selectable child items as an expandable two-level list in a RecyclerView, with a
 * checkbox on each group header and each child row. The GroupItem list holds the real state, and
 * flattenList derives flatList from it: one header row per group, followed by that group's
 * children only while it is expanded. Item count, view type and binding all read flatList, and
 * adapter positions are mapped back to group indexes by walking groupList again. After any change
 * to expansion or selection, flattenList and notifyDataSetChanged must run; refreshData does both
 * and then reports the selected count to the listener.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoRenewGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GroupItem> groupList;
    /**
     * Rows derived from groupList and rebuilt whole by flattenList; positions passed in by
     * RecyclerView index into it, so it must match groupList's current expansion state.
     */
    private List<Item> flatList;
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    private OnSelectedCountChangeListener onSelectedCountChangeListener;


    /**
     * The listener is called from refreshData only, so setGroups and toggleGroup change the rows
     * without reporting a count.
     */
    public void setOnSelectedCountChangeListener(OnSelectedCountChangeListener listener) {
        this.onSelectedCountChangeListener = listener;
    }
    /**
     * The list reference itself is kept, so later edits to these GroupItem objects show up only
     * after flattenList runs again.
     */
    public AutoRenewGroupAdapter(List<GroupItem> groupList) {
        this.groupList = groupList;
        flattenList();
    }

    // 构建扁平列表
    private void flattenList() {
        // Example: group A expanded with 2 children and group B collapsed with 3 gives rows [A(2),
        // a0, a1, B(3)], four in total.
        flatList = new ArrayList<>();
        for (GroupItem group : groupList) {
            // 分组标题附带子项数量（不考虑勾选状态）
            String groupTitle = group.getName() + "(" + group.getChildren().size() + ")";
            // Headers carry childIndex -1 and renewMode 0; onBindViewHolder tells rows apart by
            // the holder type picked from isGroup.
            flatList.add(new Item(true, groupTitle, -1, null, null, 0));
            if (group.isExpanded()) {
                for (int i = 0; i < group.getChildren().size(); i++) {
                    ChildItem child = group.getChildren().get(i);
                    // i is the child's index inside its own group's list, which onBindViewHolder
                    // combines with findGroupPositionForChild to reach the ChildItem.
                    flatList.add(new Item(false, child.getName(), i, child.getTag(), child.getDate(), child.getRenewMode()));
                }
            }
        }
    }



    public void refreshData() {
        flattenList();
        notifyDataSetChanged();
        if (onSelectedCountChangeListener != null) {
            onSelectedCountChangeListener.onSelectedCountChanged(getSelectedCount());
        }
    }

    /**
     * Counts children of every group, collapsed ones included, not just the visible rows.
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
     * GroupItem.setSelected cascades, so every child in every group ends up selected.
     */
    public void selectAll() {
        for (GroupItem group : groupList) {
            group.setSelected(true);
        }
        refreshData();
    }

    /**
     * Each child is flipped, then the group flag is recomputed from its children; a group with no
     * children ends up selected, because the check loop finds nothing unselected.
     */
    public void selectInverse() {
        for (GroupItem group : groupList) {
            for (ChildItem child : group.getChildren()) {
                child.setSelected(!child.isSelected());
            }
            // 更新分组的勾选状态
            boolean isAllSelected = true;
            for (ChildItem child : group.getChildren()) {
                if (!child.isSelected()) {
                    isAllSelected = false;
                    break;
                }
            }
            // Writes the field directly instead of calling setSelected, which would overwrite the
            // children that were just toggled.
            group.selected = isAllSelected;
        }
        refreshData();
    }

    /**
     * Returns the same ChildItem objects the groups hold, in group order and then child order.
     */
    public List<ChildItem> getSelectedChildItems() {
        List<ChildItem> selectedItems = new ArrayList<>();
        for (GroupItem group : groupList) {
            for (ChildItem child : group.getChildren()) {
                if (child.isSelected()) {
                    selectedItems.add(child);
                }
            }
        }
        return selectedItems;
    }

    // 分组项类
    public static class GroupItem {
        private String name;
        private boolean expanded;
        private boolean selected;
        private List<ChildItem> children;

        public GroupItem(String name) {
            this.name = name;
            this.expanded = false;
            this.selected = false;
            this.children = new ArrayList<>();
        }
        public void addChild(ChildItem child) {
            this.children.add(child);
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

        /**
         * Setting a group also sets every child to the same value, so checking a header selects
         * its whole group.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
            // 同步子项的勾选状态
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
         * Replaces the children without touching this group's selected flag; the adapter's rows
         * change only on its next flatten.
         */
        public void setChildList(List<ChildItem> childList) {
            this.children = childList;
        }
    }

    // 子项类
    public static class ChildItem {
        private int id;
        private String name;
        private String tag;
        private String date;
        private boolean selected;
        private int renewMode;
        private int isRenew;
        private String remark;

        public ChildItem(int id, String name, String tag, String date, String remark, int renewMode, int isRenew) {
            this.id = id;
            this.name = name;
            this.tag = tag;
            this.date = date;
            this.remark = remark;
            selected = false;
            this.renewMode = renewMode;
            this.isRenew = isRenew;
        }

        // 第五个参数未使用
        public ChildItem(int id, String name, String tag, String date, String isNode, String remark, int renewMode, int isRenew) {
            this.id = id;
            this.name = name;
            this.tag = tag;
            this.date = date;
            this.remark = remark;
            this.selected = false;
            this.renewMode = renewMode;
            this.isRenew = isRenew;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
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

        public int getRenewMode() {
            return this.renewMode;
        }

        public String getRemark() {
            return remark;
        }

        public int getIsRenew() {
            return this.isRenew;
        }
    }

    // 扁平列表的数据项
    private static class Item {
        boolean isGroup;
        String name;
        int childIndex;
        String tag;
        String date;
        int renewMode;


        Item(boolean isGroup, String name, int childIndex, String tag, String date, int renewMode) {
            this.isGroup = isGroup;
            this.name = name;
            this.childIndex = childIndex;
            this.tag = tag;
            this.date = date;
            this.renewMode = renewMode;
        }
    }

    public interface OnSelectedCountChangeListener {
        void onSelectedCountChanged(int count);
    }


    public void setGroups(List<GroupItem> data) {
        groupList = data;
        flattenList();
        notifyDataSetChanged();
    }


    /**
     * groupIndex is an index into groupList, not an adapter position; callers convert it with
     * findGroupPosition.
     */
    public void toggleGroup(int groupIndex) {
        GroupItem group = groupList.get(groupIndex);
        group.setExpanded(!group.isExpanded());
        flattenList();
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        Item item = flatList.get(position);
        return item.isGroup ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_renew_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_renew_child, parent, false);
            return new ChildViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = flatList.get(position);
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.cbSelect.setText(item.name);
            groupViewHolder.bind(position);
            // 处理分组复选框状态
            int groupIndex = groupViewHolder.findGroupPosition(position);
            if (groupIndex != -1) {
                // The listener is removed before setChecked so that restoring a recycled
                // checkbox's state does not fire the previous row's listener and change the
                // selection.
                groupViewHolder.cbSelect.setOnCheckedChangeListener(null);
                groupViewHolder.cbSelect.setChecked(groupList.get(groupIndex).isSelected());
                groupViewHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Cascades to every child, then rebuilds and rebinds all rows so the child
                    // checkboxes and the count follow.
                    groupList.get(groupIndex).setSelected(isChecked);
                    refreshData();
                });
            }
        } else {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.tvChildName.setText(item.name);
            childViewHolder.tvChildTag.setText(item.tag);
            childViewHolder.tvChildDate.setText(TimeUtil.expireTime_show(item.date));
            // 查找子项对应的分组
            int groupIndex = findGroupPositionForChild(position);
            if (groupIndex != -1) {
                int childIndex = item.childIndex;
                if (childIndex >= 0) {
                    ChildItem child = groupList.get(groupIndex).getChildren().get(childIndex);
                    childViewHolder.cbChildSelect.setOnCheckedChangeListener(null);
                    childViewHolder.cbChildSelect.setChecked(child.isSelected());
                    childViewHolder.cbChildSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        child.setSelected(isChecked);
                        // 更新父分组的勾选状态
                        GroupItem group = groupList.get(groupIndex);
                        boolean isAllSelected = true;
                        for (ChildItem c : group.getChildren()) {
                            if (!c.isSelected()) {
                                isAllSelected = false;
                                break;
                            }
                        }
                        // Set directly for the same reason as in selectInverse: setSelected would
                        // push this value back onto every child.
                        group.selected = isAllSelected;
                        refreshData();
                    });
                }
            }


            // The renew-mode label shows only for a positive renewMode; 0 or a negative value
            // hides it.
            if (item.renewMode > 0) {
                childViewHolder.tvRenewMode.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.tvRenewMode.setVisibility(View.GONE);
            }
        }
    }

    // 根据子项位置查找对应的分组位置
    private int findGroupPositionForChild(int childPosition) {
        // Trace with rows [A(2), a0, a1, B(3)] and position 2: for A, currentPosition becomes 1,
        // and 2 lies in [1, 3), so the result is 0; position 0 falls before every range and gives
        // -1.
        int currentPosition = 0;
        for (int groupIndex = 0; groupIndex < groupList.size(); groupIndex++) {
            currentPosition++; // 跳过分组项
            GroupItem group = groupList.get(groupIndex);
            if (group.isExpanded()) {
                if (childPosition >= currentPosition && childPosition < currentPosition + group.getChildren().size()) {
                    return groupIndex;
                }
                currentPosition += group.getChildren().size();
            }
        }
        return -1;
    }


    @Override
    public int getItemCount() {
        return flatList.size();
    }

    // 分组ViewHolder
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvName;
        LinearLayout llArrow;
        LinearLayout itemRoot;
        private int position;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = (LinearLayout) itemView;
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvName = itemView.findViewById(R.id.tv_name);
            llArrow = itemView.findViewById(R.id.ll_arrow);

            // 点击分组时展开或收起
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RecyclerView reports NO_POSITION (-1) while a row is being removed; it never
                    // matches in findGroupPosition, so such a click does nothing.
                    int clickedPosition = getAdapterPosition();
                    int groupIndex = findGroupPosition(clickedPosition);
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
            boolean isExpanded = false;
            if (groupIndex != -1) {
                GroupItem group = groupList.get(groupIndex);
                isExpanded = group.isExpanded();
            }

            // The arrow is turned 180 degrees and the background swapped to the expanded drawable
            // while the group is open.
            llArrow.setRotation(isExpanded ? 180 : 0);
            if (isExpanded) {
                itemRoot.setBackgroundResource(R.drawable.round_bg_group_expanded);
            } else {
                itemRoot.setBackgroundResource(R.drawable.round_bg_group_collapsed);
            }
        }

        // 根据视图位置查找对应的分组索引
        private int findGroupPosition(int viewPosition) {
            // Trace with rows [A(2), a0, a1, B(3)] and position 3: A starts at 0 and is not a
            // match, the count skips A's header and 2 children to reach 3, and B matches, giving
            // 1; child positions always give -1.
            int currentPosition = 0;
            for (int groupIndex = 0; groupIndex < groupList.size(); groupIndex++) {
                if (currentPosition == viewPosition) {
                    return groupIndex;
                }
                // 跳过当前分组项及其展开的子项
                currentPosition++;
                GroupItem group = groupList.get(groupIndex);
                if (group.isExpanded()) {
                    currentPosition += group.getChildren().size();
                }
            }
            return -1;
        }
    }

    // 子项ViewHolder
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbChildSelect;
        TextView tvChildName;
        TextView tvChildTag;
        TextView tvChildDate;
        TextView tvRenewMode;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            cbChildSelect = itemView.findViewById(R.id.cb_child_select);
            tvChildName = itemView.findViewById(R.id.tv_child_name);
            tvChildTag = itemView.findViewById(R.id.tv_child_tag);
            tvChildDate = itemView.findViewById(R.id.tv_child_date);
            tvRenewMode = itemView.findViewById(R.id.tv_child_auto);
        }
    }
}
