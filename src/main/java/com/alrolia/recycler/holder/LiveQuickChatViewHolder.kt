/*
 * Holds one quick-reply row, with its text view and a tappable container that are both found once
 * at construction. bind sets the text and attaches a click handler. The handler forwards the tap
 * to whatever IClickListener was set last.
 */
package com.alrolia.recycler.holder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrolia.course.R

class LiveQuickChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    interface IClickListener {
        fun onClick(view: View)
    }

    private val container: RelativeLayout
    private val messageView: TextView
    private lateinit var listener: IClickListener
    fun bind(msg: String) {
        messageView.text = msg
        // The handler reads listener only when a tap occurs, so setListener can come after bind.
        // It must come before the first tap, or the lateinit field throws.
        container.setOnClickListener {
            listener.onClick(itemView)
        }
    }

    fun setListener(listener: IClickListener) {
        this.listener = listener
    }

    init {
        container = itemView.findViewById<RelativeLayout>(R.id.rl_quick_msg)!!
        messageView = itemView.findViewById<TextView>(R.id.tv_quick_msg)!!
    }
}
