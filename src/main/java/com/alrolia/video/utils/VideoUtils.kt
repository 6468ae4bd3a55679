/*
 * Formats a millisecond duration as zero-padded minutes and seconds. It reuses one shared
 * StringBuilder, which is cleared on each call.
 */
package com.alrolia.video.utils

object VideoUtils {
    private val builder =  StringBuilder()

    fun formatTime(millis: Long): String {
        val length = millis / 1000
        val minLength = 60L
        // Minutes are not wrapped into hours. For example, 3723000 ms is 3723 s, which gives 62
        // min and 3 s, so "62:03".
        val min = length / minLength
        val s = length % minLength

        builder.delete(0, builder.length)
        if (min > 9) {
            builder.append(min)
        } else {
            builder.append('0').append(min)
        }
        builder.append(':')

        if (s > 9) {
            builder.append(s)
        } else {
            builder.append('0').append(s)
        }

        return builder.toString()
    }
}
