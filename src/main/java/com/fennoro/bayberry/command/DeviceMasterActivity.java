package com.fennoro.bayberry.command;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.AppPermissionAdapter;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.model.AppItem;
import com.fennoro.bayberry.model.AppListResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for the device master command. It sends the checked apps' package names, a clean method
 * and a file path to the given group and cards.
 */
public class DeviceMasterActivity extends AppCompatActivity {
    private String groupId;
    private String cardIds;
    private ProgressDialogHelper progressDialogHelper;
    private List<AppItem> appList = new ArrayList<>();
    private RecyclerView recyclerViewApp;
    private AppPermissionAdapter appAdapter;
    private Map<String, Boolean> selectedApps = new HashMap<>();
    private AppCompatButton btnConfirm;
    private TextView tvFilePath;
    private TextView tvInputFilePath;
    private String filePath = "";
    /**
     * Holds the clean method that was chosen before the file path dialog opened, so Cancel can
     * restore it.
     */
    private Integer lastCleanMethod = 0;
    private CheckBox cbSelectAll;
    private AppCompatRadioButton rbClear01;
    private AppCompatRadioButton rbClear02;
    private AppCompatRadioButton rbClear03;
    private AppCompatRadioButton rbClear04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_master);

        groupId = getIntent().getStringExtra("groupId");
        cardIds = getIntent().getStringExtra("cardIds");

        tvFilePath = findViewById(R.id.tv_clear_path);
        tvInputFilePath = findViewById(R.id.tv_input_file_path);
        recyclerViewApp = findViewById(R.id.rv_app_list);
        recyclerViewApp.setLayoutManager(new LinearLayoutManager(this));
        cbSelectAll = findViewById(R.id.cb_select_all);
        rbClear01 = findViewById(R.id.rb_clear_01);
        rbClear02 = findViewById(R.id.rb_clear_02);
        rbClear03 = findViewById(R.id.rb_clear_03);
        rbClear04 = findViewById(R.id.rb_clear_04);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> finish());

        tvInputFilePath.setOnClickListener(v -> showFilePathDialog());

        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> {
            String account = UserStore.getAccount(this);
            String sessionKey = UserStore.getSessionKey(this);

            StringBuilder selectedAppList = new StringBuilder();
            // The map is keyed by app id, but the request needs package names, so each checked id
            // is looked up in appList. An id no longer in the list is skipped.
            for (Map.Entry<String, Boolean> entry : selectedApps.entrySet()) {
                if (entry.getValue()) {
                    for (AppItem appItem : appList) {
                        if (String.valueOf(appItem.getId()).equals(entry.getKey())) {
                            if (selectedAppList.length() > 0) {
                                selectedAppList.append(",");
                            }
                            selectedAppList.append(appItem.getPackagename());
                            break;
                        }
                    }
                }
            }

            int cleanMethod = getCleanMethod();
            // The "id" extra defaults to -1 when absent, and -1 is sent as a string.
            int id = getIntent().getIntExtra("id", -1);

            progressDialogHelper.show(this);

            // Success does not check response.isSuccess(), so any reply that reaches onSuccess
            // counts as done.
            ControlApi.deviceMaster(this, account, sessionKey, groupId, cardIds, selectedAppList.toString(), String.valueOf(id), String.valueOf(cleanMethod), filePath, new ControlApi.DeviceMasterCallback() {
                @Override
                public void onSuccess(CommonResponse response) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(DeviceMasterActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String errorMsg) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(DeviceMasterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        });

        // The dialog is shown by the confirm button but never prepared here, unlike
        // AppTurnOnOffActivity.
        progressDialogHelper = new ProgressDialogHelper();

        loadAppList();
    }

    private void loadAppList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        // "0" is passed unchanged as the list filter.
        String open = "0";

        AppApi.getAppList(this, account, sessionKey, open, groupId, null, new AppApi.GetAppListCallback() {
            @Override
            public void onSuccess(AppListResponse response) {
                if (response.isSuccess()) {
                    if (response.getList() != null) {
                        appList = response.getList();

                        appAdapter = new AppPermissionAdapter(DeviceMasterActivity.this, appList, selectedApps, (appId, isChecked) -> {
                            selectedApps.put(appId, isChecked);
                            updateAppSelectAllStatus();
                        });
                        recyclerViewApp.setAdapter(appAdapter);

                        // Select-all is wired only after apps load. Before that, toggling it
                        // changes nothing.
                        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            for (AppItem app : appList) {
                                selectedApps.put(String.valueOf(app.getId()), isChecked);
                            }
                            if (appAdapter != null) {
                                appAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    Toast.makeText(DeviceMasterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Same rule as the group version: every app must be checked, and an empty list counts as all
     * checked. The listener is removed around setChecked so the sync does not rewrite every
     * choice.
     */
    private void updateAppSelectAllStatus() {
        boolean allSelected = true;
        for (AppItem app : appList) {
            if (!selectedApps.getOrDefault(String.valueOf(app.getId()), false)) {
                allSelected = false;
                break;
            }
        }
        cbSelectAll.setOnCheckedChangeListener(null);
        cbSelectAll.setChecked(allSelected);
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AppItem app : appList) {
                selectedApps.put(String.valueOf(app.getId()), isChecked);
            }
            if (appAdapter != null) {
                appAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Acts as a manual radio group. Every button is cleared, then the tapped row's button is set.
     * The second row sets nothing yet and leaves it to the dialog, so before that all four buttons
     * read unchecked.
     */
    public void onRadioClick(View view) {
        // Captured before clearing, since getCleanMethod reads the button states.
        lastCleanMethod = getCleanMethod();
        rbClear01.setChecked(false);
        rbClear02.setChecked(false);
        rbClear03.setChecked(false);
        rbClear04.setChecked(false);

        int id = view.getId();
        if (id == R.id.ll_clear_01) {
            rbClear01.setChecked(true);
        } else if (id == R.id.ll_clear_02) {
            showFilePathDialog();
        } else if (id == R.id.ll_clear_03) {
            rbClear03.setChecked(true);
        } else if (id == R.id.ll_clear_04) {
            rbClear04.setChecked(true);
        }
    }

    private void showFilePathDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("文件路径");

        final EditText input = new EditText(this);
        input.setText(filePath);
        input.setHint("请输入文件路径");
        builder.setView(input);

        builder.setPositiveButton("确定", (dialog, which) -> {
            // The text is always prefixed with "/sdcard/". An empty entry gives "/sdcard/".
            filePath = "/sdcard/" + input.getText().toString().trim();
            tvFilePath.setText(filePath);
            rbClear02.setChecked(true);
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.cancel();
            // Restores the earlier choice. If the dialog is dismissed without a button, nothing is
            // restored and no button stays checked.
            setCleanMethod(lastCleanMethod);
        });

        builder.show();
    }

    /**
     * Maps buttons 2, 3 and 4 to 1, 2 and 3. The first button or none gives 0. setCleanMethod is
     * the inverse, with any other value falling back to the first button.
     */
    private int getCleanMethod() {
        if (rbClear02.isChecked()) return 1;
        if (rbClear03.isChecked()) return 2;
        if (rbClear04.isChecked()) return 3;
        return 0;
    }

    private void setCleanMethod(int method) {
        switch (method) {
            case 1:
                rbClear02.setChecked(true);
                break;
            case 2:
                rbClear03.setChecked(true);
                break;
            case 3:
                rbClear04.setChecked(true);
                break;
            default:
                rbClear01.setChecked(true);
                break;
        }
    }
}
