package app.res;

public abstract class RawResIds {

    /**
     * Mutable static: one assignment anywhere changes it for every reader.
     */
    public static int rawA = 2130837542;
}
