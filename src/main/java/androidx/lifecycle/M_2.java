/*
 * Declares one accessor, v(), which returns an L_2 instance.
 */
package androidx.lifecycle;

public interface M_2 {
    L_2 v();
}
