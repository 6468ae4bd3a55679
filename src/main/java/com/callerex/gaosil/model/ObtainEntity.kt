/*
 * Generic holder for a result code, message and nullable payload.
 */
package com.callerex.gaosil.model

class ObtainEntity<T>(
    val code: String,
    val message: String,
    val data: T?,
    mRequestTag: String = ""
)
