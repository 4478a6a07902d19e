/*
 * Keeps a global static Config reference, null until assigned, beside an eager INSTANCE.
 */
package app.rx.holders;

public final class ConfigHolder  {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public static Config instance;
}
