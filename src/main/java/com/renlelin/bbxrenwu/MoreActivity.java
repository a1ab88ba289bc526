/*
 * Loads the address held in GameApp.URL into the layout's web view once, when the screen is
 * created.
 */
package com.renlelin.bbxrenwu;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the bookcase page GameApp.URL.
 */
public class MoreActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);

        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(GameApp.URL);
    }
}
