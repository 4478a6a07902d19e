/*
 * Gives colour resource ids short names inside package res, so code there need not import the
 * app's generated class. Each field holds the same int as its counterpart, so ids from either
 * class compare equal and can be passed to any resource API.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Colors {

    /**
     * Private and empty. Together with the final class, this keeps the type a pure holder of
     * constants that is never instantiated or subclassed.
     */
    private Colors() {
    }

    /**
     * Each field uses its resource's own spelling, camelCase or snake_case. Renaming a colour
     * resource therefore stops this line from compiling until the field's right-hand side is
     * updated.
     */
    public static final int accent = ir.brireto.cashbox.R.color.accent;
    public static final int balance_positive = ir.brireto.cashbox.R.color.balance_positive;
    public static final int balloon_background = ir.brireto.cashbox.R.color.balloon_background;
    public static final int copiedIconTint = ir.brireto.cashbox.R.color.copiedIconTint;
    public static final int copyIconTint = ir.brireto.cashbox.R.color.copyIconTint;
    public static final int fundTextLinked = ir.brireto.cashbox.R.color.fundTextLinked;
    public static final int fundTextUnlinked = ir.brireto.cashbox.R.color.fundTextUnlinked;
    public static final int hintText = ir.brireto.cashbox.R.color.hintText;
    public static final int option_selected = ir.brireto.cashbox.R.color.option_selected;
    public static final int option_unselected = ir.brireto.cashbox.R.color.option_unselected;
    public static final int primary = ir.brireto.cashbox.R.color.primary;
    public static final int primaryText = ir.brireto.cashbox.R.color.primaryText;
    public static final int selectedBox = ir.brireto.cashbox.R.color.selectedBox;
    public static final int selectedBoxBackground = ir.brireto.cashbox.R.color.selectedBoxBackground;
    public static final int trust_in_progress = ir.brireto.cashbox.R.color.trust_in_progress;
    public static final int trust_untrusted = ir.brireto.cashbox.R.color.trust_untrusted;
    public static final int warning = ir.brireto.cashbox.R.color.warning;
}
