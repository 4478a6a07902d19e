package ids;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int bottomSheet = ir.brireto.cashbox.R.id.design_bottom_sheet;
}
