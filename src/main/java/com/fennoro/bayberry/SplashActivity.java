/*
 * Runs two independent steps on start. fetchSiteList requests the site list, and when it parses,
 * sets MyConfigs' base URL and keeps the raw JSON; startCountdown meanwhile ticks a three-second
 * label on the main looper. When the count reaches 0, askUpdate checks for a newer app build and
 * either shows an update dialog or calls isLogin. isLogin opens the main or login screen, forwards
 * the site list JSON if it has arrived, and finishes the splash.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.fennoro.bayberry.api.SiteApi;
import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.dialog.UpdateDialog;
import com.fennoro.bayberry.model.AppUpdateResponse;
import com.fennoro.bayberry.model.SiteInfo;
import com.fennoro.bayberry.model.SiteResponse;
import com.fennoro.bayberry.store.UserStore;

/**
 * 启动页：
 * 1 获取所有站点的信息。让用户能够通过后面的登陆页面登录
 * 2 检查App是否需要更新
 */
public class SplashActivity extends AppCompatActivity {
    private TextView tvCountdown;
    private int countdown = 3; // 倒计时初始值 3秒
    /**
     * Stays null when the site list has not answered by the time isLogin runs, or when the request
     * failed; the "site_list" extra is then left out.
     */
    private String siteListResult; // 使用成员变量保存结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tvCountdown = findViewById(R.id.tv_countdown);
        // 获取站点列表
        fetchSiteList();
        // 开始倒计时
        startCountdown();
    }

    // 获取站点列表
    private void fetchSiteList() {
        SiteApi.getSiteList(new SiteApi.GetSiteListCallback() {
            // 站点列表
            @Override
            public void onSuccess(String result) {
                // 更新成功列表
                siteListResult = result; // 保存结果
                // A null or empty answer leaves the base URL untouched.
                if(siteListResult!=null && !siteListResult.equals("")){
                    Gson gson = new Gson();
                    SiteResponse siteResponse = gson.fromJson(result, SiteResponse.class);
                    if (siteResponse != null && siteResponse.success && siteResponse.getList() != null && !siteResponse.getList().isEmpty()) {
                        boolean flag = false;
                        // The loop does not stop at a match, so when several entries have region
                        // "华东二站", the last one's URL wins.
                        for(SiteInfo item : siteResponse.getList()){
                            if(item.getRegion().equals("华东二站")){
                                MyConfigs.setBaseUrlHttp(item.getSiteurl());
                                flag = true;
                            }
                        }
                        // With no "华东二站" entry, the first site in the list becomes the base URL.
                        if(!flag){
                            // 默认设置第一条数据为基础URL,索引从0开始
                            MyConfigs.setBaseUrlHttp(siteResponse.getList().get(0).getSiteurl());
                        }

                    }
                }
            }

            // 失败后，使用默认的站点地址
            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }
    /**
     * The label shows "等待3秒" at once; after 1 s it reads 2, after 2 s 1, and after 3 s 0, at which
     * point askUpdate runs and no further tick is posted.
     */
    private void startCountdown() {
        tvCountdown.setText("等待" + countdown + "秒");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the user has left the splash screen, the countdown stops here.
                if (isFinishing() || isDestroyed()) return;
                // The finishing/destroyed check before this line stops both the ticks and the
                // update check once the screen is gone.
                countdown--;
                if (countdown >= 0) {
                    tvCountdown.setText("等待" + countdown + "秒");
                    if (countdown == 0) {
                        // 检测App是否需要更新
                        askUpdate();
                    } else {
                        // Re-posts this same runnable for the next one-second tick.
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }
    // 询问是否更新
    private void askUpdate() {
        // 获取设备架构标识 (1: ARM, 2: x86)
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "unknown";
        // Only the first supported ABI is checked: "arm64-v8a" contains "arm" and gives 1,
        // "x86_64" gives 2, anything else 0.
        int deviceCode;
        if (abi.contains("arm")) {
            deviceCode = 1; // ARM架构
        } else if (abi.contains("x86")) {
            deviceCode = 2; // x86架构
        } else {
            deviceCode = 0; // 未知或通用版本
        }
        // Sent to the server, and also compared with the server's version code for the non-forced
        // offer below.
        int currentVersionCode = 21;  // 当前版本号
        // 检查更新
        SiteApi.checkAppUpdate(deviceCode, currentVersionCode, new SiteApi.CheckAppUpdateCallback() {
            @Override
            public void onSuccess(AppUpdateResponse response) {
                // Left while the check ran: no offer and no next screen.
                if (isFinishing() || isDestroyed()) return;
                // Each branch below either shows a dialog or calls isLogin, which leaves the
                // splash.
                if (response.isSuccess()) {
                    AppUpdateResponse.UpdateData updateData = response.getData();
                    if (updateData == null) {
                        // 无需更新
                        // 检查用户之前是否登录过，如果登录过，直接进入主页，否则进入登录页
                        isLogin();
                        return;
                    }

                    // 强制更新
                    if (updateData.getIsForce() == 1) {
                        UpdateDialog dialog = new UpdateDialog(
                                SplashActivity.this,
                                updateData.getApkUrl(),
                                updateData.getVersionName(),
                                updateData.getContent(),
                                true
                        );
                        dialog.show();
                        return;
                    }

                    // 普通更新
                    if (updateData.getVersionCode() > currentVersionCode) {
                        new AlertDialog.Builder(SplashActivity.this)
                                .setTitle("发现新版本")
                                .setMessage("是否更新到 v" + updateData.getVersionName() + "？")
                                .setPositiveButton("立即更新", (dialog, which) -> {
                                    // Accepting opens the update dialog with false as its last
                                    // argument, and isLogin is not called on this path.
                                    UpdateDialog updateDialog = new UpdateDialog(
                                            SplashActivity.this,
                                            updateData.getApkUrl(),
                                            updateData.getVersionName(),
                                            updateData.getContent(),
                                            false
                                    );
                                    updateDialog.show();
                                })
                                .setNegativeButton("稍后再说", (dialog, which) -> {
                                    // 检查用户之前是否登录过，如果登录过，直接进入主页，否则进入登录页
                                    isLogin();
                                })
                                // Back or a touch outside the prompt is taken as 稍后再说.
                                .setOnCancelListener(dialog -> isLogin())
                                .show();
                    } else {
                        // 已是最新版本
                        isLogin();
                    }
                } else {
                    // An unsuccessful check is reported but does not block entry to the app.
                    Toast.makeText(SplashActivity.this, "检查更新失败", Toast.LENGTH_SHORT).show();
                    // 检查用户之前是否登录过，如果登录过，直接进入主页，否则进入登录页
                    isLogin();
                }
            }

            @Override
            public void onFailure(String error) {
                // Same guard as in onSuccess: a screen closed while the check ran starts no next
                // activity.
                if (isFinishing() || isDestroyed()) return;
                // 检查用户之前是否登录过，如果登录过，直接进入主页，否则进入登录页
                isLogin();
            }
        });
    }
    // 判断是否登陆过
    private void isLogin() {
        // 检查用户之前是否登录过，如果登录过，直接进入主页，否则进入登录页
        if (UserStore.getUserInfo(this) != null) {
            // 如果登录过，直接进入主页
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // 将站点列表数据传递给主页
            if (siteListResult != null) {
                intent.putExtra("site_list", siteListResult); // 传递数据
            }
            startActivity(intent);
        } else {
            // 如果没有登录过，进入登录页
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            // 将站点列表数据传递给登录页
            if (siteListResult != null) {
                intent.putExtra("site_list", siteListResult); // 传递数据
            }
            startActivity(intent);
        }
        // Finishing after startActivity removes the splash from the back stack, so back from the
        // next screen does not return here.
        finish(); // 关闭启动页
    }
}
