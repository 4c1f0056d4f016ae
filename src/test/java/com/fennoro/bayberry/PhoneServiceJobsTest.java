package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.dialog.CommandDialog;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The trial phone (apply, then change from the command sheet), auto-renew on
 * and off from the command sheet, and transferring phones from the My tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceJobsTest {
    /** MainActivity as SplashActivity starts it, its list of phones shown. */
    private static MainActivity main() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        start.putExtra("site_list", TestSupport.SITE_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return main;
    }

    /** Selects every phone of the shown group and opens the command sheet. */
    private static Dialog commandSheet(MainActivity main) {
        main.findViewById(R.id.tv_phone_select).performClick();
        main.findViewById(R.id.cb_select_all).performClick();
        main.findViewById(R.id.tv_phone_command).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CommandDialog);
        return sheet;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JSONObject card(int id) throws Exception {
        JSONArray all = TestSupport.backendState().getJSONArray("cards");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        }
        throw new AssertionError("no card " + id);
    }

    private static JSONObject trialCard() throws Exception {
        JSONArray all = TestSupport.backendState().getJSONArray("cards");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optBoolean("trial")) return all.getJSONObject(i);
        }
        throw new AssertionError("no trial card");
    }

    private static int tryflag() {
        return TestSupport.backendState().optJSONObject("accounts").optJSONObject(TestSupport.ACCOUNT).optInt("tryflag");
    }

    /** Taps the button of the given row of the trial list once the list is shown. */
    private static void applyRow(CloudPhoneTryActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_try_phone);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_apply).performClick();
    }

    /**
     * Job 24: the try button applies for a 标准版 trial phone; the phones switch to the trial group,
     * whose command sheet then offers the change, which swaps it for a 高配版. (An unverified
     * account's 403 reply on this screen is checked in error.SessionRulesTest.)
     */
    @Test
    public void job24_applyForATrialPhoneThenChangeIt() throws Exception {
        TestSupport.login();
        MainActivity main = main();
        View tryButton = main.findViewById(R.id.btn_try_cloud_phone);
        assertEquals(View.VISIBLE, tryButton.getVisibility());
        tryButton.performClick();
        Intent applyIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudPhoneTryActivity.class.getName(), applyIntent.getComponent().getClassName());

        CloudPhoneTryActivity apply = Robolectric.buildActivity(CloudPhoneTryActivity.class, applyIntent).setup().get();
        assertEquals("申请试用云手机", text(apply, R.id.tv_try_title));
        applyRow(apply, 0);
        TestSupport.await(apply::isFinishing);
        assertTrue(ShadowToast.showedToast("申请成功"));
        assertEquals(2, tryflag());
        assertEquals(1, trialCard().getInt("type"));
        assertEquals(View.GONE, tryButton.getVisibility());

        // The list has switched to the trial group; its one phone's sheet offers the change.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        Dialog sheet = commandSheet(main);
        View change = sheet.findViewById(R.id.tv_command_try);
        TestSupport.await(() -> change.getVisibility() == View.VISIBLE);
        change.performClick();
        Intent changeIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudPhoneTryActivity.class.getName(), changeIntent.getComponent().getClassName());
        assertEquals(1, changeIntent.getIntExtra("changeTryType", 0));

        CloudPhoneTryActivity changeScreen = Robolectric.buildActivity(CloudPhoneTryActivity.class, changeIntent).setup().get();
        assertEquals("申请更换云手机", text(changeScreen, R.id.tv_try_title));
        applyRow(changeScreen, 1);
        TestSupport.await(changeScreen::isFinishing);
        assertEquals(0, tryflag());
        assertEquals(2, trialCard().getInt("type"));
    }

    /** Job 32: auto-renew, full plan monthly, switched on for the group's phones, then off. */
    @Test
    public void job32_autoRenewOnThenOff() throws Exception {
        TestSupport.login();
        MainActivity main = main();
        commandSheet(main).findViewById(R.id.ll_auto_renew).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AutoRenewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("selected_count", 0));
        assertEquals(1, open.getIntExtra("selected_type", 0));

        AutoRenewActivity on = Robolectric.buildActivity(AutoRenewActivity.class, open).setup().get();
        assertEquals("3", text(on, R.id.tv_renew_count));
        // One day of 标准版 for three phones.
        TestSupport.await(() -> "6.00".equals(text(on, R.id.tv_sum_price)));
        ((RadioGroup) on.findViewById(R.id.rg_renew_type)).check(R.id.rb_renew_all);
        ((RadioGroup) on.findViewById(R.id.rg_time_type)).check(R.id.rb_renew_month);
        on.findViewById(R.id.btn_open_auto_renew).performClick();
        TestSupport.await(on::isFinishing);
        assertTrue(ShadowToast.showedToast("开通成功"));
        for (int id = 1001; id <= 1003; id++) {
            assertEquals(230, card(id).getInt("renewmode"));
        }
        // BuyAutoRenewFragment lists their group under the plan switched on: 续费云机和配套服务.
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        ((TabLayout) buy.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestSupport.settle();
        ((SpinnerWithArrow) buy.findViewById(R.id.spinner_version_auto_renew)).setSelection(2);
        RecyclerView renewed = buy.findViewById(R.id.recycler_view_groups_auto_renew);
        TestSupport.await(() -> renewed.getChildCount() == 1);
        assertEquals("分组一(3)", ((TextView) renewed.getChildAt(0).findViewById(R.id.cb_select)).getText().toString());

        AutoRenewActivity off = Robolectric.buildActivity(AutoRenewActivity.class, open).setup().get();
        off.findViewById(R.id.btn_close_auto_renew).performClick();
        TestSupport.await(off::isFinishing);
        assertTrue(ShadowToast.showedToast("关闭成功"));
        for (int id = 1001; id <= 1003; id++) {
            assertEquals(0, card(id).getInt("renewmode"));
        }
    }

    /** Job 41: the My tab's transfer row, the guide, picking 分组二's phones and the receiving account. */
    @Test
    public void job41_transferAGroupsPhonesToAnotherAccount() throws Exception {
        TestSupport.login();
        MainActivity main = main();
        main.findViewById(R.id.nav_my).performClick();
        TestSupport.settle();
        main.findViewById(R.id.cloud_phone_transfer).performClick();
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TransferManualActivity.class.getName(), guideIntent.getComponent().getClassName());

        TransferManualActivity guide = Robolectric.buildActivity(TransferManualActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.btn_transfer_manual).performClick();
        assertTrue(guide.isFinishing());
        Intent selIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(TransferSelActivity.class.getName(), selIntent.getComponent().getClassName());

        TransferSelActivity sel = Robolectric.buildActivity(TransferSelActivity.class, selIntent).setup().get();
        RecyclerView groups = sel.findViewById(R.id.rv_transfer_sel);
        TestSupport.await(() -> groups.findViewHolderForAdapterPosition(2) != null
                && "分组二(2)".equals(((TextView) groups.findViewHolderForAdapterPosition(2).itemView
                        .findViewById(R.id.cb_select)).getText().toString()));
        groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_select).performClick();
        assertEquals("已选2台云手机转让", text(sel, R.id.btn_transfer_sel));
        sel.findViewById(R.id.btn_transfer_sel).performClick();
        assertTrue(sel.isFinishing());
        Intent transferIntent = shadowOf(sel).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transferIntent.getComponent().getClassName());
        ArrayList<String> ids = transferIntent.getStringArrayListExtra("selected_ids");
        assertEquals(java.util.Arrays.asList("1004", "1005"), ids);

        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, transferIntent).setup().get();
        assertEquals("2台", text(transfer, R.id.tv_trans_count));
        // No receiving account: refused before any call.
        transfer.findViewById(R.id.btn_trans_confirm).performClick();
        assertEquals("请输入接收账号", ShadowToast.getTextOfLatestToast());
        ((TextView) transfer.findViewById(R.id.et_trans_account)).setText("13900000000");
        ((CheckBox) transfer.findViewById(R.id.cb_trans_data)).setChecked(true);
        transfer.findViewById(R.id.btn_trans_confirm).performClick();
        TestSupport.await(transfer::isFinishing);
        assertTrue(ShadowToast.showedToast("转移成功"));
        for (String id : ids) {
            JSONObject card = card(Integer.parseInt(id));
            assertEquals("13900000000", card.getString("account"));
            assertEquals(0, card.getInt("groupid"));
        }
        assertFalse(card(1001).getString("account").equals("13900000000"));
    }
}
