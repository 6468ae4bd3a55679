/*
 * Lays out a string as one segment per measured text width, so the ruler can wrap it between any
 * of them, and draws any sub-range vertically centered in its rect.
 */
package com.alrolia.question.render.element;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.alrolia.extensions.CanvasKt;
import com.alrolia.extensions.PaintKt;

public class TextRenderElement extends BaseRenderElement<TextRenderElement.Data> {

    public TextRenderElement(Data data) {
        super(data);

        // Color and text size are applied before setSizes, so widths and height use the final
        // font; a null value leaves the Paint default.
        if (data.color != null) {
            paint.setColor(data.color);
        }

        if (data.textSize != null) {
            paint.setTextSize(data.textSize);
        }

        // Descent minus the negative ascent gives the full font line height.
        setSizes(paint.descent() - paint.ascent(),
                PaintKt.getTextWidths(paint, data.text));
    }

    @Override
    public void drawContent(Canvas canvas, int start, int end, RectF self) {
        // 在 rect 中上下居中绘制文本
        CanvasKt.drawCenterYText(canvas, paint, data.text,
                start, end, self.left, self.centerY());
    }

    public static class Data extends BaseRenderElement.Data {
        private final String text;
        private Float textSize;
        private Integer color;

        public Data(String text) {
            this.text = text;
        }

        /**
         * Setters return this for chaining.
         */
        public Data setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Data setColor(int color) {
            this.color = color;
            return this;
        }
    }
}
