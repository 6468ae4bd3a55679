/*
 * Paints a rounded card with a shadow behind its children, styled from XML attributes for fill,
 * corner radius, shadow color, blur radius, inset and offset. The card is the view inset by the
 * shadow insets and shifted against the shadow offset, so the shadow lands inside the inset
 * margin. The constructor grows the padding by the same amounts, so children sit on the card.
 */
package com.alrolia.course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrolia.course.R;

public class ShadowConstraintLayout extends ConstraintLayout {

    private int backgroundColor;
    private int cornerRadius;
    private int shadowColor;
    private int shadowRadius;
    private int shadowInsetX;
    private int shadowInsetY;
    private int shadowDx;
    private int shadowDy;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF shapeRect = new RectF();

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Shape shadows from setShadowLayer are not drawn by hardware acceleration on every
        // platform level, so the view renders in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowConstraintLayout);
        backgroundColor = array.getColor(R.styleable.ShadowConstraintLayout_background_color, 0xFFFFFFFF);
        cornerRadius = array.getDimensionPixelSize(R.styleable.ShadowConstraintLayout_background_radius, 0);
        // The shadow color defaults to opaque white, the same as the fill.
        shadowColor = array.getColor(R.styleable.ShadowConstraintLayout_shadow_color, 0xFFFFFFFF);
        shadowRadius = array.getDimensionPixelSize(R.styleable.ShadowConstraintLayout_shadow_radius, 0);
        shadowInsetX = array.getDimensionPixelSize(R.styleable.ShadowConstraintLayout_shadow_inset_x, 0);
        shadowInsetY = array.getDimensionPixelSize(R.styleable.ShadowConstraintLayout_shadow_inset_y, 0);
        shadowDx = array.getDimensionPixelSize(R.styleable.ShadowConstraintLayout_shadow_x, 0);
        shadowDy = array.getDimensionPixelSize(R.styleable.ShadowConstraintLayout_shadow_y, 0);
        array.recycle();
        // Left and top padding grow by inset minus offset, right and bottom by inset plus offset.
        // With an inset of 8 and dx of 2, the left gains 6 and the right gains 10.
        setPadding(getPaddingLeft() + shadowInsetX - shadowDx, getPaddingTop() + shadowInsetY - shadowDy,
                getPaddingRight() + shadowInsetX + shadowDx, getPaddingBottom() + shadowInsetY + shadowDy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shadowPaint.setColor(backgroundColor);
        // Fill and shadow are drawn in one call, with the shadow offset by (dx, dy) from the
        // shape.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        shapeRect.set(0, 0, getWidth(), getHeight());
        shapeRect.inset(shadowInsetX, shadowInsetY);
        // Shifting by -dx, -dy means the shadow, moved back by +dx, +dy, sits where the unshifted
        // inset card would be.
        shapeRect.offset(-shadowDx, -shadowDy);
        canvas.drawRoundRect(shapeRect, cornerRadius, cornerRadius, shadowPaint);
    }
}
