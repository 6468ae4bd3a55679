/*
 * Draws a bitmap as one segment that shrinks to the line width and keeps its aspect ratio.
 */
package com.alrolia.question.render.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class ScaleImageRenderElement extends BaseRenderElement<ScaleImageRenderElement.Data> {

    private final Matrix matrix = new Matrix();

    public ScaleImageRenderElement(Data data) {
        super(data);

        setSizes(data.bitmap.getHeight(),
                data.bitmap.getWidth());
    }

    @Override
    public void drawSelf(Canvas canvas, RectF self) {
        matrix.setTranslate(self.left,
                self.top +
                        // self 和 bitmap 的高度差
                        ((self.height() - data.bitmap.getHeight()) / 2));

        // Scales about the left edge and vertical center, and only downward: in a 600 x 300 rect
        // an 800 x 400 bitmap scales by 0.75 both ways and fills the rect.
        matrix.postScale(Math.min(1, self.width() / data.bitmap.getWidth()),
                Math.min(1, self.height() / data.bitmap.getHeight()),
                self.left, self.centerY());

        canvas.drawBitmap(data.bitmap, matrix, paint);
    }

    /**
     * Position is the measured width, so an 800 x 400 bitmap measured at 600 gets height 600 / 800
     * * 400 = 300.
     */
    @Override
    public float getFixedSize(int offset, float lineWidthMax, float position) {
        float rate = position / data.bitmap.getWidth();
        return rate * data.bitmap.getHeight();
    }

    /**
     * Under StreamingRenderRuler, position is the full line width, so in a 600 line a bitmap 800
     * wide reports 600 and one 400 wide reports 400.
     */
    @Override
    public float getSegmentSize(int offset, float lineWidthMax, float position) {
        return Math.min(data.bitmap.getWidth(), position);
    }

    public static class Data extends BaseRenderElement.Data {
        private final Bitmap bitmap;

        public Data(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
