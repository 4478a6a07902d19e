/*
 * A public static mutable slot for one shared ManifestConfigLoader; it is null until assigned.
 */
package app.metrix.core;

public final class ComponentHolder {

    public static ManifestConfigLoader component;

    public static final ComponentHolder INSTANCE = new ComponentHolder();
}
