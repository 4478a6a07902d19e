package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/**
 * Re-encodes an image file in a chosen format, scaled down and at a lower quality as the
 * compression level rises (0 keeps size and full quality, 3 is the strongest). The result is
 * written to a new file in the app's cache directory; the source file is left as it is.
 * Used as: of(context, file).setCompressionLevel(3).setFormat(format).build().get().
 */
public final class ImageCompressor {
    /** Longest side in pixels and encoder quality for levels 0..3. */
    private static final int[] MAX_SIDE = {Integer.MAX_VALUE, 2560, 1920, 1280};
    private static final int[] QUALITY = {100, 90, 80, 70};

    private final Context context;
    private final File source;
    private int compressionLevel;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private ImageCompressor(Context context, File source) {
        this.context = context;
        this.source = source;
    }

    public static ImageCompressor of(Context context, File source) {
        return new ImageCompressor(context, source);
    }

    public ImageCompressor setCompressionLevel(int level) {
        this.compressionLevel = Math.max(0, Math.min(level, MAX_SIDE.length - 1));
        return this;
    }

    public ImageCompressor setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** The compression, run when the supplier's get is called. */
    public Supplier<File> build() {
        return this::compress;
    }

    private File compress() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int maxSide = MAX_SIDE[compressionLevel];
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new UncheckedIOException(new IOException("Not a readable image: " + source));
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = maxSide / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File target = new File(context.getCacheDir(), "compressed_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(format, QUALITY[compressionLevel], out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
