package com.fennoro.bayberry;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennoro.bayberry.adapter.ReserveListAdapter;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.databinding.ActivityPreOrderRecordBinding;
import com.fennoro.bayberry.model.ReserveListResponse;
import com.fennoro.bayberry.store.UserStore;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 预定记录：第一页预定订单，下拉刷新
 */
public class PreOrderRecordActivity extends AppCompatActivity {
    private static final String PAGE_NO = "1";
    private static final String LIMIT = "100";

    private ActivityPreOrderRecordBinding binding;
    private ReserveListAdapter reserveListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreOrderRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rvReserveList.setLayoutManager(new LinearLayoutManager(this));
        reserveListAdapter = new ReserveListAdapter(new ArrayList<ReserveListResponse.ReserveItem>());
        binding.rvReserveList.setAdapter(reserveListAdapter);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReserveList();
            }
        });

        loadReserveList();
    }

    private void loadReserveList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        OrderApi.reserveList(this, account, sessionKey, PAGE_NO, LIMIT, new OrderApi.ReserveListCallback() {
            @Override
            public void onSuccess(String result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                try {
                    ReserveListResponse response = new Gson().fromJson(result, ReserveListResponse.class);
                    if (response.isSuccess()) {
                        if (response.getList() != null) {
                            reserveListAdapter.setData(response.getList());
                        }
                    } else {
                        String message = response.getMessage() != null ? response.getMessage() : "获取预定记录失败";
                        Toast.makeText(PreOrderRecordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PreOrderRecordActivity.this, "解析预定记录异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                binding.swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(PreOrderRecordActivity.this, "获取预定记录失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
