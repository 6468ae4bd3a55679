/*
 * Shortcut in which api { Foo::class } returns the Retrofit proxy from API.create.
 */
@file:JvmName("APIKt")

package com.callerex.gsl.api

import kotlin.reflect.KClass

fun <T : Any> api(action: () -> KClass<T>): T = API.create(action())
