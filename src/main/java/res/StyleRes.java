package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int bottom_sheet = ir.brireto.cashbox.R.style.bottom_sheet;
}
