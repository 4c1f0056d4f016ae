package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.command.DeviceMasterActivity;
import com.fennoro.bayberry.command.IpLocActivity;
import com.fennoro.bayberry.command.NewPhoneActivity;
import com.fennoro.bayberry.command.ResolutionActivity;
import com.fennoro.bayberry.command.RootActivity;
import com.fennoro.bayberry.command.SwitchIpActivity;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.dialog.CommandDialog;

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
import java.util.Arrays;
import java.util.List;

/**
 * Commands sent to the selected phones from CloudPhoneFragment's command sheet (device
 * master, switch IP, IP location, resolution, root), and the padding of the switch-IP city grid.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandJobsTest {

    /** Logs in, selects every phone of the shown group, opens the command sheet and taps the row. */
    private Intent command(int rowId) {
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
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.getStringExtra("cardIds").length() > 0);
        return next;
    }

    /** The stand-in's phones with the given ids. */
    private static List<JSONObject> cards(String cardIds) throws Exception {
        List<String> ids = Arrays.asList(cardIds.split(","));
        JSONArray all = TestSupport.backendState().getJSONArray("cards");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (ids.contains(String.valueOf(all.getJSONObject(i).getInt("id")))) out.add(all.getJSONObject(i));
        }
        assertEquals(ids.size(), out.size());
        return out;
    }

    private static void select(SpinnerWithArrow spinner, int position) {
        spinner.setSelection(position);
        TestSupport.await(() -> spinner.getSelectedPosition() == position);
    }

    @Test
    public void job18_deviceMasterWithChosenModel() throws Exception {
        Intent open = command(R.id.ll_cmd_device_master);
        assertEquals(NewPhoneActivity.class.getName(), open.getComponent().getClassName());
        NewPhoneActivity newPhone = Robolectric.buildActivity(NewPhoneActivity.class, open).setup().get();
        SpinnerWithArrow brand = newPhone.findViewById(R.id.sp_phone_brand);
        SpinnerWithArrow model = newPhone.findViewById(R.id.sp_phone_type);
        TestSupport.await(() -> brand.getSpinner().getCount() == 3);

        select(brand, 1);
        TestSupport.await(() -> "小米 12".equals(model.getSpinner().getItemAtPosition(0)));
        select(model, 1);
        newPhone.findViewById(R.id.btn_confirm).performClick();

        Intent master = shadowOf(newPhone).getNextStartedActivity();
        assertEquals(DeviceMasterActivity.class.getName(), master.getComponent().getClassName());
        assertEquals(4, master.getIntExtra("id", -1));
        assertEquals(open.getStringExtra("groupId"), master.getStringExtra("groupId"));
        assertEquals(open.getStringExtra("cardIds"), master.getStringExtra("cardIds"));

        DeviceMasterActivity deviceMaster = Robolectric.buildActivity(DeviceMasterActivity.class, master).setup().get();
        // 清理指定路径: the path typed in the dialog goes with the request.
        deviceMaster.findViewById(R.id.tv_input_file_path).performClick();
        AlertDialog pathDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) pathDialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Download");
        pathDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !pathDialog.isShowing());
        deviceMaster.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(deviceMaster::isFinishing);
        assertTrue(ShadowToast.showedToast("操作成功"));
        for (JSONObject card : cards(master.getStringExtra("cardIds"))) {
            assertEquals("Redmi K50", card.getString("newphoneModel"));
        }
        JSONArray ops = TestSupport.backendState().getJSONArray("ops");
        assertEquals("/sdcard/Download", ops.getJSONObject(ops.length() - 1).getJSONObject("params").getString("appurl"));
    }

    @Test
    public void job19_switchIpToChosenCity() throws Exception {
        Intent open = command(R.id.ll_cmd_switch_ip);
        assertEquals(SwitchIpActivity.class.getName(), open.getComponent().getClassName());
        SwitchIpActivity switchIp = Robolectric.buildActivity(SwitchIpActivity.class, open).setup().get();
        GridLayout grid = switchIp.findViewById(R.id.gl_checkbox_container);
        TestSupport.await(() -> grid.getChildCount() > 0);

        CheckBox shanghai = (CheckBox) grid.getChildAt(1);
        assertEquals("上海", shanghai.getText().toString());
        shanghai.performClick();
        switchIp.findViewById(R.id.btn_ip_switch_confirm).performClick();
        TestSupport.await(switchIp::isFinishing);

        assertTrue(ShadowToast.showedToast("IP切换成功"));
        for (JSONObject card : cards(open.getStringExtra("cardIds"))) {
            assertEquals("shanghai", card.getString("ipcities"));
            assertEquals("1", card.getString("ipbind"));
        }
    }

    @Test
    public void cityGridIsPaddedToFullRowsWithHiddenCells() {
        TestSupport.login();
        // The extras CloudPhoneFragment.handleIpSwitch puts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SwitchIpActivity.class)
                .putExtra("groupId", "1").putExtra("cardIds", "1001");
        SwitchIpActivity switchIp = Robolectric.buildActivity(SwitchIpActivity.class, open).setup().get();
        GridLayout grid = switchIp.findViewById(R.id.gl_checkbox_container);
        TestSupport.await(() -> grid.getChildCount() > 0);

        // The stand-in offers five cities: one hidden cell completes the second row of three.
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
        }
        assertEquals(View.INVISIBLE, grid.getChildAt(5).getVisibility());
    }

    @Test
    public void job20_ipLocationOn() throws Exception {
        Intent open = command(R.id.ll_cmd_ip_locate);
        assertEquals(IpLocActivity.class.getName(), open.getComponent().getClassName());
        IpLocActivity ipLoc = Robolectric.buildActivity(IpLocActivity.class, open).setup().get();

        ipLoc.findViewById(R.id.ll_ip_loc_on).performClick();
        ipLoc.findViewById(R.id.btn_ip_loc_confirm).performClick();
        TestSupport.await(ipLoc::isFinishing);

        assertTrue(ShadowToast.showedToast("设置成功"));
        for (JSONObject card : cards(open.getStringExtra("cardIds"))) {
            assertEquals(1, card.getInt("ipLoc"));
        }
    }

    @Test
    public void job21_resolutionForPhonesAndAnotherGroup() throws Exception {
        Intent open = command(R.id.ll_cmd_change_resolution);
        assertEquals(ResolutionActivity.class.getName(), open.getComponent().getClassName());
        ResolutionActivity resolution = Robolectric.buildActivity(ResolutionActivity.class, open).setup().get();
        RecyclerView groups = resolution.findViewById(R.id.rv_group_list);
        TestSupport.await(() -> groups.findViewHolderForAdapterPosition(1) != null);

        // Other groups: 未分组 and the second group.
        CheckBox otherGroup = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_group);
        otherGroup.performClick();

        resolution.findViewById(R.id.ll_resolution_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView choices = picker.findViewById(R.id.rv_resolution_list);
        TestSupport.await(() -> choices.findViewHolderForAdapterPosition(1) != null);
        choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_resolution).performClick();
        assertTrue(!picker.isShowing());
        assertEquals("1080x1920", ((TextView) resolution.findViewById(R.id.tv_resolution)).getText().toString());

        resolution.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(resolution::isFinishing);

        assertTrue(ShadowToast.showedToast("设置成功"));
        JSONArray all = TestSupport.backendState().getJSONArray("cards");
        List<String> selected = Arrays.asList(open.getStringExtra("cardIds").split(","));
        String otherGroupId = (String) otherGroup.getTag();
        int changed = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject card = all.getJSONObject(i);
            if (selected.contains(String.valueOf(card.getInt("id")))
                    || otherGroupId.equals(String.valueOf(card.getInt("groupid")))) {
                assertEquals("1080x1920", card.getString("resolution"));
                changed++;
            }
        }
        assertTrue(changed > selected.size());
    }

    @Test
    public void job22_rootOn() throws Exception {
        Intent open = command(R.id.ll_cmd_root_on);
        assertEquals(RootActivity.class.getName(), open.getComponent().getClassName());
        RootActivity root = Robolectric.buildActivity(RootActivity.class, open).setup().get();
        int count = open.getStringExtra("cardIds").split(",").length;
        assertEquals("开启Root", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已选择" + count + "台云手机", ((TextView) root.findViewById(R.id.tv_selected_count)).getText().toString());

        root.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(root::isFinishing);

        assertTrue(ShadowToast.showedToast("操作成功"));
        for (JSONObject card : cards(open.getStringExtra("cardIds"))) {
            assertEquals(1, card.getInt("root"));
        }
    }
}
