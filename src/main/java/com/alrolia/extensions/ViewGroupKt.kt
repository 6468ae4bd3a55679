/*
 * Lets a ViewGroup's children be iterated with for loops, and inflates layouts using the group for
 * layout params.
 */
@file:JvmName("ViewGroupKt")

package com.alrolia.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * ViewGroup 相关操作。
 */
fun ViewGroup.children(): Iterable<View> = object : Iterable<View> {

    override fun iterator(): Iterator<View> = object : Iterator<View> {

        private var index = 0
        // The child count is captured when the iterator is created, so children added or removed
        // during iteration are not seen.
        private val childCount = this@children.childCount

        override fun hasNext(): Boolean = index < childCount

        override fun next(): View {
            val result = getChildAt(index)
            index++
            return result
        }
    }
}

/**
 * 更便捷的 inflate 方法。
 */
fun ViewGroup.inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)
