package util;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers temporary files (copies of picked images that have been cropped into new files) so
 * that they are removed when the process ends.
 */
public abstract class FileTracker {
    private static final Set<String> TRACKED = new LinkedHashSet<>();

    public static synchronized void track(String path) {
        if (path != null && TRACKED.add(path)) {
            new File(path).deleteOnExit();
        }
    }
}
