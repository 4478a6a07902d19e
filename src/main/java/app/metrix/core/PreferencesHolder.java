/*
 * A public static mutable slot for one shared UserConfiguration; it is null until assigned.
 */
package app.metrix.core;

public final class PreferencesHolder {

    public static UserConfiguration instance;

    public static final PreferencesHolder INSTANCE = new PreferencesHolder();
}
