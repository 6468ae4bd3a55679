/*
 * Singleton object with no members, state or behaviour of its own.
 */
package com.callerex.gaosil.arch

object EmptyRepository
