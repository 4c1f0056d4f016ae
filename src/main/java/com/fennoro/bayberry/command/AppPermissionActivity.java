/*
 * Lets the user pick apps and target device groups, then sends one of four app commands, chosen by
 * the integer "commandType" intent extra: start, stop, app permission or accessibility. onCreate
 * reads the intent extras, wires the select-all boxes, sets the title and starts two asynchronous
 * loads that each fill a RecyclerView adapter. Each adapter shares a selection map with this
 * activity: selectedApps for apps, selectedGroups for groups. On confirm, the checked keys in both
 * maps are joined into comma-separated strings and sent from a worker thread to one ControlApi
 * call. That call's callback closes the progress dialog, shows a toast and closes the screen on
 * success.
 */
package com.fennoro.bayberry.command;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.AppPermissionAdapter;
import com.fennoro.bayberry.adapter.GroupCheckAdapter;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.model.AppItem;
import com.fennoro.bayberry.model.AppListResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用权限选择
 * 选择用户组
 */
public class AppPermissionActivity extends AppCompatActivity {
    private RecyclerView recyclerViewApp;
    private RecyclerView recyclerViewGroup;
    private AppCompatButton btnConfirm;
    private CheckBox cbSelectAll, cbSelectAllGroup;
    private TextView tvTitle;

    private AppPermissionAdapter appAdapter;
    private GroupCheckAdapter groupAdapter;

    /**
     * Replaced by the server list when it loads; the select-all handlers and the all-selected
     * check read whichever list is current.
     */
    private List<AppItem> appList = new ArrayList<>();
    private List<GroupInfo> groupList = new ArrayList<>();
    /**
     * Keyed by the item id as a string; unchecking stores false rather than removing the key, so
     * the confirm handler filters on the value.
     */
    private Map<String, Boolean> selectedApps = new HashMap<>();
    private Map<String, Boolean> selectedGroups = new HashMap<>();
    private ProgressDialogHelper progressDialogHelper;

    /**
     * Both values come from the intent and are passed unchanged to every command; groupId is also
     * parsed to hide the current group from the target list.
     */
    private String cardIds;
    private String groupId;

