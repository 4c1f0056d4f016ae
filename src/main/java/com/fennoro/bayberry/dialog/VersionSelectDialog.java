package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fennoro.bayberry.R;

import java.util.List;

/**
 * 机型版本选择对话框：以网格列出版本，点击一项即回报该版本并关闭
 */
public class VersionSelectDialog extends Dialog {

    private static final int COLUMN_COUNT = 3;

    private List<String> versionList;
    private String currentVersion;
    private OnVersionSelectedListener listener;

    public interface OnVersionSelectedListener {
        void onVersionSelected(String version);
    }

    public VersionSelectDialog(Context context, List<String> versionList, String currentVersion, OnVersionSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.versionList = versionList;
        this.currentVersion = currentVersion;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_select, null);
        setContentView(view);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        GridLayout gridLayout = view.findViewById(R.id.version_grid_layout);
        tvTitle.setText("选择机型");

        gridLayout.setColumnCount(COLUMN_COUNT);
        int padding = dpToPx(10);
        int margin = dpToPx(5);
        for (String version : versionList) {
            TextView tvVersion = new TextView(getContext());
            tvVersion.setText(version);
            tvVersion.setGravity(Gravity.CENTER);
            tvVersion.setTextSize(14);
            tvVersion.setPadding(padding, padding, padding, padding);
            // 当前选中的版本用橙色边框标出
            if (version.equals(currentVersion)) {
                tvVersion.setBackgroundResource(R.drawable.round_bg_orange_border);
            } else {
                tvVersion.setBackgroundResource(R.drawable.round_bg_white);
            }

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.setMargins(margin, margin, margin, margin);
            tvVersion.setLayoutParams(params);

            tvVersion.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVersionSelected(version);
                }
                dismiss();
            });
            gridLayout.addView(tvVersion);
        }

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
