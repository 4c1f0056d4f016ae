package com.fennoro.bayberry.command;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.GroupCheckAdapter;
import com.fennoro.bayberry.adapter.ResolutionAdapter;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.databinding.ActivityResolutionBinding;
import com.fennoro.bayberry.databinding.DialogResolutionSelectBinding;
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
 * 修改分辨率
 * 选择分辨率和其他分组
 */
public class ResolutionActivity extends AppCompatActivity {
    private static final String[] RESOLUTIONS = {"720x1280", "1080x1920", "1080x2400", "1440x2560"};

    private ActivityResolutionBinding binding;
    private GroupCheckAdapter groupAdapter;
    private List<GroupInfo> groupList = new ArrayList<>();
    private Map<String, Boolean> selectedGroups = new HashMap<>();
    private ProgressDialogHelper progressDialogHelper;
    private String selectedResolution;

    // 全选其他分组
    private final CompoundButton.OnCheckedChangeListener selectAllListener = (buttonView, isChecked) -> {
        for (GroupInfo item : groupList) {
            selectedGroups.put(String.valueOf(item.getGroupId()), isChecked);
        }
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    };

    private String cardIds;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResolutionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cardIds = getIntent().getStringExtra("cardIds");
        groupId = getIntent().getStringExtra("groupId");

        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.llResolutionSelect.setOnClickListener(v -> showResolutionDialog());

        binding.rvGroupList.setLayoutManager(new LinearLayoutManager(this));
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);

        binding.btnConfirm.setOnClickListener(v -> {
            if (selectedResolution == null) {
                Toast.makeText(this, "请选择分辨率", Toast.LENGTH_SHORT).show();
                return;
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

            progressDialogHelper.show(this);
            String account = UserStore.getAccount(this);
            String sessionKey = UserStore.getSessionKey(this);
            ControlApi.resolution(this, account, sessionKey, groupId, cardIds, groupIds.toString(), selectedResolution, new ControlApi.ResolutionCallback() {
                @Override
                public void onSuccess(CommonResponse response) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(ResolutionActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(ResolutionActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        });

        loadGroupList();
    }

    /**
     * 分辨率选择对话框
     */
    private void showResolutionDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        DialogResolutionSelectBinding dialogBinding = DialogResolutionSelectBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        dialogBinding.rvResolutionList.setLayoutManager(new LinearLayoutManager(this));
        dialogBinding.rvResolutionList.setAdapter(new ResolutionAdapter(this, RESOLUTIONS, selectedResolution, resolution -> {
            selectedResolution = resolution;
            binding.tvResolution.setText(resolution);
            dialog.dismiss();
        }));
        dialogBinding.tvClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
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
                        Toast.makeText(ResolutionActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    groupList = response.list;

                    if (groupList != null) {
                        // 排除当前所在的分组
                        groupList.removeIf(item -> item.getGroupId() == Integer.parseInt(groupId));
                        groupAdapter = new GroupCheckAdapter(ResolutionActivity.this, groupList, selectedGroups, (id, isSelected) -> {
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
                Toast.makeText(ResolutionActivity.this, message, Toast.LENGTH_SHORT).show();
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
        binding.cbSelectAll.setOnCheckedChangeListener(null);
        binding.cbSelectAll.setChecked(allSelected);
        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener);
    }
}
