/*
 * Holds one integer literal in a public, non-final static field.
 */
package app.res;

public abstract class IntegerIds {

    public static int integerA = 2131427340;
}
