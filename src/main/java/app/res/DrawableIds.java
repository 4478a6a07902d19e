/*
 * Gathers drawable-related integer ids as public static, non-final fields, so any code may read or
 * reassign them. The first part holds literal numbers in letter-named groups. Each uppercase
 * letter has a base field plus suffixes 0 to 3. Lowercase A to U add a suffix 4, and lowercase V
 * to Z stop at 3. The second part takes its values from the app's R.drawable class when this class
 * initializes, so those follow the resource build while the literals stay as written. Nothing here
 * checks or looks up any value.
 */
package app.res;

public abstract class DrawableIds {

    // Uppercase A
    public static int drawableUpA = 2131230900;
    /**
     * Within every letter group the values rise with the suffix. For example, drawableUpA is
     * 2131230900, drawableUpA0 is 2131231007 and drawableUpA3 is 2131231429. Across letters, the
     * base values also rise from A to Z.
     */
    public static int drawableUpA0 = 2131231007;
    public static int drawableUpA1 = 2131231185;
    public static int drawableUpA2 = 2131231287;
    /**
     * These literals do not depend on the R class, so rebuilding it cannot change them; only the
     * R-backed fields further down move with it.
     */
    public static int drawableUpA3 = 2131231429;

    // Uppercase B
    public static int drawableUpB = 2131230901;
    /**
     * A suffixed field cannot be computed from its base by a fixed offset. drawableUpA0 minus
     * drawableUpA is 107, and so is drawableUpB0 minus drawableUpB, but drawableUpC0 minus
     * drawableUpC is 108.
     */
    public static int drawableUpB0 = 2131231008;
    public static int drawableUpB1 = 2131231188;
    public static int drawableUpB2 = 2131231288;
    public static int drawableUpB3 = 2131231430;

    // Uppercase C
    public static int drawableUpC = 2131230902;
    public static int drawableUpC0 = 2131231010;
    public static int drawableUpC1 = 2131231191;
    public static int drawableUpC2 = 2131231289;
    public static int drawableUpC3 = 2131231431;

    // Uppercase D
    public static int drawableUpD = 2131230903;
    public static int drawableUpD0 = 2131231012;
    public static int drawableUpD1 = 2131231197;
    public static int drawableUpD2 = 2131231290;
    public static int drawableUpD3 = 2131231434;

    // Uppercase E
    public static int drawableUpE = 2131230904;
    public static int drawableUpE0 = 2131231013;
    public static int drawableUpE1 = 2131231211;
    public static int drawableUpE2 = 2131231291;
    public static int drawableUpE3 = 2131231435;

    // Uppercase F
    public static int drawableUpF = 2131230905;
    public static int drawableUpF0 = 2131231014;
    public static int drawableUpF1 = 2131231215;
    public static int drawableUpF2 = 2131231292;
    public static int drawableUpF3 = 2131231440;

    // Uppercase G
    public static int drawableUpG = 2131230906;
    public static int drawableUpG0 = 2131231015;
    public static int drawableUpG1 = 2131231216;
    public static int drawableUpG2 = 2131231293;
    public static int drawableUpG3 = 2131231445;

    // Uppercase H
    public static int drawableUpH = 2131230909;
    /**
     * Base values are not contiguous either: drawableUpG is 2131230906 but drawableUpH is
     * 2131230909, so stepping from one letter's value to the next by one lands on no field.
     */
    public static int drawableUpH0 = 2131231016;
    public static int drawableUpH1 = 2131231217;
    public static int drawableUpH2 = 2131231294;
    public static int drawableUpH3 = 2131231448;

    // Uppercase I
    public static int drawableUpI = 2131230910;
    public static int drawableUpI0 = 2131231017;
    public static int drawableUpI1 = 2131231218;
    public static int drawableUpI2 = 2131231300;
    public static int drawableUpI3 = 2131231449;

    // Uppercase J
    public static int drawableUpJ = 2131230911;
    public static int drawableUpJ0 = 2131231025;
    public static int drawableUpJ1 = 2131231219;
    public static int drawableUpJ2 = 2131231302;
    public static int drawableUpJ3 = 2131231452;

    // Uppercase K
    public static int drawableUpK = 2131230912;
    public static int drawableUpK0 = 2131231026;
    public static int drawableUpK1 = 2131231220;
    public static int drawableUpK2 = 2131231305;
    public static int drawableUpK3 = 2131231454;

    // Uppercase L
    public static int drawableUpL = 2131230929;
    /**
     * drawableUpL jumps to 2131230929 from drawableUpK's 2131230912, another gap that rules out
     * deriving a letter's value from its position in the alphabet.
     */
    public static int drawableUpL0 = 2131231030;
    public static int drawableUpL1 = 2131231221;
    public static int drawableUpL2 = 2131231306;
    public static int drawableUpL3 = 2131231455;

    // Uppercase M
    public static int drawableUpM = 2131230933;
    public static int drawableUpM0 = 2131231031;
    public static int drawableUpM1 = 2131231222;
    public static int drawableUpM2 = 2131231313;
    public static int drawableUpM3 = 2131231461;

    // Uppercase N
    public static int drawableUpN = 2131230953;
    public static int drawableUpN0 = 2131231032;
    public static int drawableUpN1 = 2131231223;
    public static int drawableUpN2 = 2131231314;
    public static int drawableUpN3 = 2131231462;

    // Uppercase O
    public static int drawableUpO = 2131230954;
    public static int drawableUpO0 = 2131231038;
    public static int drawableUpO1 = 2131231224;
    public static int drawableUpO2 = 2131231315;
    public static int drawableUpO3 = 2131231464;

    // Uppercase P
    public static int drawableUpP = 2131230955;
    public static int drawableUpP0 = 2131231039;
    public static int drawableUpP1 = 2131231225;
    public static int drawableUpP2 = 2131231322;
    public static int drawableUpP3 = 2131231473;

    // Uppercase Q
    public static int drawableUpQ = 2131230956;
    public static int drawableUpQ0 = 2131231040;
    public static int drawableUpQ1 = 2131231226;
    public static int drawableUpQ2 = 2131231323;
    public static int drawableUpQ3 = 2131231481;

    // Uppercase R
    public static int drawableUpR = 2131230957;
    public static int drawableUpR0 = 2131231043;
    public static int drawableUpR1 = 2131231227;
    public static int drawableUpR2 = 2131231327;
    public static int drawableUpR3 = 2131231514;

