package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class FontIds {

    private FontIds() {
    }

    public static final int bold = ir.brireto.cashbox.R.font.bold;
    public static final int selectedTabFont = ir.brireto.cashbox.R.font.selected_tab_font;
    public static final int unselectedTabFont = ir.brireto.cashbox.R.font.unselected_tab_font;
}
