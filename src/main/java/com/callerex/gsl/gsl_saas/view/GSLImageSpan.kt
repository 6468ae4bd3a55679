/*
 * An ImageSpan that draws its bitmap vertically centred in the line box and reports line metrics
 * built around the image height, so an inline picture lines up with the text beside it.
 */
package com.callerex.gsl.gsl_saas.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class GSLImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        canvas.save()
        // Centres by leaving equal gaps above and below, e.g. top 0, bottom 60 and a 40-high image
        // give (60 - 0 - 40) / 2 + 0 = 10.
        val transY = (bottom - top - drawable.bounds.bottom) / 2 + top
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val d = drawable
        val rect = d.bounds
        fm?.apply {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top
            // Example: image height 40, font height 20 gives top 15, bottom 25 and offset 7, so
            // ascent -32 and descent 22.
            var top = drHeight / 2 - fontHeight / 4
            var bottom = drHeight / 2 + fontHeight / 4
            // shift the line metrics down by half of the lower extent
            val offset = top / 2
            this.ascent = -bottom - offset
            this.top = -bottom - offset
            this.bottom = top + offset
            this.descent = top + offset
        }

        // Advance width is the drawable's right bound.
        return rect.right;
    }


}
