package com.fennoro.bayberry.command;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.ProgressDialogHelper;

public class SockHttpActivity extends AppCompatActivity {
    
    private AppCompatRadioButton rbSocks5;
    private AppCompatRadioButton rbHttp;
    private View llUsernameGroup;
    private View llPasswordGroup;
    private EditText etUsername;
    private EditText etPassword;
    private EditText etServerIp;
    private EditText etServerPort;
    private ImageView ivClose;
    private AppCompatButton btnConfirm;
    private AppCompatButton btnCancel;
    private String cartId;
    private ProgressDialogHelper progressDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sock_http);
        
        // Get cartId from intent
        cartId = getIntent().getStringExtra("cardIds");
        
        // 初始化控件
        rbSocks5 = findViewById(R.id.rb_socks5);
        rbHttp = findViewById(R.id.rb_http);
        llUsernameGroup = findViewById(R.id.ll_username_group);
        llPasswordGroup = findViewById(R.id.ll_password_group);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        etServerIp = findViewById(R.id.et_server_ip);
        etServerPort = findViewById(R.id.et_server_port);
        
        // 关闭按钮
        ivClose = findViewById(R.id.iv_back);
        ivClose.setOnClickListener(v -> finish());
        
        // 确认按钮
        btnConfirm = findViewById(R.id.btn_submit);
        btnConfirm.setOnClickListener(v -> {
            // 获取代理类型
            boolean isSocks5Selected = rbSocks5.isChecked();
            String proxyType = isSocks5Selected ? "1" : "0";
            
            // 获取表单数据
            String serverIp = etServerIp.getText().toString().trim();
            String serverPort = etServerPort.getText().toString().trim();
            final String username = isSocks5Selected ? etUsername.getText().toString().trim() : "";
            final String password = isSocks5Selected ? etPassword.getText().toString().trim() : "";
            
            // 验证输入
            if (serverIp.isEmpty()) {
                Toast.makeText(this, "请输入服务器IP", Toast.LENGTH_SHORT).show();
                return;
            }
            if (serverPort.isEmpty()) {
                Toast.makeText(this, "请输入服务器端口", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Show loading and make API call
            progressDialogHelper.show(this);
            new Thread(() -> {
                ControlApi.setSocksHttp(
                    this,
                    UserStore.getAccount(this),
                    UserStore.getSessionKey(this),
                    cartId,
                    proxyType,
                    serverIp,
                    serverPort,
                    username,
                    password,
                    new ControlApi.SetSocksHttpCallback() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                            progressDialogHelper.dismiss();
                            Toast.makeText(SockHttpActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialogHelper.dismiss();
                            Toast.makeText(SockHttpActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                );
            }).start();
        });
        
        // 取消按钮
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> finish());
        
        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);
        
        // 初始化显示状态
        updateAuthVisibility(rbSocks5.isChecked());
    }
    
    /**
     * 处理选项点击事件
     */
    public void onRadioClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_socks5) {
            rbSocks5.setChecked(true);
            rbHttp.setChecked(false);
            updateAuthVisibility(true);
        } else if (viewId == R.id.ll_http) {
            rbSocks5.setChecked(false);
            rbHttp.setChecked(true);
            updateAuthVisibility(false);
        }
    }
    
    /**
     * 更新鉴权信息区域的显示状态
     */
    private void updateAuthVisibility(boolean show) {
        llUsernameGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        llPasswordGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
