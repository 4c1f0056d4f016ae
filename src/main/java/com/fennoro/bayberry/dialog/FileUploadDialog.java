/*
 * Lets the user pick a file category and its target folder, then opens the system document picker
 * through the host Activity and turns the returned URIs into FileInfo records. The constructor
 * inflates a full-width bottom layout, builds the category-to-folder map and wires the spinner and
 * buttons. The picker is started with the Activity's startActivityForResult, so the result arrives
 * in that Activity. Passing its Intent to handleFileSelected completes the flow: the files go to
 * the registered listener and the dialog closes shortly after. The single-file and batch listeners
 * share one field, so whichever setter runs last wins.
 */
package com.fennoro.bayberry.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.constants.UniConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadDialog extends Dialog {

    /**
     * Request code the host Activity receives along with the picker result.
     */
    private static final int REQUEST_CODE_FILE_SELECT = 1001;
    
    private SpinnerWithArrow swaFileType;
    private TextView btnSelectUploadFile;
    private View ivClose;
    private TextView tvFilePath;
    private Activity mActivity;
    private String selectedFileName = "/";
    private String selectedFilePath = "/";
    private OnFilesSelectedListener filesSelectedListener;
    /**
     * Maps a folder category name to its folder path. It is filled once from two parallel string
     * arrays.
     */
    private Map<String, String> folderMap = new HashMap<>();

    /**
     * 文件选择回调接口
     */
    public interface OnFileSelectedListener {
        void onFileSelected(String fileName, String filePath, int fileTypeId, Uri fileUri, String path);
    }

    /**
     * 批量文件选择回调接口
     */
    public interface OnFilesSelectedListener {
        void onFilesSelected(List<FileInfo> files);
    }

    /**
     * 文件信息实体类
     */
    public static class FileInfo {
        private String fileName;
        private String filePath;
        private int fileTypeId;
        private Uri fileUri;
        private String path;

        /**
         * Holds one picked file. filePath holds the URI string, and path holds the target-folder
         * text shown when the result was handled.
         */
        public FileInfo(String fileName, String filePath, int fileTypeId, Uri fileUri, String path) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.fileTypeId = fileTypeId;
            this.fileUri = fileUri;
            this.path = path;
        }

        public String getFileName() { return fileName; }
        public String getFilePath() { return filePath; }
        public int getFileTypeId() { return fileTypeId; }
        public Uri getFileUri() { return fileUri; }
        public String getPath() { return path; }
    }

    /**
     * The title feature is requested before setContentView, as Android requires. The window
     * settings turn the dialog into a bottom sheet that spans the screen width with no decor
     * padding.
     */
    public FileUploadDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_file_upload);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        initViews();
        setupListeners();
    }

    private void initViews() {
        swaFileType = findViewById(R.id.swa_file_type);
        btnSelectUploadFile = findViewById(R.id.btn_select_upload_file);
        tvFilePath = findViewById(R.id.tv_file_path);
        ivClose = findViewById(R.id.iv_dlg_file_upload_close);

        // The folder map has to be filled before the spinner callback looks up a folder in it.
        initFilePath();

        // 设置文件类型筛选器
        swaFileType.setOnItemSelectedListener(new SpinnerWithArrow.OnSpinnerItemSelectedListener() {
            // This callback is registered before setItems and setSelection, so any callback those
            // calls fire already updates the folder text. An item with no map entry gives a null
            // path.
            @Override
            public void onItemSelected(int index, String item) {
                int fileType = getSelectedFileTypeId();
                String path = folderMap.get(item);
                tvFilePath.setText(path);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        swaFileType.setItems(UniConstants.FILE_TYPE_NAMES);
        // Starts on the second category entry rather than the first.
        swaFileType.setSelection(1);
    }

    private void setupListeners() {
        ivClose.setOnClickListener(v -> dismiss());

        btnSelectUploadFile.setOnClickListener(v -> {
            openFileSelector();
        });
    }

    /**
     * 打开系统文件选择器
     */
    private void openFileSelector() {
        String selectedType = swaFileType.getSelectedValue();
        
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is allowed, so the result may come back as ClipData rather than as a
        // single data URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        
        // 根据文件类型设置MIME类型
        switch (selectedType) {
            case "图片":
                intent.setType("image/*");
                break;
            case "视频":
                intent.setType("video/*");
                break;
            case "脚本":
                intent.setType("text/*");
                break;
            case "配置文件":
                intent.setType("text/*");
                break;
            case "账号":
                intent.setType("text/*");
                break;
            case "其他":
            default:
                intent.setType("*/*");
                break;
        }
        
        mActivity.startActivityForResult(intent, REQUEST_CODE_FILE_SELECT);
    }

    /**
     * 处理文件选择结果
     */
    public void handleFileSelected(Intent data) {
        // A null Intent returns early and leaves the dialog open.
        if (data == null) {
            return;
        }

        // The type id and folder path are read once, so every file in this batch shares them.
        int selectedTypeId = getSelectedFileTypeId();
        String path = tvFilePath.getText().toString();
        List<FileInfo> fileInfoList = new ArrayList<>();

        // 支持单选和多选
        if (data.getClipData() != null) {
            // 多选模式
            int count = data.getClipData().getItemCount();
            // Multi-select delivers all URIs in ClipData, which is checked before getData();
            // getData() covers a single pick.
            for (int i = 0; i < count; i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                String fileName = getFileName(uri);
                FileInfo fileInfo = new FileInfo(fileName, uri.toString(), selectedTypeId, uri, path);
                fileInfoList.add(fileInfo);
            }
        } else if (data.getData() != null) {
            // 单选模式
            Uri uri = data.getData();
            String fileName = getFileName(uri);
            FileInfo fileInfo = new FileInfo(fileName, uri.toString(), selectedTypeId, uri, path);
            fileInfoList.add(fileInfo);
        }

        // 回调文件信息
        if (!fileInfoList.isEmpty() && filesSelectedListener != null) {
            // The listener runs only for a non-empty list. Dismissal is then posted 200 ms later
            // on the calling thread's looper, and it happens even when no URI was found.
            filesSelectedListener.onFilesSelected(fileInfoList);
        }

        // 延迟关闭对话框
        new Handler().postDelayed(() -> dismiss(), 200);
    }

    /**
     * 从URI获取文件名
     */
    private String getFileName(Uri uri) {
        // Prefers the provider's display name for content URIs and otherwise takes the last path
        // segment; for example, a path of /docs/a.txt gives a.txt. A fixed fallback label is
        // returned when both fail, and try-with-resources closes the cursor.
        String result = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        result = cursor.getString(index);
                    }
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        }
        return result != null ? result : "未知文件";
    }

    /**
     * 设置批量文件选择监听器
     */
    public void setOnFilesSelectedListener(OnFilesSelectedListener listener) {
        this.filesSelectedListener = listener;
    }

    public String getSelectedFileType() {
        return swaFileType.getSelectedValue();
    }

    /**
     * Maps the spinner's label to a UniConstants type id. Any label not listed, as well as the
     * explicit "other" label, gives FILE_TYPE_OTHER.
     */
    public int getSelectedFileTypeId() {
        String selected = swaFileType.getSelectedValue();
        int fileType;
        switch (selected) {
            case "图片":
                fileType = UniConstants.FILE_TYPE_IMAGE;
                break;
            case "脚本":
                fileType = UniConstants.FILE_TYPE_SCRIPT;
                break;
            case "视频":
                fileType = UniConstants.FILE_TYPE_VIDEO;
                break;
            case "账号":
                fileType = UniConstants.FILE_TYPE_ACCOUNT;
                break;
            case "配置文件":
                fileType = UniConstants.FILE_TYPE_CONFIG;
                break;
            case "其他":
                fileType = UniConstants.FILE_TYPE_OTHER;
                break;
            default:
                fileType = UniConstants.FILE_TYPE_OTHER;
                break;
        }
        return fileType;
    }

    /**
     * Pairs entries by index, so paths must hold at least as many items as types or the loop
     * throws. A duplicate type name keeps its last path.
     */
    private void initFilePath() {
        Resources res = getContext().getResources();
        String[] types = res.getStringArray(R.array.folder_types);
        String[] paths = res.getStringArray(R.array.folder_paths);

        for (int i = 0; i < types.length; i++) {
            folderMap.put(types[i], paths[i]);
        }
    }

    // 单文件回调，只取第一个文件
    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        // Wraps a single-file callback in the batch interface and replaces any batch listener
        // already set. Only the first file of a selection is reported; the rest are dropped.
        this.filesSelectedListener = new OnFilesSelectedListener() {
            @Override
            public void onFilesSelected(List<FileInfo> files) {
                if (files.size() > 0) {
                    FileInfo firstFile = files.get(0);
                    listener.onFileSelected(firstFile.getFileName(), firstFile.getFilePath(), 
                            firstFile.getFileTypeId(), firstFile.getFileUri(), firstFile.getPath());
                }
            }
        };
    }
}
