/*
 * Contract for any type that exposes an integer id.
 */
package com.alrolia.course.interfaces

interface ID {
    val id: Int
}
