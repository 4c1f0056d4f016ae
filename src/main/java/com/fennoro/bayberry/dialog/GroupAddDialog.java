/*
 * Dialog for naming a group, used either to create a new group or to rename an existing one, with
 * the mode fixed at construction by isAdd. initView builds everything once: the title, a watcher
 * that shows the clear icon while text exists, and a confirm handler that trims the name, reads
 * account and session key from UserStore and calls GroupApi.groupAdd or GroupApi.groupEdit. A
 * successful response only notifies the listener and leaves the dialog open; a rejected response
 * or a failed call shows the message in a toast and dismisses. For edits, setGroupInfo supplies
 * the group id before confirm.
 */
package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.GroupApi;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

public class GroupAddDialog extends Dialog implements View.OnClickListener{

    private EditText etGroupName;
    private ImageView ivClear;
    private AppCompatButton btnConfirm;
    private AppCompatButton btnCancel;
    private TextView tvTitle; // 标题控件
    /**
     * Set only in the constructor; it decides both the title and which API call confirm makes.
     */
    private boolean isAdd = true; // 默认添加分组
    private OnGroupAddListener listener;
    /**
     * Sent only with groupEdit; stays 0 unless setGroupInfo supplies the target group.
     */
    private int groupId;

    public interface OnGroupAddListener {
        void onConfirm(String name);
        void onCancel();
    }

    public void setOnGroupAddListener(OnGroupAddListener listener) {
        this.listener = listener;
    }

    public GroupAddDialog(Context context) {
        super(context);
        initView();
    }

    // 指定是添加还是编辑
    public GroupAddDialog(Context context, boolean isAdd) {
        super(context);
        this.isAdd = isAdd;
        initView();
    }



    /**
     * The views already exist after construction, so the text is filled at once; filling it also
     * fires the watcher and reveals the clear icon.
     */
    public void setGroupInfo(int groupId, String groupName) {
        this.groupId = groupId;
        if (etGroupName != null) {
            etGroupName.setText(groupName);
        }
    }


    private void initView() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_group_add, null));
        // Window sizing runs right after the content view is set, before the child views are
        // looked up.
        setupWindow();

        etGroupName = findViewById(R.id.et_group_name);
        ivClear = findViewById(R.id.iv_group_add_clear);
        btnConfirm = findViewById(R.id.btn_group_add_confirm);
        btnCancel = findViewById(R.id.btn_group_add_cancel);
        tvTitle = findViewById(R.id.tv_group_add_title); // 获取标题控件

        // 设置标题文字
        if (isAdd) {
            tvTitle.setText("添加分组");
        } else {
            tvTitle.setText("修改分组");
        }

        // 输入框文本变化监听
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 清空按钮点击
        ivClear.setOnClickListener(v -> {
            etGroupName.setText("");
            // setText with an empty string already makes the watcher hide the icon; this line
            // hides it directly as well.
            ivClear.setVisibility(View.GONE);
        });

        // 确认按钮点击
        btnConfirm.setOnClickListener(v -> {
            String name = etGroupName.getText().toString().trim();
            // Whitespace-only input trims to empty and is rejected with a toast before any network
            // call.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "请输入分组名称", Toast.LENGTH_SHORT).show();
                return;
            }
            // Credentials are read at tap time, so whatever session is stored at that moment is
            // used.
            String account = UserStore.getAccount(getContext());
            String sessionKey = UserStore.getSessionKey(getContext());
            if (isAdd) {
                GroupApi.groupAdd(getContext(), account, sessionKey, name, new GroupApi.GroupAddCallback(){
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A delivered response can still report failure; only isSuccess reaches
                        // the listener, and in that case the dialog is not dismissed here.
                        if (response.isSuccess()) {
                            if (listener != null) {
                                listener.onConfirm(name);
                            }
                        } else {
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }else {
                GroupApi.groupEdit(getContext(), account, sessionKey, groupId, name, new GroupApi.GroupEditCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            if (listener != null) {
                                // Edit success reports through the same onConfirm as add, passing
                                // only the new name and not groupId.
                                listener.onConfirm(name); // 调用同一事件
                            }
                        } else {
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }

        });

        // 取消按钮点击
        btnCancel.setOnClickListener(v -> {
            // Cancel notifies the listener before closing; closing by a touch outside, enabled
            // below, does not call onCancel.
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        setCanceledOnTouchOutside(true);
    }

    // 设置弹窗窗口属性
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // 宽度设置为屏幕宽度的90%，但不超过400dp
            int maxWidth = dpToPx(400);
            // Example: a 1080-px-wide screen at density 2.75 gives 972 px from the 90% rule and
            // 1100 px for 400dp, so the width becomes 972.
            int screenWidth = (int) (metrics.widthPixels * 0.9);
            params.width = Math.min(screenWidth, maxWidth);
            // 高度自适应内容
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 背景压暗
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            // 设置窗口背景
            window.setBackgroundDrawableResource(R.drawable.round_bg_no_shadow);
        }
    }

    // dp转px工具
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.0, truncated to 5.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View v) {

    }
}
