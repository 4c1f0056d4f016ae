/*
 * Lets the user reserve devices. It loads the device types that can be reserved, then loads the
 * duration packages and value-added services for the chosen type. The user picks a package,
 * services, a quantity and a payment method, and the screen sends a reservation and then starts
 * the chosen payment flow. Device types and packages arrive through OrderApi callbacks, and the
 * package and service data for the current type are cached in fields that the price and service
 * logic read later. The total, the selected service ids and the service label are kept in step by
 * updateTotalPrice, calculateServicePrice and updateSelectedServiceDisplay.
 */
package com.fennoro.bayberry;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.adapter.BuyTagAdapter;
import com.fennoro.bayberry.adapter.PriceAdapter;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.dialog.PaymentDialog;
import com.fennoro.bayberry.dialog.ServiceSelectDialog;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.DevSerPriceResponse;
import com.fennoro.bayberry.model.DeviceOrderResponse;
import com.fennoro.bayberry.model.ReserveDevTypeResponse;
import com.fennoro.bayberry.model.ReserveDeviceInfo;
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

public class ReserveActivity extends AppCompatActivity {
    private NoInterceptRecyclerView recyclerView;
    private BuyTagAdapter adapter;
    private PriceAdapter priceAdapter;
    /**
     * Price of the chosen package alone, without services or quantity. It starts at 0, is set to
     * the first package when a list arrives, and is replaced by each later pick.
     */
    private double selectedPrice = 0.0;  // 当前选中的套餐价格
    /**
     * Device types from the last successful list request. Positions in the type adapter index into
     * this list, so it stays null until that request succeeds.
     */
    private List<ReserveDeviceInfo> devTypeList;  // 机型列表
    
    // 缓存的价格套餐和增值服务数据
    private List<DevSerPriceResponse.PriceItem> cachedPriceList;
    /**
     * Replaced on every price response for the chosen type and set to null on any failure. The
     * service dialog, the price sum and the id lookup all read it, so null here means no service
     * can be chosen or priced.
     */
    private List<DevSerPriceResponse.VasItem> cachedVasList;
    
    // UI 控件
    private NoInterceptRecyclerView recyclerViewDuration;
    private View btnDecrease;
    private View btnIncrease;
    private TextView tvQuantity;
    private View llSelectService;
    private TextView tvSelectedService;
    private TextView tvTotalPrice;
    private ImageView ivPaymentIcon;
    private TextView tvPaymentName;
    private View llPaymentMethod;

    private TextView tvPhoneReserve;
    private CheckBox cbAgreeReserve;
    private ImageView ivBack;

