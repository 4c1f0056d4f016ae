/*
 * Presents an expandable two-level checklist of groups and their child entries in one
 * RecyclerView. GroupItem and ChildItem hold the real state: expanded, selected and renewmode.
 * flattenList turns that state into flatList, the row sequence the adapter reports, in which each
 * group header is followed by its children only when the group is expanded. Changes to expansion
 * or selection go through toggleGroup or refreshData, which rebuild flatList and redraw all rows,
 * and refreshData also sends the total of selected children to OnSelectedCountChangeListener. Row
 * positions are mapped back to group indexes by walking groupList with the same
 * header-plus-expanded-children counting that flattenList uses.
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

public class RenewGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. TYPE_GROUP rows inflate item_renew_group, and
     * TYPE_CHILD rows inflate item_renew_child.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private List<GroupItem> groupList;
    /**
     * Derived from groupList and rebuilt from scratch rather than edited in place. It stays stale
     * after an expansion or child change until flattenList runs again.
     */
    private List<Item> flatList;
    private OnSelectedCountChangeListener onSelectedCountChangeListener;

    public interface OnSelectedCountChangeListener {
        void onSelectedCountChanged(int selectedCount);
    }

    public void setOnSelectedCountChangeListener(OnSelectedCountChangeListener listener) {
        this.onSelectedCountChangeListener = listener;
    }

    /**
     * The list is flattened at once, so getItemCount is valid before any refresh.
     */
    public RenewGroupAdapter(List<GroupItem> groupList) {
        this.groupList = groupList;
        flattenList();
    }

    private void flattenList() {
        flatList = new ArrayList<>();
        for (GroupItem group : groupList) {
            // The header label always appends the child count, expanded or not, so a group "A"
            // with 3 children reads "A(3)". A childIndex of -1 marks a header row.
            flatList.add(new Item(true, group.getName() + "(" + group.getChildren().size() + ")", -1, null, null, 0));
            if (group.isExpanded()) {
                for (int i = 0; i < group.getChildren().size(); i++) {
                    ChildItem child = group.getChildren().get(i);
                    // childIndex records the child's position within its group, so binding can
                    // reach the live ChildItem and not just this snapshot.
                    flatList.add(new Item(false, child.getName(), i, child.getTag(), child.getDate(), child.getRenewmode()));
                }
            }
        }
    }

    /**
     * Call this after any change to selection, children or expansion, so that the rows, the
     * positions and the reported count stay in step.
     */
    public void refreshData() {
        flattenList();
        notifyDataSetChanged();
        if (onSelectedCountChangeListener != null) {
            onSelectedCountChangeListener.onSelectedCountChanged(getSelectedCount());
        }
    }

    /**
     * Counts selected children across every group, collapsed ones included, so hidden selections
     * still count.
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
     * groupPosition is an index into groupList, not an adapter row, and the flip only shows once
     * flatList is rebuilt.
     */
    public void toggleGroup(int groupPosition) {
        GroupItem group = groupList.get(groupPosition);
        group.setExpanded(!group.isExpanded());
        flattenList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows and child rows are told apart by the isGroup flag that flattenList sets.
        return flatList.get(position).isGroup ? TYPE_GROUP : TYPE_CHILD;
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
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.cbSelect.setText(item.name);
            // bind sets the arrow rotation and the background from the group's expanded flag.
            groupHolder.bind(position);
            
            // 获取当前组的位置
            int groupPosition = groupHolder.findGroupPosition(position);
            // A result of -1 means the position is not a header row, and in that case the checkbox
            // gets no new listener.
            if (groupPosition != -1) {
                // 移除旧的监听器，避免递归调用
                groupHolder.cbSelect.setOnCheckedChangeListener(null);
                // Setting the checkbox while no listener is attached keeps rebinding from firing
                // the handler, which would cascade to the children and trigger another
                // refreshData.
                groupHolder.cbSelect.setChecked(groupList.get(groupPosition).isSelected());
                groupHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // GroupItem.setSelected pushes the same value onto every child, so checking a
                    // header selects all of its children. refreshData then redraws the rows and
                    // reports the new count.
                    groupList.get(groupPosition).setSelected(isChecked);
                    refreshData();
                });
            }
        } else {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            childHolder.tvChildName.setText(item.name);
            childHolder.tvChildTag.setText(item.tag);
            // The raw date string is formatted for display by TimeUtil.expireTime_show.
            childHolder.tvChildDate.setText(TimeUtil.expireTime_show(item.date));
            
            // 设置自动续费标签的显示状态
            if (item.renewmode > 0) {
                // Any renewmode above zero shows the auto-renew tag. Zero or a negative value
                // hides it with GONE, so it takes no space.
                childHolder.tvChildAuto.setVisibility(View.VISIBLE);
            } else {
                childHolder.tvChildAuto.setVisibility(View.GONE);
            }
            
            // 获取当前组和子项的索引
            int groupPosition = findGroupPositionForChild(position);
            // Both checks make sure the row maps to an expanded group and to a real child index
            // before the children list is indexed.
            if (groupPosition != -1 && item.childIndex >= 0) {
                GroupItem group = groupList.get(groupPosition);
                // The listener below captures child, so a toggle edits the model object rather
                // than the flat snapshot.
                ChildItem child = group.getChildren().get(item.childIndex);
                // 移除旧的监听器，避免递归调用
                childHolder.cbChildSelect.setOnCheckedChangeListener(null);
                childHolder.cbChildSelect.setChecked(child.isSelected());
                childHolder.cbChildSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    child.setSelected(isChecked);
                    
                    // 所有子项都选中时分组才算选中（只改分组标记，不改子项）
                    GroupItem parentGroup = groupList.get(groupPosition);
                    // For example, a group with 3 children becomes selected only once the third
                    // child is checked, and unchecking any one child clears it again.
                    boolean allChecked = true;
                    for (ChildItem c : parentGroup.getChildren()) {
                        if (!c.isSelected()) {
                            allChecked = false;
                            break;
                        }
                    }
                    // The field is written directly because setSelected would copy allChecked onto
                    // every child, so unchecking one child would uncheck all the others.
                    parentGroup.selected = allChecked;
                    
                    refreshData();
                });
            }
        }
    }

    /**
     * Walks the groups in order, stepping over each header and the children of expanded groups.
     * With G0 expanded holding 2 children and G1 collapsed, the rows are [G0, c0, c1, G1]. Row 2
     * falls in the range [1, 3), so the method returns 0.
     */
    private int findGroupPositionForChild(int childPosition) {
        int currentPosition = 0;
        for (int i = 0; i < groupList.size(); i++) {
            currentPosition++;  // 跳过组项
            GroupItem group = groupList.get(i);
            if (group.isExpanded()) {
                if (childPosition >= currentPosition && 
                    childPosition < currentPosition + group.getChildren().size()) {
                    return i;
                }
                currentPosition += group.getChildren().size();
            }
        }
        // Returned for header rows and for positions past the end, because only child ranges can
        // match.
        return -1;
    }

    @Override
    public int getItemCount() {
        return flatList.size();
    }

    private static class Item {
        boolean isGroup;
        String name;
        int childIndex; // -1 for group, >=0 for child
        String tag;     // for child
        String date;    // for child
        int renewmode; // for child auto-renew status

        Item(boolean isGroup, String name, int childIndex, String tag, String date, int renewmode) {
            this.isGroup = isGroup;
            this.name = name;
            this.childIndex = childIndex;
            this.tag = tag;
            this.date = date;
            this.renewmode = renewmode;
        }
    }

    /**
     * Declared non-static so it can read groupList and flatList and call toggleGroup on its
     * adapter.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemRoot;
        CheckBox cbSelect;
        TextView tvName;
        LinearLayout llArrow;
        /**
         * Holds the last position passed to bind. The click handler uses getAdapterPosition
         * instead.
         */
        private int position;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = (LinearLayout) itemView;
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvName = itemView.findViewById(R.id.tv_name);
            llArrow = itemView.findViewById(R.id.ll_arrow);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the header row outside the checkbox flips the group's expansion;
                    // the checkbox handles selection with its own listener.
                    int groupPosition = findGroupPosition(getAdapterPosition());
                    // A row that has no current adapter position, which is -1, matches no header
                    // and is ignored.
                    if (groupPosition != -1) {
                        toggleGroup(groupPosition);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            Item item = flatList.get(position);
            int groupPosition = findGroupPosition(position);
            boolean isExpanded = false;
            if (groupPosition != -1) {
                isExpanded = groupList.get(groupPosition).isExpanded();
            }
            // The arrow turns 180 degrees when the group is expanded and back to 0 when it is
            // collapsed.
            llArrow.setRotation(isExpanded ? 180 : 0);
            // 设置不同状态下的背景
            if (isExpanded) {
                itemRoot.setBackgroundResource(R.drawable.round_bg_group_expanded);
            } else {
                itemRoot.setBackgroundResource(R.drawable.round_bg_group_collapsed);
            }
        }

        /**
         * Uses the same walk as findGroupPositionForChild but matches header rows. With the rows
         * [G0, c0, c1, G1], position 3 returns 1, while a child row such as 1 returns -1.
         */
        private int findGroupPosition(int adapterPosition) {
            int currentPosition = 0;
            for (int i = 0; i < groupList.size(); i++) {
                if (currentPosition == adapterPosition) {
                    return i;
                }
                currentPosition++;
                GroupItem group = groupList.get(i);
                if (group.isExpanded()) {
                    currentPosition += group.getChildren().size();
                }
            }
            return -1;
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbChildSelect;
        TextView tvChildName;
        TextView tvChildTag;
        TextView tvChildDate;
        TextView tvChildAuto;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            cbChildSelect = itemView.findViewById(R.id.cb_child_select);
            tvChildName = itemView.findViewById(R.id.tv_child_name);
            tvChildTag = itemView.findViewById(R.id.tv_child_tag);
            tvChildDate = itemView.findViewById(R.id.tv_child_date);
            tvChildAuto = itemView.findViewById(R.id.tv_child_auto);
        }
    }

    public static class GroupItem {
        private String name;
        private boolean expanded;
        private boolean selected;
        private List<ChildItem> children;

        /**
         * New groups start collapsed and unselected, with an empty mutable child list that
         * addChild fills.
         */
        public GroupItem(String name) {
            this.name = name;
            this.expanded = false;
            this.selected = false;
            this.children = new ArrayList<>();
        }

        public void addChild(ChildItem child) {
            children.add(child);
        }

        public List<ChildItem> getChildList() {
            return children;
        }

        /**
         * Replaces the list the adapter reads. Call refreshData afterwards so that the header
         * count and the rows follow.
         */
        public void setChildList(List<ChildItem> children) {
            this.children = children;
        }

        public String getName() { return name; }
        public boolean isExpanded() { return expanded; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        public boolean isSelected() { return selected; }
        
        /**
         * Cascades to every child, which is why child toggles in the adapter set the field
         * directly.
         */
        public void setSelected(boolean selected) { 
            this.selected = selected;
            // 更新所有子项的选中状态
            for (ChildItem child : children) {
                child.setSelected(selected);
            }
        }
        
        /**
         * Returns the same list object as getChildList.
         */
        public List<ChildItem> getChildren() { return children; }
    }

    public static class ChildItem {
        private String name;
        private String tag;
        private String date;
        private boolean selected;
        private int renewmode; // 大于0: 已开启自动续费

        /**
         * Children start unselected whatever their renewmode is.
         */
        public ChildItem(String name, String tag, String date, int renewmode) {
            this.name = name;
            this.tag = tag;
            this.date = date;
            this.selected = false;
            this.renewmode = renewmode;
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

        public int getRenewmode() {
            return renewmode;
        }
    }
}
