package com.fennoro.bayberry.command;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.GroupCheckAdapter;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.databinding.ActivityRootBinding;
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
 * Root开启/关闭
 * 选择其他分组
 */
public class RootActivity extends AppCompatActivity {
    private ActivityRootBinding binding;
    private GroupCheckAdapter groupAdapter;
    private List<GroupInfo> groupList = new ArrayList<>();
    private Map<String, Boolean> selectedGroups = new HashMap<>();
    private ProgressDialogHelper progressDialogHelper;

    private String cardIds;
    private String groupId;
    // 1开启 0关闭
    private String mode;

    // 全选其他分组
    private final CompoundButton.OnCheckedChangeListener selectAllListener = (buttonView, isChecked) -> {
        for (GroupInfo item : groupList) {
            selectedGroups.put(String.valueOf(item.getGroupId()), isChecked);
        }
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRootBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cardIds = getIntent().getStringExtra("cardIds");
        groupId = getIntent().getStringExtra("groupId");
        mode = getIntent().getStringExtra("mode");
        int deviceCount = getIntent().getIntExtra("deviceCount", 0);

        binding.tvTitle.setText("1".equals(mode) ? "开启Root" : "关闭Root");
        binding.tvSelectedCount.setText("已选择" + deviceCount + "台云手机");

        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);

        binding.ivBack.setOnClickListener(v -> finish());

        binding.rvGroupList.setLayoutManager(new LinearLayoutManager(this));
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);

        binding.btnConfirm.setOnClickListener(v -> {
            StringBuilder groupIds = new StringBuilder();
            for (Map.Entry<String, Boolean> entry : selectedGroups.entrySet()) {
                if (entry.getValue()) {
                    if (groupIds.length() > 0) {
                        groupIds.append(",");
                    }
                    groupIds.append(entry.getKey());
                }
            }

            progressDialogHelper.show(this);
            String account = UserStore.getAccount(this);
            String sessionKey = UserStore.getSessionKey(this);
            ControlApi.root(this, account, sessionKey, groupId, cardIds, groupIds.toString(), mode, new ControlApi.RootCallback() {
                @Override
                public void onSuccess(CommonResponse response) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(RootActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(RootActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        });

        loadGroupList();
    }

    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    GroupListResponse response = new Gson().fromJson(result, GroupListResponse.class);
                    if (!response.isSuccess()) {
                        Toast.makeText(RootActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    groupList = response.list;

                    if (groupList != null) {
                        // 排除当前所在的分组
                        groupList.removeIf(item -> item.getGroupId() == Integer.parseInt(groupId));
                        groupAdapter = new GroupCheckAdapter(RootActivity.this, groupList, selectedGroups, (id, isSelected) -> {
                            selectedGroups.put(id, isSelected);
                            updateGroupSelectAllStatus();
                        });
                        binding.rvGroupList.setAdapter(groupAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(RootActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateGroupSelectAllStatus() {
        boolean allSelected = true;
        for (GroupInfo item : groupList) {
            if (!selectedGroups.getOrDefault(String.valueOf(item.getGroupId()), false)) {
                allSelected = false;
                break;
            }
        }
        // 先去掉监听，避免同步全选框时改写每个分组
        binding.cbSelectAll.setOnCheckedChangeListener(null);
        binding.cbSelectAll.setChecked(allSelected);
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);
    }
}
