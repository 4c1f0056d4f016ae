/*
 * Hosts two pages, MyAppsFragment and AppMarketFragment, in a ViewPager2 with tabs, under a top
 * bar that swaps between upload controls and a search box. Search text goes to the page at the
 * pager's current position through that page's search method. The fragment registers with EventBus
 * in onCreateView and unregisters in onDestroyView. onResume and upload progress events re-read
 * FileUploadService's live-task state to switch the upload label and the spinning icon. The upload
 * button and the upload icon both open AppUploadActivity.
 */
package com.fennoro.bayberry.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fennoro.bayberry.AppUploadActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.event.AppUploadProgressEvent;
import com.fennoro.bayberry.services.FileUploadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppsFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ImageView ivUploadIcon;
    private Button btnUpload;
    
    // 正常状态的TopBar布局
    private LinearLayout llTopBar;
    private ImageView ivUpload;
    private ImageView ivSearch;
    
    // 搜索状态的TopBar布局
    private LinearLayout llSearchContainer;
    private EditText editText;
    private ImageView ivClear;
    private Button btnSearchAction;
    
    // 子Fragment引用
    private MyAppsFragment myAppsFragment;
    private AppMarketFragment appMarketFragment;
    
    private boolean isUploading = false; // 标记是否正在上传
    /**
     * Time in milliseconds of the last refresh triggered by a progress event. It starts at 0, so
     * the first event always passes the 500 ms check.
     */
    private long lastButtonStateUpdate = 0; // 上次更新按钮状态的时间（用于限流）

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        
        // 注册EventBus以接收上传进度事件
        EventBus.getDefault().register(this);
        
        // 初始化控件
        initViews(view);
        
        // 设置ViewPager2和适配器
        setupViewPager();
        
        // 设置TabLayout与ViewPager2关联
        setupTabLayout();
        
        // 设置上传按钮逻辑
        setupUploadButton();
        
        // 设置搜索按钮逻辑
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示搜索框，隐藏顶部栏
                llTopBar.setVisibility(View.GONE);
                // The search box replaces the top bar until the search action restores it.
                llSearchContainer.setVisibility(View.VISIBLE);
            }
        });
        
        // 设置清空按钮逻辑
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the TextWatcher, which hides the clear icon as
                // well.
                editText.setText("");
                ivClear.setVisibility(View.GONE);
                performSearch("");
            }
        });
        
        // 设置搜索按钮逻辑
        btnSearchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query = editText.getText().toString().trim();
                // The query is trimmed, so input of only spaces becomes "" and reloads the full
                // list in the current page.
                ivClear.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                performSearch(query);
                // 恢复正常状态
                llTopBar.setVisibility(View.VISIBLE);
                llSearchContainer.setVisibility(View.GONE);
            }
        });
        
        // 监听EditText的文本变化，根据是否有内容显示/隐藏清空按钮
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据输入框内容显示/隐藏清空按钮
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
        
        // 初始化上传按钮状态（检查是否有正在上传的任务）
        updateUploadButtonState();
        
        return view;
    }

    @Override
    public void onDestroyView() {
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard keeps unregister from running on a subscriber that is not
            // registered.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
    
    @Override
    public void onResume() {
        // Re-checks after returning from another screen, such as the upload page, because the task
        // state may have changed meanwhile.
        super.onResume();
        // 页面恢复时检查并更新上传按钮状态
        updateUploadButtonState();
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        ivUploadIcon = view.findViewById(R.id.iv_upload_icon);
        btnUpload = view.findViewById(R.id.btn_upload);
        // Uses the same id as ivUploadIcon, so the click listener and the spinning animation act
        // on one ImageView.
        ivUpload = view.findViewById(R.id.iv_upload_icon);
        ivSearch = view.findViewById(R.id.iv_search);
        llTopBar = view.findViewById(R.id.app_top_bar);
        llSearchContainer = view.findViewById(R.id.search_container);
        editText = view.findViewById(R.id.editText);
        ivClear = view.findViewById(R.id.ivClear);
        btnSearchAction = view.findViewById(R.id.btn_search_action);
    }

    /**
     * 设置ViewPager2适配器
     */
    private void setupViewPager() {
        AppsPagerAdapter adapter = new AppsPagerAdapter(this);
        // Must run before setupTabLayout, because TabLayoutMediator.attach fails when the
        // ViewPager2 has no adapter.
        viewPager.setAdapter(adapter);
    }

    /**
     * 设置TabLayout与ViewPager2关联
     */
    private void setupTabLayout() {
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager,
                new com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
                        // Positions 0 and 1 match the two pages that the adapter's getItemCount
                        // reports.
                        switch (position) {
                            case 0:
                                tab.setText("\u6211\u7684\u5e94\u7528");
                                break;
                            case 1:
                                tab.setText("\u5e94\u7528\u5e02\u573a");
                                break;
                        }
                    }
                }).attach();
    }

    /**
     * 设置上传按钮逻辑
     */
    private void setupUploadButton() {
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到应用上传页面
                uploadApp();
            }
        });
        
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同样为图标添加点击事件
                uploadApp();
            }
        });
    }
    
    /**
     * 上传应用
     */
    private void uploadApp() {
        android.content.Intent intent = new android.content.Intent(getActivity(), AppUploadActivity.class);
        startActivity(intent);
    }
    
    /**
     * 更新上传按钮状态（根据是否正在上传）
     */
    private void updateUploadButtonState() {
        // 使用 FileUploadService 中记录的实时任务状态，仅当存在仍在进行（存活）的应用上传任务时，
        // 才显示“正在上传”与旋转动画；否则显示默认的“上传应用”。
        if (com.fennoro.bayberry.services.FileUploadService.hasLiveTasksByType(1)) {
            ivUploadIcon.setImageResource(R.drawable.zzsc);
            startRotateAnimation();
            btnUpload.setText("\u6b63\u5728\u4e0a\u4f20");
        } else {
            ivUploadIcon.setImageResource(R.drawable.scyy);
            stopRotateAnimation();
            btnUpload.setText("\u4e0a\u4f20\u5e94\u7528");
        }
    }
    
    /**
     * 开始旋转动画
     */
    private void startRotateAnimation() {
        // Returns early when the fragment is detached, so no animation starts.
        if (getActivity() == null) {
            return;
        }
        
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The icon turns 360 degrees around its own centre every 1000 ms, repeats with no end and
        // keeps a constant speed because of the linear interpolator.
        rotateAnimation.setDuration(1000); // 1秒一圈
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        
        ivUploadIcon.startAnimation(rotateAnimation);
    }
    
    /**
     * 停止旋转动画
     */
    private void stopRotateAnimation() {
        ivUploadIcon.clearAnimation();
    }
    
    /**
     * 监听上传进度事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUploadProgress(AppUploadProgressEvent event) {
        long currentTime = System.currentTimeMillis();
        
        // 节流处理：500ms内只在没有存活的应用上传任务时才更新按钮状态
        if (currentTime - lastButtonStateUpdate < 500) {
            if (!FileUploadService.hasLiveTasksByType(1)) {
                updateUploadButtonState();
                lastButtonStateUpdate = currentTime;
            }
            return;
        }
        updateUploadButtonState();
        lastButtonStateUpdate = currentTime;
    }

    /**
     * 执行搜索操作
     * @param query 搜索关键词
     */
    private void performSearch(String query) {
        // 根据当前ViewPager2选中的Fragment调用相应的search方法
        int currentPosition = viewPager.getCurrentItem();
        // After a recreation the pager restores its saved pages instead of calling createFragment,
        // so the fields are pointed at the page it shows (tagged "f" + position).
        Fragment page = getChildFragmentManager().findFragmentByTag("f" + currentPosition);
        // If no page with that tag exists yet, both fields keep their current values.
        if (page instanceof MyAppsFragment) myAppsFragment = (MyAppsFragment) page;
        if (page instanceof AppMarketFragment) appMarketFragment = (AppMarketFragment) page;
        
        // Positions other than 0 and 1 do nothing.
        if (currentPosition == 0) {
            // 我的应用Fragment
            if (myAppsFragment != null) {
                myAppsFragment.search(query);
            }
        } else if (currentPosition == 1) {
            // 应用市场Fragment
            if (appMarketFragment != null) {
                appMarketFragment.search(query);
            }
        }
    }

    /**
     * ViewPager2适配器
     */
    private class AppsPagerAdapter extends FragmentStateAdapter {

        /**
         * Makes fresh page instances each time the adapter is built, which happens once per
         * onCreateView through setupViewPager.
         */
        public AppsPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
            // 创建Fragment实例
            myAppsFragment = new MyAppsFragment();
            appMarketFragment = new AppMarketFragment();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return myAppsFragment;
                case 1:
                    return appMarketFragment;
                default:
                    // Any position other than 1 returns the first page.
                    return myAppsFragment;
            }
        }

        @Override
        public int getItemCount() {
            // Matches the two tab labels set in setupTabLayout.
            return 2; // 两个页面
        }
    }
}
