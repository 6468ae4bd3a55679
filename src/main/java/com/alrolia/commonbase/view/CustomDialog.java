/*
 * Dialog whose layout resource is chosen at show time. When created, it inflates that layout,
 * attaches one shared click listener to every view with an id, and sizes the window to wrap
 * content, with dimming optional. setClickListener must come before the first showWithLayout,
 * because a Dialog runs onCreate only on its first show.
 */
package com.alrolia.commonbase.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    /**
     * Zero until showWithLayout sets it; initContent inflates whatever value it holds at creation.
     */
    private int layoutId;

    /**
     * When false, initContent sets the window's dimAmount to 0; when true, the theme's dim is
     * kept.
     */
    private boolean dimEnabled = true;
    private OnClickListener clickListener;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    protected void initContent() {
        View layout = getLayoutInflater().inflate(layoutId, null);
        setContentView(layout);

        // The listener is read only at creation; setting one after the first show does not reach
        // views that were already inflated.
        if (clickListener != null) {
            setClickListenerRecursively(layout, v -> {
                clickListener.onClick(this, v);
            });
        }

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        if (!dimEnabled) {
            attributes.dimAmount = 0f;
        }
        window.setAttributes(attributes);
    }

    private void setClickListenerRecursively(View view, View.OnClickListener listener) {

        // Views without an id are skipped, but their children are still visited, so every
        // identified view in the tree gets the listener.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(listener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setClickListenerRecursively(viewGroup.getChildAt(i), listener);
            }
        }
    }

    public CustomDialog setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * The id is stored before show() because the first show triggers onCreate, which inflates it.
     */
    public void showWithLayout(int layoutId) {
        this.layoutId = layoutId;
        super.show();
    }

    public interface OnClickListener {

        void onClick(CustomDialog dialog, View v);
    }
}
