/*
 * Keeps a global static Repository reference, null until assigned, beside an eager INSTANCE.
 */
package app.rx.holders;

public final class RepositoryHolder  {
    public static final RepositoryHolder INSTANCE = new RepositoryHolder();
    public static Repository instance;
}
