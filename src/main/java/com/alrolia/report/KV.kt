/*
 * Pairs a key with any value for the vararg helpers in Report, which store value.toString(), so a
 * null value is sent as "null".
 */
package com.alrolia.report

/**
 * 用于键值对快捷创建的类
 */
data class KV(val key: String, val value: Any?) {

    companion object {
        @JvmStatic
        fun of(key: String, value: Any?): KV = KV(key, value)
    }
}
