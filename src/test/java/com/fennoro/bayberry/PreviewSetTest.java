package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 44: the preview setting makes the phone list show ids in place of remarks. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSetTest {
    private static String firstName(RecyclerView phones) {
        return ((TextView) phones.getChildAt(0).findViewById(R.id.tv_item_phone_id)).getText().toString();
    }

    @Test
    public void choosingIdShowsThePhoneIdInsteadOfItsRemarkOnReturn() {
        TestSupport.login();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        start.putExtra("site_list", TestSupport.SITE_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        RecyclerView phones = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> phones.getChildCount() > 0);
        TestSupport.settle();
        // The seed phone 1001, first of the first group, has the remark 主力机.
        assertEquals("主力机", firstName(phones));

        main.findViewById(R.id.nav_my).performClick();
        TestSupport.settle();
        main.findViewById(R.id.preview_set).performClick();
        PreviewSetActivity preview = Robolectric.buildActivity(PreviewSetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView nameSet = preview.findViewById(R.id.tv_name_set);
        assertEquals("显示备注", nameSet.getText().toString());
        preview.findViewById(R.id.preview_set).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        assertEquals("显示ID", nameSet.getText().toString());
        preview.finish();

        main.findViewById(R.id.nav_cloud_phone).performClick();
        TestSupport.await(() -> phones.getChildCount() > 0 && "1001".equals(firstName(phones)));
    }
}
