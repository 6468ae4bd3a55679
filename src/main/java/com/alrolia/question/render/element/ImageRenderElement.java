/*
 * Draws a bitmap as a single segment and switches to a framed wide layout when the bitmap is wider
 * than the space the ruler offers. In wide layout a border ends at splitX and a corner marker
 * invites expansion. A tap toggles expanded mode, where horizontal drags move the picture through
 * scrollOffset and a scroll hint is shown below it. getFixedSize sets wideLayout and splitX during
 * measurement, and drawSelf and the touch methods read them later, so measurement has to come
 * before drawing and input handling.
 */
package com.alrolia.question.render.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.alrolia.question.R;
import com.alrolia.utils.Logger;

public class ImageRenderElement extends BaseRenderElement<ImageRenderElement.Data> {

    /**
     * 2 and 8 density-independent pixels converted with the system display density when the class
     * loads; at density 2 they are 4 and 16 pixels.
     */
    public static final float strokeWidth = Resources.getSystem().getDisplayMetrics().density * 2.0F;
    public static final float margin = Resources.getSystem().getDisplayMetrics().density * 8.0F;
    private final Matrix matrix = new Matrix();
    private final Bitmap scrollIcon;
    private boolean wideLayout = false;
    private boolean expanded = false;
    private float scrollOffset;
    private float splitX;
    private boolean pressed;

    public ImageRenderElement(Resources resources, ImageRenderElement.Data data) {
        super(data);
        scrollIcon = BitmapFactory.decodeResource(resources, R.drawable.scroll);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // One segment as wide as the bitmap, with the bitmap height as fixed size, so without
        // padding canBreakAt allows only offset 0.
        setSizes(data.bitmap.getHeight(),
                data.bitmap.getWidth());
    }

    @Override
    public boolean isDraggable() {
        // Records the press as a side effect, which hides the scroll hint while held; isReleasable
        // clears it again.
        pressed = true;
        return expanded && wideLayout;
    }

    @Override
    public boolean isReleasable() {
        pressed = false;
        return expanded && wideLayout;
    }

    /**
     * Under StreamingRenderRuler, lineWidthMax is the space left on the line and position is the
     * measured segment width; the latest call decides wideLayout and splitX, so a re-measure
     * against the full line overwrites the first result.
     */
    @Override
    public float getFixedSize(int offset, float lineWidthMax, float position) {
        if (position > lineWidthMax) {
            // 图片宽度超过剩余宽度，按宽布局显示
            this.wideLayout = true;
            splitX = lineWidthMax;

            float density = Resources.getSystem().getDisplayMetrics().density;
            // At density 2 with a bitmap 300 pixels tall, the collapsed height is 300 + 32 = 332,
            // and expanding with a 48 pixel icon adds 40 + 48 for 420.
            return super.getFixedSize(offset, lineWidthMax, position) +
                    // 如果展开，为底部的滚动图标预留空间
                    (expanded ? (20 * density + scrollIcon.getHeight()) : 0) +
                    // 上下各预留 margin
                    margin * 2;
        } else {
            // 宽度足够，按原来的高度计算
            this.wideLayout = false;
            return super.getFixedSize(offset, lineWidthMax, position);
        }
    }

    @Override
    public boolean drag(float deltaX, float deltaY) {
        if (!expanded || !wideLayout) {
            return false;
        }

        // A positive deltaX raises the offset and moves the picture left; the range is enforced
        // only when drawSelf clamps it.
        scrollOffset += deltaX;
        return true;
    }

