package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.model.LoginResponse;
import com.fennoro.bayberry.store.UserStore;

/**
 * 登录页：账号密码登录，成功后保存用户信息并进入主页（带上启动页传来的站点列表）
 */
public class LoginActivity extends AppCompatActivity {
    private EditText etAccount;
    private EditText etPassword;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        TextView tvRegister = findViewById(R.id.tv_register);
        TextView tvForgetPassword = findViewById(R.id.tv_forget_password);

        btnLogin.setOnClickListener(v -> login());
        tvRegister.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        tvForgetPassword.setOnClickListener(v -> startActivity(new Intent(this, PasswordActivity.class)));
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        btnLogin.setEnabled(false);
        btnLogin.setText("登录中...");

        UserApi.login(this, account, pwd, new UserApi.LoginCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                btnLogin.setEnabled(true);
                btnLogin.setText("登录");
                UserStore.saveUserInfo(LoginActivity.this, response.data);

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // 将启动页传来的站点列表交给主页
                String siteList = getIntent().getStringExtra("site_list");
                if (siteList != null) {
                    intent.putExtra("site_list", siteList);
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                btnLogin.setEnabled(true);
                btnLogin.setText("登录");
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
