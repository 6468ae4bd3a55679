/*
 * Draws a student's chat line with the shortened nickname and colon in grey and the message in
 * dark text, in the tv_msg TextView that is found once at construction. Each bind builds a new
 * SpannableString. A null message leaves the old text.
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

class ChatStudentViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
    private val messageView: TextView
    fun bind(vo: LiveChatDataBeanVO?) {
        if (vo == null) {
            return
        }
        // A name longer than six characters becomes its first six plus "...", and the offsets
        // below depend on that final length.
        val nickName = if (vo.name.length > 6) vo.name.substring(0, 6) + "..." else vo.name
        val msg = nickName + "：" + vo.message
        val span = SpannableString(msg)
        val spanner = ForegroundColorSpan(context.resources.getColor(R.color.course_color_6D767B))
        val spanMsg = ForegroundColorSpan(context.resources.getColor(R.color.course_color_1C1A1B))
        // The boundary nickName.length + 1 takes in the one full-width colon. For "Ann：hi" the
        // grey span covers indices 0 to 3 and the dark span starts at "h", index 4.
        span.setSpan(spanner, 0, nickName.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(spanMsg, nickName.length + 1, msg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        messageView.text = span
    }

    init {
        messageView = itemView.findViewById<TextView>(R.id.tv_msg)!!
    }
}
