/*
 * Shows the address passed in the "http" extra both as the page title and as the loaded web page,
 * with a back button that closes the screen.
 */
package com.synetec.handscannerupdate.first;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 扫到的网址用网页显示（extra "http"）
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_webview);
        String url = getIntent().getStringExtra("http");
        ((TextView) findViewById(R.id.title)).setText(url);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
