package com.callerex.gsl.gslsaascore.utils

/**
 * 跳过debug信息打印
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SkipLog
