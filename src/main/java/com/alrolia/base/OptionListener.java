/*
 * Callback reporting either a chosen value or a failure.
 */
package com.alrolia.base;

public interface OptionListener<T> {

    //选择成功
    void success(T t);

    void onError(Throwable throwable);

}
