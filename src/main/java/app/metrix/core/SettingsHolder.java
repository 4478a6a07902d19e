/*
 * A public static mutable slot for one shared SignatureVerifier; it is null until assigned.
 */
package app.metrix.core;

public final class SettingsHolder {

    public static SignatureVerifier instance;

    public static final SettingsHolder INSTANCE = new SettingsHolder();
}
