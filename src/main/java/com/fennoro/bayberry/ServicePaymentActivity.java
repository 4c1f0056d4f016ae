/*
 * Lets the user buy a value-added service for devices chosen on an earlier screen. onCreate reads
 * the service name, device count, IP type and device ids from the launching intent, fills the
 * header rows, and wires the payment-method, IP-type and pay buttons. loadPriceData fetches price
 * packages, filterVas narrows them to the service or IP type, and they appear in a horizontal list
 * whose selection drives updateTotalPrice. Pressing pay sends an order for the selected package;
 * handlePayment then either ends at once for the in-app coin or passes the returned data to the
 * Alipay or WeChat Pay helper, posting a RefreshGroupEvent before closing on success.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.dialog.IpTypeDialog;
import com.fennoro.bayberry.dialog.PaymentDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.DevSerPriceResponse;
import com.fennoro.bayberry.model.DeviceOrderResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.payment.alipay.AlipayHelper;
import com.fennoro.bayberry.util.payment.weixin.wechatpay.WechatPayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServicePaymentActivity extends AppCompatActivity {

    private PriceAdapter priceAdapter;
    private RecyclerView recyclerView;
    private String ipType; // 设备类型,动态IP 或 静态IP
    /**
     * Multiplies the package price in updateTotalPrice; it is 0 when the intent has no
     * "selected_count", which makes every total 0.0.
     */
    private int selectedCount; // 选中的台数
    private String serviceName; // 增值服务名称
    /**
     * Comma-joined form of the intent's id list, sent as one parameter of the order request.
     */
    private String selectedIds; //待购买设备id
    /**
     * Starts as the coin method and is replaced by the dialog choice; handlePayment reads it again
     * when the order answer arrives.
     */
    private int selectedPaymentType = UniConstants.PAYMENT_HEMACOIN;
    private static final String TAG = "ServicePaymentActivity";
    private TextView tvTotalPrice;

    private ImageView ivPaymentIcon, ivIpTypeArrow;
    private TextView tvPaymentName;
    private TextView tvSelectedIpType;

    private LinearLayout llPaymentType,llIpType;
    private TextView tvPaymentSev;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_payment);
        ImageView btnBack = findViewById(R.id.iv_buy_back);  // 获取返回按钮
        // 为返回按钮添加点击事件
        btnBack.setOnClickListener(v -> finish()); // 关闭当前页面并返回
        ivPaymentIcon = findViewById(R.id.iv_payment_sev_icon);

        tvPaymentName = findViewById(R.id.tv_payment_sev_name);
        // 已选 IP
        tvSelectedIpType = findViewById(R.id.tv_selected_ip_type);

        // 获取数据
        Intent intent = getIntent();
        // 服务名称
        serviceName = intent.getStringExtra("service_name");
        // 已选台数
        selectedCount = intent.getIntExtra("selected_count", 0);
        ipType = intent.getStringExtra("selected_ip_type"); // 获取 IP 类型
        ArrayList<String> devIds = intent.getStringArrayListExtra("selected_ids");
        // Two ids "12" and "15" become "12,15".
        selectedIds = TextUtils.join(",", devIds);
        // Only the "IP代理" service shows the IP row; for any other service the whole ll_selected_ip
        // row is hidden, and that same view is the click target for changing the IP type below.
        if(serviceName!=null && serviceName.equals("IP代理")){
            // IP 类型
            tvSelectedIpType.setText(ipType);
        }else{
            // 隐藏已选IP
            View llSelectedIp = findViewById(R.id.ll_selected_ip);
            llSelectedIp.setVisibility(View.GONE);
        }

        // 获取服务名称并更新标题
        TextView tvTitlePayment = findViewById(R.id.tv_title_payment);
        if (serviceName != null) {
            tvTitlePayment.setText("购买" + serviceName); // 更新标题
        }
        // 选中台数
        TextView tvSelectedCount = findViewById(R.id.tv_selected_count);
        // The count is shown as is, so a missing extra reads "0台".
        tvSelectedCount.setText(selectedCount + "台");
        // 支付总金额
        tvTotalPrice = findViewById(R.id.tv_total_price);

        // 【价格套餐】列表
        recyclerView = findViewById(R.id.recycler_sev_price);

        // 点击【支付方式】模块
        llPaymentType = findViewById(R.id.ll_payment_sev);
        ivIpTypeArrow = findViewById(R.id.ip_type_arrow); // 向右箭头
        // A new dialog is built on each tap; its callback both stores the choice and refreshes the
        // icon and name, so the displayed method and the one sent with the order stay the same.
        llPaymentType.setOnClickListener(v -> {
            // 显示选择框
            PaymentDialog dialog = new PaymentDialog(this, false, new PaymentDialog.OnPaymentSelectedListener() {
                @Override
                public void onPaymentSelected(int paymentType) {
                    // 处理选择结果
                    selectedPaymentType = paymentType;
                    // 确保选择后立即更新显示
                    ServicePaymentActivity.this.updatePaymentMethodDisplay(paymentType); // 更新视图
                }
            });
            dialog.show();
        });
        // Shows the default coin method before the user picks anything.
        updatePaymentMethodDisplay(selectedPaymentType); // 初始化显示
        // 【立即支付】按钮
        tvPaymentSev = findViewById(R.id.btn_pay_payment_sev);
        tvPaymentSev.setOnClickListener(v -> {
            // Sends the account, session key, joined device ids, the adapter's selected package id
            // and the payment code as a string. priceAdapter is created in setupPriceRecyclerView
            // later in onCreate, which has run before any tap can reach this listener.
            OrderApi.orderService(this,
                    UserStore.getAccount(this),
                    UserStore.getSessionKey(this),
                    selectedIds,
                    String.valueOf(priceAdapter.getSelectedId()),
                    String.valueOf(selectedPaymentType), new OrderApi.OrderServiceCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // 1. 解析响应
                                DeviceOrderResponse orderResponse = new Gson().fromJson(response, DeviceOrderResponse.class);
                                // A successful order moves on to payment; otherwise the server
                                // message is shown, or "订购失败" when it has none.
                                if (orderResponse.isSuccess()) {
                                    // 2. 根据支付方式处理
                                    handlePayment(orderResponse);
                                } else {
                                    Toast.makeText(ServicePaymentActivity.this,
                                            orderResponse.getMessage() != null ?
                                                    orderResponse.getMessage() : "订购失败",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Catches any exception in the block, including one thrown inside
                                // handlePayment, and reports it as a parse failure.
                                e.printStackTrace();
                                Toast.makeText(ServicePaymentActivity.this,
                                        "数据解析失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(ServicePaymentActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });

        });

        // 点击【更换IP类型】模块，仅在未预定IP类型时可选择
        if(ipType.equals("未预定")){
            // The arrow, and the click handler that opens the IP-type dialog, exist only while the
            // type is still "未预定"; a preset type cannot be changed here.
            ivIpTypeArrow.setVisibility(View.VISIBLE);
            llIpType = findViewById(R.id.ll_selected_ip);
            llIpType.setOnClickListener(v -> {
                // 显示选择框
                IpTypeDialog dialog = new IpTypeDialog(this,new IpTypeDialog.OnIpTypeSelectedListener() {
                    @Override
                    public void onIpTypeSelected(String type) {
                        // 处理选择结果
                        ipType = type; // 更新 ipType
                        tvSelectedIpType.setText(ipType); // 更新显示
                        // A new type changes what filterVas keeps, so the packages are fetched
                        // again and the total is recomputed from the new first package.
                        loadPriceData();
                    }
                });
                dialog.show();
            });
        }else{
            // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not
            // shift.
            ivIpTypeArrow.setVisibility(View.INVISIBLE);
        }

        // Must run before loadPriceData, because the price callback writes into priceAdapter.
        setupPriceRecyclerView();
        // 根据用户选中的内容，更新【价格套餐】数据
        loadPriceData();
    }

    private void setupPriceRecyclerView() {
        // 设置RecyclerView的布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // 初始化适配器
        priceAdapter = new PriceAdapter(new ArrayList<>());
        recyclerView.setAdapter(priceAdapter);

        // 添加间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 gets no offset and each later item is pushed 10 px from the one
                // before; a view being removed reports NO_POSITION (-1) and also gets none.
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) { // 仅在非第一项添加左边距
                    outRect.left = 10; // 设置左边距为10像素
                }
            }
        });

        // 设置价格选择监听器
        priceAdapter.setOnPriceSelectedListener(price -> {
            // 处理价格选择，例如更新总价格
            updateTotalPrice(price);
        });
    }

    /**
     * Called once at start and again after each IP-type change. With no stored account or session
     * key, no request is made and only a log line is written, so the list stays empty.
     */
    private void loadPriceData() {
        String card = UserStore.getAccount(this);
        String password = UserStore.getSessionKey(this);

        if (card != null && password != null) {
            // 设置type为1
            String type = "1";
            OrderApi.getDevSerPrice(this, card, password, type, new OrderApi.GetDevSerPriceCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d(TAG, "获取价格套餐成功: " + response);
                    try {
                        DevSerPriceResponse priceResponse = new Gson().fromJson(response, DevSerPriceResponse.class);
                        if (priceResponse.isSuccess()) {
                            List<DevSerPriceResponse.VasItem> vasItems = filterVas(priceResponse.getVas());
                            List<PriceAdapter.PriceInfo> priceInfoList = new ArrayList<>();
                            for (DevSerPriceResponse.VasItem vas : vasItems) {
                                // A package of 30 days at 9.9 becomes "30天" and "¥9.9"; the
                                // numeric price is also kept as the last argument for total
                                // calculation.
                                String period = vas.getVas_days() + "天"; // 天数
                                String price = "¥" + vas.getVas_price(); // 添加人民币符号
                                priceInfoList.add(new PriceAdapter.PriceInfo(vas.getVas_id(), period, price, vas.getVas_price()));
                            }

                            // 更新适配器数据
                            priceAdapter.updateData(priceInfoList);

                            // 如果有数据，按第一个更新总价格
                            if (!priceInfoList.isEmpty()) {
                                // With a first package at 10.0 and 3 devices, the total reads
                                // "30.0"; when nothing passes the filter, the previous total
                                // stays.
                                updateTotalPrice(priceInfoList.get(0).getPriceValue());
                            }
                        } else {
                            Log.e(TAG, "获取价格套餐失败: " + priceResponse.getMessage());
                            Toast.makeText(ServicePaymentActivity.this, "获取价格套餐失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, with no toast, and the list keeps whatever
                        // it showed before.
                        e.printStackTrace();
                        Log.e(TAG, "解析价格套餐异常: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e(TAG, "获取价格套餐失败: " + error);
                    Toast.makeText(ServicePaymentActivity.this, "获取价格套餐失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e(TAG, "账号或会话密钥为空");
        }
    }

    /**
     * Plain double multiplication shown with String.valueOf, with no currency sign or rounding:
     * 10.0 × 3 gives "30.0".
     */
    private void updateTotalPrice(double pricePerDevice) {
        // 计算总价格
        double totalPrice = pricePerDevice * selectedCount;
        tvTotalPrice.setText(String.valueOf(totalPrice));
    }


    /**
     * For "IP代理" a package is kept when its price type contains the current ipType as a substring,
     * so while ipType is still "未预定" only types holding that text pass; for other services the
     * type must equal the service name exactly. An empty input gives an empty result.
     */
    private List<DevSerPriceResponse.VasItem> filterVas(List<DevSerPriceResponse.VasItem> vasItems) {
        List<DevSerPriceResponse.VasItem> filteredList = new ArrayList<>();

        for (DevSerPriceResponse.VasItem vas : vasItems) {
            // 检查 serviceName 是否是 "IP代理"
            if (serviceName.equals("IP代理")) {
                // 检查 vas_price_type 是否包含 ipType
                if (vas.getVas_price_type().contains(ipType)) {
                    filteredList.add(vas);
                }
            } else {
                // 如果 serviceName 不是 "IP代理"，则检查 vas_price_type 是否等于 serviceName
                if (vas.getVas_price_type().equals(serviceName)) {
                    filteredList.add(vas);
                }
            }
        }

        return filteredList;
    }
    /**
     * A code matching none of the three cases leaves the icon and name as they were.
     */
    private void updatePaymentMethodDisplay(int paymentType) {
        // 根据选择的支付方式更新视图
        switch (paymentType) {
            case UniConstants.PAYMENT_ALIPAY: // 支付宝
                ivPaymentIcon.setImageResource(R.drawable.coin_zhifubao); // 设置支付宝图标
                tvPaymentName.setText("支付宝");
                break;
            case UniConstants.PAYMENT_WECHAT: // 微信支付
                ivPaymentIcon.setImageResource(R.drawable.coin_weixin); // 设置微信图标
                tvPaymentName.setText("微信");
                break;
            case UniConstants.PAYMENT_HEMACOIN: // 河马币
                ivPaymentIcon.setImageResource(R.drawable.coin_hema); // 设置河马币图标
                tvPaymentName.setText("河马币");
                break;
        }
    }

    /**
     * The switch reads the stored field, not anything in the response; a code matching no case
     * does nothing and the screen stays open.
     */
    private void handlePayment(DeviceOrderResponse response) {
        // 根据不同支付方式处理
        switch (selectedPaymentType) {
            case UniConstants.PAYMENT_ALIPAY: // 支付宝
                // 处理支付宝支付
                handleAlipay(response);
                break;
            case UniConstants.PAYMENT_WECHAT: // 微信
                // 处理微信支付
                handleWechatPay(response);
                break;
            case UniConstants.PAYMENT_HEMACOIN: // 河马币
                // 显示返回消息，刷新数据并关闭页面
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshGroupEvent());
                finish();
                break;
        }
    }

    private void handleAlipay(DeviceOrderResponse response) {
        String payInfo = response.getPayInfo();
        // An order without pay data stops here, before the Alipay SDK is called.
        if (payInfo == null || payInfo.isEmpty()) {
            Toast.makeText(this, "支付信息为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用支付宝SDK
        AlipayHelper.pay(this, payInfo, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess(String orderId) {
                Toast.makeText(ServicePaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // 支付成功后，需要刷新所有界面的数据
                EventBus.getDefault().post(new RefreshGroupEvent());
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(ServicePaymentActivity.this, "支付失败: " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(ServicePaymentActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleWechatPay(DeviceOrderResponse response) {
        DeviceOrderResponse.PayWechat payWechat = response.getPayWechat();
        // Without the WeChat parameters the payment is not started.
        if (payWechat == null) {
            Toast.makeText(this, "微信支付参数为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 将PayWechat对象转换为Map
        Map<String, String> paramMap = new HashMap<>();
        // Copies the seven server-supplied fields into a map keyed by WeChat Pay's app payment
        // parameter names; the "package" value comes from getPackageValue.
        paramMap.put("appid", payWechat.getAppid());
        paramMap.put("partnerid", payWechat.getPartnerid());
        paramMap.put("prepayid", payWechat.getPrepayid());
        paramMap.put("noncestr", payWechat.getNoncestr());
        paramMap.put("timestamp", payWechat.getTimestamp());
        paramMap.put("package", payWechat.getPackageValue());
        paramMap.put("sign", payWechat.getSign());

        // 调用微信SDK
        WechatPayHelper.init(this);
        // As with Alipay, only success refreshes other screens and closes this one.
        WechatPayHelper.pay(this, paramMap, new WechatPayHelper.WechatPayCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ServicePaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // 支付成功后，需要刷新所有界面的数据
                EventBus.getDefault().post(new RefreshGroupEvent());
                finish();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(ServicePaymentActivity.this, "支付失败: " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(ServicePaymentActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
