/*
 * Transfers the devices whose ids come in the launching intent to another account. initView shows
 * their count and wires the buttons; confirm checks that a recipient was entered, joins the ids
 * with commas, and calls DeviceApi.deviceTransfer with the current account, session key and a
 * "1"/"0" trend-data flag from the check box. parseTransferResult reads the answer with Gson and
 * closes the screen only on success.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;

public class TransferActivity extends AppCompatActivity {

    private ArrayList<String> selectedIds;
    private AppCompatButton btnCancel;
    private CheckBox checkData;
    private TextView devCount;

    private AppCompatButton btnConfirm;
    private EditText recipient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        selectedIds = getIntent().getStringArrayListExtra("selected_ids");
        initView();
    }

    private void initView(){
        // 取消
        this.btnCancel = findViewById(R.id.btn_trans_cancel);
        this.btnCancel.setOnClickListener(view -> finish());
        // 是否转移趋势数据
        this.checkData = findViewById(R.id.cb_trans_data);// CheckBox("同时转移趋势数据")
        // 转移台数
        this.devCount = findViewById(R.id.tv_trans_count);
        // The count comes from the id list size, so three ids show "3台".
        this.devCount.setText(selectedIds.size()+"台");
        // 转移到
        this.recipient = findViewById(R.id.et_trans_account);
        // 确认
        this.btnConfirm = findViewById(R.id.btn_trans_confirm);
        this.btnConfirm.setOnClickListener(view -> {
            // 1 检查转入账号是否为空
            if (recipient.getText().toString().isEmpty()){
                Toast.makeText(this, "请输入接收账号", Toast.LENGTH_SHORT).show();
                return;
            }
            // 2 提交转移请求
            String devIds = TextUtils.join(",", selectedIds); // 转换为逗号分隔的字符串
            String sourceAccount = UserStore.getAccount(this);
            String transferKey = UserStore.getSessionKey(this);
            // "1" asks the server to move trend data with the devices, "0" leaves it.
            String transferData = checkData.isChecked() ? "1" : "0";
            DeviceApi.deviceTransfer(
                    this,
                    sourceAccount,
                    transferKey,
                    devIds,
                    recipient.getText().toString(),
                    transferData,
                    new DeviceApi.DeviceTransferCallback() {
                @Override
                public void onSuccess(String result) {
                    // 解析返回的JSON数据
                    parseTransferResult(result);
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(TransferActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        });



    }



    // 解析转移结果
    private void parseTransferResult(String json) {
        // 解析json
        Gson gson = new Gson();
        // Gson returns null for empty input, which leads to the generic "转移失败" branch.
        BaseResponse response = gson.fromJson(json, BaseResponse.class);
        if (response != null) {
            if (response.isSuccess()) {
                Toast.makeText(this, "转移成功", Toast.LENGTH_SHORT).show();
                finish(); // 关闭当前页面
            } else {
                // On refusal the server's message is shown and the screen stays open so the
                // recipient can be corrected.
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "转移失败", Toast.LENGTH_SHORT).show();
        }
    }
}
