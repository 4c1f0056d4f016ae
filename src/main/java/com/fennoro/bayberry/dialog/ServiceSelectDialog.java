package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.model.DevSerPriceResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 增值服务选择对话框：IP代理（常规、大流量视频、拨号三种业务选其一）、云机内下载、设备大师，
 * 显示所选时长下各服务的单价，确认时回报所选服务的 vas_price_type 名称
 */
public class ServiceSelectDialog extends Dialog {

    private List<DevSerPriceResponse.VasItem> vasItems;
    private int selectedDays;
    private List<String> currentSelectedTypes;
    private OnServiceSelectedListener listener;

    private CheckBox cbSevIp;
    private CheckBox cbSevDownload;
    private CheckBox cbSevDeviceMaster;
    private RadioGroup rgBusinessType;
    private RadioButton rbNormal;
    private RadioButton rbVideo;
    private RadioButton rbDial;
    private TextView tvPackagePrice;
    private TextView tvPackagePrice2;
    private TextView tvPackagePrice3;

    public interface OnServiceSelectedListener {
        void onServiceSelected(List<String> selectedVasList);
    }

    /**
     * @param vasItems             已按时长筛选的增值服务
     * @param selectedDays         当前选中的套餐天数
     * @param currentSelectedTypes 已选择的服务名称，用于回显
     */
    public ServiceSelectDialog(Context context, List<DevSerPriceResponse.VasItem> vasItems, int selectedDays,
                               List<String> currentSelectedTypes, OnServiceSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.vasItems = vasItems;
        this.selectedDays = selectedDays;
        this.currentSelectedTypes = currentSelectedTypes;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_service, null);
        setContentView(view);

        cbSevIp = view.findViewById(R.id.cb_sev_ip);
        cbSevDownload = view.findViewById(R.id.cb_sev_download);
        cbSevDeviceMaster = view.findViewById(R.id.cb_sev_device_master);
        rgBusinessType = view.findViewById(R.id.rg_business_type);
        rbNormal = view.findViewById(R.id.rb_normal);
        rbVideo = view.findViewById(R.id.rb_video);
        rbDial = view.findViewById(R.id.rb_dial);
        tvPackagePrice = view.findViewById(R.id.tv_package_price);
        tvPackagePrice2 = view.findViewById(R.id.tv_package_price2);
        tvPackagePrice3 = view.findViewById(R.id.tv_package_price3);
        AppCompatButton tvCancel = view.findViewById(R.id.tv_cancel);
        AppCompatButton tvConfirm = view.findViewById(R.id.tv_confirm);

        // 回显已选服务，IP代理默认常规业务
        rbNormal.setChecked(true);
        if (currentSelectedTypes != null) {
            for (String type : currentSelectedTypes) {
                if (UniConstants.VAS_IP_NORMAL_DESC.equals(type)) {
                    cbSevIp.setChecked(true);
                    rbNormal.setChecked(true);
                } else if (UniConstants.VAS_IP_VIDEO_DESC.equals(type)) {
                    cbSevIp.setChecked(true);
                    rbVideo.setChecked(true);
                } else if (UniConstants.VAS_IP_DIAL_DESC.equals(type)) {
                    cbSevIp.setChecked(true);
                    rbDial.setChecked(true);
                } else if (UniConstants.VAS_DOWNLOAD_DESC.equals(type)) {
                    cbSevDownload.setChecked(true);
                } else if (UniConstants.VAS_DEVICE_MASTER_DESC.equals(type)) {
                    cbSevDeviceMaster.setChecked(true);
                }
            }
        }

        // IP代理的价格随业务类型变化
        showPrice(tvPackagePrice, cbSevIp, getSelectedIpType());
        showPrice(tvPackagePrice2, cbSevDownload, UniConstants.VAS_DOWNLOAD_DESC);
        showPrice(tvPackagePrice3, cbSevDeviceMaster, UniConstants.VAS_DEVICE_MASTER_DESC);
        rgBusinessType.setOnCheckedChangeListener((group, checkedId) ->
                showPrice(tvPackagePrice, cbSevIp, getSelectedIpType()));

        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            List<String> selectedVasList = new ArrayList<>();
            if (cbSevIp.isChecked()) {
                selectedVasList.add(getSelectedIpType());
            }
            if (cbSevDownload.isChecked()) {
                selectedVasList.add(UniConstants.VAS_DOWNLOAD_DESC);
            }
            if (cbSevDeviceMaster.isChecked()) {
                selectedVasList.add(UniConstants.VAS_DEVICE_MASTER_DESC);
            }
            if (listener != null) {
                listener.onServiceSelected(selectedVasList);
            }
            dismiss();
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    private String getSelectedIpType() {
        int checkedId = rgBusinessType.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_video) {
            return UniConstants.VAS_IP_VIDEO_DESC;
        } else if (checkedId == R.id.rb_dial) {
            return UniConstants.VAS_IP_DIAL_DESC;
        }
        return UniConstants.VAS_IP_NORMAL_DESC;
    }

    /**
     * 显示某服务在所选天数下的价格；该天数下没有此服务时不可勾选
     */
    private void showPrice(TextView tvPrice, CheckBox checkBox, String priceType) {
        DevSerPriceResponse.VasItem vasItem = findVas(priceType);
        if (vasItem != null) {
            tvPrice.setText("¥" + new DecimalFormat("0.##").format(vasItem.getVas_price()) + "/" + selectedDays + "天");
            checkBox.setEnabled(true);
        } else {
            tvPrice.setText("暂无");
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
        }
    }

    private DevSerPriceResponse.VasItem findVas(String priceType) {
        if (vasItems != null) {
            for (DevSerPriceResponse.VasItem vasItem : vasItems) {
                if (priceType.equals(vasItem.getVas_price_type())) {
                    return vasItem;
                }
            }
        }
        return null;
    }
}
