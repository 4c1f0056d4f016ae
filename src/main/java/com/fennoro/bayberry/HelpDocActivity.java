/*
 * Shows one help page in a WebView with JavaScript enabled, choosing the page by the integer "id"
 * extra; a missing extra gives id 0.
 */
package com.fennoro.bayberry;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class HelpDocActivity extends AppCompatActivity {

    private WebView wvHelpDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_doc);

        wvHelpDoc = findViewById(R.id.wv_help_doc);
        wvHelpDoc.getSettings().setJavaScriptEnabled(true);

        int helpId = getIntent().getIntExtra("id", 0);
        String url = "https://docs.cloudapp.example/help!getMobileShowPage?id=" + helpId;
        wvHelpDoc.loadUrl(url);
    }
}
