/*
 * Shows text whose size and color switch between a normal and a selected style as the selection
 * changes. Styles come from XML attributes, setSelected applies them in pixels, and save and
 * restore wrap the parent's state in a Bundle so the flag survives.
 */
package com.callerex.gaosil.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.callerex.gaosil.platform.R;

/**
 * 可独立于选中状态，设置默认状态文字颜色、选中状态文字颜色、默认状态文字大小、选中状态文字大小 对应的view
 */
@SuppressLint("AppCompatCustomView")
public class StateTextView extends TextView {

    private boolean selected;

    private float normalTextSize;
    private float selectedTextSize;
    private int normalTextColor;
    private int selectedTextColor;

    /**
     * Without attributes both styles copy the current size and color, so a selection change shows
     * no visible difference.
     */
    public StateTextView(Context context) {
        super(context);
        normalTextSize = selectedTextSize = getTextSize();
        normalTextColor = selectedTextColor = getCurrentTextColor();
    }

    public StateTextView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attr) {
        if (attr == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.StateTextView);
        selected = typedArray.getBoolean(R.styleable.StateTextView_stv_isSelected, false);
        // Missing sizes default to 14 raw pixels, since getDimension returns the default
        // unconverted and setSelected applies it as COMPLEX_UNIT_PX; the normal color defaults to
        // #333333 and the selected color to the normal one.
        normalTextSize = typedArray.getDimension(R.styleable.StateTextView_stv_normalTextSize, 14);
        selectedTextSize = typedArray.getDimension(R.styleable.StateTextView_stv_selectedTextSize, 14);
        normalTextColor = typedArray.getColor(R.styleable.StateTextView_stv_normalTextColor, Color.parseColor("#333333"));
        selectedTextColor = typedArray.getColor(R.styleable.StateTextView_stv_selectedTextColor, normalTextColor);
        typedArray.recycle();

        // Pressed and checked states take the selected color and every other state the normal one;
        // setSelected then applies the size and color for the starting flag.
        setTextColor(createColorStateList(selectedTextColor, selectedTextColor, normalTextColor));
        setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state to be the Bundle built by onSaveInstanceState; the parent's
        // own state is unwrapped and restored before the flag is reapplied.
        Bundle bundle = (Bundle) state;
        Parcelable status = bundle.getParcelable("view_state_fix_super_data");
        super.onRestoreInstanceState(status);
        boolean selected = bundle.getBoolean("state_selected");
        setSelected(selected);
        this.selected = selected;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("state_selected", this.selected);
        Parcelable superData = super.onSaveInstanceState();
        bundle.putParcelable("view_state_fix_super_data", superData);
        return bundle;
    }

    @Override
    public void setSelected(boolean selected) {
        // The field is updated along with the parent's flag, so isSelected and the drawn style
        // stay in step.
        super.setSelected(selected);
        this.selected = selected;
        setTextColor(selected ? selectedTextColor : normalTextColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
    }

    private ColorStateList createColorStateList(int pressed, int checked, int normal) {
        int[] colors = new int[]{pressed, checked, normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_checked};
        // ColorStateList takes the first matching state set, so the empty set, which matches any
        // state, must come last.
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
