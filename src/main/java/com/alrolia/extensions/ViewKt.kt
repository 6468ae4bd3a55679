/*
 * Provides View helpers: a no-op click listener, margin readers that return 0 when the layout
 * params have no margins, and a one-shot pre-draw callback.
 */
@file:JvmName("ViewKt")

package com.alrolia.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * View 相关操作。
 */

/**
 * Empty click listener
 */
val EMPTY_CLICK_LISTENER: View.OnClickListener = View.OnClickListener { }

/**
 * 获取控件上边 margin 值。
 */
val View.marginTop: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

/**
 * 获取控件上下 margin 值
 */
val View.marginVertical: Int
    get() = marginTop + marginBottom

/**
 * Runs action once, just before the next draw, and then unregisters itself.
 */
fun View.doOnPreDraw(action: (View) -> Unit){
    val observer = viewTreeObserver
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            action(this@doOnPreDraw)
            // The captured observer can stop being alive when the view gets a new
            // ViewTreeObserver, for example on attach, so removal then goes through the view's
            // current observer.
            if (observer.isAlive) { //正常情况下原观察者仍存活，直接从中移除
                observer.removeOnPreDrawListener(this)
            } else { //不正常的话，是新的观察者
                viewTreeObserver.removeOnPreDrawListener(this) //直接移除当前view上的
            }
            //返回 true 表示继续本次绘制
            return true
        }
    })
}

val View.marginBottom: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
