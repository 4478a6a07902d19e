/*
 * Computes the lowercase hex SHA-256 of a string's UTF-8 bytes, or returns null if the digest
 * fails.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class HashUtils {
    @Nullable
    private static String digestHex(@NonNull String value, @NonNull String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(value.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF maps negative bytes to 0..255 instead of sign-extended hex.
                String hex = Integer.toHexString(0xFF & b);
                StringBuilder part = new StringBuilder(hex);
                // Pads to two characters. For example, 0x0A becomes "a" and then "0a", so SHA-256
                // gives 64 characters.
                while (part.length() < 2) {
                    part.insert(0, "0");
                }
                builder.append(part);
            }
            return builder.toString();
        } catch (Exception ignore) {
            return null;
        }
    }

    @Nullable
    public static String sha256Hex(@NonNull String value) {
        return digestHex(value, "SHA-256");
    }

}
