/*
 * Diff comparator for materials that treats items with equal id as the same item and reports every
 * change with the constant payload 1.
 */
package com.alrolia.course.activity

import com.alrolia.course.struct.Subassembly
import com.why94.recycler.RecyclerAdapter
import kotlin.reflect.KClass

class MaterialDifferenceComparator<T : Subassembly.Material>(
        kc: KClass<out RecyclerAdapter.Holder<T>>, c: Class<*>
) : RecyclerAdapter.DifferenceComparator<T>(c) {
    override fun getChangePayload(oldItem: T, newItem: T) = 1

    override fun areItemsSame(oldItem: T, newItem: T) = oldItem.id == newItem.id
}
