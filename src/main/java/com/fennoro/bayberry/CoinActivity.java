/*
 * Lets the user choose a recharge amount, either from four preset buttons or a custom entry,
 * choose a payment method through PaymentDialog, and submit a recharge order. Every button and the
 * payment row go through the single onClick, which updates selectedAmount, isCustomAmount and
 * selectedPaymentType. handlePay reads those fields, checks the stored account and session, and
 * calls OrderApi.recharge. On a successful reply, handlePaymentResult branches on
 * selectedPaymentType to launch the matching payment helper or to finish at once.
 * savedCustomAmount keeps the last committed custom entry, so switching to a preset and back does
 * not lose it.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.dialog.PaymentDialog;
import com.fennoro.bayberry.store.UserStore;

public class CoinActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btn1000, btn2000, btn3000, btn5000, btnCustom;
    private EditText etCustomAmount;
    private TextView tvCoinText, tvCoinAmount,tvHemaCoinBalance;
    private ImageView ivCoinIcon, ivBack;
    private LinearLayout llPaymentMethod;
    private TextView btnPay;
    /**
     * Last non-empty custom entry, empty until one is committed in updateCustomButtonText; it
     * restores the custom button label after a preset is picked and is the fallback rech value in
     * handlePay.
     */
    private String savedCustomAmount = "";


    private int selectedPaymentType = UniConstants.PAYMENT_HEMACOIN; // 1=alipay, 2=wechat, 3=hema
    /**
     * Starts at 1000 before any click; handleCoinAmount is the only method that changes it.
     */
    private int selectedAmount = 1000;
    /**
     * True only after the custom button is tapped and cleared by any preset click; handlePay uses
     * it to decide whether the order carries amount or rech.
     */
    private boolean isCustomAmount = false;

    /**
     * Finds the views and routes the preset buttons, the custom button, the payment row and the
     * pay button to this activity's onClick. Both focus loss and the keyboard done action call
     * updateCustomButtonText, so a custom entry is committed either way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);

        // 初始化视图
        btn1000 = findViewById(R.id.btn_1000);
        btn2000 = findViewById(R.id.btn_2000);
        btn3000 = findViewById(R.id.btn_3000);
        btn5000 = findViewById(R.id.btn_5000);
        btnCustom = findViewById(R.id.btn_custom);
        etCustomAmount = findViewById(R.id.et_custom_amount);
        tvHemaCoinBalance = findViewById(R.id.tv_hema_coin_balance);
        llPaymentMethod = findViewById(R.id.ll_payment_method);
        ivCoinIcon = findViewById(R.id.coin_iv_icon);
        tvCoinText = findViewById(R.id.coin_tv_text);
        tvCoinAmount = findViewById(R.id.coin_amount);
        btnPay = findViewById(R.id.btn_pay); // 支付按钮

        // 设置点击事件
        btn1000.setOnClickListener(this);
        btn2000.setOnClickListener(this);
        btn3000.setOnClickListener(this);
        btn5000.setOnClickListener(this);
        btnCustom.setOnClickListener(this);
        llPaymentMethod.setOnClickListener(this);
        btnPay.setOnClickListener(this); // 设置支付按钮点击监听器

        // 为自定义金额输入框添加焦点变化监听器
        etCustomAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 输入框失去焦点时更新按钮文字
                    updateCustomButtonText();
                }
            }
        });

        // 为自定义金额输入框添加完成键监听器
        etCustomAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 用户按完成键时更新按钮文字
                    updateCustomButtonText();
                    // Returning true consumes the done action; other actions return false and keep
                    // their default handling.
                    return true;
                }
                return false;
            }
        });

        // 初始化返回按钮
        ivBack = findViewById(R.id.iv_buy_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The balance text comes from the launching intent's "hema_coin" extra; without it, the
        // layout's own text stays.
        String hemaCoin = getIntent().getStringExtra("hema_coin");
        if (hemaCoin != null) {
            tvHemaCoinBalance.setText(hemaCoin);
        }
        // 初始化支付方式显示
        handlePaymentType();
    }

    /**
     * Dispatches on view id, and every id other than the custom button, the payment row and the
     * pay button falls into the preset branch. Any other view given this listener must therefore
     * be a Button whose text ends in a one-character unit.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_custom) {
            // 点击自定义按钮，显示输入框
            isCustomAmount = true;
            // Clears every highlight, including a preset's, while the input field replaces the
            // custom button.
            resetAllButtons();

            // 隐藏按钮，显示输入框
            btnCustom.setVisibility(View.GONE);
            etCustomAmount.setVisibility(View.VISIBLE);

            // 清空输入框
            etCustomAmount.setText("");

            // 将焦点设置到输入框
            etCustomAmount.requestFocus();

            // 显示软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCustomAmount, InputMethodManager.SHOW_IMPLICIT);
        }
        else if (view.getId() == R.id.ll_payment_method) {
            // 点击支付方式，显示支付方式选择对话框
            PaymentDialog dialog = new PaymentDialog(this, true,
                    new PaymentDialog.OnPaymentSelectedListener() {
                        @Override
                        public void onPaymentSelected(int paymentType) {
                            // Stored before handlePaymentType so the shown icon, the payWay sent
                            // in handlePay and the later result branch all use the same type.
                            selectedPaymentType = paymentType;
                            handlePaymentType();
                        }
                    });
            dialog.show();
        }
        else if (view.getId() == R.id.btn_pay) {
            // 点击支付按钮
            handlePay();
        }
        else {
            // 点击预设金额按钮
            isCustomAmount = false;
            resetAllButtons();

            // The cast holds because only the four preset buttons reach this branch.
            Button selectedButton = (Button) view;
            selectedButton.setBackgroundResource(R.drawable.coin_button_selected);
            selectedButton.setTextColor(getResources().getColor(R.color.orange));

            // 隐藏输入框，显示按钮
            etCustomAmount.setVisibility(View.GONE);
            btnCustom.setVisibility(View.VISIBLE);

            // 更新自定义按钮的文本，保持金额显示
            if (!savedCustomAmount.isEmpty()) {
                btnCustom.setText(savedCustomAmount + "元");
            }
            btnCustom.setBackgroundResource(R.drawable.coin_button_normal);
            btnCustom.setTextColor(getResources().getColor(R.color.black));

            // 更新显示金额
            String buttonText = selectedButton.getText().toString();
            // Drops the final character of the label, so a label "2000元" gives "2000" and
            // selectedAmount becomes 2000.
            String amountStr = buttonText.substring(0, buttonText.length() - 1); // 去除最后一个字
            handleCoinAmount(Integer.valueOf(amountStr));
        }
    }

    /**
     * 更新自定义按钮的文字显示
     */
    private void updateCustomButtonText() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCustomAmount.getWindowToken(), 0);

        String customAmountStr = etCustomAmount.getText().toString().trim();

        if (!customAmountStr.isEmpty()) {
            // 保存自定义金额
            savedCustomAmount = customAmountStr;

            // 更新按钮文字
            btnCustom.setText(savedCustomAmount + "元");

            // 处理金额
            handleCoinAmount(Integer.valueOf(savedCustomAmount));
        } else {
            // 如果输入为空，检查之前是否有保存的金额
            if (!savedCustomAmount.isEmpty()) {
                // 有保存的金额，恢复显示
                btnCustom.setText(savedCustomAmount + "元");
            } else {
                // 没有保存的金额，显示默认文字
                btnCustom.setText("自定义金额");
            }
        }

        // 隐藏输入框，显示按钮
        etCustomAmount.setVisibility(View.GONE);
        btnCustom.setVisibility(View.VISIBLE);

        // 选中自定义按钮的样式
        btnCustom.setBackgroundResource(R.drawable.coin_button_selected);
        btnCustom.setTextColor(getResources().getColor(R.color.orange));
    }

    /**
     * Only the five amount buttons are styled here; the payment row and the pay button are
     * untouched.
     */
    private void resetAllButtons() {
        // 重置所有按钮样式
        btn1000.setBackgroundResource(R.drawable.coin_button_normal);
        btn1000.setTextColor(getResources().getColor(R.color.black));

        btn2000.setBackgroundResource(R.drawable.coin_button_normal);
        btn2000.setTextColor(getResources().getColor(R.color.black));

        btn3000.setBackgroundResource(R.drawable.coin_button_normal);
        btn3000.setTextColor(getResources().getColor(R.color.black));

        btn5000.setBackgroundResource(R.drawable.coin_button_normal);
        btn5000.setTextColor(getResources().getColor(R.color.black));

        btnCustom.setBackgroundResource(R.drawable.coin_button_normal);
        btnCustom.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * A type that matches none of the three constants leaves the previous icon and label in place.
     */
    private void handlePaymentType() {
        switch (selectedPaymentType) {
            case UniConstants.PAYMENT_ALIPAY: // 支付宝
                ivCoinIcon.setImageResource(R.drawable.coin_zhifubao);
                tvCoinText.setText("支付宝");
                break;
            case UniConstants.PAYMENT_WECHAT: // 微信
                ivCoinIcon.setImageResource(R.drawable.coin_weixin);
                tvCoinText.setText("微信");
                break;
            case UniConstants.PAYMENT_HEMACOIN: // 河马币
                ivCoinIcon.setImageResource(R.drawable.coin_hema);
                tvCoinText.setText("河马币");
                break;
        }
    }

    /**
     * Keeps the field and the displayed amount in step; both the preset branch and the custom
     * commit go through here.
     */
    private void handleCoinAmount(Integer coinAmount) {
        selectedAmount = coinAmount;
        tvCoinAmount.setText(String.valueOf(selectedAmount));
    }

    /**
     * 处理支付逻辑
     * 调用充值接口，根据支付方式调起相应的支付
     */
    private void handlePay() {
        // 获取用户存储的session和account
        String account = UserStore.getAccount(this);
        // Both values are read from UserStore on every tap, so a login or logout made elsewhere is
        // seen on the next payment attempt.
        String session = UserStore.getSessionKey(this);

        // 判断用户是否已登录
        if (account == null || account.isEmpty()) {
            Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show();
            return;
        }

        if (session == null || session.isEmpty()) {
            Toast.makeText(this, "会话已过期，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // For a preset, amount holds the number and rech stays empty; the custom branch below
        // swaps these roles.
        String amount = String.valueOf(selectedAmount);
        String rech = "";
        // payWay is the numeric payment constant sent as text, for example PAYMENT_HEMACOIN's
        // value.
        String payWay = String.valueOf(selectedPaymentType);
        
        // 如果是自定义金额，则传递rech参数，amount传空
        if (isCustomAmount) {
            // This reads the live field text, falling back to savedCustomAmount when the field is
            // empty. For example, typing "1500" sends amount "" and rech "1500".
            rech = etCustomAmount.getText().toString();
            if (rech.trim().isEmpty()) {
                rech = savedCustomAmount;
            }
            amount = "";
        }

        // 调用充值接口
        OrderApi.recharge(this, account, session, amount, rech, payWay, new OrderApi.RechargeCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    // 解析返回结果
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                    // A reply without a "success" key counts as a failure.
                    boolean success = jsonObject.optBoolean("success", false);
                    // A null default lets the fallback failure text below be used when the reply
                    // has no message.
                    String message = jsonObject.optString("message", null); // 不设置默认值

                    if (success) {
                        // 根据支付方式调起相应的支付
                        handlePaymentResult(jsonObject);
                    } else {
                        // 充值失败，显示错误信息
                        String errorMessage = message != null ? message : "充值失败";
                        Toast.makeText(CoinActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (org.json.JSONException e) {
                    // A reply that is not valid JSON is shown as a parse error toast rather than a
                    // failure message.
                    e.printStackTrace();
                    Toast.makeText(CoinActivity.this, "解析充值结果异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(CoinActivity.this, "充值失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据支付方式处理支付结果
     * @param jsonObject 充值接口返回的JSON对象
     */
    private void handlePaymentResult(org.json.JSONObject jsonObject) {
        // Branches on the current selectedPaymentType when the reply arrives, not on the payWay
        // value that was sent.
        switch (selectedPaymentType) {
            case UniConstants.PAYMENT_ALIPAY: // 支付宝
                // The "payInfo" string is handed to AlipayHelper.pay as is; a missing or empty
                // value shows a toast and starts no payment.
                String alipayUrl = jsonObject.optString("payInfo", "");
                if (!alipayUrl.isEmpty()) {
                    com.fennoro.bayberry.util.payment.alipay.AlipayHelper.pay(this, alipayUrl, new com.fennoro.bayberry.util.payment.alipay.AlipayHelper.AlipayCallback() {
                        @Override
                        public void onSuccess(String message) {
                            Toast.makeText(CoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            // Only success closes the screen; failure and cancel leave it open so
                            // the user can try again.
                            finish();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            Toast.makeText(CoinActivity.this, "支付失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(CoinActivity.this, "用户取消支付", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(CoinActivity.this, "未获取到支付宝支付信息", Toast.LENGTH_SHORT).show();
                }
                break;
                
            case UniConstants.PAYMENT_WECHAT: // 微信
                // The "payWechat" object's fields are copied into the key names
                // WechatPayHelper.pay reads; missing fields become empty strings.
                org.json.JSONObject wechatObj = jsonObject.optJSONObject("payWechat");
                if (wechatObj != null) {
                    // 构建WechatPayHelper需要的params Map
                    java.util.Map<String, String> wechatParams = new java.util.HashMap<>();
                    wechatParams.put("noncestr", wechatObj.optString("noncestr", ""));
                    wechatParams.put("sign", wechatObj.optString("sign", ""));
                    wechatParams.put("appid", wechatObj.optString("appid", ""));
                    wechatParams.put("partnerid", wechatObj.optString("partnerid", ""));
                    // The reply names this field packageValue, while the map key passed on is
                    // "package".
                    wechatParams.put("package", wechatObj.optString("packageValue", "")); // 注意：字段名是packageValue
                    wechatParams.put("timestamp", wechatObj.optString("timestamp", ""));
                    wechatParams.put("prepayid", wechatObj.optString("prepayid", ""));
                    
                    com.fennoro.bayberry.util.payment.weixin.wechatpay.WechatPayHelper.pay(this, wechatParams,
                        new com.fennoro.bayberry.util.payment.weixin.wechatpay.WechatPayHelper.WechatPayCallback() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(CoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                Toast.makeText(CoinActivity.this, "支付失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(CoinActivity.this, "用户取消支付", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else {
                    Toast.makeText(CoinActivity.this, "未获取到微信支付信息", Toast.LENGTH_SHORT).show();
                }
                break;
                
            // No further payment call is made; the successful recharge reply alone closes the
            // screen.
            case UniConstants.PAYMENT_HEMACOIN: // 河马币
                // 河马币支付成功后直接返回成功
                Toast.makeText(CoinActivity.this, "河马币充值成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
