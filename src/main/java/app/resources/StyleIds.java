/*
 * Holds a single style resource id as a mutable static integer.
 */
package app.resources;

public abstract class StyleIds {
  public static int styleId = 2132082990;
}
