package ri;

/**
 * Resource ids of a building fund's built-in icons, read as ICONS[1] to ICONS[4] (index 0 is not a
 * slot).
 */
public final class AptboxIcons {

    private AptboxIcons() {
    }

    public static final int[] ICONS = {
            ir.brireto.cashbox.R.drawable.aptbox_icon_1,
            ir.brireto.cashbox.R.drawable.aptbox_icon_1,
            ir.brireto.cashbox.R.drawable.aptbox_icon_2,
            ir.brireto.cashbox.R.drawable.aptbox_icon_3,
            ir.brireto.cashbox.R.drawable.aptbox_icon_4,
    };
}
