/*
 * Tags login requests (those whose encoded path contains Login/logCustomer) with headers
 * describing the Android client: platform, app version, device type, OS release and device model.
 * Every other request is forwarded unchanged.
 */
package universal.minasidor.api

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PlatformAndroidInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val path = request.url().encodedPath()

        if(path.contains("Login/logCustomer")) {
            // addHeader appends rather than replaces, so a header already present under the same
            // name is sent as well.
            request.newBuilder()
                    .addHeader("Platform", "android")
                    .addHeader("AppVersion", "2.1.2")
                    .addHeader("DeviceTypeId", "1")
                    .addHeader("PlatformVersion", Build.VERSION.RELEASE)
                    .addHeader("DeviceModelName", Build.MODEL)
                    .build().let {
                        return chain.proceed(it)
                    }
        }

        return chain.proceed(request)
    }
}
