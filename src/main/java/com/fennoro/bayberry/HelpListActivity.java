/*
 * Shows a list of help titles, fetched once when the screen is created, and opens the tapped one
 * in HelpDocActivity. The adapter starts empty and is filled through setData when the request
 * succeeds. A failure shows the callback's message as a toast and leaves the list empty.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.adapter.HelpTitleAdapter;
import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.model.HelpTitleListResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends AppCompatActivity {

    private RecyclerView rvHelpList;
    private HelpTitleAdapter helpTitleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);

        initView();
        loadHelpTitleList();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());

        rvHelpList = findViewById(R.id.rv_help_list);
        rvHelpList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before the request returns.
        helpTitleAdapter = new HelpTitleAdapter(new ArrayList<>());
        rvHelpList.setAdapter(helpTitleAdapter);

        helpTitleAdapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(HelpListActivity.this, HelpDocActivity.class);
            // The item id goes under the "id" key that HelpDocActivity reads, where a missing
            // value falls back to 0.
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });
    }

    private void loadHelpTitleList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        MyApi.getHelpTitleList(this, account, sessionKey, new MyApi.HelpTitleListCallback() {
            @Override
            public void onSuccess(HelpTitleListResponse response) {
                List<HelpTitleListResponse.HelpTitleItem> titles = response.getTitles();
                // A success with no titles keeps the empty list already shown.
                if (titles != null) {
                    helpTitleAdapter.setData(titles);
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(HelpListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
