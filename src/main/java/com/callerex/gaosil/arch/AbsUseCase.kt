package com.callerex.gaosil.arch

/**
 *  业务用例
 * */
abstract class AbsUseCase(private val data: Any?) {

}
