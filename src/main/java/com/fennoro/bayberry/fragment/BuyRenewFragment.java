/*
 * Shows the user's cloud devices grouped for renewal, lets them narrow the list by version,
 * keyword or due-date range, select items, and passes the selection to RenewPayActivity.
 * onCreateView wires the views and starts two independent loads: the on-sale device types, cached
 * to map a version name to an engine type, and the group list, which sends one card request per
 * group. Each GroupItem is stored both in originalGroupList, the unfiltered source, and in
 * groupList, the list the adapter shows, and every filter rebuilds groupList from
 * originalGroupList with copied items. When the last card request finishes, the first known
 * version is applied as a filter. A RefreshGroupEvent from EventBus repeats both loads.
 */
package com.fennoro.bayberry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.RenewPayActivity;
import com.fennoro.bayberry.adapter.GroupSpaceItemDecoration;
import com.fennoro.bayberry.adapter.RenewGroupAdapter;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.dialog.FilterDialog;
import com.fennoro.bayberry.dialog.VersionSelectDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Its list state lives in fields shared by the network callbacks and the filter methods, so
 * parseGroupList resets all of them together on each reload.
 */
public class BuyRenewFragment extends Fragment {

    private static final String TAG = "BuyRenewFragment";

    /**
     * Its text is the chosen version: the key for the version filter, the fallback when search or
     * filter input is empty, and the lookup key for the engine type sent to payment.
     */
    private TextView tvVersion;
    private LinearLayout llVersionSelect;
    private RecyclerView recyclerView;
    private TextView tvSelectAll;
    private TextView tvSelectInverse;
    private TextView tvSearch;
    private ImageView ivSearch;
    private LinearLayout searchContainer;
    private EditText etSearch;
    private ImageView ivClear;
    private View toolbarBuyRenew;
    private View btnSearchAction;
    private RenewGroupAdapter adapter;
    /**
     * The list instance handed to the adapter; code clears and refills this same instance in place
     * and then calls refreshData, rather than assigning a new list.
     */
    private List<RenewGroupAdapter.GroupItem> groupList;
    /**
     * Filters only read it; only parseGroupList and the card callbacks fill it, and it shares its
     * GroupItem objects with groupList until the first filter replaces them.
     */
    private List<RenewGroupAdapter.GroupItem> originalGroupList = new ArrayList<>(); // 保存所有组及ChildItem原始数据
    private TextView btnRenew;
    /**
     * Distinct salename values from all loaded cards; as an android.util.ArraySet its iteration
     * order follows its internal ordering, not load order, and that decides which version becomes
     * the default.
     */
    private Set<String> typeSets = new android.util.ArraySet<>();
    /**
     * Filled with each card's type keyed by a non-empty salename, and cleared on every group
     * reload.
     */
    private Map<String, Integer> salenameToTypeMap = new HashMap<>(); // 添加映射关系
    /**
     * Replaced as a whole on each successful device-type response and kept as it was on failure;
     * getTypeBySalename reads it.
     */
    private java.util.List<com.fennoro.bayberry.model.DevTypeInfo> cachedDevTypeList = new java.util.ArrayList<>();
    /**
     * Works with totalGroupCount as a completion counter: each card request adds one here on
     * success or failure, and the final refresh runs when the two are equal.
     */
    private int loadedGroupCount = 0; // 已加载的组数量
    private int totalGroupCount = 0; // 总组数量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_renew, container, false);
        // 初始化控件
        tvVersion = view.findViewById(R.id.tv_version);
        llVersionSelect = view.findViewById(R.id.ll_version_select);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        tvSelectInverse = view.findViewById(R.id.tv_select_inverse);
        tvSearch = view.findViewById(R.id.tv_search);
        ivSearch = view.findViewById(R.id.iv_search);
        searchContainer = view.findViewById(R.id.search_container);
        etSearch = view.findViewById(R.id.editText);
        ivClear = view.findViewById(R.id.ivClear);
        toolbarBuyRenew = view.findViewById(R.id.toolbar_buy_renew);
        btnSearchAction = view.findViewById(R.id.btn_search_action);
        btnRenew = view.findViewById(R.id.btn_renew);
        // The label is set before the adapter exists, so it reads zero until the adapter reports a
        // count.
        updateRenewButtonText(0); // 初始化文本
        // Selections are collected only from groupList, so items hidden by the current filter are
        // never sent.
        btnRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取所有被选中的ChildItem
                List<RenewGroupAdapter.ChildItem> selectedItems = getSelectedChildItems();
                if (selectedItems.isEmpty()) {
                    Toast.makeText(getContext(), "请选择要续费的云机", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 拉起支付Activity
                Intent intent = new Intent(getContext(), RenewPayActivity.class);
                // 1. 版本号
                String version = tvVersion.getText().toString();
                intent.putExtra("selected_version", version);
                // 2. 选中数量
                intent.putExtra("selected_count", selectedItems.size());
                // 3. 机型类型
                int devType = getTypeBySalename(tvVersion.getText().toString());
                // The engine type is looked up in cachedDevTypeList by the version text; it is 0
                // when the device types have not loaded yet or no entry has that salename.
                intent.putExtra("selected_type", devType);
                // 4. 选中云机id列表
                List<String> selectedIds = new ArrayList<>();
                // getName() supplies the ids: loadCardListForGroup passes the card id first to
                // ChildItem, and the filter copies pass getName() back in that same position.
                for (RenewGroupAdapter.ChildItem item : selectedItems) {
                    selectedIds.add(item.getName());
                }
                // Wrapped in an ArrayList because putStringArrayListExtra takes that type and
                // selectedIds is declared as a List.
                intent.putStringArrayListExtra("selected_ids", new ArrayList<>(selectedIds));
                startActivity(intent);
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view_groups);

        // 设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created empty so the adapter can be built before any data arrives.
        groupList = new ArrayList<>(); // 初始化时为空列表
        adapter = new RenewGroupAdapter(groupList);
        recyclerView.setAdapter(adapter);
        // The adapter reports the selected count back, so the label follows every check change.
        adapter.setOnSelectedCountChangeListener(count -> updateRenewButtonText(count));

        // 使用自定义ItemDecoration
        recyclerView.addItemDecoration(new GroupSpaceItemDecoration(20, adapter,0));
        // Listeners are attached before the loads start, so they run on empty lists: the select
        // actions iterate nothing and the filters return early.
        setupVersionSelectClick();

        // 设置点击事件
        setupSelectButtons();

        // 初始化搜索功能
        setupSearch();

        // 加载设备类型列表
        loadDevTypeList();

        // 然后加载分组和云机列表
        loadGroupList();

        // Registered here and unregistered in onDestroyView, so events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it the bus would keep delivering
        // reloads to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新续费按钮文本
     */
    private void updateRenewButtonText(int count) {
        btnRenew.setText("已选" + count + "台云手机续费");
    }

    // 获取可购设备机型列表
    private void loadDevTypeList() {
        String account = UserStore.getAccount(getContext());
        String session = UserStore.getSessionKey(getContext());
        // Without login data no request is sent and cachedDevTypeList keeps its earlier content,
        // so engine types stay 0 if it was never filled.
        if (account == null || session == null) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }
        OrderApi.getDevTypeOnSaleList(getContext(), account, session, new OrderApi.GetDevTypeOnSaleListCallback() {
            @Override
            public void onSuccess(com.fennoro.bayberry.model.DevTypeListResponse response) {
                Log.d(TAG, "获取设备类型列表成功: " + (response.getList() != null ? response.getList().size() : 0) + " 条");
                // A response flagged unsuccessful, or one with no list, leaves the cached list
                // untouched.
                if (response.isSuccess() && response.getList() != null) {
                    cachedDevTypeList.clear();
                    cachedDevTypeList.addAll(response.getList());
                    Log.d(TAG, "暂存设备类型列表: " + cachedDevTypeList.size() + " 条");
                } else {
                    Log.e(TAG, "获取设备类型列表失败: " + response.getMessage());
                }
            }
            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取设备类型列表失败: " + error);
            }
        });
    }

    /**
     * 加载分组列表
     */
    private void loadGroupList() {
        // 获取用户登录信息
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }

        // The group response comes as raw JSON text and is parsed with Gson; a parse error before
        // parseGroupList is reached is logged and leaves the current lists in place.
        DeviceApi.getGroupList(getContext(), account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "获取分组列表成功: " + response);
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    GroupListResponse groupListResponse = gson.fromJson(response, GroupListResponse.class);

                    // Only a successful response with a non-null list replaces the data; an empty
                    // list still goes through parseGroupList, which clears the screen.
                    if (groupListResponse.isSuccess() && groupListResponse.list != null) {
                        parseGroupList(groupListResponse.list);
                    } else {
                        Log.e(TAG, "获取分组列表失败: " + groupListResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析分组列表异常: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取分组列表失败: " + error);
            }
        });
    }

    /**
     * 解析分组列表
     */
    private void parseGroupList(List<com.fennoro.bayberry.model.GroupInfo> groups) {
        // All shared list state is reset before the new card requests start, so counters and
        // versions from an earlier load do not mix in.
        groupList.clear();
        originalGroupList.clear();
        typeSets.clear();
        salenameToTypeMap.clear();
        loadedGroupCount = 0;
        // The total is fixed before any card request is sent, so the completion check compares
        // against the full group count.
        totalGroupCount = groups.size();

        for (com.fennoro.bayberry.model.GroupInfo group : groups) {
            // The same GroupItem goes into both lists, so children added later by its card
            // callback appear in groupList and originalGroupList alike.
            RenewGroupAdapter.GroupItem groupItem = new RenewGroupAdapter.GroupItem(group.getName());
            groupList.add(groupItem);
            originalGroupList.add(groupItem);

            // 为每个分组加载卡片列表
            loadCardListForGroup(group.getGroupId(), groupItem);
        }
        // With no groups no card callback will fire, so the adapter is refreshed here to show the
        // empty list.
        if (totalGroupCount == 0) {
            adapter.refreshData();
        }
    }

    /**
     * 为指定分组加载卡片列表
     */
    private void loadCardListForGroup(int groupId, RenewGroupAdapter.GroupItem groupItem) {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null) {
            return;
        }

        // groupId is sent as a string; the callback adds each returned card to the given groupItem
        // as a ChildItem.
        DeviceApi.getCardList(getContext(), account, sessionKey, String.valueOf(groupId), new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(CardListResponse response) {
                Log.d(TAG, "获取云机列表成功");
                try {
                    if (response.isSuccess() && response.getList() != null) {
                        for (CardInfo cardInfo : response.getList()) {
                            // A null salename or duetime is shown as an empty string.
                            String name = cardInfo.getSalename() != null ? cardInfo.getSalename() : "";
                            String date = cardInfo.getDuetime() != null ? cardInfo.getDuetime() : "";
                            int renewmode = cardInfo.getRenewmode();
                            typeSets.add(cardInfo.getSalename());
                            // Only a non-empty salename is mapped; for a repeated salename the
                            // type of the last card processed wins.
                            if (cardInfo.getSalename() != null && !cardInfo.getSalename().isEmpty()) {
                                salenameToTypeMap.put(cardInfo.getSalename(), cardInfo.getType());
                            }
                            // The salename goes in second, the position the filter copies fill
                            // from getTag(), which is what filterChildItemsByVersion compares with
                            // the version.
                            RenewGroupAdapter.ChildItem childItem = new RenewGroupAdapter.ChildItem(String.valueOf(cardInfo.getId()), name, date, renewmode);
                            groupItem.addChild(childItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析云机列表异常: " + e.getMessage());
                }

                // 增加已加载组数量
                loadedGroupCount++;

                // 如果所有组都加载完成，刷新适配器
                if (loadedGroupCount == totalGroupCount) {
                    // Runs once, in whichever callback arrives last. Example: with 3 groups, the
                    // third response to finish, in any order, sees loadedGroupCount 3 and applies
                    // the default version. When no cards were loaded, typeSets is empty and
                    // groupList keeps every group as loaded.
                    if (!typeSets.isEmpty()) {
                        // The default is the first element the ArraySet yields; filtering by it
                        // narrows groupList to that version before the refresh.
                        String firstType = typeSets.iterator().next();
                        tvVersion.setText(firstType);
                        filterChildItemsByVersion(firstType);
                    }
                    // The refresh is posted to the UI thread and skipped when the fragment is no
                    // longer attached to an activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            adapter.refreshData(); // 刷新适配器
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取云机列表失败: " + error);

                // 即使加载失败，也要增加计数
                loadedGroupCount++;

                // 如果所有组都处理完成，刷新适配器
                if (loadedGroupCount == totalGroupCount) {
                    // Same completion step as in onSuccess, so a failed group still lets the last
                    // response apply the default version and refresh.
                    if (!typeSets.isEmpty()) {
                        String firstType = typeSets.iterator().next();
                        tvVersion.setText(firstType);
                        filterChildItemsByVersion(firstType);
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            adapter.refreshData(); // 刷新适配器
                        });
                    }
                }
            }
        });
    }

    /**
     * 解析机型列表 (保留方法但不再使用)
     */
    private List<String> parseDevTypeList(String response) {
        // Reads the top-level list array and collects each non-empty salename in order; on
        // malformed JSON it returns whatever was collected before the error, possibly nothing.
        List<String> typeList = new ArrayList<>();
        try {
            org.json.JSONObject json = new org.json.JSONObject(response);
            org.json.JSONArray dataArray = json.optJSONArray("list");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    org.json.JSONObject item = dataArray.optJSONObject(i);
                    if (item != null) {
                        // With a null fallback a missing key yields null, which the next check
                        // skips.
                        String typeName = item.optString("salename", null);
                        if (typeName != null && !typeName.isEmpty()) {
                            typeList.add(typeName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "解析机型列表异常: " + e.getMessage());
        }
        return typeList;
    }

    private void setupVersionSelectClick() {
        // The dialog gets a snapshot of typeSets and the current version; picking one updates the
        // label and reapplies the version filter, which drops any keyword or date filter.
        llVersionSelect.setOnClickListener(v -> {
            VersionSelectDialog dialog = new VersionSelectDialog(
                    getContext(),
                    new ArrayList<>(typeSets), // 传入所有类型
                    tvVersion.getText().toString(),
                    version -> {
                        tvVersion.setText(version);
                        filterChildItemsByVersion(version);
                    }
            );
            dialog.show();
        });
    }

    /**
     * 设置全选和反选按钮
     */
    private void setupSelectButtons() {
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(true);
            }
        });

        tvSelectInverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInverse();
            }
        });
    }

    /**
     * 全选/取消全选
     */
    private void selectAll(boolean isSelect) {
        // Works on groupList only, so only items visible under the current filter are selected,
        // and each group flag is set directly along with its children.
        for (RenewGroupAdapter.GroupItem group : groupList) {
            group.setSelected(isSelect);
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                child.setSelected(isSelect);
            }
        }
        adapter.refreshData();
    }

    /**
     * 反选
     */
    private void selectInverse() {
        // Each visible child is flipped, then the group flag is recomputed from its children
        // instead of being flipped itself.
        for (RenewGroupAdapter.GroupItem group : groupList) {
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                child.setSelected(!child.isSelected());
            }
            // 更新组的选中状态
            updateGroupSelectedStatus(group);
        }
        adapter.refreshData();
    }

    /**
     * 更新组的选中状态
     */
    private void updateGroupSelectedStatus(RenewGroupAdapter.GroupItem group) {
        // Both flags start true, so a group with no children ends up selected. Example: one
        // selected and one unselected child set both flags false, and the group flag stays as it
        // was.
        boolean allSelected = true;
        boolean allUnselected = true;

        for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
            if (child.isSelected()) {
                allUnselected = false;
            } else {
                allSelected = false;
            }
        }

        if (allSelected) {
            group.setSelected(true);
        } else if (allUnselected) {
            group.setSelected(false);
        }
    }

    /**
     * 获取所有选中的ChildItem
     */
    private List<RenewGroupAdapter.ChildItem> getSelectedChildItems() {
        // Walks groupList in display order, so ids reach the payment screen in the order shown.
        List<RenewGroupAdapter.ChildItem> selectedItems = new ArrayList<>();
        for (RenewGroupAdapter.GroupItem group : groupList) {
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                if (child.isSelected()) {
                    selectedItems.add(child);
                }
            }
        }
        return selectedItems;
    }

    /**
     * Rebuilds groupList from originalGroupList with copies of only the children whose tag equals
     * version; groups left with no children are omitted.
     */
    private void filterChildItemsByVersion(String version) {
        // An empty version or no loaded groups leaves groupList unchanged.
        if (TextUtils.isEmpty(version) || originalGroupList == null || originalGroupList.isEmpty()) return;
        groupList.clear();
        for (RenewGroupAdapter.GroupItem group : originalGroupList) {
            RenewGroupAdapter.GroupItem newGroup = new RenewGroupAdapter.GroupItem(group.getName());
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                // The match is exact and case-sensitive.
                if (version.equals(child.getTag())) {
                    // New ChildItem objects replace the shown ones, so selections made on the
                    // previous copies no longer appear in groupList.
                    newGroup.addChild(new RenewGroupAdapter.ChildItem(
                            child.getName(),
                            child.getTag(), child.getDate(), child.getRenewmode()));
                }
            }
            if (!newGroup.getChildList().isEmpty()) {
                groupList.add(newGroup);
            }
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.refreshData());
        }
    }

    //通用方法：根据名称获取型号
    public int getTypeBySalename(String salename) {
        // Linear search in which the first entry whose salename equals the argument wins; the
        // argument must be non-null because equals is called on it.
        for (com.fennoro.bayberry.model.DevTypeInfo info : cachedDevTypeList) {
            if (salename.equals(info.getSalename())) {
                return info.getEnginetype();
            }
        }
        // 0 means no matching entry, which is also the result while the device types have not
        // loaded.
        return 0;
    }

    /**
     * 设置搜索功能
     */
    private void setupSearch() {
        // 搜索按钮点击事件
        tvSearch.setOnClickListener(v -> {
            // 显示筛选对话框
            FilterDialog filterDialog = new FilterDialog(getContext(), new FilterDialog.OnFilterListener() {
                @Override
                public void onFilter(String startDate, String endDate, String keyword) {
                    performFilter(startDate, endDate, keyword);
                }
            });
            filterDialog.show();
        });

        // 搜索图标点击事件
        ivSearch.setOnClickListener(v -> {
            // 显示筛选对话框
            FilterDialog filterDialog = new FilterDialog(getContext(), new FilterDialog.OnFilterListener() {
                @Override
                public void onFilter(String startDate, String endDate, String keyword) {
                    performFilter(startDate, endDate, keyword);
                }
            });
            filterDialog.show();
        });

        // 清除按钮点击事件
        ivClear.setOnClickListener(v -> etSearch.setText(""));

        // 取消按钮点击事件
        btnSearchAction.setOnClickListener(v -> {
            // Hides the inline search bar and brings back the toolbar; the typed text is left as
            // it is.
            searchContainer.setVisibility(View.GONE);
            toolbarBuyRenew.setVisibility(View.VISIBLE);
        });

        // 文本变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示/隐藏清除按钮
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            // Fires on every edit, including the empty text set by ivClear, which makes
            // performSearch fall back to the version filter.
            @Override
            public void afterTextChanged(Editable s) {
                // 执行搜索
                performSearch(s.toString().trim());
            }
        });
    }

    /**
     * 执行搜索
     */
    private void performSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            // 如果搜索关键字为空，按当前版本重新筛选
            filterChildItemsByVersion(tvVersion.getText().toString());
            return;
        }

        if (originalGroupList == null || originalGroupList.isEmpty()) return;

        // Unlike the version filter, the keyword search scans the children of every version, so
        // results can mix versions while tvVersion shows one.
        groupList.clear();
        for (RenewGroupAdapter.GroupItem group : originalGroupList) {
            RenewGroupAdapter.GroupItem newGroup = new RenewGroupAdapter.GroupItem(group.getName());
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                // 搜索name和date字段是否包含关键字
                String name = child.getName();
                String date = child.getDate();

                // A child is kept when its name or its date contains the keyword as a
                // case-sensitive substring; an empty field never matches. Example: keyword ab
                // keeps a child named xaby whatever its date.
                if ((TextUtils.isEmpty(name) || !name.contains(keyword)) &&
                        (TextUtils.isEmpty(date) || !date.contains(keyword))) {
                    continue;
                }

                newGroup.addChild(new RenewGroupAdapter.ChildItem(
                        child.getName(),
                        child.getTag(), child.getDate(), child.getRenewmode()));
            }
            if (!newGroup.getChildList().isEmpty()) {
                groupList.add(newGroup);
            }
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.refreshData());
        }
    }

    /**
     * Reloads both lists from the server; parseGroupList then builds every item anew and resets
     * the counters.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onRefreshGroupEvent(RefreshGroupEvent event) {
        // 重新加载设备类型列表
        loadDevTypeList();
        // 重新加载分组与设备列表
        loadGroupList();
    }

    /**
     * 执行筛选
     */
    private void performFilter(String startDate, String endDate, String keyword) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(keyword)) {
            // 如果所有条件都为空，按当前版本重新筛选
            filterChildItemsByVersion(tvVersion.getText().toString());
            return;
        }

        if (originalGroupList == null || originalGroupList.isEmpty()) return;

        // Like the keyword search, this filter ignores the current version and scans every child.
        groupList.clear();
        for (RenewGroupAdapter.GroupItem group : originalGroupList) {
            RenewGroupAdapter.GroupItem newGroup = new RenewGroupAdapter.GroupItem(group.getName());
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                // Each child starts included and is dropped by any failing test; the date test
                // runs first, and the keyword test runs only on children that passed it.
                boolean shouldInclude = true;

                // 1. 时间筛选
                if ((!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate))) {
                    // When either bound is given, a child with no date is excluded.
                    String childDate = child.getDate();
                    if (!TextUtils.isEmpty(childDate)) {
                        try {
                            // 提取日期部分进行比较
                            String childDatePart = childDate.split(" ")[0];
                            // Only the text before the first space is compared, and in string
                            // order, which follows date order only when both sides use the same
                            // fixed-width layout.
                            if (!TextUtils.isEmpty(startDate)) {
                                // Both bounds are inclusive because an equal date part compares as
                                // 0. Example: with only endDate set, a date part equal to endDate
                                // stays and one that sorts after it is dropped.
                                if (childDatePart.compareTo(startDate) < 0) {
                                    shouldInclude = false;
                                }
                            }
                            if (!TextUtils.isEmpty(endDate)) {
                                if (childDatePart.compareTo(endDate) > 0) {
                                    shouldInclude = false;
                                }
                            }
                        } catch (Exception e) {
                            shouldInclude = false;
                        }
                    } else {
                        shouldInclude = false;
                    }
                }

                // 2. 关键字搜索
                if (shouldInclude && !TextUtils.isEmpty(keyword)) {
                    String childName = child.getName();
                    String childDate = child.getDate();

                    // The same case-sensitive name-or-date substring test as performSearch.
                    boolean nameMatches = !TextUtils.isEmpty(childName) && childName.contains(keyword);
                    boolean dateMatches = !TextUtils.isEmpty(childDate) && childDate.contains(keyword);

                    if (!nameMatches && !dateMatches) {
                        shouldInclude = false;
                    }
                }

                if (shouldInclude) {
                    newGroup.addChild(new RenewGroupAdapter.ChildItem(
                            child.getName(),
                            child.getTag(), child.getDate(), child.getRenewmode()));
                }
            }
            // Groups with no remaining children are left out, as in the other filters.
            if (!newGroup.getChildList().isEmpty()) {
                groupList.add(newGroup);
            }
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.refreshData());
        }
    }
}