    /**
     * Never goes below 0 because the decrease button stops there, and payment is refused while it
     * is 0.
     */
    private int quantity = 0;  // 当前数量
    /**
     * Ids of the value-added services that match the selected names and the current package days.
     * It is rebuilt by calculateServicePrice and updateSelectedServiceDisplay and joined into the
     * reservation request.
     */
    private List<Integer> serviceIdSet = new ArrayList<Integer>(); // 服务列表
    /**
     * Also read when the reservation response arrives, to choose which payment flow runs.
     */
    private int selectedPaymentType = UniConstants.PAYMENT_HEMACOIN;  // 默认河马币支付
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve);
        
        // 初始化 Views
        recyclerView = findViewById(R.id.recycler_view_reserve);
        tvSelectedService = findViewById(R.id.tv_selected_service);
        
        recyclerViewDuration = findViewById(R.id.recycler_view_duration_reserve);
        btnDecrease = findViewById(R.id.btn_decrease_reserve);
        btnIncrease = findViewById(R.id.btn_increase_reserve);
        tvQuantity = findViewById(R.id.tv_quantity_reserve);
        llSelectService = findViewById(R.id.ll_select_service_reserve);
        tvSelectedService = findViewById(R.id.tv_selected_service_reserve);
        tvTotalPrice = findViewById(R.id.tv_total_price_reserve);
        ivPaymentIcon = findViewById(R.id.iv_payment_icon_reserve);
        tvPaymentName = findViewById(R.id.tv_payment_name_reserve);
        llPaymentMethod = findViewById(R.id.ll_payment_method_reserve);

        tvPhoneReserve = findViewById(R.id.et_phone_reserve);
        cbAgreeReserve = findViewById(R.id.cb_agree_reserve);

        ivBack = findViewById(R.id.iv_back_reserve);
        TextView btnPay = findViewById(R.id.btn_pay_reserve);
        
        // 设置 RecyclerView
        setupRecyclerView();
        setupPriceRecyclerView();
        setupQuantityListeners();
        setupPaymentMethodListener();
        // Shows the default coin method before the user opens the payment dialog.
        updatePaymentMethodDisplay(selectedPaymentType);  // 初始化支付方式显示
        setupServiceSelectListener();

        
        // 加载可预定机型列表
        loadReserveDevList();
        
        // 返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // 支付按钮点击事件
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePayClick();
            }
        });
    }
    
    /**
     * 初始化机型列表 RecyclerView
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        
        // 初始化为空列表
        List<String> itemList = new ArrayList<>();
        // Starts empty; updateDevTypeList replaces it with the type names once the list arrives.
        adapter = new BuyTagAdapter(itemList);
        recyclerView.setAdapter(adapter);
        
        // 设置机型选择监听
        adapter.setOnItemSelectedListener(position -> loadPriceList(position));
    }
    
    /**
     * 根据机型位置获取价格套餐
     * @param position 机型位置
     */
    private void loadPriceList(int position) {
        // Covers a tap before the type list has loaded or a position outside it; in either case no
        // request is made.
        if (devTypeList == null || position < 0 || position >= devTypeList.size()) {
            Log.e("ReserveActivity", "机型列表为空或位置无效");
            return;
        }
        
        // 获取选中的机型
        ReserveDeviceInfo selectedDevType = devTypeList.get(position);
        // The API takes the device type as text, so the numeric type is converted.
        String devType = String.valueOf(selectedDevType.getDevicetype());
        
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        
        // Without a stored account and session no request is sent, and the package list keeps
        // whatever it showed before.
        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            Log.e("ReserveActivity", "账号或会话密钥为空");
            return;
        }
        
        OrderApi.getDevSerPrice(this, account, sessionKey, devType, new OrderApi.GetDevSerPriceCallback() {
            @Override
            public void onSuccess(String responseData) {
                Log.d("ReserveActivity", "获取价格套餐成功: " + responseData);
                try {
                    Gson gson = new Gson();
                    // Gson returns null for a null body, so that case fails on isSuccess and lands
                    // in the catch below, the same as malformed JSON.
                    DevSerPriceResponse response = gson.fromJson(responseData, DevSerPriceResponse.class);
                    
                    // A success response with no prices is handled like a failure. The service
                    // list may still be null even on success.
                    if (response.isSuccess() && response.getPrices() != null) {
                        // 缓存价格套餐和增值服务列表
                        cachedPriceList = response.getPrices();
                        cachedVasList = response.getVas();
                        // 更新 UI
                        updatePriceList(response.getPrices());
                    } else {
                        // Clearing the caches removes the service choices but leaves the shown
                        // package list and the selected price as they were.
                        cachedPriceList = null;
                        cachedVasList = null;
                        Log.e("ReserveActivity", "获取价格套餐失败: " + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cachedPriceList = null;
                    cachedVasList = null;
                    Log.e("ReserveActivity", "解析价格套餐失败: " + e.getMessage());
                }
            }
            
            @Override
            public void onFailure(String error) {
                // A network failure clears the caches the same way as a bad response.
                cachedPriceList = null;
                cachedVasList = null;
                Log.e("ReserveActivity", "获取价格套餐失败: " + error);
            }
        });
    }
    
    /**
     * 更新价格套餐列表
     * @param priceItems 价格列表
     */
    private void updatePriceList(List<DevSerPriceResponse.PriceItem> priceItems) {
        if (priceAdapter != null) {
            List<PriceAdapter.PriceInfo> priceInfoList = new ArrayList<>();
            // Each item becomes a card labelled with its days plus 天 and a whole-yuan price. The
            // cast drops the fraction, so 29.9 shows as ¥29, while priceValue keeps 29.9 for the
            // total.
            for (DevSerPriceResponse.PriceItem item : priceItems) {
                priceInfoList.add(new PriceAdapter.PriceInfo(
                    item.getId(),           // id
                    item.getDays() + "天",
                    "¥" + (int)item.getPrice(),
                    item.getPrice()          // priceValue
                ));
            }
            priceAdapter.updateData(priceInfoList);
            
            // 设置初始价格为第一个选项
            if (priceInfoList.size() > 0) {
                // Resets the chosen price to the first package so the total fits the new type. An
                // empty list leaves the previous price in place.
                selectedPrice = priceInfoList.get(0).getPriceValue();
                updateTotalPrice();
            }
        }
    }
    
    /**
     * 更新总价（包含增值服务价格）
     */
    private void updateTotalPrice() {
        double servicePrice = calculateServicePrice();
        // Total is (package price + summed service price) × quantity, shown with two decimals.
        // For example, (30.0 + 5.5) × 2 = 71.0 shows "71.00", and because quantity starts at 0 the
        // total reads "0.00" until the increase button is pressed.
        double totalPrice = (selectedPrice + servicePrice) * quantity;
        tvTotalPrice.setText(String.format(Locale.US, "%.2f", totalPrice));
    }
    
    private double calculateServicePrice() {
        double servicesPrice = 0;
        // With no package days selected no service can match, so services add nothing.
        if(priceAdapter.getSelectedDays() == 0) return servicesPrice;

        // The selection is read back from the label, which updateSelectedServiceDisplay writes
        // joined by comma and space. Splitting on commas and trimming recovers each name.
        String serviceText = tvSelectedService.getText().toString();
        if (serviceText != null && !serviceText.isEmpty() && !serviceText.equals("未选择")) {
            // Rebuilt on every call so the ids sent with the order follow the current package
            // days. It is cleared before the cache check, so a null cache leaves it empty.
            serviceIdSet.clear();
            if (cachedVasList == null) return servicesPrice;
            String[] priceTypes = serviceText.split(",");
            for (String type : priceTypes) {
                for(DevSerPriceResponse.VasItem vasItem: cachedVasList){
                    // Example: the label "A, B" with a 30-day package and cached A/30 at 5.0 and
                    // B/30 at 3.0 gives 8.0 and both ids. A name with no item for those days adds
                    // no price and no id. Every matching cache entry is counted.
                    if( type.trim().equals(vasItem.getVas_price_type()) && vasItem.getVas_days() == priceAdapter.getSelectedDays()){
                        servicesPrice += vasItem.getVas_price();
                        serviceIdSet.add(vasItem.getVas_id());
                    }
                }
            }
        }

        return servicesPrice;
    }
    
    /**
     * Returns a new list of the services whose days equal the argument. It is empty when the cache
     * is null or nothing matches, including when days is 0.
     */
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
     * 加载可预定机型列表
     */
    private void loadReserveDevList() {
        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);
        
        // Same session guard as the price request; without it the type list stays empty.
        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            Log.e("ReserveActivity", "账号或会话密钥为空");
            return;
        }
        
        OrderApi.checkReserveDev(this, account, sessionKey, new OrderApi.CheckReserveDevCallback() {
            @Override
            public void onSuccess(ReserveDevTypeResponse response) {
                Log.d("ReserveActivity", "获取预定云机类型列表成功: " + (response.getDeviceinfo() != null ? response.getDeviceinfo().size() : 0) + " 条");
                // The type list is applied only when the call succeeds with a non-null list;
                // otherwise devTypeList stays as it was.
                if (response.isSuccess() && response.getDeviceinfo() != null) {
                    List<ReserveDeviceInfo> deviceList = response.getDeviceinfo();
                    updateDevTypeList(deviceList);
                } else {
                    Log.e("ReserveActivity", "获取预定云机类型列表失败: " + response.getMessage());
                }
            }
            
            @Override
            public void onFailure(String error) {
                Log.e("ReserveActivity", "获取预定云机类型列表失败: " + error);
            }
        });
    }
    
    /**
     * 更新机型列表
     * @param deviceList 机型列表
     */
    private void updateDevTypeList(List<ReserveDeviceInfo> deviceList) {
        // Stored even when adapter is null, so positions used later still resolve.
        this.devTypeList = deviceList;  // 保存到成员变量
        if (adapter != null) {
            List<String> devTypeNames = new ArrayList<>();
            for (ReserveDeviceInfo info : deviceList) {
                devTypeNames.add(info.getEditionname());
            }
            adapter.updateData(devTypeNames);
            
            // 设置第一个机型为选中状态
            if (devTypeNames.size() > 0) {
                // Selecting and loading the first type makes the packages appear without a tap. An
                // empty list selects nothing and loads no prices.
                adapter.setSelectedPosition(0);
                // 加载第一个机型的价格套餐
                loadPriceList(0);
            }
        }
    }
    
    /**
     * 初始化时长套餐 RecyclerView
     */
    private void setupPriceRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewDuration.setLayoutManager(layoutManager);
        
        // 添加间距装饰
        recyclerViewDuration.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                      RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Adds a 10-pixel gap before every card except the first, so the row has no
                // leading margin.
                if (position > 0) {
                    outRect.left = 10;
                }
            }
        });
        
        // 初始化为空列表
        List<PriceAdapter.PriceInfo> priceList = new ArrayList<>();
        priceAdapter = new PriceAdapter(priceList);
        recyclerViewDuration.setAdapter(priceAdapter);
        
        // 设置套餐选择监听
        priceAdapter.setOnPriceSelectedListener(priceValue -> {
            // A new package can change the days. updateTotalPrice re-reads the adapter's selected
            // days through calculateServicePrice, so the services are repriced too.
            selectedPrice = priceValue;
            updateTotalPrice();
        });
    }
    
    /**
     * 设置数量增减按钮监听
     */
    private void setupQuantityListeners() {
        // 增加按钮
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied.
                quantity++;
                updateQuantityDisplay();
                updateTotalPrice();
            }
        });
        
        // 减少按钮
        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0 so the quantity and total never go negative.
                if (quantity > 0) {
                    quantity--;
                    updateQuantityDisplay();
                    updateTotalPrice();
                }
            }
        });
    }
    
    /**
     * 更新数量显示
     */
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
                // 获取当前选中的天数
                int selectedDays = priceAdapter.getSelectedDays();
                // 过滤指定天数的增值服务
                List<DevSerPriceResponse.VasItem> filteredList = filterVasByDays(selectedDays);
                
                // 获取当前已选择的服务列表
                List<String> currentSelectedTypes = new ArrayList<>();
                String serviceText = tvSelectedService.getText().toString();
                // The 未选择 placeholder and an empty label both mean nothing is preselected in the
                // dialog.
                if (serviceText != null && !serviceText.isEmpty() && !serviceText.equals("未选择")) {
                    String[] types = serviceText.split(",");
                    for (String type : types) {
                        currentSelectedTypes.add(type.trim());
                    }
                }
                
                // 显示增值服务选择弹窗
                ServiceSelectDialog dialog = new ServiceSelectDialog(ReserveActivity.this, filteredList, selectedDays, currentSelectedTypes, new ServiceSelectDialog.OnServiceSelectedListener() {
                    @Override
                    public void onServiceSelected(List<String> selectedVasList) {
                        // Receives the service names chosen in the dialog.
                        updateSelectedServiceDisplay(selectedVasList);
                    }
                });
                dialog.show();
            }
        });
    }
    
    /**
     * 更新已选服务显示
     * @param selectedVasList 已选服务列表
     */
    private void updateSelectedServiceDisplay(List<String> selectedVasList) {
        // Ids are cleared first, so an empty or unmatched choice sends no services.
        serviceIdSet.clear();
        if (selectedVasList == null || selectedVasList.isEmpty()) {
            tvSelectedService.setText("未选择");
            
            // 更新总价
            updateTotalPrice();
            return;
        }
        
        // Without cached services none of the names can be resolved, so the choice is dropped.
        if (cachedVasList == null) {
            tvSelectedService.setText("未选择");
            tvSelectedService.setTextColor(0xFF333333);
            updateTotalPrice();
            return;
        }
        
        int selectedDays = priceAdapter.getSelectedDays();
        StringBuilder result = new StringBuilder();
        
        // 根据已选服务列表找到对应的 vas_id
        for (String selectedType : selectedVasList) {
            for (DevSerPriceResponse.VasItem vasItem : cachedVasList) {
                // Only the first cache item that matches a name and the current days is used.
                // Names with no match for these days are left out of both the label and the ids.
                // If none match, the label becomes empty, which calculateServicePrice treats as no
                // selection.
                if (selectedType.trim().equals(vasItem.getVas_price_type()) && vasItem.getVas_days() == selectedDays) {
                    if (result.length() > 0) {
                        result.append(", ");
                    }
                    result.append(selectedType);
                    serviceIdSet.add(vasItem.getVas_id());
                    break;
                }
            }
        }
        
        tvSelectedService.setText(result.toString());
        tvSelectedService.setTextColor(0xFF333333); // 黑色
        
        // 更新总价
        updateTotalPrice();
    }
    
    /**
     * 设置支付方式选择监听
     */
    private void setupPaymentMethodListener() {
        llPaymentMethod.setOnClickListener(v -> {
            // The dialog reports the picked type, which is stored and then shown.
            PaymentDialog dialog = new PaymentDialog(this, false, paymentType -> {
                selectedPaymentType = paymentType;
                updatePaymentMethodDisplay(paymentType);
            });
            dialog.show();
        });
    }
    
    /**
     * 更新支付方式显示
     * @param paymentType 支付方式
     */
    private void updatePaymentMethodDisplay(int paymentType) {
        // A type outside these three cases leaves the icon and name unchanged.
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

    private void handlePayClick() {

        // Checks run in order: quantity, then device type, then phone. The first failure shows a
        // toast and nothing is sent.
        if (quantity <= 0) {
            Toast.makeText(this, "请选择预定数量", Toast.LENGTH_SHORT).show();
            return;
        }

        int devTypePosition = adapter.getSelectedPosition();
        if (devTypePosition < 0 || devTypeList == null || devTypePosition >= devTypeList.size()) {
            Toast.makeText(this, "请选择机型", Toast.LENGTH_SHORT).show();
            return;
        }

        String devtype = String.valueOf(devTypeList.get(devTypePosition).getDevicetype());
        // Taken from the adapter's current selection, not from selectedPrice.
        String priceid = String.valueOf(priceAdapter.getSelectedId());
        String servicenum = String.valueOf(quantity);
        // Ids are joined by commas, so [3, 7] becomes "3,7"; with no services chosen this is an
        // empty string.
        String services = TextUtils.join(",", serviceIdSet);
        String paymethod = String.valueOf(selectedPaymentType);
        String phone = tvPhoneReserve.getText().toString().trim();
        // The agreement checkbox is sent as 1 or 0 and is not required before submitting.
        String buyroot = cbAgreeReserve.isChecked() ? "1" : "0";

        // Only the length is checked: exactly 11 characters after trimming.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String account = UserStore.getAccount(this);
        String sessionKey = UserStore.getSessionKey(this);

        OrderApi.devReserve(this, account, sessionKey, devtype, priceid, servicenum, services, paymethod, phone, buyroot, new OrderApi.DevReserveCallback() {
            @Override
            public void onSuccess(String responseData) {
                try {
                    Gson gson = new Gson();
                    DeviceOrderResponse response = gson.fromJson(responseData, DeviceOrderResponse.class);
                    // Only a successful reservation goes on to payment. Otherwise the server
                    // message is shown, or 预定失败 when there is none.
                    if (response.isSuccess()) {
                        handlePayment(response);
                    } else {
                        Toast.makeText(ReserveActivity.this, response.getMessage() != null ? response.getMessage() : "预定失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReserveActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(ReserveActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    private void handlePayment(DeviceOrderResponse response) {
        // Uses the method held when the response arrives. The coin path treats the reservation
        // response as the finished payment, and any other value does nothing.
        switch (selectedPaymentType) {
            case UniConstants.PAYMENT_ALIPAY:
                handleAlipay(response);
                break;
            case UniConstants.PAYMENT_WECHAT:
                handleWechatPay(response);
                break;
            case UniConstants.PAYMENT_HEMACOIN:
                Toast.makeText(this, "预定成功", Toast.LENGTH_SHORT).show();
                // Posting RefreshGroupEvent lets subscribers refresh before this screen closes.
                EventBus.getDefault().post(new RefreshGroupEvent());
                finish();
                break;
        }
    }
    
    private void handleAlipay(DeviceOrderResponse response) {
        String signOrderInfo = response.getPayInfo();
        // The signed order string from the server goes to the Alipay helper unchanged; an empty
        // one stops here.
        if (signOrderInfo == null || signOrderInfo.isEmpty()) {
            Toast.makeText(this, "支付信息为空", Toast.LENGTH_SHORT).show();
            return;
        }

        AlipayHelper.pay(this, signOrderInfo, new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess(String resultInfo) {
                Toast.makeText(ReserveActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshGroupEvent());
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                // Failure and cancel keep the screen open so the user can try again.
                Toast.makeText(ReserveActivity.this, "支付失败: " + errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(ReserveActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleWechatPay(DeviceOrderResponse response) {
        DeviceOrderResponse.PayWechat payWechat = response.getPayWechat();
        if (payWechat == null) {
            Toast.makeText(this, "微信支付参数为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Keys follow the WeChat Pay app request fields. The value for package comes from
        // getPackageValue because package is a Java keyword.
        Map<String, String> params = new HashMap<>();
        params.put("appid", payWechat.getAppid());
        params.put("partnerid", payWechat.getPartnerid());
        params.put("prepayid", payWechat.getPrepayid());
        params.put("noncestr", payWechat.getNoncestr());
        params.put("timestamp", payWechat.getTimestamp());
        params.put("package", payWechat.getPackageValue());
        params.put("sign", payWechat.getSign());

        // The helper is set up again before each payment call.
        WechatPayHelper.init(this);
        WechatPayHelper.pay(this, params, new WechatPayHelper.WechatPayCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ReserveActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshGroupEvent());
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(ReserveActivity.this, "支付失败: " + errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(ReserveActivity.this, "支付已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
