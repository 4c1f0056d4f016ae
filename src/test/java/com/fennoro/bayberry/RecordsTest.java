package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.api.OrderApi;
import com.fennoro.bayberry.store.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The record lists of the My tab, each loaded when its screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static View firstRow(RecyclerView list) {
        TestSupport.await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Job 34: a reservation paid with coins is listed by PreOrderRecordActivity. */
    @Test
    public void reserveRecordsListThePaidReservation() {
        TestSupport.login();
        Context context = RuntimeEnvironment.getApplication();
        final boolean[] done = new boolean[1];
        // One 标准版 phone for one day, paid with coins.
        OrderApi.devReserve(context, TestSupport.ACCOUNT, UserStore.getSessionKey(context), "1", "11", "1", "",
                "3", TestSupport.ACCOUNT, "0", new OrderApi.DevReserveCallback() {
                    @Override
                    public void onSuccess(String result) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String error) {
                        throw new AssertionError(error);
                    }
                });
        TestSupport.await(() -> done[0]);

        PreOrderRecordActivity records = Robolectric.buildActivity(PreOrderRecordActivity.class,
                new Intent(context, PreOrderRecordActivity.class)).setup().get();
        View row = firstRow(records.findViewById(R.id.rv_reserve_list));
        assertEquals("预定标准版1台（1天）", text(row, R.id.tv_content));
        assertEquals("预定成功", text(row, R.id.tv_status));
        assertEquals("支付方式：河马币", text(row, R.id.tv_pay_method));
    }

    /** Job 35: a value-added service paid with coins is listed by OrderRecordActivity, with its decimal amount. */
    @Test
    public void orderRecordsListTheServiceOrder() {
        TestSupport.login();
        Context context = RuntimeEnvironment.getApplication();
        final boolean[] done = new boolean[1];
        // 设备大师 for one day on phone 1001: 0.5 coins.
        OrderApi.orderService(context, TestSupport.ACCOUNT, UserStore.getSessionKey(context), "1001", "1015", "3",
                new OrderApi.OrderServiceCallback() {
                    @Override
                    public void onSuccess(String result) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String error) {
                        throw new AssertionError(error);
                    }
                });
        TestSupport.await(() -> done[0]);

        OrderRecordActivity records = Robolectric.buildActivity(OrderRecordActivity.class,
                new Intent(context, OrderRecordActivity.class)).setup().get();
        View row = firstRow(records.findViewById(R.id.rv_order_list));
        assertEquals("购买设备大师1台（1天）", text(row, R.id.tv_content));
        assertEquals("支付成功", text(row, R.id.tv_status));
        assertEquals("支付金额：0.5元", text(row, R.id.tv_amount));
    }
}
