package com.callerex.gaosil.extension

/**
 * Singleton subtype of BooleanExtension, built with true and typed Nothing?.
 */
object Otherwise : BooleanExtension<Nothing?>(true)
