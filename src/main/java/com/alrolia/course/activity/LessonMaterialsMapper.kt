/*
 * RxJava mapping function that turns a Subassembly into the Observable that Observable.a builds
 * from its materials.
 */
package com.alrolia.course.activity

import com.alrolia.course.struct.Subassembly
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object LessonMaterialsMapper : Function<Subassembly, Observable<Subassembly.Material>> {
    override fun apply(it: Subassembly) = Observable.a(it.getMaterials())
}
