package com.fennoro.bayberry;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.databinding.ActivityPasswordBinding;
import com.fennoro.bayberry.model.CommonResponse;

import java.util.UUID;

/**
 * 找回密码页：图形验证码、短信验证码、两次新密码，重置成功后回到登录页并填好手机号
 */
public class PasswordActivity extends AppCompatActivity {
    private ActivityPasswordBinding binding;
    // 本页的设备唯一码，图形验证码、短信验证码和重置密码都用它
    private final String uuid = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(v -> finish());
        // 点击图片换一张
        binding.tvGetPhotoCode.setOnClickListener(v -> loadCaptcha());
        binding.tvGetCode.setOnClickListener(v -> getSmsCode());
        binding.btnRegister.setOnClickListener(v -> resetPwd());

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
                Toast.makeText(PasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getSmsCode() {
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        UserApi.acquireSmsCodeForgotPwd(this, uuid, phone, new UserApi.SmsCodeForgotPwdCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                Toast.makeText(PasswordActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(PasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void resetPwd() {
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
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwd.equals(pwdConfirm)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        binding.btnRegister.setEnabled(false);
        UserApi.resetPwd(this, uuid, phone, imgCode, smsCode, pwd, new UserApi.ResetPwdCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                binding.btnRegister.setEnabled(true);
                Toast.makeText(PasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String error) {
                binding.btnRegister.setEnabled(true);
                Toast.makeText(PasswordActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
