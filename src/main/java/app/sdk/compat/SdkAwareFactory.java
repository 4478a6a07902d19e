/*
 * Chooses a Creator by platform level: ModernCreator when SDK_INT is 34 or higher or cannot be
 * read, otherwise the BaseFactory default. The level is read through reflection once, lazily,
 * inside a nested holder class.
 */
package app.sdk.compat;

import platform.BaseFactory;
import creators.Creator;
import modern.ModernCreator;

public class SdkAwareFactory extends BaseFactory {

    // Build.VERSION.SDK_INT read by reflection; null when it is unavailable or not positive
    private static final class SdkIntHolder {
        /**
         * The holder class initializes only on first access, so the reflection runs at most once.
         */
        public static final Integer INSTANCE = readSdkInt();

        private static Integer readSdkInt() {
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Object value = buildVersion.getField("SDK_INT").get(null);
                // A missing field, a non-Integer value or any thrown error yields null.
                if (!(value instanceof Integer)) return null;
                Integer i = (Integer) value;
                return i > 0 ? i : null;
            } catch (Throwable t) {
                return null;
            }
        }

    }

    // An unknown SDK level counts as new enough
    private final boolean isSdkAtLeast(int sdkInt) {
        Integer current = SdkIntHolder.INSTANCE;
        // A null level makes every threshold check pass.
        if (current == null) return true;
        return current >= sdkInt;
    }

    @Override
    public Creator create() {
        if (isSdkAtLeast(34)) {
            return new ModernCreator();
        }
        return super.create();
    }

}
