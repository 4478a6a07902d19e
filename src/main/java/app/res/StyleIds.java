package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class StyleIds {

    private StyleIds() {
    }

    public static final int chip_text_appearance = ir.brireto.cashbox.R.style.chip_text_appearance;
}
