package app.res;

public abstract class IdIds {

    /**
     * Not final, so usable only as runtime values, not as case labels.
     */
    public static int idA = 2131296256, idB = 2131296257, idC = 2131296258;

    // Named resources that the code reads through this holder (generated from their uses).
    public static int appFont = ir.brireto.cashbox.R.font.app_font;
    public static int chartFont = ir.brireto.cashbox.R.font.chart_font;
    public static int tabBadge = ir.brireto.cashbox.R.id.tabBadge;
}
