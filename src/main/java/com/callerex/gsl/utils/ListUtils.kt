/*
 * Merges two lists, each assumed sorted by the comparator, into one sorted LinkedList by walking
 * both with iterators.
 */
package com.callerex.gsl.utils

import java.util.Comparator
import java.util.LinkedList

fun <T> orderListMerge(a: List<T>, b: List<T>, compiler: Comparator<T>): LinkedList<T>{
    if(a.isEmpty()) return LinkedList(b)
    if(b.isEmpty()) return LinkedList(a)
    return LinkedList<T>().apply {
        val iterA = a.iterator()
        val iterB = b.iterator()
        var na = iterA.next()
        var nb = iterB.next()
        while(true){
            // Ties take nb first, because na is added only when strictly smaller.
            if(compiler.compare(na, nb) < 0){
                add(na)
                // When a runs out, the pending nb has not been added yet, so it goes in before the
                // rest of b. For example, a=[1,3] and b=[2] give 1, then 2, then 3.
                if(iterA.hasNext()) na = iterA.next()
                else {
                    add(nb)
                    break
                }
            }else {
                add(nb)
                if (iterB.hasNext()) nb = iterB.next()
                else{
                    add(na)
                    break
                }
            }
        }
        while (iterA.hasNext()){
            add(iterA.next())
        }
        while (iterB.hasNext()){
            add(iterB.next())
        }
    }
}
