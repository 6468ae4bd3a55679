/*
 * Maps integer scope codes to message scopes; parse returns UNKNOWN for null or unmatched codes,
 * e.g. 3 gives ROOM and 9 gives UNKNOWN.
 */
package com.callerex.gsl.manager.signal

enum class GslSignalMessageScope(val code: Int) {
    UNKNOWN(0), USER(1), GROUP(2), ROOM(3), PARENT_ROOM(4);

    companion object {
        fun parse(integer: Int?): GslSignalMessageScope {
            for (scope in values())
                if (integer != null && scope.code == integer) return scope
            return UNKNOWN
        }
    }
}