    // Uppercase S
    public static int drawableUpS = 2131230958;
    public static int drawableUpS0 = 2131231047;
    public static int drawableUpS1 = 2131231228;
    public static int drawableUpS2 = 2131231329;
    public static int drawableUpS3 = 2131231516;

    // Uppercase T
    public static int drawableUpT = 2131230959;
    public static int drawableUpT0 = 2131231048;
    public static int drawableUpT1 = 2131231229;
    public static int drawableUpT2 = 2131231344;
    public static int drawableUpT3 = 2131231517;

    // Uppercase U
    public static int drawableUpU = 2131230960;
    public static int drawableUpU0 = 2131231049;
    public static int drawableUpU1 = 2131231230;
    public static int drawableUpU2 = 2131231347;
    public static int drawableUpU3 = 2131231518;

    // Uppercase V
    public static int drawableUpV = 2131230961;
    public static int drawableUpV0 = 2131231050;
    public static int drawableUpV1 = 2131231231;
    public static int drawableUpV2 = 2131231348;
    public static int drawableUpV3 = 2131231519;

    // Uppercase W
    public static int drawableUpW = 2131230962;
    public static int drawableUpW0 = 2131231053;
    public static int drawableUpW1 = 2131231232;
    public static int drawableUpW2 = 2131231352;
    public static int drawableUpW3 = 2131231522;

    // Uppercase X
    public static int drawableUpX = 2131230963;
    public static int drawableUpX0 = 2131231056;
    public static int drawableUpX1 = 2131231233;
    public static int drawableUpX2 = 2131231353;
    public static int drawableUpX3 = 2131231523;

    // Uppercase Y
    public static int drawableUpY = 2131230964;
    public static int drawableUpY0 = 2131231057;
    public static int drawableUpY1 = 2131231234;
    public static int drawableUpY2 = 2131231354;
    public static int drawableUpY3 = 2131231524;

    // Uppercase Z
    public static int drawableUpZ = 2131230965;
    public static int drawableUpZ0 = 2131231058;
    public static int drawableUpZ1 = 2131231235;
    public static int drawableUpZ2 = 2131231356;
    public static int drawableUpZ3 = 2131231525;

    // Lowercase A
    public static int drawableLoA = 2131230860;
    /**
     * Lowercase groups A to U carry one more suffix (4) than the uppercase groups. Every lowercase
     * base, from 2131230860 for A up to 2131230899 for Z, is lower than every uppercase base.
     */
    public static int drawableLoA0 = 2131230966;
    public static int drawableLoA1 = 2131231059;
    public static int drawableLoA2 = 2131231236;
    public static int drawableLoA3 = 2131231360;
    /**
     * Every suffix-4 value, starting with drawableLoA4 at 2131231565, is higher than the largest
     * uppercase literal, drawableUpZ3 at 2131231525.
     */
    public static int drawableLoA4 = 2131231565;

    // Lowercase B
    public static int drawableLoB = 2131230861;
    public static int drawableLoB0 = 2131230967;
    public static int drawableLoB1 = 2131231061;
    public static int drawableLoB2 = 2131231237;
    public static int drawableLoB3 = 2131231361;
    public static int drawableLoB4 = 2131231580;

    // Lowercase C
    public static int drawableLoC = 2131230865;
    public static int drawableLoC0 = 2131230968;
    public static int drawableLoC1 = 2131231062;
    public static int drawableLoC2 = 2131231238;
    public static int drawableLoC3 = 2131231362;
    public static int drawableLoC4 = 2131231582;

    // Lowercase D
    public static int drawableLoD = 2131230867;
    public static int drawableLoD0 = 2131230969;
    public static int drawableLoD1 = 2131231063;
    public static int drawableLoD2 = 2131231239;
    public static int drawableLoD3 = 2131231363;
    public static int drawableLoD4 = 2131231583;

    // Lowercase E
    public static int drawableLoE = 2131230875;
    public static int drawableLoE0 = 2131230970;
    public static int drawableLoE1 = 2131231065;
    public static int drawableLoE2 = 2131231240;
    public static int drawableLoE3 = 2131231364;
    public static int drawableLoE4 = 2131231584;

    // Lowercase F
    public static int drawableLoF = 2131230876;
    public static int drawableLoF0 = 2131230971;
    public static int drawableLoF1 = 2131231066;
    public static int drawableLoF2 = 2131231241;
    public static int drawableLoF3 = 2131231365;
    public static int drawableLoF4 = 2131231585;

    // Lowercase G
    public static int drawableLoG = 2131230877;
    public static int drawableLoG0 = 2131230972;
    public static int drawableLoG1 = 2131231068;
    public static int drawableLoG2 = 2131231242;
    public static int drawableLoG3 = 2131231366;
    public static int drawableLoG4 = 2131231586;

    // Lowercase H
    public static int drawableLoH = 2131230878;
    /**
     * drawableLoH2 is 2131231245 while drawableLoG2 is 2131231242, so the suffix-2 values of
     * neighbouring letters are not one step apart.
     */
    public static int drawableLoH0 = 2131230973;
    public static int drawableLoH1 = 2131231069;
    public static int drawableLoH2 = 2131231245;
    public static int drawableLoH3 = 2131231367;
    public static int drawableLoH4 = 2131231590;

    // Lowercase I
    public static int drawableLoI = 2131230881;
    public static int drawableLoI0 = 2131230974;
    public static int drawableLoI1 = 2131231070;
    public static int drawableLoI2 = 2131231247;
    public static int drawableLoI3 = 2131231369;
    public static int drawableLoI4 = 2131231592;

    // Lowercase J
    public static int drawableLoJ = 2131230882;
    public static int drawableLoJ0 = 2131230975;
    public static int drawableLoJ1 = 2131231077;
    public static int drawableLoJ2 = 2131231251;
    public static int drawableLoJ3 = 2131231370;
    public static int drawableLoJ4 = 2131231603;

    // Lowercase K
    public static int drawableLoK = 2131230883;
    public static int drawableLoK0 = 2131230976;
    public static int drawableLoK1 = 2131231078;
    public static int drawableLoK2 = 2131231252;
    public static int drawableLoK3 = 2131231375;
    public static int drawableLoK4 = 2131231604;

