/*
 * Draws a lecturer's chat line as one styled string in a single TextView: a shortened nickname and
 * colon in red, a lecturer icon inline after the name, and the message in dark text. The tv_msg
 * view is looked up once at construction. bind rebuilds the whole SpannableString on each call, so
 * nothing from an earlier message carries over. A null message leaves the previous text in place.
 */
package com.alrolia.recycler.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrolia.course.R
import com.alrolia.course.bean.LiveChatDataBeanVO
import com.alrolia.course.view.CenterAlignImageSpan

class ChatLecturerViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
    private var messageView: TextView
    fun bind(vo: LiveChatDataBeanVO?) {
        if (vo == null) {
            return
        }
        // A name longer than six characters keeps its first six and gains "...", so "Alexandra"
        // becomes "Alexan..." (9 characters). Every span offset below uses this shortened length.
        val nickName = if (vo.name.length > 6) vo.name.substring(0, 6) + "..." else vo.name
        val msg = nickName + "   ：" + vo.message
        val span = SpannableString(msg)
        val spanner = ForegroundColorSpan(context.resources.getColor(R.color.course_color_F7383C))
        val spanMsg = ForegroundColorSpan(context.resources.getColor(R.color.course_color_1C1A1B))
        val drawable = context.resources.getDrawable(R.drawable.icon_lecturer)
        // An image span needs the drawable's bounds set before it draws, and here they are the
        // drawable's intrinsic size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span1 = CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
        // With the name "Ann" (n = 3) the text is "Ann   ：hi". This span colors indices 0 to 6
        // (the name, three spaces and the full-width colon), and the next span colors "hi" from
        // index 7.
        span.setSpan(spanner, 0, nickName.length + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(spanMsg, nickName.length + 4, msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // the role icon replaces the spaces after the name
        span.setSpan(span1, nickName.length + 1, nickName.length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        messageView.text = span
    }

    init {
        messageView = itemView.findViewById<TextView>(R.id.tv_msg)!!
    }
}
