/*
 * Feeds a RecyclerView with live chat messages and picks a holder class from each message's type
 * field. getItemViewType returns that type. onCreateViewHolder maps 0 through 3 to lecturer,
 * tutor, student and own-message holders, which all inflate the same row layout, and maps any
 * other value to a bare ChatViewHolder around an empty View. onBindViewHolder checks the holder's
 * class and passes it the message at that position. The adapter reads the list it was given on
 * every call, so the caller must notify it after that list changes.
 */
package com.alrolia.recycler.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alrolia.course.R
import com.alrolia.course.bean.LiveChatDataBeanVO
import com.alrolia.recycler.holder.ChatLecturerViewHolder
import com.alrolia.recycler.holder.ChatMineViewHolder
import com.alrolia.recycler.holder.ChatStudentViewHolder
import com.alrolia.recycler.holder.ChatTutorViewHolder
import com.alrolia.recycler.holder.ChatViewHolder

class LiveChatAdapter(private val activity: Activity, private val messages: List<LiveChatDataBeanVO>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater
    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The view type is the message's own type value, so the numbers 0 to 3 in onCreateViewHolder
     * must match what the data puts in type.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].type
    }

    /**
     * A placeholder ChatViewHolder matches none of these branches, so it stays blank.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ChatLecturerViewHolder) {
            viewHolder.bind(messages[position])
        } else if (viewHolder is ChatTutorViewHolder) {
            viewHolder.bind(messages[position])
        } else if (viewHolder is ChatStudentViewHolder) {
            viewHolder.bind(messages[position])
        } else if (viewHolder is ChatMineViewHolder) {
            viewHolder.bind(messages[position])
        }
    }

    /**
     * Each row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = inflater.inflate(R.layout.course_chat_msg_viewholder, viewGroup, false)
                ChatLecturerViewHolder(itemView, activity)
            }
            1 -> {
                val itemView = inflater.inflate(R.layout.course_chat_msg_viewholder, viewGroup, false)
                ChatTutorViewHolder(itemView, activity)
            }
            2 -> {
                val itemView = inflater.inflate(R.layout.course_chat_msg_viewholder, viewGroup, false)
                ChatStudentViewHolder(itemView, activity)
            }
            3 -> {
                val itemView = inflater.inflate(R.layout.course_chat_msg_viewholder, viewGroup, false)
                ChatMineViewHolder(itemView, activity)
            }
            // unknown message types get an empty placeholder view
            else -> ChatViewHolder(View(activity))
        }
    }

    /**
     * The inflater is built once from the activity and reused for every holder.
     */
    init {
        inflater = LayoutInflater.from(activity)
    }
}
