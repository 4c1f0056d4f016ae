package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennoro.bayberry.api.GroupApi;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.dialog.CommandDialog;
import com.fennoro.bayberry.dialog.SelectCloudPhoneDialog;
import com.fennoro.bayberry.model.BaseResponse;
import com.fennoro.bayberry.store.UserStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The cloud-phone tab (CloudPhoneFragment): sites, groups, layouts, search, screenshots, the
 * command sheet and moving phones. Seed: 分组一 holds 1001–1003, 分组二 holds 1004 (IP proxy on)
 * and 1005.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneTabTest {
    /**
     * By default Robolectric's Spinner.setSelection calls the selection listener at once and the
     * framework calls it again at the next layout; a device calls it once, at layout.
     */
    @BeforeClass
    public static void spinnerSelectsAsOnADevice() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void spinnerSelectionBack() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** MainActivity as SplashActivity / LoginActivity start it, once its first group is shown. */
    private static MainActivity startMain(int phones) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        start.putExtra("site_list", TestSupport.SITE_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == phones
                && list.findViewHolderForAdapterPosition(0) != null);
        // Lets a second load of the first group still under way land before the test goes on.
        TestSupport.settle();
        return main;
    }

    private static void selectGroup(MainActivity main, int position, int phones) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ((SpinnerWithArrow) main.findViewById(R.id.swa_group)).setSelection(position);
        TestSupport.await(() -> list.getAdapter().getItemCount() == phones
                && list.findViewHolderForAdapterPosition(0) != null);
        TestSupport.settle();
    }

    /** Selects every phone shown and taps "命令" and then the sheet's row. */
    private static void commandOnAll(MainActivity main, int rowId) {
        main.findViewById(R.id.tv_phone_select).performClick();
        main.findViewById(R.id.cb_select_all).performClick();
        main.findViewById(R.id.tv_phone_command).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CommandDialog);
        sheet.findViewById(rowId).performClick();
    }

    private static JSONObject card(int id) throws Exception {
        JSONArray all = TestSupport.backendState().getJSONArray("cards");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        }
        throw new AssertionError("no card " + id);
    }

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_item_phone_id)).getText().toString();
    }

    /**
     * A finger pulling the list down from its top. Robolectric does not draw, so the spinner
     * circle's animation never reports its end to SwipeRefreshLayout; the test delivers that end,
     * after which the layout itself calls its refresh listener (only if the pull started one).
     */
    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue(view.isRefreshing());
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(view)).onAnimationEnd(null);
    }

    /**
     * Job 10: the site spinner switches the base URL, the group spinner shows the chosen group's
     * phones, and pulling the list down reloads the groups, keeping the chosen one.
     */
    @Test
    public void job10_sitesGroupsAndPullToRefresh() throws Exception {
        TestSupport.login();
        MainActivity main = startMain(3);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        SpinnerWithArrow groups = main.findViewById(R.id.swa_group);
        assertEquals("分组一(3)", groups.getSelectedValue());

        Spinner site = main.findViewById(R.id.site_spinner);
        assertEquals("华东一站", site.getSelectedItem());
        site.setSelection(1);
        TestSupport.await(() -> "https://site2.cloud.example".equals(MyConfigs.getBaseUrlHttp()));
        TestSupport.settle();
        assertEquals(3, list.getAdapter().getItemCount());

        selectGroup(main, 2, 2);
        assertEquals("分组二(2)", groups.getSelectedValue());
        assertEquals("高配A", rowName(list, 0));

        // A group added elsewhere (another device) shows after a pull.
        Context context = RuntimeEnvironment.getApplication();
        boolean[] added = new boolean[1];
        GroupApi.groupAdd(context, TestSupport.ACCOUNT, UserStore.getSessionKey(context), "新分组",
                new GroupApi.GroupAddCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        added[0] = true;
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        throw new AssertionError(errorMessage);
                    }
                });
        TestSupport.await(() -> added[0]);
        pullDown(main.findViewById(R.id.swipe_refresh_layout));
        TestSupport.await(() -> groups.getSpinner().getCount() == 5);
        assertEquals("新分组(0)", groups.getSpinner().getItemAtPosition(3));
        TestSupport.settle();
        assertEquals("分组二(2)", groups.getSelectedValue());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The layout chosen in the grid spinner is kept in UserStore and comes back at the next start. */
    @Test
    public void layoutChoiceIsKeptForTheNextStart() {
        TestSupport.login();
        MainActivity main = startMain(3);
        ((SpinnerWithArrow) main.findViewById(R.id.swa_grid)).setSelection(2); // 九宫格
        TestSupport.settle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        MainActivity again = startMain(3);
        assertEquals("九宫格", ((SpinnerWithArrow) again.findViewById(R.id.swa_grid)).getSelectedValue());
        RecyclerView shown = again.findViewById(R.id.recycler_view);
        TestSupport.settle();
        assertEquals(3, ((GridLayoutManager) shown.getLayoutManager()).getSpanCount());

        // The list layout shows each phone's days left: 1001 is due in two days.
        ((SpinnerWithArrow) again.findViewById(R.id.swa_grid)).setSelection(3); // 列表
        TestSupport.settle();
        assertEquals("剩余1天", ((TextView) shown.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_duetime)).getText().toString());
    }

    /**
     * A search whose hits span groups lets the user pick them in SelectCloudPhoneDialog; the list
     * shows only the picked phone and the group spinner moves to its group without reloading it.
     */
    @Test
    public void searchHitsInSeveralGroupsArePickedInADialog() {
        TestSupport.login();
        MainActivity main = startMain(3);
        main.findViewById(R.id.btn_search).performClick();
        ((EditText) main.findViewById(R.id.editText)).setText("100");
        main.findViewById(R.id.btn_search_action).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SelectCloudPhoneDialog);

        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView rows = pick.findViewById(R.id.rv_group_list);
        TestSupport.await(() -> rows.findViewHolderForAdapterPosition(6) != null);
        // 分组一（3台）, 1001–1003, 分组二（2台）, 1004, 1005
        assertEquals("分组二（2台）", ((TextView) rows.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.tv_group_name)).getText().toString());
        View phone1005 = rows.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("ID:1005", ((TextView) phone1005.findViewById(R.id.tv_phone_id)).getText().toString());
        phone1005.performClick();
        TestSupport.settle();
        pick.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();

        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1005", rowName(list, 0));
        assertEquals("分组二(2)", ((SpinnerWithArrow) main.findViewById(R.id.swa_group)).getSelectedValue());
        assertEquals("搜索：100", ((TextView) main.findViewById(R.id.tv_search_name)).getText().toString());
    }

    /** Job 11: each phone in the list shows its screenshot (DeviceApi.getDeviceScreen). */
    @Test
    public void job11_phoneScreenshotsShowInTheList() {
        TestSupport.login();
        MainActivity main = startMain(3);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        ImageView snap = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_snap);
        // The stand-in's screenshot is 72x128; the default picture is not.
        TestSupport.await(() -> {
            Drawable d = snap.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 72;
        });
        Bitmap shot = ((BitmapDrawable) snap.getDrawable()).getBitmap();
        assertEquals(128, shot.getHeight());
    }

    /**
     * Job 13: the command sheet renames a phone (DeviceApi.devRemark), sends home, restart and
     * factory reset (ControlApi.batchOper) and closes the IP proxy (ipClose).
     */
    @Test
    public void job13_commandSheetRenamesAndOperatesPhones() throws Exception {
        TestSupport.login();
        MainActivity main = startMain(3);
        selectGroup(main, 2, 2);
        RecyclerView list = main.findViewById(R.id.recycler_view);

        // Rename 1004 from its own sheet.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_phone_set).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CommandDialog);
        sheet.findViewById(R.id.iv_close_single_two).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_group_name);
        assertEquals("高配A", name.getText().toString());
        name.setText("备用机");
        rename.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(() -> ShadowToast.showedToast("修改成功"));
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "备用机".equals(rowName(list, 0)));
        assertEquals("备用机", card(1004).getString("remark"));

        int[] rows = {R.id.ll_cmd_restart, R.id.ll_cmd_factory_reset, R.id.ll_cmd_home};
        String[] done = {"restart", "factoryReset", "home"};
        for (int i = 0; i < rows.length; i++) {
            ShadowToast.reset();
            commandOnAll(main, rows[i]);
            TestSupport.await(() -> ShadowToast.showedToast("操作成功"));
            TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);
            assertEquals(done[i], card(1004).getString("lastOper"));
            assertEquals(done[i], card(1005).getString("lastOper"));
        }
        assertTrue(!card(1001).has("lastOper"));

        ShadowToast.reset();
        commandOnAll(main, R.id.ll_cmd_close_ip);
        TestSupport.await(() -> ShadowToast.showedToast("操作成功"));
        assertEquals(0, card(1004).getInt("ipproxy"));
    }

    /** Job 14: phones selected in one group move to another (GroupMovingActivity → GroupApi.deviceToNewGroup). */
    @Test
    public void job14_movePhonesToAnotherGroup() throws Exception {
        TestSupport.login();
        MainActivity main = startMain(3);
        commandOnAll(main, R.id.ll_move_group);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupMovingActivity.class.getName(), next.getComponent().getClassName());

        GroupMovingActivity moving = Robolectric.buildActivity(GroupMovingActivity.class, next).setup().get();
        RecyclerView groups = moving.findViewById(R.id.rv_group_moving);
        TestSupport.await(() -> groups.findViewHolderForAdapterPosition(1) != null);
        // The phones' own group is not offered: 未分组 and 分组二.
        assertEquals(2, groups.getAdapter().getItemCount());
        View second = groups.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("分组二", ((TextView) second.findViewById(R.id.tv_group_name)).getText().toString());
        // 保留数据 is ticked, the dialog closed, then opened again and confirmed as shown: unticked.
        second.findViewById(R.id.btn_group_moving).performClick();
        AlertDialog closed = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) closed.findViewById(R.id.cb_app_protect)).setChecked(true);
        closed.findViewById(R.id.iv_close).performClick();
        second.findViewById(R.id.btn_group_moving).performClick();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(moving::isFinishing);
        assertTrue(ShadowToast.showedToast("移动成功"));
        for (int id = 1001; id <= 1003; id++) {
            assertEquals(2, card(id).getInt("groupid"));
            assertTrue(card(id).optBoolean("dataCleared"));
        }
        // The tab hears of the move: its group, still chosen, is empty now.
        SpinnerWithArrow groupSpinner = main.findViewById(R.id.swa_group);
        TestSupport.await(() -> "分组一(0)".equals(groupSpinner.getSelectedValue()));
        TestSupport.await(() -> main.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
