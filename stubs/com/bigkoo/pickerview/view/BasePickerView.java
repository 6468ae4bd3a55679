/*
 * Stand-in for com.bigkoo.pickerview.view.BasePickerView from Android-PickerView, which the
 * build's registry does not serve. This version is a plain Dialog: the custom layout (or a
 * cancel/confirm header) on top and a row of android.widget.NumberPicker wheels below it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final LinearLayout wheelsView;
    private LinearLayout rootView;
    private Dialog dialog;
    /** The confirm button of the default header, or null with a custom layout. */
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        wheelsView = new LinearLayout(options.context);
        wheelsView.setOrientation(LinearLayout.HORIZONTAL);
        wheelsView.setGravity(Gravity.CENTER);
    }

    /** Adds one wheel to the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(mPickerOptions.textSizeContent
                    * mPickerOptions.context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheelsView.addView(wheel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Builds the dialog; subclasses call it once their wheels exist. */
    protected void initViews() {
        rootView = new LinearLayout(mPickerOptions.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        View customView = null;
        if (mPickerOptions.layoutRes != 0) {
            customView = LayoutInflater.from(mPickerOptions.context)
                    .inflate(mPickerOptions.layoutRes, rootView, false);
            rootView.addView(customView);
        } else {
            LinearLayout header = new LinearLayout(mPickerOptions.context);
            Button cancel = new Button(mPickerOptions.context);
            cancel.setText("取消");
            cancel.setTag("cancel");
            cancel.setOnClickListener(v -> dismiss());
            Button submit = new Button(mPickerOptions.context);
            submit.setText("确定");
            submit.setTag("submit");
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            header.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            header.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            rootView.addView(header);
            clickView = submit;
        }
        rootView.addView(wheelsView);

        dialog = new Dialog(mPickerOptions.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null && !mPickerOptions.isDialog) {
            // Not a dialog: docked at the bottom, full width, like the library's default.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customView != null && mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(customView);
        }
    }

    /** Reports the current selection to the select listener (what the confirm button does). */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Puts labels on a wheel and selects index (clamped); an empty list shows one blank row. */
    static void fill(NumberPicker wheel, List<String> labels, int index) {
        String[] values = labels.isEmpty() ? new String[]{""} : labels.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }
}
