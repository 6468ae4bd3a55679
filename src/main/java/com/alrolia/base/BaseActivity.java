/*
 * Base activity that runs a fixed setup sequence in onCreate. It also provides toolbar wiring,
 * permission and activity-result helpers, and action lists for pause, resume and destroy. onCreate
 * calls onInitWindow, onInitData and onParseIntent. Only with a layout id above zero does it then
 * set the content view, find the toolbar, queue onInitViewAfterPreDraw and onPreDraw for the
 * content view's pre-draw, and call onInitView and onInitLayout. onInitRequest and onInitFinished
 * come last. The data, view, pre-draw and request hooks each run through
 * CallSuperHelper.runAndVerify, and their base versions mark it, so overrides should call super.
 */
package com.alrolia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alrolia.extensions.ViewKt;
import com.alrolia.framework.R;
import com.alrolia.utils.CallSuperHelper;
import com.alrolia.utils.Permission;
import com.alrolia.utils.RequestPermissionsHelper;
import com.alrolia.utils.RequestPermissionsListener;
import com.alrolia.utils.StartForResultHelper;
import com.alrolia.utils.StartForResultListener;
import com.alrolia.view.Toolbar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BaseActivity extends RxAppCompatActivity {

    /**
     * A value of 0 or less means no content view: the toolbar, view, pre-draw and layout hooks are
     * skipped, but the request and finish hooks still run.
     */
    private final int layoutResId;
    /**
     * Created in onCreate before the first chained hook. Calling a marking hook such as onInitData
     * before onCreate dereferences null.
     */
    private CallSuperHelper callSuperHelper;
    private Toolbar toolbar;
    /**
     * Each list is created on its first add and run in insertion order; null means nothing was
     * registered. Actions are never removed, and adding the same one twice runs it twice.
     */
    private List<Runnable> pauseActions;
    private List<Runnable> resumeActions;
    private List<Runnable> destroyActions;
    private RequestPermissionsHelper permissionsHelper;
    private StartForResultHelper startForResultHelper;

    public BaseActivity() {
        this(0);
    }

    public BaseActivity(@LayoutRes int layoutResId) {
        // Registered in the constructor, so it is the first resume action: the permission helper
        // dispatches its finished sessions before any action a subclass adds.
        addOnResumeAction(new Runnable() {
            @Override
            public void run() {
                getPermissionsHelper().dispatchFinishedSessions();
            }
        });
        this.layoutResId = layoutResId;
    }

    private void initToolbar() {
        // Only a view with id toolbar_id that is this Toolbar class is used. Otherwise toolbar
        // stays null and setTitle updates only the activity title.
        View toolbarCandidate = findViewById(R.id.toolbar_id);
        if (toolbarCandidate instanceof Toolbar) {
            toolbar = (Toolbar) toolbarCandidate;
            // The back button goes through onBackPressed, so a subclass override of it handles the
            // toolbar button too.
            toolbar.setOnClickBackButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @NonNull
    public RequestPermissionsHelper getPermissionsHelper() {
        // Created lazily, so the resume action, requestPermissions and onRequestPermissionsResult
        // all share one instance.
        if (permissionsHelper == null) {
            permissionsHelper = new RequestPermissionsHelper(this);
        }

        return permissionsHelper;
    }

    @NonNull
    public StartForResultHelper getStartForResultHelper() {
        // Created lazily, so startActivityForResult and onActivityResult share one instance.
        if (startForResultHelper == null) {
            startForResultHelper = new StartForResultHelper(this);
        }

        return startForResultHelper;
    }

    protected void onInitData(Intent intent) {
        callSuperHelper.markSuperCalled();
    }

    /**
     * Window setup (status bar and the like), before any other hook runs.
     */
    protected void onInitWindow() {
    }

    protected void onInitView() {
        callSuperHelper.markSuperCalled();
    }

    protected void onInitViewAfterPreDraw() {
        callSuperHelper.markSuperCalled();
    }

    protected void onInitRequest() {
        callSuperHelper.markSuperCalled();
    }

    /**
     * Runs right after onInitView and only when a layout is set; it has no super-call mark.
     */
    protected void onInitLayout() {

    }

    /**
     * The last hook of onCreate; it runs whether or not a layout is set.
     */
    protected void onInitFinished() {

    }

    @CallSuper
    protected void onPreDraw() {

    }

    @SuppressWarnings("WeakerAccess")
    public final int getColorCompat(@ColorRes int styleableId) {
        // The id is a colour resource, read through Resources.getColor(int), which applies no
        // theme.
        return getResources().getColor(styleableId);
    }

    @SuppressWarnings("WeakerAccess")
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5F);
    }

    @SuppressWarnings("WeakerAccess")
    public final void requestPermissions(RequestPermissionsListener requestPermissionsListener, Permission... permissions) {
        getPermissionsHelper().requestPermissions(requestPermissionsListener, permissions);
    }

    @SuppressWarnings("WeakerAccess")
    public final void startActivityForResult(Intent intent, StartForResultListener listener) {
        getStartForResultHelper().startActivityForResult(intent, listener);
    }

    public void addOnPauseAction(Runnable action) {
        if (pauseActions == null) {
            pauseActions = new ArrayList<>();
        }

        pauseActions.add(action);
    }

    public void addOnResumeAction(Runnable action) {
        if (resumeActions == null) {
            resumeActions = new ArrayList<>();
        }

        resumeActions.add(action);
    }

    public void addOnDestroyAction(Runnable action) {
        if (destroyActions == null) {
            destroyActions = new ArrayList<>();
        }

        destroyActions.add(action);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the framework, so listeners from
        // startActivityForResult(Intent, StartForResultListener) are called first.
        getStartForResultHelper().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    protected void onParseIntent(Intent intent) {
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which window features requested through requestWindowFeature
        // must precede.
        onInitWindow();

        // A new helper is made on each onCreate, and every chained hook below runs through it
        // under its chain name.
        callSuperHelper = new CallSuperHelper(this);
        callSuperHelper.runAndVerify("initDataChain", new Runnable() {
            @Override
            public void run() {
                onInitData(getIntent());
            }
        });

        // Runs after onInitData, so fields that onParseIntent sets from the intent are not yet set
        // inside onInitData.
        onParseIntent(getIntent());

        if (layoutResId > 0) {
            setContentView(layoutResId);
            // Called after setContentView so the toolbar lookup sees the inflated layout.
            initToolbar();

            // Not run now: ViewKt.doOnPreDraw on the content view invokes it later, and
            // onInitViewAfterPreDraw then runs before onPreDraw.
            ViewKt.doOnPreDraw(findViewById(android.R.id.content), new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    callSuperHelper.runAndVerify("initViewOnContentPreDrawChain", new Runnable() {
                        @Override
                        public void run() {
                            onInitViewAfterPreDraw();
                        }
                    });

                    onPreDraw();
                    return null;
                }
            });

            // onInitView runs now, after the pre-draw callback is registered but before it fires.
            callSuperHelper.runAndVerify("initViewChain", new Runnable() {
                @Override
                public void run() {
                    onInitView();
                }
            });

            onInitLayout();
        }

        // Runs even without a layout, so request code cannot assume that onInitView ran.
        callSuperHelper.runAndVerify("initRequestChain", new Runnable() {
            @Override
            public void run() {
                onInitRequest();
            }
        });

        onInitFinished();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroy actions run after the framework's onDestroy has returned.
        if (destroyActions != null) {
            for (Runnable action : destroyActions) {
                action.run();
            }
        }
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();

        // Pause actions run after the framework's onPause.
        if (pauseActions != null) {
            for (Runnable action : pauseActions) {
                action.run();
            }
        }
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper gets the result before the framework implementation does.
        getPermissionsHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();

        // Resume actions run after the framework's onResume, starting with the permission dispatch
        // registered in the constructor.
        if (resumeActions != null) {
            for (Runnable action : resumeActions) {
                action.run();
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // The title also goes to the custom toolbar once initToolbar has found one.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
