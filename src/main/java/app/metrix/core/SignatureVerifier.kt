/*
 * Turns an encoded SDK signature into an SDKSignature object and builds a SHA-256 hash over
 * signature fields, a time and chosen map values. decodeSignature undoes a letter shift keyed by
 * the app id, Base64-decodes the result and parses it as JSON. hashSignature receives a signature
 * separately, so it does not depend on decodedSignature being set.
 */
package app.metrix.core

import android.util.Base64
import app.metrix.core.MapJsonUtils.floorMod
import app.metrix.lifecycle.AppConfig
import com.squareup.moshi.Moshi
import ir.metrix.SDKSignature
import ir.metrix.internal.MetrixException
import java.security.MessageDigest

class SignatureVerifier {
    var decodedSignature: SDKSignature? = null

    fun decodeSignature(encodedSignature: String) {
        val appId = AppConfig.appId
        // Repeat the app id until it is as long as the encoded signature
        var rotor = ""
        var j = 0
        // The app id repeats cyclically; for example, app id "ab" and a signature of length 5 give
        // the key "ababa".
        while (rotor.length < encodedSignature.length) {
            if (j == appId.length) j = 0
            rotor += appId[j]
            j++
        }
        // Undo the letter shift keyed by the app id; other characters pass through
        var decoded = ""
        for ((i, ch) in encodedSignature.withIndex()) {
            decoded += when {
                // Only letters shift, each by the key letter at the same index, and uppercase
                // letters stay uppercase after the shift.
                ch.isLowerCase() -> ((ch - rotor[i].lowercaseChar() + 40) % 26 + 97).toChar()
                ch.isUpperCase() -> ((ch.lowercaseChar() - rotor[i].lowercaseChar() + 40) % 26 + 97).toChar().uppercaseChar()
                else -> ch
            }
        }
        val json = String(Base64.decode(decoded, Base64.URL_SAFE))
        // Any parse failure, or a null result from the adapter, surfaces as a MetrixException with
        // the same message.
        decodedSignature = try {
            val adapter = Moshi.Builder().build().adapter(SDKSignature::class.java)
            adapter.fromJson(json) ?: throw MetrixException("Invalid SDK signature was provided")
        } catch (e: Exception) {
            throw MetrixException("Invalid SDK signature was provided")
        }
    }

    fun hashSignature(
        signature: SDKSignature,
        map: Map<String, Any?>,
        time: Long,
    ): String {
        // Keys are sorted so that positions refer to the same values whatever order the map
        // iterates in.
        val keys = map.keys.toList().sorted()
        val listSize = keys.size
        // Positions of the map values that take part in the hash
        val seed1234 = listOf(
            floorMod(time, listSize),
            floorMod(signature.b, listSize),
            floorMod(signature.c, listSize),
            floorMod(signature.d, listSize),
            floorMod(signature.e, listSize),
        )
        // Each position picks the value of the key at that sorted index, and null values add the
        // text "null". For example, with time 7 and three keys, floorMod gives position 1 and so
        // the value of the second key.
        val data = "" +
            time +
            signature.b +
            signature.c +
            signature.d +
            signature.e + seed1234.joinToString("") { map[keys[it]].toString() }
        val bytes = MessageDigest.getInstance("SHA-256").digest(data.toByteArray())
        val hexChars = "0123456789ABCDEF"
        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            val value = it.toInt()
            // The mask keeps the nibble non-negative even for negative bytes: byte -1 gives int
            // -1, and both nibbles come out as 15, so it is written as "FF".
            result.append(hexChars[value shr 4 and 0x0f])
            result.append(hexChars[value and 0x0f])
        }
        return result.toString()
    }
}
