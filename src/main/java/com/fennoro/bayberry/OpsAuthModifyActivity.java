package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.databinding.ActivityOpsAuthModifyBinding;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 修改授权时间：天数和小时数与 OpsAuthActivity 相同，显示修改后的截止时间
 */
public class OpsAuthModifyActivity extends AppCompatActivity {
    private ActivityOpsAuthModifyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpsAuthModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        updateEndTime();
    }

    private void setupListeners() {
        binding.ivOpsAuthBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdapterView.OnItemSelectedListener timeListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateEndTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        binding.spOpsAuthDays.setOnItemSelectedListener(timeListener);
        binding.spOpsAuthHours.setOnItemSelectedListener(timeListener);

        binding.btnOpsAuthModifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChange();
            }
        });
    }

    /**
     * 授权时长 = 天数*24 + 小时数；未选择时返回 -1
     */
    private int getTotalHours() {
        // As in OpsAuthActivity, the spinners hold String items such as "1天" and "2小时".
        String daysStr = (String) binding.spOpsAuthDays.getSelectedItem();
        String hoursStr = (String) binding.spOpsAuthHours.getSelectedItem();
        if (daysStr == null || daysStr.isEmpty() || hoursStr == null || hoursStr.isEmpty()) {
            return -1;
        }
        return Integer.parseInt(daysStr.replace("天", "").trim()) * 24 +
                Integer.parseInt(hoursStr.replace("小时", "").trim());
    }

    /**
     * 显示修改后的截止时间（当前时间加授权时长）
     */
    private void updateEndTime() {
        int totalHours = getTotalHours();
        if (totalHours < 0) {
            binding.tvEndTime.setText("");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, totalHours);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        binding.tvEndTime.setText(sdf.format(calendar.getTime()));
    }

    private void submitChange() {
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

        int totalHours = getTotalHours();
        if (totalHours < 0) {
            Toast.makeText(this, "请选择授权时长", Toast.LENGTH_SHORT).show();
            return;
        }

        MyApi.authorizeChange(this, account, sessionKey, String.valueOf(totalHours), new MyApi.AuthorizeChangeCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(OpsAuthModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // CLEAR_TOP recreates the OpsAuthDoingActivity below, which then asks for the new
                // end time.
                Intent intent = new Intent(OpsAuthModifyActivity.this, OpsAuthDoingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OpsAuthModifyActivity.this, "修改失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
