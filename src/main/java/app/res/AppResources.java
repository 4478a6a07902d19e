/*
 * Maps the names that the app's code uses onto the generated R resource ids, grouped by resource
 * kind in nested holder classes: dimens, drawables, layouts, view ids split over two classes,
 * strings and colors. Each field is a static final int copied from one R field, so it holds the
 * same id the build gave that resource, and nothing is resolved here. Callers pass these ints to
 * Android's resource and view APIs, which turn them into sizes, drawables, views, text or colors.
 * The nested class a field sits in, not its name, tells which kind of id it holds.
 */
package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppResources {

    /**
     * The private constructor leaves the class with only its static members, so no code outside
     * can create an instance; every nested class follows the same rule.
     */
    private AppResources() {
    }

    /**
     * Dimension ids from R.dimen. Each int only names a dimension; the size comes from resolving
     * it against the current Resources, for example getDimension for a float in pixels or
     * getDimensionPixelSize for a rounded pixel count, so the value follows the screen density and
     * any qualified resource folders.
     */
    public static final class DimenIds {

        private DimenIds() {
        }

        /**
         * These are text-size dimensions. Passing one of these ids straight to a setTextSize call
         * would use the id number as a size, so resolve it first, and when handing pixels to
         * TextView.setTextSize give the pixel unit, because its default unit is scaled sp.
         */
        public static final int noticeTextSize = ir.brireto.cashbox.R.dimen.noticeTextSize;
        /**
         * showcaseDescriptionSize and showcaseTitleSize are separate dimensions, so each size can
         * be changed in the resources without affecting the other.
         */
        public static final int showcaseDescriptionSize = ir.brireto.cashbox.R.dimen.showcaseDescriptionSize;
        public static final int showcaseTitleSize = ir.brireto.cashbox.R.dimen.showcaseTitleSize;
    }

    /**
     * Drawable ids from R.drawable, loaded through Resources or ContextCompat.getDrawable, which
     * picks the drawable for the current configuration.
     */
    public static final class DrawableIds {

        private DrawableIds() {
        }

        /**
         * Both drawables are referenced by id only; which one a view shows is decided by the code
         * that passes the id, and what they look like lives entirely in the drawable resources.
         */
        public static final int selected_indicator = ir.brireto.cashbox.R.drawable.selected_indicator;
        public static final int unselected_indicator = ir.brireto.cashbox.R.drawable.unselected_indicator;
    }

    /**
     * Layout ids from R.layout, for LayoutInflater.inflate or setContentView. A field's name does
     * not have to match its layout file's name, so to find the XML behind a field, read the R name
     * on the right-hand side.
     */
    public static final class LayoutIds {

        private LayoutIds() {
        }

        /**
         * For example dialogSupport is R.layout.dialog_fund_support, so its file is
         * dialog_fund_support.xml; renaming that file renames the R field, and this line stops
         * compiling until it is updated to match.
         */
        public static final int dialogSupport = ir.brireto.cashbox.R.layout.dialog_fund_support;
        public static final int item_member_select = ir.brireto.cashbox.R.layout.item_member_select;
        public static final int itemBalloonList = ir.brireto.cashbox.R.layout.item_balloon_list;
        public static final int itemGateway = ir.brireto.cashbox.R.layout.item_gateway;
        public static final int itemSupportWay = ir.brireto.cashbox.R.layout.item_support_way;
        /**
         * Likewise layout_button_text points at R.layout.dialog_submit_national_code, a file named
         * quite differently from the field, while most other fields here track their file names,
         * item_gateway becoming itemGateway and item_member_select keeping its underscores.
         */
        public static final int layout_button_text = ir.brireto.cashbox.R.layout.dialog_submit_national_code;
        public static final int popupBalloonList = ir.brireto.cashbox.R.layout.popup_balloon_list;
    }

    /**
     * View ids from R.id. An R.id value is one int per id name across the whole app, not per
     * layout, so the same field works in any layout that declares that android:id; findViewById
     * searches only the hierarchy it is called on and returns null when no view there has the id.
     */
    public static final class ResourceIds {

        private ResourceIds() {
        }

        public static final int avatarImage = ir.brireto.cashbox.R.id.avatarImage;
        public static final int balloonItemText = ir.brireto.cashbox.R.id.balloonItemText;
        public static final int balloonList = ir.brireto.cashbox.R.id.balloonList;
        /**
         * Fields are sorted by name, not by the number word inside them, so cardEighthText comes
         * before cardFirstText. The texts run from first to eighth for cards, first to tenth for
         * forms and first to eleventh for profiles, with no gaps.
         */
        public static final int cardButton = ir.brireto.cashbox.R.id.cardButton;
        public static final int cardEighthText = ir.brireto.cashbox.R.id.cardEighthText;
        public static final int cardFifthText = ir.brireto.cashbox.R.id.cardFifthText;
        public static final int cardFirstText = ir.brireto.cashbox.R.id.cardFirstText;
        public static final int cardFourthText = ir.brireto.cashbox.R.id.cardFourthText;
        public static final int cardPairFirstText = ir.brireto.cashbox.R.id.cardPairFirstText;
        public static final int cardPairSecondCard = ir.brireto.cashbox.R.id.cardPairSecondCard;
        public static final int cardPairSecondText = ir.brireto.cashbox.R.id.cardPairSecondText;
        public static final int cardSecondText = ir.brireto.cashbox.R.id.cardSecondText;
        public static final int cardSeventhText = ir.brireto.cashbox.R.id.cardSeventhText;
        public static final int cardSixthText = ir.brireto.cashbox.R.id.cardSixthText;
        public static final int cardThirdText = ir.brireto.cashbox.R.id.cardThirdText;
        /**
         * The position words in the dialog, form, profile and wizard ids are only parts of the
         * names; the order in which the views appear is set by where the layout XML places them,
         * not by anything in this class.
         */
        public static final int dialogFirstButton = ir.brireto.cashbox.R.id.dialogFirstButton;
        public static final int dialogImage = ir.brireto.cashbox.R.id.dialogImage;
        public static final int dialogSecondButton = ir.brireto.cashbox.R.id.dialogSecondButton;
        public static final int dialogText = ir.brireto.cashbox.R.id.dialogText;
        public static final int formBottomLayout = ir.brireto.cashbox.R.id.formBottomLayout;
        public static final int formButton = ir.brireto.cashbox.R.id.formButton;
        public static final int formDivider = ir.brireto.cashbox.R.id.formDivider;
        public static final int formEighthText = ir.brireto.cashbox.R.id.formEighthText;
        public static final int formFifthText = ir.brireto.cashbox.R.id.formFifthText;
        public static final int formFirstInput = ir.brireto.cashbox.R.id.formFirstInput;
        /**
         * Forms have four sections (first to fourth) but only three inputs (first to third); a
         * fourth input would need both a new android:id in a layout and a new field here.
         */
        public static final int formFirstSection = ir.brireto.cashbox.R.id.formFirstSection;
        public static final int formFirstText = ir.brireto.cashbox.R.id.formFirstText;
        public static final int formFourthSection = ir.brireto.cashbox.R.id.formFourthSection;
        public static final int formFourthText = ir.brireto.cashbox.R.id.formFourthText;
        public static final int formGuideline = ir.brireto.cashbox.R.id.formGuideline;
        public static final int formNinthText = ir.brireto.cashbox.R.id.formNinthText;
        public static final int formSecondInput = ir.brireto.cashbox.R.id.formSecondInput;
        public static final int formSecondSection = ir.brireto.cashbox.R.id.formSecondSection;
        public static final int formSecondText = ir.brireto.cashbox.R.id.formSecondText;
        public static final int formSeventhText = ir.brireto.cashbox.R.id.formSeventhText;
        public static final int formSixthText = ir.brireto.cashbox.R.id.formSixthText;
        public static final int formTenthText = ir.brireto.cashbox.R.id.formTenthText;
        public static final int formThirdInput = ir.brireto.cashbox.R.id.formThirdInput;
        public static final int formThirdSection = ir.brireto.cashbox.R.id.formThirdSection;
        public static final int formThirdText = ir.brireto.cashbox.R.id.formThirdText;
        /**
         * Ids repeated across many inflated rows do not clash: findViewById called on one row's
         * view finds the matching view inside that row only.
         */
        public static final int gatewayCardToCard = ir.brireto.cashbox.R.id.gatewayCardToCard;
        public static final int gatewayImage = ir.brireto.cashbox.R.id.gatewayImage;
        public static final int gatewayLabel = ir.brireto.cashbox.R.id.gatewayLabel;
        public static final int gatewayRadio = ir.brireto.cashbox.R.id.gatewayRadio;
        public static final int gatewayRow = ir.brireto.cashbox.R.id.gatewayRow;
        public static final int hostButtonLayout = ir.brireto.cashbox.R.id.hostButtonLayout;
        public static final int hostFirstButton = ir.brireto.cashbox.R.id.hostFirstButton;
        public static final int hostFragmentContainer = ir.brireto.cashbox.R.id.hostFragmentContainer;
        public static final int hostSecondButton = ir.brireto.cashbox.R.id.hostSecondButton;
        public static final int iconImage = ir.brireto.cashbox.R.id.iconImage;
        public static final int itemImage = ir.brireto.cashbox.R.id.itemImage;
        /**
         * The member_ fields keep the snake case of their R names. Java accepts either style, but
         * each field must copy its R name letter for letter or the class does not compile.
         */
        public static final int member_container = ir.brireto.cashbox.R.id.member_container;
        public static final int member_name = ir.brireto.cashbox.R.id.member_name;
        public static final int member_phone = ir.brireto.cashbox.R.id.member_phone;
        public static final int member_selection_indicator = ir.brireto.cashbox.R.id.member_selection_indicator;
        public static final int panelFirstLayout = ir.brireto.cashbox.R.id.panelFirstLayout;
        public static final int panelSecondLayout = ir.brireto.cashbox.R.id.panelSecondLayout;
        public static final int panelText = ir.brireto.cashbox.R.id.panelText;
        public static final int profileBarrier = ir.brireto.cashbox.R.id.profileBarrier;
        public static final int profileEighthText = ir.brireto.cashbox.R.id.profileEighthText;
        public static final int profileEleventhText = ir.brireto.cashbox.R.id.profileEleventhText;
        public static final int profileFifthText = ir.brireto.cashbox.R.id.profileFifthText;
        public static final int profileFirstDivider = ir.brireto.cashbox.R.id.profileFirstDivider;
        public static final int profileFirstImage = ir.brireto.cashbox.R.id.profileFirstImage;
        public static final int profileFirstInput = ir.brireto.cashbox.R.id.profileFirstInput;
        public static final int profileFirstSection = ir.brireto.cashbox.R.id.profileFirstSection;
        public static final int profileFirstText = ir.brireto.cashbox.R.id.profileFirstText;
        public static final int profileFourthDivider = ir.brireto.cashbox.R.id.profileFourthDivider;
        public static final int profileFourthImage = ir.brireto.cashbox.R.id.profileFourthImage;
        public static final int profileFourthText = ir.brireto.cashbox.R.id.profileFourthText;
        public static final int profileGuideline = ir.brireto.cashbox.R.id.profileGuideline;
        public static final int profileNinthText = ir.brireto.cashbox.R.id.profileNinthText;
        public static final int profileScroll = ir.brireto.cashbox.R.id.profileScroll;
        public static final int profileSecondDivider = ir.brireto.cashbox.R.id.profileSecondDivider;
        public static final int profileSecondImage = ir.brireto.cashbox.R.id.profileSecondImage;
        public static final int profileSecondInput = ir.brireto.cashbox.R.id.profileSecondInput;
        public static final int profileSecondSection = ir.brireto.cashbox.R.id.profileSecondSection;
        public static final int profileSecondText = ir.brireto.cashbox.R.id.profileSecondText;
        public static final int profileSeventhText = ir.brireto.cashbox.R.id.profileSeventhText;
        public static final int profileSixthText = ir.brireto.cashbox.R.id.profileSixthText;
        public static final int profileTenthText = ir.brireto.cashbox.R.id.profileTenthText;
        public static final int profileThirdDivider = ir.brireto.cashbox.R.id.profileThirdDivider;
        public static final int profileThirdImage = ir.brireto.cashbox.R.id.profileThirdImage;
        public static final int profileThirdSection = ir.brireto.cashbox.R.id.profileThirdSection;
        public static final int profileThirdText = ir.brireto.cashbox.R.id.profileThirdText;
        /**
         * ViewIds.progressBar copies the same R.id.progressBar, so both fields hold one value, and
         * a view found with one is found with the other.
         */
        public static final int progressBar = ir.brireto.cashbox.R.id.progressBar;
        public static final int supportContactButton = ir.brireto.cashbox.R.id.supportContactButton;
        public static final int supportContent = ir.brireto.cashbox.R.id.supportContent;
        public static final int supportDialogClose = ir.brireto.cashbox.R.id.supportDialogClose;
        /**
         * This supportDialogTitle is a view id from R.id, while ResourceIds2.supportDialogTitle is
         * a string id from R.string with its own value. Passing the view id to getString, or the
         * string id to findViewById, will not find the text or the view, so pick the field through
         * its nested class.
         */
        public static final int supportDialogTitle = ir.brireto.cashbox.R.id.supportDialogTitle;
        public static final int supportNudge = ir.brireto.cashbox.R.id.supportNudge;
        public static final int supportNudgeButton = ir.brireto.cashbox.R.id.supportNudgeButton;
        public static final int supportNudgeDismissButton = ir.brireto.cashbox.R.id.supportNudgeDismissButton;
        public static final int supportSettingsButton = ir.brireto.cashbox.R.id.supportSettingsButton;
        public static final int supportWayLabel = ir.brireto.cashbox.R.id.supportWayLabel;
        public static final int supportWayRow = ir.brireto.cashbox.R.id.supportWayRow;
        public static final int supportWaysContainer = ir.brireto.cashbox.R.id.supportWaysContainer;
        public static final int supportWaysText = ir.brireto.cashbox.R.id.supportWaysText;
        public static final int supportWayTitle = ir.brireto.cashbox.R.id.supportWayTitle;
        public static final int titleText = ir.brireto.cashbox.R.id.titleText;
        public static final int toolbar = ir.brireto.cashbox.R.id.toolbar;
        /**
         * Wizard texts run from first to eighteenth, layouts from first to ninth, pages from first
         * to fourth, and inputs and progress views only first and second; a missing ordinal means
         * there is no such field, and adding one needs an android:id in a layout as well as a
         * field here.
         */
        public static final int wizardButton = ir.brireto.cashbox.R.id.wizardButton;
        public static final int wizardEighteenthText = ir.brireto.cashbox.R.id.wizardEighteenthText;
        public static final int wizardEighthLayout = ir.brireto.cashbox.R.id.wizardEighthLayout;
        public static final int wizardEighthText = ir.brireto.cashbox.R.id.wizardEighthText;
        public static final int wizardEleventhText = ir.brireto.cashbox.R.id.wizardEleventhText;
        public static final int wizardFifteenthText = ir.brireto.cashbox.R.id.wizardFifteenthText;
        public static final int wizardFifthLayout = ir.brireto.cashbox.R.id.wizardFifthLayout;
        public static final int wizardFifthText = ir.brireto.cashbox.R.id.wizardFifthText;
        public static final int wizardFirstInput = ir.brireto.cashbox.R.id.wizardFirstInput;
        public static final int wizardFirstLayout = ir.brireto.cashbox.R.id.wizardFirstLayout;
        public static final int wizardFirstPage = ir.brireto.cashbox.R.id.wizardFirstPage;
        public static final int wizardFirstProgress = ir.brireto.cashbox.R.id.wizardFirstProgress;
        public static final int wizardFirstText = ir.brireto.cashbox.R.id.wizardFirstText;
        public static final int wizardFourteenthText = ir.brireto.cashbox.R.id.wizardFourteenthText;
        public static final int wizardFourthLayout = ir.brireto.cashbox.R.id.wizardFourthLayout;
        public static final int wizardFourthPage = ir.brireto.cashbox.R.id.wizardFourthPage;
        public static final int wizardFourthText = ir.brireto.cashbox.R.id.wizardFourthText;
        public static final int wizardHeader = ir.brireto.cashbox.R.id.wizardHeader;
        public static final int wizardNinthLayout = ir.brireto.cashbox.R.id.wizardNinthLayout;
        public static final int wizardNinthText = ir.brireto.cashbox.R.id.wizardNinthText;
        public static final int wizardSecondInput = ir.brireto.cashbox.R.id.wizardSecondInput;
        public static final int wizardSecondLayout = ir.brireto.cashbox.R.id.wizardSecondLayout;
        public static final int wizardSecondPage = ir.brireto.cashbox.R.id.wizardSecondPage;
        public static final int wizardSecondProgress = ir.brireto.cashbox.R.id.wizardSecondProgress;
        public static final int wizardSecondText = ir.brireto.cashbox.R.id.wizardSecondText;
        public static final int wizardSeventeenthText = ir.brireto.cashbox.R.id.wizardSeventeenthText;
        public static final int wizardSeventhLayout = ir.brireto.cashbox.R.id.wizardSeventhLayout;
        public static final int wizardSeventhText = ir.brireto.cashbox.R.id.wizardSeventhText;
        public static final int wizardSixteenthText = ir.brireto.cashbox.R.id.wizardSixteenthText;
        public static final int wizardSixthLayout = ir.brireto.cashbox.R.id.wizardSixthLayout;
        public static final int wizardSixthText = ir.brireto.cashbox.R.id.wizardSixthText;
        public static final int wizardTenthText = ir.brireto.cashbox.R.id.wizardTenthText;
        public static final int wizardThirdLayout = ir.brireto.cashbox.R.id.wizardThirdLayout;
        public static final int wizardThirdPage = ir.brireto.cashbox.R.id.wizardThirdPage;
        public static final int wizardThirdText = ir.brireto.cashbox.R.id.wizardThirdText;
        public static final int wizardThirteenthText = ir.brireto.cashbox.R.id.wizardThirteenthText;
        public static final int wizardTwelfthText = ir.brireto.cashbox.R.id.wizardTwelfthText;
    }

    /**
     * String ids from R.string, even though the class name is a numbered twin of ResourceIds.
     * Resolve them with getString or getText; when a string takes format arguments, their count
     * and types are set in the string resource, so a call must match it.
     */
    public static final class ResourceIds2 {

        private ResourceIds2() {
        }

        /**
         * The channel and way fields come in three pairs that share a suffix, but each id still
         * names its own string, so changing one text leaves its partner unchanged.
         */
        public static final int channelBale = ir.brireto.cashbox.R.string.channelBale;
        public static final int channelEitaa = ir.brireto.cashbox.R.string.channelEitaa;
        public static final int channelPhone = ir.brireto.cashbox.R.string.channelPhone;
        public static final int listOfThree = ir.brireto.cashbox.R.string.listOfThree;
        public static final int listOfTwo = ir.brireto.cashbox.R.string.listOfTwo;
        public static final int member_shares_format = ir.brireto.cashbox.R.string.member_shares_format;
        public static final int openLinkFailed = ir.brireto.cashbox.R.string.openLinkFailed;
        public static final int role_owner = ir.brireto.cashbox.R.string.role_owner;
        public static final int supportAvailableVia = ir.brireto.cashbox.R.string.supportAvailableVia;
        /**
         * supportDialogTitle and supportDialogTitleWithName are two separate string ids; whether
         * either of them takes a format argument is decided by its text in the string resources,
         * not here.
         */
        public static final int supportDialogTitle = ir.brireto.cashbox.R.string.supportDialogTitle;
        public static final int supportDialogTitleWithName = ir.brireto.cashbox.R.string.supportDialogTitleWithName;
        public static final int wayBale = ir.brireto.cashbox.R.string.wayBale;
        public static final int wayEitaa = ir.brireto.cashbox.R.string.wayEitaa;
        public static final int wayPhone = ir.brireto.cashbox.R.string.wayPhone;
    }

    /**
     * Color ids from R.color, even though the class is named for strings. Each int is an id, not
     * an ARGB color: resolve it with ContextCompat.getColor or Resources.getColor before passing
     * it to a method that expects a color, or the id number itself is used as the color.
     */
    public static final class StringIds {

        private StringIds() {
        }

        /**
         * Colors resolved this way follow the current configuration, night mode included, because
         * the lookup picks the matching values folder.
         */
        public static final int accent = ir.brireto.cashbox.R.color.accent;
        public static final int balloonBackground = ir.brireto.cashbox.R.color.balloonBackground;
        public static final int contrastText = ir.brireto.cashbox.R.color.contrastText;
        public static final int noticeError = ir.brireto.cashbox.R.color.noticeError;
        public static final int noticeSecondary = ir.brireto.cashbox.R.color.noticeSecondary;
        public static final int rowSeparator = ir.brireto.cashbox.R.color.rowSeparator;
        public static final int rowStroke = ir.brireto.cashbox.R.color.rowStroke;
    }

    /**
     * More view ids from R.id, in the same id space as ResourceIds; splitting them into two
     * classes changes only how callers name a field, since every value here still comes from R.id.
     */
    public static final class ViewIds {

        private ViewIds() {
        }

        /**
         * Most names here repeat their layouts' own ids, numbered ones included, such as
         * textView15, imageView35 and bodyLabel3; the numbers are parts of the names, not counts
         * or positions that any code here reads.
         */
        public static final int allCostTextView = ir.brireto.cashbox.R.id.allCostTextView;
        public static final int bigGuideline = ir.brireto.cashbox.R.id.bigGuideline;
        /**
         * block1 to block6 are six ids, and blockLogin, blockPass and blockPin are three more, all
         * plain R.id values with no link between them that this class keeps.
         */
        public static final int block1 = ir.brireto.cashbox.R.id.block1;
        public static final int block2 = ir.brireto.cashbox.R.id.block2;
        public static final int block3 = ir.brireto.cashbox.R.id.block3;
        public static final int block4 = ir.brireto.cashbox.R.id.block4;
        public static final int block5 = ir.brireto.cashbox.R.id.block5;
        public static final int block6 = ir.brireto.cashbox.R.id.block6;
        public static final int blockLogin = ir.brireto.cashbox.R.id.blockLogin;
        public static final int blockPass = ir.brireto.cashbox.R.id.blockPass;
        public static final int blockPin = ir.brireto.cashbox.R.id.blockPin;
        public static final int bodyConstraintLayout = ir.brireto.cashbox.R.id.bodyConstraintLayout;
        public static final int bodyLabel3 = ir.brireto.cashbox.R.id.bodyLabel3;
        public static final int bodyLabel4 = ir.brireto.cashbox.R.id.bodyLabel4;
        public static final int btnAdd = ir.brireto.cashbox.R.id.btnAdd;
        public static final int businessTypeTextView = ir.brireto.cashbox.R.id.businessTypeTextView;
        public static final int businessTypeView = ir.brireto.cashbox.R.id.businessTypeView;
        public static final int buttonConstraintLayout = ir.brireto.cashbox.R.id.buttonConstraintLayout;
        public static final int buyPlanTextView = ir.brireto.cashbox.R.id.buyPlanTextView;
        public static final int chipGroup = ir.brireto.cashbox.R.id.chipGroup;
        /**
         * chipGroup, chipGroup1 and chipGroup2 are three distinct ids; the unnumbered one is not
         * an alias for either of the others.
         */
        public static final int chipGroup1 = ir.brireto.cashbox.R.id.chipGroup1;
        public static final int chipGroup2 = ir.brireto.cashbox.R.id.chipGroup2;
        public static final int chipLayout1 = ir.brireto.cashbox.R.id.chipLayout1;
        public static final int chipLayout2 = ir.brireto.cashbox.R.id.chipLayout2;
        public static final int clientDetail = ir.brireto.cashbox.R.id.clientDetail;
        public static final int companyNameEditText = ir.brireto.cashbox.R.id.companyNameEditText;
        public static final int companyNameEditTextLayout = ir.brireto.cashbox.R.id.companyNameEditTextLayout;
        public static final int container1 = ir.brireto.cashbox.R.id.container1;
        /**
         * A field copies its R name exactly, however it is spelled, so renaming the android:id in
         * a layout renames the R field, and this line must change with it.
         */
        public static final int contefgfdgfdgfgfdgh = ir.brireto.cashbox.R.id.contefgfdgfdgfgfdgh;
        public static final int costTextView = ir.brireto.cashbox.R.id.costTextView;
        public static final int discrub = ir.brireto.cashbox.R.id.discrub;
        public static final int dividerLine = ir.brireto.cashbox.R.id.dividerLine;
        public static final int etAnswer = ir.brireto.cashbox.R.id.etAnswer;
        public static final int etFullName = ir.brireto.cashbox.R.id.etFullName;
        public static final int etFullName2 = ir.brireto.cashbox.R.id.etFullName2;
        public static final int etPass = ir.brireto.cashbox.R.id.etPass;
        public static final int footerConstraintLayout = ir.brireto.cashbox.R.id.footerConstraintLayout;
        public static final int footerLabel1 = ir.brireto.cashbox.R.id.footerLabel1;
        public static final int footerLabel2 = ir.brireto.cashbox.R.id.footerLabel2;
        public static final int footerLayout = ir.brireto.cashbox.R.id.footerLayout;
        public static final int frameContainer = ir.brireto.cashbox.R.id.frameContainer;
        public static final int gender = ir.brireto.cashbox.R.id.gender;
        public static final int guidelineClient3 = ir.brireto.cashbox.R.id.guidelineClient3;
        public static final int guidelineStore3 = ir.brireto.cashbox.R.id.guidelineStore3;
        public static final int hint = ir.brireto.cashbox.R.id.hint;
        public static final int imageView35 = ir.brireto.cashbox.R.id.imageView35;
        public static final int imageView5 = ir.brireto.cashbox.R.id.imageView5;
        public static final int importantMessageConstraintLayout = ir.brireto.cashbox.R.id.importantMessageConstraintLayout;
        public static final int itemAdd = ir.brireto.cashbox.R.id.itemAdd;
        public static final int kycTextViewDetail = ir.brireto.cashbox.R.id.kycTextViewDetail;
        public static final int kycTextViewTitle = ir.brireto.cashbox.R.id.kycTextViewTitle;
        /**
         * Sorting is by text, so Title10 and Title11 come before Title2; there are eleven of these
         * ids, kycTextViewTitle and Title2 through Title11, and no kycTextViewTitle1.
         */
        public static final int kycTextViewTitle10 = ir.brireto.cashbox.R.id.kycTextViewTitle10;
        public static final int kycTextViewTitle11 = ir.brireto.cashbox.R.id.kycTextViewTitle11;
        public static final int kycTextViewTitle2 = ir.brireto.cashbox.R.id.kycTextViewTitle2;
        public static final int kycTextViewTitle3 = ir.brireto.cashbox.R.id.kycTextViewTitle3;
        public static final int kycTextViewTitle4 = ir.brireto.cashbox.R.id.kycTextViewTitle4;
        public static final int kycTextViewTitle5 = ir.brireto.cashbox.R.id.kycTextViewTitle5;
        public static final int kycTextViewTitle6 = ir.brireto.cashbox.R.id.kycTextViewTitle6;
        public static final int kycTextViewTitle7 = ir.brireto.cashbox.R.id.kycTextViewTitle7;
        public static final int kycTextViewTitle8 = ir.brireto.cashbox.R.id.kycTextViewTitle8;
        public static final int kycTextViewTitle9 = ir.brireto.cashbox.R.id.kycTextViewTitle9;
        public static final int labelCreditTxt = ir.brireto.cashbox.R.id.labelCreditTxt;
        public static final int labelCreditValue = ir.brireto.cashbox.R.id.labelCreditValue;
        public static final int labelStoreTxt = ir.brireto.cashbox.R.id.labelStoreTxt;
        public static final int labelStoreValue = ir.brireto.cashbox.R.id.labelStoreValue;
        public static final int line1 = ir.brireto.cashbox.R.id.line1;
        public static final int line2 = ir.brireto.cashbox.R.id.line2;
        public static final int line3 = ir.brireto.cashbox.R.id.line3;
        public static final int line4 = ir.brireto.cashbox.R.id.line4;
        public static final int linearClient = ir.brireto.cashbox.R.id.linearClient;
        public static final int linearClient2 = ir.brireto.cashbox.R.id.linearClient2;
        public static final int loader = ir.brireto.cashbox.R.id.loader;
        public static final int loadingProgressBar = ir.brireto.cashbox.R.id.loadingProgressBar;
        public static final int logoStore = ir.brireto.cashbox.R.id.logoStore;
        public static final int mLabelClientName = ir.brireto.cashbox.R.id.mLabelClientName;
        public static final int mLabelPhone = ir.brireto.cashbox.R.id.mLabelPhone;
        public static final int more = ir.brireto.cashbox.R.id.more;
        public static final int moreAdd = ir.brireto.cashbox.R.id.moreAdd;
        public static final int moreClient = ir.brireto.cashbox.R.id.moreClient;
        public static final int moreStore = ir.brireto.cashbox.R.id.moreStore;
        /**
         * The sort ignores case, so mScroll falls between moreStore and mSubtitle rather than
         * sorting as if capital S came first.
         */
        public static final int mScroll = ir.brireto.cashbox.R.id.mScroll;
        public static final int mSubtitle = ir.brireto.cashbox.R.id.mSubtitle;
        public static final int mTypesList = ir.brireto.cashbox.R.id.mTypesList;
        public static final int multiLineDotLine = ir.brireto.cashbox.R.id.multiLineDotLine;
        public static final int multiLineDotLine2 = ir.brireto.cashbox.R.id.multiLineDotLine2;
        public static final int next = ir.brireto.cashbox.R.id.next;
        public static final int numberEditText = ir.brireto.cashbox.R.id.numberEditText;
        public static final int numberEditTextLayout = ir.brireto.cashbox.R.id.numberEditTextLayout;
        public static final int phone = ir.brireto.cashbox.R.id.phone;
        public static final int planNameTextView = ir.brireto.cashbox.R.id.planNameTextView;
        public static final int planSubTitleTextView = ir.brireto.cashbox.R.id.planSubTitleTextView;
        public static final int planTimeTextView = ir.brireto.cashbox.R.id.planTimeTextView;
        public static final int planTypeTextView = ir.brireto.cashbox.R.id.planTypeTextView;
        /**
         * This is the same R.id.progressBar as ResourceIds.progressBar, so the two fields are
         * equal.
         */
        public static final int progressBar = ir.brireto.cashbox.R.id.progressBar;
        public static final int quantityTextView = ir.brireto.cashbox.R.id.quantityTextView;
        public static final int radio_group1 = ir.brireto.cashbox.R.id.radio_group1;
        public static final int radio_group2 = ir.brireto.cashbox.R.id.radio_group2;
        /**
         * radio_group3_ keeps the trailing underscore of its R name, while the other three radio
         * groups have none; all four stay separate ids.
         */
        public static final int radio_group3_ = ir.brireto.cashbox.R.id.radio_group3_;
        public static final int radio_group4 = ir.brireto.cashbox.R.id.radio_group4;
        public static final int recycler = ir.brireto.cashbox.R.id.recycler;
        public static final int regLabel2 = ir.brireto.cashbox.R.id.regLabel2;
        public static final int regLabel3 = ir.brireto.cashbox.R.id.regLabel3;
        public static final int rowFiveLayout = ir.brireto.cashbox.R.id.rowFiveLayout;
        public static final int rowFourLayout = ir.brireto.cashbox.R.id.rowFourLayout;
        public static final int rowThreeLayout = ir.brireto.cashbox.R.id.rowThreeLayout;
        public static final int rowTwoLayout = ir.brireto.cashbox.R.id.rowTwoLayout;
        public static final int rowTwoRecycler = ir.brireto.cashbox.R.id.rowTwoRecycler;
        public static final int sepLine3 = ir.brireto.cashbox.R.id.sepLine3;
        public static final int serviceTypeTextView = ir.brireto.cashbox.R.id.serviceTypeTextView;
        public static final int storeDetail = ir.brireto.cashbox.R.id.storeDetail;
        public static final int storeRecord = ir.brireto.cashbox.R.id.storeRecord;
        public static final int submitButton = ir.brireto.cashbox.R.id.submitButton;
        public static final int swipeLayout = ir.brireto.cashbox.R.id.swipeLayout;
        public static final int textInputEditText2 = ir.brireto.cashbox.R.id.textInputEditText2;
        public static final int textInputEditText7 = ir.brireto.cashbox.R.id.textInputEditText7;
        public static final int textInputLayout3 = ir.brireto.cashbox.R.id.textInputLayout3;
        public static final int textView15 = ir.brireto.cashbox.R.id.textView15;
        public static final int textView16 = ir.brireto.cashbox.R.id.textView16;
        public static final int textView17 = ir.brireto.cashbox.R.id.textView17;
        public static final int textView18 = ir.brireto.cashbox.R.id.textView18;
        public static final int textView25 = ir.brireto.cashbox.R.id.textView25;
        public static final int textView46 = ir.brireto.cashbox.R.id.textView46;
        public static final int textView52 = ir.brireto.cashbox.R.id.textView52;
        public static final int textView6 = ir.brireto.cashbox.R.id.textView6;
        public static final int textView7 = ir.brireto.cashbox.R.id.textView7;
        /**
         * tvError and tvTitle end the name-sorted list; a new id goes in by name, and its field
         * only compiles once a layout declares the matching android:id.
         */
        public static final int tvError = ir.brireto.cashbox.R.id.tvError;
        public static final int tvTitle = ir.brireto.cashbox.R.id.tvTitle;
    }
}
