/*
 * Marks a service method whose Single or Completable emits the raw body, skipping BaseResponse
 * unwrapping.
 */
package com.callerex.gsl.api

@Target(AnnotationTarget.FUNCTION) // 该注解作用目标只对方法
@Retention(AnnotationRetention.RUNTIME) // 运行时
annotation class OriginalConvert
