/*
 * Holds one public, non-final static int that can be reassigned at run time.
 */
package app.res3;

public abstract class StyleIds {

    public static int styleId = 2130968953;

}
