package com.fennoro.bayberry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 页面根布局（fragment_buy_order），触摸事件照常分发给子视图
 */
public class TouchDispatchLayout extends LinearLayout {

    public TouchDispatchLayout(Context context) {
        super(context);
    }

    public TouchDispatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDispatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
