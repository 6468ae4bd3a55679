/*
 * Image span that draws its drawable vertically centred in the line and widens the line's font
 * metrics around the image; Tools.getFace uses it for face codes.
 */
package com.callerex.gsl.gslsaascore.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

class ImageSpan(context: Context, bitmap: Bitmap) : android.text.style.ImageSpan(context, bitmap) {
    override fun draw(canvas: Canvas,
                      text: CharSequence,
                      start: Int,
                      end: Int,
                      x: Float,
                      top: Int,
                      y: Int,
                      bottom: Int,
                      paint: Paint) {
        val drawable = drawable
        canvas.save()
        // Centres the image between top and bottom: top 0, bottom 60 and a 40 px tall image give
        // an offset of 10.
        val transY = top + (bottom - top - drawable.bounds.bottom) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawable: Drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fontMetricsInt = paint.getFontMetricsInt()
            val fontheight = fontMetricsInt.bottom - fontMetricsInt.top
            val drHeight = rect.bottom - rect.top
            // Integer arithmetic; for a 40 px image and a 20 px font, ascent becomes -20-5-7 = -32
            // and descent 20-5+7 = 22, a 54 px line.
            fm.ascent = -drHeight / 2 - fontheight / 4 - (drHeight / 2 - fontheight / 4) / 2
            fm.descent = drHeight / 2 - fontheight / 4 + (drHeight / 2 - fontheight / 4) / 2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return rect.right
    }


}
