package androidx.core.app;

import android.graphics.Bitmap;

/**
 * Reads the title, text and large icon a NotificationCompat.Builder holds. The push SDK's custom
 * notification views copy them; androidx.core keeps these fields package-private since 1.5, so
 * they are read from inside the package.
 */
public final class NotificationBuilderFields {

    private NotificationBuilderFields() {
    }

    public static CharSequence contentTitle(NotificationCompat.Builder builder) {
        return builder.mContentTitle;
    }

    public static CharSequence contentText(NotificationCompat.Builder builder) {
        return builder.mContentText;
    }

    public static Bitmap largeIcon(NotificationCompat.Builder builder) {
        return builder.mLargeIcon;
    }
}
