package com.alrolia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import com.google.android.material.expandable.ExpandableWidget;

public class ExpandableLayout extends FrameLayout implements ExpandableWidget {
    private boolean expanded;
    private float expandProgress;
    private ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(this, new Property<ExpandableLayout, Float>(Float.class, null) {
        @Override
        public Float get(ExpandableLayout object) {
            return expandProgress;
        }

        @Override
        public void set(ExpandableLayout object, Float value) {
            // Requesting layout before storing the value still works, because measurement happens
            // later and reads the new value.
            requestLayout();
            expandProgress = value;
        }
    }, 0);

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressForEditMode();
    }

    private void initProgressForEditMode() {
        if (isInEditMode()) {
            expandProgress = 1f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height lets children measure at full natural height. The height is then
        // scaled, for example 200px content at progress 0.5 becomes 100px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * expandProgress));
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean setExpanded(boolean expand) {
        expandProgress = expand ? 1 : 0;
        // Cancelled so a running animation cannot overwrite the progress just set.
        expandAnimator.cancel();
        ExpandableLayout.super.requestLayout();
        return this.expanded = expand;
    }

    public boolean setExpandedAnimated(boolean expand, int time) {
        expandAnimator.cancel();
        // Starts from the current progress, so reversing midway continues from there: collapsing
        // at 0.4 animates from 0.4 to 0.
        expandAnimator.setFloatValues(expandProgress, expand ? 1 : 0);
        expandAnimator.setDuration(time);
        expandAnimator.start();
        return this.expanded = expand;
    }
}
