/*
 * Loads the address in the intent's "url" extra into a WebView with JavaScript on. The toolbar
 * title follows whatever title the page reports through onReceivedTitle, and the toolbar's
 * navigation button finishes the activity.
 */
package com.DalvaVo.campus.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.DalvaVo.campus.R;

/**
 * 在应用内打开网页，extra "url"；标题取网页自己的标题。
 */
public class WebActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = (WebView) findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to another app.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setTitle(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without the extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            // 扫描到的网址可能以 www 开头而没有协议
            web.loadUrl(url.contains("://") ? url : "http://" + url);
        }
    }
}
