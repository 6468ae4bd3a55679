/*
 * Base fragment that inflates the layout passed to its constructor and runs subclass hooks in a
 * fixed order: onCreate calls onInitData, and onViewCreated calls initView (only when a layout was
 * given) and then onViewReady. Subclasses therefore set up views in initView and start work in
 * onViewReady. Each resume adds the page code as a "page" header on the API clients and sends a
 * page report, and each pause sends the matching report. Like the activity base, it reports
 * ARouter lookups that find no destination and starts only intents that resolve.
 */
package com.alrolia.commonbase.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolia.commonbase.view.CustomProgressDialog;
import com.alrolia.network.API;
import com.alrolia.report.Page;
import com.alrolia.report.Report;
import com.alrolia.utils.Logger;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.Objects;

public abstract class CommonBaseFragment extends RxFragment implements NavigationCallback {

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Both are abstract, so every subclass must answer; a null or empty value skips the header or
     * the report.
     */
    protected abstract String getPageCode();

    protected abstract String getPageName();

    public CommonBaseFragment(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {
        // A route path with no destination goes to both the crash report and the log.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        new CustomProgressDialog(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getPageName())) {
            // requireNonNull throws if the fragment has no activity when the report is made.
            Report.INSTANCE.report(Page.ofPause(Objects.requireNonNull(getActivity()), getPageName()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is added on every resume, not once, so coming back to this fragment adds its
        // code again after another screen may have added its own.
        if (!TextUtils.isEmpty(getPageCode())) {
            API.LOGIN.addHeader("page", getPageCode());
            API.BUSINESS.addHeader("page", getPageCode());
        }

        if (!TextUtils.isEmpty(getPageName())) {
            Report.INSTANCE.report(Page.ofResume(Objects.requireNonNull(getActivity()), getPageName()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout id 0 falls back to the default Fragment behaviour from super.
        if (layoutResId != 0) {
            return inflater.inflate(layoutResId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (layoutResId != 0) {
            initView(view, savedInstanceState);
        }
        if (!TextUtils.isEmpty(getPageCode())) {
            API.LOGIN.addHeader("page", getPageCode());
            API.BUSINESS.addHeader("page", getPageCode());
        }
        onViewReady();
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // A fragment without an activity, or an intent no activity can handle, is dropped
            // without any log; only an ActivityNotFoundException thrown while starting is caught
            // and logged with the intent's scheme.
            if (getActivity() != null && getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                super.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.d("LAG", "activity not found for " + intent.getScheme(), e);
        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Same guard as startActivity(Intent), keeping the request code.
            if (getActivity() != null && getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                super.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Log.d("LAG", "activity not found for " + intent.getScheme(), e);
        }

    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            // Same guard, with the options passed through.
            if (getActivity() != null && getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                super.startActivity(intent, options);
            }
        } catch (ActivityNotFoundException e) {
            Log.d("LAG", "activity not found for " + intent.getScheme(), e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        try {
            if (getActivity() != null && getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // Same guard, with request code and options.
                super.startActivityForResult(intent, requestCode, options);
            }
        } catch (ActivityNotFoundException e) {
            Log.d("LAG", "activity not found for " + intent.getScheme(), e);
        }
    }

    /**
     * Set once in the constructor; 0 means onCreateView inflates nothing of this class's own.
     */
    private final int layoutResId;


    /**
     * When the view is ready. it will be called
     */
    protected void onViewReady() {

    }

    protected void initView(@NonNull View view, Bundle savedInstanceState) {
    }


    /**
     * Called from onCreate
     */
    protected void onInitData() {
        //do nothing
    }
}
