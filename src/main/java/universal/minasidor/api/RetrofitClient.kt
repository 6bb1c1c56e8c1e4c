/*
 * Builds, on first use, the Retrofit stack behind apiServices: a Gson matching the server's JSON,
 * an OkHttp client with persistent cookies and header-adding interceptors, and the service proxy.
 * Each value is lazy, so reading apiServices builds retrofitInstance, which in turn builds the
 * client and gson.
 */
package universal.minasidor.api

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import universal.minasidor.common.MinaSidorApp
import java.util.concurrent.TimeUnit

object RetrofitClient {
    //SERVER LIVE
    private val BASE_URL = System.getProperty("minasidor.baseUrl") ?: "https://api.operator.example/a3/"

    val retrofitInstance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(buildHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(Rx2CallAdapterFactory.create())
            .build()
    }

    private fun buildHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        // Cookies persist in shared preferences, so a session survives restarts;
        // MinaSidorApp.instance is read when the client is first built.
        val cookieJar  = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(MinaSidorApp.instance));
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .addInterceptor {
                // The header is generated for each request; when it is null the request goes out
                // without Authorization.
                val authHeader: String? = ApiHelper.generateAuthenticationHeader()

                val request: Request = it.request()
                val authenticatedRequest =
                    authHeader?.let { authToken ->
                        request
                            .newBuilder()
                                .addHeader("Authorization", authToken)
                            .build()
                    }
                it.proceed(authenticatedRequest ?: request)
            }
            .addInterceptor(logging)
            .addNetworkInterceptor(PlatformAndroidInterceptor())
            .addNetworkInterceptor(IntercomHashInterceptor())
            .build()
    }

    val gson: Gson by lazy {
        buildGson()
    }

    fun buildGson(): Gson {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .setFieldNamingStrategy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .create()
    }

    val apiServices: ApiServices by lazy {
        retrofitInstance.create(ApiServices::class.java)
    }
}
