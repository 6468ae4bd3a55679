/*
 * Draws text centred vertically on a y coordinate by shifting the baseline using the paint's font
 * metrics.
 */
@file:JvmName("CanvasKt")

package com.alrolia.extensions

import android.graphics.Canvas
import android.graphics.Paint

/**
 * 画布操作。
 *
 */

/**
 * 垂直居中的文字
 */
fun Canvas.drawCenterYText(paint: Paint, text: String, startIndex: Int, endIndex: Int, x: Float, y: Float){
    // Ascent is negative and descent positive, so this is the baseline-to-centre offset: ascent
    // -30 and descent 10 give -10, and the baseline lands at y + 10.
    val centerOffset = (paint.descent() + paint.ascent()) / 2.0f
    drawText(text, startIndex, endIndex, x, y - centerOffset, paint)
}
