package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.command.AppPermissionActivity;
import com.fennoro.bayberry.command.AppTurnOnOffActivity;
import com.fennoro.bayberry.command.SockHttpActivity;
import com.fennoro.bayberry.dialog.CommandDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starting or stopping an app, app permission and accessibility, and the proxy,
 * each opened from CloudPhoneFragment's command sheet for every phone of the shown group.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlJobsTest {

    /** Logs in, selects every phone of the shown group, opens the command sheet and taps the row. */
    private static Intent command(int rowId) {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        main.findViewById(R.id.tv_phone_select).performClick();
        main.findViewById(R.id.cb_select_all).performClick();
        main.findViewById(R.id.tv_phone_command).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CommandDialog);
        sheet.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The stand-in's phones that are in the given group or have one of the given ids. */
    private static List<JSONObject> cards(String cardIds, String groupId) throws Exception {
        List<String> ids = Arrays.asList(cardIds.split(","));
        JSONArray all = TestSupport.backendState().getJSONArray("cards");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject card = all.getJSONObject(i);
            if (ids.contains(String.valueOf(card.getInt("id"))) || groupId.equals(String.valueOf(card.getInt("groupid")))) {
                out.add(card);
            }
        }
        assertTrue(out.size() >= ids.size());
        return out;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The check box of the row that shows the given text. */
    private static CompoundButton row(RecyclerView list, int boxId, String text) {
        TestSupport.await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount()
                && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton box = list.getChildAt(i).findViewById(boxId);
            if (text.equals(box.getText().toString())) return box;
        }
        throw new AssertionError("no row " + text);
    }

    /** Job 16: start the group's app on the chosen phones and another group, then stop it. */
    @Test
    public void job16_startAppOnPhonesAndAnotherGroupThenStopIt() throws Exception {
        Intent open = command(R.id.ll_cmd_start_app);
        assertEquals(AppTurnOnOffActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("commandType", 0));
        AppTurnOnOffActivity start = Robolectric.buildActivity(AppTurnOnOffActivity.class, open).setup().get();
        assertEquals("启动应用", title(start));

        // The app list holds the apps of the phones' group, the first one chosen; the other groups
        // are offered as further targets.
        CompoundButton app = row(start.findViewById(R.id.rv_app_list), R.id.cb_app, "微信");
        assertTrue(app.isChecked());
        row(start.findViewById(R.id.rv_group_list), R.id.cb_group, "分组二").performClick();
        start.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(start::isFinishing);
        assertTrue(ShadowToast.showedToast("启动应用成功"));
        String appId = String.valueOf(app.getTag());
        List<JSONObject> started = cards(open.getStringExtra("cardIds"), "2");
        assertEquals(5, started.size());
        for (JSONObject card : started) {
            assertEquals(appId, card.getJSONArray("runningApps").getString(0));
        }

        // The stop row puts the same extras with command type 2.
        Intent stopIntent = new Intent(open).putExtra("commandType", 2);
        AppTurnOnOffActivity stop = Robolectric.buildActivity(AppTurnOnOffActivity.class, stopIntent).setup().get();
        assertEquals("停止应用", title(stop));
        row(stop.findViewById(R.id.rv_app_list), R.id.cb_app, "微信");
        stop.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(stop::isFinishing);
        assertTrue(ShadowToast.showedToast("停止应用成功"));
        for (JSONObject card : cards(open.getStringExtra("cardIds"), "")) {
            assertEquals(0, card.getJSONArray("runningApps").length());
        }
    }

    /** Job 17: save the checked app's permission, then accessibility, on the chosen phones. */
    @Test
    public void job17_appPermissionThenAccessibility() throws Exception {
        Intent open = command(R.id.ll_cmd_app_permission);
        assertEquals(AppPermissionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("commandType", 0));
        AppPermissionActivity permission = Robolectric.buildActivity(AppPermissionActivity.class, open).setup().get();
        assertEquals("应用权限", title(permission));
        CompoundButton app = row(permission.findViewById(R.id.rv_app_list), R.id.cb_app, "抖音");
        assertFalse(app.isChecked());
        app.performClick();
        permission.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(permission::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));
        String appId = String.valueOf(app.getTag());
        for (JSONObject card : cards(open.getStringExtra("cardIds"), "")) {
            assertEquals(appId, card.getString("permissionApps"));
        }

        // The accessibility row puts the same extras with command type 4; select-all ticks both apps.
        Intent accessIntent = new Intent(open).putExtra("commandType", 4);
        AppPermissionActivity access = Robolectric.buildActivity(AppPermissionActivity.class, accessIntent).setup().get();
        assertEquals("无障碍权限", title(access));
        row(access.findViewById(R.id.rv_app_list), R.id.cb_app, "微信");
        ((CheckBox) access.findViewById(R.id.cb_select_all)).performClick();
        access.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(access::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        for (JSONObject card : cards(open.getStringExtra("cardIds"), "")) {
            assertEquals(2, card.getString("accessibilityApps").split(",").length);
        }
    }

    /** Job 23: a SOCKS5 proxy with login is set on the chosen phones; an empty server IP is refused. */
    @Test
    public void job23_socks5ProxyWithLogin() throws Exception {
        Intent open = command(R.id.ll_cmd_socks);
        assertEquals(SockHttpActivity.class.getName(), open.getComponent().getClassName());
        SockHttpActivity proxy = Robolectric.buildActivity(SockHttpActivity.class, open).setup().get();

        proxy.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入服务器IP", ShadowToast.getTextOfLatestToast());
        assertFalse(proxy.isFinishing());

        ((TextView) proxy.findViewById(R.id.et_server_ip)).setText("127.0.0.1");
        ((TextView) proxy.findViewById(R.id.et_server_port)).setText("1080");
        ((TextView) proxy.findViewById(R.id.et_username)).setText("proxyuser");
        ((TextView) proxy.findViewById(R.id.et_password)).setText("proxypass");
        proxy.findViewById(R.id.btn_submit).performClick();
        TestSupport.await(proxy::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        List<JSONObject> set = cards(open.getStringExtra("cardIds"), "");
        assertEquals(open.getStringExtra("cardIds").split(",").length, set.size());
        for (JSONObject card : set) {
            JSONObject socks = card.getJSONObject("socks");
            assertEquals("1", socks.getString("proxyType"));
            assertEquals("127.0.0.1", socks.getString("serverIp"));
            assertEquals("1080", socks.getString("serverPort"));
            assertEquals("proxyuser", socks.getString("loginName"));
            assertEquals("proxypass", socks.getString("loginPwd"));
        }
    }
}
