/*
 * Renews the devices whose IDs arrive in the launching Intent: it fetches price packages and
 * value-added services from the server, lets the user pick a package, optional services and a
 * payment method, and keeps a running total on screen. One request in loadPriceList fills both the
 * package list and the cached service list, and later totals and service matching depend on that
 * cache and on the adapter's selected package. The chosen services live as comma-separated text in
 * tvSelectedService, which calculateServicePrice parses back into serviceIdSet; that set, the
 * package ID and the device IDs form the renewal order. After the user accepts the no-refund
 * dialog, the order is placed and its response is routed to Alipay, WeChat Pay or the coin balance
 * path, and each success path posts a RefreshGroupEvent, opens the order record screen and
 * finishes.
 */
package com.fennoro.bayberry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.PriceAdapter;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.dialog.PaymentDialog;
import com.fennoro.bayberry.dialog.ServiceSelectDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.DevSerPriceResponse;
import com.fennoro.bayberry.model.DeviceOrderResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.payment.alipay.AlipayHelper;
import com.fennoro.bayberry.util.payment.weixin.wechatpay.WechatPayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RenewPayActivity extends AppCompatActivity {
    private static final String TAG = "RenewPayActivity";
    /**
     * Confirmation dialog kept in a field so its positive button can dismiss it before the order
     * request starts.
     */
    private AlertDialog dialog;
    private TextView tvTitle;
    private TextView tvSelectedVersion;
    private TextView tvSelectedCount;
    private TextView tvTotalPrice;
    private RecyclerView recyclerViewPrice;
    private PriceAdapter priceAdapter;
    /**
     * The same list instance is handed to the adapter; parsePriceList clears and refills it rather
     * than replacing it.
     */
    private List<PriceAdapter.PriceInfo> priceList = new ArrayList<>();
    /**
     * Stays null until the price request succeeds, and stays null if the response carries no
     * service list; the filtering, matching and pricing methods all read it.
     */
    private List<DevSerPriceResponse.VasItem> cachedVasList;
    /**
     * Rebuilt from scratch by both calculateServicePrice and updateSelectedServiceDisplay, so it
     * holds whatever the last of them matched; handlePayClick joins it into the vasId field of the
     * order.
     */
    private List<String> serviceIdSet = new ArrayList<>(); // 维护选中的增值服务ID集合

    private LinearLayout llSelectService;
    private TextView tvSelectedService;
    private LinearLayout llRenewPayMethod;
    private ImageView ivPaymentIcon;
    private TextView tvPaymentName;
    /**
     * Drives both the icon and name shown and the branch taken in handlePayment once the order
     * response arrives.
     */
    private int selectedPaymentType = UniConstants.PAYMENT_HEMACOIN; // 默认河马币
    private String selectedVersion;
    /**
     * Defaults to 0 when the extra is missing, which makes every total 0.00 because both the
     * package and service prices are multiplied by it.
     */
    private int selectedCount;
    /**
     * May be null when the extra is absent; handlePayClick refuses to order in that case.
     */
    private List<String> selectedIds;
    /**
     * Sent to the server as a string to choose which price packages are returned.
     */
    private int selectedType;
    /**
     * Set to the first package when prices load, then replaced by whatever the adapter reports on
     * selection.
     */
    private double unitPrice = 0.0; // 单个设备的单价

    /**
     * Binds every view and listener before loadPriceList runs, because the price callback writes
     * into the adapter and total view as soon as the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_pay);

        // 返回按钮和标题栏
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvSelectedVersion = findViewById(R.id.tv_selected_version);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        recyclerViewPrice = findViewById(R.id.recycler_view_renew_price);
        llSelectService = findViewById(R.id.ll_select_service);
        tvSelectedService = findViewById(R.id.tv_selected_service);
        llRenewPayMethod = findViewById(R.id.ll_renew_pay_method);
        ivPaymentIcon = findViewById(R.id.iv_renew_payment_icon);
        tvPaymentName = findViewById(R.id.tv_renew_payment_name);

        // The pay button only opens the no-refund confirmation; the order is placed from that
        // dialog's positive button.
        findViewById(R.id.btn_pay).setOnClickListener(view -> showDialog());

        Intent intent = getIntent();
        selectedVersion = intent.getStringExtra("selected_version");

        // 设置标题和标签
        selectedCount = intent.getIntExtra("selected_count", 0);
        selectedIds = intent.getStringArrayListExtra("selected_ids");
        selectedType = intent.getIntExtra("selected_type", 0);
        // Without a version extra the title and version labels keep their layout text.
        if (selectedVersion != null) {
            tvTitle.setText(selectedVersion + "续费");
            tvSelectedVersion.setText(selectedVersion);
        }

        // 显示已选台数
        tvSelectedCount.setText(selectedCount + "台");

        // 初始化Price RecyclerView
        recyclerViewPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new PriceAdapter(priceList);
        recyclerViewPrice.setAdapter(priceAdapter);

        // The lambda parameter shadows the field, so the field is assigned through this before the
        // total is recomputed.
        priceAdapter.setOnPriceSelectedListener(unitPrice -> {
            this.unitPrice = unitPrice;
            updateTotalPrice();
        });
        // 设置支付方式选择监听器
        setupPaymentMethodListener();
        // 初始化支付方式显示
        updatePaymentMethodDisplay(selectedPaymentType);

        setupServiceSelectListener();

        // Loaded last so the adapter and views it updates already exist.
        loadPriceList();
    }

    /**
     * With no stored account or session key no request is made, the package list stays empty and
     * the total is never filled in.
     */
    private void loadPriceList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        if (account == null || sessionKey == null) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }

        OrderApi.getDevSerPrice(this, account, sessionKey, String.valueOf(selectedType), new OrderApi.GetDevSerPriceCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "获取价格套餐成功: " + response);
                try {
                    Gson gson = new Gson();
                    DevSerPriceResponse responseObj = gson.fromJson(response, DevSerPriceResponse.class);
                    // Needs both a success flag and a non-null price list; a missing service list
                    // only leaves cachedVasList null, so the service picker later shows nothing.
                    if (responseObj.isSuccess() && responseObj.getPrices() != null) {
                        // Cached before parsePriceList because that call ends in updateTotalPrice,
                        // which prices selected services from this list.
                        cachedVasList = responseObj.getVas();
                        parsePriceList(responseObj.getPrices());
                    } else {
                        Log.e(TAG, "获取价格套餐失败: " + responseObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "解析价格套餐异常: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取价格套餐失败: " + error);
            }
        });
    }

    /**
     * 解析价格列表
     */
    private void parsePriceList(List<DevSerPriceResponse.PriceItem> prices) {
        priceList.clear();
        for (DevSerPriceResponse.PriceItem item : prices) {
            // A package of 30 days at 9.9 becomes the label "30天", the price text "¥9.9" and the
            // numeric value 9.9 used for totals.
            PriceAdapter.PriceInfo priceInfo = new PriceAdapter.PriceInfo(
                    item.getId(),
                    item.getDays() + "天",
                    "¥" + item.getPrice(),
                    item.getPrice()
            );
            priceList.add(priceInfo);
        }
        priceAdapter.updateData(priceList);
        // 设置默认选择第一个
        if (!priceList.isEmpty()) {
            // The first package is taken as the default unit price; with an empty list the unit
            // price and total are left unchanged.
            unitPrice = priceList.get(0).getPriceValue();
            updateTotalPrice();
        }
    }

    /**
     * 更新总价
     */
    private void updateTotalPrice() {
        // Service prices are per device, so both parts scale with the device count: unit 29.9,
        // services 5.0 and 2 devices give 59.8 + 10.0 = 69.8. Calling calculateServicePrice here
        // also rebuilds serviceIdSet.
        double total = this.unitPrice * selectedCount + calculateServicePrice() * selectedCount;
        // The total is shown with two decimals, so 104.9 shows as 104.90; the amount shown is not
        // what is sent, since the order carries only IDs.
        tvTotalPrice.setText(String.format(Locale.US, "%.2f", total));
    }

    private void setupServiceSelectListener() {
        llSelectService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Services are offered only for the duration of the currently selected package.
                int selectedDays = priceAdapter.getSelectedDays();
                // 根据选中的天数筛选增值服务
                List<DevSerPriceResponse.VasItem> filteredList = filterVasByDays(selectedDays);
                // 解析当前已选中的服务
                List<String> currentSelectedTypes = new ArrayList<>();
                // The current selection is read back from the displayed text; "未选择" is the
                // placeholder for none. Splitting "A, B" on commas and trimming gives ["A", "B"],
                // which undoes the ", " separator used when the text is written.
                String currentSelectedText = tvSelectedService.getText().toString();
                if (currentSelectedText != null && !currentSelectedText.isEmpty() && !currentSelectedText.equals("未选择")) {
                    String[] selectedArray = currentSelectedText.split(",");
                    for (String type : selectedArray) {
                        currentSelectedTypes.add(type.trim());
                    }
                }
                
                // The dialog receives only the services for the selected duration, plus the names
                // already chosen so they can start checked.
                ServiceSelectDialog dialog = new ServiceSelectDialog(RenewPayActivity.this, filteredList, selectedDays, currentSelectedTypes, new ServiceSelectDialog.OnServiceSelectedListener() {
                    @Override
                    public void onServiceSelected(List<String> priceTypes) {
                        updateSelectedServiceDisplay(priceTypes);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 根据选中的天数筛选增值服务
     */
    private List<DevSerPriceResponse.VasItem> filterVasByDays(int days) {
        // Returns an empty list when the cache is not loaded or no service has the given duration,
        // so the dialog never gets null.
        List<DevSerPriceResponse.VasItem> filteredList = new ArrayList<>();
        if (cachedVasList != null) {
            // 筛选vas_days等于days的选项
            for (DevSerPriceResponse.VasItem vas : cachedVasList) {
                if (vas.getVas_days() == days) {
                    filteredList.add(vas);
                }
            }
        }
        return filteredList;
    }

    /**
     * 计算单台设备所选增值服务的总价
     */
    private double calculateServicePrice() {
        int days = priceAdapter.getSelectedDays();
        // A selected duration of 0 yields no service cost.
        if (days == 0) {
            return 0;
        }
        String selectedText = tvSelectedService.getText().toString();
        if (selectedText.isEmpty() || selectedText.equals("未选择")) {
            return 0;
        }

        double price = 0;
        // Cleared here because every total update re-derives the IDs from the displayed names.
        serviceIdSet.clear();
        // 分割选中的服务类型
        String[] selectedTypes = selectedText.split(",");
        // Each name is checked against every cached item without stopping at the first hit, so
        // each item matching both name and duration adds its price and ID. With "A, B", A priced 3
        // and B priced 2 for the selected days, the result is 5.
        for (String type : selectedTypes) {
            // 在cachedVasList中匹配对应的vas_price_type
            for (DevSerPriceResponse.VasItem vas : cachedVasList) {
                if (type.trim().equals(vas.getVas_price_type()) && vas.getVas_days() == days) {
                    price += vas.getVas_price();
                    serviceIdSet.add(String.valueOf(vas.getVas_id()));
                }
            }
        }

        return price;
    }

    /**
     * 更新已选服务显示
     */
    private void updateSelectedServiceDisplay(List<String> selectedTypes) {
        // Cleared first so IDs from an earlier selection or duration cannot carry over into the
        // order.
        serviceIdSet.clear();
        if (selectedTypes != null && !selectedTypes.isEmpty()) {
            // Before the cache exists, names are shown as given with ", " between them and no IDs
            // are recorded.
            if (cachedVasList == null) {
                // 缓存未加载时直接显示选中的服务
                StringBuilder displayText = new StringBuilder();
                for (int i = 0; i < selectedTypes.size(); i++) {
                    if (i > 0) {
                        displayText.append(", ");
                    }
                    displayText.append(selectedTypes.get(i));
                }
                tvSelectedService.setText(displayText.toString());
                tvSelectedService.setTextColor(0xFF333333);
                updateTotalPrice();
                return;
            }

            // 重新匹配选中的服务
            int days = priceAdapter.getSelectedDays();
            StringBuilder displayText = new StringBuilder();
            for (String type : selectedTypes) {
                boolean matched = false;
                // 在缓存列表中查找匹配项
                for (DevSerPriceResponse.VasItem vas : cachedVasList) {
                    if (vas.getVas_price_type() != null && vas.getVas_price_type().equals(type.trim()) && vas.getVas_days() == days) {
                        if (displayText.length() > 0) {
                            displayText.append(", ");
                        }
                        displayText.append(type);
                        serviceIdSet.add(String.valueOf(vas.getVas_id()));
                        matched = true;
                        break;
                    }
                }
                
                // 未匹配到的服务也添加到显示文本中
                if (!matched) {
                    if (displayText.length() > 0) {
                        displayText.append(", ");
                    }
                    displayText.append(type);
                }
            }
            
            tvSelectedService.setText(displayText.toString());
            tvSelectedService.setTextColor(0xFF333333);
            // 更新总价
            updateTotalPrice();
        } else {
            // An empty or null selection restores the placeholder that the parsing code treats as
            // nothing chosen.
            tvSelectedService.setText("未选择");
            updateTotalPrice();
        }
    }

    private void setupPaymentMethodListener() {
        llRenewPayMethod.setOnClickListener(v -> {
            // The chosen type is stored before the display refresh, so handlePayment later routes
            // by the latest choice.
            PaymentDialog dialog = new PaymentDialog(this, false, paymentType -> {
                selectedPaymentType = paymentType;
                updatePaymentMethodDisplay(paymentType);
            });
            dialog.show();
        });
    }

    /**
     * 更新支付方式显示
     */
    private void updatePaymentMethodDisplay(int paymentType) {
        // Values other than the three known types leave the icon and name as they were.
        switch (paymentType) {
            case UniConstants.PAYMENT_ALIPAY: // 支付宝
                ivPaymentIcon.setImageResource(R.drawable.coin_zhifubao);
                tvPaymentName.setText("支付宝");
                break;
            case UniConstants.PAYMENT_WECHAT: // 微信
                ivPaymentIcon.setImageResource(R.drawable.coin_weixin);
                tvPaymentName.setText("微信");
                break;
            case UniConstants.PAYMENT_HEMACOIN: // 河马币
                ivPaymentIcon.setImageResource(R.drawable.coin_hema);
                tvPaymentName.setText("河马币");
                // 获取河马币余额
                UserApi.hemacoin(this, UserStore.getAccount(this), UserStore.getSessionKey(this), new UserApi.HemacoinCallback() {
                    @Override
                    public void onSuccess(double hemacoin) {
                        // The balance is cut to its whole part by the int cast, so 12.7 is shown
                        // as "(12个)" in red.
                        String html = "河马币<font color='#FF0000'>(" + (int)hemacoin + "个)</font>";
                        tvPaymentName.setText(Html.fromHtml(html));
                    }

                    @Override
                    public void onFailure(String error) {
                        // 保持默认显示
                        tvPaymentName.setText("河马币");
                    }
                });
                break;
        }
    }

    /**
     * 支付按钮点击处理
     */
    private void handlePayClick() {
        if (selectedIds == null || selectedIds.isEmpty()) {
            Toast.makeText(this, "请选择要续费的云机", Toast.LENGTH_SHORT).show();
            return;
        }

        // Device IDs are sent as one comma-joined string, so ["a", "b"] becomes "a,b".
        String devId = TextUtils.join(",", selectedIds);
        // Uses the package currently selected in the adapter, not the one whose price was first
        // loaded.
        String serId = String.valueOf(priceAdapter.getSelectedId());
        // Joins whatever serviceIdSet holds at this moment; with no services this is an empty
        // string.
        String vasId = TextUtils.join(",", serviceIdSet);
        String payment = String.valueOf(selectedPaymentType);

        OrderApi.devRenew(this, UserStore.getAccount(this), UserStore.getSessionKey(this), devId, serId, vasId, payment, new OrderApi.DevRenewCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    DeviceOrderResponse responseObj = gson.fromJson(response, DeviceOrderResponse.class);
                    
                    // Only a successful order moves on to payment; otherwise the server message is
                    // shown, or a fixed fallback when it is null.
                    if (responseObj.isSuccess()) {
                        handlePayment(responseObj);
                    } else {
                        String errorMessage = (responseObj.getMessage() != null) ? responseObj.getMessage() : "续费失败";
                        Toast.makeText(RenewPayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RenewPayActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(RenewPayActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handlePayment(DeviceOrderResponse responseObj) {
        // Routes on the payment type selected when the order was placed; any other value does
        // nothing after the order is created.
        switch (selectedPaymentType) {
            case UniConstants.PAYMENT_ALIPAY:
                handleAlipay(responseObj);
                break;
            case UniConstants.PAYMENT_WECHAT:
                handleWechatPay(responseObj);
                break;
            case UniConstants.PAYMENT_HEMACOIN:
                // Coin payments finish on the server, so its message is shown and the screen moves
                // on with no third-party step.
                Toast.makeText(RenewPayActivity.this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshGroupEvent());
                if (responseObj.isSuccess()) {
                    goToOrderRecord();
                    finish();
                }
                break;
        }
    }

    /**
     * 处理支付宝支付
     */
    private void handleAlipay(DeviceOrderResponse responseObj) {
        // Alipay needs the order string returned by the server; without it the SDK is never
        // started.
        String payInfo = responseObj.getPayInfo();
        if (payInfo == null || payInfo.isEmpty()) {
            Toast.makeText(this, "支付信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the success callback leaves this screen; failure and cancel keep it open so the
        // user can try again.
        AlipayHelper.pay(this, payInfo, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(RenewPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshGroupEvent());
                goToOrderRecord();
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(RenewPayActivity.this, "支付失败: " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(RenewPayActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 处理微信支付
     */
    private void handleWechatPay(DeviceOrderResponse responseObj) {
        DeviceOrderResponse.PayWechat payWechat = responseObj.getPayWechat();
        if (payWechat == null) {
            Toast.makeText(this, "微信支付参数为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The server fields are copied into a map under the WeChat Pay request key names that the
        // helper reads.
        Map<String, String> params = new HashMap<>();
        params.put("appid", payWechat.getAppid());
        params.put("partnerid", payWechat.getPartnerid());
        params.put("prepayid", payWechat.getPrepayid());
        params.put("noncestr", payWechat.getNoncestr());
        params.put("timestamp", payWechat.getTimestamp());
        params.put("package", payWechat.getPackageValue());
        params.put("sign", payWechat.getSign());
        // The helper is initialised immediately before each payment with this activity.
        WechatPayHelper.init(this);
        WechatPayHelper.pay(this, params, new WechatPayHelper.WechatPayCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(RenewPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshGroupEvent());
                goToOrderRecord();
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(RenewPayActivity.this, "支付失败: " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(RenewPayActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The message warns that payment means acceptance and that refunds are not supported, and the
     * order request starts only from the positive button.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        String message = "请充分测试后订购，付款即代表您已认可该云机或服务符合您的要求，不支持退款。";
        builder.setMessage(message);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the stored dialog before ordering so it cannot be left showing behind
                // the payment screens.
                if (RenewPayActivity.this.dialog != null && RenewPayActivity.this.dialog.isShowing()) {
                    RenewPayActivity.this.dialog.dismiss();
                }
                handlePayClick();
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Called just before finish in every success path, so the order record screen opens as this
     * one closes.
     */
    private void goToOrderRecord() {
        Intent intent = new Intent(this, OrderRecordActivity.class);
        startActivity(intent);

        // 发送广播关闭BuyActivity
        Intent closeBuyIntent = new Intent("ACTION_CLOSE_BUY_ACTIVITY");
        sendBroadcast(closeBuyIntent);
    }
}
