/*
 * Returns the receiver unchanged, typed only as its supertype R.
 */
package com.callerex.gsl.gslsaascore.utils

import kotlin.reflect.KClass

fun <T : R, R : Any> T.log(interfaces: KClass<R>): R = this
