/*
 * Holds ten integer literals, attrA to attrJ, as public non-final statics; nothing here reads
 * them.
 */
package app.res;

public abstract class ThemeAttrIds {

    public static int attrA = 2130772038, attrB = 2130772039, attrC = 2130772040, attrD = 2130772041,
            attrE = 2130772044, attrF = 2130772045, attrG = 2130772051, attrH = 2130772053, attrI = 2130772057,
            attrJ = 2130772058;
}
