package com.fennoro.bayberry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** Job 12: open a phone from the list; CloudPhoneActivity loads assets/remote_control.html with ip, port, token. */
@RunWith(RobolectricTestRunner.class)
public class OpenPhoneTest {

    @Test
    public void job12_tapOnPhoneLoadsRemoteControlPage() throws Exception {
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_snap).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudPhoneActivity.class.getName(), open.getComponent().getClassName());

        CloudPhoneActivity phone = Robolectric.buildActivity(CloudPhoneActivity.class, open).setup().get();
        WebView web = phone.findViewById(R.id.remote_control_webview);
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);

        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("file:///android_asset/remote_control.html", url.buildUpon().clearQuery().build().toString());
        assertTrue(!url.getQueryParameter("ip").isEmpty());
        assertTrue(Integer.parseInt(url.getQueryParameter("port")) > 0);
        assertTrue(!url.getQueryParameter("token").isEmpty());
        // The page it loads is in the app's assets and answers the activity's exitApp() call.
        try (InputStream page = phone.getAssets().open("remote_control.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("function exitApp()"));
        }
    }
}
