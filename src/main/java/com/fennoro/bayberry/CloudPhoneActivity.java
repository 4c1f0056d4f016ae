/*
 * Shows a remote cloud phone in a fullscreen WebView that loads a bundled HTML page. onCreate
 * reads the "cardId" extra, then loadDeviceUrl asks DeviceApi.pushToken for connection details
 * using the stored account and session key. loadWebView passes the parsed ip, port, token and
 * phoneShow to the page as query parameters. The page calls back through the "Android" JavaScript
 * bridge, which can return deviceid, show toasts or close the activity. Camera and microphone
 * requests from the page are routed through Android runtime permissions, and
 * pendingWebViewPermission carries a request across the asynchronous permission dialog.
 */
package com.fennoro.bayberry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.model.PushTokenInfo;
import com.fennoro.bayberry.model.PushTokenResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.view.FennoroWebView;

public class CloudPhoneActivity extends AppCompatActivity {

    private static final String TAG = "CloudPhoneActivity";

    private FennoroWebView remoteControlWebView;
    /**
     * Taken from the "cardId" extra and null if it is absent; it is sent to pushToken and returned
     * to the page by getDeviceId.
     */
    private String deviceid;

    /**
     * Tags this screen's runtime permission request, so onRequestPermissionsResult acts only on
     * its own results.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Holds the page's media request while the system dialog is open; it is reset to null after
     * being granted or denied.
     */
    private PermissionRequest pendingWebViewPermission = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView below, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android 5.0+ 沉浸式状态栏&导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int visibility;
            // Only the M-and-above branch adds IMMERSIVE_STICKY. Both branches hide the status and
            // navigation bars and lay content out behind them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                visibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            getWindow().getDecorView().setSystemUiVisibility(visibility);
            // Alpha 0 makes both bars fully transparent over the content drawn behind them.
            getWindow().setStatusBarColor(0x00000000);
            getWindow().setNavigationBarColor(0x00000000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Reads back the flags just set and clears only the light-status-bar bit, which
                // keeps status bar icons light.
                getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        setContentView(R.layout.activity_cloud_phone);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        initView();
        deviceid = getIntent().getStringExtra("cardId");
        // Runs after initView, so the WebView already exists when the pushToken reply leads to
        // loadWebView.
        loadDeviceUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity关闭时，调用JS的exitApp方法
        if (remoteControlWebView != null) {
            // Lets the page run its exitApp routine as the activity closes; the null callback
            // means any result is ignored.
            remoteControlWebView.evaluateJavascript("exitApp();", null);
        }
    }

    private void initView() {
        remoteControlWebView = findViewById(R.id.remote_control_webview);
        WebSettings webSettings = remoteControlWebView.getSettings();
        // JavaScript must be enabled for the page scripts, the Android bridge and the exitApp()
        // call in onDestroy.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        
        // WebView 权限设置
        setupWebView();
        
        // Exposes AndroidInterface to page scripts under the name Android; only its methods
        // annotated with @JavascriptInterface are callable.
        remoteControlWebView.addJavascriptInterface(new AndroidInterface(), "Android");
    }

    private void setupWebView() {
        // 允许媒体自动播放
        remoteControlWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        
        // 设置 WebChromeClient 处理摄像头/麦克风权限请求
        remoteControlWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // 检查或请求 Android 层面的权限
                boolean hasCamera = ContextCompat.checkSelfPermission(CloudPhoneActivity.this, 
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                boolean hasAudio = ContextCompat.checkSelfPermission(CloudPhoneActivity.this, 
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                
                // The shortcut needs both permissions. With only one held, the whole request goes
                // through the dialog, and the result decides which resources the page gets.
                if (hasCamera && hasAudio) {
                    // 如果 Android 权限已授予，直接授权 WebView 请求
                    request.grant(request.getResources());
                } else {
                    // 如果 Android 权限未授予，先请求 Android 权限
                    // 保存待处理的 WebView 权限请求
                    pendingWebViewPermission = request;
                    
                    // 动态申请 Android 层面的权限
                    ActivityCompat.requestPermissions(CloudPhoneActivity.this, 
                        new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                        },
                        PERMISSION_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean cameraGranted = false;
            boolean audioGranted = false;
            
            // 检查哪些权限被授予
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    cameraGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    audioGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
            }
            
            // 处理待处理的 WebView 权限请求
            if (pendingWebViewPermission != null) {
                // Example: permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give
                // only RESOURCE_VIDEO_CAPTURE to the page; two denials lead to deny().
                java.util.ArrayList<String> grantedResources = new java.util.ArrayList<>();
                
                // 根据授权的权限，添加对应的资源
                if (cameraGranted) {
                    grantedResources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                }
                if (audioGranted) {
                    grantedResources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                }
                
                if (!grantedResources.isEmpty()) {
                    // 授权部分或全部请求的资源
                    pendingWebViewPermission.grant(grantedResources.toArray(new String[0]));
                } else {
                    // 如果都没有授权，拒绝请求
                    pendingWebViewPermission.deny();
                }
                
                // 清空待处理的权限请求
                pendingWebViewPermission = null;
            }
        }
    }

    private void loadDeviceUrl() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        // Both credentials must be non-null and non-empty; otherwise no request is made and the
        // WebView stays blank.
        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }

        // The reply is a JSON string that Gson parses into PushTokenResponse; failures are only
        // logged, and the page is not loaded.
        DeviceApi.pushToken(this, account, sessionKey, deviceid, new DeviceApi.PushTokenCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                Log.d(TAG, "pushToken 接口返回");
                try {
                    Gson gson = new Gson();
                    PushTokenResponse response = gson.fromJson(jsonResponse, PushTokenResponse.class);
                    // A null parse result or a malformed body throws inside this try, so both end
                    // in the catch below.
                    if (response.isSuccess() && response.getData() != null) {
                        PushTokenInfo info = response.getData();
                        Log.d(TAG, "解析出的参数: ip=" + info.getIp() + ", domain=" + info.getDomain() + ", port=" + info.getPort() + ", phoneShow=" + info.isPhoneShow());
                        loadWebView(info);
                    } else {
                        Log.e(TAG, "获取云机链接失败: " + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析云机链接失败: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e(TAG, "获取云机链接失败: " + errorMessage);
            }
        });
    }

    private void loadWebView(PushTokenInfo info) {
        Log.d(TAG, "加载云机: ip=" + info.getIp() + ", port=" + info.getPort());
        String url = "file:///android_asset/remote_control.html" + "?ip=" + info.getIp() + "&port=" + info.getPort() + "&token=" + info.getTokens() + "&phoneShow=" + info.isPhoneShow();
        Log.d(TAG, "本地HTML文件URL: file:///android_asset/remote_control.html");
        if (remoteControlWebView != null) {
            remoteControlWebView.loadUrl(url);
        } else {
            Log.e(TAG, "remoteControlWebView为null，无法加载WebView");
        }
    }

    /**
     * A non-static inner class, so its methods read deviceid and call finish on the enclosing
     * activity.
     */
    public class AndroidInterface {
        @JavascriptInterface
        public String getDeviceId() {
            // Returns the current cardId value, which is null when the extra was missing.
            return deviceid;
        }

        @JavascriptInterface
        public void showToast(String message) {
            Toast.makeText(CloudPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void finishActivity() {
            finish();
        }

        @JavascriptInterface
        public void onExitApp() {
            // JS层回调后，在主线程关闭Activity
            runOnUiThread(() -> finish());
        }
    }
}
