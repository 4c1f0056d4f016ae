package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.fragment.AppMarketFragment;
import com.fennoro.bayberry.fragment.AppsFragment;
import com.fennoro.bayberry.fragment.FilesFragment;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app market tab and the files tab: list, search, delete, dispatch. */
@RunWith(RobolectricTestRunner.class)
public class AppsFilesJobsTest {

    /** Job 26: the market tab lists only market apps; select-all dispatches all, then deletes all. */
    @Test
    public void job26_appMarketSearchSelectAllDispatchAndDeleteAll() throws Exception {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_apps).performClick();
        TestSupport.await(() -> view(main, AppsFragment.class) != null);
        View apps = view(main, AppsFragment.class);
        TabLayout.Tab tab = ((TabLayout) apps.findViewById(R.id.tab_layout)).getTabAt(1);
        assertEquals("应用市场", tab.getText().toString());
        tab.view.performClick();
        TestSupport.await(() -> view(main, AppMarketFragment.class) != null);
        View market = view(main, AppMarketFragment.class);
        RecyclerView list = market.findViewById(R.id.recycler_view_app_market);
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals(List.of("淘宝", "京东"), names(list));

        // the search goes to the market tab, not to my apps
        apps.findViewById(R.id.iv_search).performClick();
        ((EditText) apps.findViewById(R.id.editText)).setText("京东");
        apps.findViewById(R.id.btn_search_action).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(List.of("京东"), names(list));
        apps.findViewById(R.id.ivClear).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // select all, dispatch both
        market.findViewById(R.id.cb_select_all).performClick();
        TestSupport.await(() -> ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_app_market_select)).isChecked());
        market.findViewById(R.id.btn_distribute).performClick();
        Intent dispatch = shadowOf(main).getNextStartedActivity();
        assertEquals(DispatchAppActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals(marketIds(), dispatch.getStringExtra("fileIds"));
        assertEquals(1, dispatch.getIntExtra("dispatchType", 0));

        // delete every selected app: the list empties, the stand-in keeps no market app
        market.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getChildCount());
        assertEquals("", marketIds());
    }

    /** Job 28: files tab filters by name, deletes a ticked file and dispatches one to a phone. */
    @Test
    public void job28_filesSearchDeleteAndDispatchToAPhone() throws Exception {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_files).performClick();
        TestSupport.await(() -> view(main, FilesFragment.class) != null);
        View files = view(main, FilesFragment.class);
        RecyclerView list = files.findViewById(R.id.recycler_view_files);
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals(List.of("autorun.js", "background.png"), fileNames(list));

        // search ignores case
        files.findViewById(R.id.iv_file_search).performClick();
        ((EditText) files.findViewById(R.id.editText)).setText("PNG");
        files.findViewById(R.id.btn_search_action).performClick();
        TestSupport.await(() -> list.getChildCount() == 1);
        assertEquals(List.of("background.png"), fileNames(list));
        files.findViewById(R.id.ivClear).performClick();
        TestSupport.await(() -> list.getChildCount() == 2);

        // delete autorun.js
        list.getChildAt(0).findViewById(R.id.cb_select).performClick();
        files.findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除选中的 1 个文件吗？",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(List.of("background.png"), fileNames(list));
        assertEquals(1, TestSupport.backendState().getJSONArray("files").length());

        // dispatch background.png to the first phone of 分组一
        list.getChildAt(0).findViewById(R.id.cb_select).performClick();
        files.findViewById(R.id.btn_file_distribute).performClick();
        Intent dispatch = shadowOf(main).getNextStartedActivity();
        assertEquals(DispatchFileActivity.class.getName(), dispatch.getComponent().getClassName());
        JSONObject file = TestSupport.backendState().getJSONArray("files").getJSONObject(0);
        assertEquals(String.valueOf(file.getInt("id")), dispatch.getStringExtra("fileIds"));
        assertEquals(2, dispatch.getIntExtra("dispatchType", 0));

        DispatchFileActivity screen = Robolectric.buildActivity(DispatchFileActivity.class, dispatch).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_dispatch_cloud);
        TestSupport.await(() -> groups.getChildCount() == 3
                && "分组一(3)".equals(((TextView) groups.getChildAt(1).findViewById(R.id.cb_select)).getText().toString()));
        groups.getChildAt(1).performClick();
        TestSupport.await(() -> groups.getChildCount() == 6);
        String phone = ((TextView) groups.getChildAt(2).findViewById(R.id.tv_child_name)).getText().toString();
        ((CheckBox) groups.getChildAt(2).findViewById(R.id.cb_child_select)).setChecked(true);
        TextView send = screen.findViewById(R.id.btn_dispatch_confirm);
        assertEquals("已选1台云手机分发", send.getText().toString());
        send.performClick();
        TestSupport.await(screen::isFinishing);
        assertEquals("[" + phone + "]", TestSupport.backendState().getJSONArray("files")
                .getJSONObject(0).getJSONArray("devices").toString());
    }

    /** The stand-in's market app ids, comma-joined in list order. */
    private static String marketIds() throws Exception {
        JSONArray stored = TestSupport.backendState().getJSONArray("apps");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).getInt("market") == 1) ids.add(String.valueOf(stored.getJSONObject(i).getInt("id")));
        }
        return String.join(",", ids);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_market_name)).getText().toString());
        }
        return out;
    }

    private static List<String> fileNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return out;
    }

    private static View view(MainActivity main, Class<? extends Fragment> type) {
        Fragment f = TestSupport.fragment(main.getSupportFragmentManager(), type);
        return f != null ? f.getView() : null;
    }
}
