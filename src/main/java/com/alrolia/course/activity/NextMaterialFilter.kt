/*
 * RxJava predicate that passes every material except those equal to the given one.
 */
package com.alrolia.course.activity

import com.alrolia.course.struct.Subassembly
import io.reactivex.functions.Predicate

internal class NextMaterialFilter(private val material: Subassembly.Material) : Predicate<Subassembly.Material> {
    override fun test(it: Subassembly.Material) = it != material
}
