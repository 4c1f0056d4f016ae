package com.fennoro.bayberry;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennoro.bayberry.adapter.OrderAdapter;
import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.databinding.ActivityOrderRecordBinding;
import com.fennoro.bayberry.model.OrderListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;

/**
 * 订单记录：第一页订单，下拉刷新
 */
public class OrderRecordActivity extends AppCompatActivity {
    private static final String PAGE_NO = "1";
    private static final String LIMIT = "100";

    private ActivityOrderRecordBinding binding;
    private OrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(new ArrayList<OrderListResponse.OrderItem>());
        binding.rvOrderList.setAdapter(orderAdapter);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderList();
            }
        });

        loadOrderList();
    }

    private void loadOrderList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        MyApi.getOrderList(this, account, sessionKey, PAGE_NO, LIMIT, new MyApi.OrderListCallback() {
            @Override
            public void onSuccess(OrderListResponse response) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (response.getList() != null) {
                    orderAdapter.setData(response.getList());
                }
            }

            @Override
            public void onFailure(String error) {
                binding.swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(OrderRecordActivity.this, "获取订单列表失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
