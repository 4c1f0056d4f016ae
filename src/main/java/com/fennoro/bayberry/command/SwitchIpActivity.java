package com.fennoro.bayberry.command;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.IpCityListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.ProgressDialogHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchIpActivity extends AppCompatActivity {

    private RadioButton rbNew;
    private RadioButton rbCurrent;
    private ImageView ivBack;
    private ProgressDialogHelper progressDialogHelper;
    private String groupId;
    private String cardIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_ip);
        
        // 获取传入的groupId和cardIds
        groupId = getIntent().getStringExtra("groupId");
        cardIds = getIntent().getStringExtra("cardIds");
        
        // 初始化RadioButton引用
        rbNew = (RadioButton) findViewById(R.id.rb_switch_ip_new);
        rbCurrent = (RadioButton) findViewById(R.id.rb_switch_ip_current);
        progressDialogHelper = new ProgressDialogHelper();
        progressDialogHelper.prepare(this);

        Button btnSwitchIp = (Button) this.findViewById(R.id.btn_ip_switch_confirm);
        btnSwitchIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchIpActivity.this.ipSwitch();
            }
        });

        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchIpActivity.this.finish();
            }
        });

        // 调用获取城市列表API
        getCities();
    }

    /**
     * 处理RadioButton点击事件
     * @param view 被点击的视图
     */
    public void onRadioClick(View view) {
        // 重新获取RadioButton引用
        rbNew = (RadioButton) findViewById(R.id.rb_switch_ip_new);
        rbCurrent = (RadioButton) findViewById(R.id.rb_switch_ip_current);
        
        if (view.getId() == R.id.ll_ip_new) {
            rbNew.setChecked(true);
            rbCurrent.setChecked(false);
        } else if (view.getId() == R.id.ll_ip_current) {
            rbCurrent.setChecked(true);
            rbNew.setChecked(false);
        }
    }

    /**
     * 获取城市列表
     */
    private void getCities() {
        // 调用IP城市列表API
        ControlApi.ipCityList(
            this,
            UserStore.getAccount(this),
            UserStore.getSessionKey(this),
            groupId,
            cardIds,
            new ControlApi.IpCityListCallback() {
                @Override
                public void onSuccess(IpCityListResponse response) {
                    // 处理API响应
                    if (response == null) {
                        Toast.makeText(SwitchIpActivity.this, "获取城市列表失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    
                    if (!response.isSuccess()) {
                        Toast.makeText(SwitchIpActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    
                    // 解析并显示城市列表
                    parseIpCityList(response);
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(SwitchIpActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }
        );
    }
    
    /**
     * 解析IP城市列表
     */
    private void parseIpCityList(IpCityListResponse response) {
        GridLayout grid = (GridLayout) findViewById(R.id.gl_checkbox_container);
        grid.removeAllViews();

        List<IpCityListResponse.IpCityInfo> cities = response.getList();
        if (cities == null || cities.isEmpty()) {
            return;
        }
        
        int buttonCount = cities.size();
        int remainder = buttonCount % 3;
        int fillCount = (3 - remainder) % 3;
        
        // 首先添加实际的城市按钮
        addCity(grid, cities, false);
        
        // 然后添加隐藏的占位按钮
        for (int i = 0; i < fillCount; i++) {
            addCity(grid, cities.subList(0, 1), true);
        }
    }
    
    /**
     * 添加城市按钮
     * @param grid GridLayout容器
     * @param cities 城市列表
     * @param isHidden 是否为隐藏按钮
     */
    private void addCity(GridLayout grid, List<IpCityListResponse.IpCityInfo> cities, boolean isHidden) {
        for (IpCityListResponse.IpCityInfo city : cities) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(city.getName());
            checkBox.setTag(city.getValue()); // 保存城市值作为tag

            // 设置自定义样式
            checkBox.setButtonDrawable(null);
            checkBox.setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.drawable.radiobtn_style_selector));

            // 设置CheckBox样式
            checkBox.setPadding(56, 35, 56, 35);
            checkBox.setGravity(Gravity.CENTER);

            // 设置布局参数
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.setMargins(10, 10, 10, 10);
            checkBox.setLayoutParams(params);

            // 对于隐藏按钮，设置为不可见
            if (isHidden) {
                checkBox.setVisibility(View.INVISIBLE);
            }

            // 添加到容器
            grid.addView(checkBox);
        }
    }
    
    /**
     * 处理IP切换逻辑
     */
    private void ipSwitch() {
        // 获取IP切换方式
        String ipType = rbNew.isChecked() ? "0" : "1";
        
        // 获取选择的城市
        GridLayout grid = (GridLayout) findViewById(R.id.gl_checkbox_container);
        StringBuilder cityValues = new StringBuilder();
        boolean hasCheckedCity = false;
        
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (cb.isChecked()) {
                    hasCheckedCity = true;
                    if (cityValues.length() > 0) {
                        cityValues.append(",");
                    }
                    cityValues.append(cb.getTag());
                }
            }
        }
        
        // 调用IP切换API
        progressDialogHelper.show(this);
        final boolean cityChecked = hasCheckedCity;
        new Thread(() -> {
            ControlApi.ipSwitch(
                this,
                UserStore.getAccount(this),
                UserStore.getSessionKey(this),
                groupId,
                cardIds,
                ipType,
                cityChecked,
                cityValues.toString(),
                new ControlApi.IpSwitchCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        progressDialogHelper.dismiss();
                        Toast.makeText(SwitchIpActivity.this, "IP切换成功", Toast.LENGTH_SHORT).show();
                        
                        // 发送刷新组数据的事件
                        EventBus.getDefault().post(new RefreshGroupEvent());
                        
                        // 关闭当前Activity
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        progressDialogHelper.dismiss();
                        Toast.makeText(SwitchIpActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
            );
        }).start();
    }
}
