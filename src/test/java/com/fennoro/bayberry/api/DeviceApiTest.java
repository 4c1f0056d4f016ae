package com.fennoro.bayberry.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.fennoro.bayberry.TestSupport;
import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.store.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DeviceApi's own rules against the backend stand-in: parsed card lists, main-thread delivery, failures. */
@RunWith(RobolectricTestRunner.class)
public class DeviceApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what a card-list call handed over and on which thread. */
    private static class CardListResult implements DeviceApi.GetCardListCallback {
        CardListResponse response;
        String error;
        boolean onMainThread;

        @Override
        public void onSuccess(CardListResponse response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.response = response;
        }

        @Override
        public void onFailure(String error) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.error = error;
        }
    }

    @Test
    public void searchAcrossGroupsArrivesParsedOnTheMainThread() {
        TestSupport.login();
        CardListResult result = new CardListResult();
        DeviceApi.getCardList(context, TestSupport.ACCOUNT, UserStore.getSessionKey(context), "-1", "高配", result);
        TestSupport.await(() -> result.response != null || result.error != null);

        assertTrue(result.onMainThread);
        assertTrue(result.response.isSuccess());
        assertEquals(1, result.response.getList().size());
        CardInfo card = result.response.getList().get(0);
        assertEquals(1004, card.getId());
        assertEquals("高配A", card.getRemark());
        assertEquals("高配版", card.getSalename());
        assertEquals(2, card.getGroupid());
    }

    @Test
    public void refusedCardListStillArrivesAsParsedResponse() {
        TestSupport.resetBackend();
        CardListResult result = new CardListResult();
        DeviceApi.getCardList(context, TestSupport.ACCOUNT, "not-a-session", "1", result);
        TestSupport.await(() -> result.response != null || result.error != null);

        assertTrue(result.onMainThread);
        assertFalse(result.response.isSuccess());
        assertEquals("401", result.response.getCode());
    }

    @Test
    public void noAnswerIsANetworkFailureOnTheMainThread() {
        TestSupport.resetBackend();
        MyConfigs.setBaseUrlHttp("https://127.0.0.1:1");
        final String[] error = new String[1];
        final boolean[] onMainThread = new boolean[1];
        DeviceApi.getGroupList(context, TestSupport.ACCOUNT, "any", new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String responseJson) {
                throw new AssertionError("no body expected: " + responseJson);
            }

            @Override
            public void onFailure(String e) {
                onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
                error[0] = e;
            }
        });
        TestSupport.await(() -> error[0] != null);

        assertTrue(onMainThread[0]);
        assertEquals("网络请求失败", error[0]);
    }

    @Test
    public void refusedRemarkIsAFailureWithTheServerMessage() {
        TestSupport.login();
        final String[] error = new String[1];
        DeviceApi.devRemark(context, TestSupport.ACCOUNT, UserStore.getSessionKey(context), "1", "9999", "新名字",
                new DeviceApi.DevRemarkCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        throw new AssertionError("remark of a phone not owned succeeded");
                    }

                    @Override
                    public void onFailure(String msg) {
                        error[0] = msg;
                    }
                });
        TestSupport.await(() -> error[0] != null);

        assertEquals("请选择云机", error[0]);
    }
}
