/*
 * Draws the current user's own chat line: a shortened nickname, a full-width colon and the
 * message, all in one orange tint, in the tv_msg TextView that is found once at construction. A
 * null message leaves the earlier text unchanged.
 */
package com.alrolia.recycler.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrolia.course.R
import com.alrolia.course.bean.LiveChatDataBeanVO

class ChatMineViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
    private val messageView: TextView
    fun bind(vo: LiveChatDataBeanVO?) {
        if (vo == null) {
            return
        }
        // A name is cut to six characters plus "..." only when it is longer than six, so
        // "Benjamin" shows as "Benjam...".
        val nickName = if (vo.name.length > 6) vo.name.substring(0, 6) + "..." else vo.name
        val msg = "$nickName：${vo.message}"
        val span = SpannableString(msg)
        val spanner = ForegroundColorSpan(context.resources.getColor(R.color.course_color_FE7739))
        // One span covers the whole text, so name and message share a color, while the other roles
        // color them separately.
        span.setSpan(spanner, 0, msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        messageView.text = span
    }

    init {
        messageView = itemView.findViewById<TextView>(R.id.tv_msg)!!
    }
}
