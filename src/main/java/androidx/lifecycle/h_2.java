/*
 * Declares two accessors: q() returns an I_2.b_2 and r() returns a Z.a_2.
 */
package androidx.lifecycle;

public interface h_2 {

    I_2.b_2 q();


    Z.a_2 r();
}
