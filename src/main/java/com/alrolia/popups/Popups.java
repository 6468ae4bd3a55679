package com.alrolia.popups;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alrolia.popups.R;

/**
 * A full-window popup: a dimmed backdrop and, above it, the panel inflated from the layout given
 * to the constructor (centred unless its root sets layout_gravity). The views exist as soon as
 * the constructor returns. Showing and dismissing are animated through
 * {@link #onShowAnimate}/{@link #onDismissAnimate}; the window goes away when the dismiss
 * animation ends.
 */
public class Popups extends Dialog {
    private static final long DURATION = 200;

    private final FrameLayout root;
    private final View backdrop;
    private final View panel;
    /** The view with id popups_close in the popup's layout, or null. */
    protected final View closeButton;

    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    private boolean dismissing;

    public Popups(Context context, @LayoutRes int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        root = (FrameLayout) inflater.inflate(R.layout.popups_frame, null);
        backdrop = root.findViewById(R.id.popups_backdrop);
        backdrop.setOnClickListener(v -> {
            if (cancelable && canceledOnTouchOutside) {
                cancel();
            }
        });
        panel = inflater.inflate(layoutResId, root, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) panel.getLayoutParams();
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        // Touches inside the panel are not touches outside it.
        panel.setClickable(true);
        root.addView(panel, lp);
        closeButton = root.findViewById(R.id.popups_close);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public final <V extends View> V findView(@IdRes int id) {
        return root.findViewById(id);
    }

    /**
     * Dialog's lookup, declared non-null for Kotlin subclasses: their layout's views exist from
     * the constructor on. Java callers still get null for an unknown id; Kotlin callers fail at
     * the call.
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    /** The colour of the backdrop around the panel. */
    public void setBackgroundColor(int color) {
        backdrop.setBackgroundColor(color);
    }

    /** The panel's width in pixels, or a ViewGroup.LayoutParams constant such as MATCH_PARENT. */
    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        lp.width = width;
        panel.setLayoutParams(lp);
    }

    /** Both back and a touch on the backdrop close the popup, or neither does. */
    public void setPopupCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    @Override
    public void show() {
        boolean wasShowing = isShowing();
        super.show();
        if (wasShowing) {
            return;
        }
        dismissing = false;
        // After layout, so the hooks can use the views' sizes.
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                onShowAnimate(backdrop, panel);
                return true;
            }
        });
    }

    /** Plays the dismiss animation, then closes the window. */
    @Override
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!isShowing() || !root.isAttachedToWindow()) {
            close();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        onDismissAnimate(backdrop, panel, new Runnable() {
            private boolean done;

            @Override
            public void run() {
                if (!done) {
                    done = true;
                    close();
                }
            }
        });
    }

    /** Closes the window at once, without the dismiss animation. */
    public void close() {
        super.dismiss();
    }

    /** Runs when the popup has been laid out after show(); the default is {@link #animateShow}. */
    protected void onShowAnimate(View backdrop, View panel) {
        animateShow(backdrop, panel);
    }

    /**
     * Runs on dismiss(); endAction closes the window and may run more than once. The default is
     * {@link #animateDismiss}.
     */
    protected void onDismissAnimate(View backdrop, View panel, Runnable endAction) {
        animateDismiss(backdrop, panel, endAction);
    }

    /** Fades the backdrop in, and fades and scales the panel in. A null view is left alone. */
    protected void animateShow(View backdrop, View panel) {
        if (backdrop != null) {
            backdrop.setAlpha(0f);
            backdrop.animate().alpha(1f).setDuration(DURATION).start();
        }
        if (panel != null) {
            panel.setAlpha(0f);
            panel.setScaleX(0.9f);
            panel.setScaleY(0.9f);
            panel.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }

    /** The reverse of {@link #animateShow}; endAction runs when it ends, or at once if both are null. */
    protected void animateDismiss(View backdrop, View panel, Runnable endAction) {
        if (backdrop != null) {
            backdrop.animate().alpha(0f).setDuration(DURATION).withEndAction(endAction).start();
        }
        if (panel != null) {
            panel.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(DURATION);
            if (backdrop == null) {
                panel.animate().withEndAction(endAction);
            }
            panel.animate().start();
        }
        if (backdrop == null && panel == null) {
            endAction.run();
        }
    }
}
