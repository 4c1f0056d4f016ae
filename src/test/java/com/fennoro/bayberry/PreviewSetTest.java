package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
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
    @Test
    public void choosingIdShowsThePhoneIdInsteadOfItsRemark() {
        TestSupport.login();
        PreviewSetActivity preview = Robolectric.buildActivity(PreviewSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewSetActivity.class)).setup().get();
        TextView nameSet = preview.findViewById(R.id.tv_name_set);
        assertEquals("显示备注", nameSet.getText().toString());
        preview.findViewById(R.id.preview_set).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        assertEquals("显示ID", nameSet.getText().toString());

        // The seed phone 1001 has the remark 主力机; searching for it lists it by its id now.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        start.putExtra("site_list", TestSupport.SITE_LIST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.btn_search).performClick();
        ((EditText) main.findViewById(R.id.editText)).setText("主力机");
        main.findViewById(R.id.btn_search_action).performClick();
        RecyclerView phones = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> phones.getAdapter().getItemCount() == 1 && phones.getChildCount() == 1);
        assertEquals("1001", ((TextView) phones.getChildAt(0).findViewById(R.id.tv_item_phone_id)).getText().toString());
    }
}
