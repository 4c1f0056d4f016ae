package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.fennoro.bayberry.fragment.AppsFragment;
import com.fennoro.bayberry.fragment.MyAppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: my apps list, search, delete and dispatch to groups (MyAppsFragment, DispatchAppActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {

    @Test
    public void job25_listSearchDeleteAndDispatchMyApps() throws Exception {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_apps).performClick();
        TestSupport.await(() -> fragment(main, MyAppsFragment.class) != null
                && fragment(main, MyAppsFragment.class).getView() != null);
        View apps = fragment(main, AppsFragment.class).getView();
        View mine = fragment(main, MyAppsFragment.class).getView();
        RecyclerView list = mine.findViewById(R.id.recycler_view_my_market);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        int all = list.getAdapter().getItemCount();

        // search by the first app's name
        String name = name(list.getChildAt(0));
        apps.findViewById(R.id.iv_search).performClick();
        ((EditText) apps.findViewById(R.id.editText)).setText(name);
        apps.findViewById(R.id.btn_search_action).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() < all);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(name(list.getChildAt(i)).contains(name));
        }
        apps.findViewById(R.id.ivClear).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == all && list.getChildCount() > 1);

        // delete the first one
        String deleted = name(list.getChildAt(0));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_my_apps_select)).setChecked(true);
        mine.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == all - 1 && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(!deleted.equals(name(list.getChildAt(i))));
        }

        // dispatch the (new) first one to a group
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_my_apps_select)).setChecked(true);
        mine.findViewById(R.id.btn_distribute).performClick();
        Intent dispatch = shadowOf(main).getNextStartedActivity();
        assertEquals(DispatchAppActivity.class.getName(), dispatch.getComponent().getClassName());
        DispatchAppActivity screen = Robolectric.buildActivity(DispatchAppActivity.class, dispatch).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_dispatch_cloud);
        TestSupport.await(() -> groups.getChildCount() > 0);
        ((CheckBox) groups.getChildAt(0).findViewById(R.id.cb_select)).setChecked(true);
        TextView confirm = screen.findViewById(R.id.btn_dispatch_confirm);
        assertEquals("已选1个分组分发", confirm.getText().toString());
        confirm.performClick();
        TestSupport.await(screen::isFinishing);
        String dispatched = String.valueOf(dispatch.getStringExtra("fileIds"));
        org.json.JSONArray stored = TestSupport.backendState().getJSONArray("apps");
        for (int i = 0; i < stored.length(); i++) {
            if (String.valueOf(stored.getJSONObject(i).getInt("id")).equals(dispatched)) {
                assertEquals("[1]", stored.getJSONObject(i).getJSONArray("groups").toString());
            }
        }
    }

    /** Recreated (say, turned) with the apps tab open, the tab's search still reaches the list it shows. */
    @Test
    public void searchAfterRecreationFiltersTheShownList() {
        TestSupport.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_apps).performClick();
        TestSupport.await(() -> fragment(controller.get(), MyAppsFragment.class) != null);
        MainActivity main = controller.recreate().get();
        main.findViewById(R.id.nav_apps).performClick();
        TestSupport.await(() -> fragment(main, MyAppsFragment.class) != null
                && fragment(main, MyAppsFragment.class).getView() != null);
        RecyclerView list = fragment(main, MyAppsFragment.class).getView().findViewById(R.id.recycler_view_my_market);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        int all = list.getAdapter().getItemCount();

        View apps = fragment(main, AppsFragment.class).getView();
        String name = name(list.getChildAt(0));
        ((EditText) apps.findViewById(R.id.editText)).setText(name);
        apps.findViewById(R.id.btn_search_action).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() < all);
        assertTrue(name(list.getChildAt(0)).contains(name));
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_my_apps_name)).getText().toString();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        return TestSupport.fragment(main.getSupportFragmentManager(), type);
    }
}
