/*
 * Offers view helpers: converting dp to pixels, replacing bracketed face codes in text with image
 * spans loaded from assets, and testing whether a touch falls inside a view's window bounds.
 */
package com.callerex.gsl.gsl_saas.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import com.callerex.gsl.gsl_saas.view.GSLImageSpan
import java.util.regex.Pattern

object Tools {
    fun dp2px(context: Context, dpValue: Long): Int {
        val scale: Float = context.resources.displayMetrics.density
        // The result is truncated, so 3 dp at density 2.75 gives 8.25 and then 8 px.
        return (dpValue * scale).toInt()
    }

    fun getFace(context: Context?, text: String?): SpannableStringBuilder {
        // Null or empty input gives a builder holding the text, or an empty string, with no spans.
        if (null == context || null == text || text.isEmpty()) {
            return SpannableStringBuilder(text ?: "")
        }
        val spannableString = SpannableStringBuilder(text)
        // Face codes look like "[xx]" with 1 to 3 characters inside the brackets
        val pattern = Pattern.compile("\\[.{1,3}\\]")
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val tempText = matcher.group()
            // Any exception, such as a missing asset, is swallowed for that match only, so that
            // code stays plain text.
            catch_ {
                // Strips the brackets, so "[ab]" loads gsl_face/ab.png.
                val tempTextName = tempText.substring(1, tempText.length - 1) + ".png"
                val bitmap = context.getAssets().open("gsl_face/" + tempTextName).use {
                    BitmapFactory.decodeStream(it)
                }
                val span = GSLImageSpan(context, bitmap)
                //参数四：SPAN_EXCLUSIVE_EXCLUSIVE 影响范围（左右都不包括）（默认写法） 开区间
                spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }
        return spannableString
    }

    fun isInView(event: MotionEvent?, view: View?): Boolean {
        return if (event == null || view == null) {
            false
        } else {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Strict comparisons make a touch exactly on an edge count as outside.
            event.x > location[0] && event.x < location[0] + view.width && event.y > location[1] && event.y < location[1] + view.height
        }
    }
}
