/*
 * Shows groups as a two-level list of groups and their cards, then dispatches either apps or files
 * depending on the "dispatchType" extra. loadGroupList fetches the groups, parseGroupList adds one
 * GroupItem per group and starts a card-list request for each, and each reply appends ChildItem
 * rows to its group. A shared counter detects when every request has answered and only then
 * refreshes the adapter. Selection lives on the ChildItem and GroupItem objects. On confirm, app
 * dispatch sends the ids of groups that have any selected card, and file dispatch sends the
 * selected card ids. setupRecyclerView must run before loadGroupList because the callbacks use
 * groupList and adapter.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.DispatchAdapter;
import com.fennoro.bayberry.adapter.GroupSpaceItemDecoration;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.FileApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

public class DispatchFileActivity extends AppCompatActivity {
    private static final String TAG = "DispatchFileActivity";

    private ImageView ivBack;
    private RecyclerView rvDispatchCloud;
    private TextView tvSelectAll;
    private TextView tvSelectInverse;
    private AppCompatButton btnDispatchConfirm;
    private List<DispatchAdapter.GroupItem> groupList;
    private DispatchAdapter adapter;
    private String selectedIdsStr;

    /**
     * Both counters are reset by parseGroupList and compared by each card-list callback to decide
     * when to refresh the list.
     */
    private int loadedGroupCount = 0;
    private int totalGroupCount = 0;
    /**
     * Falls back to DISTRIBUTION_APP when the intent has no "dispatchType" extra.
     */
    private int dispatchType = UniConstants.DISTRIBUTION_APP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_file);

        Intent intent = getIntent();
        // Passed as-is to whichever issue call runs; null if the extra is absent.
        selectedIdsStr = intent.getStringExtra("fileIds");
        dispatchType = intent.getIntExtra("dispatchType", UniConstants.DISTRIBUTION_APP);

        ivBack = findViewById(R.id.iv_dispatch_back);
        rvDispatchCloud = findViewById(R.id.rv_dispatch_cloud);
        tvSelectAll = findViewById(R.id.tv_dispatch_select_all);
        tvSelectInverse = findViewById(R.id.tv_dispatch_select_inverse);
        btnDispatchConfirm = findViewById(R.id.btn_dispatch_confirm);

        btnDispatchConfirm.setOnClickListener(v -> {
            List<DispatchAdapter.ChildItem> selectedItems = getSelectedChildItems();
            if (selectedItems.isEmpty()) {
                Toast.makeText(this, "请选择要分发的云机", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both id strings are built on every click, but only one is sent: group ids for apps,
            // card ids for files.
            String groupIds = getSelectedGroupIds();
            String cardIds = TextUtils.join(",",
                    selectedItems.stream().map(item -> String.valueOf(item.getId())).toArray(String[]::new));

            String account = UserStore.getAccount(this);
            String sessionKey = UserStore.getSessionKey(this);

            // A dispatchType that matches neither constant makes the click do nothing after
            // validation.
            if (dispatchType == UniConstants.DISTRIBUTION_APP) {
                dispatchApp(account, sessionKey, groupIds);
            } else if (dispatchType == UniConstants.DISTRIBUTION_FILE) {
                dispatchFile(account, sessionKey, cardIds);
            }
        });

        setupRecyclerView();
        setupClickEvents();
        loadGroupList();
    }

    /**
     * Issues the incoming file ids to individual cards; the screen closes only on a successful
     * reply.
     */
    private void dispatchFile(String account, String sessionKey, String cardIds) {
        FileApi.fileIssue(
                this,
                account,
                sessionKey,
                selectedIdsStr,
                cardIds,
                new FileApi.FileIssueCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response.isSuccess()) {
                            Toast.makeText(DispatchFileActivity.this, "分发成功",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(DispatchFileActivity.this, response.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(DispatchFileActivity.this, "网络请求失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Issues to whole groups, so a group with even one selected card is sent in full and the
     * per-card choice is not transmitted.
     */
    private void dispatchApp(String account, String sessionKey, String groupIds) {
        AppApi.appIssue(
                this,
                account,
                sessionKey,
                selectedIdsStr,
                groupIds,
                new AppApi.AppIssueCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response.isSuccess()) {
                            Toast.makeText(DispatchFileActivity.this, "分发成功",
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(DispatchFileActivity.this, response.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(DispatchFileActivity.this, "网络请求失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    private void setupRecyclerView() {
        rvDispatchCloud.setLayoutManager(new LinearLayoutManager(this));
        groupList = new ArrayList<>();
        adapter = new DispatchAdapter(groupList);
        rvDispatchCloud.setAdapter(adapter);
        // The adapter reports how many cards are selected and the button label follows it.
        adapter.setOnSelectedCountChangeListener(this::updateDispatchButtonText);
        rvDispatchCloud.addItemDecoration(new GroupSpaceItemDecoration(20, adapter, 0));
    }

    private void setupClickEvents() {
        ivBack.setOnClickListener(v -> finish());
        tvSelectAll.setOnClickListener(v -> selectAll(true));
        tvSelectInverse.setOnClickListener(v -> selectInverse());
    }

    private void updateDispatchButtonText(int count) {
        // For example, a count of 3 gives "已选3台云手机分发".
        btnDispatchConfirm.setText("已选" + count + "台云手机分发");
    }

    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        if (account != null && sessionKey != null) {
            DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
                @Override
                public void onSuccess(String response) {
                    // Logs the full raw response body before parsing.
                    Log.d(TAG, "获取分组列表成功: " + response);
                    try {
                        GroupListResponse groupListResponse = new Gson().fromJson(response, GroupListResponse.class);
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
        } else {
            Log.e(TAG, "账号或会话密钥为空");
        }
    }

    /**
     * Resets both counters before starting any request so the completion check begins fresh. Each
     * GroupItem is added empty and filled later by its own callback. For example, 3 groups set
     * totalGroupCount to 3, and the list refreshes once the third reply arrives, in whatever order
     * the replies come.
     */
    private void parseGroupList(List<GroupInfo> groups) {
        groupList.clear();
        loadedGroupCount = 0;
        totalGroupCount = groups.size();
        for (GroupInfo group : groups) {
            DispatchAdapter.GroupItem groupItem = new DispatchAdapter.GroupItem(
                    group.getName(),
                    group.getGroupId()
            );
            groupList.add(groupItem);
            // The groupItem reference travels with the request, so cards land in the right group
            // regardless of reply order.
            loadCardListForGroup(group.getGroupId(), groupItem);
        }
    }

    /**
     * Requests the cards of a single group by its id as a string, and routes every reply into the
     * completion counter.
     */
    private void loadCardListForGroup(int groupId, DispatchAdapter.GroupItem groupItem) {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        if (account != null && sessionKey != null) {
            DeviceApi.getCardList(
                    this,
                    account,
                    sessionKey,
                    String.valueOf(groupId),
                    new DeviceApi.GetCardListCallback() {
                        @Override
                        public void onSuccess(CardListResponse response) {
                            Log.d(TAG, "获取云机列表成功");
                            try {
                                if (response.isSuccess() && response.getList() != null) {
                                    for (CardInfo card : response.getList()) {
                                        // Null sale names and due times become empty strings, so
                                        // ChildItem never receives null text.
                                        String remark = "";
                                        if (card.getSalename() != null) {
                                            remark = card.getSalename();
                                        }

                                        String expireDate = "";
                                        if (card.getDuetime() != null) {
                                            expireDate = card.getDuetime();
                                        }

                                        // The card id serves both as the numeric id used for
                                        // dispatch and, as a string, as the row's displayed label.
                                        DispatchAdapter.ChildItem childItem = new DispatchAdapter.ChildItem(
                                                card.getId(),
                                                String.valueOf(card.getId()),
                                                remark,
                                                expireDate
                                        );
                                        groupItem.addChild(childItem);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "解析云机列表异常: " + e.getMessage());
                            }

                            // Counted after the try/catch, so a reply that fails to parse still
                            // counts toward completion.
                            loadedGroupCount++;
                            if (loadedGroupCount == totalGroupCount) {
                                // Posts the refresh to the main thread, since the adapter must
                                // only be updated there.
                                runOnUiThread(() -> adapter.refreshData());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e(TAG, "获取云机列表失败: " + error);

                            // Failed requests also count, so one failing group does not stop the
                            // list from refreshing.
                            loadedGroupCount++;
                            if (loadedGroupCount == totalGroupCount) {
                                runOnUiThread(() -> adapter.refreshData());
                            }
                        }
                    }
            );
        }
    }

    /**
     * Sets each group flag and each of its card flags to the same value, then refreshes once.
     */
    private void selectAll(boolean select) {
        for (DispatchAdapter.GroupItem group : groupList) {
            group.setSelected(select);
            for (DispatchAdapter.ChildItem child : group.getChildList()) {
                child.setSelected(select);
            }
        }
        adapter.refreshData();
    }

    /**
     * Flips every card and then recomputes each group's flag from its cards, rather than flipping
     * the group flag directly.
     */
    private void selectInverse() {
        for (DispatchAdapter.GroupItem group : groupList) {
            for (DispatchAdapter.ChildItem child : group.getChildList()) {
                child.setSelected(!child.isSelected());
            }
            updateGroupSelectedStatus(group);
        }
        adapter.refreshData();
    }

    /**
     * All cards selected sets the group true, and none selected sets it false. A mix leaves the
     * flag unchanged, e.g. 2 of 3 selected keeps the previous value. A group with no cards counts
     * as all selected and is set to true.
     */
    private void updateGroupSelectedStatus(DispatchAdapter.GroupItem group) {
        boolean allSelected = true;
        boolean noneSelected = true;

        for (DispatchAdapter.ChildItem child : group.getChildList()) {
            if (child.isSelected()) {
                noneSelected = false;
            } else {
                allSelected = false;
            }
        }

        if (allSelected) {
            group.setSelected(true);
        } else if (noneSelected) {
            group.setSelected(false);
        }
    }

    /**
     * Walks groups, then cards, in display order and collects only the card flags; group flags are
     * ignored.
     */
    private List<DispatchAdapter.ChildItem> getSelectedChildItems() {
        List<DispatchAdapter.ChildItem> selectedItems = new ArrayList<>();
        for (DispatchAdapter.GroupItem group : groupList) {
            for (DispatchAdapter.ChildItem child : group.getChildList()) {
                if (child.isSelected()) {
                    selectedItems.add(child);
                }
            }
        }
        return selectedItems;
    }

    /**
     * For example, if group 4 has 2 of 3 cards selected and group 9 has none, the result is "4".
     * If no card is selected, the result is an empty string.
     */
    private String getSelectedGroupIds() {
        List<String> groupIds = new ArrayList<>();
        for (DispatchAdapter.GroupItem group : groupList) {
            boolean hasSelectedChild = false;
            for (DispatchAdapter.ChildItem child : group.getChildList()) {
                if (child.isSelected()) {
                    hasSelectedChild = true;
                    break;
                }
            }
            if (hasSelectedChild) {
                String groupIdStr = String.valueOf(group.getGroupId());
                // The contains check keeps a group id from appearing twice if groupList holds two
                // items with the same id.
                if (!groupIds.contains(groupIdStr)) {
                    groupIds.add(groupIdStr);
                }
            }
        }
        return TextUtils.join(",", groupIds);
    }
}
