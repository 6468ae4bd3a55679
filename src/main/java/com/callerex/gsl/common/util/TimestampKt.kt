package com.callerex.gsl.common.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间字符串转毫秒时间戳：纯数字按毫秒读取，否则按 "yyyy-MM-dd HH:mm:ss" 解析；为空或无法解析时返回 0
 */
fun String?.asTimestamp(): Long = this?.toLongOrNull()
    ?: runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this!!)!!.time }.getOrDefault(0L)
