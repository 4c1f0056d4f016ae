/*
 * Shows the signed-in user's files in a list where the user can select them, delete them on the
 * server, or send them to the dispatch screen, and it also starts uploads. onCreateView wires
 * every control and triggers the first fetch. loadFileList asks FileApi for the list, and
 * parseFileList keeps a full copy in originalFileInfoList before updateAdapter renders it. The
 * search bar and the clear button then filter or restore that copy locally, without another
 * request. EventBus events are handled between onCreateView and onDestroyView: they reload the
 * list after other screens change it, and they animate the upload icon while an upload runs.
 */
package com.fennoro.bayberry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.DispatchFileActivity;
import com.fennoro.bayberry.FileUploadActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.FileAdapter;
import com.fennoro.bayberry.api.FileApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.event.RefreshFileListEvent;
import com.fennoro.bayberry.event.UploadStatusEvent;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.FileInfo;
import com.fennoro.bayberry.model.FileListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilesFragment extends Fragment {

    private static final String TAG = "FilesFragment";
    private RecyclerView recyclerView;
    private FileAdapter adapter;
    private LinearLayout appFileEmptyView;
    private CheckBox cbSelectAll;
    private TextView tvDelete;
    private AppCompatButton btnDispatchFile;
    private ImageView ivFileUpload;
    private Animation rotateAnimation;
    private View searchContainer;
    private EditText etSearch;
    private ImageView ivClearSearch;
    private AppCompatButton btnSearchAction;
    private ConstraintLayout fileTopBar;
    private LinearLayout llSearchContainer;
    private ImageView ivFileSearch;
    /**
     * Holds the complete list from the last server response, and filtering never shrinks it.
     * Searching and clearing read from it. It stays null until the first response is parsed, so
     * before that point the search and clear actions leave the list unchanged.
     */
    private List<FileInfo> originalFileInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files, container, false);
        // Registration lasts for the life of the view so that the subscriber methods only touch
        // views that exist; it is undone in onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recycler_view_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        appFileEmptyView = view.findViewById(R.id.app_file_empty_view);
        
        // 初始化适配器
        List<FileAdapter.FileItem> fileItemList = new ArrayList<>();
        adapter = new FileAdapter(getContext(), fileItemList);
        recyclerView.setAdapter(adapter);
        
        // 设置选择变化监听器来更新全选状态
        adapter.setOnSelectChangeListener(() -> {
            if (cbSelectAll != null) {
                cbSelectAll.setChecked(adapter.isAllSelected());
            }
        });
        
        ivFileUpload = view.findViewById(R.id.iv_file_upload_icon);
        ivFileUpload.setOnClickListener(v-> fileUpload());
        View btnFileUpload = view.findViewById(R.id.btn_file_upload);
        btnFileUpload.setOnClickListener(v-> fileUpload());
        btnDispatchFile = view.findViewById(R.id.btn_file_distribute);
        btnDispatchFile.setOnClickListener(v-> {
            List<FileAdapter.FileItem> selectedFiles = adapter.collectSelectedFiles();
            // Builds the comma-joined id string that DispatchFileActivity receives, e.g. items
            // with ids 3 and 7 give "3,7".
            String[] ids = selectedFiles.stream()
                    .map(FileAdapter.FileItem::getId)
                    .toArray(String[]::new);
            String fileIds = String.join(",", ids);
            
            if (selectedFiles.isEmpty()) {
                Toast.makeText(getContext(), "请选择要分发的文件", Toast.LENGTH_SHORT).show();
                return;
            }
            
            Intent intent = new Intent(getActivity(), DispatchFileActivity.class);
            intent.putExtra("fileIds", fileIds);
            intent.putExtra("dispatchType", UniConstants.DISTRIBUTION_FILE); // 2表示文件分发
            startActivity(intent);
        });
        
        // 初始化底部控制栏
        cbSelectAll = view.findViewById(R.id.cb_select_all);
        // A click listener runs after the box has toggled, so isChecked is the new state that is
        // applied to every item.
        cbSelectAll.setOnClickListener(v -> {
            boolean isChecked = cbSelectAll.isChecked();
            adapter.selectAll(isChecked);
        });
        
        tvDelete = view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(v -> {
            List<FileAdapter.FileItem> selectedFiles = adapter.collectSelectedFiles();
            if (selectedFiles.isEmpty()) {
                Toast.makeText(getContext(), "请选择要删除的文件", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // The dialog keeps the selection taken at tap time, so only those files are deleted on
            // confirm, even if the checks change while it is open.
            new AlertDialog.Builder(getContext())
                .setTitle("确认删除")
                .setMessage("确定要删除选中的 " + selectedFiles.size() + " 个文件吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    deleteSelectedFiles(selectedFiles);
                })
                .setNegativeButton("取消", null)
                .show();
        });
        
        // 初始化搜索相关组件
        searchContainer = view.findViewById(R.id.search_container);
        etSearch = view.findViewById(R.id.editText);
        ivClearSearch = view.findViewById(R.id.ivClear);
        btnSearchAction = view.findViewById(R.id.btn_search_action);
        fileTopBar = view.findViewById(R.id.file_top_bar);
        // Uses the same id as searchContainer, so both fields refer to one view: the search bar
        // that the search button hides.
        llSearchContainer = view.findViewById(R.id.search_container);
        ivFileSearch = view.findViewById(R.id.iv_file_search);
        
        // 搜索图标点击事件
        ivFileSearch.setOnClickListener(v -> {
            // This only opens the bar; it is closed by the search action button, which also brings
            // the top bar back.
            if (searchContainer.getVisibility() == View.GONE) {
                // 展开搜索栏，隐藏顶部栏
                searchContainer.setVisibility(View.VISIBLE);
                fileTopBar.setVisibility(View.GONE);
                etSearch.requestFocus();
            }
        });
        
        // 清除按钮点击事件
        ivClearSearch.setOnClickListener(v -> {
            // Clearing the text also fires onTextChanged with an empty string, which hides this
            // icon as well.
            etSearch.setText("");
            ivClearSearch.setVisibility(View.GONE);
            // 恢复原始文件列表
            if (originalFileInfoList != null) {
                // Restoring rebuilds every row through updateAdapter, so any checked items become
                // unchecked.
                updateAdapter(originalFileInfoList);
            }
        });
        
        // 搜索输入监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        
        // 搜索按钮点击事件
        btnSearchAction.setOnClickListener(v -> {
            // Whitespace-only input trims to empty, and filterFileList then shows the whole list.
            String keyword = etSearch.getText().toString().trim();
            filterFileList(keyword);
            // 收起搜索栏，还原顶部栏
            llSearchContainer.setVisibility(View.GONE);
            fileTopBar.setVisibility(View.VISIBLE);
        });
        
        // 加载文件列表
        loadFileList();
        
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshFileListEvent(RefreshFileListEvent event) {
        loadFileList();
    }

    @Subscribe
    public void onUploadStatusEvent(UploadStatusEvent event) {
        // The view may not have been built yet when an event arrives, and the handlers below need
        // this icon.
        if (ivFileUpload == null) {
            return;
        }
        
        // Only upload type 0 is handled here; events with any other type leave the icon alone.
        if (event.getUploadType() != 0) {
            return;
        }
        
        if (event.isUploading()) {
            // 开始上传 - 在主线程中更新UI
            if (getActivity() != null) {
                // EventBus delivers to a plain @Subscribe method on the posting thread, so the
                // view changes are moved to the UI thread.
                getActivity().runOnUiThread(() -> {
                    ivFileUpload.setImageResource(R.drawable.zzsc);
                    if (rotateAnimation == null) {
                        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                    }
                    // Repeated start events while the icon is still spinning do not restart the
                    // rotation from zero.
                    if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
                        ivFileUpload.startAnimation(rotateAnimation);
                    }
                });
            }
        } else {
            // 上传完成 - 在主线程中更新UI
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    ivFileUpload.clearAnimation();
                    ivFileUpload.setImageResource(R.drawable.scyy);
                });
            }
        }
    }

    private void fileUpload() {
        Intent intent = new Intent(getActivity(), FileUploadActivity.class);
        startActivity(intent);
    }

    private void loadFileList() {
        // Passing null asks the server for the unfiltered list; keyword search in this screen
        // filters locally instead.
        loadFileList(null);
    }

    private void loadFileList(String wd) {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        // Without credentials no request is sent, and the list on screen stays as it was.
        if (account == null || sessionKey == null) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }
        
        FileApi.getFileList(getContext(), account, sessionKey, wd, new FileApi.GetFileListCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "获取文件列表成功: " + response);
                try {
                    Gson gson = new Gson();
                    FileListResponse fileListResponse = gson.fromJson(response, FileListResponse.class);
                    
                    // A rejected response and a parse exception both lead to an empty list. A
                    // transport failure in onFailure leaves the current list untouched.
                    if (fileListResponse.isSuccess()) {
                        List<FileInfo> fileInfoList = fileListResponse.getList();
                        // 如果返回的list为null，设置为空列表
                        if (fileInfoList == null) {
                            fileInfoList = new ArrayList<>();
                        }
                        parseFileList(fileInfoList);
                    } else {
                        Log.e(TAG, "获取文件列表失败: " + fileListResponse.getMessage());
                        parseFileList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析文件列表异常: " + e.getMessage());
                    parseFileList(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取文件列表失败: " + error);
            }
        });
    }
    
    /**
     * The copy means that filtering, which passes other lists to updateAdapter, never changes the
     * saved full list.
     */
    private void parseFileList(List<FileInfo> fileInfoList) {
        // 保存原始文件列表
        originalFileInfoList = new ArrayList<>(fileInfoList);
        // 更新适配器显示
        updateAdapter(fileInfoList);
    }
    
    /**
     * Each call rebuilds every row with selected set to false, so loading, filtering or clearing
     * always resets the selection. The rows are built on the calling thread, and the adapter and
     * the empty-view switch are posted to the UI thread. All of this is skipped when the fragment
     * has no activity.
     */
    private void updateAdapter(List<FileInfo> fileInfoList) {
        List<FileAdapter.FileItem> newFileList = new ArrayList<>();
        for (FileInfo fileInfo : fileInfoList) {
            // 根据文件类型设置图标
            int fileIcon = getFileIcon(fileInfo.getFiletype());
            newFileList.add(new FileAdapter.FileItem(
                String.valueOf(fileInfo.getId()),
                false,
                fileIcon,
                fileInfo.getCfgfilename()
            ));
        }
        
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                adapter.updateData(newFileList);
                // 检查列表是否为空并控制显示
                if (newFileList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    appFileEmptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    appFileEmptyView.setVisibility(View.GONE);
                }
            });
        }
    }
    
    private void filterFileList(String keyword) {
        // An empty keyword, or no list loaded yet, falls back to the full list. If nothing has
        // loaded yet, the screen is left as it is.
        if (TextUtils.isEmpty(keyword) || originalFileInfoList == null) {
            // 如果搜索关键词为空，显示全部
            if (originalFileInfoList != null) {
                updateAdapter(originalFileInfoList);
            }
            return;
        }
        
        List<FileInfo> filteredList = new ArrayList<>();
        for (FileInfo fileInfo : originalFileInfoList) {
            // The match ignores case and looks for the keyword anywhere in the name, e.g. "Rep"
            // matches "monthly_report". Entries with a null name never match.
            if (fileInfo.getCfgfilename() != null && 
                fileInfo.getCfgfilename().toLowerCase().contains(keyword.toLowerCase())) {
                filteredList.add(fileInfo);
            }
        }
        
        updateAdapter(filteredList);
    }
    
    /**
     * The filetype argument is ignored, so every row gets the same drawable.
     */
    private int getFileIcon(int filetype) {
        // 目前所有类型使用同一图标
        return R.drawable.del;
    }
    
    private void deleteSelectedFiles(List<FileAdapter.FileItem> selectedFiles) {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        if (account == null || sessionKey == null) {
            Toast.makeText(getContext(), "账号或会话密钥为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 将选中的文件ID数组转换为逗号分隔的字符串
        String[] ids = selectedFiles.stream()
                .map(FileAdapter.FileItem::getId)
                .toArray(String[]::new);
        // Files with ids 3 and 7 are sent as "3,7", the same format that dispatch uses.
        String fileIds = String.join(",", ids);

        FileApi.deleteFile(getContext(), account, sessionKey, fileIds, new FileApi.DeleteFileCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                // The fragment may have been detached before the server answered; without a
                // context the Toast cannot be shown.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                // 重新加载文件列表
                loadFileList();
            }

            @Override
            public void onFailure(String error) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "删除失败: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
