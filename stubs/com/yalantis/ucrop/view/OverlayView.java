/*
 * Stand-in for com.yalantis.ucrop.view.OverlayView from uCrop, which the build's registry does
 * not serve. Draws the crop window: a centred rectangle of the target aspect ratio, the dimmed
 * area outside it (or outside a circle), the frame and the grid.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub handles no touches, unlike the library in freestyle mode, so users cannot drag the
 * window's edges; it is recomputed, centred, from view size and ratio.
 */
public class OverlayView extends View {

    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private float mTargetAspectRatio = 1f;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    /** Width / height of the crop window. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio > 0 ? targetAspectRatio : 1f;
        invalidate();
    }

    /** The crop window in this view's coordinates (empty before layout). */
    public RectF getCropViewRect() {
        // This stub insets the window by a fixed 16dp on each side and ignores the view's own
        // padding, which the library uses for its crop bounds.
        float pad = 16 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        if (w <= 0 || h <= 0) {
            return new RectF();
        }
        if (w / h > mTargetAspectRatio) {
            w = h * mTargetAspectRatio;
        } else {
            h = w / mTargetAspectRatio;
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getCropViewRect();
        if (rect.isEmpty()) {
            return;
        }
        Path window = new Path();
        if (mCircleDimmedLayer) {
            window.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            window.addRect(rect, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipOutPath(window);
        canvas.drawColor(0x8C000000);
        canvas.restore();
        if (mShowCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = rect.left + rect.width() * i / 3f;
                float y = rect.top + rect.height() * i / 3f;
                canvas.drawLine(x, rect.top, x, rect.bottom, mLinePaint);
                canvas.drawLine(rect.left, y, rect.right, y, mLinePaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(rect, mLinePaint);
        }
    }
}
