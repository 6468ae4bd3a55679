/*
 * Keeps up to ten reused instances, indexed by call order; reset rewinds the counter so the same
 * objects are handed out again.
 */
package com.callerex.gaosil.live

import android.util.SparseArray

class CacheUtil<T> {

    private val capacity = 10

    private val cache = SparseArray<T>(capacity)

    private var index = 0

    private fun put(value: T) {
        if (index < capacity) {
            cache.put(index, value)
        }
    }

    /**
     * The class needs a public no-argument constructor; once ten calls have been made, each
     * further call gets a fresh object that is not cached.
     */
    fun obtain(clz: Class<T>): T {
        return if (index < capacity) {
            (cache.get(index) ?: clz.newInstance().also { put(it) }).also { index++ }
        } else {
            clz.newInstance()
        }
    }

    fun reset() {
        index = 0
    }

}
