/*
 * Lists the signed-in user's groups of cloud phones so the user can pick phones for the service
 * named in the starting intent, then sends their ids to ServicePaymentActivity. loadGroupList
 * fetches the groups, and parseGroupList starts one card-list request per group; each reply fills
 * its group in pendingGroups and counts towards totalGroupCount. When every reply of a round has
 * been counted, finalizeGroupLoading moves the round's groups into groupList on the UI thread,
 * adds a count to each group name and drops empty groups. A request id shared by all callbacks
 * discards replies from a round that a newer load has replaced. For the "IP代理" service a spinner
 * filters cards by IP type, and changing it reloads everything.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.GroupSpaceItemDecoration;
import com.fennoro.bayberry.adapter.ServiceGroupAdapter;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.enums.IpTypeEnum;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务购买页面Activity
 */
public class ServiceBuyActivity extends AppCompatActivity {
    
    private static final String TAG = "ServiceBuyActivity";

    private ImageView ivBack;
    private Spinner spinnerVersion;
    private TextView tvSpacer;
    private RecyclerView recyclerView;
    private TextView tvSelectAll;
    private TextView tvInverse;
    private TextView tvTitle;
    private TextView btnSevOrder;
    private LinearLayout llButtonsContainer;
    private LinearLayout llEmptyView;
    
    private ServiceGroupAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned, and notifyDataSetChanged then shows the new content.
     */
    private List<ServiceGroupAdapter.GroupItem> groupList;
    /**
     * Groups built for the round in flight; their children are added as card replies arrive, and
     * they become visible only after finalizeGroupLoading copies them into groupList.
     */
    private List<ServiceGroupAdapter.GroupItem> pendingGroups = new ArrayList<>(); // 加载中的分组
    private String serviceName; // 传入的服务名称
    /**
     * Replies received, failures included, out of totalGroupCount groups; the two are compared to
     * tell when a round is complete.
     */
    private int loadedGroupCount = 0;
    private int totalGroupCount = 0;
    /**
     * Every callback captures the value this had when its round began and returns early if it has
     * changed since. For example, after load 1 then a spinner change starting load 2, late replies
     * from round 1 see 1 != 2 and are ignored.
     */
    private int requestId = 0; // 请求ID，用于标识当前有效的请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_buy);
        
        // 获取传入的服务名称
        serviceName = getIntent().getStringExtra("service_name");
        
        // 初始化控件
        ivBack = findViewById(R.id.iv_buy_back);
        spinnerVersion = findViewById(R.id.spinner_version_service);
        recyclerView = findViewById(R.id.recycler_view_service);
        tvSelectAll = findViewById(R.id.tv_select_all);
        tvInverse = findViewById(R.id.tv_inverse);
        tvTitle = findViewById(R.id.tv_title);
        btnSevOrder = findViewById(R.id.btn_sev_order);
        llButtonsContainer = findViewById(R.id.ll_buttons_container);
        llEmptyView = findViewById(R.id.ll_empty_view);
        tvSpacer = findViewById(R.id.tv_spacer);
        // 设置标题：传入的服务名称 + " - 选择云机订购"
        if (serviceName != null) {
            String title = serviceName + " - 选择云机订购";
            tvTitle.setText(title);
        }
        
        // The spinner and IP filtering apply only when the service name is exactly "IP代理"; a
        // missing name counts as another service.
        setupSpinner("IP代理".equals(serviceName));
        setupRecyclerView();
        setupSelectAllAndInverse();
        setupBackButton();
        setupRenewButton();

