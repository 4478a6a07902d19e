/*
 * Holds dimension-related integer ids as public, non-final statics: nine literals plus seven
 * values taken from the app's R.dimen when the class initializes.
 */
package app.res;

public abstract class DimenIds {

    /**
     * These literals do not depend on R, so rebuilding resources never changes them, while the
     * R.dimen fields below follow each build.
     */
    public static int dimenA = 2131165275, dimenB = 2131165287, dimenC = 2131165288, dimenD = 2131165348,
            dimenE = 2131165349, dimenF = 2131165350, dimenG = 2131165351, dimenH = 2131166067, dimenI = 2131166068;

    // Named resources that the code reads through this holder (generated from their uses).
    public static int balloonDimen = ir.brireto.cashbox.R.dimen.balloonDimen;
    public static int balloonTextSize = ir.brireto.cashbox.R.dimen.balloonTextSize;
    public static int chipTextSize = ir.brireto.cashbox.R.dimen.chipTextSize;
    public static int contentPadding = ir.brireto.cashbox.R.dimen.contentPadding;
    public static int defaultStatusBarStyle = ir.brireto.cashbox.R.dimen.defaultStatusBarStyle;
    public static int text_size_primary = ir.brireto.cashbox.R.dimen.text_size_primary;
    public static int text_size_secondary = ir.brireto.cashbox.R.dimen.text_size_secondary;
}
