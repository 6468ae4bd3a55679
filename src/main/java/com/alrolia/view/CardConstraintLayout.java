/*
 * A ConstraintLayout that paints a rounded card with a drop shadow behind its children and, when
 * the corner radius is positive, clips the children to the same rounded rectangle. One paint
 * carries both the fill color and the shadow layer; rect, set on each size change, feeds the clip
 * path and the shadow drawing. Each draw also turns off clipping on a configurable number of
 * ancestors so the shadow can spill past the view's bounds. On Android Q and later the shadow is
 * drawn directly; earlier versions draw it into a cached bitmap sized to hold the blur and offset.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrolia.framework.R;

public class CardConstraintLayout extends ConstraintLayout {
    private Bitmap shadowBitmap;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();
    private float shadowRadius;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private float cornerRadius;

    private int throughHierarchy;
    private final Path clipPath;

    public CardConstraintLayout(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public CardConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CardConstraintLayout);
        int shadowColor = attributes.getColor(R.styleable.CardConstraintLayout_card_shadow_color, Color.TRANSPARENT);
        shadowRadius = attributes.getDimension(R.styleable.CardConstraintLayout_card_shadow_radius, 0f);
        shadowOffsetX = attributes.getDimension(R.styleable.CardConstraintLayout_card_shadow_offset_x, 0f);
        shadowOffsetY = attributes.getDimension(R.styleable.CardConstraintLayout_card_shadow_offset_y, 0f);
        int bgColor = attributes.getColor(R.styleable.CardConstraintLayout_card_background_color, Color.TRANSPARENT);
        cornerRadius = attributes.getDimension(R.styleable.CardConstraintLayout_card_background_radius, 0f);
        // Sets how many ancestors lose their clipping: the default 1 means only the direct parent,
        // and 0 means none.
        throughHierarchy = attributes.getInteger(R.styleable.CardConstraintLayout_card_through_hierarchy, 1);

        shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        shadowPaint.setColor(bgColor);
        if (cornerRadius > 0) {
            clipPath = new Path();
        } else {
            clipPath = null;
        }

        // Layouts skip onDraw by default, and the shadow is drawn there, so drawing must be
        // enabled.
        setWillNotDraw(false);
        attributes.recycle();
    }

    /**
     * Walks up one parent per call until through reaches 0 or the parent is not a ViewGroup. With
     * 2 it clears clipChildren and clipToPadding on the parent and the grandparent.
     */
    private void disableParentClipping(View child, int through) {
        if (through == 0) {
            return;
        }
        ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (group.getClipChildren()) {
                group.setClipChildren(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (group.getClipToPadding()) {
                    group.setClipToPadding(false);
                }
            }
            disableParentClipping((View) parent, through - 1);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (clipPath != null) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        disableParentClipping(this, throughHierarchy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawRoundRectShadow(canvas);
        } else {
            drawCachedShadow(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        rect.set(0, 0, w, h);
        if (clipPath != null) {
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    private void drawRoundRectShadow(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
    }

    private void drawCachedShadow(Canvas canvas) {
        // The bitmap gets a margin on each side equal to the blur radius plus the larger offset.
        // Example: radius 8, offsets 2 and -6, and a 100x50 view give extra 14, a 128x78 bitmap,
        // drawn at (-14, -14).
        float extra = shadowRadius + Math.max(Math.abs(shadowOffsetX), Math.abs(shadowOffsetY));
        int height = (int) (rect.height() + extra * 2);
        int width = (int) (rect.width() + extra * 2);
        // Redrawn only when the needed size changes; otherwise the cached shadow is reused.
        if (shadowBitmap != null && shadowBitmap.getWidth() == width && shadowBitmap.getHeight() == height) {
            // 不刷新
        } else {
            shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(shadowBitmap);
            // Shifts the card inside the margin so the shadow on every side fits in the bitmap.
            bitmapCanvas.translate(extra, extra);
            bitmapCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        }
        canvas.drawBitmap(shadowBitmap, -extra, -extra, null);
    }
}
