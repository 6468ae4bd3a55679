/*
 * Marks the start or end of a timed event by key; because the constructor is private, Start and
 * End are the only subclasses, which reporters pair up by key.
 */
package com.alrolia.report

/**
 * 连续事件用于记录某段时间事件的触发情况
 */
open class Continuous private constructor(val key: String) : Reportable<String> {

    companion object {

        @JvmStatic
        fun ofEnd(key: String) = End(key)

        @JvmStatic
        fun ofStart(key: String) = Start(key)
    }

    /**
     * 连续事件起始时间
     */
    class Start(key: String) : Continuous(key)

    /**
     * 连续事件结束时间
     */
    class End(key: String) : Continuous(key)
}
