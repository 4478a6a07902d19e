package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Styles {

    private Styles() {
    }

    public static final int bottomSheetDialog = ir.brireto.cashbox.R.style.bottomSheetDialog;
}
