package com.fennoro.bayberry.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fennoro.bayberry.R;

/**
 * 加载中对话框（布局 dialog_loading），请求开始时 show，结束时 dismiss
 */
public class ProgressDialogHelper {

    private Dialog dialog;

    /**
     * 预先创建对话框
     */
    public void prepare(Context context) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public void show(Context context) {
        prepare(context);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
