package app.res;

public abstract class ArrayIds {

    /**
     * These are consecutive here, but they are still plain mutable ints.
     */
    public static int arrayA = 2130903040, arrayB = 2130903041, arrayC = 2130903042;

    // Named resources that the code reads through this holder (generated from their uses).
    public static int themeModes = ir.brireto.cashbox.R.array.themeModes;
}
