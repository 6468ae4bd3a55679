/*
 * In-app browser. The intent built by Builder carries a URL and a title, which onParseIntent reads
 * during BaseActivity's onCreate. onInitLayout then styles the status bar, binds the views, sets
 * the title and loads the page in a JavaScript-enabled WebView. A progress bar follows the loading
 * progress, back presses walk the WebView history first, and onDestroy tears the WebView down.
 */
package com.alrolia.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrolia.framework.R;
import com.alrolia.helper.ViewHolder;

public class BrowserActivity  extends BaseActivity {

    /**
     * Both are set in onParseIntent, which BaseActivity calls before setContentView and
     * onInitLayout, so they are ready when the page loads. Each is null when its extra is absent.
     */
    private String pageUrl;
    private String pageTitle;
    private Views views;

    public BrowserActivity() {
        super(R.layout.activity_webview);
    }

    /**
     * A private method separate from BaseActivity's initToolbar; it only adjusts window and status
     * bar flags.
     */
    private void initToolbar() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The light-status-bar flag starts at API 23. Newer devices get dark icons on a
            // transparent bar; older ones get an opaque black bar behind the default light icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#FF000000"));
            }
            // setStatusBarColor only takes effect with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = views.webView.getSettings();
        //设置web使用js，必须有
        //If the WebView's content is being loaded into a frame or iframe, JavaScript should be enabled by the containing app
        //to enable the loaded web content to run JavaScript code.
        webSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕
        //只适用于标签没有设置viewport的网页
        //是否使用wide viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);

        views.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // INVISIBLE keeps the bar's space, so the page does not shift when loading ends.
                if (newProgress == 100) {
                    views.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    views.progressBar.setVisibility(View.VISIBLE);
                    views.progressBar.setProgress(newProgress);
                }
            }

        });
        // With a WebViewClient set, link navigation stays inside this WebView instead of going to
        // another app.
        views.webView.setWebViewClient(new WebViewClient());
        views.webView.loadUrl(pageUrl);
    }

    @Override
    protected void onInitLayout() {
        initToolbar();

        // Views looks up its widgets in field initialisers, so it can only be built here, after
        // BaseActivity has set the content view.
        views = new Views();
        // BaseActivity found the toolbar before onInitLayout, so this title reaches the toolbar as
        // well.
        setTitle(pageTitle);
        initWebView();
    }

    @Override
    protected void onParseIntent(Intent intent) {
        pageTitle = intent.getStringExtra("TITLE");
        pageUrl = intent.getStringExtra("URL");
    }


    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and the activity closes only from the first
        // page. The toolbar's back button also comes here.
        if (views.webView.canGoBack()) {
            views.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After clearing and stopping the page, the clients are detached so that callbacks such as
        // progress updates no longer reach this activity's views. Then the WebView is destroyed.
        views.webView.clearHistory();
        views.webView.loadUrl("about:blank");
        views.webView.stopLoading();
        views.webView.setWebChromeClient(null);
        views.webView.setWebViewClient(null);
        views.webView.destroy();
    }

    public static class Builder {

        private final Context context;
        private String url;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;

        }

        /**
         * An extra is added only when its value is set, under the same URL and TITLE keys that
         * onParseIntent reads.
         */
        public Intent build() {
            Intent intent = new Intent(context, BrowserActivity.class);
            if (url != null) {
                intent.putExtra("URL", url);
            }
            if (title != null) {
                intent.putExtra("TITLE", title);
            }

            return intent;
        }

    }

    private class Views extends ViewHolder {

        /**
         * Field initialisers run after super(BrowserActivity.this) returns, so findView already
         * has the activity it was given.
         */
        final WebView webView = (WebView) findView(R.id.web_view);
        final ProgressBar progressBar = (ProgressBar) findView(R.id.progress_bar);

        Views() {
            super(BrowserActivity.this);
        }
    }
}
