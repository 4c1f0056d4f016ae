package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fennoro.bayberry.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Paying on the renew, reserve, value-added service and recharge screens: once in coins, settled by
 * the server, and once through a billing stand-in, which answers unpaid until the test says paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    private static double coins() throws Exception {
        return TestSupport.backendState().getJSONObject("accounts").getJSONObject(TestSupport.ACCOUNT).getDouble("hemacoin");
    }

    private static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitItems(AppCompatActivity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** Picks a row of the PaymentDialog opened from the screen's payment row. */
    private static void choosePayment(AppCompatActivity activity, int rowId, int choiceId) {
        activity.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(choiceId).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** The WeChat stand-in answers as WeChat does, by opening the app's wxapi.WXPayEntryActivity. */
    private static void returnFromWechat() {
        final Intent[] answer = new Intent[1];
        TestSupport.await(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
    }

    private RenewPayActivity startRenew() {
        // As BuyRenewFragment starts it for one 标准版 phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenewPayActivity.class);
        intent.putExtra("selected_version", "标准版");
        intent.putExtra("selected_count", 1);
        intent.putExtra("selected_type", 1);
        intent.putStringArrayListExtra("selected_ids", new ArrayList<>(Arrays.asList("1001")));
        RenewPayActivity activity = Robolectric.buildActivity(RenewPayActivity.class, intent).setup().get();
        awaitItems(activity, R.id.recycler_view_renew_price);
        return activity;
    }

    private static void confirmRenew(RenewPayActivity activity) {
        activity.findViewById(R.id.btn_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Job 31: renew in coins; the server settles it and the order records open. */
    @Test
    public void renewInCoins() throws Exception {
        RenewPayActivity activity = startRenew();
        confirmRenew(activity);
        awaitToast("支付成功");
        assertEquals(OrderRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(998.0, coins(), 0.001);
    }

    /** The total keeps its cents: the 1-day plan (2) with 设备大师 (0.5) is 2.50. */
    @Test
    public void renewTotalKeepsCents() {
        RenewPayActivity activity = startRenew();
        activity.findViewById(R.id.ll_select_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_sev_device_master)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("2.50", ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void renewPaymentRowPicksAlipayWhichFinishesOnlyWhenPaid() {
        RenewPayActivity activity = startRenew();
        choosePayment(activity, R.id.ll_renew_pay_method, R.id.ll_alipay);
        assertEquals("支付宝", ((TextView) activity.findViewById(R.id.tv_renew_payment_name)).getText().toString());
        confirmRenew(activity);
        awaitToast("支付已取消");
        assertTrue(!activity.isFinishing());

        PayTask.answerNextPay("9000");
        confirmRenew(activity);
        awaitToast("支付成功");
        assertEquals(OrderRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private ReserveActivity startReserveForOne() {
        // As MyFragment starts it.
        ReserveActivity activity = Robolectric.buildActivity(ReserveActivity.class).setup().get();
        awaitItems(activity, R.id.recycler_view_duration_reserve);
        activity.findViewById(R.id.btn_increase_reserve).performClick();
        ((TextView) activity.findViewById(R.id.et_phone_reserve)).setText("13800000000");
        return activity;
    }

    /** Job 33: reserve one phone in coins. */
    @Test
    public void reserveInCoins() throws Exception {
        ReserveActivity activity = startReserveForOne();
        activity.findViewById(R.id.btn_pay_reserve).performClick();
        awaitToast("预定成功");
        assertTrue(activity.isFinishing());
        assertEquals(998.0, coins(), 0.001);
    }

    @Test
    public void reserveThroughWechatFinishesOnlyWhenPaid() throws Exception {
        ReserveActivity activity = startReserveForOne();
        choosePayment(activity, R.id.ll_payment_method_reserve, R.id.ll_wechat);
        assertEquals("微信", ((TextView) activity.findViewById(R.id.tv_payment_name_reserve)).getText().toString());
        activity.findViewById(R.id.btn_pay_reserve).performClick();
        returnFromWechat();
        awaitToast("支付已取消");
        assertTrue(!activity.isFinishing());

        WXAPIFactory.answerNextPay(0);
        activity.findViewById(R.id.btn_pay_reserve).performClick();
        returnFromWechat();
        awaitToast("支付成功");
        assertTrue(activity.isFinishing());
        assertEquals(1000.0, coins(), 0.001);
    }

    private ServicePaymentActivity startService() {
        // As ServiceBuyActivity starts it for one phone and a service other than IP代理.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePaymentActivity.class);
        intent.putExtra("selected_count", 1);
        intent.putExtra("service_name", "设备大师");
        intent.putExtra("selected_ip_type", "");
        intent.putStringArrayListExtra("selected_ids", new ArrayList<>(Arrays.asList("1001")));
        ServicePaymentActivity activity = Robolectric.buildActivity(ServicePaymentActivity.class, intent).setup().get();
        awaitItems(activity, R.id.recycler_sev_price);
        return activity;
    }

    /** Job 36: a value-added service bought in coins (设备大师, 1 day: 0.5 coins). */
    @Test
    public void serviceInCoins() throws Exception {
        ServicePaymentActivity activity = startService();
        activity.findViewById(R.id.btn_pay_payment_sev).performClick();
        awaitToast("支付成功");
        assertTrue(activity.isFinishing());
        assertEquals(999.5, coins(), 0.001);
    }

    @Test
    public void serviceThroughAlipayFinishesOnlyWhenPaid() {
        ServicePaymentActivity activity = startService();
        choosePayment(activity, R.id.ll_payment_sev, R.id.ll_alipay);
        activity.findViewById(R.id.btn_pay_payment_sev).performClick();
        awaitToast("支付已取消");
        assertTrue(!activity.isFinishing());

        PayTask.answerNextPay("9000");
        activity.findViewById(R.id.btn_pay_payment_sev).performClick();
        awaitToast("支付成功");
        assertTrue(activity.isFinishing());
    }

    private CoinActivity startCoin() {
        // As MyFragment starts it, with the balance it shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinActivity.class);
        intent.putExtra("hema_coin", "1000");
        return Robolectric.buildActivity(CoinActivity.class, intent).setup().get();
    }

    /**
     * Job 37: recharge 1000 coins, the screen's first choice being coins: they are paid with as many
     * coins, and 2000 is past the balance and refused.
     */
    @Test
    public void rechargeInCoins() throws Exception {
        CoinActivity activity = startCoin();
        activity.findViewById(R.id.btn_pay).performClick();
        awaitToast("河马币充值成功");
        assertTrue(activity.isFinishing());
        assertEquals(1000.0, coins(), 0.001);

        CoinActivity beyond = startCoin();
        beyond.findViewById(R.id.btn_2000).performClick();
        beyond.findViewById(R.id.btn_pay).performClick();
        awaitToast("河马币余额不足");
        assertTrue(!beyond.isFinishing());
        assertEquals(1000.0, coins(), 0.001);
    }

    /** A custom amount stays chosen when its field is opened again and left empty. */
    @Test
    public void customAmountStaysWhenItsFieldIsLeftEmpty() {
        CoinActivity activity = startCoin();
        EditText field = activity.findViewById(R.id.et_custom_amount);
        activity.findViewById(R.id.btn_custom).performClick();
        field.setText("500");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        activity.findViewById(R.id.btn_custom).performClick();
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("500元", ((TextView) activity.findViewById(R.id.btn_custom)).getText().toString());
        activity.findViewById(R.id.btn_pay).performClick();
        awaitToast("河马币充值成功");
    }

    /** CoinActivity pays through WechatPayHelper without calling init first. */
    @Test
    public void rechargeThroughWechatFinishesOnlyWhenPaid() {
        CoinActivity activity = startCoin();
        choosePayment(activity, R.id.ll_payment_method, R.id.ll_wechat);
        assertEquals("微信", ((TextView) activity.findViewById(R.id.coin_tv_text)).getText().toString());
        activity.findViewById(R.id.btn_pay).performClick();
        returnFromWechat();
        awaitToast("用户取消支付");
        assertTrue(!activity.isFinishing());

        WXAPIFactory.answerNextPay(0);
        activity.findViewById(R.id.btn_pay).performClick();
        returnFromWechat();
        awaitToast("支付成功");
        assertTrue(activity.isFinishing());
    }
}
