package app.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public abstract class FileUtils {

    /**
     * Copies the file at fromPath over the file at toPath, replacing it if it exists.
     */
    public static void copyFile(String fromPath, String toPath) {
        try {
            Files.copy(Paths.get(fromPath), Paths.get(toPath), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
