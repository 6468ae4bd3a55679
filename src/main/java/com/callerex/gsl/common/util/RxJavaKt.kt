package com.callerex.gsl.common.util

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 异步执行
 *
 * @param action 异步任务线程
 * @param onStart 异步任务提交
 * @param onSuccess 异步任务完成
 * @param onFailure 异步任务异常
 */
fun async(
    action: () -> Unit,
    onStart: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: (Throwable) -> Unit,
) = Completable
    .fromRunnable { action() }
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(onStart, onSuccess, onFailure)
