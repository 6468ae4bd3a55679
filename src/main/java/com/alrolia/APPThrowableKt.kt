/*
 * Public wrappers over two private helpers. An APPThrowable gives up its cause, and its describe
 * is joined after the new one as "new,old". Other throwables pass through unchanged.
 */
@file:JvmName("APPThrowableKt")

package com.alrolia

@Suppress("FunctionName")
private fun Throwable?.unwrapThrowable(): Throwable? = if (this is APPThrowable) cause else this
@Suppress("FunctionName")
private fun Throwable?.appendDescribe(describe: String?): String? = if (this is APPThrowable) describe?.let { d -> this.describe?.let { "$d,$it" } ?: d } ?: this.describe else describe

fun Throwable?.unwrapCause() = unwrapThrowable()
fun Throwable?.combineDescribe(describe: String?) = appendDescribe(describe)
