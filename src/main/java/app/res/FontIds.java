package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class FontIds {

    private FontIds() {
    }

    public static final int primary_font = ir.brireto.cashbox.R.font.primary_font;
}
