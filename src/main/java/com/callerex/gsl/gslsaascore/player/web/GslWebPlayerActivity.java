/*
 * Closes at once unless the router passed LiveParams with a non-empty playbackUrl; otherwise it
 * loads that URL in a full-screen WebView with JavaScript on, and frees the WebView when the
 * screen is destroyed.
 */
package com.callerex.gsl.gslsaascore.player.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.gslsaascore.router.LiveParams;

/**
 * Web playback screen: shows the playbackUrl of the LiveParams the router passes.
 */
public class GslWebPlayerActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveParams params = (LiveParams) getIntent().getSerializableExtra(GslRouterActivity.WEB_PLAYER_PARAMS);
        if (params == null || TextUtils.isEmpty(params.playbackUrl)) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(params.playbackUrl);
    }

    @Override
    protected void onDestroy() {
        // webView stays null when onCreate finished early, so this check keeps onDestroy from
        // throwing.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
