package com.fennoro.bayberry;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.databinding.ActivityRegisterBinding;
import com.fennoro.bayberry.model.CommonResponse;

import java.util.UUID;

/**
 * 注册页：图形验证码、短信验证码、两次密码、同意协议、渠道，注册成功后回到登录页并填好手机号
 */
public class RegisterActivity extends AppCompatActivity {
    private ActivityRegisterBinding binding;
    // 本页的设备唯一码，图形验证码、短信验证码和注册都用它
    private final String uuid = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(v -> finish());
        // 点击图片换一张
        binding.tvGetPhotoCode.setOnClickListener(v -> loadCaptcha());
        binding.tvGetCode.setOnClickListener(v -> getSmsCode());
        binding.btnRegister.setOnClickListener(v -> register());

        loadCaptcha();
    }

    private void loadCaptcha() {
        String phone = binding.etPhone.getText().toString().trim();
        UserApi.acquireCaptcha(this, phone, uuid, new UserApi.CaptchaCallback() {
            @Override
            public void onSuccess(byte[] imageData) {
                binding.tvGetPhotoCode.setImageBitmap(
                        BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(RegisterActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getSmsCode() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        UserApi.acquireSmsCodeReg(this, phone, uuid, new UserApi.SmsCodeCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(RegisterActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void register() {
        String phone = binding.etPhone.getText().toString().trim();
        String imgCode = binding.etImgCode.getText().toString().trim();
        String smsCode = binding.etSmsCode.getText().toString().trim();
        String pwd = binding.etPwd.getText().toString().trim();
        String pwdConfirm = binding.etPwdConfirm.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(imgCode)) {
            Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwd.equals(pwdConfirm)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.cbAgree.isChecked()) {
            Toast.makeText(this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }

        // 渠道：朋友推荐 1，搜索引擎 2
        String channel = binding.rbFriend.isChecked() ? "1" : binding.rbSearch.isChecked() ? "2" : "";

        binding.btnRegister.setEnabled(false);
        UserApi.register(this, uuid, phone, imgCode, smsCode, pwd, channel, new UserApi.RegisterCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                binding.btnRegister.setEnabled(true);
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String error) {
                binding.btnRegister.setEnabled(true);
                Toast.makeText(RegisterActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
