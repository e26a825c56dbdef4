/*
 * Web page screen. openActivity packs the URL, title, description and two flags into the intent,
 * and onCreate reads them back to set the title, hide the title bar, enable sharing and load the
 * URL. The extra keys must match in both places.
 */
package com.synetec.handscannerupdate.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 网页：标题、说明（分享时带上）、是否可分享、是否隐藏标题栏
 */
public class QpyWebViewActivity extends BaseActivity {

    /**
     * Starts this activity from any Activity. The extra keys written here are exactly the ones
     * onCreate reads.
     */
    public static void openActivity(Activity activity, String url, String title, String desc, boolean canShare, boolean hideTitleBar) {
        Intent intent = new Intent(activity, QpyWebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("canShare", canShare);
        intent.putExtra("hideTitleBar", hideTitleBar);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_webview);
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("web_url");
        final String title = intent.getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        // A missing flag counts as false, so the title bar shows by default.
        if (intent.getBooleanExtra("hideTitleBar", false)) {
            findViewById(R.id.rl_title_bar).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View share = findViewById(R.id.title_sure);
        // The share button is shown and wired only when canShare is true. Otherwise it keeps the
        // visibility set in the layout.
        if (intent.getBooleanExtra("canShare", false)) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, title);
                    // Shares the description and the URL on two lines. A missing desc is turned
                    // into the text "null" by string concatenation.
                    send.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("desc") + "\n" + url);
                    startActivity(Intent.createChooser(send, title));
                }
            });
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
