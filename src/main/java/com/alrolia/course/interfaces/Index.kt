/*
 * Contract for any type that exposes an integer index.
 */
package com.alrolia.course.interfaces

interface Index {
    val index: Int
}
