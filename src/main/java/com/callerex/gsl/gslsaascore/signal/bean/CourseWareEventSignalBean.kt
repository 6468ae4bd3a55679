/*
 * Carries a courseware event action with untyped, nullable video and widget info nested in
 * ActionInfoBean.
 */
package com.callerex.gsl.gslsaascore.signal.bean

/**
 * 回放日志事件
 */
class CourseWareEventSignalBean {

    val action : String? = null

    val actionInfo : ActionInfoBean? = null

    class ActionInfoBean {
        val videoInfo : Any? = null

        val widgetsInfo : Any? = null
    }
}
