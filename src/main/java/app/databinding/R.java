package app.databinding;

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

        public static final int borderTop = ir.brireto.cashbox.R.id.borderTop;
        public static final int box1 = ir.brireto.cashbox.R.id.box1;
        public static final int box1Image = ir.brireto.cashbox.R.id.box1Image;
        public static final int box1Input = ir.brireto.cashbox.R.id.box1Input;
        public static final int box1InputTitle = ir.brireto.cashbox.R.id.box1InputTitle;
        public static final int box1Soon = ir.brireto.cashbox.R.id.box1Soon;
        public static final int box1Text = ir.brireto.cashbox.R.id.box1Text;
        public static final int box1Title = ir.brireto.cashbox.R.id.box1Title;
        public static final int box2 = ir.brireto.cashbox.R.id.box2;
        public static final int box2Image = ir.brireto.cashbox.R.id.box2Image;
        public static final int box2Input = ir.brireto.cashbox.R.id.box2Input;
        public static final int box2InputTitle = ir.brireto.cashbox.R.id.box2InputTitle;
        public static final int box2Soon = ir.brireto.cashbox.R.id.box2Soon;
        public static final int box2Text = ir.brireto.cashbox.R.id.box2Text;
        public static final int box2Title = ir.brireto.cashbox.R.id.box2Title;
        public static final int box3 = ir.brireto.cashbox.R.id.box3;
        public static final int box3Image = ir.brireto.cashbox.R.id.box3Image;
        public static final int box3Input = ir.brireto.cashbox.R.id.box3Input;
        public static final int box3InputTitle = ir.brireto.cashbox.R.id.box3InputTitle;
        public static final int box3Soon = ir.brireto.cashbox.R.id.box3Soon;
        public static final int box3Text = ir.brireto.cashbox.R.id.box3Text;
        public static final int box3Title = ir.brireto.cashbox.R.id.box3Title;
        public static final int box4 = ir.brireto.cashbox.R.id.box4;
        public static final int box4Image = ir.brireto.cashbox.R.id.box4Image;
        public static final int box4Input = ir.brireto.cashbox.R.id.box4Input;
        public static final int box4InputTitle = ir.brireto.cashbox.R.id.box4InputTitle;
        public static final int box4Soon = ir.brireto.cashbox.R.id.box4Soon;
        public static final int box4Text = ir.brireto.cashbox.R.id.box4Text;
        public static final int box4Title = ir.brireto.cashbox.R.id.box4Title;
        public static final int btnAccept = ir.brireto.cashbox.R.id.btnAccept;
        public static final int btnBack = ir.brireto.cashbox.R.id.btnBack;
        public static final int btnCancel = ir.brireto.cashbox.R.id.btnCancel;
        public static final int btnFirst = ir.brireto.cashbox.R.id.btnFirst;
        public static final int btnInsertMoein = ir.brireto.cashbox.R.id.btnInsertMoein;
        public static final int btnSearch = ir.brireto.cashbox.R.id.btnSearch;
        public static final int btnSecond = ir.brireto.cashbox.R.id.btnSecond;
        public static final int btnSubmitting = ir.brireto.cashbox.R.id.btnSubmitting;
        public static final int btnThird = ir.brireto.cashbox.R.id.btnThird;
        public static final int chbAgree = ir.brireto.cashbox.R.id.chbAgree;
        public static final int chipLayout = ir.brireto.cashbox.R.id.chipLayout;
        public static final int clCheckoutHeader = ir.brireto.cashbox.R.id.clCheckoutHeader;
        public static final int clHeader = ir.brireto.cashbox.R.id.clHeader;
        public static final int clList = ir.brireto.cashbox.R.id.clList;
        public static final int desc = ir.brireto.cashbox.R.id.desc;
        public static final int doTryDoText = ir.brireto.cashbox.R.id.doTryDoText;
        public static final int doTryDoTitle = ir.brireto.cashbox.R.id.doTryDoTitle;
        public static final int iconImage = ir.brireto.cashbox.R.id.iconImage;
        public static final int ivFilters = ir.brireto.cashbox.R.id.ivFilters;
        public static final int ivList = ir.brireto.cashbox.R.id.ivList;
        public static final int ivLogo = ir.brireto.cashbox.R.id.ivLogo;
        public static final int ivSeparator = ir.brireto.cashbox.R.id.ivSeparator;
        public static final int layActions = ir.brireto.cashbox.R.id.layActions;
        public static final int layBody = ir.brireto.cashbox.R.id.layBody;
        public static final int layButtonsMoein = ir.brireto.cashbox.R.id.layButtonsMoein;
        public static final int layFilters = ir.brireto.cashbox.R.id.layFilters;
        public static final int layFooter = ir.brireto.cashbox.R.id.layFooter;
        public static final int layParents = ir.brireto.cashbox.R.id.layParents;
        public static final int laySortFilters = ir.brireto.cashbox.R.id.laySortFilters;
        public static final int layTitle = ir.brireto.cashbox.R.id.layTitle;
        public static final int layWrapper = ir.brireto.cashbox.R.id.layWrapper;
        public static final int leftImage = ir.brireto.cashbox.R.id.leftImage;
        public static final int llWrapper = ir.brireto.cashbox.R.id.llWrapper;
        public static final int pbCheckoutLoading = ir.brireto.cashbox.R.id.pbCheckoutLoading;
        public static final int pbLoading = ir.brireto.cashbox.R.id.pbLoading;
        public static final int rightImage = ir.brireto.cashbox.R.id.rightImage;
        public static final int rvCheckout = ir.brireto.cashbox.R.id.rvCheckout;
        public static final int rvList = ir.brireto.cashbox.R.id.rvList;
        public static final int rvMoeinProfile = ir.brireto.cashbox.R.id.rvMoeinProfile;
        public static final int rvSearchList = ir.brireto.cashbox.R.id.rvSearchList;
        public static final int title = ir.brireto.cashbox.R.id.title;
        public static final int tlbToolbar = ir.brireto.cashbox.R.id.tlbToolbar;
        public static final int tvLVersion = ir.brireto.cashbox.R.id.tvLVersion;
        public static final int txtAmount = ir.brireto.cashbox.R.id.txtAmount;
        public static final int txtBazar = ir.brireto.cashbox.R.id.txtBazar;
        public static final int txtCommodity = ir.brireto.cashbox.R.id.txtCommodity;
        public static final int txtCustomer = ir.brireto.cashbox.R.id.txtCustomer;
        public static final int txtCustomerCode = ir.brireto.cashbox.R.id.txtCustomerCode;
        public static final int txtCustomerCodeTitle = ir.brireto.cashbox.R.id.txtCustomerCodeTitle;
        public static final int txtDate = ir.brireto.cashbox.R.id.txtDate;
        public static final int txtDates = ir.brireto.cashbox.R.id.txtDates;
        public static final int txtDatesTitle = ir.brireto.cashbox.R.id.txtDatesTitle;
        public static final int txtDescription1 = ir.brireto.cashbox.R.id.txtDescription1;
        public static final int txtDescription2 = ir.brireto.cashbox.R.id.txtDescription2;
        public static final int txtFactorNumber = ir.brireto.cashbox.R.id.txtFactorNumber;
        public static final int txtFilters = ir.brireto.cashbox.R.id.txtFilters;
        public static final int txtFind = ir.brireto.cashbox.R.id.txtFind;
        public static final int txtInput = ir.brireto.cashbox.R.id.txtInput;
        public static final int txtInvoiceFactor = ir.brireto.cashbox.R.id.txtInvoiceFactor;
        public static final int txtInvoiceFactorTitle = ir.brireto.cashbox.R.id.txtInvoiceFactorTitle;
        public static final int txtInvoiceSend = ir.brireto.cashbox.R.id.txtInvoiceSend;
        public static final int txtMoeinFilter = ir.brireto.cashbox.R.id.txtMoeinFilter;
        public static final int txtMoeinName = ir.brireto.cashbox.R.id.txtMoeinName;
        public static final int txtName = ir.brireto.cashbox.R.id.txtName;
        public static final int txtProfile = ir.brireto.cashbox.R.id.txtProfile;
        public static final int txtRefresh = ir.brireto.cashbox.R.id.txtRefresh;
        public static final int txtRolesFactor = ir.brireto.cashbox.R.id.txtRolesFactor;
        public static final int txtRolesFactorTitle = ir.brireto.cashbox.R.id.txtRolesFactorTitle;
        public static final int txtSaleFactors = ir.brireto.cashbox.R.id.txtSaleFactors;
        public static final int txtSearch = ir.brireto.cashbox.R.id.txtSearch;
        public static final int txtSendMail = ir.brireto.cashbox.R.id.txtSendMail;
        public static final int txtSetting = ir.brireto.cashbox.R.id.txtSetting;
        public static final int txtSubTitle = ir.brireto.cashbox.R.id.txtSubTitle;
        public static final int txtTafsilFilter = ir.brireto.cashbox.R.id.txtTafsilFilter;
        public static final int txtTermsAndCondition = ir.brireto.cashbox.R.id.txtTermsAndCondition;
        public static final int txtTitle = ir.brireto.cashbox.R.id.txtTitle;
        public static final int v = ir.brireto.cashbox.R.id.v;
        public static final int vDivider = ir.brireto.cashbox.R.id.vDivider;
        public static final int vDivider1 = ir.brireto.cashbox.R.id.vDivider1;
        public static final int vDivider2 = ir.brireto.cashbox.R.id.vDivider2;
        public static final int vpDots = ir.brireto.cashbox.R.id.vpDots;
    }

    public static final class layout {

        private layout() {
        }

        public static final int image_card = ir.brireto.cashbox.R.layout.item_bank_account;
        public static final int layout_build_info = ir.brireto.cashbox.R.layout.list_item_mp_member_normal;
        public static final int layout_guided_list = ir.brireto.cashbox.R.layout.item_mp_statute_article;
        public static final int list_screen = ir.brireto.cashbox.R.layout.bottom_sheet_dashboard_list;
        public static final int title_row = ir.brireto.cashbox.R.layout.item_calendar_event;
    }
}