        // Shows a count of zero until the adapter reports a selection.
        updateRenewButtonText(0);
        // 加载分组列表
        loadGroupList();
    }
    
    /**
     * 设置返回按钮
     */
    private void setupBackButton() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }
    
    /**
     * 设置版本下拉框
     */
    private void setupSpinner(boolean isIpProxy) {
        // 非IP代理服务，隐藏版本选择框
        if (!isIpProxy) {
            // Other services filter no cards: the filter in loadCardListForGroup runs only while
            // this spinner is visible.
            spinnerVersion.setVisibility(View.GONE);
            tvSpacer.setVisibility(View.GONE);
            llButtonsContainer.setGravity(Gravity.CENTER); // 居中对齐
            // 同时隐藏 tv_spacer2
            findViewById(R.id.tv_spacer2).setVisibility(View.GONE);
            return;
        }
        
        // IP代理服务，显示版本选择框
        String[] versions = {
            "未预定", 
            IpTypeEnum.IP_NORMAL.getDesc(), 
            IpTypeEnum.IP_DIAL.getDesc(), 
            IpTypeEnum.IP_VIDEO.getDesc()
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
            this, 
            android.R.layout.simple_spinner_item, 
            versions
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVersion.setAdapter(adapter);
        spinnerVersion.setSelection(0); // 默认选择第一个（未预定）

        spinnerVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection starts a new round, which invalidates replies still pending from
                // the previous one through requestId.
                loadGroupList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    
    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupList = new ArrayList<>();
        adapter = new ServiceGroupAdapter();
        adapter.setGroups(groupList);
        recyclerView.setAdapter(adapter);
        
        // 设置选择变化监听器
        adapter.setOnSelectionChangeListener(count -> {
            updateRenewButtonText(count);
        });

        // 添加分组间隔装饰器
        recyclerView.addItemDecoration(new GroupSpaceItemDecoration(20, adapter, 0));
    }

    /**
     * 设置全选和反选按钮
     */
    private void setupSelectAllAndInverse() {
        // 全选按钮点击事件
        tvSelectAll.setOnClickListener(v -> selectAll(true));
        
        // 反选按钮点击事件
        tvInverse.setOnClickListener(v -> selectInverse());
    }
    
    /**
     * 更新订购按钮文字
     */
    private void updateRenewButtonText(int selectedCount) {
        if (btnSevOrder != null) {
            String text = "已选" + selectedCount + "台云手机订购";
            btnSevOrder.setText(text);
        }
    }
    
    /**
     * 设置订购按钮点击事件
     */
    private void setupRenewButton() {
        btnSevOrder.setOnClickListener(v -> {
            // 获取选中的子项
            List<ServiceGroupAdapter.ChildItem> selectedItems = getSelectedChildItems();
            
            // With nothing selected the user gets a toast and this page stays open.
            if (selectedItems.isEmpty()) {
                Toast.makeText(this, "请至少选择一台云手机", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 跳转到支付页面
            Intent intent = new Intent(ServiceBuyActivity.this, ServicePaymentActivity.class);
            intent.putExtra("selected_count", selectedItems.size());
            intent.putExtra("service_name", serviceName);
            // IP代理服务需要传递IP类型
            intent.putExtra("selected_ip_type", getSelectIpType());

            ArrayList<String> selectedIds = new ArrayList<>();
            for (ServiceGroupAdapter.ChildItem item : selectedItems) {
                selectedIds.add(item.id);
            }
            intent.putStringArrayListExtra("selected_ids", new ArrayList<>(selectedIds));
            startActivity(intent);
            // Finishing here means pressing back from the payment page does not return to this
            // list.
            finish();
        });
    }
    
    /**
     * 加载分组列表
     */
    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        
        // Without stored credentials the load stops and the page keeps whatever it last showed.
        if (account == null || sessionKey == null) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }
        
        // Pre-increment, so the captured id equals the new requestId, and any earlier captured id
        // no longer matches.
        final int currentRequestId = ++requestId;
        
        DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String responseData) {
                // 检查请求ID是否仍然有效
                if (currentRequestId != requestId) return;
                
                // Reached only by the current round; stale replies returned just above.
                Log.d(TAG, "获取分组列表成功: " + responseData);
                try {
                    Gson gson = new Gson();
                    GroupListResponse response = gson.fromJson(responseData, GroupListResponse.class);
                    // Success needs a successful flag and a non-empty list; any other reply, and
                    // any exception while parsing or reading it, leads to the empty view.
                    if (response.isSuccess() && response.list != null && !response.list.isEmpty()) {
                        parseGroupList(response.list, currentRequestId);
                    } else {
                        Log.e(TAG, "获取分组列表失败: " + response.getMessage());
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析分组列表异常: " + e.getMessage());
                    showEmptyView();
                }
            }
            
            @Override
            public void onFailure(String errorMessage) {
                // 检查请求ID是否仍然有效
                if (currentRequestId != requestId) return;
                
                Log.e(TAG, "获取分组列表失败: " + errorMessage);
                showEmptyView();
            }
        });
    }
    
    /**
     * 显示空页面
     */
    private void showEmptyView() {
        // Network callbacks may arrive off the main thread, so view visibility is changed on the
        // UI thread.
        runOnUiThread(() -> {
            recyclerView.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.VISIBLE);
        });
    }
    
    /**
     * 解析分组列表数据
     */
    private void parseGroupList(List<GroupInfo> groups, int currentRequestId) {
        // This runs at the start of every accepted load. The groups are collected in a fresh
        // pending list, which replaces the shown groups only once every reply has arrived. The
        // counters are reset so that finalizeGroupLoading waits for this round's replies only.
        pendingGroups = new ArrayList<>();
        loadedGroupCount = 0;
        totalGroupCount = groups.size();
        
        if (totalGroupCount == 0) {
            showEmptyView();
            return;
        }
        
        // Group items are added in server order before any reply arrives, so the displayed order
        // follows the server list, not the order replies come back.
        for (GroupInfo group : groups) {
            ServiceGroupAdapter.GroupItem groupItem = new ServiceGroupAdapter.GroupItem(group.getName());
            pendingGroups.add(groupItem);
            
            // 加载每个分组下的云机列表
            loadCardListForGroup(group.getGroupId(), groupItem, currentRequestId);
        }
    }
    
    /**
     * 加载云机列表
     */
    private void loadCardListForGroup(int groupId, ServiceGroupAdapter.GroupItem groupItem, int currentRequestId) {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        
        // Returns without starting a request or counting this group.
        if (account == null || sessionKey == null) {
            return;
        }
        
        DeviceApi.getCardList(this, account, sessionKey, String.valueOf(groupId), new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(CardListResponse response) {
                // 检查请求ID是否仍然有效
                if (currentRequestId != requestId) return;
                
                Log.d(TAG, "获取云机列表成功");
                try {
                    if (response.isSuccess() && response.getList() != null) {
                        // Computed once per reply from the current spinner selection and reused
                        // for every card in the loop.
                        int selectIpTypeCode = getSelectIpTypeCode();
                        for (CardInfo card : response.getList()) {
                            // When the spinner is shown, a card is kept only if its ipproxy code
                            // equals the selected code; every other card is skipped and its group
                            // may end up empty.
                            if (spinnerVersion.getVisibility() == View.VISIBLE) {
                                if (card.getIpproxy() != selectIpTypeCode) {
                                    continue;
                                }
                            }
                            // Null name or due time becomes an empty string before the child item
                            // is built.
                            String salename = card.getSalename()!= null ? card.getSalename():"";
                            String duetime = card.getDuetime()!= null ? card.getDuetime():"";
                            String caid = String.valueOf(card.getId());
                            ServiceGroupAdapter.ChildItem childItem = new ServiceGroupAdapter.ChildItem(caid,caid, salename,duetime);
                            groupItem.addChild(childItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析云机列表异常: " + e.getMessage());
                }
                
                // Counted even after an exception, so the round can still finish; the group keeps
                // any children added before the error.
                loadedGroupCount++;
                finalizeGroupLoading(currentRequestId);
            }
            
            @Override
            public void onFailure(String errorMessage) {
                // 检查请求ID是否仍然有效
                if (currentRequestId != requestId) return;
                
                Log.e(TAG, "获取云机列表失败: " + errorMessage);
                // A failed group is still counted, but it has no children and is removed when the
                // round finishes.
                loadedGroupCount++;
                finalizeGroupLoading(currentRequestId);
            }
        });
    }
    
    /**
     * 完成分组加载
     */
    private void finalizeGroupLoading(int currentRequestId) {
        // 检查请求ID是否仍然有效
        if (currentRequestId != requestId) return;
        
        // For example, with 3 groups the third reply, successful or not, triggers the UI update;
        // earlier replies do nothing here.
        if (loadedGroupCount == totalGroupCount) {
            // Captures this round's list, so the posted code uses it even if a new round has
            // replaced pendingGroups before it runs.
            final List<ServiceGroupAdapter.GroupItem> loadedGroups = pendingGroups;
            // 所有分组数据加载完成，更新UI
            runOnUiThread(() -> {
                // Checked again because a new load may start between posting this code and running
                // it on the UI thread.
                if (currentRequestId != requestId) return;
                groupList.clear();
                groupList.addAll(loadedGroups);
                Log.d(TAG, "groupList："+groupList.size());

                // 在分组名称后附加云机数量
                for (ServiceGroupAdapter.GroupItem group : groupList) {
                    // Empty groups keep their name unchanged; they are removed below.
                    if (group.children== null || group.children.isEmpty()) {
                        continue;
                    }
                    String originalName = group.name;
                    int childCount = group.children.size();
                    
                    // 提取原始名称部分（去除可能已有的数量）
                    int lastParenIndex = originalName.lastIndexOf("(");
                    // Cuts the name at its last "(" when that is not the first character, so
                    // "Office(3)" with five children becomes "Office(5)"; a name starting with "("
                    // keeps its full text.
                    if (lastParenIndex > 0) {
                        originalName = originalName.substring(0, lastParenIndex).trim();
                    }
                    
                    // 更新为新的格式
                    group.name = originalName + "(" + childCount + ")";
                }
                // 过滤掉没有子项的分组
                groupList.removeIf(group -> group.children == null || group.children.isEmpty());
                // Runs after removal, so the adapter sees only groups with at least one child.
                adapter.notifyDataSetChanged();
                
                // 根据数据是否为空显示/隐藏空页面
                if (groupList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    llEmptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llEmptyView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 全选
     */
    private void selectAll(boolean isSelected) {
        // The flag is ignored; the adapter decides how to select all items.
        adapter.selectAll();
    }

    /**
     * 反选
     */
    private void selectInverse() {
        adapter.inverseSelection();
    }

    /**
     * 获取已选中的子项
     */
    private List<ServiceGroupAdapter.ChildItem> getSelectedChildItems() {
        List<ServiceGroupAdapter.ChildItem> selectedItems = new ArrayList<>();
        // Reads only displayed groups; groups of a round still loading are not included. Every
        // displayed group has children, because empty ones were removed.
        for (ServiceGroupAdapter.GroupItem group : groupList) {
            for (ServiceGroupAdapter.ChildItem item : group.children) {
                if (item.isSelected) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }
    
    /**
     * 获取选择的IP类型描述
     */
    private String getSelectIpType() {
        // 如果是IP代理服务，返回IP类型
        if (spinnerVersion.getVisibility() == View.VISIBLE) {
            // Returns the text of the selected entry, the same description getSelectIpTypeCode
            // passes to IpTypeEnum.
            return spinnerVersion.getSelectedItem().toString();
        }
        return "";
    }
    
    /**
     * 获取选择的IP类型代码
     */
    private int getSelectIpTypeCode() {
        // For services without the spinner this looks up the empty string, and what that maps to
        // is decided by IpTypeEnum.
        return IpTypeEnum.getCodeByDesc(getSelectIpType());
    }
    
    /**
     * 获取已选中的设备
     */
    private String getSelectDevice() {
        // Passes on the adapter's own summary of the selection rather than reading groupList.
        return adapter.getSelectedServices();
    }

}
