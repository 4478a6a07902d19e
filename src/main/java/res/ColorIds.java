/*
 * Gathers color resource ids into one class so code can refer to them under one type. Each field
 * is fixed when the class is initialized. A color resource that is removed or renamed breaks
 * compilation at its field here. The fields are kept in name order, ignoring case, so text_error
 * sorts before textActive.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ColorIds {

    /**
     * Final with a private constructor: constants only, never instantiated.
     */
    private ColorIds() {
    }

    /**
     * Each value is a color resource id, not an ARGB color. Resolve it with Context.getColor or
     * ContextCompat.getColor before setTextColor or setBackgroundColor, which would read the id
     * itself as a color.
     */
    public static final int accent = ir.brireto.cashbox.R.color.accent;
    /**
     * The three badge entries are separate resources for the selected and unselected states.
     */
    public static final int badgeBackgroundSelected = ir.brireto.cashbox.R.color.badgeBackgroundSelected;
    public static final int badgeTextSelected = ir.brireto.cashbox.R.color.badgeTextSelected;
    public static final int badgeTextUnselected = ir.brireto.cashbox.R.color.badgeTextUnselected;
    public static final int balancePositive = ir.brireto.cashbox.R.color.balancePositive;
    public static final int balloonBackground = ir.brireto.cashbox.R.color.balloonBackground;
    /**
     * Names mix snake_case and camelCase because each field keeps its resource's exact spelling.
     */
    public static final int border_color = ir.brireto.cashbox.R.color.border_color;
    public static final int chipBackground = ir.brireto.cashbox.R.color.chipBackground;
    public static final int chipStroke = ir.brireto.cashbox.R.color.chipStroke;
    public static final int chipText = ir.brireto.cashbox.R.color.chipText;
    public static final int colorBrownText = ir.brireto.cashbox.R.color.colorBrownText;
    public static final int colorGrayText = ir.brireto.cashbox.R.color.colorGrayText;
    public static final int commitmentsHighlight = ir.brireto.cashbox.R.color.commitmentsHighlight;
    public static final int darkerGray = ir.brireto.cashbox.R.color.darkerGray;
    /**
     * dot_ and indicator entries come in active/inactive pairs, each pair being two resources.
     */
    public static final int dot_active = ir.brireto.cashbox.R.color.dot_active;
    public static final int dot_inactive = ir.brireto.cashbox.R.color.dot_inactive;
    public static final int highlight = ir.brireto.cashbox.R.color.highlight;
    public static final int highlightBackground = ir.brireto.cashbox.R.color.highlightBackground;
    public static final int highlightedText = ir.brireto.cashbox.R.color.highlightedText;
    public static final int hintText = ir.brireto.cashbox.R.color.hintText;
    public static final int indicatorActive = ir.brireto.cashbox.R.color.indicatorActive;
    public static final int indicatorInactive = ir.brireto.cashbox.R.color.indicatorInactive;
    public static final int linkColor = ir.brireto.cashbox.R.color.linkColor;
    public static final int linkText = ir.brireto.cashbox.R.color.linkText;
    public static final int login_status_bar = ir.brireto.cashbox.R.color.login_status_bar;
    public static final int muted = ir.brireto.cashbox.R.color.muted;
    public static final int muted_light = ir.brireto.cashbox.R.color.muted_light;
    public static final int negative = ir.brireto.cashbox.R.color.negative;
    public static final int neutral_text = ir.brireto.cashbox.R.color.neutral_text;
    public static final int primaryText = ir.brireto.cashbox.R.color.primaryText;
    public static final int recordButtonPrimaryText = ir.brireto.cashbox.R.color.recordButtonPrimaryText;
    public static final int recordButtonSecondaryText = ir.brireto.cashbox.R.color.recordButtonSecondaryText;
    public static final int regularText = ir.brireto.cashbox.R.color.regularText;
    public static final int secondaryText = ir.brireto.cashbox.R.color.secondaryText;
    public static final int selectedText = ir.brireto.cashbox.R.color.selectedText;
    public static final int send_button_text = ir.brireto.cashbox.R.color.send_button_text;
    public static final int tabTextSelected = ir.brireto.cashbox.R.color.tabTextSelected;
    public static final int tabTextUnselected = ir.brireto.cashbox.R.color.tabTextUnselected;
    public static final int terms_link = ir.brireto.cashbox.R.color.terms_link;
    /**
     * The text_ and text-prefixed camelCase entries are separate resources despite their similar
     * names.
     */
    public static final int text_error = ir.brireto.cashbox.R.color.text_error;
    public static final int text_normal = ir.brireto.cashbox.R.color.text_normal;
    public static final int text_primary = ir.brireto.cashbox.R.color.text_primary;
    public static final int text_secondary = ir.brireto.cashbox.R.color.text_secondary;
    public static final int textActive = ir.brireto.cashbox.R.color.textActive;
    public static final int textDefault = ir.brireto.cashbox.R.color.textDefault;
    public static final int title_text = ir.brireto.cashbox.R.color.title_text;
    /**
     * Three trust entries end the list, one per id.
     */
    public static final int trustInProgress = ir.brireto.cashbox.R.color.trustInProgress;
    public static final int trustUnverified = ir.brireto.cashbox.R.color.trustUnverified;
    public static final int trustVerified = ir.brireto.cashbox.R.color.trustVerified;
}
