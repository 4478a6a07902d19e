package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int check = ir.brireto.cashbox.R.drawable.check;
    public static final int copy = ir.brireto.cashbox.R.drawable.copy;
    public static final int fundButtonLinked = ir.brireto.cashbox.R.drawable.fund_button_linked;
    public static final int fundButtonUnlinked = ir.brireto.cashbox.R.drawable.fund_button_unlinked;
    public static final int icon_waringv = ir.brireto.cashbox.R.drawable.icon_waringv;
    public static final int sortAsc = ir.brireto.cashbox.R.drawable.sort_asc;
    public static final int sortDesc = ir.brireto.cashbox.R.drawable.sort_desc;
}
