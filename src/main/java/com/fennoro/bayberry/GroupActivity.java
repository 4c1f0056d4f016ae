/*
 * Shows the account's device groups and lets the user add, rename and delete them. Each change is
 * sent to the server first, and on success the list is reloaded through DeviceApi.getGroupList. A
 * RefreshGroupEvent is then posted so other screens can refresh their groups. The account and
 * session key are read from UserStore for every request. groupInfoList is the list handed to
 * GroupListAdapter and is refilled only when a response parses as successful.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.GroupListAdapter;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.GroupApi;
import com.fennoro.bayberry.dialog.GroupAddDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分组列表页面
 * 展示云机分组列表，支持添加分组
 */
public class GroupActivity extends AppCompatActivity {

    private RecyclerView rvGroup;
    private ImageView ivBack;
    private TextView tvAddGroup;

    /**
     * Refilled in place by parseGroupList; left unchanged when a load fails or the response is not
     * successful.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();

    private GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setupRecyclerView, which uses rvGroup, and the adapter must
        // exist before loadGroupList's callback calls adapter.updateData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);

        // 初始化视图
        initViews();
        // 初始化 RecyclerView
        setupRecyclerView();
        // 加载分组列表
        loadGroupList();
    }

    private void initViews() {
        rvGroup = findViewById(R.id.rv_group);
        tvAddGroup = findViewById(R.id.tv_add_group);
        ivBack = findViewById(R.id.iv_group_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add path uses the one-argument constructor, while onEdit passes false and
                // presets the group id and name.
                GroupAddDialog dialog = new GroupAddDialog(GroupActivity.this);
                dialog.setOnGroupAddListener(new GroupAddDialog.OnGroupAddListener() {
                    // The entered name is not used here; the list is reloaded from the server,
                    // other listeners are notified, and only then is the dialog dismissed.
                    @Override
                    public void onConfirm(String groupName) {
                        // 刷新分组列表
                        loadGroupList();
                        // 通知其他页面更新分组
                        EventBus.getDefault().post(new RefreshGroupEvent());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // 取消操作
                    }
                });
                dialog.show();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new GroupListAdapter(groupInfoList);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.addItemDecoration(new SpaceItemDecoration(10));
        rvGroup.setAdapter(adapter);
        adapter.setOnGroupOperationListener(new GroupListAdapter.OnGroupOperationListener() {
            @Override
            public void onEdit(int position, GroupInfo groupInfo) {
                // Editing reuses GroupAddDialog with the group's id and name preset; its confirm
                // handling matches the add path.
                GroupAddDialog dialog = new GroupAddDialog(GroupActivity.this, false);
                dialog.setGroupInfo(groupInfo.getGroupId(), groupInfo.getName());
                dialog.setOnGroupAddListener(new GroupAddDialog.OnGroupAddListener() {
                    @Override
                    public void onConfirm(String groupName) {
                        // 刷新分组列表
                        loadGroupList();
                        // 通知其他页面更新分组
                        EventBus.getDefault().post(new RefreshGroupEvent());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // 取消操作
                    }
                });
                dialog.show();
            }

            @Override
            public void onDelete(int position, GroupInfo groupInfo) {
                // 构造提示文字，分组名标红
                String prompt1 = "默认情况下，删除" + groupInfo.getName() + "分组会清理云机上的应用，如需保留，请点击\"保留应用\"按钮，否则请选择\"清理应用\"按钮。点击\"取消\"按钮撤销本次操作";
                SpannableString spannableString = new SpannableString(prompt1);
                // The span covers the first occurrence of the name in the prompt; e.g. for name
                // "Test", the eight characters before it put start at 8 and end at 12, unless the
                // name also appears earlier in the text.
                int start = prompt1.indexOf(groupInfo.getName());
                int end = start + groupInfo.getName().length();
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(GroupActivity.this, android.R.color.holo_red_dark)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The button labelled 保留应用 sends flag 1 and 清理应用 sends flag 0, while 取消 has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(GroupActivity.this)
                        .setTitle("确认删除分组\"" + groupInfo.getName() + "\"吗？")
                        .setMessage(spannableString)
                        .setPositiveButton("保留应用", (dialog, which) -> {
                            progressDel(groupInfo.getGroupId(), 1);
                        })
                        .setNeutralButton("取消", null)
                        .setNegativeButton("清理应用", (dialog, which) -> {
                            progressDel(groupInfo.getGroupId(), 0);
                        })
                        .show();
            }

            @Override
            public void onClick(int position, GroupInfo groupInfo) {

            }
        });
    }

    /**
     * Sends the delete with the chosen flag. A successful response reloads the list, shows a toast
     * and posts RefreshGroupEvent. Otherwise the server message or the transport error is shown.
     */
    private void progressDel(int groupId, int flag) {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        GroupApi.groupDel(this, account, sessionKey, groupId, flag, new GroupApi.GroupDelCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    loadGroupList();
                    Toast.makeText(GroupActivity.this, "分组删除成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshGroupEvent());
                } else {
                    Toast.makeText(GroupActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(GroupActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载分组列表
     */
    private void loadGroupList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        // A failed load is ignored, leaving the current list on screen.
        DeviceApi.getGroupList(this, account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String responseBody) {
                parseGroupList(responseBody);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 解析分组列表数据
     *
     * @param responseBody 响应体JSON
     */
    private void parseGroupList(String responseBody) {
        try {
            Gson gson = new Gson();
            GroupListResponse apiResponse = gson.fromJson(responseBody, GroupListResponse.class);
            // Only a non-null response with success set and a non-null list replaces the data;
            // parse errors are printed and leave the list untouched.
            if (apiResponse != null && apiResponse.success && apiResponse.list != null) {
                groupInfoList.clear();
                groupInfoList.addAll(apiResponse.list);
                adapter.updateData(groupInfoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
