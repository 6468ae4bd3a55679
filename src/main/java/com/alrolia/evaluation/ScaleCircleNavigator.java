/*
 * A page indicator for MagicIndicator. The indicator calls onPageSelected, which stores the index
 * and redraws; scroll callbacks are ignored, so the highlight jumps to the new page instead of
 * sliding. Size comes from circleCount, maxRadius and circleSpacing, and the count starts at 0, so
 * nothing is drawn until setCircleCount is called. Drawing and tap handling share centerX, so a
 * tap maps to the same positions that were painted.
 */
package com.alrolia.evaluation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A row of circles, one per page, centred in the view: the selected one is drawn with the larger
 * radius and the selected colour, the others with the smaller radius and the normal colour. A tap
 * reports the nearest circle to the click listener.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onCircleClicked(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minRadius;
    private int maxRadius;
    private int normalCircleColor = 0xFFBEBEC1;
    private int selectedCircleColor = 0xFF454553;
    private int circleSpacing;
    private int circleCount;
    /**
     * -1 means no circle is highlighted until the first onPageSelected.
     */
    private int currentIndex = -1;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Default radii are 3dp and 5dp, with 8dp between circles.
        minRadius = UIUtil.dip2px(context, 3);
        maxRadius = UIUtil.dip2px(context, 5);
        circleSpacing = UIUtil.dip2px(context, 8);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        requestLayout();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        requestLayout();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    public void setCircleCount(int count) {
        this.circleCount = count;
        requestLayout();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
        // The view takes touches only while a listener is set; with none, onTouchEvent falls back
        // to View's default handling.
        setClickable(listener != null);
    }

    private int contentWidth() {
        // Every circle gets a slot of 2 × maxRadius. For 3 circles with maxRadius 10 and spacing
        // 8: 3·20 + 2·8 = 76.
        return circleCount <= 0 ? 0 : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = contentWidth() + getPaddingLeft() + getPaddingRight();
        // The height fits the larger diameter, so the selected circle is never clipped.
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the parent's exact or at-most limit over the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The x of circle {@code i}'s centre. */
    private float centerX(int i) {
        // Spare width is split evenly on both sides. With width 100, no padding and content 76,
        // start is 12 and the centres fall at 22, 50 and 78.
        float start = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2f;
        // Slots use maxRadius even for small circles, so the positions stay fixed when the
        // selection changes.
        return start + maxRadius + i * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circles are centred vertically within the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(centerX(i), cy, selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN must return true, or the view never receives the ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Only horizontal distance counts, so a tap past either end still picks the
                // outermost circle. Because the test is strict <, a tie goes to the lower index.
                int nearest = 0;
                float best = Float.MAX_VALUE;
                for (int i = 0; i < circleCount; i++) {
                    float distance = Math.abs(event.getX() - centerX(i));
                    if (distance < best) {
                        best = distance;
                        nearest = i;
                    }
                }
                circleClickListener.onCircleClicked(nearest);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is not range-checked; an index outside 0..circleCount-1 leaves every circle
        // unselected.
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // A new count changes the measured width, so a layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }
}
