/*
 * Base screen that hooks into BaseActivity's init steps to set a transparent light status bar,
 * apply a toolbar title and call subclass hooks. It hooks into the lifecycle to send page reports
 * and a "page" header to the API clients. Subclasses override getPageName, getPageCode,
 * initToolbar, initView, onIntentUpdated and onReturnedToForeground rather than the lifecycle
 * methods. It also acts as an ARouter NavigationCallback that reports failed lookups, and it
 * guards the startActivity calls so that an unresolvable intent is logged instead of started.
 */
package com.alrolia.commonbase.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolia.base.BaseActivity;
import com.alrolia.network.API;
import com.alrolia.report.Page;
import com.alrolia.report.Report;
import com.alrolia.utils.Logger;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.blankj.utilcode.util.BarUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Objects;

public abstract class CommonBaseActivity extends BaseActivity implements NavigationCallback {

    /**
     * Counts onResume calls over the screen's life; only values above 1 mean the screen came back
     * after being left.
     */
    private int resumeCount;

    private boolean saveStateEnabled = false;//关闭数据形文件数据的恢复

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    protected String initToolbar() {
        return null;
    }

    /**
     * The screen's own view setup, once its layout is set.
     */
    protected void initView() {
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // initView runs after BaseActivity's own view setup has returned.
        initView();
    }

    /**
     * The title from initToolbar goes on the toolbar once the layout is up; null keeps the layout's.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        String title = initToolbar();
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * 根据不同模块需求设置各自的页面编号
     */
    protected String getPageCode() {
        return null;
    }

    public CommonBaseActivity() {
    }

    public CommonBaseActivity(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onInitWindow() {
        // The status bar is set up before BaseActivity's window setup runs.
        initStatusBar();
        super.onInitWindow();
    }

    private void initStatusBar() {
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, light mode asks for dark icons on it, and clearing
            // the translucent flag lets that colour show instead of the system's translucent
            // status bar.
            BarUtils.setStatusBarColor(this, 0);
            BarUtils.setStatusBarLightMode(this,true);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {
        // Runs when the router has no destination for the path; the message goes both to the crash
        // report and to the log.
        String message = "ARouter not found activity, activity path is " + postcard.getPath();
        Report.INSTANCE.reportThrowable(new Throwable(message));
        Logger.log(message);
    }

    @Override
    public void onInterrupt(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    protected void onInitData(@NonNull Intent intent) {
        super.onInitData(intent);
        // Subclasses read the intent in onIntentUpdated, after the base class has handled it.
        onIntentUpdated();
    }

    protected void onIntentUpdated() {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty page code, the default, leaves both API clients without the header.
        if (!TextUtils.isEmpty(getPageCode())) {
            API.LOGIN.addHeader("page", getPageCode());
            API.BUSINESS.addHeader("page", getPageCode());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow is handled as a back press and consumed; every other item
            // goes to the base class.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the default null page name no report is sent; subclasses opt in by returning a
        // name.
        if (!TextUtils.isEmpty(getPageName())) {
            Report.INSTANCE.report(Page.ofPause(this, getPageName()));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // For example, the first onResume after creation brings the count to 1 and skips the hook;
        // coming back from another screen makes it 2 and calls onReturnedToForeground before the
        // resume report.
        if (resumeCount > 1) {
            onReturnedToForeground();
        }
        if (!TextUtils.isEmpty(getPageName())) {
            Report.INSTANCE.report(Page.ofResume(this, getPageName()));
        }
    }

    protected void onReturnedToForeground() {

    }

    @Override
    protected final void onSaveInstanceState(@NonNull Bundle outState) {
        if(saveStateEnabled) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Page name used for page reporting
     */
    protected String getPageName() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Only an intent that some activity can handle is started; otherwise an explicit
            // intent's target class is logged. An unresolved implicit intent has no component, so
            // requireNonNull throws and the catch logs it instead; the catch also takes any
            // exception thrown while starting.
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                super.startActivity(intent);
            } else {
                Log.e("ALC", "activity not found for " + Objects.requireNonNull(intent.getComponent()).getClassName());
            }
        } catch (Exception e) {
            Log.e("ALC", "activity not found for null", e);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            // Same guard as startActivity(Intent), with the options passed through.
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                super.startActivity(intent, options);
            } else {
                Log.e("ALC", "activity not found for " + Objects.requireNonNull(intent.getComponent()).getClassName());
            }
        } catch (Exception e) {
            Log.e("ALC", "activity not found for null", e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Same guard, keeping the request code for the result callback.
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                super.startActivityForResult(intent, requestCode);
            } else {
                Log.e("ALC", "activity not found for " + Objects.requireNonNull(intent.getComponent()).getClassName());
            }
        } catch (Exception e) {
            Log.e("ALC", "activity not found for null", e);
        }
    }
}
