/*
 * Lists the user's apps from AppApi with per-item checkboxes, a select-all box, server-side delete
 * with an optional uninstall flag, and dispatch of the selected ids to DispatchAppActivity. It
 * also implements SelectableFragment, so an outside caller can drive selection, deletion and
 * keyword search. loadMyAppsList and search both refill the shared appList and then call
 * updateSelectedCount, which brings the select-all box back in line with the adapter. The list
 * reloads when the view is created, on every onResume, and on RefreshAppListEvent, which is
 * received only between onStart and onStop.
 */
package com.fennoro.bayberry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.DispatchAppActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.MyAppsAdapter;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.event.RefreshAppListEvent;
import com.fennoro.bayberry.model.AppItem;
import com.fennoro.bayberry.model.AppListResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAppsFragment extends Fragment implements SelectableFragment {
    private RecyclerView recyclerView;
    private MyAppsAdapter adapter;
    /**
     * This same list object is handed to the adapter and to every setDataList call; refreshes
     * clear and refill it rather than replacing it.
     */
    private List<AppItem> appList;
    /**
     * Updated by every full load, but by search only when no keyword was given.
     */
    private List<AppItem> originalAppList; // 原始应用列表
    private CheckBox cbSelectAll;
    private TextView tvDelete;
    private AppCompatButton btnDispatch;
    /**
     * Uninstall flag sent with the delete request: 1 if the dialog's checkbox is ticked, 0
     * otherwise. It is reset to 0 each time a dialog opens.
     */
    private int unInstall;
    private boolean isUpdating = false; // 防止循环触发

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_apps, container, false);
        // 1. RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view_my_market);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 2. 底部操作栏控件
        cbSelectAll = view.findViewById(R.id.cb_select_all);
        tvDelete = view.findViewById(R.id.tv_delete);
        btnDispatch = view.findViewById(R.id.btn_distribute);
        btnDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<AppItem> selectedAppItemList = adapter.collectSelectedApps();
                boolean isEmpty = selectedAppItemList.isEmpty();
                if (isEmpty) {
                    Toast.makeText(getContext(), "请选择要分发的应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the ids in selection order, e.g. ids 12 and 5 give "12,5".
                for (int i = 0; i < selectedAppItemList.size(); i++) {
                    if (i > 0) stringBuilder.append(",");
                    stringBuilder.append(selectedAppItemList.get(i).getId());
                }

                Intent intent = new Intent(getActivity(), DispatchAppActivity.class);
                intent.putExtra("fileIds", stringBuilder.toString());
                intent.putExtra("dispatchType", UniConstants.DISTRIBUTION_APP); // 1表示应用分发
                startActivity(intent);
            }
        });

        // 3. 适配器
        appList = new ArrayList<>();
        adapter = new MyAppsAdapter(appList);
        // Any single item toggle recomputes the select-all state through updateSelectedCount.
        adapter.setOnItemCheckedListener(new MyAppsAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                updateSelectedCount();
            }
        });
        recyclerView.setAdapter(adapter);
        
        // 5. 底部栏事件
        setupBottomBar();

        // 6. 加载实际数据
        loadMyAppsList();
        return view;
    }


    private void setupBottomBar() {
        // 全选
        cbSelectAll.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Without this guard, setChecked(false) in updateSelectedCount would fire
                        // selectAll(false). For example, with all items checked, unchecking one
                        // item would then uncheck every other item too.
                        if (isUpdating) return; // 防止循环触发
                        selectAll(isChecked);
                    }
                }
        );
        // 删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelectedItems();
            }
        });
    }

    private void updateSelectedCount() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            tvDelete.setText("删除");
        } else {
            tvDelete.setText("删除");
        }
        
        // 更新全选复选框状态，但避免触发循环
        isUpdating = true;
        cbSelectAll.setChecked(isAllSelected());
        isUpdating = false;
    }
    
    // SelectableFragment暴露给外部操作
    @Override
    public void selectAll(boolean selectAll) {
        // 全选/反选
        if (adapter != null) {
            adapter.selectAll(selectAll);
            updateSelectedCount();
        }
    }
    
    @Override
    public boolean isAllSelected() {
        return adapter != null && adapter.isAllSelected();
    }
    
    @Override
    public int getSelectedCount() {
        return adapter != null ? adapter.getSelectedCount() : 0;
    }
    
    @Override
    public void deleteSelectedItems() {
        // 删除选中项
        if (adapter == null) return;
        // The ids are captured now, so the request uses the selection as it was when the dialog
        // opened.
        List<Integer> viewId = adapter.getSelectedIds();
        if (viewId.isEmpty()) {
            Toast.makeText(getContext(), "请选择要删除的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        unInstall = 0;
        // 显示带卸载复选框的删除确认对话框
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_app, null);
        CheckBox cbUninstall = dialogView.findViewById(R.id.cb_uninstall);
        // Updates the shared field; performDelete reads it only if the user confirms.
        cbUninstall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            unInstall = isChecked?1:0;
        });

        new AlertDialog.Builder(getContext())
                .setTitle("确认删除")
                .setView(dialogView)
                .setPositiveButton("删除", (dialog, which) -> {
                    // 执行删除操作
                    performDelete(viewId);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void performDelete(List<Integer> viewId) {
        // 将数组转换为逗号分隔的字符串
        String commaSeparated = "";
        // Builds a comma-separated string, e.g. [4, 9] becomes "4,9".
        for (int i = 0; i < viewId.size(); i++) {
            if (i > 0) {
                commaSeparated += ",";
            }
            commaSeparated += String.valueOf(viewId.get(i));
        }
        // 调用AppApi的appDelete接口
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        
        // On success the list is reloaded, which drops the deleted apps and rebuilds the selection
        // state.
        AppApi.appDelete(getContext(), account, sessionKey, commaSeparated, unInstall, new AppApi.AppDeleteCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                // 删除成功后重新加载应用列表
                loadMyAppsList();
            }
            
            @Override
            public void onFailure(String error) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "删除失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    private void loadMyAppsList() {
        // 调用接口获取应用列表
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        
        // 使用"0"作为appsgroupid的默认值
        String appsgroupid = "0";
        String appfrom = "0";
        
        // Only the account is checked; an empty or null account shows a login prompt and sends no
        // request.
        if (account == null || account.isEmpty()) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // The null keyword asks for the full list, which is why originalAppList is always replaced
        // on success here.
        AppApi.getAppList(getContext(), account, sessionKey, appsgroupid, appfrom, null, new AppApi.GetAppListCallback() {
            @Override
            public void onSuccess(AppListResponse response) {
                // A null or empty list both end in an empty adapter and a fresh empty snapshot.
                if (response.getList() != null && !response.getList().isEmpty()) {
                    // 清空现有列表并添加新数据
                    appList.clear();
                    appList.addAll(response.getList());
                    // 保存原始应用列表
                    originalAppList = new ArrayList<>(response.getList());
                    // 设置数据到adapter
                    adapter.setDataList(appList);
                } else {
                    // 如果没有数据，清空列表
                    appList.clear();
                    originalAppList = new ArrayList<>();
                    adapter.setDataList(appList);
                }
                // 更新选中计数
                updateSelectedCount();
            }
            
            @Override
            public void onFailure(String error) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "获取应用列表失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 实现SelectableFragment接口的search方法
    @Override
    public void search(String query) {
        // 调用接口获取应用列表
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        
        // 使用"0"作为appsgroupid的默认值
        String appsgroupid = "0";
        String appfrom = "0";
        
        if (account == null || account.isEmpty()) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 传入搜索关键词
        String queryParam = TextUtils.isEmpty(query) ? null : query;

        AppApi.getAppList(getContext(), account, sessionKey, appsgroupid, appfrom, queryParam, new AppApi.GetAppListCallback() {
            @Override
            public void onSuccess(AppListResponse response) {
                if (response.getList() != null && !response.getList().isEmpty()) {
                    // 清空现有列表并添加新数据
                    appList.clear();
                    appList.addAll(response.getList());
                    // 如果查询参数为null，表示恢复原始列表，保存原始列表
                    if (queryParam == null) {
                        originalAppList = new ArrayList<>(response.getList());
                    }
                } else {
                    // 如果没有数据，清空列表
                    appList.clear();
                    if (queryParam == null) {
                        originalAppList = new ArrayList<>();
                    }
                }
                adapter.setDataList(appList);
                // 更新选中计数
                updateSelectedCount();
            }
            
            @Override
            public void onFailure(String error) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "搜索应用失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts while the fragment is started, so refresh events sent while it is
        // stopped are not received here; onResume reloads anyway.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // onCreateView already starts a load, so a newly created view requests the list twice,
        // once there and once here.
        super.onResume();
        // 每次页面激活时重新加载应用列表，确保数据最新
        loadMyAppsList();
    }

    @Subscribe
    public void onRefreshAppListEvent(RefreshAppListEvent event) {
        loadMyAppsList();
    }
}
