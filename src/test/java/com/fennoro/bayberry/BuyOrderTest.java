package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.config.MyConfigs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying phones on BuyActivity's "订购" tab, paying with coins, and the service dialog's choice. */
@RunWith(RobolectricTestRunner.class)
public class BuyOrderTest {

    private BuyActivity openBuyTab() {
        TestSupport.login();
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        RecyclerView plans = buy.findViewById(R.id.recycler_view_duration);
        TestSupport.await(() -> plans.getAdapter().getItemCount() > 0 && plans.getChildCount() > 0);
        return buy;
    }

    private static int text(BuyActivity buy, int id) {
        return Integer.parseInt(((TextView) buy.findViewById(id)).getText().toString());
    }

    private static double total(BuyActivity buy) {
        return Double.parseDouble(((TextView) buy.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void job30_buyTwoPhonesWithCoins() throws Exception {
        BuyActivity buy = openBuyTab();
        JSONObject before = TestSupport.backendState();
        RecyclerView plans = buy.findViewById(R.id.recycler_view_duration);
        double planPrice = Double.parseDouble(((TextView) plans.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        buy.findViewById(R.id.btn_increase).performClick();
        assertEquals(2, text(buy, R.id.tv_quantity));
        assertEquals(2 * planPrice, total(buy), 0.001);
        assertEquals("河马币", ((TextView) buy.findViewById(R.id.tv_payment_name)).getText().toString());

        buy.findViewById(R.id.btn_pay).performClick();
        TestSupport.await(buy::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        JSONObject after = TestSupport.backendState();
        double coinsBefore = before.getJSONObject("accounts").getJSONObject(TestSupport.ACCOUNT).getDouble("hemacoin");
        double coinsAfter = after.getJSONObject("accounts").getJSONObject(TestSupport.ACCOUNT).getDouble("hemacoin");
        assertEquals(coinsBefore - 2 * planPrice, coinsAfter, 0.001);
        assertEquals(before.getJSONArray("cards").length() + 2, after.getJSONArray("cards").length());
    }

    /** Two quick taps on 支付 place one order. */
    @Test
    public void payTappedTwiceOrdersOnce() throws Exception {
        BuyActivity buy = openBuyTab();
        int cards = TestSupport.backendState().getJSONArray("cards").length();
        tap(buy.findViewById(R.id.btn_pay));
        tap(buy.findViewById(R.id.btn_pay));
        TestSupport.await(buy::isFinishing);
        TestSupport.settle();
        assertEquals(cards + 1, TestSupport.backendState().getJSONArray("cards").length());
    }

    /** When another phone type's packages cannot be loaded, the previous type's packages are not left to order. */
    @Test
    public void failedPackageLoadLeavesNothingToOrder() throws Exception {
        BuyActivity buy = openBuyTab();
        int cards = TestSupport.backendState().getJSONArray("cards").length();
        RecyclerView plans = buy.findViewById(R.id.recycler_view_duration);
        MyConfigs.setBaseUrlHttp("https://site1.cloud.example:1");
        RecyclerView types = buy.findViewById(R.id.recycler_view_buy);
        types.scrollToPosition(1);
        TestSupport.await(() -> types.findViewHolderForAdapterPosition(1) != null);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.settle();
        MyConfigs.setBaseUrlHttp(TestSupport.SITE_URL);
        assertEquals(0, plans.getAdapter().getItemCount());
        buy.findViewById(R.id.btn_pay).performClick();
        TestSupport.settle();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(cards, TestSupport.backendState().getJSONArray("cards").length());
    }

    @Test
    public void serviceDialogChoiceIsShownAndPriced() {
        BuyActivity buy = openBuyTab();
        // the 30-day plan
        RecyclerView plans = buy.findViewById(R.id.recycler_view_duration);
        plans.scrollToPosition(2);
        TestSupport.await(() -> plans.findViewHolderForAdapterPosition(2) != null);
        plans.findViewHolderForAdapterPosition(2).itemView.performClick();
        double planOnly = total(buy);

        buy.findViewById(R.id.ll_select_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_sev_ip)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rb_video)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cb_sev_device_master)).setChecked(true);
        double ipPrice = shownPrice(dialog, R.id.tv_package_price);
        double masterPrice = shownPrice(dialog, R.id.tv_package_price3);
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals("IP代理大流量视频业务, 设备大师",
                ((TextView) buy.findViewById(R.id.tv_selected_service)).getText().toString());
        assertEquals(planOnly + ipPrice + masterPrice, total(buy), 0.001);

        // Opened again, the dialog shows the same choice.
        buy.findViewById(R.id.ll_select_service).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_sev_ip)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_video)).isChecked());
        assertTrue(!((CheckBox) again.findViewById(R.id.cb_sev_download)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_sev_device_master)).isChecked());
    }

    /** A finger's tap, which (unlike performClick) a disabled view ignores. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "¥12/30天" → 12 */
    private static double shownPrice(Dialog dialog, int id) {
        String text = ((TextView) dialog.findViewById(id)).getText().toString();
        return Double.parseDouble(text.substring(1, text.indexOf('/')));
    }
}