    // Lowercase L
    public static int drawableLoL = 2131230884;
    public static int drawableLoL0 = 2131230977;
    public static int drawableLoL1 = 2131231080;
    public static int drawableLoL2 = 2131231253;
    public static int drawableLoL3 = 2131231380;
    public static int drawableLoL4 = 2131231605;

    // Lowercase M
    public static int drawableLoM = 2131230885;
    public static int drawableLoM0 = 2131230978;
    public static int drawableLoM1 = 2131231081;
    public static int drawableLoM2 = 2131231261;
    public static int drawableLoM3 = 2131231385;
    public static int drawableLoM4 = 2131231606;

    // Lowercase N
    public static int drawableLoN = 2131230886;
    public static int drawableLoN0 = 2131230979;
    /**
     * drawableLoN1 (2131231086) and drawableLoO1 (2131231110) differ by 24, so values must always
     * be read from the named field rather than computed.
     */
    public static int drawableLoN1 = 2131231086;
    public static int drawableLoN2 = 2131231263;
    public static int drawableLoN3 = 2131231392;
    public static int drawableLoN4 = 2131231607;

    // Lowercase O
    public static int drawableLoO = 2131230888;
    public static int drawableLoO0 = 2131230980;
    public static int drawableLoO1 = 2131231110;
    public static int drawableLoO2 = 2131231264;
    public static int drawableLoO3 = 2131231409;
    public static int drawableLoO4 = 2131231608;

    // Lowercase P
    public static int drawableLoP = 2131230889;
    public static int drawableLoP0 = 2131230981;
    public static int drawableLoP1 = 2131231111;
    public static int drawableLoP2 = 2131231268;
    public static int drawableLoP3 = 2131231410;
    public static int drawableLoP4 = 2131231609;

    // Lowercase Q
    public static int drawableLoQ = 2131230890;
    public static int drawableLoQ0 = 2131230984;
    public static int drawableLoQ1 = 2131231117;
    public static int drawableLoQ2 = 2131231271;
    public static int drawableLoQ3 = 2131231411;
    public static int drawableLoQ4 = 2131231615;

    // Lowercase R
    public static int drawableLoR = 2131230891;
    public static int drawableLoR0 = 2131230985;
    public static int drawableLoR1 = 2131231124;
    public static int drawableLoR2 = 2131231272;
    public static int drawableLoR3 = 2131231412;
    public static int drawableLoR4 = 2131231616;

    // Lowercase S
    public static int drawableLoS = 2131230892;
    public static int drawableLoS0 = 2131230986;
    public static int drawableLoS1 = 2131231125;
    public static int drawableLoS2 = 2131231273;
    public static int drawableLoS3 = 2131231413;
    public static int drawableLoS4 = 2131231618;

    // Lowercase T
    public static int drawableLoT = 2131230893;
    public static int drawableLoT0 = 2131230999;
    public static int drawableLoT1 = 2131231126;
    public static int drawableLoT2 = 2131231274;
    public static int drawableLoT3 = 2131231414;
    public static int drawableLoT4 = 2131231620;

    // Lowercase U
    public static int drawableLoU = 2131230894;
    public static int drawableLoU0 = 2131231000;
    public static int drawableLoU1 = 2131231127;
    public static int drawableLoU2 = 2131231275;
    public static int drawableLoU3 = 2131231421;
    /**
     * drawableLoU4 is the last suffix-4 field. Letters V to Z have no suffix-4 field, so a lookup
     * that expects suffixes 0 to 4 for every lowercase letter finds nothing for those five.
     */
    public static int drawableLoU4 = 2131231623;

    // Lowercase V
    public static int drawableLoV = 2131230895;
    /**
     * From V on, the lowercase groups have only suffixes 0 to 3, the same layout as the uppercase
     * groups.
     */
    public static int drawableLoV0 = 2131231001;
    public static int drawableLoV1 = 2131231129;
    public static int drawableLoV2 = 2131231276;
    /**
     * Each group from V to Z, like this one, ends at suffix 3.
     */
    public static int drawableLoV3 = 2131231424;

    // Lowercase W
    public static int drawableLoW = 2131230896;
    public static int drawableLoW0 = 2131231003;
    public static int drawableLoW1 = 2131231159;
    public static int drawableLoW2 = 2131231283;
    public static int drawableLoW3 = 2131231425;

    // Lowercase X
    public static int drawableLoX = 2131230897;
    public static int drawableLoX0 = 2131231004;
    public static int drawableLoX1 = 2131231180;
    public static int drawableLoX2 = 2131231284;
    public static int drawableLoX3 = 2131231426;

    // Lowercase Y
    public static int drawableLoY = 2131230898;
    public static int drawableLoY0 = 2131231005;
    public static int drawableLoY1 = 2131231182;
    public static int drawableLoY2 = 2131231285;
    public static int drawableLoY3 = 2131231427;

    // Lowercase Z
    public static int drawableLoZ = 2131230899;
    public static int drawableLoZ0 = 2131231006;
    public static int drawableLoZ1 = 2131231184;
    public static int drawableLoZ2 = 2131231286;
    /**
     * Last literal field; like all the literals above, it keeps its written value unless some code
     * assigns to it.
     */
    public static int drawableLoZ3 = 2131231428;

