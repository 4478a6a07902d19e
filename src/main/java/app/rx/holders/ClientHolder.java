/*
 * Keeps a global static Client reference, null until assigned, beside an eager INSTANCE.
 */
package app.rx.holders;

public final class ClientHolder  {
    public static final ClientHolder INSTANCE = new ClientHolder();
    public static Client instance;
}
