/*
 * Shows the user's cloud phones, grouped, so they can be picked for auto-renewal, and passes the
 * chosen ones to AutoRenewActivity. Creating the view sends two requests: one for the on-sale
 * device types and one for the group list. Each group then sends its own card-list request, and a
 * shared count of finished requests decides when the tree is first filtered by the spinner and
 * redrawn. originalGroupList keeps every loaded group and card, while groupList is the filtered
 * view that the spinner, search box and filter dialog clear and refill before calling
 * adapter.refreshData. cacheCardList keeps the raw CardInfo records so the renew button can send
 * full objects as JSON.
 */
package com.fennoro.bayberry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.AutoRenewActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.AutoRenewGroupAdapter;
import com.fennoro.bayberry.adapter.GroupSpaceItemDecoration;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.dialog.FilterDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.model.DevTypeInfo;
import com.fennoro.bayberry.model.DevTypeListResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every filter path builds fresh GroupItem and ChildItem copies from originalGroupList, so
 * filtering never alters the loaded master data; only the copies placed in groupList are shown and
 * selected.
 */
public class BuyAutoRenewFragment extends Fragment {

    private RecyclerView recyclerView;
    private AutoRenewGroupAdapter adapter;
    private TextView btnAutoRenew,tvSelectAll, tvSelectInverse, tvSearch;
    private ImageView ivSearch, ivClear;
    private SpinnerWithArrow spinnerVersion;
    private LinearLayout searchContainer;
    private EditText etSearch;
    private View toolbarAutoRenew, btnSearchAction;

    /**
     * Displayed groups, created in setupRecyclerView and handed to the adapter. Every filter
     * clears and refills this same list instead of replacing it, and getSelectedChildItems reads
     * it to find ticked cards.
     */
    private List<AutoRenewGroupAdapter.GroupItem> groupList;
    /**
     * Master copy of all loaded groups. parseGroupList adds the same GroupItem objects here and to
     * groupList, so cards added by the async callbacks appear in both until the first filter swaps
     * groupList's contents for copies.
     */
    private List<AutoRenewGroupAdapter.GroupItem> originalGroupList = new ArrayList<>();
    /**
     * Collects each card's salename. checkAllGroupsLoaded only asks whether it is empty, which
     * tells it whether any card arrived at all.
     */
    private Set<String> typeSets = new ArraySet<>();
    private Map<String, Integer> salenameToTypeMap = new HashMap<>();
    /**
     * On-sale device types, replaced on each successful load and searched by getTypeBySalename. It
     * stays empty until that request returns.
     */
    private List<DevTypeInfo> cachedDevTypeList = new ArrayList<>();

    /**
     * Counts card-list requests that have finished, with success or failure, and is compared with
     * totalGroupCount. Example: with 3 groups, the third callback raises it to 3, which triggers
     * the filter and refresh.
     */
    private int loadedGroupCount = 0;
    private int totalGroupCount = 0;
    // 添加云机缓存
    private List<CardInfo> cacheCardList = new ArrayList<>();

    private static final String TAG = "BuyAutoRenewFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_auto_renew, container, false);

        // 初始化控件
        recyclerView = view.findViewById(R.id.recycler_view_groups_auto_renew);
        btnAutoRenew = view.findViewById(R.id.btn_auto_renew);
        spinnerVersion = view.findViewById(R.id.spinner_version_auto_renew);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        tvSelectInverse = view.findViewById(R.id.tv_select_inverse);
        tvSearch = view.findViewById(R.id.tv_search);
        ivSearch = view.findViewById(R.id.iv_search);
        searchContainer = view.findViewById(R.id.search_container);
        etSearch = view.findViewById(R.id.editText);
        ivClear = view.findViewById(R.id.ivClear);
        toolbarAutoRenew = view.findViewById(R.id.toolbar_auto_renew);
        btnSearchAction = view.findViewById(R.id.btn_search_action);

