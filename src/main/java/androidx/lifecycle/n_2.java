/*
 * Declares one accessor, R(), through which implementers supply an i_2 instance.
 */
package androidx.lifecycle;

public interface n_2 {
    i_2 R();
}
