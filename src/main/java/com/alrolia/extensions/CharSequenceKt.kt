/*
 * Colours part of a CharSequence with a ForegroundColorSpan, either by locating a substring or by
 * an explicit index range.
 */
@file:JvmName("CharSequenceKt")

package com.alrolia.extensions

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan

/**
 * 定制文本
 */

fun CharSequence.setSubStringColor(text: String, color: Int): CharSequence = indexOf(text).takeIf { it != -1 }?.run {
    // Only the first match of text is coloured; if it is absent, the receiver is returned
    // unchanged. For example, "price 10" with "10" gives start 6 and end 8.
    setSubStringColor(color = color, start = this, end = this + text.length)
} ?: this

fun CharSequence.setSubStringColor(color: Int, start: Int, end: Int): CharSequence {
    // A receiver that is already a SpannableString gets the span in place and is returned as the
    // same instance; any other input is wrapped in a new SpannableString.
    val result = if (this is SpannableString) this else SpannableString(this)
    val length = this.length
    // start is clamped to at least 0 and end to at most length.
    result.setSpan(ForegroundColorSpan(color), start.coerceAtLeast(0), end.coerceAtMost(length), SPAN_EXCLUSIVE_EXCLUSIVE)
    return result
}
