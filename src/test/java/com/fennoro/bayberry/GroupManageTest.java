package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.component.SpinnerWithArrow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Groups (add, edit, delete in GroupActivity) and the group spinner's "新增分组" row. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {

    @Test
    public void job15_addEditAndDeleteGroup() {
        TestSupport.login();
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_group);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.tv_add_group).performClick();
        confirmGroupDialog("测试分组");
        TestSupport.await(() -> row(list, "测试分组") != null);

        row(list, "测试分组").findViewById(R.id.iv_group_edit).performClick();
        confirmGroupDialog("改名分组");
        TestSupport.await(() -> row(list, "改名分组") != null);
        assertNull(row(list, "测试分组"));

        row(list, "改名分组").findViewById(R.id.iv_group_del).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 保留应用
        TestSupport.await(() -> row(list, "改名分组") == null);
        assertTrue(!TestSupport.backendState().toString().contains("改名分组"));
    }

    @Test
    public void groupSpinnerLastRowAddsGroup() {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpinnerWithArrow groups = main.findViewById(R.id.swa_group);
        // The placeholder rows come first; the loaded groups end with 新增分组.
        TestSupport.await(() -> groups.getSpinner().getAdapter() != null && "新增分组".equals(
                groups.getSpinner().getAdapter().getItem(groups.getSpinner().getAdapter().getCount() - 1)));
        SpinnerAdapter adapter = groups.getSpinner().getAdapter();
        int last = adapter.getCount() - 1;

        View addRow = adapter.getDropDownView(last, null, groups.getSpinner());
        View groupRow = adapter.getDropDownView(0, null, groups.getSpinner());
        assertEquals("新增分组", ((TextView) addRow.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(View.VISIBLE, addRow.findViewById(R.id.iv_group_icon).getVisibility());
        assertEquals(View.GONE, groupRow.findViewById(R.id.iv_group_icon).getVisibility());

        shadowOf(main).clearNextStartedActivities();
        groups.setSelection(last);
        TestSupport.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void confirmGroupDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText(name);
        dialog.findViewById(R.id.btn_group_add_confirm).performClick();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView tv = child.findViewById(R.id.tv_group_name);
            if (name.equals(tv.getText().toString())) return child;
        }
        return null;
    }
}
