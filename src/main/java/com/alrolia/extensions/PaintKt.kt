/*
 * Measures text width as the sum of per-character advances reported by the paint.
 */
@file:JvmName("PaintKt")

package com.alrolia.extensions

import android.graphics.Paint

/**
 * 画笔操作
 */

fun Paint.getTextWidth(text: String): Float = getTextWidths(text).sum()

/**
 * Allocates one float per UTF-16 char, so an empty string yields an empty array and a total width
 * of 0.
 */
fun Paint.getTextWidths(text: String): FloatArray {
    val widths = FloatArray(text.length)
    getTextWidths(text, widths)
    return widths
}
