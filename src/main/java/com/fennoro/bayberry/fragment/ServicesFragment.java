/*
 * Shows three purchase buttons, each opening ServiceBuyActivity with a fixed display name passed
 * under the "service_name" extra.
 */
package com.fennoro.bayberry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.ServiceBuyActivity;

/**
 * 服务购买界面Fragment
 */
public class ServicesFragment extends Fragment {

    /**
     * Key under which openServiceBuyActivity stores the chosen name in the intent.
     */
    private static final String EXTRA_SERVICE_NAME = "service_name";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        // 初始化按钮
        Button btnBuyIpdl = view.findViewById(R.id.btn_buy_ipdl);
        Button btnBuySbds = view.findViewById(R.id.btn_buy_sbds);
        Button btnBuyYjnxz = view.findViewById(R.id.btn_buy_yjnxz);

        // 设置点击事件
        btnBuyIpdl.setOnClickListener(v -> openServiceBuyActivity("IP代理"));
        btnBuySbds.setOnClickListener(v -> openServiceBuyActivity("设备大师"));
        btnBuyYjnxz.setOnClickListener(v -> openServiceBuyActivity("云机内下载"));

        return view;
    }

    /**
     * 打开服务购买Activity
     * @param serviceName 服务名称
     */
    private void openServiceBuyActivity(String serviceName) {
        Intent intent = new Intent(getActivity(), ServiceBuyActivity.class);
        intent.putExtra(EXTRA_SERVICE_NAME, serviceName);
        startActivity(intent);
    }
}
