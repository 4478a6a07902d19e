/*
 * Holds one public, non-final static int that can be reassigned at run time.
 */
package app.res3;

public abstract class LayoutIds {

    public static int layoutId   = 2132083923;

}
