/*
 * Builds the Retrofit instance and turns Single and Completable service methods into RxJava2
 * streams that run the blocking call on the io scheduler and deliver on the main thread. By
 * default the body is read as a BaseResponse envelope: its data is emitted, and success=false
 * becomes a GslException. Methods marked OriginalConvert emit the body as it arrives. reset must
 * run before either create, because retrofit is lateinit; each reset replaces the instance, and
 * proxies created earlier stay bound to the old one.
 */
package com.callerex.gsl.api

import android.annotation.SuppressLint
import com.callerex.gsl.GslSDK
import com.callerex.gsl.api.interceptor.GslContractInterceptor
import com.callerex.gsl.api.interceptor.LogInterceptor
import com.callerex.gsl.api.interceptor.MockInterceptor
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object API {

    private lateinit var retrofit: Retrofit

    /**
     * Gson fills these fields by JSON name. Because success defaults to false, a body without that
     * field is treated as a failure.
     */
    class BaseResponse<T> {
        var code: String? = null
        var data: T? = null
        var message: String? = null
        var success: Boolean = false
    }

    fun <T> create(service: Class<T>) = retrofit.create(service)

    fun <T : Any> create(service: KClass<T>): T = retrofit.create(service.java)

    @Suppress("UNCHECKED_CAST")
    private class APIRxJava2CallAdapterFactory : CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            val rawType = getRawType(returnType)

            // Only these two return types are adapted; for any other, null is returned so Retrofit
            // looks for another factory, and none is added here.
            if (rawType == Single::class.java || rawType == Completable::class.java) {
                // The annotations here are those of the service method, so OriginalConvert on the
                // method selects the raw-body adapter.
                return if (annotations.firstOrNull { it is OriginalConvert } != null) {
                    if (returnType is ParameterizedType) {
                        // For Single<User> the response type is User; a bare Completable has no
                        // type argument, so Any is used.
                        val responseType = getParameterUpperBound(0, returnType)
                        APIOriginalRxJava2CallAdapter<Any>(rawType!!, responseType)
                    } else {
                        APIOriginalRxJava2CallAdapter<Any>(rawType!!, Any::class.java)
                    }
                } else {
                    // 返回值为RxJava2的Single或Completable
                    if (returnType is ParameterizedType) {
                        val responseType = getParameterUpperBound(0, returnType)
                        APIRxJava2CallAdapter<Any>(rawType!!, responseType)
                    } else {
                        APIRxJava2CallAdapter<Any>(rawType!!, Any::class.java)
                    }
                }
            } else {
                // 不支持的类型，比如同步的Call和RxJava1的Observable等
                return null
            }
        }

        internal class APIOriginalRxJava2CallAdapter<T>(
            val callType: Class<*>,
            val responseType: Type
        ) : CallAdapter<T, Any> {

            override fun adapt(call: Call<T>): Any {
                // call.execute() blocks, which is why subscribeOn(Schedulers.io()) is needed to
                // keep it off the subscribing thread.
                val observable = Observable.create<T> { emitter ->
                    val response = try {
                        // Retrofit gives a null body for non-2xx responses, so !! throws there and
                        // the error takes the same path as a network failure.
                        call.execute().body()!!
                    } catch (e: Exception) {
                        // The exception is wrapped with a fixed user-facing message before being
                        // passed to the subscriber.
                        emitter.onError(e.asGslException("网络异常,请稍后重试"))
                        e.printStackTrace()
                        return@create
                    }
                    emitter.onNext(response)
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Completable discards the emitted value; singleOrError errors if the stream ends
                // without exactly one item.
                var rxSource: Any = observable
                if (callType == Completable::class.java) {
                    rxSource = observable.ignoreElements()
                } else if (callType == Single::class.java) {
                    rxSource = observable.singleOrError()
                }
                return rxSource
            }

            override fun responseType() = responseType
        }

        internal class APIRxJava2CallAdapter<T>(
            val callType: Class<*>,
            val responseType: Type
        ) : CallAdapter<BaseResponse<T>, Any> {

            override fun adapt(call: Call<BaseResponse<T>>): Any {
                val observable = Observable.create<T> { emitter ->
                    val response = try {
                        call.execute().body()!!
                    } catch (e: Exception) {
                        emitter.onError(e.asGslException("网络异常,请稍后重试"))
                        e.printStackTrace()
                        return@create
                    }
                    // A failed envelope becomes an error text of the form message(code), for
                    // example message "bad" and code "401" give "bad(401)".
                    if (!response.success) {
                        emitter.onError(GslException("${response.message}(${response.code})"))
                    } else {
                        // When data is null only onComplete fires, so a Single fails with
                        // NoSuchElementException while a Completable succeeds.
                        response.data?.let { emitter.onNext(it) }
                        emitter.onComplete()
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                var rxSource: Any = observable
                if (callType == Completable::class.java) {
                    rxSource = observable.ignoreElements()
                } else if (callType == Single::class.java) {
                    rxSource = observable.singleOrError()
                }
                return rxSource
            }

            /**
             * The converter is told to parse BaseResponse<responseType>; for example, Single<User>
             * reads its body as BaseResponse<User>.
             */
            override fun responseType() = object : ParameterizedType {
                override fun getOwnerType(): Type? = null
                override fun getRawType(): Type = BaseResponse::class.java
                override fun getActualTypeArguments(): Array<Type> = arrayOf(responseType)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun reset(host: String) {
        val builder = Retrofit.Builder()
            .addCallAdapterFactory(APIRxJava2CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(host)
        // Application interceptors run in the order they are added, so in debug MockInterceptor
        // sees each request first and LogInterceptor sees it after GslContractInterceptor.
        val client = OkHttpClient.Builder().apply {
            if (GslSDK.debug) addInterceptor(MockInterceptor)
            addInterceptor(GslContractInterceptor)
            if (GslSDK.debug) addInterceptor(LogInterceptor())
            // Connect, read and write each time out after 10 seconds.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
        }
        builder.client(client.build())
        retrofit = builder.build()
    }
}
