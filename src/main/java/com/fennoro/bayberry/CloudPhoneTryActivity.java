/*
 * Lists cloud phones offered for trial and submits either a trial application or a device change,
 * with the mode fixed once from the "changeTryType" extra. onCreate wires the views, styles the
 * rule text, builds the RecyclerView and starts loading the list. The adapter's apply click routes
 * to applyTryDevice or changeTryDevice by that same mode. Both requests share parseApplyResult,
 * which on success stores the try flag, posts a RefreshGroupEvent through EventBus and closes the
 * screen.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.TryDeviceAdapter;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.model.TryDeviceInfo;
import com.fennoro.bayberry.model.TryDeviceListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CloudPhoneTryActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTryRule;
    private RecyclerView rvTryPhone;
    private TextView tvTitle;
    private TryDeviceAdapter adapter;
    /**
     * The adapter receives this list when it is built, and parseDeviceList refills the same
     * instance in place.
     */
    private List<TryDeviceInfo> deviceList = new ArrayList<>();
    private int changeTryTypeId; // 0=申请试用, 其他=申请更换

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_phone_try);
        
        // 获取changeTryType参数
        changeTryTypeId = getIntent().getIntExtra("changeTryType", 0);
        
        initViews();
        setupText();
        // Must come after the extra is read above, because the adapter is built with
        // changeTryTypeId.
        setupRecyclerView();
        // Only starts the request; the reply is handled in parseDeviceList, and the title below is
        // set without waiting for it.
        loadDeviceList();
        
        // 根据changeTryType设置标题
        if (changeTryTypeId == 0) {
            tvTitle.setText("申请试用云手机");
        } else {
            tvTitle.setText("申请更换云手机");
        }
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back_try);
        tvTryRule = findViewById(R.id.tv_try_rule);
        rvTryPhone = findViewById(R.id.rv_try_phone);
        tvTitle = findViewById(R.id.tv_try_title);
        
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupText() {
        // 设置"1次更换机会"为橘色高亮
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("- 试用过程中有");
        // start is 8, the length of "- 试用过程中有", and end becomes 14 after the six characters of
        // "1次更换机会", so only that phrase is colored.
        int start = ssb.length();
        ssb.append("1次更换机会");
        int end = ssb.length();
        ssb.append("（剩余时间不少于20分钟才允许更换）。");
        
        // 设置橘色
        ssb.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#ff6b35")), 
                   start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        // The span uses EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the range is not
        // colored.
        tvTryRule.setText(ssb);
    }

    private void setupRecyclerView() {
        adapter = new TryDeviceAdapter(deviceList, changeTryTypeId);
        rvTryPhone.setLayoutManager(new LinearLayoutManager(this));
        rvTryPhone.addItemDecoration(new SpaceItemDecoration(10)); // 列表项间距
        rvTryPhone.setAdapter(adapter);
        
        adapter.setOnApplyClickListener(new TryDeviceAdapter.OnApplyClickListener() {
            @Override
            public void onApplyClick(int position, TryDeviceInfo device) {
                // Same mode test as the title: 0 submits a trial application, and any other value,
                // such as 1 or -1, sends a change request.
                if (changeTryTypeId == 0) {
                    // 申请试用
                    applyTryDevice(device);
                } else {
                    // 申请更换
                    changeTryDevice(device);
                }
            }
        });
    }

    private void loadDeviceList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        
        DeviceApi.getDeviceTryList(this, account, sessionKey, new DeviceApi.GetDeviceTryListCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                // Parsing and its errors are handled inside parseDeviceList.
                parseDeviceList(jsonResponse);
            }
            
            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    private void parseDeviceList(String jsonResponse) {
        try {
            Gson gson = new Gson();
            TryDeviceListResponse response = gson.fromJson(jsonResponse, TryDeviceListResponse.class);
            
            // success and list are read as fields; a null response, a false flag or a null list
            // leaves the current entries untouched.
            if (response != null && response.success && response.list != null) {
                // Clearing before refilling means a repeat load replaces the entries instead of
                // appending duplicates.
                deviceList.clear();
                deviceList.addAll(response.list);
                adapter.updateData(deviceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTryDevice(TryDeviceInfo device) {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        // The chosen item's enginetype is sent as its String.valueOf form.
        String enginetype = String.valueOf(device.getEnginetype());
        
        DeviceApi.deviceTryApply(this, account, sessionKey, enginetype, new DeviceApi.DeviceTryApplyCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                parseApplyResult(jsonResponse);
            }
            
            @Override
            public void onFailure(String errorMessage) {
                // 检查是否是拦截器设置的Message
                String interceptorMessage = com.fennoro.bayberry.util.SessionInterceptor.getVerifyFailMessage();
                if (interceptorMessage != null) {
                    // Cleared once read, so a later failure shows its own errorMessage unless the
                    // interceptor sets a new message.
                    com.fennoro.bayberry.util.SessionInterceptor.clearVerifyFailMessage();
                    Toast.makeText(CloudPhoneTryActivity.this, "申请失败：" + interceptorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // 否则显示接口返回的错误
                    Toast.makeText(CloudPhoneTryActivity.this, "申请失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void changeTryDevice(TryDeviceInfo device) {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        String enginetype = String.valueOf(device.getEnginetype());
        
        DeviceApi.deviceTryChange(this, account, sessionKey, enginetype, new DeviceApi.DeviceTryChangeCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                parseApplyResult(jsonResponse);
            }
            
            @Override
            public void onFailure(String errorMessage) {
                // 检查是否是拦截器设置的Message
                String interceptorMessage = com.fennoro.bayberry.util.SessionInterceptor.getVerifyFailMessage();
                if (interceptorMessage != null) {
                    // Consumed the same way as in applyTryDevice, so one interceptor message is
                    // shown once.
                    com.fennoro.bayberry.util.SessionInterceptor.clearVerifyFailMessage();
                    Toast.makeText(CloudPhoneTryActivity.this, "更换失败：" + interceptorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    // 否则显示接口返回的错误
                    Toast.makeText(CloudPhoneTryActivity.this, "更换失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles replies from both apply and change, so the fallback text is "申请失败" in either mode. A
     * null parse result produces no toast at all.
     */
    private void parseApplyResult(String jsonResponse) {
        try {
            Gson gson = new Gson();
            com.fennoro.bayberry.model.BaseResponse response = gson.fromJson(jsonResponse, com.fennoro.bayberry.model.BaseResponse.class);
            
            if (response != null) {
                if (response.isSuccess()) {
                    // 成功：设置试用标记，通知列表刷新，关闭当前Activity
                    // 保存试用标记
                    com.fennoro.bayberry.store.UserStore.setTryFlag(this, com.fennoro.bayberry.constants.UniConstants.CLOUD_TRY_OVERDUE);
                    Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show();
                    // 通知刷新列表
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                        new com.fennoro.bayberry.event.RefreshGroupEvent(true)
                    );
                    // The screen closes only on success; on failure it stays open so another
                    // device can be picked.
                    finish();
                } else {
                    // 失败：显示错误信息（Toast自动消失，不需要手动关闭）
                    String errorMsg = response.getMessage() != null ? response.getMessage() : "申请失败";
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    // 注意：这里不调用finish()，Toast会自动消失
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a malformed body, ends in a generic parse-failure toast,
            // and the screen stays open.
            Toast.makeText(this, "解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