    @Override
    public void drawSelf(Canvas rCanvas, RectF self) {
        if (wideLayout) {
            // 将滚动偏移限制在可滚动范围内
            float scrollWidth = Math.min(self.width() - splitX + margin + margin,
                    Math.max(0, scrollOffset));

            // Writing the clamped value back stops further drags from piling up beyond the bounds.
            scrollOffset = scrollWidth;
            scrollWidth -= margin;

            float density = Resources.getSystem().getDisplayMetrics().density;

            if (expanded) {
                // 按滚动偏移平移图片，并为底部的滚动图标预留空间
                matrix.setTranslate(self.left - scrollWidth,
                        self.top +
                                (// self 和 bitmap 的高度差
                                        (self.height() - data.bitmap.getHeight() -
                                                margin - margin // 两边预留出 margin 的边距
                                                - scrollIcon.getHeight() - 20 * density // 为滚动图标预留出底部的空间
                                        ) / 2)
                                + margin); // 恢复 margin，让图片与上边沿和左边沿有一个 margin 的边距
            } else {
                // 未展开时不平移，从左侧 margin 处开始绘制
                matrix.setTranslate(self.left + margin,
                        self.top +
                                (// self 和 bitmap 的高度差
                                        (self.height() - data.bitmap.getHeight() -
                                                margin - margin) // 两边预留出 margin 的边距
                                        / 2)
                                + margin); // 恢复 margin，让图片与上边沿和左边沿有一个 margin 的边距
            }

            rCanvas.drawBitmap(data.bitmap, matrix, null);

            // 绘制图片区域的边框
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFC1C1C1);
            paint.setStrokeWidth(0F);
            // Stroke width 0 draws a hairline; the left edge is inset one pixel and the right edge
            // sits at splitX - 1.
            rCanvas.drawRect(self.left + 1, self.top, splitX - 1, self.bottom, paint);

            if (expanded) {
                // 绘制一个指示信息，提醒用户可以横向滑动
                if (!pressed) {
                    rCanvas.drawBitmap(scrollIcon,
                            (splitX / 2) - (scrollIcon.getWidth() / 2.0F),
                            self.bottom - scrollIcon.getHeight() - 10 * density,
                            paint);
                }
            } else {
                // 在右下角绘制扇形
                float squareSize = 24 * density;
                paint.setStyle(Paint.Style.FILL);
                rCanvas.drawArc(new RectF(
                                splitX - squareSize,
                                self.bottom - squareSize,
                                splitX + squareSize,
                                self.bottom + squareSize),
                        +180, 90, true, paint);

                // 绘制展开图标
                Path path = new Path();
                paint.setStyle(Paint.Style.STROKE);

                path.moveTo(splitX - squareSize / 5 * 3, self.bottom - squareSize * 2 / 5);
                path.lineTo(splitX - squareSize / 5 * 3, self.bottom - squareSize / 5 * 3);
                path.lineTo(splitX - squareSize * 2 / 5, self.bottom - squareSize / 5 * 3);

                path.moveTo(splitX - squareSize * 2 / 5, self.bottom - squareSize * 1 / 5);
                path.lineTo(splitX - squareSize * 1 / 5, self.bottom - squareSize * 1 / 5);
                path.lineTo(splitX - squareSize * 1 / 5, self.bottom - squareSize * 2 / 5);

                path.moveTo(splitX - squareSize / 5 * 3, self.bottom - squareSize / 5 * 3);
                path.lineTo(splitX - squareSize * 1 / 5, self.bottom - squareSize * 1 / 5);

                paint.setColor(0xFFFFFFFF);
                paint.setStrokeWidth(density * 2);
                rCanvas.drawPath(path, paint);
            }
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // The narrow layout draws the bitmap at full size from self.left, vertically centered,
            // with no margin frame.
            matrix.setTranslate(self.left, self.top +
                    (// self 和 bitmap 的高度差
                            ((self.height() - data.bitmap.getHeight()) / 2)));
            rCanvas.drawBitmap(data.bitmap, matrix, null);
        }
    }

    @Override
    public boolean isTappable() {
        // Toggles on every tap, wide or not, and restarts scrolling from the left; the return
        // value only reports whether the element is in wide layout.
        expanded = !expanded;
        scrollOffset = 0;
        Logger.log(expanded);
        return wideLayout;
    }

    public static class Data extends BaseRenderElement.Data {
        private final Bitmap bitmap;

        public Data(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
