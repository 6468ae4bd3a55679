/*
 * Gives every RecyclerView item equal space on its sides and bottom, plus top space on the first.
 */
package com.alrolia.utils

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 间距装饰器，第一项额外留出顶部间距
 */
class RecyclerSpaceDivider(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        // With space 16 the list starts 16 down, and items sit 16 apart through bottom offsets
        // alone.
        val top = if (position == 0) space else 0
        outRect.set(space, top, space, space)
    }

}
