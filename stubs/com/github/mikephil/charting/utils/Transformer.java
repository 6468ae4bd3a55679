// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// turns chart values into pixels in the content rectangle and back (x zoomed and scrolled by the
// ViewPortHandler, y from the axis range).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXChartMin = 0f, mDeltaX = 1f, mYChartMin = 0f, mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    private float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXChartMin) / mDeltaX * c.width() * mViewPortHandler.getScaleX() + mViewPortHandler.getTransX();
    }

    private float yToPixel(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYChartMin) / mDeltaY * c.height();
    }

    /** Pairs of x, y values become pairs of pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** Pairs of pixels become pairs of x, y values, in place. */
    public void pixelsToValue(float[] pixels) {
        RectF c = mViewPortHandler.getContentRect();
        float w = c.width() * mViewPortHandler.getScaleX();
        float h = c.height();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = w == 0 ? mXChartMin : mXChartMin + (pixels[i] - c.left - mViewPortHandler.getTransX()) / w * mDeltaX;
            pixels[i + 1] = h == 0 ? mYChartMin : mYChartMin + (c.bottom - pixels[i + 1]) / h * mDeltaY;
        }
    }

    public void rectValueToPixel(RectF r) {
        float left = xToPixel(r.left), right = xToPixel(r.right);
        float top = yToPixel(r.top), bottom = yToPixel(r.bottom);
        r.set(left, top, right, bottom);
    }

    /** As rectValueToPixel, with the rectangle's y values scaled by the animation phase first. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }
}
