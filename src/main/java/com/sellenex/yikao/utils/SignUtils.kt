package com.sellenex.yikao.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

object SignUtils {

    private const val ALGORITHM = "RSA"
    private const val SIGN_ALGORITHMS = "SHA1WithRSA"
    private const val DEFAULT_CHARSET = "UTF-8"

    /**
     * Signs content with an RSA private key given as Base64 PKCS#8 and returns the signature in
     * Base64. A key that can't be read gives an empty string.
     */
    @JvmStatic
    fun sign(content: String, privateKey: String): String {
        return try {
            val keySpec = PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))
            val priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec)
            val signature = Signature.getInstance(SIGN_ALGORITHMS)
            signature.initSign(priKey)
            signature.update(content.toByteArray(charset(DEFAULT_CHARSET)))
            Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
