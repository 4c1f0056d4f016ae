package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.databinding.ActivityOpsAuthDoingBinding;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

/**
 * 授权中界面：显示授权截止时间，可关闭授权或修改授权时间
 */
public class OpsAuthDoingActivity extends AppCompatActivity {
    private ActivityOpsAuthDoingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpsAuthDoingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();

        // MyFragment 传入授权时间；OpsAuthActivity 和 OpsAuthModifyActivity 不传，此时查询授权
        String authorizeTime = getIntent().getStringExtra("authorize_time");
        if (authorizeTime == null || authorizeTime.isEmpty()) {
            checkAuthorize();
        } else {
            binding.tvAuthorizeTime.setText(authorizeTime);
        }
    }

    private void setupListeners() {
        binding.ivOpsAuthBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnOpsAuthSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAuthorization();
            }
        });

        binding.btnOpsAuthModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpsAuthDoingActivity.this, OpsAuthModifyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 查询授权截止时间
     */
    private void checkAuthorize() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        MyApi.authorizeCheck(this, account, sessionKey, new MyApi.AuthorizeCheckCallback() {
            @Override
            public void onSuccess(String authorizeTime) {
                binding.tvAuthorizeTime.setText(authorizeTime);
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OpsAuthDoingActivity.this, "查询授权状态失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关闭授权
     */
    private void closeAuthorization() {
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

        MyApi.authorizeClose(this, account, sessionKey, new MyApi.AuthorizeCloseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(OpsAuthDoingActivity.this, "已关闭授权", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OpsAuthDoingActivity.this, "关闭授权失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
