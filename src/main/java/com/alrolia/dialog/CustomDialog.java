/*
 * Dialog base whose content comes from a layout id, with chainable setters for window background,
 * dim and system UI flags. The constructor inflates the layout and copies the root view's size
 * into the window attributes. onCreate then runs the subclass hooks initContent and initData, in
 * that order. Attach and detach callbacks track whether the window is attached, and dismiss() acts
 * only while it is.
 */
package com.alrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrolia.utils.EyeProtector;

import java.util.Objects;

@Deprecated
public class CustomDialog extends Dialog {

    private boolean attached;

    {
        // Instance initializer: it runs right after the Dialog constructor and before the
        // constructor body, so the filter is applied before any content is set. requireNonNull
        // throws if the dialog has no window.
        EyeProtector.INSTANCE.refreshWindowFilter(Objects.requireNonNull(getWindow()));
    }

    public CustomDialog(Context context, int layout) {
        super(context);
        // Passing the content view as parent without attaching lets the inflater turn the root's
        // layout_width and layout_height into LayoutParams. The next lines read those params; with
        // a null parent getLayoutParams() would return null.
        View view = LayoutInflater.from(context).inflate(
                layout,
                findViewById(android.R.id.content),
                false
        );
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        lp.height = view.getLayoutParams().height;
        lp.width = view.getLayoutParams().width;

        setContentView(view);
    }

    public CustomDialog setFullScreenColor(int color) {
        // Hides the navigation and status bars in immersive mode and paints the whole window with
        // the given ARGB color.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE)
                .setBackground(new ColorDrawable(color));
        return this;
    }

    public CustomDialog setSystemUiVisibility(int visibility) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The attributes are changed and then written back with setAttributes so the window
            // applies the new flags.
            params.systemUiVisibility = visibility;
            window.setAttributes(params);
        }
        return this;
    }

    public CustomDialog setBackgroundColor(int color) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
        return this;
    }

    public CustomDialog clearBackground() {
        // Color 0 is fully transparent ARGB, so this clears the background and also turns on the
        // full-screen flags set in setFullScreenColor.
        setFullScreenColor(0);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        initData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void dismiss() {
        // A dialog that was never shown, or is already detached, ignores this call.
        if (attached) super.dismiss();
    }

    /**
     * Generic wrapper that lets callers assign the found view to any View subtype without a cast.
     */
    protected final <V extends View> V findView(int id) {
        return findViewById(id);
    }

    // Subclasses must override this to set up their content.
    protected void initContent() {
        throw new NullPointerException();
    }

    protected void initData() {
    }

    public CustomDialog setDimAmount(float value) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(value);
        }
        return this;
    }

    public CustomDialog setBackground(Drawable drawable) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(drawable);
        }
        return this;
    }
}
