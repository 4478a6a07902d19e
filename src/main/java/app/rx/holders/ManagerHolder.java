/*
 * Keeps a global static Manager reference, null until assigned, beside an eager INSTANCE.
 */
package app.rx.holders;

public final class ManagerHolder  {
    public static final ManagerHolder INSTANCE = new ManagerHolder();
    public static Manager instance;
}
