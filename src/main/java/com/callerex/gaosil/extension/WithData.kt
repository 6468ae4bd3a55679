package com.callerex.gaosil.extension

/**
 * Subtype of BooleanExtension built with false that keeps one value.
 */
class WithData<out T>(private val value: T) : BooleanExtension<T>(false)
