/*
 * Keeps a global static App reference, null until assigned, beside an eager INSTANCE.
 */
package app.rx.holders;

public final class AppHolder  {
    public static final AppHolder INSTANCE = new AppHolder();
    public static App instance;
}
