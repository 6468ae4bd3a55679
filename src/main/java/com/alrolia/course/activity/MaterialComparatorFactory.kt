/*
 * Builds a MaterialDifferenceComparator from a holder KClass, passing the same class both as a
 * KClass and as its Java Class.
 */
package com.alrolia.course.activity

import com.alrolia.course.struct.Subassembly
import com.why94.recycler.RecyclerAdapter
import kotlin.reflect.KClass

internal object MaterialComparatorFactory {
    operator fun <T : Subassembly.Material> invoke(type: KClass<out RecyclerAdapter.Holder<T>>): RecyclerAdapter.DifferenceComparator<T> =
            MaterialDifferenceComparator(type, type.java)
}
