/*
 * Maps color resource names to the int ids that the app's generated resource class assigns, so
 * other code can refer to colors through this small class. Each field is static and public, and it
 * is set once when the class is first initialized by reading the matching generated field. The
 * class holds no other state and has no behavior. Its values are resource ids, not colors: a
 * caller resolves each one through an Android resource lookup to get the actual color.
 */
package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ColorIds {

    /**
     * The private constructor blocks instantiation, since every member is static. Code reads the
     * fields directly, as ColorIds.white, and never needs an instance.
     */
    private ColorIds() {
    }

    /**
     * Like every field below, this holds an int resource id rather than an ARGB value. Passing it
     * straight to a color setter such as setTextColor would treat the id as a color. Resolve it
     * first, for example with ContextCompat.getColor(context, id).
     */
    public static final int a = ir.brireto.cashbox.R.color.a;
    public static final int accent1 = ir.brireto.cashbox.R.color.accent1;
    public static final int activeColor = ir.brireto.cashbox.R.color.activeColor;
    public static final int applight3 = ir.brireto.cashbox.R.color.applight3;
    /**
     * Background and text ids come in separate pairs here, one pair each for late, today and
     * upcoming. Each id resolves on its own, so changing one color of a pair does not change the
     * other.
     */
    public static final int badgeLateBackground = ir.brireto.cashbox.R.color.badgeLateBackground;
    public static final int badgeLateText = ir.brireto.cashbox.R.color.badgeLateText;
    public static final int badgeTodayBackground = ir.brireto.cashbox.R.color.badgeTodayBackground;
    public static final int badgeTodayText = ir.brireto.cashbox.R.color.badgeTodayText;
    public static final int badgeUpcomingBackground = ir.brireto.cashbox.R.color.badgeUpcomingBackground;
    public static final int badgeUpcomingText = ir.brireto.cashbox.R.color.badgeUpcomingText;
    /**
     * Colors.black reads the same generated entry. Both names therefore always yield the same id,
     * and code can use either one.
     */
    public static final int black = ir.brireto.cashbox.R.color.black;
    public static final int blue3 = ir.brireto.cashbox.R.color.blue3;
    public static final int buttonDisabled = ir.brireto.cashbox.R.color.buttonDisabled;
    public static final int buttonEnabled = ir.brireto.cashbox.R.color.buttonEnabled;
    public static final int cashin = ir.brireto.cashbox.R.color.cashin;
    public static final int cashout = ir.brireto.cashbox.R.color.cashout;
    public static final int chat_heading_text = ir.brireto.cashbox.R.color.chat_heading_text;
    public static final int chat_link = ir.brireto.cashbox.R.color.chat_link;
    public static final int chat_subheading_text = ir.brireto.cashbox.R.color.chat_subheading_text;
    public static final int check_icon_tint = ir.brireto.cashbox.R.color.check_icon_tint;
    public static final int dialog_button = ir.brireto.cashbox.R.color.dialog_button;
    public static final int dialog_button_accent = ir.brireto.cashbox.R.color.dialog_button_accent;
    /**
     * divider and dividerColor read two different generated entries. They may resolve to different
     * colors, so swapping one name for the other can change what is drawn.
     */
    public static final int divider = ir.brireto.cashbox.R.color.divider;
    public static final int dividerColor = ir.brireto.cashbox.R.color.dividerColor;
    public static final int dividerLastColor = ir.brireto.cashbox.R.color.dividerLastColor;
    public static final int errorColor = ir.brireto.cashbox.R.color.errorColor;
    public static final int final_button_text = ir.brireto.cashbox.R.color.final_button_text;
    public static final int hint = ir.brireto.cashbox.R.color.hint;
    public static final int inactiveColor = ir.brireto.cashbox.R.color.inactiveColor;
    public static final int labelColor = ir.brireto.cashbox.R.color.labelColor;
    public static final int list_row_background = ir.brireto.cashbox.R.color.list_row_background;
    public static final int next_button_text = ir.brireto.cashbox.R.color.next_button_text;
    public static final int O = ir.brireto.cashbox.R.color.O;
    public static final int Q0 = ir.brireto.cashbox.R.color.Q0;
    public static final int seen_icon_tint = ir.brireto.cashbox.R.color.seen_icon_tint;
    /**
     * The cancelled, paid and pending states each have a background id and a text id. The two ids
     * in a pair are looked up independently of each other.
     */
    public static final int stateCancelledBackground = ir.brireto.cashbox.R.color.stateCancelledBackground;
    public static final int stateCancelledText = ir.brireto.cashbox.R.color.stateCancelledText;
    public static final int statePaidBackground = ir.brireto.cashbox.R.color.statePaidBackground;
    public static final int statePaidText = ir.brireto.cashbox.R.color.statePaidText;
    public static final int statePendingBackground = ir.brireto.cashbox.R.color.statePendingBackground;
    public static final int statePendingText = ir.brireto.cashbox.R.color.statePendingText;
    public static final int suggestion_selected_background = ir.brireto.cashbox.R.color.suggestion_selected_background;
    public static final int text_primary = ir.brireto.cashbox.R.color.text_primary;
    public static final int text_secondary = ir.brireto.cashbox.R.color.text_secondary;
    /**
     * The transaction ids split into in, out and neutral. Each has a main id and a separate
     * background id, so the two lookups can return different colors.
     */
    public static final int transaction_in = ir.brireto.cashbox.R.color.transaction_in;
    public static final int transaction_in_background = ir.brireto.cashbox.R.color.transaction_in_background;
    public static final int transaction_move_icon = ir.brireto.cashbox.R.color.transaction_move_icon;
    public static final int transaction_neutral = ir.brireto.cashbox.R.color.transaction_neutral;
    public static final int transaction_neutral_background = ir.brireto.cashbox.R.color.transaction_neutral_background;
    public static final int transaction_out = ir.brireto.cashbox.R.color.transaction_out;
    public static final int transaction_out_background = ir.brireto.cashbox.R.color.transaction_out_background;
    /**
     * Renaming or removing the generated entry breaks this line at compile time, so such a change
     * cannot pass unnoticed.
     */
    public static final int white = ir.brireto.cashbox.R.color.white;
}
