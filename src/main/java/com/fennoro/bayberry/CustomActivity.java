package com.fennoro.bayberry;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.store.UserStore;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class CustomActivity extends AppCompatActivity {
    protected WebView webView;
    /**
     * Single-Uri callback filled by the openFileChooser variants and answered in onActivityResult
     * under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    private static final int FILECHOOSER_RESULTCODE = 2;

    /**
     * Uri-array callback from onShowFileChooser, answered under REQUEST_SELECT_FILE.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    protected ImageView tv_back;

    /**
     * Request code 0 differs from 2 and 100, so onActivityResult can tell an image pick from the
     * chooser results.
     */
    private int PICK_IMAGE_REQUEST = 0;//图片选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        webView = findViewById(R.id.tencent_webView);
        tv_back = findViewById(R.id.iv_back);
        // A WebView keeps only its last client, so the client set further down replaces this one.
        webView.setWebViewClient(new WebViewClient()); //若无此句会调用系统默认浏览器访问
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        Log.i("hema",
                "https://chat.example/hippoAppServ!chatwin?account="+UserStore.getAccount(this)+"&accountType=1");
        // The account from UserStore is appended as a query parameter; if it is null, string
        // concatenation puts the text "null" there.
        webView.loadUrl(
                "https://chat.example/hippoAppServ!chatwin?account="+UserStore.getAccount(this)+"&accountType=1");
        // 设置WebChromeClient来处理文件选择
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * JS打开文件选择器
             */
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any earlier request still pending is answered with null first, so the page is
                // not left waiting on it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try{
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                }
                catch (ActivityNotFoundException e) {
                    // Clearing the callback and returning false tells the WebView that no chooser
                    // was shown.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            /**
             * 打开文件选择器
             */
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // 处理JS的alert事件
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // A native dialog replaces the page alert and cannot be dismissed, so
                // result.confirm runs only from the OK button.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("Alert")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();
                // Returning true marks the alert as handled here.
                return true;
            }
        });
        // 拦截js://image请求以选择图片
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("js://image")) {
                    // 调用图片选择器
                    pickImage();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The picked image returns to onActivityResult with request code PICK_IMAGE_REQUEST.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only when the pick succeeded and returned a Uri; a cancelled pick sends nothing
        // back to the page.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            // 将图片路径传回JS
            String imagePath = getPathFromUri(imageUri);
            // String.valueOf turns a null path into the text "null", and JSONObject.quote wraps it
            // as a script string, so the page receives callback("null").
            webView.evaluateJavascript("callback(" + JSONObject.quote(String.valueOf(imagePath)) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }

        // On API 21 and above only REQUEST_SELECT_FILE is answered here. Below 21,
        // FILECHOOSER_RESULTCODE is answered, and any other request code shows the failure toast.
        if(Build.VERSION.SDK_INT >= 21){
            if(requestCode == REQUEST_SELECT_FILE){
                if(uploadMessage == null){
                    return;
                }
                // parseResult yields the chosen Uris, or null on cancel, which ends the page's
                // pending request.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }else if(requestCode == FILECHOOSER_RESULTCODE){
            if(mUploadMessage == null){
                return;
            }
            Uri result = null;
            // A cancelled or empty result is delivered as null.
            if(data != null && resultCode == RESULT_OK){
                result = data.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    // 根据 Uri 获取实际路径
    private String getPathFromUri(Uri uri) {
        // Reads the "_data" column of the first row. It returns null when the query gives no
        // cursor, no rows or no such column, and closes the cursor before returning.
        String[] projection = { "_data" };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        int columnIndex = cursor.getColumnIndex(projection[0]);
        if (cursor.moveToFirst() && columnIndex != -1) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }
}
