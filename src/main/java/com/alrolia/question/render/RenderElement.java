/*
 * Contract for one drawable piece of laid-out content: it measures and draws a range that starts
 * at an index, and reports how it reacts to drag, release and tap.
 */
package com.alrolia.question.render;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface RenderElement {

    float measureHeight(int start, float size, float offset);

    float measureWidth(int start, float size, float offset);

    void draw(Canvas canvas, int start, int end, RectF rectF);

    boolean isDraggable();

    boolean drag(float offsetX, float offsetY);

    boolean isReleasable();

    boolean isTappable();

    // 是否允许在此处换行
    boolean canBreakAt(int start);
}
