/*
 * Dialog offering three IP-type rows; tapping one reports that type's description text from
 * IpTypeEnum to the listener and closes the dialog. initView inflates the rows, routes all three
 * clicks to the dialog's own onClick, and sizes the window to 80% of the screen width on a
 * transparent background so the layout's own shape shows.
 */
package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.enums.IpTypeEnum;

/**
 * IP类型选择对话框
 */
public class IpTypeDialog extends Dialog implements View.OnClickListener {
    
    private LinearLayout llIpDial;
    private LinearLayout llIpNormal;
    private LinearLayout llIpVideo;
    private OnIpTypeSelectedListener listener;
    
    public interface OnIpTypeSelectedListener {
        void onIpTypeSelected(String ipType);
    }
    
    public IpTypeDialog(Context context, OnIpTypeSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        initView();
    }
    
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ip_type, null);
        setContentView(view);
        
        llIpDial = view.findViewById(R.id.ll_ip_dial);
        llIpNormal = view.findViewById(R.id.ll_ip_normal);
        llIpVideo = view.findViewById(R.id.ll_ip_video);
        
        llIpDial.setOnClickListener(this);
        llIpNormal.setOnClickListener(this);
        llIpVideo.setOnClickListener(this);
        
        // 设置对话框宽度
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Example: a 1080-px-wide display gives 864 px; the height keeps the window's default.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }
    
    @Override
    public void onClick(View v) {
        // Starts empty so a click from any other view reaches no listener, yet the dialog still
        // dismisses.
        String ipType = "";
        switch (v.getId()) {
            case R.id.ll_ip_dial:
                ipType = IpTypeEnum.IP_DIAL.getDesc();
                break;
            case R.id.ll_ip_normal:
                ipType = IpTypeEnum.IP_NORMAL.getDesc();
                break;
            case R.id.ll_ip_video:
                ipType = IpTypeEnum.IP_VIDEO.getDesc();
                break;
        }
        
        // The listener receives the enum's description string, not the enum constant itself.
        if (listener != null && !ipType.isEmpty()) {
            listener.onIpTypeSelected(ipType);
        }
        
        dismiss();
    }
}
