package universal.minasidor.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import universal.minasidor.api.exceptions.RetrofitException
import java.io.IOException
import java.lang.reflect.Type

/**
 * Wraps [RxJava2CallAdapterFactory] so that every failure reaches the callers as a [RetrofitException].
 */
class Rx2CallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val original = RxJava2CallAdapterFactory.create()

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

    private class RxCallAdapterWrapper(private val retrofit: Retrofit, private val wrapped: CallAdapter<Any, Any>) :
        CallAdapter<Any, Any> {
        override fun responseType(): Type = wrapped.responseType()

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Any = when (val result = wrapped.adapt(call)) {
            is Single<*> -> (result as Single<Any>).onErrorResumeNext { Single.error(asRetrofitException(it)) }
            is Observable<*> -> (result as Observable<Any>)
                .onErrorResumeNext(Function<Throwable, Observable<Any>> { Observable.error(asRetrofitException(it)) })
            is Completable -> result.onErrorResumeNext { Completable.error(asRetrofitException(it)) }
            else -> result
        }

        private fun asRetrofitException(throwable: Throwable): RetrofitException = when (throwable) {
            is RetrofitException -> throwable
            is HttpException -> {
                val response = throwable.response()!!
                RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit)
            }
            is IOException -> RetrofitException.networkError(throwable)
            else -> RetrofitException.unknownError(throwable)
        }
    }

    companion object {
        @JvmStatic
        fun create(): CallAdapter.Factory = Rx2CallAdapterFactory()
    }
}
