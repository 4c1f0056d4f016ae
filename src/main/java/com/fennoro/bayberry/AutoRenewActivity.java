/*
 * Turns auto-renewal on or off for a batch of cards passed in as JSON in the launching intent, and
 * shows the coin balance and an estimated total price. onCreate reads the card count, type and
 * list, binds views with default selections (cloud only, one day), then asks the server for the
 * balance and the price lists. The price list and value-added list are cached, and the total is
 * recomputed whenever either radio group changes. Opening sends a mode string built from the renew
 * type and duration, and closing sends "0". Both send the joined card ids, and on success they
 * post RefreshGroupEvent and finish.
 */
package com.fennoro.bayberry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.constants.UniConstants;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.DevSerPriceResponse;
import com.fennoro.bayberry.store.UserStore;

import java.lang.reflect.Type;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class AutoRenewActivity extends AppCompatActivity {
    private RadioGroup rgRenewType;
    private RadioGroup rgTimeType;
    private TextView tvRenewCount;
    private TextView tvRenewCoin;
    private TextView tvSumPrice;
    private AppCompatButton btnOpen;
    private AppCompatButton btnClose;
    private ImageView ivBack;
    /**
     * Number of selected cards shown on screen; it multiplies the base per-day price in
     * countPrice.
     */
    private int selectedCount;
    /**
     * Sent as a string type parameter to getDevSerPrice.
     */
    private int selectedType;
    private List<CardInfo> selectedCardList;
    private String selectedVertion;
    private List<String> idsList;
    /**
     * Both caches stay null until getPrice succeeds, and they are reset to null when the response
     * fails or can't be parsed.
     */
    private List<DevSerPriceResponse.PriceItem> cachedPriceList = null;
    private List<DevSerPriceResponse.VasItem> cachedVasList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_renew);

        Intent intent = getIntent();
        selectedCount = intent.getIntExtra("selected_count", 0);
        selectedType = intent.getIntExtra("selected_type", 0);
        String jsonList = intent.getStringExtra("selected_card_json");
        // Without the JSON extra, selectedCardList stays null.
        if (jsonList != null) {
            Type type = new TypeToken<List<CardInfo>>() {}.getType();
            selectedCardList = new Gson().fromJson(jsonList, type);
        }

        // The views must be bound before the listeners below and before the network callbacks that
        // write to them.
        initView();
        getCoin();
        getPrice();

        // 开启自动续费
        btnOpen.setOnClickListener(v -> {
            // Card ids are joined with commas, e.g. ids 3 and 8 give "3,8".
            OrderApi.autoRenewSwitch(
                    this,
                    UserStore.getAccount(this),
                    UserStore.getSessionKey(this),
                    selectedCardList.stream().map(e -> String.valueOf(e.getId())).collect(Collectors.joining(",")),
                    getRenewMode(),
                    new OrderApi.AutoRenewSwitchCallback() {
                        @Override
                        public void onSuccess(String message) {
                            Toast.makeText(AutoRenewActivity.this, "开通成功", Toast.LENGTH_SHORT).show();
                            // RefreshGroupEvent lets other subscribers reload their card data
                            // after the change.
                            EventBus.getDefault().post(new RefreshGroupEvent());
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(AutoRenewActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        });

        // 关闭自动续费
        btnClose.setOnClickListener(v -> {
            OrderApi.autoRenewSwitch(
                    this,
                    UserStore.getAccount(this),
                    UserStore.getSessionKey(this),
                    selectedCardList.stream().map(e -> String.valueOf(e.getId())).collect(Collectors.joining(",")),
                    "0",
                    new OrderApi.AutoRenewSwitchCallback() {
                        @Override
                        public void onSuccess(String message) {
                            Toast.makeText(AutoRenewActivity.this, "关闭成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new RefreshGroupEvent());
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(AutoRenewActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        });

        // Any change of renew type affects whether value-added prices are included, so the total
        // is recalculated.
        rgRenewType.setOnCheckedChangeListener((group, checkedId) -> {
            countPrice();
        });

        rgTimeType.setOnCheckedChangeListener((group, checkedId) -> {
            countPrice();
        });

        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        rgRenewType = findViewById(R.id.rg_renew_type);
        // The default checks are made before the change listeners are attached in onCreate, so
        // they don't trigger countPrice before prices arrive.
        rgRenewType.check(R.id.rb_renew_cloud);
        rgTimeType = findViewById(R.id.rg_time_type);
        rgTimeType.check(R.id.rb_renew_day);
        tvRenewCount = findViewById(R.id.tv_renew_count);
        tvRenewCount.setText(selectedCount+ "");
        tvRenewCoin = findViewById(R.id.tv_renew_coin);
        tvSumPrice = findViewById(R.id.tv_sum_price);
        btnOpen = findViewById(R.id.btn_open_auto_renew);
        btnClose = findViewById(R.id.btn_close_auto_renew);
        ivBack = findViewById(R.id.iv_back);
    }

    private void getCoin() {
        UserApi.hemacoin(
                this,
                UserStore.getAccount(this),
                UserStore.getSessionKey(this),
                new UserApi.HemacoinCallback() {
                    @Override
                    public void onSuccess(double balance) {
                        // The balance is shown as a double followed by the unit "个".
                        tvRenewCoin.setText(balance + "个");
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(AutoRenewActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getPrice() {
        OrderApi.getDevSerPrice(
                this,
                UserStore.getAccount(this),
                UserStore.getSessionKey(this),
                String.valueOf(selectedType),
                new OrderApi.GetDevSerPriceCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            DevSerPriceResponse response = new Gson().fromJson(responseBody, DevSerPriceResponse.class);
                            // Caches are replaced only when the response reports success and
                            // includes a price list; the value-added list may still be null.
                            if (response.isSuccess() && response.getPrices() != null) {
                                cachedPriceList = response.getPrices();
                                cachedVasList = response.getVas();
                                // The first total is shown as soon as the prices arrive.
                                countPrice();
                            } else {
                                cachedPriceList = null;
                                cachedVasList = null;
                                Log.e("BuyOrderFragment", "获取价格套餐失败: " + response.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cachedPriceList = null;
                            cachedVasList = null;
                            Log.e("BuyOrderFragment", "解析价格套餐失败: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(AutoRenewActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void countPrice() {
        // Total = base price for the chosen days × card count, plus per-card value-added prices
        // when "all" is selected. Example: 7 days at 10.0 for 3 cards gives 30.0 before services.
        int days = getSelectDays();
        double price = getCloudPhonePrice(days) * selectedCount;
        double servicePrice = 0.0;
        if (rgRenewType.getCheckedRadioButtonId() == R.id.rb_renew_all) {
            for (CardInfo item : selectedCardList) {
                servicePrice += countSevPrice(days, item);
            }
        }

        // Formatted with two decimals in the default locale.
        tvSumPrice.setText(String.format("%.2f", price + servicePrice));
    }

    private double getCloudPhonePrice(int days) {
        // Returns the first entry whose days equal the selection, or 0.0 when none match.
        for (DevSerPriceResponse.PriceItem item : cachedPriceList) {
            if (item.getDays() == days) {
                return item.getPrice();
            }
        }
        return 0.0;
    }

    private double countSevPrice(int days, CardInfo info) {
        double price = 0.0;
        for (DevSerPriceResponse.VasItem item : cachedVasList) {
            // Only value-added entries for the same number of days count, and each card adds every
            // matching service it has.
            if (item.getVas_days() == days) { // 相同天数的增值服务计算总价格
                // Device manager is charged only when the card's newphone flag is 1.
                if (info.getNewphone() == 1 && item.getVas_price_type().equals(UniConstants.VAS_DEVICE_MASTER_DESC)) {
                    // 设备管家：选中设备的newphone状态为1时计入
                    price = price + item.getVas_price();
                }
                // Download accelerator is charged only when the card's urldown flag is 1.
                if (info.getUrldown() == 1 && item.getVas_price_type().equals(UniConstants.VAS_DOWNLOAD_DESC)) {
                    // 下载加速器：选中设备的urldown状态为1时计入
                    price = price + item.getVas_price();
                }
                // The card's ipproxy code is mapped to a service type by getIpProxy, and that type
                // is charged.
                if (item.getVas_price_type().equals(getIpProxy(info.getIpproxy()))) {
                    price = price + item.getVas_price();
                }
            }
        }
        return price;
    }

    private int getSelectDays() {
        int checkedId = rgTimeType.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_renew_day) return 1;
        else if (checkedId == R.id.rb_renew_week) return 7;
        else if (checkedId == R.id.rb_renew_month) return 30;
        // Returns 0 when no duration is checked, so only price entries with 0 days could match.
        return 0;
    }

    private String getIpProxy(int type) {
        // Codes 1, 2 and 3 map to the dial, normal and video IP service types, and any other code
        // maps to an empty string.
        switch (type) {
            case 1:
                return UniConstants.VAS_IP_DIAL_DESC;
            case 2:
                return UniConstants.VAS_IP_NORMAL_DESC;
            case 3:
                return UniConstants.VAS_IP_VIDEO_DESC;
        }
        return "";
    }

    private String getRenewMode() {
        // The mode is the type digit followed by the days, e.g. "2" + "7" gives "27" and "1" +
        // "30" gives "130". If only one group has a selection, only its part is sent.
        String mode = getRenewType() + getRenewDays();
        // When neither group has a selection, this falls back to "0", the same mode the close
        // button sends.
        if (mode.equals("")) {
            mode = "0";
        }
        return mode;
    }

    private String getRenewType() {
        if (rgRenewType.getCheckedRadioButtonId() == R.id.rb_renew_cloud) {
            return "1";
        } else if (rgRenewType.getCheckedRadioButtonId() == R.id.rb_renew_all) {
            return "2";
        } else {
            return "";
        }
    }

    private String getRenewDays() {
        if (rgTimeType.getCheckedRadioButtonId() == R.id.rb_renew_day) {
            return "1";
        } else if (rgTimeType.getCheckedRadioButtonId() == R.id.rb_renew_week) {
            return "7";
        } else if (rgTimeType.getCheckedRadioButtonId() == R.id.rb_renew_month) {
            return "30";
        } else {
            return "";
        }
    }
}
