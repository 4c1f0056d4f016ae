/*
 * Presents cloud phones grouped by group id as a collapsible list, with a checkbox on each group
 * header and on each phone, and reports the selection to a listener. The constructor buckets the
 * phones into groupEntries in first-seen order, then flattens them into displayList: each header,
 * followed by one PhoneEntry per phone while the group is expanded. Both kinds of checkbox write
 * into selectedPhonesMap and clear the other groups first, so after any checkbox handler the map
 * holds one group at most. Each change then refreshes all rows and calls the listener on the next
 * message-loop pass.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.CardInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 带分组折叠功能和复选框的云机选择适配器
 * 支持点击分组展开/折叠
 * 同一时间只能在一个分组内选择云机
 */
public class SelectCloudPhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixes GroupEntry and PhoneEntry objects and getItemViewType tells them apart by type.
     * Adapter positions index straight into this list, so it is rebuilt whenever a group expands
     * or collapses.
     */
    private List<Object> displayList = new ArrayList<>();
    /**
     * Filled once by buildGroups; each group sits where its first phone appeared in the input.
     */
    private List<GroupEntry> groupEntries = new ArrayList<>();

    // 选中状态：key=分组ID, value=选中的云机列表
    private Map<Integer, List<CardInfo>> selectedPhonesMap = new LinkedHashMap<>();

    /**
     * May be null or incomplete; getGroupName falls back for any id not found here.
     */
    private Map<Integer, String> groupNameMap;
    private OnPhoneSelectedListener listener;

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_PHONE = 1;

    public interface OnPhoneSelectedListener {
        void onPhoneSelected(int groupId, List<CardInfo> selectedPhones);
    }

    /**
     * Header for one group. expanded starts true, so every phone shows at first. checked is set
     * directly by a group click, and after a phone click it mirrors whether selectedPhonesMap
     * holds a non-empty list for this group.
     */
    public static class GroupEntry {
        public int groupId;
        public String groupName;
        public List<CardInfo> phones;
        public boolean expanded;      // 展开/折叠状态
        public boolean checked;        // 分组内是否有选中的云机

        public GroupEntry(int groupId, String groupName, List<CardInfo> phones) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.phones = phones;
            this.expanded = true;  // 默认展开
            this.checked = false;
        }
    }

    /**
     * Points into a group's phones list by index rather than holding the phone, so binding looks
     * the phone up again through findGroup.
     */
    private static class PhoneEntry {
        int groupId;
        int phoneIndex;

        PhoneEntry(int groupId, int phoneIndex) {
            this.groupId = groupId;
            this.phoneIndex = phoneIndex;
        }
    }

    public SelectCloudPhoneAdapter(List<CardInfo> cloudPhones, Map<Integer, String> groupNameMap, OnPhoneSelectedListener listener) {
        this.listener = listener;
        this.groupNameMap = groupNameMap;
        buildGroups(cloudPhones);
        rebuildDisplayList();
    }

    /**
     * Example: phones with group ids 2, 0, 2 give two entries, group 2 with two phones, then group
     * 0 with one.
     */
    private void buildGroups(List<CardInfo> cloudPhones) {
        groupEntries.clear();
        Map<Integer, List<CardInfo>> groupMap = new LinkedHashMap<>();
        for (CardInfo phone : cloudPhones) {
            int gid = phone.getGroupid();
            if (!groupMap.containsKey(gid)) {
                groupMap.put(gid, new ArrayList<>());
            }
            groupMap.get(gid).add(phone);
        }
        for (Map.Entry<Integer, List<CardInfo>> entry : groupMap.entrySet()) {
            int gid = entry.getKey();
            List<CardInfo> phones = entry.getValue();
            String name = getGroupName(gid);
            groupEntries.add(new GroupEntry(gid, name, phones));
        }
    }

    /**
     * Example: a collapsed group of 3 followed by an expanded group of 2 yields 1 + 1 + 2 = 4
     * rows.
     */
    private void rebuildDisplayList() {
        displayList.clear();
        for (GroupEntry entry : groupEntries) {
            displayList.add(entry);
            if (entry.expanded) {
                for (int i = 0; i < entry.phones.size(); i++) {
                    displayList.add(new PhoneEntry(entry.groupId, i));
                }
            }
        }
        notifyDataSetChanged();
    }

    private String getGroupName(int groupId) {
        if (groupNameMap != null && groupNameMap.containsKey(groupId)) {
            return groupNameMap.get(groupId);
        }
        // A mapped name wins, even for id 0. Otherwise id 0 gets the ungrouped label and id 5 gets
        // the group label followed by 5.
        return groupId == 0 ? "待分组" : "分组" + groupId;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = displayList.get(position);
        return item instanceof GroupEntry ? TYPE_GROUP : TYPE_PHONE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            View view = inflater.inflate(R.layout.item_select_group_with_cb, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_select_cloud_phone, parent, false);
            return new PhoneViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            bindGroupViewHolder((GroupViewHolder) holder, position);
        } else if (holder instanceof PhoneViewHolder) {
            bindPhoneViewHolder((PhoneViewHolder) holder, position);
        }
    }

    private void bindGroupViewHolder(GroupViewHolder holder, int position) {
        GroupEntry entry = (GroupEntry) displayList.get(position);
        // The header shows the name plus the phone count, e.g. a group named A with 4 phones reads
        // A（4台）.
        holder.tvGroupName.setText(entry.groupName + "（" + entry.phones.size() + "台）");

        // 设置复选框状态（单选逻辑：选中当前组，取消其他组）- 先去掉监听器避免触发回调
        holder.cbGroup.setOnCheckedChangeListener(null);
        // The listener was cleared just before this, so restoring the saved state does not run the
        // click logic.
        holder.cbGroup.setChecked(entry.checked);

        // 复选框点击监听（单选逻辑）
        holder.cbGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            entry.checked = isChecked;
            // Checking a group replaces the whole selection with a copy of that group's phones, so
            // its phone rows bind as checked. Later single-phone edits change the copy, not
            // entry.phones. Unchecking drops the group's whole selection.
            if (isChecked) {
                // 选中当前组时，清空所有其他组的选中状态
                selectedPhonesMap.clear();
                for (GroupEntry other : groupEntries) {
                    other.checked = false;
                }
                entry.checked = true;
                // 选中当前组的所有设备
                selectedPhonesMap.put(entry.groupId, new ArrayList<>(entry.phones));
            } else {
                // 取消选中时，移除该组选中状态
                selectedPhonesMap.remove(entry.groupId);
            }
            // 延迟到下一次消息循环再刷新并通知
            holder.itemView.post(() -> {
                // Posted to the row view, so the full refresh and the listener call run after this
                // checkbox callback returns rather than inside it.
                notifyDataSetChanged();
                notifyListener();
            });
        });

        // 折叠区域的点击监听（点击整个item折叠/展开）
        holder.itemView.setOnClickListener(v -> {
            // Tapping anywhere on the header toggles expansion. rebuildDisplayList shifts every
            // later position and refreshes all rows.
            entry.expanded = !entry.expanded;
            rebuildDisplayList();
        });
    }

    private void bindPhoneViewHolder(PhoneViewHolder holder, int position) {
        PhoneEntry entry = (PhoneEntry) displayList.get(position);
        GroupEntry group = findGroup(entry.groupId);
        // Skips a PhoneEntry whose group or index no longer exists; the row then keeps what it
        // showed before.
        if (group == null || entry.phoneIndex >= group.phones.size()) return;

        CardInfo phone = group.phones.get(entry.phoneIndex);
        // A null or empty remark shows the no-remark label.
        holder.tvPhoneName.setText(phone.getRemark() != null && !phone.getRemark().isEmpty() ? phone.getRemark() : "未备注");
        holder.tvPhoneId.setText("ID:" + phone.getId());
        holder.tvPhoneStatus.setText(getStatusText(phone.getStatus()));

        // 设置选中状态
        boolean isSelected = selectedPhonesMap.containsKey(group.groupId) &&
                           selectedPhonesMap.get(group.groupId).contains(phone);
        // Selection is checked with List.contains, so it follows CardInfo's equals.
        holder.cbPhone.setOnCheckedChangeListener(null);
        holder.cbPhone.setChecked(isSelected);
        holder.cbPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Fetched before the clear below, so this group's earlier picks survive and only other
            // groups are dropped. Example: checking A and then B in group 1 leaves [A, B];
            // checking C in group 2 afterwards leaves only [C].
            List<CardInfo> selectedList = selectedPhonesMap.get(group.groupId);
            if (isChecked) {
                // 选中当前设备时，清空其他分组的选中，只保留本组已选的设备
                selectedPhonesMap.clear();
                for (GroupEntry other : groupEntries) {
                    other.checked = false;
                }
                // updateGroupCheckedState below sets this back to true, since the list is
                // non-empty by then.
                group.checked = false;  // 取消当前组选中状态
                if (selectedList == null) {
                    selectedList = new ArrayList<>();
                }
                selectedList.add(phone);
                selectedPhonesMap.put(group.groupId, selectedList);
            } else {
                // 取消选中时，从列表移除
                if (selectedList != null) {
                    // Unchecking the last phone of a group removes its key, which turns the header
                    // checkbox off on the next bind.
                    selectedList.remove(phone);
                    if (selectedList.isEmpty()) {
                        selectedPhonesMap.remove(group.groupId);
                    }
                }
            }
            // 更新分组选中状态
            updateGroupCheckedState(group);
            // 延迟到下一次消息循环再刷新并通知
            holder.itemView.post(() -> {
                notifyDataSetChanged();
                notifyListener();
            });
        });

        // 点击整个item也可以触发选中
        holder.itemView.setOnClickListener(v -> {
            // Toggling the box here runs the listener above, so tapping the row acts the same as
            // tapping the box.
            holder.cbPhone.setChecked(!holder.cbPhone.isChecked());
        });
    }

    /**
     * Linear scan; returns null when no group has the id.
     */
    private GroupEntry findGroup(int groupId) {
        for (GroupEntry entry : groupEntries) {
            if (entry.groupId == groupId) {
                return entry;
            }
        }
        return null;
    }

    private void updateGroupCheckedState(GroupEntry group) {
        List<CardInfo> selectedInGroup = selectedPhonesMap.get(group.groupId);
        group.checked = (selectedInGroup != null && !selectedInGroup.isEmpty());
    }

    /**
     * Collects every selected phone and regroups them by each phone's own group id, then calls the
     * listener once per group in first-seen order. With an empty selection the listener is not
     * called at all.
     */
    private void notifyListener() {
        if (listener != null) {
            // 通知所有选中的设备
            List<CardInfo> allSelected = new ArrayList<>();
            for (List<CardInfo> phones : selectedPhonesMap.values()) {
                allSelected.addAll(phones);
            }
            // 按分组ID分组后通知
            Map<Integer, List<CardInfo>> groupedMap = new LinkedHashMap<>();
            for (CardInfo phone : allSelected) {
                int gid = phone.getGroupid();
                if (!groupedMap.containsKey(gid)) {
                    groupedMap.put(gid, new ArrayList<>());
                }
                groupedMap.get(gid).add(phone);
            }
            for (Map.Entry<Integer, List<CardInfo>> entry : groupedMap.entrySet()) {
                listener.onPhoneSelected(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it show up at the next bind.
     */
    public Map<Integer, List<CardInfo>> getSelectedPhonesByGroup() {
        return selectedPhonesMap;
    }

    /**
     * Builds a new flat list in map order on each call.
     */
    public List<CardInfo> getAllSelectedPhones() {
        List<CardInfo> all = new ArrayList<>();
        for (List<CardInfo> phones : selectedPhonesMap.values()) {
            all.addAll(phones);
        }
        return all;
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * Status 1 reads as offline, 3 as faulty, and any other value as normal.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return "离线";
            case 3:
                return "故障";
            default:
                return "正常";
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbGroup;
        TextView tvGroupName;

        GroupViewHolder(View itemView) {
            super(itemView);
            cbGroup = itemView.findViewById(R.id.cb_group);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
        }
    }

    static class PhoneViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbPhone;
        TextView tvPhoneName;
        TextView tvPhoneId;
        TextView tvPhoneStatus;

        PhoneViewHolder(View itemView) {
            super(itemView);
            cbPhone = itemView.findViewById(R.id.cb_phone);
            tvPhoneName = itemView.findViewById(R.id.tv_phone_name);
            tvPhoneId = itemView.findViewById(R.id.tv_phone_id);
            tvPhoneStatus = itemView.findViewById(R.id.tv_phone_status);
        }
    }
}
