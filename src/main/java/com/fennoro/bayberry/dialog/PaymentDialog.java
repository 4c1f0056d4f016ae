/*
 * Dialog for choosing a payment method among Alipay, WeChat and a coin balance, reporting the
 * choice as a UniConstants payment code. The constructor builds the view first and then starts the
 * balance request, whose callbacks write into tvCoin, replacing the loading placeholder with the
 * balance or blanking it on failure. A tap on any row sends that row's code to the listener and
 * dismisses. Passing hideHema as true removes the coin row from view.
 */
package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.store.UserStore;

/**
 * 支付方式选择对话框
 */
public class PaymentDialog extends Dialog implements View.OnClickListener {

    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private LinearLayout llHemacoin;
    private TextView tvCoin;
    private OnPaymentSelectedListener listener;
    /**
     * Only hides the coin row; the balance is still requested.
     */
    private boolean hideHema;

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(int paymentType);
    }

    public PaymentDialog(Context context, boolean hideHema, OnPaymentSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.hideHema = hideHema;
        initView();
        // Must follow initView, since the callbacks write into tvCoin, which initView looks up.
        fetchCoinBalance();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_payment, null);
        setContentView(view);

        llAlipay = view.findViewById(R.id.ll_alipay);
        llWechat = view.findViewById(R.id.ll_wechat);
        llHemacoin = view.findViewById(R.id.ll_hemacoin);
        tvCoin = view.findViewById(R.id.tv_coin_amount);
        // Null-checked here and in both callbacks, so a layout without the balance label still
        // works.
        if (tvCoin != null) {
            tvCoin.setText("(获取中...)");
        }

        llAlipay.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llHemacoin.setOnClickListener(this);
        if (hideHema) {
            llHemacoin.setVisibility(android.view.View.GONE);
        }

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v) {
        // 0 means no recognised row; it suppresses the callback while the dialog still dismisses.
        int paymentType = 0;
        switch (v.getId()) {
            case R.id.ll_alipay:
                paymentType = UniConstants.PAYMENT_ALIPAY;
                break;
            case R.id.ll_wechat:
                paymentType = UniConstants.PAYMENT_WECHAT;
                break;
            case R.id.ll_hemacoin:
                paymentType = UniConstants.PAYMENT_HEMACOIN;
                break;
        }

        if (listener != null && paymentType != 0) {
            listener.onPaymentSelected(paymentType);
        }

        dismiss();
    }

    private void fetchCoinBalance() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        com.fennoro.bayberry.api.UserApi.hemacoin(getContext(), account, sessionKey, new com.fennoro.bayberry.api.UserApi.HemacoinCallback() {
            @Override
            public void onSuccess(double balance) {
                if (tvCoin != null) {
                    // Shows the raw double text, so 12.5 appears as (12.5) and a whole 30 as
                    // (30.0).
                    tvCoin.setText("(" + String.valueOf(balance) + ")");
                }
            }

            @Override
            public void onFailure(String error) {
                if (tvCoin != null) {
                    // On failure the placeholder is cleared rather than left showing the loading
                    // text.
                    tvCoin.setText("");
                }
            }
        });
    }
}
