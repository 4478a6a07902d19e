package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int discountAppliedBackground = ir.brireto.cashbox.R.drawable.discount_applied_background;
    public static final int planCheckIcon = ir.brireto.cashbox.R.drawable.plan_check_icon;
    public static final int planSelectedBackground = ir.brireto.cashbox.R.drawable.plan_selected_background;
    public static final int planUnselectedBackground = ir.brireto.cashbox.R.drawable.plan_unselected_background;
    public static final int roundedFilled = ir.brireto.cashbox.R.drawable.rounded_filled;
    public static final int roundedOutline = ir.brireto.cashbox.R.drawable.rounded_outline;
    public static final int tone_selected = ir.brireto.cashbox.R.drawable.tone_selected;
    public static final int tone_unselected = ir.brireto.cashbox.R.drawable.tone_unselected;
}
