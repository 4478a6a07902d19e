package theme;

/**
 * Style resources of the chips (holder field X = style resource named X).
 */
public final class ChipStyle {

    private ChipStyle() {
    }

    public static final int fundChip = ir.brireto.cashbox.R.style.fundChip;
}
