/*
 * Holds a single integer literal in a public, non-final static field.
 */
package app.res;

public abstract class BoolIds {

    public static int boolA = 2131034114;
}
