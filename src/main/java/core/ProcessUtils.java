/*
 * Returns the current process name. On API 28 and later it comes from Application.getProcessName;
 * otherwise it is the first NUL-terminated string among at most 256 bytes read from
 * /proc/self/cmdline. Any read failure gives unknown.
 */
package core;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The name of this process, for messages.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getMyProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            // If read returns -1 for an empty file, the loop never runs, end stays 0, and an empty
            // name is returned.
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "unknown";
        }
    }
}
