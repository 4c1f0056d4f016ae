/*
 * Lets the user pick cloud phones from their groups and hand the selection to TransferActivity.
 * onCreate builds the list and adapter first, then fetches the group list. Each group starts its
 * own card-list request, and expired-soon cards are filtered out. A shared counter triggers one
 * adapter refresh once every group request has reported back, whether it succeeded or failed.
 * Select-all and inverse change the selection flags inside groupList, which the adapter also
 * reads, then refresh. Confirm collects the selected children, passes their getName() values as
 * "selected_ids" and closes this screen.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.GroupSpaceItemDecoration;
import com.fennoro.bayberry.adapter.RenewGroupAdapter;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferSelActivity extends AppCompatActivity {
    private static final String TAG = "TransferSelActivity";

    // 视图
    private ImageView ivBack;

    // 可供转让选择的分组及云机列表
    private List<RenewGroupAdapter.GroupItem> groupList;

    private RenewGroupAdapter adapter;
    private RecyclerView rvTransferSel;
    private TextView tvSelectAll;
    private TextView tvSelectInverse;
    private AppCompatButton btnTransferSel;

    // 分组信息、获取分组里云机列表异步处理相关
    private int loadedGroupCount = 0;
    private int totalGroupCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_sel);
        ivBack = findViewById(R.id.iv_trans_manual_back);
        rvTransferSel = findViewById(R.id.rv_transfer_sel);

        tvSelectAll = findViewById(R.id.tv_select_all);
        tvSelectInverse = findViewById(R.id.tv_select_inverse);
        btnTransferSel = findViewById(R.id.btn_transfer_sel);


        // Order matters: loadGroupList's callbacks add to groupList and call adapter, and both are
        // created in setupRecyclerView.
        setupRecyclerView();
        setupClickEvents();
        loadGroupList(); // 从服务器拉取分组和云机信息
    }

    private void setupRecyclerView() {
        rvTransferSel.setLayoutManager(new LinearLayoutManager(this));
        groupList = new ArrayList<>();

        adapter = new RenewGroupAdapter(groupList);
        rvTransferSel.setAdapter(adapter);
        // 监听已选数量变化，实时更新按钮文字
        adapter.setOnSelectedCountChangeListener(this::updateTransferButtonText);
        int spaceDp = 20;
        rvTransferSel.addItemDecoration(new GroupSpaceItemDecoration(spaceDp, adapter,0 ));
    }

    private void setupClickEvents() {
        // 返回按钮
        ivBack.setOnClickListener(v -> finish());

        tvSelectAll.setOnClickListener(v -> selectAll(true));

        // 反选
        tvSelectInverse.setOnClickListener(v -> selectInverse());

        // 确认按钮
        btnTransferSel.setOnClickListener(v -> {
            // 把勾选的云机拿出来
            List<RenewGroupAdapter.ChildItem> selectedItems = getSelectedChildItems();
            // Nothing is selected, so no navigation happens and the user stays on this screen.
            if (selectedItems.isEmpty()) {
                Toast.makeText(TransferSelActivity.this, "请选择要转让的云机", Toast.LENGTH_SHORT).show();
                return;
            }
            List<String> selectedIds = new ArrayList<>();
            for (RenewGroupAdapter.ChildItem child : selectedItems) {
                selectedIds.add(child.getName());
            }
            Intent intent = new Intent(this, TransferActivity.class);
            // 传递选中的云机列表
            intent.putStringArrayListExtra("selected_ids", new ArrayList<>(selectedIds));
            startActivity(intent); // 携带已选云机跳转
            // Closing here means pressing back from TransferActivity does not return to this
            // selection screen.
            finish();

        });
    }
    private void updateTransferButtonText(int selectedCount) {
        btnTransferSel.setText("已选" + selectedCount + "台云手机转让");
    }



    // 从服务器加载信息，逐层添加进列表
    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        // Without stored credentials it returns after logging only, so the list stays empty.
        if (account == null || sessionKey == null) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }

        DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "获取分组列表成功: " + response);

                try {
                    Gson gson = new Gson();
                    GroupListResponse groupResponse = gson.fromJson(response, GroupListResponse.class);

                    // Both the success flag and a non-null list are required; any other response
                    // is only logged.
                    if (groupResponse.isSuccess() && groupResponse.list != null) {
                        parseGroupList(groupResponse.list);
                    } else {
                        Log.e(TAG, "获取分组列表失败: " + groupResponse.getMessage());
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


    private void parseGroupList(List<GroupInfo> list) {
        // Clearing and resetting the counters stops a repeated load from appending duplicate
        // groups or mis-counting completions.
        groupList.clear(); // 清空原有数据
        loadedGroupCount = 0; // 重置加载计数
        totalGroupCount = list.size(); // 总数

        for (GroupInfo group : list) {
            // The group row is added right away, and its children are filled in later, when its
            // card request answers, into this same object.
            RenewGroupAdapter.GroupItem groupItem = new RenewGroupAdapter.GroupItem(group.getName()); // 新建组对象，挂到列表上
            groupList.add(groupItem);

            // 加载该分组下的云机列表
            loadCardListForGroup(group.getGroupId(), groupItem);
        }
    }

    // 拉分组下云机列表，排除24小时内到期的
    private void loadCardListForGroup(int groupId, RenewGroupAdapter.GroupItem groupItem) {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        if (account == null || sessionKey == null) {
            return;
        }

        // The API takes the group id as a string.
        DeviceApi.getCardList(this, account, sessionKey, String.valueOf(groupId), new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(CardListResponse response) {
                Log.d(TAG, "获取云机列表成功");

                try {
                    if (response.isSuccess() && response.getList() != null) {
                        for (CardInfo card : response.getList()) {
                            String duetime = card.getDuetime();

                            // 24小时内到期的不添加
                            if (duetime == null || !TimeUtil.isExpireWithin24Hours(duetime)) {
                                // A null sale name or due time becomes an empty string before the
                                // child item is built.
                                String machineId = card.getSalename() != null ? card.getSalename() : "";
                                String expirationTime = duetime != null ? duetime : "";
                                int cardRenewmode = card.getRenewmode();

                                RenewGroupAdapter.ChildItem childItem = new RenewGroupAdapter.ChildItem(
                                        String.valueOf(card.getId()),
                                        machineId,
                                        expirationTime,
                                        cardRenewmode
                                );

                                groupItem.addChild(childItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析云机列表异常: " + e.getMessage());
                }

                // The counter advances after the try/catch, so a group whose parsing threw still
                // counts. For example, with 3 groups, refresh runs only on the third completion,
                // in whatever order they finish.
                loadedGroupCount++;
                if (loadedGroupCount == totalGroupCount) {
                    runOnUiThread(() -> adapter.refreshData());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取云机列表失败: " + error);
                // A failed request still counts toward completion, so one failing group does not
                // hold back the refresh of the others.
                loadedGroupCount++;
                if (loadedGroupCount == totalGroupCount) {
                    runOnUiThread(() -> adapter.refreshData());
                }
            }
        });
    }



    // 全选：遍历所有组、组内所有子项，设置选中状态
    private void selectAll(boolean isSelected) {
        for (RenewGroupAdapter.GroupItem group : groupList) {
            // The group flag is set together with its children so group and child state agree.
            group.setSelected(isSelected);  // 同步组/子项状态
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                child.setSelected(isSelected);
            }
        }
        adapter.refreshData();
    }

    // 反选：切换每个子项的选中状态
    private void selectInverse() {
        // 循环切换每个子项的选中状态
        for (RenewGroupAdapter.GroupItem group : groupList) {
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                child.setSelected(!child.isSelected());
            }
            // After the toggle, the group flag is recomputed from its children. For example,
            // children [on, off] become [off, on]: a partial result, so the group flag is left
            // unchanged.
            updateGroupSelectedStatus(group);
        }
        adapter.refreshData();
    }

    // 刷新组选中状态（子项全选→组全选，子项全未选→组未选，部分选→组状态不变）
    private void updateGroupSelectedStatus(RenewGroupAdapter.GroupItem group) {
        boolean isAllSelected = true;
        boolean isNoneSelected = true;

        // 遍历子项判断状态
        for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
            if (child.isSelected()) {
                isNoneSelected = false;
            } else {
                isAllSelected = false;
            }
        }

        // With an empty child list, both flags stay true and the first branch wins, so the group
        // is marked selected.
        if (isAllSelected) {
            group.setSelected(true);
        } else if (isNoneSelected) {
            group.setSelected(false);
        }
    }

    // 获取所有选中的子项（供确认转让使用）
    private List<RenewGroupAdapter.ChildItem> getSelectedChildItems() {
        // Results follow group order, then child order within each group.
        List<RenewGroupAdapter.ChildItem> selectedList = new ArrayList<>();
        for (RenewGroupAdapter.GroupItem group : groupList) {
            for (RenewGroupAdapter.ChildItem child : group.getChildList()) {
                if (child.isSelected()) {
                    selectedList.add(child);
                }
            }
        }
        return selectedList;
    }
}
