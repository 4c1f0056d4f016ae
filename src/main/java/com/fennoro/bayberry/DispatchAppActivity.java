/*
 * Lets the user pick device groups and issue the apps whose ids arrive in the "fileIds" intent
 * extra to those groups. onCreate reads the extra and wires the confirm button, then
 * setupRecyclerView creates the list and adapter that loadGroupList later fills from the DeviceApi
 * group response. Selection state lives on the GroupInfo objects themselves: select-all and
 * inverse flip those flags and notify the adapter, and confirm collects the flagged groups into a
 * comma-separated id string for AppApi.appIssue. setupRecyclerView has to run before loadGroupList
 * because the load callback writes into groupList and adapter.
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
import com.fennoro.bayberry.adapter.GroupSelectAdapter;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DispatchAppActivity extends AppCompatActivity {
    private static final String TAG = "DispatchAppActivity";

    private ImageView ivBack;
    private RecyclerView rvDispatchCloud;
    private TextView tvSelectAll;
    private TextView tvSelectInverse;
    private AppCompatButton btnDispatchConfirm;
    /**
     * Created once in setupRecyclerView and handed to the adapter; later loads change its contents
     * in place, so the adapter sees them after a notify.
     */
    private List<GroupInfo> groupList;
    private GroupSelectAdapter adapter;
    /**
     * Passed unchanged to AppApi.appIssue as the ids to issue; it stays null if the launching
     * intent had no "fileIds" extra.
     */
    private String selectedIdsStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_app);

        Intent intent = getIntent();
        selectedIdsStr = intent.getStringExtra("fileIds");

        ivBack = findViewById(R.id.iv_dispatch_back);
        rvDispatchCloud = findViewById(R.id.rv_dispatch_cloud);
        tvSelectAll = findViewById(R.id.tv_dispatch_select_all);
        tvSelectInverse = findViewById(R.id.tv_dispatch_select_inverse);
        btnDispatchConfirm = findViewById(R.id.btn_dispatch_confirm);

        // The handler reads groupList only when clicked, so registering it before
        // setupRecyclerView runs is harmless.
        btnDispatchConfirm.setOnClickListener(v -> {
            List<GroupInfo> selectedGroups = getSelectedGroups();
            if (selectedGroups.isEmpty()) {
                Toast.makeText(this, "请选择要分发的分组", Toast.LENGTH_SHORT).show();
                return;
            }

            // Joins the ids in list order, e.g. selected groups with ids 3 and 7 become "3,7".
            String groupIds = TextUtils.join(",",
                    selectedGroups.stream().map(group -> String.valueOf(group.getGroupId())).toArray(String[]::new));

            // Credentials are read at click time rather than cached, so they reflect whatever
            // UserStore holds at that moment.
            String account = UserStore.getAccount(this);
            String sessionKey = UserStore.getSessionKey(this);

            dispatchApp(account, sessionKey, groupIds);
        });

        setupRecyclerView();
        setupClickEvents();
        loadGroupList();
    }

    /**
     * Sends the incoming ids together with the chosen group ids; the callback separates a
     * transport failure (onFailure) from a server reply that reports failure.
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
                            Toast.makeText(DispatchAppActivity.this, "分发成功",
                                    Toast.LENGTH_SHORT).show();
                            // The screen closes only on a successful reply; a rejected request
                            // leaves the selection intact so the user can retry.
                            finish();
                        } else {
                            Toast.makeText(DispatchAppActivity.this, response.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(DispatchAppActivity.this, "网络请求失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    private void setupRecyclerView() {
        rvDispatchCloud.setLayoutManager(new LinearLayoutManager(this));
        groupList = new ArrayList<>();
        adapter = new GroupSelectAdapter(groupList);
        rvDispatchCloud.setAdapter(adapter);

        // 使用公共的 SpaceItemDecoration，设置默认的 spacing
        float density = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels, e.g. a density of 2.0 gives 10 px of spacing.
        rvDispatchCloud.addItemDecoration(new SpaceItemDecoration((int)(5 * density)));

        // The adapter reports the selected count, e.g. 2 produces the label "已选2个分组分发".
        adapter.setOnSelectedCountChangeListener(count -> {
            btnDispatchConfirm.setText("已选" + count + "个分组分发");
        });
    }

    private void setupClickEvents() {
        ivBack.setOnClickListener(v -> finish());

        tvSelectAll.setOnClickListener(v -> selectAll(true));
        tvSelectInverse.setOnClickListener(v -> selectInverse());
    }

    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        // When either credential is missing no request is made and the list stays empty.
        if (account != null && sessionKey != null) {
            DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        GroupListResponse groupListResponse = new Gson().fromJson(response, GroupListResponse.class);
                        if (groupListResponse.isSuccess() && groupListResponse.list != null) {
                            // Clearing first makes a repeated load replace the list instead of
                            // appending to it.
                            groupList.clear();
                            for (GroupInfo group : groupListResponse.list) {
                                // Entries whose group id is 0 are skipped and never shown or
                                // selectable.
                                if (group.getGroupId() != 0) {
                                    groupList.add(group);
                                }
                            }
                            adapter.notifyDataSetChanged();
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
     * Only ever called with true here; the adapter is refreshed in one pass after every flag is
     * set.
     */
    private void selectAll(boolean select) {
        for (GroupInfo group : groupList) {
            group.setSelected(select);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips each group's own flag, so selected and unselected groups swap.
     */
    private void selectInverse() {
        for (GroupInfo group : groupList) {
            group.setSelected(!group.isSelected());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the flagged groups in display order; an empty result blocks the confirm action.
     */
    private List<GroupInfo> getSelectedGroups() {
        List<GroupInfo> selectedGroups = new ArrayList<>();
        for (GroupInfo group : groupList) {
            if (group.isSelected()) {
                selectedGroups.add(group);
            }
        }
        return selectedGroups;
    }
}
