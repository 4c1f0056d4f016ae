/*
 * Shows the user's apps from the server in a checkable list with a select-all box, a delete link
 * and a dispatch button. onCreateView builds the adapter over appList, wires the listeners and
 * starts loadAppList; search repeats the same request with a keyword. Row toggles and selectAll
 * both end in updateSelectedCount, which sets the select-all box while isUpdating is true so that
 * its listener does not fire selectAll again. Delete asks for confirmation in a dialog with an
 * uninstall checkbox, sends the comma-joined ids and reloads on success. Dispatch passes the
 * comma-joined ids of the selected apps to DispatchAppActivity.
 */
package com.fennoro.bayberry.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.DispatchAppActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.AppMarketAdapter;
import com.fennoro.bayberry.api.AppApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.model.AppItem;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes selection, delete and search through SelectableFragment, so a host can drive them
 * without reaching into the adapter.
 */
public class AppMarketFragment extends Fragment implements SelectableFragment {
    
    private RecyclerView recyclerView;
    private AppMarketAdapter adapter;
    /**
     * The same list object goes to the adapter constructor and to every setDataList call, and the
     * loaders clear and refill it in place.
     */
    private List<AppItem> appList;
    /**
     * Replaced only by full, unfiltered results, from loadAppList or from a search with an empty
     * query. Keyword results never overwrite it.
     */
    private List<AppItem> originalAppList; // 保存原始数据用于过滤
    private CheckBox cbSelectAll;
    private TextView tvDelete;
    /**
     * Set only around the programmatic setChecked in updateSelectedCount. While it is true the
     * select-all listener returns early, so syncing the box cannot re-run selectAll across every
     * row.
     */
    private boolean isUpdating = false; // 防止递归调用
    /**
     * Reset to 0 each time the delete dialog opens and set to 1 while its checkbox is ticked.
     * performDelete reads it on confirm, so the value sent is the box state at that moment.
     */
    private int unInstall = 0; // 卸载选项（默认0=不卸载）
    private AppCompatButton btnDispatch; // 分发按钮
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_market, container, false);
        
        // 初始化RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view_app_market);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        
        // 初始化底部栏视图
        cbSelectAll = view.findViewById(R.id.cb_select_all);
        tvDelete = view.findViewById(R.id.tv_delete);
        
        // 初始化数据
        appList = new ArrayList<>();
        
        // 设置复选框变化监听器
        adapter = new AppMarketAdapter(appList);
        // Every row toggle resyncs the select-all box. For example, unticking one row of three
        // makes isAllSelected false, so the box clears and the other two rows stay ticked.
        adapter.setOnItemCheckedListener(new AppMarketAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                // 同步选中数量和全选复选框状态
                updateSelectedCount();
            }
        });
        
        // 初始化分发按钮
        btnDispatch = view.findViewById(R.id.btn_distribute);
        btnDispatch.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // 收集选中的应用信息
                List<AppItem> selectedApps = adapter.collectSelectedApps();
                
                // With nothing selected, a toast is shown and no activity is started.
                if (selectedApps.isEmpty()) {
                    android.widget.Toast.makeText(getContext(), "\u8bf7\u9009\u62e9\u8981\u5206\u53d1\u7684\u5e94\u7528", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // 收集文件ID列表
                StringBuilder fileIdsBuilder = new StringBuilder();
                // Joins the ids with a comma before every id except the first, so ids 5, 9 and 12
                // become "5,9,12".
                for (int i = 0; i < selectedApps.size(); i++) {
                    if (i > 0) {
                        fileIdsBuilder.append(",");
                    }
                    fileIdsBuilder.append(selectedApps.get(i).getId());
                }
                
                // 启动分发页面
                android.content.Intent intent = new android.content.Intent(getActivity(), DispatchAppActivity.class);
                intent.putExtra("fileIds", fileIdsBuilder.toString());
                intent.putExtra("dispatchType", UniConstants.DISTRIBUTION_APP); // 1 表示应用
                startActivity(intent);
            }
        });
        
        // The adapter is attached before setupBottomBar and loadAppList run, so their listeners
        // and callbacks find it set.
        recyclerView.setAdapter(adapter);
        
        // 初始化底部栏（需要在adapter初始化后调用）
        setupBottomBar();
        
        // 加载应用列表
        loadAppList();
        
        return view;
    }
    
    /**
     * 设置底部栏
     */
    private void setupBottomBar() {
        // 全选/取消全选复选框监听器
        cbSelectAll.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                // 如果正在更新状态，忽略这个回调（避免递归）
                if (isUpdating) {
                    return;
                }
                // Reached only from a user tap, because programmatic updates are filtered out
                // above. The tap ticks or unticks every row.
                selectAll(isChecked);
            }
        });
        
        // 删除按钮监听器
        tvDelete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                deleteSelectedItems();
            }
        });
    }
    /**
     * 更新选中数量显示，并同步全选复选框状态
     */
    private void updateSelectedCount() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            tvDelete.setText("\u5220\u9664");
        } else {
            tvDelete.setText("\u5220\u9664");
        }
        
        // 设置标志，防止触发监听器
        isUpdating = true;
        // 更新全选复选框状态
        cbSelectAll.setChecked(isAllSelected());
        // CompoundButton calls its listener synchronously inside setChecked, so clearing the flag
        // here covers that callback.
        isUpdating = false;
    }
    
    /**
     * 全选或取消全选
     */
    @Override
    public void selectAll(boolean isChecked) {
        // The adapter is created in onCreateView. A host call made before the view exists does
        // nothing, and getSelectedCount then returns 0.
        if (adapter != null) {
            adapter.selectAll(isChecked);
            // 手动触发计数更新，确保删除按钮状态正确
            updateSelectedCount();
        }
    }
    
    @Override
    public boolean isAllSelected() {
        return adapter != null && adapter.isAllSelected();
    }
    
    @Override
    public int getSelectedCount() {
        if (adapter != null) {
            return adapter.getSelectedCount();
        }
        return 0;
    }
    
    @Override
    public void deleteSelectedItems() {
        if (adapter == null) {
            return;
        }
        
        // 获取选中的应用ID列表
        List<Integer> selectedIds = adapter.getSelectedIds();
        
        if (selectedIds.isEmpty()) {
            android.widget.Toast.makeText(getContext(), "\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u5e94\u7528", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 初始化卸载选项（默认不卸载）
        unInstall = 0;
        
        // 创建自定义对话框（带复选框）
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null parent is passed because the view is attached to the dialog through setView, not
        // to a layout here.
        View dialogView = inflater.inflate(R.layout.dialog_delete_app, null);
        
        // 获取复选框并设置监听器
        android.widget.CheckBox cbUninstall = dialogView.findViewById(R.id.cb_uninstall);
        cbUninstall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            unInstall = isChecked ? 1 : 0;
        });
        
        // 确认删除对话框
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
            .setTitle("\u786e\u8ba4\u5220\u9664")
            .setView(dialogView)
            .setPositiveButton("\u5220\u9664", (dialog, which) -> {
                // The negative button has a null listener, so it only dismisses the dialog and no
                // request is sent.
                performDelete(selectedIds);
            })
            .setNegativeButton("\u53d6\u6d88", null)
            .show();
    }
    
    /**
     * 执行删除操作
     */
    private void performDelete(List<Integer> selectedIds) {
        // 将ID列表转换为逗号分隔的字符串
        String appIds = "";
        // Uses the same comma joining as dispatch: ids [3, 7] become "3,7".
        for (int i = 0; i < selectedIds.size(); i++) {
            if (i > 0) {
                appIds += ",";
            }
            appIds += selectedIds.get(i);
        }
        
        // 获取用户信息
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        
        // 调用API删除应用
        AppApi.appDelete(getContext(), account, sessionKey, appIds, unInstall, new AppApi.AppDeleteCallback() {
            @Override
            public void onSuccess(CommonResponse data) {
                // The fragment may be detached by the time the response arrives. getContext() is
                // then null and neither the toast nor the reload runs.
                if (getContext() == null) {
                    return;
                }
                android.widget.Toast.makeText(getContext(), "\u5220\u9664\u6210\u529f", android.widget.Toast.LENGTH_SHORT).show();
                // 重新加载列表以获取最新数据
                loadAppList();
            }
            
            @Override
            public void onFailure(String error) {
                if (getContext() == null) {
                    return;
                }
                android.widget.Toast.makeText(getContext(), "\u5220\u9664\u5931\u8d25\uff1a" + error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * 加载应用列表
     */
    private void loadAppList() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        
        // Without a stored account no request is made and the rows keep their current contents.
        // The session key is not checked.
        if (account == null || account.isEmpty()) {
            android.widget.Toast.makeText(getContext(), "\u8bf7\u5148\u767b\u5f55", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 调用getAppList API，query参数为null
        AppApi.getAppList(getContext(), account, sessionKey, "1", "0", null, new AppApi.GetAppListCallback() {
            @Override
            public void onSuccess(com.fennoro.bayberry.model.AppListResponse data) {
                // A null list and an empty list are handled the same way: the rows are cleared and
                // an empty copy is kept.
                if (data.getList() != null && !data.getList().isEmpty()) {
                    appList.clear();
                    appList.addAll(data.getList());
                    originalAppList = new ArrayList<>(data.getList()); // 保存原始数据
                    adapter.setDataList(appList);
                } else {
                    appList.clear();
                    originalAppList = new ArrayList<>(); // 空列表也保存
                    adapter.setDataList(appList);
                }
                // 更新选中数量和全选复选框状态
                updateSelectedCount();
            }
            
            @Override
            public void onFailure(String error) {
                if (getContext() == null) {
                    return;
                }
                android.widget.Toast.makeText(getContext(), "\u83b7\u53d6\u5e94\u7528\u5217\u8868\u5931\u8d25\uff1a" + error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * 搜索应用
     */
    @Override
    public void search(String query) {
        // 发起请求进行搜索查询，使用与loadAppList相同的API调用逻辑
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        
        // Uses the same account guard as loadAppList, so a logged-out search changes nothing.
        if (account == null || account.isEmpty()) {
            android.widget.Toast.makeText(getContext(), "\u8bf7\u5148\u767b\u5f55", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 使用 getAppList 的模式，但将 query 参数串入搜索关键词
        // 如果 query 为空，传递 null 以获取全部应用；否则传递搜索关键词
        String queryParam = TextUtils.isEmpty(query) ? null : query;
        AppApi.getAppList(getContext(), account, sessionKey, "1", "0", queryParam, new AppApi.GetAppListCallback() {
            @Override
            public void onSuccess(com.fennoro.bayberry.model.AppListResponse data) {
                if (data.getList() != null && !data.getList().isEmpty()) {
                    appList.clear();
                    appList.addAll(data.getList());
                    // 如果是完整列表（无搜索关键词），保存为原始数据
                    if (queryParam == null) {
                        originalAppList = new ArrayList<>(data.getList());
                    }
                    adapter.setDataList(appList);
                } else {
                    appList.clear();
                    // 如果是完整列表（无搜索关键词）且为空，也保存为原始数据
                    if (queryParam == null) {
                        originalAppList = new ArrayList<>();
                    }
                    adapter.setDataList(appList);
                }
                // 更新选中数量和全选复选框状态
                updateSelectedCount();
            }
            
            @Override
            public void onFailure(String error) {
                if (getContext() == null) {
                    return;
                }
                android.widget.Toast.makeText(getContext(), "\u641c\u7d22\u5e94\u7528\u5931\u8d25\uff1a" + error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
}
