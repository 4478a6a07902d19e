package core;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the SDK keeps in its preference files: AES/CBC with a key derived from the
 * app's package name and a random IV stored in front of the cipher text (Base64).
 */
public final class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CryptoUtils() {
    }

    private static SecretKeySpec key(Context context) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(("lorredex.push:" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }

    /**
     * Null in, null out; null too when encrypting fails.
     */
    public static String encrypt(Context context, String value) {
        if (value == null || context == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e(Logger.TAG, "encrypt failed", e);
            return null;
        }
    }

    /**
     * Null in, null out; null too for a value that was not written by encrypt.
     */
    public static String decrypt(Context context, String value) {
        if (value == null || context == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(context), new IvParameterSpec(in, 0, 16));
            byte[] plain = cipher.doFinal(in, 16, in.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.w(Logger.TAG, "decrypt failed: " + e.getMessage());
            return null;
        }
    }
}
