package databinding;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class R {

    private R() {
    }

    public static final class LayoutIds {

        private LayoutIds() {
        }

        public static final int calendarLayout = ir.brireto.cashbox.R.layout.bottom_sheet_my_tx_filter;
        public static final int cardListLayout = ir.brireto.cashbox.R.layout.list_item_group_pay_container;
        public static final int itemTitleLayout = ir.brireto.cashbox.R.layout.item_title_layout;
    }

    public static final class vids {

        private vids() {
        }

        public static final int checkItemBox = ir.brireto.cashbox.R.id.checkItemBox;
        public static final int checkItemFirstGuideline = ir.brireto.cashbox.R.id.checkItemFirstGuideline;
        public static final int checkItemFirstText = ir.brireto.cashbox.R.id.checkItemFirstText;
        public static final int checkItemSecondGuideline = ir.brireto.cashbox.R.id.checkItemSecondGuideline;
        public static final int checkItemSecondText = ir.brireto.cashbox.R.id.checkItemSecondText;
        public static final int checkItemView = ir.brireto.cashbox.R.id.checkItemView;
        public static final int detailBarrier = ir.brireto.cashbox.R.id.detailBarrier;
        public static final int detailButton = ir.brireto.cashbox.R.id.detailButton;
        public static final int detailEditText = ir.brireto.cashbox.R.id.detailEditText;
        public static final int detailEighthLayout = ir.brireto.cashbox.R.id.detailEighthLayout;
        public static final int detailEighthText = ir.brireto.cashbox.R.id.detailEighthText;
        public static final int detailFifthLayout = ir.brireto.cashbox.R.id.detailFifthLayout;
        public static final int detailFifthText = ir.brireto.cashbox.R.id.detailFifthText;
        public static final int detailFirstFab = ir.brireto.cashbox.R.id.detailFirstFab;
        public static final int detailFirstImage = ir.brireto.cashbox.R.id.detailFirstImage;
        public static final int detailFirstLayout = ir.brireto.cashbox.R.id.detailFirstLayout;
        public static final int detailFirstText = ir.brireto.cashbox.R.id.detailFirstText;
        public static final int detailFourthLayout = ir.brireto.cashbox.R.id.detailFourthLayout;
        public static final int detailFourthText = ir.brireto.cashbox.R.id.detailFourthText;
        public static final int detailFrameLayout = ir.brireto.cashbox.R.id.detailFrameLayout;
        public static final int detailLinearLayout = ir.brireto.cashbox.R.id.detailLinearLayout;
        public static final int detailNinthText = ir.brireto.cashbox.R.id.detailNinthText;
        public static final int detailRecycler = ir.brireto.cashbox.R.id.detailRecycler;
        public static final int detailSecondFab = ir.brireto.cashbox.R.id.detailSecondFab;
        public static final int detailSecondImage = ir.brireto.cashbox.R.id.detailSecondImage;
        public static final int detailSecondLayout = ir.brireto.cashbox.R.id.detailSecondLayout;
        public static final int detailSecondText = ir.brireto.cashbox.R.id.detailSecondText;
        public static final int detailSeventhLayout = ir.brireto.cashbox.R.id.detailSeventhLayout;
        public static final int detailSeventhText = ir.brireto.cashbox.R.id.detailSeventhText;
        public static final int detailSixthLayout = ir.brireto.cashbox.R.id.detailSixthLayout;
        public static final int detailSixthText = ir.brireto.cashbox.R.id.detailSixthText;
        public static final int detailTenthText = ir.brireto.cashbox.R.id.detailTenthText;
        public static final int detailThirdFab = ir.brireto.cashbox.R.id.detailThirdFab;
        public static final int detailThirdImage = ir.brireto.cashbox.R.id.detailThirdImage;
        public static final int detailThirdLayout = ir.brireto.cashbox.R.id.detailThirdLayout;
        public static final int detailThirdText = ir.brireto.cashbox.R.id.detailThirdText;
        public static final int formEditText = ir.brireto.cashbox.R.id.formEditText;
        public static final int formFirstButton = ir.brireto.cashbox.R.id.formFirstButton;
        public static final int formFirstLayout = ir.brireto.cashbox.R.id.formFirstLayout;
        public static final int formFirstText = ir.brireto.cashbox.R.id.formFirstText;
        public static final int formFourthButton = ir.brireto.cashbox.R.id.formFourthButton;
        public static final int formFourthText = ir.brireto.cashbox.R.id.formFourthText;
        public static final int formProgress = ir.brireto.cashbox.R.id.formProgress;
        public static final int formRadioGroup = ir.brireto.cashbox.R.id.formRadioGroup;
        public static final int formSecondButton = ir.brireto.cashbox.R.id.formSecondButton;
        public static final int formSecondLayout = ir.brireto.cashbox.R.id.formSecondLayout;
        public static final int formSecondText = ir.brireto.cashbox.R.id.formSecondText;
        public static final int formThirdButton = ir.brireto.cashbox.R.id.formThirdButton;
        public static final int formThirdText = ir.brireto.cashbox.R.id.formThirdText;
        public static final int listBackIcon = ir.brireto.cashbox.R.id.listBackIcon;
        public static final int listContentLayout = ir.brireto.cashbox.R.id.listContentLayout;
        public static final int listDotsLoader = ir.brireto.cashbox.R.id.listDotsLoader;
        public static final int listFooterLayout = ir.brireto.cashbox.R.id.listFooterLayout;
        public static final int listMenuIcon = ir.brireto.cashbox.R.id.listMenuIcon;
        public static final int listRecycler = ir.brireto.cashbox.R.id.listRecycler;
        public static final int listSubtitle = ir.brireto.cashbox.R.id.listSubtitle;
        public static final int listTitle = ir.brireto.cashbox.R.id.listTitle;
        public static final int listToolbar = ir.brireto.cashbox.R.id.listToolbar;
        public static final int summaryFifthText = ir.brireto.cashbox.R.id.summaryFifthText;
        public static final int summaryFirstImage = ir.brireto.cashbox.R.id.summaryFirstImage;
        public static final int summaryFirstLayout = ir.brireto.cashbox.R.id.summaryFirstLayout;
        public static final int summaryFirstText = ir.brireto.cashbox.R.id.summaryFirstText;
        public static final int summaryFirstView = ir.brireto.cashbox.R.id.summaryFirstView;
        public static final int summaryFourthText = ir.brireto.cashbox.R.id.summaryFourthText;
        public static final int summaryFrame = ir.brireto.cashbox.R.id.summaryFrame;
        public static final int summarySecondImage = ir.brireto.cashbox.R.id.summarySecondImage;
        public static final int summarySecondLayout = ir.brireto.cashbox.R.id.summarySecondLayout;
        public static final int summarySecondText = ir.brireto.cashbox.R.id.summarySecondText;
        public static final int summarySecondView = ir.brireto.cashbox.R.id.summarySecondView;
        public static final int summarySeventhText = ir.brireto.cashbox.R.id.summarySeventhText;
        public static final int summarySixthText = ir.brireto.cashbox.R.id.summarySixthText;
        public static final int summaryThirdText = ir.brireto.cashbox.R.id.summaryThirdText;
        public static final int swipeRefresh = ir.brireto.cashbox.R.id.swipeRefresh;
    }
}
