/*
 * Lets the user move a set of devices from their current group into another group picked from a
 * list. The device ids and the source group come from the launching intent. Each time the screen
 * resumes, the group list is fetched again, the source group is filtered out and the rest is
 * shown. Tapping a group opens a confirm dialog whose checkbox sets isKeepData, and confirming
 * sends the move request with that flag. A successful move posts RefreshGroupEvent on the default
 * EventBus, and the screen closes whether the move succeeds or fails.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.GroupMovingAdapter;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.GroupApi;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMovingActivity extends AppCompatActivity {
    private ImageView imBack;
    private RecyclerView rvGroupMoving;
    private GroupMovingAdapter adapter;
    /**
     * Backing list handed to the adapter in setupRecyclerView; parseGroupList clears and refills
     * this same list in place.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();
    private TextView tvGroupGo;

    /**
     * Read from the "phoneIds" extra and passed unchanged to the move request as one string.
     */
    private String deviceIds;
    /**
     * Group the devices belong to now; it is 0 when the extra is missing. It is sent as the source
     * of the move and is left out of the list of targets.
     */
    private int sourceGroupId;
    /**
     * Sent as 1 or 0. It is taken from the checkbox each time the dialog is shown, so it matches
     * the visible box.
     */
    private int isKeepData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_moving);

        deviceIds = getIntent().getStringExtra("phoneIds");
        sourceGroupId = getIntent().getIntExtra("groupId", 0);

        initView();
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume rather than once in onCreate, so the list is fetched again after
        // returning from GroupActivity, which tvGroupGo opens.
        loadGroupList();
    }

    private void initView() {
        imBack = findViewById(R.id.iv_group_moving_back);
        rvGroupMoving = findViewById(R.id.rv_group_moving);
        imBack.setOnClickListener(view -> finish());

        tvGroupGo = findViewById(R.id.tv_group_go);
        tvGroupGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupMovingActivity.this, GroupActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new GroupMovingAdapter(groupInfoList);
        rvGroupMoving.setLayoutManager(new LinearLayoutManager(this));
        rvGroupMoving.addItemDecoration(new SpaceItemDecoration(10));
        rvGroupMoving.setAdapter(adapter);

        // The adapter reports the tapped group's id, and that id becomes the target of the move.
        adapter.setOnGroupMovingListener(this::showMovingConfirmDialog);
    }

    private void showMovingConfirmDialog(int groupId) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_group_moving, null);
        CheckBox cbAppProtect = dialogView.findViewById(R.id.cb_app_protect);
        AppCompatButton btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);

        // The listener only fires on changes, so isKeepData is first taken from the box's initial
        // state.
        isKeepData = cbAppProtect.isChecked() ? 1 : 0;
        cbAppProtect.setOnCheckedChangeListener((buttonView, isChecked) -> isKeepData = isChecked ? 1 : 0);

        // Not cancelable, so back presses and outside taps leave it open; only the close icon or
        // the confirm button dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // executeMoving reads isKeepData when it builds the request, so the value reflects the
            // user's last checkbox change.
            executeMoving(groupId);
        });
        ivClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void executeMoving(int targetGroupId) {
        GroupApi.deviceToNewGroup(this, UserStore.getAccount(this), UserStore.getSessionKey(this),
                sourceGroupId, deviceIds, targetGroupId, isKeepData,
                new GroupApi.DeviceToNewGroupCallback() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Toast.makeText(GroupMovingActivity.this, "移动成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshGroupEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Toast.makeText(GroupMovingActivity.this, "移动失败", Toast.LENGTH_SHORT).show();
                        // The screen also closes on failure, so retrying means opening it again.
                        finish();
                    }
                });
    }

    private void loadGroupList() {
        DeviceApi.getGroupList(this, UserStore.getAccount(this), UserStore.getSessionKey(this),
                new DeviceApi.GetGroupListCallback() {
                    @Override
                    public void onSuccess(String json) {
                        parseGroupList(json);
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    private void parseGroupList(String json) {
        try {
            GroupListResponse response = new Gson().fromJson(json, GroupListResponse.class);
            // A null parse result, success false or a missing list leaves the current list
            // untouched; malformed JSON throws inside fromJson, before the clear, and is caught
            // below.
            if (response != null && response.success && response.list != null) {
                groupInfoList.clear();
                for (GroupInfo group : response.list) {
                    // Example: with sourceGroupId 3 and groups 1, 3 and 5 returned, only 1 and 5
                    // are listed.
                    if (group.getGroupId() != sourceGroupId) {
                        groupInfoList.add(group);
                    }
                }
                adapter.updateData(groupInfoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
