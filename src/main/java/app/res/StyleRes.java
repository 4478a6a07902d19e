package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int bottomSheetDialogTheme = ir.brireto.cashbox.R.style.bottomSheetDialogTheme;
    public static final int BottomSheetDialogTheme = ir.brireto.cashbox.R.style.BottomSheetDialogTheme;
    public static final int textAppearance = ir.brireto.cashbox.R.style.textAppearance;
    public static final int theme = ir.brireto.cashbox.R.style.theme;
}
