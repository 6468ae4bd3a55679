/*
 * Shows a lesson handout URL in a WebView, with a progress bar while the page loads. Its fields
 * are filled from the intent by ARouter injection in onIntentUpdated. onInitLayout then binds the
 * views, sets the title and starts the load with the session token and fixed headers, and
 * onDestroy detaches and tears down the WebView.
 */
package com.alrolia.course.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

public class LessonHandoutUrlViewerActivity extends CommonBaseActivity {

    /**
     * These fields are package-private so the injector class in the same package can assign them
     * directly.
     */
    String mTitle;

    String mUrl;

    long mCourseId;

    long mLessonId;

    long mChapterId;

    int mSubassemblyKeyId;

    String mOId;

    String mOt;

    private WebView webView;
    private ProgressBar progressBar;

    public LessonHandoutUrlViewerActivity() {
        super(R.layout.lesson_handout_url_viewer_activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initStatusBar() {
        // The token is read once here and sent as a header with the first request.
        String token = AJZSession.getToken();

        WebSettings webSetting = webView.getSettings();
        // JavaScript is on; DOM storage, app cache and password saving are off; the wide viewport
        // with overview mode fits the page to the screen width.
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it is shown again if hidden, so a later
                // navigation shows progress again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        headerMap.put("bizname", "appss");
        headerMap.put("Cache-Control", "max-age=60");
        // The extra headers go with this initial request only; pages reached from it load without
        // them.
        webView.loadUrl(mUrl, headerMap);
    }

    @Override
    protected void onInitLayout() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        setTitle(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        // Needs mUrl and mTitle, so injection in onIntentUpdated must already have happened.
        initStatusBar();

    }

    @Override
    protected void onIntentUpdated() {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // webView stays null if onInitLayout never ran, and teardown is then skipped.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            // After removal from its parent, the view is pointed at a blank page and stopped, its
            // clients are cleared and it is destroyed; the field is nulled so it is not used
            // again.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    protected String initToolbar() {
        return "课节资料查看页";
    }

    @Override
    protected String getPageCode() {
        return null;
    }

    /**
     * Sets only the title and URL that injection reads, plus a has-next flag; the ids are left
     * unset, so injection keeps them at 0.
     */
    public static Intent createIntent(Context context, String title, String url, boolean hasNext) {
        Intent intent = new Intent(context, LessonHandoutUrlViewerActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("HAS_NEXT", hasNext);
        return intent;
    }
}
