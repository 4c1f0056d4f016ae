/*
 * Collects a name and ID number for real-name verification. The clear icons show only while their
 * field has text. Input is checked locally, then sent through UserApi with the button disabled
 * while the request runs. On success a toast is shown and the screen closes; on failure the error
 * text is shown and the button is restored.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;

public class VerifyActivity extends AppCompatActivity {
    private EditText etName;
    private EditText etIdCard;
    private ImageView ivClearName;
    private ImageView ivClearIdCard;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
        ivClearName = findViewById(R.id.iv_clear_name);
        ivClearIdCard = findViewById(R.id.iv_clear_id_card);
        btnSubmit = findViewById(R.id.btn_submit);

        // 监听姓名输入框
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText("") from the clear icon, so clearing the
                // field also hides the icon.
                ivClearName.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 监听身份证输入框
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClearIdCard.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 清空姓名
        ivClearName.setOnClickListener(v -> etName.setText(""));

        // 清空身份证
        ivClearIdCard.setOnClickListener(v -> etIdCard.setText(""));

        // 提交审核
        btnSubmit.setOnClickListener(v -> submitVerify());
    }

    private void submitVerify() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();

        // 前端校验
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 简单的身份证格式校验
        if (idCard.length() != 18) {
            Toast.makeText(this, "身份证号长度不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // These values are passed to UserApi without a null check.
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        // 禁用按钮
        btnSubmit.setEnabled(false);
        btnSubmit.setText("提交中...");

        UserApi.verify(this, account, sessionKey, name, idCard, new UserApi.VerifyCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                // The button is restored on both the success and failure paths before any further
                // action.
                btnSubmit.setEnabled(true);
                btnSubmit.setText("提交审核");
                Toast.makeText(VerifyActivity.this, "实名认证成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String error) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("提交审核");
                // The failure message from UserApi is shown to the user as-is.
                Toast.makeText(VerifyActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