    // Named resources that the code reads through this holder (generated from their uses).
    public static int accentStatusBar = ir.brireto.cashbox.R.drawable.accent_status_bar;
    /**
     * Field names here need not match the resource names they read. For example, askarieId reads
     * askarie_id and accentStatusBar reads accent_status_bar, so search by resource name when
     * tracing a drawable back to its field.
     */
    public static int actionsClosedIcon = ir.brireto.cashbox.R.drawable.actions_closed_icon;
    public static int actionsOpenIcon = ir.brireto.cashbox.R.drawable.actions_open_icon;
    public static int arrow_bottom_left_top_right = ir.brireto.cashbox.R.drawable.arrow_bottom_left_top_right;
    public static int arrow_down_left = ir.brireto.cashbox.R.drawable.arrow_down_left;
    public static int arrow_up_right = ir.brireto.cashbox.R.drawable.arrow_up_right;
    public static int askarieId = ir.brireto.cashbox.R.drawable.askarie_id;
    /**
     * avatar_placeholder and avatarPlaceholder both read R.drawable.avatar_placeholder, so they
     * hold the same value unless one of them is reassigned.
     */
    public static int avatar_placeholder = ir.brireto.cashbox.R.drawable.avatar_placeholder;
    public static int avatarPlaceholder = ir.brireto.cashbox.R.drawable.avatar_placeholder;
    public static int bg_account_active = ir.brireto.cashbox.R.drawable.bg_account_active;
    public static int bg_account_inactive = ir.brireto.cashbox.R.drawable.bg_account_inactive;
    /**
     * bg_avatar_default and bg_avatar_selected read their own resources, separate from
     * selectedAvatarBackground, placeholderAvatar and default_avatar further down.
     */
    public static int bg_avatar_default = ir.brireto.cashbox.R.drawable.bg_avatar_default;
    public static int bg_avatar_selected = ir.brireto.cashbox.R.drawable.bg_avatar_selected;
    public static int bg_btn = ir.brireto.cashbox.R.drawable.bg_btn;
    public static int bg_btn_normal = ir.brireto.cashbox.R.drawable.bg_btn_normal;
    public static int bg_button_disabled = ir.brireto.cashbox.R.drawable.bg_button_disabled;
    /**
     * bg_button_enabled and bg_button_disabled are separate resources from button_enabled,
     * button_disabled, buttonActive and buttonInactive, even though the names look alike.
     */
    public static int bg_button_enabled = ir.brireto.cashbox.R.drawable.bg_button_enabled;
    public static int bg_event_other = ir.brireto.cashbox.R.drawable.bg_event_other;
    public static int bg_event_pay = ir.brireto.cashbox.R.drawable.bg_event_pay;
    public static int bg_gateway_selected = ir.brireto.cashbox.R.drawable.bg_gateway_selected;
    public static int bg_gateway_unselected = ir.brireto.cashbox.R.drawable.bg_gateway_unselected;
    public static int bg_input_error = ir.brireto.cashbox.R.drawable.bg_input_error;
    public static int bg_input_normal = ir.brireto.cashbox.R.drawable.bg_input_normal;
    public static int bg_member_card = ir.brireto.cashbox.R.drawable.bg_member_card;
    public static int bg_preset_dimmed = ir.brireto.cashbox.R.drawable.bg_preset_dimmed;
    public static int bg_preset_highlighted = ir.brireto.cashbox.R.drawable.bg_preset_highlighted;
    /**
     * bg_status_paid and bg_status_pending are separate from paidStatusBackground,
     * unpaidStatusBackground and delayedStatusBackground, and from bgPaid.
     */
    public static int bg_status_paid = ir.brireto.cashbox.R.drawable.bg_status_paid;
    public static int bg_status_pending = ir.brireto.cashbox.R.drawable.bg_status_pending;
    public static int bgActionPrimary = ir.brireto.cashbox.R.drawable.bg_action_primary;
    public static int bgActionSecondary = ir.brireto.cashbox.R.drawable.bg_action_secondary;
    public static int bgDelayed = ir.brireto.cashbox.R.drawable.bg_delayed;
    public static int bgDelayedButton = ir.brireto.cashbox.R.drawable.bg_delayed_button;
    public static int bgInactive = ir.brireto.cashbox.R.drawable.bg_inactive;
    public static int bgManage = ir.brireto.cashbox.R.drawable.bg_manage;
    public static int bgPaid = ir.brireto.cashbox.R.drawable.bg_paid;
    public static int bgWarning = ir.brireto.cashbox.R.drawable.bg_warning;
    public static int box_coach_item1_icon = ir.brireto.cashbox.R.drawable.box_coach_item1_icon;
    public static int box_coach_item2_icon = ir.brireto.cashbox.R.drawable.box_coach_item2_icon;
    public static int box_coach_item3_icon = ir.brireto.cashbox.R.drawable.box_coach_item3_icon;
    public static int button_disabled = ir.brireto.cashbox.R.drawable.button_disabled;
    public static int button_enabled = ir.brireto.cashbox.R.drawable.button_enabled;
    public static int buttonActive = ir.brireto.cashbox.R.drawable.button_active;
    public static int buttonBackground = ir.brireto.cashbox.R.drawable.button_background;
    public static int buttonInactive = ir.brireto.cashbox.R.drawable.button_inactive;
    public static int calendar_icon = ir.brireto.cashbox.R.drawable.calendar_icon;
    /**
     * card_background and cardBackground both read R.drawable.card_background, so they share one
     * value. card_selected_background and selectedCardBackground are two different resources.
     */
    public static int card_background = ir.brireto.cashbox.R.drawable.card_background;
    public static int card_selected_background = ir.brireto.cashbox.R.drawable.card_selected_background;
    public static int cardBackground = ir.brireto.cashbox.R.drawable.card_background;
    public static int cashinIcon = ir.brireto.cashbox.R.drawable.cashin_icon;
    public static int cashoutIcon = ir.brireto.cashbox.R.drawable.cashout_icon;
    /**
     * check_background_on and check_background_off, checkboxChecked and checkboxUnchecked,
     * checkIcon, and ic_check with ic_check_state2 each read their own resource; none of them
     * alias another.
     */
    public static int check_background_off = ir.brireto.cashbox.R.drawable.check_background_off;
    public static int check_background_on = ir.brireto.cashbox.R.drawable.check_background_on;
    public static int checkboxChecked = ir.brireto.cashbox.R.drawable.checkbox_checked;
    public static int checkboxUnchecked = ir.brireto.cashbox.R.drawable.checkbox_unchecked;
    public static int checkIcon = ir.brireto.cashbox.R.drawable.check_icon;
    public static int chipBackground = ir.brireto.cashbox.R.drawable.chip_background;
    /**
     * Despite the constant-style name, CIRCLE_CROP_OPTIONS holds an R.drawable id like its
     * neighbours and can be reassigned like them. The same holds for DRAWABLE_DISABLED,
     * SHAPE_PRIMARY and SHAPE_WARNING.
     */
    public static int CIRCLE_CROP_OPTIONS = ir.brireto.cashbox.R.drawable.circle_crop_options;
    public static int coach_item_icon = ir.brireto.cashbox.R.drawable.coach_item_icon;
    /**
     * The coach_level fields cover 1 to 12 but are listed in text order, so coach_level10_icon to
     * coach_level12_icon come before coach_level1_icon. Nothing here maps a level number to its
     * field.
     */
    public static int coach_level10_icon = ir.brireto.cashbox.R.drawable.coach_level10_icon;
    public static int coach_level11_icon = ir.brireto.cashbox.R.drawable.coach_level11_icon;
    public static int coach_level12_icon = ir.brireto.cashbox.R.drawable.coach_level12_icon;
    public static int coach_level1_icon = ir.brireto.cashbox.R.drawable.coach_level1_icon;
    public static int coach_level2_icon = ir.brireto.cashbox.R.drawable.coach_level2_icon;
    public static int coach_level3_icon = ir.brireto.cashbox.R.drawable.coach_level3_icon;
    public static int coach_level4_icon = ir.brireto.cashbox.R.drawable.coach_level4_icon;
    public static int coach_level5_icon = ir.brireto.cashbox.R.drawable.coach_level5_icon;
    public static int coach_level6_icon = ir.brireto.cashbox.R.drawable.coach_level6_icon;
    public static int coach_level7_icon = ir.brireto.cashbox.R.drawable.coach_level7_icon;
    public static int coach_level8_icon = ir.brireto.cashbox.R.drawable.coach_level8_icon;
    public static int coach_level9_icon = ir.brireto.cashbox.R.drawable.coach_level9_icon;
    public static int coach_level_item_icon = ir.brireto.cashbox.R.drawable.coach_level_item_icon;
    public static int coach_statute_item_icon = ir.brireto.cashbox.R.drawable.coach_statute_item_icon;
    /**
     * collapseArrow and expandArrow are resources distinct from collapseIcon and expandIcon.
     */
    public static int collapseArrow = ir.brireto.cashbox.R.drawable.collapse_arrow;
    public static int collapseIcon = ir.brireto.cashbox.R.drawable.collapse_icon;
    /**
     * The suffixes colorAyande through colorToseeSaderat recur in the icon and logo fields below.
     * Each of these 28 names appears once under each of the three prefixes, so the sets line up
     * name for name.
     */
    public static int colorAyande = ir.brireto.cashbox.R.drawable.color_ayande;
    public static int colorDey = ir.brireto.cashbox.R.drawable.color_dey;
    public static int colorEghtesadNovin = ir.brireto.cashbox.R.drawable.color_eghtesad_novin;
    public static int colorGardeshgari = ir.brireto.cashbox.R.drawable.color_gardeshgari;
    public static int colorGeneric = ir.brireto.cashbox.R.drawable.color_generic;
    public static int colorIranVenezuela = ir.brireto.cashbox.R.drawable.color_iran_venezuela;
    public static int colorIranzamin = ir.brireto.cashbox.R.drawable.color_iranzamin;
    public static int colorKarafarin = ir.brireto.cashbox.R.drawable.color_karafarin;
    public static int colorKeshavarzi = ir.brireto.cashbox.R.drawable.color_keshavarzi;
    public static int colorKhavarmiane = ir.brireto.cashbox.R.drawable.color_khavarmiane;
    public static int colorMaskan = ir.brireto.cashbox.R.drawable.color_maskan;
    public static int colorMehrIran = ir.brireto.cashbox.R.drawable.color_mehr_iran;
    public static int colorMellat = ir.brireto.cashbox.R.drawable.color_mellat;
    public static int colorMelli = ir.brireto.cashbox.R.drawable.color_melli;
    public static int colorParsian = ir.brireto.cashbox.R.drawable.color_parsian;
    public static int colorPasargad = ir.brireto.cashbox.R.drawable.color_pasargad;
    public static int colorPost = ir.brireto.cashbox.R.drawable.color_post;
    public static int colorRefah = ir.brireto.cashbox.R.drawable.color_refah;
    public static int colorResalat = ir.brireto.cashbox.R.drawable.color_resalat;
    public static int colorSaderat = ir.brireto.cashbox.R.drawable.color_saderat;
    public static int colorSaman = ir.brireto.cashbox.R.drawable.color_saman;
    public static int colorSanatMadan = ir.brireto.cashbox.R.drawable.color_sanat_madan;
    public static int colorSarmaye = ir.brireto.cashbox.R.drawable.color_sarmaye;
    public static int colorShahr = ir.brireto.cashbox.R.drawable.color_shahr;
    public static int colorSina = ir.brireto.cashbox.R.drawable.color_sina;
    public static int colorTaavon = ir.brireto.cashbox.R.drawable.color_taavon;
    public static int colorTejarat = ir.brireto.cashbox.R.drawable.color_tejarat;
    public static int colorToseeSaderat = ir.brireto.cashbox.R.drawable.color_tosee_saderat;
    /**
     * commission_cashbox_image and commission_zenmetec_image are the only commission fields, and
     * each reads its own resource.
     */
    public static int commission_cashbox_image = ir.brireto.cashbox.R.drawable.commission_cashbox_image;
    public static int commission_zenmetec_image = ir.brireto.cashbox.R.drawable.commission_zenmetec_image;
    /**
     * darkStatusBar sits with accentStatusBar, headerStatusBar, lightStatusBar, primaryStatusBar
     * and secondaryStatusBar. Each of these six reads a different status_bar resource.
     */
    public static int darkStatusBar = ir.brireto.cashbox.R.drawable.dark_status_bar;
    /**
     * default_avatar is a separate resource from avatar_placeholder and placeholder_avatar.
     */
    public static int default_avatar = ir.brireto.cashbox.R.drawable.default_avatar;
    public static int defaultColor = ir.brireto.cashbox.R.drawable.default_color;
    public static int defaultIcon = ir.brireto.cashbox.R.drawable.default_icon;
    public static int defaultImage = ir.brireto.cashbox.R.drawable.default_image;
    public static int delayedStatusBackground = ir.brireto.cashbox.R.drawable.delayed_status_background;
    public static int dialogBackground = ir.brireto.cashbox.R.drawable.dialog_background;
    public static int disabled_input_background = ir.brireto.cashbox.R.drawable.disabled_input_background;
    public static int dotDone = ir.brireto.cashbox.R.drawable.dot_done;
    public static int dotLate = ir.brireto.cashbox.R.drawable.dot_late;
    public static int dotPending = ir.brireto.cashbox.R.drawable.dot_pending;
    public static int DRAWABLE_DISABLED = ir.brireto.cashbox.R.drawable.drawable_disabled;
    public static int drawableChipSelected = ir.brireto.cashbox.R.drawable.drawable_chip_selected;
    public static int drawableChipUnselected = ir.brireto.cashbox.R.drawable.drawable_chip_unselected;
    /**
     * etebariToseIcon and etebariToseId read different resources. As with askarieId and samenId,
     * the Id suffix names a drawable field, not a view id.
     */
    public static int etebariToseIcon = ir.brireto.cashbox.R.drawable.etebari_tose_icon;
    public static int etebariToseId = ir.brireto.cashbox.R.drawable.etebari_tose_id;
    public static int expandArrow = ir.brireto.cashbox.R.drawable.expand_arrow;
    public static int expandIcon = ir.brireto.cashbox.R.drawable.expand_icon;
    public static int fieldBackground = ir.brireto.cashbox.R.drawable.field_background;
    public static int fieldErrorBackground = ir.brireto.cashbox.R.drawable.field_error_background;
    public static int final_button_background = ir.brireto.cashbox.R.drawable.final_button_background;
    /**
     * firstLevel1 to firstLevel3 and secondLevel1 to secondLevel3 are separate fields. There is no
     * array here, so code choosing one by number has to name each field.
     */
    public static int firstLevel1 = ir.brireto.cashbox.R.drawable.first_level1;
    public static int firstLevel2 = ir.brireto.cashbox.R.drawable.first_level2;
    public static int firstLevel3 = ir.brireto.cashbox.R.drawable.first_level3;
    /**
     * header1 to header4 and footer1 to footer4 are separate numbered fields, each reading its own
     * resource.
     */
    public static int footer1 = ir.brireto.cashbox.R.drawable.footer1;
    public static int footer2 = ir.brireto.cashbox.R.drawable.footer2;
    public static int footer3 = ir.brireto.cashbox.R.drawable.footer3;
    public static int footer4 = ir.brireto.cashbox.R.drawable.footer4;
    public static int header1 = ir.brireto.cashbox.R.drawable.header1;
    public static int header2 = ir.brireto.cashbox.R.drawable.header2;
    public static int header3 = ir.brireto.cashbox.R.drawable.header3;
    public static int header4 = ir.brireto.cashbox.R.drawable.header4;
    public static int headerBackground = ir.brireto.cashbox.R.drawable.header_background;
    public static int headerBackgroundCompact = ir.brireto.cashbox.R.drawable.header_background_compact;
    public static int headerIconBackground = ir.brireto.cashbox.R.drawable.header_icon_background;
    public static int headerIconBackgroundCompact = ir.brireto.cashbox.R.drawable.header_icon_background_compact;
    public static int headerStatusBar = ir.brireto.cashbox.R.drawable.header_status_bar;
    public static int hiddenBalanceIcon = ir.brireto.cashbox.R.drawable.hidden_balance_icon;
    public static int ic_bale = ir.brireto.cashbox.R.drawable.ic_bale;
    public static int ic_bank_default = ir.brireto.cashbox.R.drawable.ic_bank_default;
    public static int ic_cashbox = ir.brireto.cashbox.R.drawable.ic_cashbox;
    public static int ic_cashin = ir.brireto.cashbox.R.drawable.ic_cashin;
    public static int ic_cashout = ir.brireto.cashbox.R.drawable.ic_cashout;
    public static int ic_check = ir.brireto.cashbox.R.drawable.ic_check;
    public static int ic_check_state2 = ir.brireto.cashbox.R.drawable.ic_check_state2;
    public static int ic_eitaa = ir.brireto.cashbox.R.drawable.ic_eitaa;
    public static int ic_message_unseen = ir.brireto.cashbox.R.drawable.ic_message_unseen;
    public static int ic_notification = ir.brireto.cashbox.R.drawable.ic_notification;
    public static int ic_notification_access = ir.brireto.cashbox.R.drawable.ic_notification_access;
    public static int ic_road_cash = ir.brireto.cashbox.R.drawable.ic_road_cash;
    public static int ic_road_fund = ir.brireto.cashbox.R.drawable.ic_road_fund;
    public static int ic_road_gtw = ir.brireto.cashbox.R.drawable.ic_road_gtw;
    public static int ic_road_spent = ir.brireto.cashbox.R.drawable.ic_road_spent;
    public static int ic_road_wallet = ir.brireto.cashbox.R.drawable.ic_road_wallet;
    public static int ic_sms = ir.brireto.cashbox.R.drawable.ic_sms;
    public static int ic_status_cashout = ir.brireto.cashbox.R.drawable.ic_status_cashout;
    public static int ic_status_in_progress = ir.brireto.cashbox.R.drawable.ic_status_in_progress;
    public static int ic_status_non_transactional = ir.brireto.cashbox.R.drawable.ic_status_non_transactional;
    public static int ic_warning2 = ir.brireto.cashbox.R.drawable.ic_warning2;
    public static int ic_zenmetec = ir.brireto.cashbox.R.drawable.ic_zenmetec;
    /**
     * Like the color fields, the icon fields for those 28 names sit among other icon fields such
     * as iconFund, iconLoan and iconLottery, which have no color or logo partner.
     */
    public static int iconAlert = ir.brireto.cashbox.R.drawable.icon_alert;
    public static int iconAyande = ir.brireto.cashbox.R.drawable.icon_ayande;
    public static int iconBulletin = ir.brireto.cashbox.R.drawable.icon_bulletin;
    public static int iconDey = ir.brireto.cashbox.R.drawable.icon_dey;
    public static int iconEghtesadNovin = ir.brireto.cashbox.R.drawable.icon_eghtesad_novin;
    public static int iconFund = ir.brireto.cashbox.R.drawable.icon_fund;
    public static int iconGardeshgari = ir.brireto.cashbox.R.drawable.icon_gardeshgari;
    public static int iconGeneric = ir.brireto.cashbox.R.drawable.icon_generic;
    public static int iconHamyan = ir.brireto.cashbox.R.drawable.icon_hamyan;
    public static int iconInstallment = ir.brireto.cashbox.R.drawable.icon_installment;
    public static int iconIranVenezuela = ir.brireto.cashbox.R.drawable.icon_iran_venezuela;
    public static int iconIranzamin = ir.brireto.cashbox.R.drawable.icon_iranzamin;
    public static int iconKarafarin = ir.brireto.cashbox.R.drawable.icon_karafarin;
    public static int iconKeshavarzi = ir.brireto.cashbox.R.drawable.icon_keshavarzi;
    public static int iconKhavarmiane = ir.brireto.cashbox.R.drawable.icon_khavarmiane;
    public static int iconLoan = ir.brireto.cashbox.R.drawable.icon_loan;
    public static int iconLoanChat = ir.brireto.cashbox.R.drawable.icon_loan_chat;
    public static int iconLoanManagers = ir.brireto.cashbox.R.drawable.icon_loan_managers;
    public static int iconLottery = ir.brireto.cashbox.R.drawable.icon_lottery;
    public static int iconMaskan = ir.brireto.cashbox.R.drawable.icon_maskan;
    public static int iconMehrIran = ir.brireto.cashbox.R.drawable.icon_mehr_iran;
    public static int iconMellat = ir.brireto.cashbox.R.drawable.icon_mellat;
    public static int iconMelli = ir.brireto.cashbox.R.drawable.icon_melli;
    public static int iconMembership = ir.brireto.cashbox.R.drawable.icon_membership;
    public static int iconPaid = ir.brireto.cashbox.R.drawable.icon_paid;
    public static int iconParsian = ir.brireto.cashbox.R.drawable.icon_parsian;
    public static int iconPasargad = ir.brireto.cashbox.R.drawable.icon_pasargad;
    public static int iconPost = ir.brireto.cashbox.R.drawable.icon_post;
    public static int iconRefah = ir.brireto.cashbox.R.drawable.icon_refah;
    public static int iconResalat = ir.brireto.cashbox.R.drawable.icon_resalat;
    public static int iconSaderat = ir.brireto.cashbox.R.drawable.icon_saderat;
    public static int iconSaman = ir.brireto.cashbox.R.drawable.icon_saman;
    public static int iconSanatMadan = ir.brireto.cashbox.R.drawable.icon_sanat_madan;
    public static int iconSarmaye = ir.brireto.cashbox.R.drawable.icon_sarmaye;
    public static int iconShahr = ir.brireto.cashbox.R.drawable.icon_shahr;
    public static int iconSina = ir.brireto.cashbox.R.drawable.icon_sina;
    public static int iconTaavon = ir.brireto.cashbox.R.drawable.icon_taavon;
    public static int iconTejarat = ir.brireto.cashbox.R.drawable.icon_tejarat;
    public static int iconToseeSaderat = ir.brireto.cashbox.R.drawable.icon_tosee_saderat;
    public static int iconTransfer = ir.brireto.cashbox.R.drawable.icon_transfer;
    /**
     * The img_ fields form two prefixed sets of three, each with package_success, payment_failed
     * and payment_success, next to an unprefixed payment_failed and payment_success pair. Each of
     * the eight reads its own resource.
     */
    public static int img_cashbox_package_success = ir.brireto.cashbox.R.drawable.img_cashbox_package_success;
    public static int img_cashbox_payment_failed = ir.brireto.cashbox.R.drawable.img_cashbox_payment_failed;
    public static int img_cashbox_payment_success = ir.brireto.cashbox.R.drawable.img_cashbox_payment_success;
    public static int img_payment_failed = ir.brireto.cashbox.R.drawable.img_payment_failed;
    public static int img_payment_success = ir.brireto.cashbox.R.drawable.img_payment_success;
    public static int img_zenmetec_package_success = ir.brireto.cashbox.R.drawable.img_zenmetec_package_success;
    public static int img_zenmetec_payment_failed = ir.brireto.cashbox.R.drawable.img_zenmetec_payment_failed;
    public static int img_zenmetec_payment_success = ir.brireto.cashbox.R.drawable.img_zenmetec_payment_success;
    public static int indicatorDot = ir.brireto.cashbox.R.drawable.indicator_dot;
    public static int inputBackground = ir.brireto.cashbox.R.drawable.input_background;
    public static int inputErrorBackground = ir.brireto.cashbox.R.drawable.input_error_background;
    public static int itemBackground = ir.brireto.cashbox.R.drawable.item_background;
    public static int levelEnd = ir.brireto.cashbox.R.drawable.level_end;
    public static int lightStatusBar = ir.brireto.cashbox.R.drawable.light_status_bar;
    public static int loadingCardBackground = ir.brireto.cashbox.R.drawable.loading_card_background;
    public static int lockedInputBackground = ir.brireto.cashbox.R.drawable.locked_input_background;
    /**
     * logoAyande through logoToseeSaderat complete the third set for the same 28 names as the
     * color and icon fields.
     */
    public static int logoAyande = ir.brireto.cashbox.R.drawable.logo_ayande;
    public static int logoDey = ir.brireto.cashbox.R.drawable.logo_dey;
    public static int logoEghtesadNovin = ir.brireto.cashbox.R.drawable.logo_eghtesad_novin;
    public static int logoGardeshgari = ir.brireto.cashbox.R.drawable.logo_gardeshgari;
    public static int logoGeneric = ir.brireto.cashbox.R.drawable.logo_generic;
    public static int logoIranVenezuela = ir.brireto.cashbox.R.drawable.logo_iran_venezuela;
    public static int logoIranzamin = ir.brireto.cashbox.R.drawable.logo_iranzamin;
    public static int logoKarafarin = ir.brireto.cashbox.R.drawable.logo_karafarin;
    public static int logoKeshavarzi = ir.brireto.cashbox.R.drawable.logo_keshavarzi;
    public static int logoKhavarmiane = ir.brireto.cashbox.R.drawable.logo_khavarmiane;
    public static int logoMaskan = ir.brireto.cashbox.R.drawable.logo_maskan;
    public static int logoMehrIran = ir.brireto.cashbox.R.drawable.logo_mehr_iran;
    public static int logoMellat = ir.brireto.cashbox.R.drawable.logo_mellat;
    public static int logoMelli = ir.brireto.cashbox.R.drawable.logo_melli;
    public static int logoParsian = ir.brireto.cashbox.R.drawable.logo_parsian;
    public static int logoPasargad = ir.brireto.cashbox.R.drawable.logo_pasargad;
    public static int logoPost = ir.brireto.cashbox.R.drawable.logo_post;
    public static int logoRefah = ir.brireto.cashbox.R.drawable.logo_refah;
    public static int logoResalat = ir.brireto.cashbox.R.drawable.logo_resalat;
    public static int logoSaderat = ir.brireto.cashbox.R.drawable.logo_saderat;
    public static int logoSaman = ir.brireto.cashbox.R.drawable.logo_saman;
    public static int logoSanatMadan = ir.brireto.cashbox.R.drawable.logo_sanat_madan;
    public static int logoSarmaye = ir.brireto.cashbox.R.drawable.logo_sarmaye;
    public static int logoShahr = ir.brireto.cashbox.R.drawable.logo_shahr;
    public static int logoSina = ir.brireto.cashbox.R.drawable.logo_sina;
    public static int logoTaavon = ir.brireto.cashbox.R.drawable.logo_taavon;
    public static int logoTejarat = ir.brireto.cashbox.R.drawable.logo_tejarat;
    public static int logoToseeSaderat = ir.brireto.cashbox.R.drawable.logo_tosee_saderat;
    public static int memberRowDefault = ir.brireto.cashbox.R.drawable.member_row_default;
    public static int memberRowSelected = ir.brireto.cashbox.R.drawable.member_row_selected;
    public static int message_background = ir.brireto.cashbox.R.drawable.message_background;
    public static int message_background_selected = ir.brireto.cashbox.R.drawable.message_background_selected;
    public static int next_button_background = ir.brireto.cashbox.R.drawable.next_button_background;
    public static int noBankLogo = ir.brireto.cashbox.R.drawable.no_bank_logo;
    public static int openRequestsButtonBackground = ir.brireto.cashbox.R.drawable.open_requests_button_background;
    /**
     * P3 reads R.drawable.p3; the field and the resource name differ only in letter case.
     */
    public static int P3 = ir.brireto.cashbox.R.drawable.p3;
    /**
     * paidStatusBackground reads paid_status_background, which is not the resource behind
     * bg_status_paid or bgPaid.
     */
    public static int paidStatusBackground = ir.brireto.cashbox.R.drawable.paid_status_background;
    /**
     * placeholderAvatar reads placeholder_avatar, which is a different resource from
     * avatar_placeholder even though the words are the same.
     */
    public static int placeholderAvatar = ir.brireto.cashbox.R.drawable.placeholder_avatar;
    public static int primaryStatusBar = ir.brireto.cashbox.R.drawable.primary_status_bar;
    /**
     * priority1 to priority3 and source1 to source3 are separate numbered fields, with no array to
     * index them.
     */
    public static int priority1 = ir.brireto.cashbox.R.drawable.priority1;
    public static int priority2 = ir.brireto.cashbox.R.drawable.priority2;
    public static int priority3 = ir.brireto.cashbox.R.drawable.priority3;
    public static int record_box_background = ir.brireto.cashbox.R.drawable.record_box_background;
    public static int recordButtonPrimaryBackground = ir.brireto.cashbox.R.drawable.record_button_primary_background;
    public static int recordButtonSecondaryBackground = ir.brireto.cashbox.R.drawable.record_button_secondary_background;
    public static int rowDisabledBackground = ir.brireto.cashbox.R.drawable.row_disabled_background;
    public static int rowEnabledBackground = ir.brireto.cashbox.R.drawable.row_enabled_background;
    public static int samenId = ir.brireto.cashbox.R.drawable.samen_id;
    public static int secondaryStatusBar = ir.brireto.cashbox.R.drawable.secondary_status_bar;
    public static int secondLevel1 = ir.brireto.cashbox.R.drawable.second_level1;
    public static int secondLevel2 = ir.brireto.cashbox.R.drawable.second_level2;
    public static int secondLevel3 = ir.brireto.cashbox.R.drawable.second_level3;
    public static int selectableForeground = ir.brireto.cashbox.R.drawable.selectable_foreground;
    /**
     * selected_item_background and selectedItemBackground both read
     * R.drawable.selected_item_background, so they share one value. selectedBackground reads a
     * different resource.
     */
    public static int selected_item_background = ir.brireto.cashbox.R.drawable.selected_item_background;
    public static int selectedAvatarBackground = ir.brireto.cashbox.R.drawable.selected_avatar_background;
    public static int selectedBackground = ir.brireto.cashbox.R.drawable.selected_background;
    public static int selectedCardBackground = ir.brireto.cashbox.R.drawable.selected_card_background;
    public static int selectedItemBackground = ir.brireto.cashbox.R.drawable.selected_item_background;
    public static int SHAPE_PRIMARY = ir.brireto.cashbox.R.drawable.shape_primary;
    public static int SHAPE_WARNING = ir.brireto.cashbox.R.drawable.shape_warning;
    public static int source1 = ir.brireto.cashbox.R.drawable.source1;
    public static int source2 = ir.brireto.cashbox.R.drawable.source2;
    public static int source3 = ir.brireto.cashbox.R.drawable.source3;
    public static int statusBackground = ir.brireto.cashbox.R.drawable.status_background;
    public static int stickerDefault = ir.brireto.cashbox.R.drawable.sticker_default;
    public static int stickerSelectedBackground = ir.brireto.cashbox.R.drawable.sticker_selected_background;
    public static int tagBackground = ir.brireto.cashbox.R.drawable.tag_background;
    public static int torch_off = ir.brireto.cashbox.R.drawable.torch_off;
    public static int torch_on = ir.brireto.cashbox.R.drawable.torch_on;
    public static int typing_dot = ir.brireto.cashbox.R.drawable.typing_dot;
    public static int unpaidStatusBackground = ir.brireto.cashbox.R.drawable.unpaid_status_background;
    public static int unselectedBackground = ir.brireto.cashbox.R.drawable.unselected_background;
    public static int walkthrough_logo = ir.brireto.cashbox.R.drawable.walkthrough_logo;
    /**
     * walkthrough_mascot_1 to walkthrough_mascot_4 are four separate fields read by name, not an
     * indexed set.
     */
    public static int walkthrough_mascot_1 = ir.brireto.cashbox.R.drawable.walkthrough_mascot_1;
    public static int walkthrough_mascot_2 = ir.brireto.cashbox.R.drawable.walkthrough_mascot_2;
    public static int walkthrough_mascot_3 = ir.brireto.cashbox.R.drawable.walkthrough_mascot_3;
    public static int walkthrough_mascot_4 = ir.brireto.cashbox.R.drawable.walkthrough_mascot_4;
    public static int wallet = ir.brireto.cashbox.R.drawable.wallet;
    public static int white_rectangle = ir.brireto.cashbox.R.drawable.white_rectangle;
    public static int wizard_step = ir.brireto.cashbox.R.drawable.wizard_step;
    /**
     * Last field; like every field here, it gets its value once at class initialization and keeps
     * it unless code assigns to it.
     */
    public static int yellow_solid_rectangle_with_stroke = ir.brireto.cashbox.R.drawable.yellow_solid_rectangle_with_stroke;
}
