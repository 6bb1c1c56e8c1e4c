/*
 * Wraps a failed Retrofit call as a runtime exception tagged with a Kind, built only through the
 * companion factories. httpError keeps the URL, response and Retrofit so getErrorBodyAs can
 * convert the error body later; networkError and unknownError keep only the cause.
 */
package universal.minasidor.api.exceptions

import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import okhttp3.ResponseBody
import universal.minasidor.core.utils.logcat
import java.io.IOException

class RetrofitException private constructor(message: String?, val url: String?, response: Response<*>?, kind: Kind,
                                            exception: Throwable?, retrofit: Retrofit?) : RuntimeException(message, exception) {
    val response: Response<*>?
    val kind: Kind
    private val retrofit: Retrofit?
    private var errorBody: Any? = null
    /**
     * Is -1 for network and unknown errors, which carry no response.
     */
    val responseCode: Int
        get() = if (response == null) -1 else response.code()

    val isNetworkError: Boolean
        get() = kind == Kind.NETWORK

    fun <T> getErrorBodyAs(type: Class<T>): T? {
        if (!hasErrorBody()) {
            return null
        }
        // A body already converted to this type is returned from the cache; otherwise it is
        // converted and stored, replacing any earlier value.
        if (!type.isInstance(errorBody)) {
            // The non-null assertions hold because a response, and so an error body, exists only
            // when httpError built this exception with its Retrofit.
            val converter: Converter<ResponseBody, T?> = retrofit!!.responseBodyConverter(type, ANNOTATION)
            try {
                errorBody = converter.convert(response!!.errorBody()!!)
            } catch (e: Exception) {
                logcat("Failed while extracting error.", throwable = e)
                return null
            }
        }
        return errorBody as T?
    }

    fun hasErrorBody(): Boolean {
        return response?.errorBody() != null
    }

    fun isUnauthorized(): Boolean {
        // Only 401 counts here, unlike create, which also maps 404 to UnauthorizedException.
        return responseCode == 401
    }

    private constructor(message: String?, kind: Kind, exception: Throwable?) : this(message, null, null, kind, exception, null) {}

    enum class Kind {
        NETWORK, HTTP, ERROR, UNKNOWN
    }

    companion object {
        var HTTP_ERROR_MESSAGE: String = "code: %s, message: %s"
            private set
        var GENERAL_ERROR_MESSAGE: String = "kind: %s, message: %s"
            private set
        private val ANNOTATION = arrayOf<Annotation>()

        fun httpError(url: String, response: Response<*>, retrofit: Retrofit): RetrofitException {
            // A 404 with message Not Found yields "code: 404, message: Not Found".
            val message = String.format(HTTP_ERROR_MESSAGE, response.code(), response.message())
            return RetrofitException(message, url, response, Kind.HTTP, null, retrofit)
        }

        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(String.format(GENERAL_ERROR_MESSAGE, Kind.NETWORK.name, exception.message), Kind.NETWORK, exception)
        }

        fun unknownError(exception: Throwable): RetrofitException {
            return RetrofitException(String.format(GENERAL_ERROR_MESSAGE, Kind.UNKNOWN.name, exception.message), Kind.UNKNOWN, exception)
        }
    }

    init {
        this.response = response
        this.kind = kind
        this.retrofit = retrofit
    }
}
