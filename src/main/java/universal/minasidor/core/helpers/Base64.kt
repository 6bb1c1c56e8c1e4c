package universal.minasidor.core.helpers

/** The java.util.Base64 entry points the app uses, on android.util.Base64 (java.util.Base64 needs API 26). */
object Base64 {

    class Encoder internal constructor(private val flags: Int) {
        fun encode(src: ByteArray): ByteArray = android.util.Base64.encode(src, flags)
        fun encodeToString(src: ByteArray): String = android.util.Base64.encodeToString(src, flags)
    }

    class Decoder internal constructor() {
        fun decode(src: String): ByteArray = android.util.Base64.decode(src, android.util.Base64.DEFAULT)
    }

    fun getEncoder() = Encoder(android.util.Base64.NO_WRAP)

    fun getUrlEncoder() = Encoder(android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)

    fun getDecoder() = Decoder()
}
