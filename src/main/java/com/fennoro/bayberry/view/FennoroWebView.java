package com.fennoro.bayberry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 云机画面使用的 WebView
 */
public class FennoroWebView extends WebView {

    public FennoroWebView(Context context) {
        super(context);
    }

    public FennoroWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FennoroWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
