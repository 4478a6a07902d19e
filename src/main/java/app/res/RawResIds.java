package app.res;

public abstract class RawResIds {

    /**
     * Mutable static: one assignment anywhere changes it for every reader.
     */
    public static int rawA = 2130837542;

    // Named resources that the code reads through this holder (generated from their uses).
    public static int loadingPulse = ir.brireto.cashbox.R.animator.loading_pulse;
}
