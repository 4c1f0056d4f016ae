package com.fennoro.bayberry.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.adapter.BuyTagAdapter;
import com.fennoro.bayberry.adapter.PriceAdapter;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.dialog.PaymentDialog;
import com.fennoro.bayberry.dialog.ServiceSelectDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.DevSerPriceResponse;
import com.fennoro.bayberry.model.DevTypeInfo;
import com.fennoro.bayberry.model.DevTypeListResponse;
import com.fennoro.bayberry.model.DeviceOrderResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.payment.alipay.AlipayHelper;
import com.fennoro.bayberry.util.payment.weixin.wechatpay.WechatPayHelper;
import com.fennoro.bayberry.view.NoInterceptRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买页"订购"标签：选机型、时长套餐、数量、增值服务和支付方式后下单并支付
 */
public class BuyOrderFragment extends Fragment {
    private static final String TAG = "BuyOrderFragment";

    private NoInterceptRecyclerView recyclerView;
    private BuyTagAdapter adapter;
    private PriceAdapter priceAdapter;
    private double selectedPrice = 0.0;  // 当前选中的套餐价格
    private List<DevTypeInfo> devTypeList;  // 机型列表

    // 缓存的价格套餐和增值服务数据
    private List<DevSerPriceResponse.PriceItem> cachedPriceList;
    private List<DevSerPriceResponse.VasItem> cachedVasList;

    // UI 控件
    private NoInterceptRecyclerView recyclerViewDuration;
    private TextView tvCloudPhoneDesc;
    private View btnDecrease;
    private View btnIncrease;
    private TextView tvQuantity;
    private View llSelectService;
    private TextView tvSelectedService;
    private TextView tvTotalPrice;
    private ImageView ivPaymentIcon;
    private TextView tvPaymentName;
    private View llPaymentMethod;
    private TextView btnPay;

