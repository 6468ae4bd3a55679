/*
 * Shows a list of quick-reply strings and reports taps to a single ItemClickListener. On each bind
 * the holder gets its text and a new click callback that forwards to the adapter's listener.
 * setItemClickListener must be called before any row is tapped; otherwise the lateinit field
 * throws UninitializedPropertyAccessException.
 */
package com.alrolia.recycler.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alrolia.course.R
import com.alrolia.recycler.holder.LiveQuickChatViewHolder

class LiveQuickChatAdapter(context: Context, private val messages: List<String>) : RecyclerView.Adapter<LiveQuickChatViewHolder>() {
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    private val inflater: LayoutInflater
    private lateinit var itemClickListener: ItemClickListener
    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(viewHolder: LiveQuickChatViewHolder, position: Int) {
        viewHolder.bind(messages[position])
        viewHolder.setListener(object : LiveQuickChatViewHolder.IClickListener {
            override fun onClick(itemView: View) {
                // adapterPosition is read when the tap happens, not when the row is bound, so a
                // row that has moved reports where it is now. It can be NO_POSITION (-1) if the
                // holder has left the adapter.
                itemClickListener.onItemClick(itemView, viewHolder.adapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LiveQuickChatViewHolder {
        val itemView = inflater.inflate(R.layout.course_live_quick_msg_viewholder, viewGroup, false)
        return LiveQuickChatViewHolder(itemView)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
