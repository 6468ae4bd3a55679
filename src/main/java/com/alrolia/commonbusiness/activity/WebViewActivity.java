/*
 * Shows a URL in a WebView with a progress bar, sending the session token as a request header, and
 * can send one "watch" record for the page. onIntentUpdated injects the intent extras through
 * ARouter and reports only when both mOId and mOt are present. The presenter then calls
 * fillRecordData back to collect the course, chapter, lesson and subassembly ids. onInitLayout
 * reads mTitle and mUrl, so injection must already have run when it is called. onDestroy detaches
 * and destroys the WebView.
 */
package com.alrolia.commonbusiness.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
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
import com.alrolia.commonbusiness.R;
import com.alrolia.commonbusiness.bean.CommonBusinessRecordDataConfigVO;
import com.alrolia.commonbusiness.interfaces.ICommonbusinessDataContract;
import com.alrolia.commonbusiness.presenter.CommonBusinessDataPresenterImpl;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/commonbusiness/webViewActivity")
public class WebViewActivity extends CommonBaseActivity implements ICommonbusinessDataContract.View {

    private WebView webView;
    private ProgressBar progressBar;
    private ICommonbusinessDataContract.Presenter presenter;

    /**
     * The generated ARouter injector writes these fields directly, so they must not be private.
     */
    String mTitle;
    String mUrl;
    long mCourseId;
    long mLessonId;
    long mChapterId;
    int mSubassemblyKeyId;
    String mOId;
    String mOt;

    public WebViewActivity() {
        super(R.layout.commonbusiness_activity_web_view);
    }

    @Override
    protected String getPageCode() {
        return null;
    }

    @Override
    protected void onInitLayout() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        // A missing or empty title shows as an empty string instead of null.
        setTitle(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        initStatusBar();
    }

    /**
     * Despite its name, this configures the WebView and starts loading mUrl with the token
     * headers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initStatusBar() {
        String xt = AJZSession.getToken();
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        //允许加载js远程代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        //设置允许加载宽的界面
        webSettings.setUseWideViewPort(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //当需要从一个网页跳转到另一个网页时，我们希望目标网页仍然在当前WebView中显示，
        //而不是打开系统浏览器。这时，需要设置WebViewClient。

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // later page load brings the bar back after an earlier load finished.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });

        //设置Web视图
        webView.setWebViewClient(new WebViewClient());

        // With loadUrl(url, headers), these headers go with this one request only.
        Map<String, String> heads = new HashMap<>();
        heads.put("token", xt);
        heads.put("bizname", "appss");
        heads.put("Cache-Control", "max-age=60");
        webView.loadUrl(mUrl, heads);

    }

    @Override
    protected String initToolbar() {
        return getString(R.string.commonbusiness_lesson_resource_name);
    }

    @Override
    protected void onIntentUpdated() {
        ARouter.getInstance().inject(this);
        // A new presenter is created on each intent update, and only when both ids are non-empty.
        // Otherwise nothing is reported.
        if (!TextUtils.isEmpty(mOId) && !TextUtils.isEmpty(mOt)) {
            this.presenter = new CommonBusinessDataPresenterImpl(this);
            this.presenter.setIds(mOId, mOt);
            this.presenter.report();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset below make a second onDestroy call do nothing. The view is
        // removed from its parent and blanked before destroy is called.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void fillRecordData(CommonBusinessRecordDataConfigVO vo) {
        // Called by the presenter during report. It copies the injected ids into the record. The
        // int subassembly id widens to long.
        vo.setCourseId(mCourseId);
        vo.setLessonId(mLessonId);
        vo.setChapterId(mChapterId);
        vo.setSubassemblyKeyId(mSubassemblyKeyId);
    }

}
