/*
 * Hosts a three-tab purchase screen where a TabLayout built in code decides which of three
 * fragments fills R.id.fragment_container, and either the back arrow or a local broadcast closes
 * it. onCreate must run initViews before setClickListeners and setupTabLayout, because both use
 * the views it looks up. The starting tab comes from the "tab" intent extra. Every later tab
 * change goes through the same showFragment path, which hides the fragment held in currentFragment
 * and adds the new one.
 */
package com.fennoro.bayberry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.fennoro.bayberry.fragment.BuyAutoRenewFragment;
import com.fennoro.bayberry.fragment.BuyOrderFragment;
import com.fennoro.bayberry.fragment.BuyRenewFragment;

public class BuyActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TabLayout tabLayout;
    /**
     * Fragment most recently placed by showFragment, hidden at the start of the next switch; null
     * until a valid position has been shown.
     */
    private Fragment currentFragment;
    private BroadcastReceiver closeReceiver;
    
    protected void handleMessage() {

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        
        initViews();
        setClickListeners();
        setupTabLayout();
        
        // 默认显示订购页面，或者根据传入参数选择特定标签
        int tabIndex = getIntent().getIntExtra("tab", 0);
        // A missing extra gives 0, the order tab. A value such as 5 makes showFragment return
        // before any transaction, and the range check below skips selection, so the container
        // stays empty.
        showFragment(tabIndex);
        if (tabLayout != null && tabIndex >= 0 && tabIndex < tabLayout.getTabCount()) {
            tabLayout.getTabAt(tabIndex).select();
        }
        
        // 注册关闭Activity的广播接收器
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        
        // From API 33 a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 需要指定 RECEIVER_NOT_EXPORTED 标志
            registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE_BUY_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // 低版本使用旧方法
            registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE_BUY_ACTIVITY"));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }
    
    private void initViews() {
        ivBack = findViewById(R.id.iv_buy_back);
        tabLayout = findViewById(R.id.tab_layout);
    }
    
    private void setClickListeners() {
        ivBack.setOnClickListener(this);
    }
    
    private void setupTabLayout() {
        // Tab order must match the cases in showFragment: position 0 is order, 1 is renew and 2 is
        // auto-renew.
        tabLayout.addTab(tabLayout.newTab().setText("订购"));
        tabLayout.addTab(tabLayout.newTab().setText("续费"));
        tabLayout.addTab(tabLayout.newTab().setText("自动续费"));
        
        // The listener is attached after the tabs are added, so selecting the first added tab
        // automatically does not call showFragment; onCreate shows the initial fragment itself.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                showFragment(position);
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    
    /**
     * Maps a tab position to a freshly built fragment. Positions outside 0 to 2 return before a
     * transaction begins, and currentFragment is left as it was.
     */
    private void showFragment(int position) {
        Fragment fragment = null;
        
        switch (position) {
            case 0:
                fragment = new BuyOrderFragment();
                break;
            case 1:
                fragment = new BuyRenewFragment();
                break;
            case 2:
                fragment = new BuyAutoRenewFragment();
                break;
            default:
                return;
        }
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        
        // The previous fragment is hidden rather than removed, so it stays attached in the
        // container.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_container, fragment);
        }
        
        transaction.commit();
        currentFragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // The back arrow is the only view that setClickListeners gives this listener.
        int id = v.getId();
        if (id == R.id.iv_buy_back) {
            finish();
        }
    }
}