        // 初始化按钮文字
        updateRenewButtonText(0);

        // setupRecyclerView creates groupList and the adapter, which the load callbacks and
        // filters use, so it runs before the loads below.
        setupRecyclerView();
        setupSelectButtons();
        setupSpinner();
        setupAutoRenewButton();
        setupSearch();
        // 加载设备类型列表
        loadDevTypeList();
        // 加载分组列表
        loadGroupList();

        // 注册 EventBus
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Builds the list and adapter and seeds the spinner with three options. Their positions 0, 1
     * and 2 are compared with the leading digit of each card's isRenew in
     * filterChildItemsByVersion.
     */
    private void setupRecyclerView() {
        // 初始化空列表，数据将通过接口加载
        groupList = new ArrayList<>();

        // 创建并设置适配器
        adapter = new AutoRenewGroupAdapter(groupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        final int SPACE_DP = 20;
        recyclerView.addItemDecoration(new GroupSpaceItemDecoration(SPACE_DP, adapter, 0));

        // 设置选择变化监听器，用于更新按钮文字
        adapter.setOnSelectedCountChangeListener(selectedCount -> {
            // The adapter reports the selected count after each change, which keeps the label in
            // step; the filters reset the label to 0 after rebuilding the list.
            updateRenewButtonText(selectedCount);
        });

        // 初始化 spinner 选项
        spinnerVersion.setItems("未开通", "仅续费云机", "续费云机和配套服务");

    }

    private void setupSelectButtons() {
        tvSelectAll.setOnClickListener(v -> adapter.selectAll());
        tvSelectInverse.setOnClickListener(v -> adapter.selectInverse());
    }

    private void setupSpinner() {
        spinnerVersion.setOnItemSelectedListener(new SpinnerWithArrow.OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                // Any spinner change rebuilds groupList from originalGroupList, which discards a
                // name search or dialog filter that was in effect.
                filterChildItemsByVersion();
            }

            @Override
            public void onNothingSelected() {
                // 不处理
            }
        });
    }

    private void setupAutoRenewButton() {
        // Gathers the ticked cards from groupList and maps them back to CardInfo records by id. It
        // then starts AutoRenewActivity with the version label, count, type and those records as
        // JSON.
        btnAutoRenew.setOnClickListener(v -> {
            // 获取所有已选中的子项
            List<AutoRenewGroupAdapter.ChildItem> selectedItems = getSelectedChildItems();

            // An empty selection only shows a toast, and no activity starts.
            if (selectedItems.isEmpty()) {
                Toast.makeText(getContext(), "请选择要续费的云机", Toast.LENGTH_SHORT).show();
                return;
            }

            // 跳转到续费活动，并传递选中的数据
            Intent intent = new Intent(getContext(), AutoRenewActivity.class);
            // 获取当前选中的版本信息
            String selectedVersion = spinnerVersion.getSelectedValue();

            // 传递选中的versionSet和数量信息
            intent.putExtra("selected_version", selectedVersion);
            // This is the number of ticked children, so it can exceed the size of the JSON list if
            // a ticked id has no record in cacheCardList.
            intent.putExtra("selected_count", selectedItems.size());

            // 将选中的CardInfo对象列表转换为JSON字符串传递
            List<CardInfo> selectedCardInfos = new ArrayList<>();
            // Runs a linear search for each selected item; the first cached card with the same id
            // wins, and the result keeps the order of selectedItems. Example: ticks on ids 7 and 3
            // give a list with card 7 first, so selected_type comes from card 7.
            for (AutoRenewGroupAdapter.ChildItem item : selectedItems) {
                for (CardInfo card : cacheCardList) {
                    if (card.getId() == item.getId()) {
                        selectedCardInfos.add(card);
                        break;
                    }
                }
            }
            // The selected cards' own type, as CloudPhoneFragment.handleAutoRenew passes it.
            intent.putExtra("selected_type", selectedCardInfos.isEmpty() ? 0 : selectedCardInfos.get(0).getType());

            // 将CardInfo列表转换为JSON字符串
            Gson gson = new Gson();
            // Serializes the full CardInfo records, not the ChildItem copies, so the receiving
            // activity gets every field the cache holds.
            String selectedCardInfosJson = gson.toJson(selectedCardInfos);
            intent.putExtra("selected_card_json", selectedCardInfosJson);

            startActivity(intent);
        });
    }

    private void updateRenewButtonText(int selectedCount) {
        // Example: 3 ticked cards give the label 已选3台云手机续费.
        btnAutoRenew.setText("已选" + selectedCount + "台云手机续费");
    }

    /**
     * The search icon and label open the date and keyword dialog, and the text field filters live
     * on each edit. The action button only swaps the search bar for the toolbar.
     */
    private void setupSearch() {
        // Click to open filter dialog
        tvSearch.setOnClickListener(v -> {
            // 根据时间范围和其他条件过滤组和子项
            FilterDialog dialog = new FilterDialog(
                    getContext(),
                    (startDate, endDate, query) ->
                            performFilter(startDate, endDate, query)
            );
            dialog.show();
        });

        // 点击 ivSearch 也打开过滤对话框
        ivSearch.setOnClickListener(v -> {
            // Uses the same dialog and callback as the label above.
            new FilterDialog(
                    getContext(),
                    (startDate, endDate, query) ->
                            performFilter(startDate, endDate, query)
            ).show();
        });

        // Clear input and clear icon
        ivClear.setOnClickListener(v -> etSearch.setText(""));

        // 点击 btnSearchAction 隐藏搜索框并显示操作栏
        btnSearchAction.setOnClickListener(v -> {
            // 隐藏搜索框
            searchContainer.setVisibility(View.GONE);
            // 显示操作栏
            toolbarAutoRenew.setVisibility(View.VISIBLE);
        });

        // Show/hide clear icon and trigger search
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so clearing the field, including through ivClear, passes an
                // empty query to performSearch and restores the spinner filter.
                performSearch(s.toString().trim());
            }
        });
    }

    /**
     * 根据搜索关键字过滤分组和子项，只显示名称匹配的云机
     * @param query 搜索关键字
     */
    private void performSearch(String query) {
        // 如果搜索关键字为空，则恢复原始数据
        if (TextUtils.isEmpty(query)) {
            // An empty or whitespace-only query falls back to the spinner filter, not to the full
            // list.
            filterChildItemsByVersion();
            return;
        }

        // 清空当前groupList
        groupList.clear();

        // 遍历原始数据
        for (AutoRenewGroupAdapter.GroupItem group : originalGroupList) {
            // 创建新的组项
            AutoRenewGroupAdapter.GroupItem newGroup = new AutoRenewGroupAdapter.GroupItem(group.getName());

            // 过滤子项，只保留名称匹配的项
            for (AutoRenewGroupAdapter.ChildItem child : group.getChildren()) {
                // Only the name is tested, and the spinner choice is not applied here, so matches
                // from every renew state appear.
                boolean isMatch = false;

                // 只检查名称是否匹配
                String childName = child.getName();
                // The name is the card id as text (loadCardListForGroup builds it with
                // String.valueOf), so the search matches digits of the id, case-sensitively and
                // anywhere in the text. Example: query 12 matches ids 12, 112 and 1203.
                if (childName != null && childName.contains(query)) {
                    isMatch = true;
                }

                // 如果匹配，则添加到新组中
                if (isMatch) {
                    // Fresh copies leave originalGroupList untouched. The constructor takes no
                    // selection flag, and the button label is reset to 0 below.
                    newGroup.addChild(new AutoRenewGroupAdapter.ChildItem(
                            child.getId(), child.getName(), child.getTag(),
                            child.getDate(), child.getRemark(), child.getRenewMode(), child.getIsRenew()
                    ));
                }
            }

            // 如果新组中有匹配的子项，则添加到列表中
            if (!newGroup.getChildren().isEmpty()) {
                // Groups with no matching card are left out of the view.
                groupList.add(newGroup);
            }
        }

        // The refresh is skipped while the fragment has no activity. It is posted to the UI thread
        // because this path can run from network callbacks.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                adapter.refreshData();
                updateRenewButtonText(0); // 重置选择数量
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view can register again
        // without EventBus rejecting a duplicate subscriber, and no refresh event reaches a
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载设备类型列表
     */
    private void loadDevTypeList() {
        // Both stored credentials are required; if either is null, no request is sent and the
        // cache keeps its previous content.
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account != null && sessionKey != null) {
            // Runs asynchronously, and no other load waits for it, so getTypeBySalename returns 0
            // until it succeeds.
            OrderApi.getDevTypeOnSaleList(getContext(), account, sessionKey, new OrderApi.GetDevTypeOnSaleListCallback() {
                @Override
                public void onSuccess(DevTypeListResponse response) {
                    Log.d(TAG, "获取设备类型列表成功: " + (response.getList() != null ? response.getList().size() : 0) + " 条");

                    // 缓存设备类型列表供后续使用
                    if (response.isSuccess() && response.getList() != null) {
                        // The cache is replaced only when the response reports success with a
                        // list; a failure keeps the older entries.
                        cachedDevTypeList.clear();
                        cachedDevTypeList.addAll(response.getList());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    Log.e(TAG, "获取设备类型列表失败: " + errorMsg);
                }
            });
        } else {
            Log.e(TAG, "账号或会话密钥为空");
        }
    }

    /**
     * 加载设备分组列表
     */
    private void loadGroupList() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account != null && sessionKey != null) {
            // The result arrives as a raw JSON string and is parsed with Gson here. A parse error
            // is caught and logged, and the current lists stay unchanged.
            DeviceApi.getGroupList(getContext(), account, sessionKey, new DeviceApi.GetGroupListCallback() {
                @Override
                public void onSuccess(String responseJson) {
                    Log.d(TAG, "获取分组列表成功: " + responseJson);
                    try {
                        // 解析JSON字符串
                        Gson gson = new Gson();
                        GroupListResponse response = gson.fromJson(responseJson, GroupListResponse.class);

                        // Only a successful response carrying a list replaces the data, and
                        // parseGroupList clears everything first.
                        if (response.isSuccess() && response.list != null) {
                            parseGroupList(response.list);
                        } else {
                            Log.e(TAG, "获取分组列表失败: " + response.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "解析分组列表异常: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    Log.e(TAG, "获取分组列表失败: " + errorMsg);
                }
            });
        } else {
            Log.e(TAG, "账号或会话密钥为空");
        }
    }

    /**
     * Resets all state, then adds each group to both lists and fires one card request per group.
     * Example: 4 groups set totalGroupCount to 4, and the view is filtered once the fourth
     * callback lands.
     */
    private void parseGroupList(java.util.List<GroupInfo> groupInfos) {
        // 清空当前数据
        groupList.clear();
        originalGroupList.clear();
        typeSets.clear();
        salenameToTypeMap.clear(); // 清空映射关系
        loadedGroupCount = 0;
        // Set before any request is sent, so even a fast callback compares against the right
        // total.
        totalGroupCount = groupInfos.size();
        cacheCardList.clear(); // 清空云机缓存

        // 解析分组数据
        for (GroupInfo groupInfo : groupInfos) {
            // 创建组项
            AutoRenewGroupAdapter.GroupItem groupItem = new AutoRenewGroupAdapter.GroupItem(groupInfo.getName());
            // The same GroupItem object goes into both lists, so children added later by the card
            // callback show up in both.
            groupList.add(groupItem);
            originalGroupList.add(groupItem);

            // 加载该分组下的云机列表
            loadCardListForGroup(groupInfo.getGroupId(), groupItem);
        }
        // With no groups, no callback will ever come, so completion is checked directly: 0 equals
        // 0 and the empty list is refreshed.
        if (totalGroupCount == 0) {
            checkAllGroupsLoaded();
        }
    }

    /**
     * Fetches the cards of one group, turns each into a ChildItem on the given groupItem and
     * caches the raw CardInfo. Both success and failure count the group as finished.
     */
    private void loadCardListForGroup(int groupId, AutoRenewGroupAdapter.GroupItem groupItem) {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account != null && sessionKey != null) {
            // The group id is sent as its decimal string.
            DeviceApi.getCardList(getContext(), account, sessionKey, String.valueOf(groupId), new DeviceApi.GetCardListCallback() {
                @Override
                public void onSuccess(CardListResponse response) {
                    Log.d(TAG, "获取云机列表成功");

                    try {
                        if (response.isSuccess() && response.getList() != null) {
                            // 添加云机到对应分组，并同时记录salename到type的映射
                            for (CardInfo card : response.getList()) {
                                // 缓存云机信息
                                cacheCardList.add(card);
                                // 将salename替换到versionSet中，确保不为null
                                String versionSet = card.getSalename() != null ? card.getSalename() : "";

                                // The due time becomes the child's date and the salename its tag,
                                // each defaulting to empty text when null. performFilter compares
                                // this date.
                                String tag = card.getDuetime() != null ? card.getDuetime() : "";
                                // 将salename添加到typeSets中
                                typeSets.add(card.getSalename());

                                // 续费模式
                                int type = card.getRenewmode();

                                // 记录salename到type的映射关系（如果salename不为空）
                                if (card.getSalename() != null && !card.getSalename().isEmpty()) {
                                    salenameToTypeMap.put(card.getSalename(), card.getType());
                                }

                                // Arguments are id, name, tag, date, remark, renew mode and
                                // isRenew: the name is the id as text, the tag the salename and
                                // the date the due time.
                                AutoRenewGroupAdapter.ChildItem childItem = new AutoRenewGroupAdapter.ChildItem(
                                        card.getId(), String.valueOf(card.getId()), versionSet,  tag,
                                        card.getRemark(), type, card.getIsRenew()
                                );
                                groupItem.addChild(childItem);
                            }
                        }
                    } catch (Exception e) {
                        // An exception partway through keeps the cards already added, and the
                        // counter still advances below.
                        e.printStackTrace();
                        Log.e(TAG, "解析云机列表异常: " + e.getMessage());
                    }

                    // Counting after the try block means a malformed response still completes its
                    // group, so the final filter is not held up.
                    loadedGroupCount++;
                    checkAllGroupsLoaded();
                }

                @Override
                public void onFailure(String errorMsg) {
                    Log.e(TAG, "获取云机列表失败: " + errorMsg);
                    // A failed request counts as loaded too; the group stays without children and
                    // the next filter hides it.
                    loadedGroupCount++;
                    checkAllGroupsLoaded();
                }
            });
        }
    }

    /**
     * Acts only once every requested group has reported back.
     */
    private void checkAllGroupsLoaded() {
        if (loadedGroupCount == totalGroupCount) {
            // 所有分组都已加载完成
            if (!typeSets.isEmpty()) {
                // 根据当前选择的spinner位置过滤数据
                filterChildItemsByVersion();
            }

            // 通知adapter数据已更新
            if (getActivity() != null) {
                // Runs even when no card arrived; in that case the spinner filter is skipped and
                // the unfiltered, childless groups are shown.
                getActivity().runOnUiThread(() -> {
                    adapter.refreshData();
                });
            }
        }
    }

    /**
     * 获取所有已选中的子项
     * @return 已选中的子项列表
     */
    private List<AutoRenewGroupAdapter.ChildItem> getSelectedChildItems() {
        // Reads ticks from groupList, the list on screen, so only cards in the current filtered
        // view are returned.
        List<AutoRenewGroupAdapter.ChildItem> selectedItems = new ArrayList<>();
        for (AutoRenewGroupAdapter.GroupItem group : groupList) {
            for (AutoRenewGroupAdapter.ChildItem child : group.getChildren()) {
                if (child.isSelected()) {
                    selectedItems.add(child);
                }
            }
        }
        return selectedItems;
    }

    /**
     * 根据选择的版本过滤子项数据
     */
    private void filterChildItemsByVersion() {
        // 检查原始数据是否已初始化
        if (originalGroupList == null || originalGroupList.isEmpty()) {
            // There is nothing to filter before the groups have loaded, so groupList is left as it
            // is.
            return;
        }

        // Position 0, 1 or 2, matching the items set in setupRecyclerView.
        int selectedPosition = spinnerVersion.getSelectedPosition();

        // 清空当前groupList
        groupList.clear();

        // 遍历原始数据
        for (AutoRenewGroupAdapter.GroupItem group : originalGroupList) {
            // 创建新的组项
            AutoRenewGroupAdapter.GroupItem newGroup = new AutoRenewGroupAdapter.GroupItem(group.getName());

            // 过滤子项
            for (AutoRenewGroupAdapter.ChildItem child : group.getChildren()) {
                boolean shouldInclude = false;

                // 根据选择的版本判断是否应该包含该子项
                // selectedPosition: 0=未开通, 1=仅续费云机, 2=续费云机和配套服务
                int renew = getRenew(child.getIsRenew());
                // A card is kept only when the leading digit of its isRenew equals the spinner
                // position. Example: isRenew 21 gives 2 and shows only under the third item, while
                // isRenew 0 shows under the first.
                shouldInclude = (selectedPosition == renew);

                if (shouldInclude) {
                    newGroup.addChild(new AutoRenewGroupAdapter.ChildItem(
                            child.getId(), child.getName(), child.getTag(),
                            child.getDate(), child.getRemark(), child.getRenewMode(), child.getIsRenew()
                    ));
                }
            }

            // 如果新组中有子项，则添加到列表中
            if (!newGroup.getChildren().isEmpty()) {
                groupList.add(newGroup);
            }
        }

        // 通知adapter数据已更新
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The refresh and the label reset run together on the UI thread once groupList is
                // rebuilt.
                adapter.refreshData();
                updateRenewButtonText(0); // 重置选择数量
            });
        }
    }

    /**
     * Writes isRenew as decimal text and parses its first character. Example: 135 becomes "135",
     * then "1", then 1; a single-digit value returns itself.
     */
    private int getRenew(int isRenew){
        // 取续费类型的首位数字作为开通状态
        int  renewType = isRenew;
        String renew_type = String.valueOf(renewType);
        String substring = renew_type.substring(0, 1);
        int renew = Integer.parseInt(substring);
        return  renew;
    }

    /**
     * 根据salename查找对应的enginetype值
     * @param salename 套餐名称
     * @return 对应的enginetype值，如果未找到则返回0
     */
    public int getTypeBySalename(String salename) {
        // Scans the cached device types in order; the first equal salename wins. It returns 0 when
        // none matches or the cache is still empty.
        for (DevTypeInfo devTypeInfo : cachedDevTypeList) {
            if (salename.equals(devTypeInfo.getSalename())) {
                return devTypeInfo.getEnginetype();
            }
        }
        return 0; // 未找到对应的设备类型
    }

    /**
     * With no threadMode given, EventBus delivers this on the posting thread. The group reload
     * clears every list and counter in parseGroupList before filling them again.
     */
    @Subscribe
    public void onRefreshGroupEvent(RefreshGroupEvent event) {
        // 刷新设备列表
        loadDevTypeList();
        loadGroupList();
    }

    /**
     * 执行过滤操作
     */
    private void performFilter(String startDate, String endDate, String query) {
        // 如果所有条件都为空，则恢复原始数据
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(query)) {
            // With no date and no keyword, the dialog result falls back to the spinner filter.
            filterChildItemsByVersion();
            return;
        }

        // 检查原始数据是否已初始化
        if (originalGroupList == null || originalGroupList.isEmpty()) {
            return;
        }

        // 清空当前groupList
        groupList.clear();

        // 遍历原始数据
        for (AutoRenewGroupAdapter.GroupItem group : originalGroupList) {
            // 创建新的组项
            AutoRenewGroupAdapter.GroupItem newGroup = new AutoRenewGroupAdapter.GroupItem(group.getName());

            // 过滤子项
            for (AutoRenewGroupAdapter.ChildItem child : group.getChildren()) {
                // Each card starts as a match and is rejected by any failing condition. The
                // spinner choice is not applied, so every renew state is considered.
                boolean matchesFilter = true;

                // 时间范围过滤 - 只有在至少设置了一个日期时才进行过滤
                if (!(TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate))) {
                    // The date range applies when either end is set; a card without a due time is
                    // then excluded.
                    String childDate = child.getDate();
                    if (!TextUtils.isEmpty(childDate)) {
                        // Keeps the text before the first space and compares it with
                        // String.compareTo, which follows calendar order only when both sides
                        // share the same zero-padded year-month-day layout. Both bounds are
                        // inclusive, and an unset bound is not checked.
                        try {
                            // 提取日期部分（忽略时间部分）
                            String childDateOnly = childDate.split(" ")[0]; // 只取日期部分，比如 "2026-02-02"

                            // 比较时间范围（只比较日期部分）- 注意：空值不进入比较
                            boolean withinRange = true;

                            // 只有当startDate不为空时才进行比较
                            if (!TextUtils.isEmpty(startDate)) {
                                // 如果子项日期早于起始日期，则不匹配
                                withinRange = childDateOnly.compareTo(startDate) >= 0;
                            }

                            // 只有当endDate不为空时才进行比较
                            if (!TextUtils.isEmpty(endDate)) {
                                // 如果子项日期晚于结束日期，则不匹配
                                withinRange = withinRange && childDateOnly.compareTo(endDate) <= 0;
                            }

                            if (!withinRange) {
                                matchesFilter = false;
                            }
                        } catch (Exception e) {
                            // 如果解析日期出错，也视为不匹配
                            matchesFilter = false;
                        }
                    } else {
                        // 如果输入了日期但子项没有日期信息，则不匹配
                        matchesFilter = false;
                    }
                }

                // 搜索关键词过滤
                if (matchesFilter && !TextUtils.isEmpty(query)) {
                    // The keyword matches when it occurs, case-sensitively, in the name (the card
                    // id as text) or in the remark.
                    String childName = child.getName();
                    String childRemark = child.getRemark();

                    boolean queryMatch = (!TextUtils.isEmpty(childName) && childName.contains(query)) ||
                                         (!TextUtils.isEmpty(childRemark) && childRemark.contains(query));

                    if (!queryMatch) {
                        matchesFilter = false;
                    }
                }

                // 如果所有过滤条件都匹配，则添加到新组中
                if (matchesFilter) {
                    // Builds copies as the other filters do, leaving the master data untouched.
                    newGroup.addChild(new AutoRenewGroupAdapter.ChildItem(
                            child.getId(), child.getName(), child.getTag(),
                            child.getDate(), child.getRemark(), child.getRenewMode(), child.getIsRenew()
                    ));
                }
            }

            // 如果新组中有子项，则添加到列表中
            if (!newGroup.getChildren().isEmpty()) {
                groupList.add(newGroup);
            }
        }

        // 通知adapter数据已更新
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                adapter.refreshData();
                updateRenewButtonText(0); // 重置选择数量
            });
        }
    }

}
