package com.callerex.gsl.manager.im

import com.callerex.gsl.manager.signal.GslSignalMessage

/**
 * description: 用于指定IM系统返回的事件或者消息类型的基类
 */
abstract class AGslImMessage<T>(
    messageType: Int
) : GslSignalMessage<T>(messageType)
