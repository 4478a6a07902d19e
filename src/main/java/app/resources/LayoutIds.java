/*
 * Holds a single layout resource id as a mutable static integer.
 */
package app.resources;

public abstract class LayoutIds {
  public static int layoutId = 2130968771;
}
