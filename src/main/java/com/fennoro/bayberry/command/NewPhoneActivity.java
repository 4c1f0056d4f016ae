package com.fennoro.bayberry.command;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.databinding.ActivityNewPhoneBinding;
import com.fennoro.bayberry.model.NewPhoneListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备大师：选择品牌和机型，再进入设备大师
 */
public class NewPhoneActivity extends AppCompatActivity {
    private ActivityNewPhoneBinding binding;
    private String groupId;
    private String cardIds;
    private List<NewPhoneListResponse.BrandInfo> brandList = new ArrayList<>();
    private List<NewPhoneListResponse.ModelInfo> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        groupId = getIntent().getStringExtra("groupId");
        cardIds = getIntent().getStringExtra("cardIds");

        binding.ivBack.setOnClickListener(v -> finish());

        // 选择品牌后刷新机型
        binding.spPhoneBrand.setOnItemSelectedListener(new SpinnerWithArrow.OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                showModels(position);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        binding.btnConfirm.setOnClickListener(v -> {
            int position = binding.spPhoneType.getSelectedPosition();
            if (position < 0 || position >= modelList.size()) {
                Toast.makeText(this, "请选择机型", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, DeviceMasterActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("cardIds", cardIds);
            intent.putExtra("id", modelList.get(position).getId());
            startActivity(intent);
            finish();
        });

        loadPhoneList();
    }

    private void loadPhoneList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        ControlApi.newphoneList(this, account, sessionKey, groupId, cardIds, new ControlApi.NewPhoneListCallback() {
            @Override
            public void onSuccess(NewPhoneListResponse response) {
                if (response.getList() == null) {
                    return;
                }
                brandList = response.getList();
                String[] brands = new String[brandList.size()];
                for (int i = 0; i < brandList.size(); i++) {
                    brands[i] = brandList.get(i).getName();
                }
                binding.spPhoneBrand.setItems(brands);
                showModels(0);
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(NewPhoneActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示某个品牌的机型
     */
    private void showModels(int brandPosition) {
        if (brandPosition < 0 || brandPosition >= brandList.size()) {
            return;
        }
        modelList = brandList.get(brandPosition).getModels();
        if (modelList == null) {
            modelList = new ArrayList<>();
        }
        String[] models = new String[modelList.size()];
        for (int i = 0; i < modelList.size(); i++) {
            models[i] = modelList.get(i).getName();
        }
        binding.spPhoneType.setItems(models);
    }
}
