package com.callerex.gsl.common

/**
 * 回调监听
 *
 * @param T 回调数据类型
 */
interface GslListener<in T> {

    /**
     * 成功回调
     *
     * @param data 数据
     */
    fun success(data: T)

    /**
     * 失败回调
     *
     * @param e 失败回调
     * @see GslException
     */
    fun failure(e: GslException)

    /**
     * Either callback may be left out, and an event with no callback is dropped without notice.
     */
    companion object {

        /**
         * 通过事件实例化一个回调监听实例
         *
         * @param onSuccess 成功回调
         * @param onFailure 失败回调
         */
        fun <T> onEvent(
            onSuccess: ((T) -> Unit)? = null,
            onFailure: ((GslException) -> Unit)? = null
        ): GslListener<T> {
            return object : GslListener<T> {
                override fun success(data: T) {
                    onSuccess?.invoke(data)
                }

                override fun failure(e: GslException) {
                    onFailure?.invoke(e)
                }
            }
        }

        /**
         * 通过成功事件实例化一个回调监听实例
         *
         * @param onSuccess 成功回调
         */
        fun <T> onSuccess(onSuccess: (T) -> Unit): GslListener<T> {
            // Failures reach a listener built here and are ignored.
            return onEvent<T>(onSuccess = onSuccess)
        }

        /**
         * 通过失败事件实例化一个回调监听实例
         *
         * @param onFailure 失败回调
         */
        fun onFailure(onFailure: (GslException) -> Unit): GslListener<Any> {
            // Because T is declared "in", this GslListener<Any> can be passed wherever a
            // GslListener of any type is expected.
            return onEvent<Any>(onFailure = onFailure)
        }
    }
}