    private int quantity = 1;  // 当前数量
    private List<Integer> serviceIdSet = new ArrayList<Integer>(); // 已选增值服务的 vas_id
    private int selectedPaymentType = UniConstants.PAYMENT_HEMACOIN;  // 1-支付宝，2-微信，3-河马币（默认）

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_order, container, false);

        recyclerView = view.findViewById(R.id.recycler_view_buy);
        recyclerViewDuration = view.findViewById(R.id.recycler_view_duration);
        tvCloudPhoneDesc = view.findViewById(R.id.tv_cloud_phone_desc);
        btnDecrease = view.findViewById(R.id.btn_decrease);
        btnIncrease = view.findViewById(R.id.btn_increase);
        tvQuantity = view.findViewById(R.id.tv_quantity);
        llSelectService = view.findViewById(R.id.ll_select_service);
        tvSelectedService = view.findViewById(R.id.tv_selected_service);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        ivPaymentIcon = view.findViewById(R.id.iv_payment_icon);
        tvPaymentName = view.findViewById(R.id.tv_payment_name);
        llPaymentMethod = view.findViewById(R.id.ll_payment_method);
        btnPay = view.findViewById(R.id.btn_pay);

        setupRecyclerView();
        setupPriceRecyclerView();
        setupQuantityListeners();
        setupPaymentMethodListener();
        updatePaymentMethodDisplay(selectedPaymentType);  // 初始化支付方式显示
        setupServiceSelectListener();
        updateQuantityDisplay();
        tvSelectedService.setText("未选择");

        // 加载在售机型列表
        loadDevTypeList();

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePayClick();
            }
        });
        return view;
    }

    /**
     * 初始化机型列表 RecyclerView
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        List<String> itemList = new ArrayList<>();
        adapter = new BuyTagAdapter(itemList);
        recyclerView.setAdapter(adapter);

        // 设置机型选择监听
        adapter.setOnItemSelectedListener(position -> loadPriceList(position));
    }

    /**
     * 加载在售机型列表
     */
    private void loadDevTypeList() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            Log.e(TAG, "账号或会话密钥为空");
            return;
        }

        OrderApi.getDevTypeOnSaleList(getContext(), account, sessionKey, new OrderApi.GetDevTypeOnSaleListCallback() {
            @Override
            public void onSuccess(DevTypeListResponse response) {
                if (!isAdded()) return;
                if (response.getList() != null) {
                    updateDevTypeList(response.getList());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "获取在售机型列表失败: " + error);
                if (isAdded()) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 更新机型列表
     */
    private void updateDevTypeList(List<DevTypeInfo> deviceList) {
        this.devTypeList = deviceList;
        List<String> devTypeNames = new ArrayList<>();
        for (DevTypeInfo info : deviceList) {
            devTypeNames.add(info.getSalename());
        }
        adapter.updateData(devTypeNames);

        // 设置第一个机型为选中状态
        if (devTypeNames.size() > 0) {
            adapter.setSelectedPosition(0);
            loadPriceList(0);
        }
    }

    /**
     * 根据机型位置显示配置并获取价格套餐
     */
    private void loadPriceList(int position) {
        if (devTypeList == null || position < 0 || position >= devTypeList.size()) {
            Log.e(TAG, "机型列表为空或位置无效");
            return;
        }

        DevTypeInfo selectedDevType = devTypeList.get(position);
        tvCloudPhoneDesc.setText(buildDesc(selectedDevType));
        // The previous type's packages go at once, so a failed load cannot leave one to be ordered.
        updatePriceList(new ArrayList<>());
        String devType = String.valueOf(selectedDevType.getEnginetype());

        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        OrderApi.getDevSerPrice(getContext(), account, sessionKey, devType, new OrderApi.GetDevSerPriceCallback() {
            @Override
            public void onSuccess(String responseData) {
                if (!isAdded()) return;
                try {
                    Gson gson = new Gson();
                    DevSerPriceResponse response = gson.fromJson(responseData, DevSerPriceResponse.class);

                    if (response.isSuccess() && response.getPrices() != null) {
                        cachedPriceList = response.getPrices();
                        cachedVasList = response.getVas();
                        updatePriceList(response.getPrices());
                    } else {
                        cachedPriceList = null;
                        cachedVasList = null;
                        Log.e(TAG, "获取价格套餐失败: " + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cachedPriceList = null;
                    cachedVasList = null;
                    Log.e(TAG, "解析价格套餐失败: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                cachedPriceList = null;
                cachedVasList = null;
                Log.e(TAG, "获取价格套餐失败: " + error);
            }
        });
    }

    private String buildDesc(DevTypeInfo info) {
        StringBuilder config = new StringBuilder();
        config.append("分辨率").append(info.getResolution()).append("，");
        config.append("内存").append(info.getMemory()).append("，");
        config.append("FLASH").append(info.getFlash()).append("，");
        config.append("CPU").append(info.getCpu()).append("，");
        config.append(info.getVersion());
        return config.toString();
    }

    /**
     * 更新价格套餐列表
     */
    private void updatePriceList(List<DevSerPriceResponse.PriceItem> priceItems) {
        List<PriceAdapter.PriceInfo> priceInfoList = new ArrayList<>();
        for (DevSerPriceResponse.PriceItem item : priceItems) {
            priceInfoList.add(new PriceAdapter.PriceInfo(
                    item.getId(),
                    item.getDays() + "天",
                    "¥" + (int) item.getPrice(),
                    item.getPrice()
            ));
        }
        priceAdapter.updateData(priceInfoList);

        selectedPrice = priceInfoList.size() > 0 ? priceInfoList.get(0).getPriceValue() : 0.0;
        updateTotalPrice();
    }

    /**
     * 初始化时长套餐 RecyclerView
     */
    private void setupPriceRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewDuration.setLayoutManager(layoutManager);

        recyclerViewDuration.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    outRect.left = 10;
                }
            }
        });

        List<PriceAdapter.PriceInfo> priceList = new ArrayList<>();
        priceAdapter = new PriceAdapter(priceList);
        recyclerViewDuration.setAdapter(priceAdapter);

        priceAdapter.setOnPriceSelectedListener(priceValue -> {
            selectedPrice = priceValue;
            updateTotalPrice();
        });
    }

    /**
     * 更新总价（套餐价 + 增值服务价）× 数量
     */
    private void updateTotalPrice() {
        double servicePrice = calculateServicePrice();
        double totalPrice = (selectedPrice + servicePrice) * quantity;
        tvTotalPrice.setText(String.format(Locale.US, "%.2f", totalPrice));
    }

    /**
     * 按当前时长重新匹配已选服务，累计价格并重建 serviceIdSet
     */
    private double calculateServicePrice() {
        double servicesPrice = 0;
        serviceIdSet.clear();
        int days = priceAdapter.getSelectedDays();
        if (days == 0 || cachedVasList == null) return servicesPrice;

        String serviceText = tvSelectedService.getText().toString();
        if (!serviceText.isEmpty() && !serviceText.equals("未选择")) {
            String[] priceTypes = serviceText.split(",");
            for (String type : priceTypes) {
                for (DevSerPriceResponse.VasItem vasItem : cachedVasList) {
                    if (type.trim().equals(vasItem.getVas_price_type()) && vasItem.getVas_days() == days) {
                        servicesPrice += vasItem.getVas_price();
                        serviceIdSet.add(vasItem.getVas_id());
                        break;
                    }
                }
            }
        }
        return servicesPrice;
    }

    private List<DevSerPriceResponse.VasItem> filterVasByDays(int days) {
        List<DevSerPriceResponse.VasItem> result = new ArrayList<>();
        if (cachedVasList != null) {
            for (DevSerPriceResponse.VasItem vasItem : cachedVasList) {
                if (vasItem.getVas_days() == days) {
                    result.add(vasItem);
                }
            }
        }
        return result;
    }

    /**
     * 设置数量增减按钮监听
     */
    private void setupQuantityListeners() {
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                updateQuantityDisplay();
                updateTotalPrice();
            }
        });

        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quantity > 1) {
                    quantity--;
                    updateQuantityDisplay();
                    updateTotalPrice();
                }
            }
        });
    }

    private void updateQuantityDisplay() {
        tvQuantity.setText(String.valueOf(quantity));
    }

    /**
     * 设置增值服务选择监听
     */
    private void setupServiceSelectListener() {
        llSelectService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedDays = priceAdapter.getSelectedDays();
                List<DevSerPriceResponse.VasItem> filteredList = filterVasByDays(selectedDays);

                // 获取当前已选择的服务列表
                List<String> currentSelectedTypes = new ArrayList<>();
                String serviceText = tvSelectedService.getText().toString();
                if (!serviceText.isEmpty() && !serviceText.equals("未选择")) {
                    for (String type : serviceText.split(",")) {
                        currentSelectedTypes.add(type.trim());
                    }
                }

                ServiceSelectDialog dialog = new ServiceSelectDialog(getContext(), filteredList, selectedDays, currentSelectedTypes, new ServiceSelectDialog.OnServiceSelectedListener() {
                    @Override
                    public void onServiceSelected(List<String> selectedVasList) {
                        updateSelectedServiceDisplay(selectedVasList);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 更新已选服务显示，并重新计算总价
     */
    private void updateSelectedServiceDisplay(List<String> selectedVasList) {
        if (selectedVasList == null || selectedVasList.isEmpty()) {
            tvSelectedService.setText("未选择");
        } else {
            tvSelectedService.setText(TextUtils.join(", ", selectedVasList));
            tvSelectedService.setTextColor(0xFF333333);
        }
        updateTotalPrice();
    }

    /**
     * 设置支付方式选择监听
     */
    private void setupPaymentMethodListener() {
        llPaymentMethod.setOnClickListener(v -> {
            PaymentDialog dialog = new PaymentDialog(getContext(), false, paymentType -> {
                selectedPaymentType = paymentType;
                updatePaymentMethodDisplay(paymentType);
            });
            dialog.show();
        });
    }

    private void updatePaymentMethodDisplay(int paymentType) {
        switch (paymentType) {
            case UniConstants.PAYMENT_ALIPAY:
                ivPaymentIcon.setImageResource(R.drawable.coin_zhifubao);
                tvPaymentName.setText("支付宝");
                break;
            case UniConstants.PAYMENT_WECHAT:
                ivPaymentIcon.setImageResource(R.drawable.coin_weixin);
                tvPaymentName.setText("微信");
                break;
            case UniConstants.PAYMENT_HEMACOIN:
                ivPaymentIcon.setImageResource(R.drawable.coin_hema);
                tvPaymentName.setText("河马币");
                break;
        }
    }

    /**
     * 校验机型和套餐后下单
     */
    private void handlePayClick() {
        int devTypePosition = adapter.getSelectedPosition();
        if (devTypeList == null || devTypePosition < 0 || devTypePosition >= devTypeList.size()) {
            Toast.makeText(getContext(), "请选择机型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (priceAdapter.getSelectedPrice() == null) {
            Toast.makeText(getContext(), "请选择套餐", Toast.LENGTH_SHORT).show();
            return;
        }

        // 重新按当前时长匹配增值服务
        updateTotalPrice();

        String cardType = String.valueOf(devTypeList.get(devTypePosition).getEnginetype());
        String setId = String.valueOf(priceAdapter.getSelectedId());
        String orderNum = String.valueOf(quantity);
        String serviceset = TextUtils.join(",", serviceIdSet);
        String payMethod = String.valueOf(selectedPaymentType);

        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        // One order at a time: the button stays off until the order request answers.
        btnPay.setEnabled(false);
        OrderApi.deviceOrder(getContext(), account, sessionKey, cardType, setId, orderNum, serviceset, payMethod, new OrderApi.DeviceOrderCallback() {
            @Override
            public void onSuccess(String responseData) {
                btnPay.setEnabled(true);
                if (!isAdded()) return;
                try {
                    Gson gson = new Gson();
                    DeviceOrderResponse response = gson.fromJson(responseData, DeviceOrderResponse.class);
                    if (response.isSuccess()) {
                        handlePayment(response);
                    } else {
                        Toast.makeText(getContext(), response.getMessage() != null ? response.getMessage() : "下单失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                btnPay.setEnabled(true);
                if (isAdded()) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void handlePayment(DeviceOrderResponse response) {
        switch (selectedPaymentType) {
            case UniConstants.PAYMENT_ALIPAY:
                handleAlipay(response);
                break;
            case UniConstants.PAYMENT_WECHAT:
                handleWechatPay(response);
                break;
            case UniConstants.PAYMENT_HEMACOIN:
                // 河马币由服务器在下单时扣除
                onPaySuccess("购买成功");
                break;
        }
    }

    private void onPaySuccess(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new RefreshGroupEvent());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void handleAlipay(DeviceOrderResponse response) {
        String signOrderInfo = response.getPayInfo();
        if (signOrderInfo == null || signOrderInfo.isEmpty()) {
            Toast.makeText(getContext(), "支付信息为空", Toast.LENGTH_SHORT).show();
            return;
        }

        AlipayHelper.pay(requireActivity(), signOrderInfo, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess(String resultInfo) {
                onPaySuccess("支付成功");
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(getContext(), "支付失败: " + errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getContext(), "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleWechatPay(DeviceOrderResponse response) {
        DeviceOrderResponse.PayWechat payWechat = response.getPayWechat();
        if (payWechat == null) {
            Toast.makeText(getContext(), "微信支付参数为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("appid", payWechat.getAppid());
        params.put("partnerid", payWechat.getPartnerid());
        params.put("prepayid", payWechat.getPrepayid());
        params.put("noncestr", payWechat.getNoncestr());
        params.put("timestamp", payWechat.getTimestamp());
        params.put("package", payWechat.getPackageValue());
        params.put("sign", payWechat.getSign());

        WechatPayHelper.init(requireActivity());
        WechatPayHelper.pay(requireActivity(), params, new WechatPayHelper.WechatPayCallback() {
            @Override
            public void onSuccess() {
                onPaySuccess("支付成功");
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(getContext(), "支付失败: " + errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getContext(), "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
