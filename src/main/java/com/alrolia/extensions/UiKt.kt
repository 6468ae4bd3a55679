/*
 * Multiplies dp by display density and adds 0.5 before truncating, which rounds positive values:
 * 10 dp at density 2.75 gives 28.
 */
@file:JvmName("UiKt")

package com.alrolia.extensions

import android.content.res.Resources

fun Number.dp2px(resources: Resources) = (this.toFloat() * resources.displayMetrics.density + 0.5f).toInt()
