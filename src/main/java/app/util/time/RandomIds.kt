/*
 * Builds random strings of letters and digits from a SecureRandom.
 */
package app.util.time

import java.security.SecureRandom

/**
 * Random ids of letters and digits.
 */
object RandomIds {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /**
     * Each of the length characters is drawn uniformly from the 62 in CHARS, so length 0 gives an
     * empty string.
     */
    fun generateId(length: Int = 16): String =
        buildString(length) { repeat(length) { append(CHARS[random.nextInt(CHARS.length)]) } }
}
