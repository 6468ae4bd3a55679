/*
 * Converts dp to pixels with the system Resources' display density.
 */
@file:JvmName("ConvertKt")

package com.alrolia.extensions

import android.content.res.Resources

fun Number.dp2px() = dp2px(Resources.getSystem())
