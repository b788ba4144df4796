package com.quavero.tbsbusinessplus.module.webview;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quavero.tbsbusinessplus.R;
import com.wolf.frame.base.BaseActivity;

/**
 * Web page screen. Reads the extras "url" (page to load) and "title" (toolbar text). Links open
 * inside the page; up and back step back through the page history before closing the screen.
 */
public class Act_X5Webview extends BaseActivity {

    TextView tvToolbar;
    Toolbar toolbar;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_x5webview);
        tvToolbar = findViewById(R.id.tv_toolbar);
        toolbar = findViewById(R.id.toolbar);
        webview = findViewById(R.id.webview);
        initToolBar();
        initWebView();
    }

    private void initToolBar() {
        tvToolbar.setText(getIntent().getStringExtra("title"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning false lets the WebView itself load every link, so navigation stays here.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    /**
     * Steps back one page while the WebView has history, otherwise closes the screen.
     */
    private void goBack() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
