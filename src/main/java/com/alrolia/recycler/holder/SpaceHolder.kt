/*
 * Makes a blank full-width row that acts as a spacer. Its height and background color come from
 * the bound Data. It starts at height 0 until onBind applies the data.
 */
package com.alrolia.recycler.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alrolia.helper.RecyclerHolder

class SpaceHolder(group: ViewGroup) : RecyclerHolder<SpaceHolder.Data>(group, View(group.context)) {

    /**
     * Both fields default to 0, so an unset Data gives a zero-height row with a transparent color.
     */
    class Data(val height: Int = 0, val color: Int = 0)

    init {
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, 0
        )
    }

    override fun onBind(position: Int, data: Data, payloads: MutableList<Any>) {
        itemView.setBackgroundColor(data.color)
        // The height is written into the existing layout params that were set in init.
        itemView.layoutParams.height = data.height
    }
}
