/*
 * Base fragment that splits setup into hooks: onInitData in onCreate, then onInitView, a pre-draw
 * onInitViewAfterPreDraw and onInitRequest in onCreateView. Each hook is reached through a
 * dispatch method that marks the CallSuperHelper before calling it, inside runAndVerify with a
 * chain name. Subclasses that implement the abstract hooks therefore need no super call. Pause and
 * resume actions run after the framework callbacks.
 */
package com.alrolia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.alrolia.extensions.ViewKt;
import com.alrolia.utils.CallSuperHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseFragment extends Fragment {

    /**
     * 0 means nothing is inflated: onCreateView returns null, and only onInitRequest runs there.
     */
    private final int layoutResId;
    /**
     * Created in onCreate, which the framework calls before onCreateView, so the view chains find
     * it set.
     */
    private CallSuperHelper callSuperHelper;
    private List<Runnable> pauseActions;
    private List<Runnable> resumeActions;

    public BaseFragment(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void onInitData(Bundle arguments);

    protected abstract void onInitView(View view);

    @CallSuper
    protected void onInitViewAfterPreDraw() {

    }

    protected abstract void onInitRequest();

    /**
     * Private, unlike the other dispatchers, so subclasses cannot replace the data chain. The mark
     * comes before onInitData, so implementations need no super call.
     */
    private void dispatchInitData(Bundle arguments) {
        callSuperHelper.markSuperCalled();
        onInitData(arguments);
    }

    /**
     * A subclass that overrides a dispatcher without calling super drops both the mark and the
     * hook call.
     */
    protected void dispatchInitView(View view) {
        callSuperHelper.markSuperCalled();
        onInitView(view);
    }

    protected void dispatchInitViewAfterPreDraw() {
        callSuperHelper.markSuperCalled();
        onInitViewAfterPreDraw();
    }

    protected void dispatchInitRequest() {
        callSuperHelper.markSuperCalled();
        onInitRequest();
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callSuperHelper = new CallSuperHelper(this);
        // Arguments are read once per fragment instance here, not once per view.
        callSuperHelper.runAndVerify("initDataChain", new Runnable() {
            @Override
            public void run() {
                dispatchInitData(getArguments());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (layoutResId != 0) {
            // attachToRoot is false because the fragment manager attaches the returned view to
            // container itself.
            view = inflater.inflate(layoutResId, container, false);
            // Registered before onInitView runs; ViewKt.doOnPreDraw calls it later to run the
            // pre-draw chain.
            ViewKt.doOnPreDraw(view, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    callSuperHelper.runAndVerify("initViewOnContentPreDrawChain", new Runnable() {
                        @Override
                        public void run() {
                            dispatchInitViewAfterPreDraw();
                        }
                    });
                    return null;
                }
            });
            // Copied into a final local because view is assigned twice, and the anonymous Runnable
            // can only capture effectively final variables.
            final View inflated = view;
            callSuperHelper.runAndVerify("initViewChain", new Runnable() {
                @Override
                public void run() {
                    dispatchInitView(inflated);
                }
            });
        }

        // Because this runs inside onCreateView, onInitRequest runs again each time the view is
        // recreated, for example when the fragment returns from the back stack. onInitData does
        // not run again.
        callSuperHelper.runAndVerify("initRequestChain", new Runnable() {
            @Override
            public void run() {
                dispatchInitRequest();
            }
        });

        return view;
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();

        if (pauseActions != null) {
            for (Runnable action : pauseActions) {
                action.run();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resumeActions != null) {
            for (Runnable action : resumeActions) {
                action.run();
            }
        }
    }
}
