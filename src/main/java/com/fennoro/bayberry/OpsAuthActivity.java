/*
 * Collects a reason and a duration, given as days plus hours, from three spinners, and submits an
 * authorization request for the logged-in account. On submit it checks the stored account, the
 * session key and each spinner selection in that order. The first missing value shows a toast and
 * stops before any request is sent. The duration is sent as a total number of hours in string
 * form. Both callbacks run their work on the UI thread. Success opens OpsAuthDoingActivity and
 * closes this screen, while failure shows the returned message and leaves the form open.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

public class OpsAuthActivity extends AppCompatActivity {
    private ImageView ivBack;
    private AppCompatButton btnSubmit;
    private AppCompatSpinner spReason;
    private AppCompatSpinner spDays;
    private AppCompatSpinner spHours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ops_auth);
        initViews();
        setupListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_ops_auth_back);
        btnSubmit = findViewById(R.id.btn_ops_auth_submit);
        spReason = findViewById(R.id.sp_ops_auth_reason);
        spDays = findViewById(R.id.sp_ops_auth_days);
        spHours = findViewById(R.id.sp_ops_auth_hours);
    }

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAuthorization();
            }
        });
    }

    private void submitAuthorization() {
        // 获取参数
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        if (account == null || account.isEmpty()) {
            Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sessionKey == null || sessionKey.isEmpty()) {
            Toast.makeText(this, "会话已过期，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // The cast requires the spinner adapters to hold Strings; the selected label itself is
        // sent as the reason.
        String reason = (String) spReason.getSelectedItem();
        if (reason == null || reason.isEmpty()) {
            Toast.makeText(this, "请选择授权原因", Toast.LENGTH_SHORT).show();
            return;
        }

        // 授权时长 = 天数*24 + 小时数
        String daysStr = (String) spDays.getSelectedItem();
        if (daysStr == null || daysStr.isEmpty()) {
            Toast.makeText(this, "请选择授权天数", Toast.LENGTH_SHORT).show();
            return;
        }

        String hoursStr = (String) spHours.getSelectedItem();
        if (hoursStr == null || hoursStr.isEmpty()) {
            Toast.makeText(this, "请选择授权小时数", Toast.LENGTH_SHORT).show();
            return;
        }

        // 计算总小时数：天数*24 + 小时数
        int totalHours = Integer.parseInt(daysStr.replace("天", "").trim()) * 24 +
                Integer.parseInt(hoursStr.replace("小时", "").trim());
        // Example: "2天" and "6小时" give 2*24 + 6 = 54, sent as "54". The labels must be digits
        // around those suffixes, or parseInt throws NumberFormatException.
        String deadline = String.valueOf(totalHours);

        MyApi.authorizeOpen(this, account, sessionKey, reason, deadline, new MyApi.AuthorizeOpenCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise, so the toast and the navigation happen on the UI thread either
                // way.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OpsAuthActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OpsAuthActivity.this, OpsAuthDoingActivity.class);
                        startActivity(intent);
                        // Calling finish after startActivity takes this form off the back stack,
                        // so going back from OpsAuthDoingActivity does not return here.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OpsAuthActivity.this, "授权失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
