/*
 * Dialog that lists cloud phones under their group names and passes the devices the user picks
 * back through OnConfirmListener. The constructor stores the listener and group list, then
 * initView inflates the layout and sizes the window. It also turns the group list into an
 * id-to-name map and hands phones plus map to SelectCloudPhoneAdapter, which keeps the selection
 * state. Confirm reads the adapter's selection both as a flat list and as a per-group map and
 * passes both on. Confirm and cancel both dismiss.
 */
package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.SelectCloudPhoneAdapter;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.GroupInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择云手机对话框
 */
public class SelectCloudPhoneDialog extends Dialog {

    private RecyclerView rvGroupList;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvDialogTitle;
    private SelectCloudPhoneAdapter adapter;
    private OnConfirmListener confirmListener;
    /**
     * Read only in initView to build the name map; later changes to this list do not reach the
     * adapter.
     */
    private List<GroupInfo> groupInfoList;

    /**
     * 确认监听器
     */
    public interface OnConfirmListener {
        void onConfirm(List<CardInfo> selectedPhones, Map<Integer, List<CardInfo>> phonesByGroup);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param currentPhones 设备列表
     * @param groupInfoList 分组列表
     * @param onConfirmListener 确认回调
     */
    public SelectCloudPhoneDialog(Context context, 
                                   List<CardInfo> currentPhones, 
                                   List<GroupInfo> groupInfoList, 
                                   OnConfirmListener onConfirmListener) {
        super(context, R.style.BottomDialog);
        this.confirmListener = onConfirmListener;
        this.groupInfoList = groupInfoList;
        initView(currentPhones);
    }

    private void initView(List<CardInfo> currentPhones) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_cloud_phone, null);
        setContentView(view);

        // 初始化控件
        tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        rvGroupList = view.findViewById(R.id.rv_group_list);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        // 设置窗口样式
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width and centred on screen, with the height following the content.
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        // 设置点击外部可取消
        setCanceledOnTouchOutside(true);

        // 创建分组ID到名称的映射
        Map<Integer, String> groupNameMap = new HashMap<>();
        // A null group list leaves the map empty; if a group id repeats, the last name seen wins.
        if (groupInfoList != null) {
            for (GroupInfo groupInfo : groupInfoList) {
                groupNameMap.put(groupInfo.getGroupId(), groupInfo.getName());
            }
        }

        // 初始化适配器
        adapter = new SelectCloudPhoneAdapter(currentPhones, groupNameMap, (groupId, cloudPhones) -> {
            // 无需处理
        });

        // 设置 RecyclerView
        rvGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroupList.setAdapter(adapter);

        // 取消按钮
        tvCancel.setOnClickListener(v -> dismiss());

        // 确定按钮
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                // Both forms of the selection are read at tap time; with a null listener they are
                // skipped but the dialog still closes.
                List<CardInfo> selectedPhones = adapter.getAllSelectedPhones();
                Map<Integer, List<CardInfo>> phonesByGroup = adapter.getSelectedPhonesByGroup();
                confirmListener.onConfirm(selectedPhones, phonesByGroup);
            }
            dismiss();
        });
    }
}
