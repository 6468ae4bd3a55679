package com.alrolia.report

/**
 * 需要上报的类
 *
 */
interface Reportable<T>
