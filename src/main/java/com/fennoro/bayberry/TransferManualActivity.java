/*
 * Manual transfer screen: the back icon closes it, and the transfer button opens
 * TransferSelActivity and then finishes this screen.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class TransferManualActivity extends AppCompatActivity {

    private ImageView ivBack;
    private AppCompatButton btnTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_manual);
        // 初始化控件
        // 取消
        ivBack = findViewById(R.id.iv_trans_manual_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 转移
        btnTransfer = findViewById(R.id.btn_transfer_manual);
        // Finishing right after starting TransferSelActivity takes this screen off the back stack,
        // so back from the selection screen skips it.
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到 TransferSelActivity
                Intent intent = new Intent(TransferManualActivity.this, TransferSelActivity.class);
                TransferManualActivity.this.startActivity(intent);
                // 关闭当前Activity
                finish();
            }
        });
    }
}
