package util;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers temporary files (copies made while picking and cropping images) so that they are
 * removed when the app's process ends.
 */
public final class FileTracker {

    private static final Set<String> tracked = new LinkedHashSet<>();

    private FileTracker() {
    }

    public static synchronized void track(String path) {
        if (path != null && tracked.add(path)) {
            new File(path).deleteOnExit();
        }
    }
}
