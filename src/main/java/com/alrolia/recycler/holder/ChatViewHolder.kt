/*
 * A holder with no bind method; LiveChatAdapter uses it around an empty View for message types it
 * does not handle.
 */
package com.alrolia.recycler.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
