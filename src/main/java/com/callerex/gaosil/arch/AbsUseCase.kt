package com.callerex.gaosil.arch

/**
 *  业务用例
 *  @param R 数据仓库, Q 请求入参, P 结果返回
 * */
abstract class AbsUseCase<R, Q, P>(private val data: R?) {

}