    // 1启动 2停止 3应用权限 4无障碍
    private int faceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission);

        // A missing commandType yields 0, which leaves the title unset and makes the confirm
        // handler's switch take the default branch, sending no request.
        cardIds = getIntent().getStringExtra("cardIds");
        groupId = getIntent().getStringExtra("groupId");
        faceType = getIntent().getIntExtra("commandType", 0);

        tvTitle = findViewById(R.id.tv_title);
        recyclerViewApp = findViewById(R.id.rv_app_list);
        recyclerViewGroup = findViewById(R.id.rv_group_list);
        cbSelectAll = findViewById(R.id.cb_select_all);
        cbSelectAllGroup = findViewById(R.id.cb_select_all_group);
        btnConfirm = findViewById(R.id.btn_confirm);

        btnConfirm.setOnClickListener(v -> {
            // Builds the id list from checked entries only; for example
            // {"3":true,"7":false,"9":true} gives "3,9" or "9,3", since HashMap order is not
            // defined, and nothing checked gives an empty string.
            StringBuilder appIds = new StringBuilder();
            for (Map.Entry<String, Boolean> entry : selectedApps.entrySet()) {
                if (entry.getValue()) {
                    if (appIds.length() > 0) {
                        appIds.append(",");
                    }
                    appIds.append(entry.getKey());
                }
            }
            StringBuilder groupIds = new StringBuilder();
            for (Map.Entry<String, Boolean> entry : selectedGroups.entrySet()) {
                if (entry.getValue()) {
                    if (groupIds.length() > 0) {
                        groupIds.append(",");
                    }
                    groupIds.append(entry.getKey());
                }
            }

            // Shown before the worker starts; each confirm method's success and failure callbacks
            // dismiss it.
            progressDialogHelper.show(this);

            // Copied into effectively final locals so the worker lambda can capture them.
            String groupIdArr = groupIds.toString();
            String appIdArr = appIds.toString();
            // The request runs off the main thread; credentials are read from UserStore at click
            // time, not at screen creation.
            new Thread(() -> {
                String account = UserStore.getAccount(this);
                String sessionKey = UserStore.getSessionKey(this);
                switch (faceType) {
                    case 1: // 启动
                        confirmAppStart(account, sessionKey, groupId, cardIds, groupIdArr, appIdArr);
                        break;
                    case 2: // 停止
                        confirmAppStop(account, sessionKey, groupId, cardIds, groupIdArr, appIdArr);
                        break;
                    case 3: // 应用权限
                        confirmAppPermission(account, sessionKey, groupId, cardIds, groupIdArr, appIdArr);
                        break;
                    case 4: // 无障碍
                        confirmAccessible(account, sessionKey, groupId, cardIds, groupIdArr, appIdArr);
                        break;
                    default:
                        break;
                }
            }).start();
        });

        recyclerViewApp.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGroup.setLayoutManager(new LinearLayoutManager(this));

        // Overwrites the entry of every loaded app with the box state, then redraws the list;
        // before the app list arrives it changes nothing.
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AppItem item : appList) {
                selectedApps.put(String.valueOf(item.getId()), isChecked);
            }
            if (appAdapter != null) {
                appAdapter.notifyDataSetChanged();
            }
        });

        cbSelectAllGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (GroupInfo item : groupList) {
                selectedGroups.put(String.valueOf(item.getGroupId()), isChecked);
            }
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        });

        // Needs tvTitle assigned above, because initView writes the title chosen by faceType.
        initView();

        // Both requests start here and finish independently, so either list may appear first.
        loadAppList();
        loadGroupList();

        // 返回按钮
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());

        // Created after the loads start, but it only needs to be ready by the time confirm is
        // tapped.
        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);
    }

    /**
     * 初始化标题
     */
    private void initView() {
        switch (faceType) {
            case 1:
                tvTitle.setText("启动应用");
                break;
            case 2:
                tvTitle.setText("停止应用");
                break;
            case 3:
                tvTitle.setText("应用权限");
                break;
            case 4:
                tvTitle.setText("无障碍权限");
                break;
            default:
                break;
        }
    }

    /**
     * Requests the app list with tag "0", an empty string and null as the remaining filter
     * arguments, passed as they stand.
     */
    private void loadAppList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        String tag = "0";
        AppApi.getAppList(this, account, sessionKey, tag, "", null, new AppApi.GetAppListCallback() {
            @Override
            public void onSuccess(AppListResponse response) {
                List<AppItem> list = response.getList();
                // A null list keeps the previous list and creates no adapter, so the app area
                // stays empty.
                if (list != null) {
                    appList = list;
                    // The adapter reads and shares selectedApps; each toggle stores the new state
                    // and re-derives the select-all box.
                    appAdapter = new AppPermissionAdapter(AppPermissionActivity.this, appList, selectedApps, (appId, isSelected) -> {
                        selectedApps.put(appId, isSelected);
                        updateAppSelectAllStatus();
                    });
                    recyclerViewApp.setAdapter(appAdapter);
                }
            }

            // Failure is ignored here, so a failed load shows no message and leaves the list
            // empty.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        // The group list arrives as raw JSON text, which is parsed with Gson below.
        DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    GroupListResponse response = gson.fromJson(result, GroupListResponse.class);

                    // A parsed response that reports failure shows the server message and builds
                    // no adapter.
                    if (!response.isSuccess()) {
                        Toast.makeText(AppPermissionActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    groupList = response.list;

                    if (groupList != null) {
                        // 排除当前所在的分组
                        groupList.removeIf(item -> item.getGroupId() == Integer.parseInt(groupId));
                        // The lambda's groupId parameter is the adapter's string key for the
                        // toggled group, not the field of the same name.
                        groupAdapter = new GroupCheckAdapter(AppPermissionActivity.this, groupList, selectedGroups, (groupId, isSelected) -> {
                            selectedGroups.put(groupId, isSelected);
                            updateGroupSelectAllStatus();
                        });
                        recyclerViewGroup.setAdapter(groupAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(AppPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks whether every loaded app is selected; a missing key counts as unselected. For apps 1
     * and 2 with map {"1":true}, key "2" defaults to false, so the box is unchecked. An empty list
     * leaves it checked.
     */
    private void updateAppSelectAllStatus() {
        boolean allSelected = true;
        for (AppItem item : appList) {
            if (!selectedApps.getOrDefault(String.valueOf(item.getId()), false)) {
                allSelected = false;
                break;
            }
        }
        // Detaching the listener stops setChecked from running the select-all loop, which would
        // otherwise overwrite single choices; unchecking one app would uncheck every app.
        cbSelectAll.setOnCheckedChangeListener(null);
        cbSelectAll.setChecked(allSelected);
        // Reattaches the same select-all behaviour that onCreate installed.
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AppItem item : appList) {
                selectedApps.put(String.valueOf(item.getId()), isChecked);
            }
            if (appAdapter != null) {
                appAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same check as for apps, applied to the filtered group list and selectedGroups, with the same
     * listener detach and reattach.
     */
    private void updateGroupSelectAllStatus() {
        boolean allSelected = true;
        for (GroupInfo item : groupList) {
            if (!selectedGroups.getOrDefault(String.valueOf(item.getGroupId()), false)) {
                allSelected = false;
                break;
            }
        }
        cbSelectAllGroup.setOnCheckedChangeListener(null);
        cbSelectAllGroup.setChecked(allSelected);
        cbSelectAllGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (GroupInfo item : groupList) {
                selectedGroups.put(String.valueOf(item.getGroupId()), isChecked);
            }
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 应用权限
     */
    private void confirmAppPermission(String account, String sessionKey, String groupId, String cardIds, String groupIds, String appIds) {
        // Sends the comma-joined group and app ids along with groupId and cardIds; on success the
        // screen closes, otherwise the server or error message is shown and the selection stays so
        // the user can retry.
        ControlApi.saveAppPermission(this, account, sessionKey, groupId, cardIds, groupIds, appIds, new ControlApi.SaveAppPermissionCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();

                if (response.isSuccess()) {
                    Toast.makeText(AppPermissionActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AppPermissionActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 启动应用
     */
    private void confirmAppStart(String account, String sessionKey, String groupId, String cardIds, String groupIds, String appIds) {
        // Same flow as the permission save, through the start-app request, with its own success
        // text.
        ControlApi.startApp(this, account, sessionKey, groupId, cardIds, groupIds, appIds, new ControlApi.StartAppCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();

                if (response.isSuccess()) {
                    Toast.makeText(AppPermissionActivity.this, "启动应用成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AppPermissionActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 停止应用
     */
    private void confirmAppStop(String account, String sessionKey, String groupId, String cardIds, String groupIds, String appIds) {
        // Same flow through the stop-app request; a rejected response keeps the screen open.
        ControlApi.stopApp(this, account, sessionKey, groupId, cardIds, groupIds, appIds, new ControlApi.StopAppCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();

                if (response.isSuccess()) {
                    Toast.makeText(AppPermissionActivity.this, "停止应用成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AppPermissionActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 无障碍权限
     */
    private void confirmAccessible(String account, String sessionKey, String groupId, String cardIds, String groupIds, String appIds) {
        // Same flow through the accessibility request, passing the selected app ids as the other
        // commands do.
        ControlApi.saveAccessibility(this, account, sessionKey, groupId, cardIds, groupIds, appIds, new ControlApi.SaveAccessibilityCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();

                if (response.isSuccess()) {
                    Toast.makeText(AppPermissionActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AppPermissionActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppPermissionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
