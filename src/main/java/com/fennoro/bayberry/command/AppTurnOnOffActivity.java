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
import com.fennoro.bayberry.adapter.AppTurnOnOffAdapter;
import com.fennoro.bayberry.adapter.GroupCheckAdapter;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.event.RefreshCardListEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for starting or stopping one app across groups and cards. The intent supplies the groups,
 * the cards and the command type, which picks the title and the call made on confirm.
 */
public class AppTurnOnOffActivity extends AppCompatActivity {
    private TextView tvTitle;
    private RecyclerView recyclerViewApp;
    private RecyclerView recyclerViewGroup;
    private CheckBox cbSelectAllGroup;
    private List<AppItem> appList = new ArrayList<>();
    private AppTurnOnOffAdapter appAdapter;
    private AppCompatButton btnConfirm;
    private List<GroupInfo> groupList = new ArrayList<>();
    private GroupCheckAdapter groupAdapter;
    /**
     * Keys are group ids as decimal strings, matching what the group adapter and the select-all
     * box write. A false value counts the same as an absent key.
     */
    private Map<String, Boolean> selectedGroups = new HashMap<>();
    private String groupId;
    private String cardIds;
    private int faceType;
    private String selectedAppId;
    private ProgressDialogHelper progressDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_turn_on_off);

        cardIds = getIntent().getStringExtra("cardIds");
        groupId = getIntent().getStringExtra("groupId");
        // The extra is read under "commandType" but kept in faceType. Types 1 and 2 send start and
        // stop. Types 3 and 4 only set a title, and confirm then sends nothing.
        faceType = getIntent().getIntExtra("commandType", 0);

        tvTitle = findViewById(R.id.tv_title);
        recyclerViewApp = findViewById(R.id.rv_app_list);
        recyclerViewGroup = findViewById(R.id.rv_group_list);
        cbSelectAllGroup = findViewById(R.id.cb_select_all_group);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            // selectedAppId stays null until the app list loads, so an early tap reaches the empty
            // check below and stops there.
            String appId = selectedAppId != null ? selectedAppId : "";
            StringBuilder sb = new StringBuilder();
            // HashMap order is not defined, so the comma list may come out in any order. With no
            // checked group it is "", and the call still goes out with just groupId and cardIds.
            for (Map.Entry<String, Boolean> entry : selectedGroups.entrySet()) {
                if (entry.getValue()) {
                    if (sb.length() > 0) sb.append(",");
                    sb.append(entry.getKey());
                }
            }
            if (appId.isEmpty()) {
                Toast.makeText(this, "请选择应用", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog helper is created at the end of onCreate, which still runs before any
            // click can reach this listener.
            progressDialogHelper.show(this);

            String groups = sb.toString();
            String app =appId.toString();
            // The start and stop calls are made off the main thread. Their callbacks show toasts
            // and finish, which relies on ControlApi posting the results back to the UI thread.
            new Thread(() -> {
                String account = UserStore.getAccount(this);
                String sessionKey = UserStore.getSessionKey(this);
                // Only types 1 and 2 send a request. Any other type leaves the progress dialog on
                // screen with nothing to dismiss it.
                switch (faceType) {
                    case 1:
                        confirmAppStart(account,sessionKey, groupId, cardIds, groups, app);
                        break;
                    case 2:
                        confirmAppStop(account, sessionKey, groupId, cardIds, groups, app);
                        break;
                }

            }).start();
        });
        recyclerViewApp.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGroup.setLayoutManager(new LinearLayoutManager(this));
        // Turning select-all on or off overwrites every loaded group's entry, then redraws the
        // list so the rows match the map.
        cbSelectAllGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (GroupInfo group : groupList) {
                selectedGroups.put(String.valueOf(group.getGroupId()), isChecked);
            }
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        });
        // initView must run after faceType is read above, or the title falls to no case.
        initView();
        loadAppList();
        loadGroupList();
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> finish());

        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);
    }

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
        }
    }

    private void loadAppList() {
        // "-1" is passed unchanged as the first filter. Its meaning lives in AppApi.
        AppApi.getAppList(this, UserStore.getAccount(this), UserStore.getSessionKey(this),
                "-1", groupId, null, new AppApi.GetAppListCallback() {
                    @Override
                    public void onSuccess(AppListResponse response) {
                        // An empty or missing list leaves the previous adapter in place. Failures
                        // are ignored with no message.
                        if (response.getList() != null && !response.getList().isEmpty()) {
                            appList = response.getList();
                            // Defaults to the first app so confirm always has one to send. An
                            // earlier choice is kept when the list is loaded again.
                            if (selectedAppId == null || selectedAppId.isEmpty()) {
                                selectedAppId = String.valueOf(appList.get(0).getId());
                            }
                            // The adapter reports a single chosen app. isChecked is ignored and
                            // the last reported id wins.
                            appAdapter = new AppTurnOnOffAdapter(AppTurnOnOffActivity.this, appList, selectedAppId, (appId, isChecked) -> {
                                selectedAppId = appId;
                            });
                            recyclerViewApp.setAdapter(appAdapter);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {}
                });
    }

    private void loadGroupList() {
        DeviceApi.getGroupList(this, UserStore.getAccount(this), UserStore.getSessionKey(this), new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    GroupListResponse responseObj = gson.fromJson(response, GroupListResponse.class);
                    // Any exception here, bad JSON or a null list included, is only logged, and
                    // the group list stays empty.
                    if (responseObj.isSuccess()) {
                        groupList = responseObj.list;
                        // Drops the group the command came from, so it is not also offered as an
                        // extra target. Integer.parseInt throws if groupId is null or not a
                        // number, and that exception is caught below.
                        groupList.removeIf(groupInfo -> groupInfo.getGroupId() == Integer.parseInt(groupId));
                        // This check runs after removeIf, so a null list has already thrown by the
                        // time it is reached.
                        if (groupList != null) {
                            groupAdapter = new GroupCheckAdapter(AppTurnOnOffActivity.this, groupList, selectedGroups, (groupKey, isChecked) -> {
                                selectedGroups.put(groupKey, isChecked);
                                updateGroupSelectAllStatus();
                            });
                            recyclerViewGroup.setAdapter(groupAdapter);
                        }
                    } else {
                        Toast.makeText(AppTurnOnOffActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(AppTurnOnOffActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Select-all is checked only if every loaded group is selected. An empty list counts as all
     * selected.
     */
    private void updateGroupSelectAllStatus() {
        boolean allSelected = true;
        for (GroupInfo group : groupList) {
            if (!selectedGroups.getOrDefault(String.valueOf(group.getGroupId()), false)) {
                allSelected = false;
                break;
            }
        }
        // The listener is taken off first so setChecked does not fire it and overwrite every
        // group's choice. It is then put back the same as the one set in onCreate.
        cbSelectAllGroup.setOnCheckedChangeListener(null);
        cbSelectAllGroup.setChecked(allSelected);
        cbSelectAllGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (GroupInfo group : groupList) {
                selectedGroups.put(String.valueOf(group.getGroupId()), isChecked);
            }
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the permission save. Nothing in this class calls it, and it never dismisses the
     * progress dialog.
     */
    private void confirmAppPermission(String account, String sessionKey, String groupId, String cardIds, String groups, String apps) {
        ControlApi.saveAppPermission(this, account, sessionKey, groupId, cardIds, groups, apps, new ControlApi.SaveAppPermissionCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (response.isSuccess()) {
                    Toast.makeText(AppTurnOnOffActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AppTurnOnOffActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(AppTurnOnOffActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmAppStart(String account, String sessionKey, String groupId, String cardIds, String groups, String apps) {
        ControlApi.startApp(this, account, sessionKey, groupId, cardIds, groups, apps, new ControlApi.StartAppCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();
                if (response.isSuccess()) {
                    Toast.makeText(AppTurnOnOffActivity.this, "启动应用成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshCardListEvent());
                    finish();
                } else {
                    Toast.makeText(AppTurnOnOffActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppTurnOnOffActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmAppStop(String account, String sessionKey, String groupId, String cardIds, String groups, String apps) {
        ControlApi.stopApp(this, account, sessionKey, groupId, cardIds, groups, apps, new ControlApi.StopAppCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();
                if (response.isSuccess()) {
                    Toast.makeText(AppTurnOnOffActivity.this, "停止应用成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshCardListEvent());
                    finish();
                } else {
                    Toast.makeText(AppTurnOnOffActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppTurnOnOffActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This calls stopApp and shows the stop messages, the same as confirmAppStop. Nothing in this
     * class calls it.
     */
    private void confirmAccessible(String account, String sessionKey, String groupId, String cardIds, String groups, String apps) {
        ControlApi.stopApp(this, account, sessionKey, groupId, cardIds, groups, apps, new ControlApi.StopAppCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                progressDialogHelper.dismiss();
                if (response.isSuccess()) {
                    Toast.makeText(AppTurnOnOffActivity.this, "停止应用成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshCardListEvent());
                    finish();
                } else {
                    Toast.makeText(AppTurnOnOffActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialogHelper.dismiss();
                Toast.makeText(AppTurnOnOffActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
