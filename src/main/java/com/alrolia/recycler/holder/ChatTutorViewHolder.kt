/*
 * Draws a tutor's chat line in tv_msg: a shortened nickname and colon in red, a tutor icon placed
 * over spaces after the name, and the message in dark text. The row is rebuilt from scratch on
 * each bind. A null message returns early and keeps the old content.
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

class ChatTutorViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
    private val messageView: TextView
    fun bind(vo: LiveChatDataBeanVO?) {
        if (vo == null) {
            return
        }
        // The name is cut to six characters plus "..." only when it is longer than six. The span
        // offsets count from this shortened name.
        val nickName = if (vo.name.length > 6) vo.name.substring(0, 6) + "..." else vo.name
        val msg = nickName + "   ：" + vo.message
        val span = SpannableString(msg)
        val spanner = ForegroundColorSpan(context.resources.getColor(R.color.course_color_F7383C))
        val spanMsg = ForegroundColorSpan(context.resources.getColor(R.color.course_color_1C1A1B))
        val drawable = context.resources.getDrawable(R.drawable.icon_tutor)
        // The drawable's bounds are set to its intrinsic size so the image span has an area to
        // draw in.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span1 = CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
        // For "Ann   ：ok" (n = 3) the red span covers indices 0 to 6, which is the name, three
        // spaces and the colon, and "ok" is dark from index 7. The icon below covers indices 4 and
        // 5, which leaves one plain space after the name.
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
