/*
 * Tests whether every bit of flag is set: 0b110 flagHas 0b010 is true.
 */
package com.callerex.gsl.utils

infix fun Int.flagHas(flag: Int): Boolean{
    return (this and flag) == flag
}
