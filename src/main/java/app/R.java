package app;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int bottomDivider = ir.brireto.cashbox.R.id.bottomDivider;
        public static final int buttonRowButton = ir.brireto.cashbox.R.id.buttonRowButton;
        public static final int buttonRowImage = ir.brireto.cashbox.R.id.buttonRowImage;
        public static final int chatBottomBox = ir.brireto.cashbox.R.id.chatBottomBox;
        public static final int chatBottomIcon = ir.brireto.cashbox.R.id.chatBottomIcon;
        public static final int chatBottomText = ir.brireto.cashbox.R.id.chatBottomText;
        public static final int chatInputAction = ir.brireto.cashbox.R.id.chatInputAction;
        public static final int chatRecyclerView = ir.brireto.cashbox.R.id.chatRecyclerView;
        public static final int chatTopBar = ir.brireto.cashbox.R.id.chatTopBar;
        public static final int chatTopBarContent = ir.brireto.cashbox.R.id.chatTopBarContent;
        public static final int chatTopBarImage = ir.brireto.cashbox.R.id.chatTopBarImage;
        public static final int chatTopBarInfo = ir.brireto.cashbox.R.id.chatTopBarInfo;
        public static final int chatTopBarText = ir.brireto.cashbox.R.id.chatTopBarText;
        public static final int chatTypingDots = ir.brireto.cashbox.R.id.chatTypingDots;
        public static final int checkoutButtonBar = ir.brireto.cashbox.R.id.checkoutButtonBar;
        public static final int checkoutFifthGroup = ir.brireto.cashbox.R.id.checkoutFifthGroup;
        public static final int checkoutFirstBox = ir.brireto.cashbox.R.id.checkoutFirstBox;
        public static final int checkoutFirstBoxText = ir.brireto.cashbox.R.id.checkoutFirstBoxText;
        public static final int checkoutFirstButton = ir.brireto.cashbox.R.id.checkoutFirstButton;
        public static final int checkoutFirstGroup = ir.brireto.cashbox.R.id.checkoutFirstGroup;
        public static final int checkoutFirstGuideline = ir.brireto.cashbox.R.id.checkoutFirstGuideline;
        public static final int checkoutFourthGroup = ir.brireto.cashbox.R.id.checkoutFourthGroup;
        public static final int checkoutFourthGroupLabel = ir.brireto.cashbox.R.id.checkoutFourthGroupLabel;
        public static final int checkoutFourthGroupValue = ir.brireto.cashbox.R.id.checkoutFourthGroupValue;
        public static final int checkoutHeaderDivider = ir.brireto.cashbox.R.id.checkoutHeaderDivider;
        public static final int checkoutHeaderImage = ir.brireto.cashbox.R.id.checkoutHeaderImage;
        public static final int checkoutInputBox = ir.brireto.cashbox.R.id.checkoutInputBox;
        public static final int checkoutInputEditText = ir.brireto.cashbox.R.id.checkoutInputEditText;
        public static final int checkoutInputHint = ir.brireto.cashbox.R.id.checkoutInputHint;
        public static final int checkoutInputMessage = ir.brireto.cashbox.R.id.checkoutInputMessage;
        public static final int checkoutInputTitle = ir.brireto.cashbox.R.id.checkoutInputTitle;
        public static final int checkoutListContainer = ir.brireto.cashbox.R.id.checkoutListContainer;
        public static final int checkoutListHeader = ir.brireto.cashbox.R.id.checkoutListHeader;
        public static final int checkoutListIcon = ir.brireto.cashbox.R.id.checkoutListIcon;
        public static final int checkoutListMessage = ir.brireto.cashbox.R.id.checkoutListMessage;
        public static final int checkoutProgressBar = ir.brireto.cashbox.R.id.checkoutProgressBar;
        public static final int checkoutRecyclerView = ir.brireto.cashbox.R.id.checkoutRecyclerView;
        public static final int checkoutSecondBox = ir.brireto.cashbox.R.id.checkoutSecondBox;
        public static final int checkoutSecondBoxIcon = ir.brireto.cashbox.R.id.checkoutSecondBoxIcon;
        public static final int checkoutSecondBoxText = ir.brireto.cashbox.R.id.checkoutSecondBoxText;
        public static final int checkoutSecondButton = ir.brireto.cashbox.R.id.checkoutSecondButton;
        public static final int checkoutSecondGroup = ir.brireto.cashbox.R.id.checkoutSecondGroup;
        public static final int checkoutSecondGroupLabel = ir.brireto.cashbox.R.id.checkoutSecondGroupLabel;
        public static final int checkoutSecondGroupValue = ir.brireto.cashbox.R.id.checkoutSecondGroupValue;
        public static final int checkoutSecondGuideline = ir.brireto.cashbox.R.id.checkoutSecondGuideline;
        public static final int checkoutShadowLayout = ir.brireto.cashbox.R.id.checkoutShadowLayout;
        public static final int checkoutSubtitleText = ir.brireto.cashbox.R.id.checkoutSubtitleText;
        public static final int checkoutSwitch = ir.brireto.cashbox.R.id.checkoutSwitch;
        public static final int checkoutSwitchBox = ir.brireto.cashbox.R.id.checkoutSwitchBox;
        public static final int checkoutSwitchDivider = ir.brireto.cashbox.R.id.checkoutSwitchDivider;
        public static final int checkoutSwitchText = ir.brireto.cashbox.R.id.checkoutSwitchText;
        public static final int checkoutThirdBox = ir.brireto.cashbox.R.id.checkoutThirdBox;
        public static final int checkoutThirdBoxHint = ir.brireto.cashbox.R.id.checkoutThirdBoxHint;
        public static final int checkoutThirdBoxInput = ir.brireto.cashbox.R.id.checkoutThirdBoxInput;
        public static final int checkoutThirdBoxText = ir.brireto.cashbox.R.id.checkoutThirdBoxText;
        public static final int checkoutThirdButton = ir.brireto.cashbox.R.id.checkoutThirdButton;
        public static final int checkoutThirdGroup = ir.brireto.cashbox.R.id.checkoutThirdGroup;
        public static final int checkoutThirdGroupLabel = ir.brireto.cashbox.R.id.checkoutThirdGroupLabel;
        public static final int checkoutThirdGroupValue = ir.brireto.cashbox.R.id.checkoutThirdGroupValue;
        public static final int checkoutTitleDivider = ir.brireto.cashbox.R.id.checkoutTitleDivider;
        public static final int checkoutTitleText = ir.brireto.cashbox.R.id.checkoutTitleText;
        public static final int checkoutTopSpacer = ir.brireto.cashbox.R.id.checkoutTopSpacer;
        public static final int expertCashbox = ir.brireto.cashbox.R.id.expertCashbox;
        public static final int filterAppBar = ir.brireto.cashbox.R.id.filterAppBar;
        public static final int filterCoordinator = ir.brireto.cashbox.R.id.filterCoordinator;
        public static final int filterDivider = ir.brireto.cashbox.R.id.filterDivider;
        public static final int filterFirstGroup = ir.brireto.cashbox.R.id.filterFirstGroup;
        public static final int filterFirstOption1 = ir.brireto.cashbox.R.id.filterFirstOption1;
        public static final int filterFirstOption2 = ir.brireto.cashbox.R.id.filterFirstOption2;
        public static final int filterFirstOption3 = ir.brireto.cashbox.R.id.filterFirstOption3;
        public static final int filterFirstOption4 = ir.brireto.cashbox.R.id.filterFirstOption4;
        public static final int filterFirstScroll = ir.brireto.cashbox.R.id.filterFirstScroll;
        public static final int filterRecyclerView = ir.brireto.cashbox.R.id.filterRecyclerView;
        public static final int filterSecondGroup = ir.brireto.cashbox.R.id.filterSecondGroup;
        public static final int filterSecondOption1 = ir.brireto.cashbox.R.id.filterSecondOption1;
        public static final int filterSecondOption2 = ir.brireto.cashbox.R.id.filterSecondOption2;
        public static final int filterSecondOption3 = ir.brireto.cashbox.R.id.filterSecondOption3;
        public static final int filterSecondOption4 = ir.brireto.cashbox.R.id.filterSecondOption4;
        public static final int filterSecondOption5 = ir.brireto.cashbox.R.id.filterSecondOption5;
        public static final int filterSecondScroll = ir.brireto.cashbox.R.id.filterSecondScroll;
        public static final int filterTitleText = ir.brireto.cashbox.R.id.filterTitleText;
        public static final int filterTopSpacer = ir.brireto.cashbox.R.id.filterTopSpacer;
        public static final int imageCardContent = ir.brireto.cashbox.R.id.imageCardContent;
        public static final int imageCardImage = ir.brireto.cashbox.R.id.imageCardImage;
        public static final int imageCardOverlayIcon = ir.brireto.cashbox.R.id.imageCardOverlayIcon;
        public static final int imageCardSubtitle = ir.brireto.cashbox.R.id.imageCardSubtitle;
        public static final int imageCardTitle = ir.brireto.cashbox.R.id.imageCardTitle;
        public static final int inputBox = ir.brireto.cashbox.R.id.inputBox;
        public static final int inputEditText = ir.brireto.cashbox.R.id.inputEditText;
        public static final int inputIcon = ir.brireto.cashbox.R.id.inputIcon;
        public static final int loaderContainer = ir.brireto.cashbox.R.id.loaderContainer;
        public static final int loaderDots = ir.brireto.cashbox.R.id.loaderDots;
        public static final int loaderRecyclerView = ir.brireto.cashbox.R.id.loaderRecyclerView;
        public static final int loaderText = ir.brireto.cashbox.R.id.loaderText;
        public static final int messageText = ir.brireto.cashbox.R.id.messageText;
        public static final int profileActionButton = ir.brireto.cashbox.R.id.profileActionButton;
        public static final int profileBottomHint = ir.brireto.cashbox.R.id.profileBottomHint;
        public static final int profileBottomText = ir.brireto.cashbox.R.id.profileBottomText;
        public static final int profileButtonBar = ir.brireto.cashbox.R.id.profileButtonBar;
        public static final int profileChipGroup = ir.brireto.cashbox.R.id.profileChipGroup;
        public static final int profileChipHint = ir.brireto.cashbox.R.id.profileChipHint;
        public static final int profileChipMessage = ir.brireto.cashbox.R.id.profileChipMessage;
        public static final int profileChipSection = ir.brireto.cashbox.R.id.profileChipSection;
        public static final int profileChipSubtitle = ir.brireto.cashbox.R.id.profileChipSubtitle;
        public static final int profileChipTitle = ir.brireto.cashbox.R.id.profileChipTitle;
        public static final int profileContent = ir.brireto.cashbox.R.id.profileContent;
        public static final int profileEditLabel = ir.brireto.cashbox.R.id.profileEditLabel;
        public static final int profileFifthRow = ir.brireto.cashbox.R.id.profileFifthRow;
        public static final int profileFifthRowText = ir.brireto.cashbox.R.id.profileFifthRowText;
        public static final int profileFirstEditHint = ir.brireto.cashbox.R.id.profileFirstEditHint;
        public static final int profileFirstEditText = ir.brireto.cashbox.R.id.profileFirstEditText;
        public static final int profileFirstImage = ir.brireto.cashbox.R.id.profileFirstImage;
        public static final int profileFirstRow = ir.brireto.cashbox.R.id.profileFirstRow;
        public static final int profileFirstRowText = ir.brireto.cashbox.R.id.profileFirstRowText;
        public static final int profileFooterIcon = ir.brireto.cashbox.R.id.profileFooterIcon;
        public static final int profileFooterRow = ir.brireto.cashbox.R.id.profileFooterRow;
        public static final int profileFooterText = ir.brireto.cashbox.R.id.profileFooterText;
        public static final int profileFourthRow = ir.brireto.cashbox.R.id.profileFourthRow;
        public static final int profileFourthRowIcon = ir.brireto.cashbox.R.id.profileFourthRowIcon;
        public static final int profileFourthRowText = ir.brireto.cashbox.R.id.profileFourthRowText;
        public static final int profileHeaderIcon = ir.brireto.cashbox.R.id.profileHeaderIcon;
        public static final int profileHeaderSection = ir.brireto.cashbox.R.id.profileHeaderSection;
        public static final int profileHeaderText = ir.brireto.cashbox.R.id.profileHeaderText;
        public static final int profileInputLabel = ir.brireto.cashbox.R.id.profileInputLabel;
        public static final int profileInputLayout = ir.brireto.cashbox.R.id.profileInputLayout;
        public static final int profileRoundImage = ir.brireto.cashbox.R.id.profileRoundImage;
        public static final int profileRoundImageTitle = ir.brireto.cashbox.R.id.profileRoundImageTitle;
        public static final int profileScrollView = ir.brireto.cashbox.R.id.profileScrollView;
        public static final int profileSecondEditText = ir.brireto.cashbox.R.id.profileSecondEditText;
        public static final int profileSecondImage = ir.brireto.cashbox.R.id.profileSecondImage;
        public static final int profileSecondRow = ir.brireto.cashbox.R.id.profileSecondRow;
        public static final int profileSecondRowIcon = ir.brireto.cashbox.R.id.profileSecondRowIcon;
        public static final int profileSecondRowText = ir.brireto.cashbox.R.id.profileSecondRowText;
        public static final int profileSecondRowValue = ir.brireto.cashbox.R.id.profileSecondRowValue;
        public static final int profileSixthRow = ir.brireto.cashbox.R.id.profileSixthRow;
        public static final int profileSixthRowIcon = ir.brireto.cashbox.R.id.profileSixthRowIcon;
        public static final int profileSixthRowText = ir.brireto.cashbox.R.id.profileSixthRowText;
        public static final int profileSixthRowValue = ir.brireto.cashbox.R.id.profileSixthRowValue;
        public static final int profileThirdImage = ir.brireto.cashbox.R.id.profileThirdImage;
        public static final int profileThirdRow = ir.brireto.cashbox.R.id.profileThirdRow;
        public static final int profileTopSection = ir.brireto.cashbox.R.id.profileTopSection;
        public static final int progressFirstFooterText = ir.brireto.cashbox.R.id.progressFirstFooterText;
        public static final int progressListProgressBar = ir.brireto.cashbox.R.id.progressListProgressBar;
        public static final int progressRecyclerView = ir.brireto.cashbox.R.id.progressRecyclerView;
        public static final int progressSecondFooterText = ir.brireto.cashbox.R.id.progressSecondFooterText;
        public static final int progressSubtitleText = ir.brireto.cashbox.R.id.progressSubtitleText;
        public static final int progressTitleText = ir.brireto.cashbox.R.id.progressTitleText;
        public static final int swipeRefreshLayout = ir.brireto.cashbox.R.id.swipeRefreshLayout;
        public static final int titleRowEndLine = ir.brireto.cashbox.R.id.titleRowEndLine;
        public static final int titleRowStartLine = ir.brireto.cashbox.R.id.titleRowStartLine;
        public static final int titleRowText = ir.brireto.cashbox.R.id.titleRowText;
        public static final int toolbar = ir.brireto.cashbox.R.id.toolbar;
    }

    public static final class string {

        private string() {
        }

        public static final int acBoxShareCashbox = ir.brireto.cashbox.R.string.acBoxShareCashbox;
        public static final int acBoxShareZenmetec = ir.brireto.cashbox.R.string.acBoxShareZenmetec;
        public static final int chooseApp = ir.brireto.cashbox.R.string.chooseApp;
        public static final int copiedToClipboard = ir.brireto.cashbox.R.string.copiedToClipboard;
        public static final int failedToOpenLink = ir.brireto.cashbox.R.string.failedToOpenLink;
        public static final int gatewayWarningCancelled = ir.brireto.cashbox.R.string.gatewayWarningCancelled;
        public static final int gatewayWarningMessage = ir.brireto.cashbox.R.string.gatewayWarningMessage;
        public static final int gatewayWarningTitle = ir.brireto.cashbox.R.string.gatewayWarningTitle;
        public static final int shareBankAccount = ir.brireto.cashbox.R.string.shareBankAccount;
        public static final int shareBankAccountPlain = ir.brireto.cashbox.R.string.shareBankAccountPlain;
        public static final int shareBankAccountWithOwner = ir.brireto.cashbox.R.string.shareBankAccountWithOwner;
        public static final int shareCbText = ir.brireto.cashbox.R.string.shareCbText;
        public static final int shareMpText = ir.brireto.cashbox.R.string.shareMpText;
        public static final int welcome_website = ir.brireto.cashbox.R.string.welcome_website;
    }
}
