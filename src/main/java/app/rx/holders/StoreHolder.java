/*
 * Keeps a global static NetworkInfoHelper reference, null until assigned, beside an eager
 * INSTANCE.
 */
package app.rx.holders;

public final class StoreHolder  {
    public static final StoreHolder INSTANCE = new StoreHolder();
    public static NetworkInfoHelper instance;
}
