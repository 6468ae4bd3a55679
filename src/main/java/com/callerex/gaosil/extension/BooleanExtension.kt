package com.callerex.gaosil.extension

/**
 * Sealed base whose subclasses pass a boolean that is never stored.
 */
sealed class BooleanExtension<out T>(value: Boolean)
