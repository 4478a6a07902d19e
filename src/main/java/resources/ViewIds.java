/*
 * Holds one public, non-final static int view id that other code can read or reassign.
 */
package resources;

public abstract class ViewIds {
    public static int rootLayoutId = 2131365236;
}
