package t2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable and resource helpers of the notifications.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * A drawable without a size of its own is drawn at 1x1. Null gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Whether the app has a resource of that name and type ("raw", "drawable", ...).
     */
    public static boolean isResourceFileExists(String name, String type, Context context) {
        if (name == null || context == null) {
            return false;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName()) != 0;
    }
}
