package app.styles;

/**
 * Style ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ChipStyle {

    private ChipStyle() {
    }

    public static final int chip_filter = ir.brireto.cashbox.R.style.chip_filter;
}
