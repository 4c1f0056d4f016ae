package com.fennoro.bayberry.command;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.ProgressDialogHelper;

/**
 * IP智能定位：开启或关闭
 */
public class IpLocActivity extends AppCompatActivity {

    private RadioButton rbOn;
    private RadioButton rbOff;
    private ImageView ivBack;
    private ProgressDialogHelper progressDialogHelper;
    private String groupId;
    private String cardIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_loc);

        // 获取传入的groupId和cardIds
        groupId = getIntent().getStringExtra("groupId");
        cardIds = getIntent().getStringExtra("cardIds");

        rbOn = (RadioButton) findViewById(R.id.rb_ip_loc_on);
        rbOff = (RadioButton) findViewById(R.id.rb_ip_loc_off);
        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);

        Button btnConfirm = (Button) this.findViewById(R.id.btn_ip_loc_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IpLocActivity.this.ipLocation();
            }
        });

        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IpLocActivity.this.finish();
            }
        });
    }

    /**
     * 处理RadioButton点击事件
     * @param view 被点击的视图
     */
    public void onRadioClick(View view) {
        if (view.getId() == R.id.ll_ip_loc_on) {
            rbOn.setChecked(true);
            rbOff.setChecked(false);
        } else if (view.getId() == R.id.ll_ip_loc_off) {
            rbOff.setChecked(true);
            rbOn.setChecked(false);
        }
    }

    /**
     * 设置IP智能定位，mode: 1开启 0关闭
     */
    private void ipLocation() {
        String mode = rbOn.isChecked() ? "1" : "0";

        progressDialogHelper.show(this);
        ControlApi.ipLocation(
            this,
            UserStore.getAccount(this),
            UserStore.getSessionKey(this),
            groupId,
            cardIds,
            mode,
            new ControlApi.IpLocationCallback() {
                @Override
                public void onSuccess(CommonResponse response) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(IpLocActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    progressDialogHelper.dismiss();
                    Toast.makeText(IpLocActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }
        );
    }
}
