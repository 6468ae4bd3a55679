/*
 * Helpers for chat text and touches: getFace turns bracketed face codes in a string into inline
 * images loaded from the gslface assets, drawn with the project's centering ImageSpan, and
 * isInView tests whether a touch point lies inside a view's rectangle in window coordinates.
 */
package com.callerex.gsl.gslsaascore.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import com.callerex.gsl.gslsaascore.catch
import com.callerex.gsl.gslsaascore.logD
import com.callerex.gsl.gslsaascore.view.ImageSpan
import java.util.regex.Pattern

object Tools {

    fun getFace(context: Context?,content: String?): SpannableStringBuilder{
        if (context == null || content == null || content.isEmpty()) {
            return SpannableStringBuilder(content ?: "")
        }
        val spanStringBuilder = SpannableStringBuilder(content)
        // Matches one to three characters between square brackets; for "hi[ok]" the match "[ok]"
        // spans indexes 2 to 6 and loads gslface/ok.png.
        val patten = Pattern.compile("\\[.{1,3}\\]")

        val matcher = patten.matcher(content)
        while (matcher.find()) {
            val tempText = matcher.group()

            catch {
                val path = "${tempText.substring(1, tempText.length - 1)}.png"
                logD(path)
                val bitmap = context.assets.open("gslface/$path").use { asset ->
                    BitmapFactory.decodeStream(asset)
                }
                val imageSpan =
                    ImageSpan(context, bitmap)
                // The span covers the whole bracketed code, so the image is drawn in place of
                // those characters while the text itself stays unchanged.
                spanStringBuilder.setSpan(
                    imageSpan,
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spanStringBuilder
    }

    fun isInView(event: MotionEvent?, view: View?): Boolean {
        if (event == null || view == null) {
            return false;
        }

        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)

        // Strict comparisons exclude the border; a view at window position (10, 20) with width 100
        // accepts x only strictly between 10 and 110.
        return (event.x > location[0]) && (event.x < (location[0] + view.width)) &&
                (event.y > location[1]) && (event.y < (location[1] + view.height))
    }

}
